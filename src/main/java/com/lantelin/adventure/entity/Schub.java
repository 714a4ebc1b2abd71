/*
 * Runs a stream of water that flows from a fixed spot. Each tick, tick() adds a particle at the
 * source at random intervals and moves every particle one step in the flow direction. It drops the
 * oldest particle once it passes the stream's range, and pushes the player figure while it stands
 * in the stream. draw() turns each particle's world position into a screen position relative to
 * the figure. isVisible() checks only the axis across the stream.
 */
package com.lantelin.adventure.entity;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.lantelin.adventure.GameView;
import com.lantelin.adventure.Util;

import java.util.ArrayList;
import java.util.Random;

/**
 * Wasser, das von einer Stelle nach oben, unten, links oder rechts fließt.
 */
public class Schub extends Entity {
	
	/**
	 * type.
	 * - TYPE_WATER : Wasser.
	 */
	public static final int TYPE_WATER = 0;
	
	/**
	 * Richtung des Wassers.
	 * - RICHTUNG_UP : Wasser fließt nach oben.
	 * - RICHTUNG_DOWN : Wasser fließt nach unten.
	 * - RICHTUNG_LEFT : Wasser fließt nach links.
	 * - RICHTUNG_RIGHT : Wasser fließt nach rechts.
	 */
	public final static int RICHTUNG_UP = 0;
	/**
	 * LEFT is 3 and RIGHT is 2. The code compares only against these constants, so the values just
	 * need to differ.
	 */
	public final static int RICHTUNG_DOWN = 1;
	public final static int RICHTUNG_LEFT = 3;
	public final static int RICHTUNG_RIGHT = 2;
	
	int type = TYPE_WATER;
	int richtung = RICHTUNG_UP;
	
	
	/**
	 * These ranges are in blocks from the source. They bound both where particles are removed and
	 * where the figure is pushed. For example, with Blockgrosse 16 an upward stream reaches 9 × 16
	 * = 144 world units above Y_Position.
	 */
	final int h_up = 9; //Höhe, bis zu der das Wasser nach oben fließt
	final int h_down = 11; //Tiefe, bis zu der das Wasser nach unten fließt
	final int w_right = 100;
	final int w_left = 40;
	
	/**
	 * The first particle appears 20 ticks after creation. Later gaps are drawn at random when each
	 * particle spawns.
	 */
	int lastPartikel = 20; //Ticks bis zum nächsten Partikel
	
	ArrayList<WasserPartikel> partikel;
	
	Random random;
	
	/**
	 * Konstruktor
	 * @param X_Position
	 * @param Y_Position
	 * @param type type.
	 * @param richtung Richtung des Wassers.
	 */
	public Schub(int X_Position,int Y_Position,int type, int richtung){
		this.X_Position = X_Position;
		this.Y_Position = Y_Position;
		super.createUniqueID();
		this.type = type;
		this.richtung = richtung;
		if (type == TYPE_WATER){
			// The list exists only for TYPE_WATER. draw and tick read it only under the same type
			// check, so other types never touch the null field.
			this.partikel = new ArrayList<WasserPartikel>();
		}
		this.drawBehindBlocks = true;
		random = new Random();
	}


	@Override
	public void draw(GameView g, SpriteBatch batch) {
		if (type == TYPE_WATER){
			// Particles are drawn as squares 5/16 of a drawn block wide, taken from a 5×5 source
			// region.
			int size = g.level.DrawBlockgrosse * 5 / 16;
			for (int i = 0; i < partikel.size();i++){
				WasserPartikel p = partikel.get(i);
				// The screen position is the figure's screen position minus its world distance to
				// the particle, converted by tTd. Particles therefore scroll together with the
				// figure.
				int drawX = g.level.figur.figurx - g.level.tTd(g.level.figur.getXPosition() - p.x) ;
				int drawY = g.level.figur.figury - g.level.tTd(g.level.figur.getYPosition() - p.y) ;
				// Particles fully off screen are skipped. The -size bound keeps a square that
				// still overlaps the left or bottom edge.
				if(drawX > -size && drawX < Gdx.graphics.getWidth() 
						&& drawY > -size && drawY < Gdx.graphics.getHeight()){
					Util.drawImage(g.snow_partikel, batch,drawX,drawY,size,size,0,0,5,5);
				}
				
			}
		}
		
	}
	
	@Override
	public void tick(GameView g){
		if (type == TYPE_WATER){
			
			//Wasserpartikel
			this.lastPartikel--;
			if (lastPartikel <= 0){
				if (richtung == RICHTUNG_UP || richtung == RICHTUNG_DOWN){
					// Vertical streams scatter new particles across the source block. With
					// Blockgrosse 16, x = X_Position + 1 + nextInt(16 − 7), which gives an offset
					// of 1 to 9 units.
					partikel.add(new WasserPartikel(
							X_Position
							+ g.level.Blockgrosse / 16
							+ random.nextInt(g.level.Blockgrosse - g.level.Blockgrosse * 7 / 16)
							,
							Y_Position + g.level.Blockgrosse 
							));
				} else { //links oder rechts
					partikel.add(new WasserPartikel(X_Position,
							Y_Position + g.level.Blockgrosse 
							+ g.level.Blockgrosse / 16 
							
							+ random.nextInt(g.level.Blockgrosse - g.level.Blockgrosse * 7 / 16)
							
							));
				}
 				// The next particle comes 6 to 11 ticks later.
 				this.lastPartikel = random.nextInt(6) + 6;
			}
			
			// Every particle moves by the same step, so list order matches distance from the
			// source: the oldest particle is the farthest.
			for (int i = 0; i < this.partikel.size();i++){
				WasserPartikel p = partikel.get(i);
				if (richtung == RICHTUNG_UP){
					// Upward flow moves Blockgrosse/7 per tick and downward flow Blockgrosse/10.
					// With Blockgrosse 70 that is 10 and 7 units.
					p.y -= g.level.Blockgrosse / 7;
				} else if (richtung == RICHTUNG_DOWN) {
					p.y += g.level.Blockgrosse / 10;
				} else if (richtung == RICHTUNG_RIGHT) {
					p.x += g.level.Blockgrosse / 7;
				} else if (richtung == RICHTUNG_LEFT) {
					p.x -= g.level.Blockgrosse / 7;
				}
			}
			
			// Only index 0 is checked, and at most one particle is removed per tick. This keeps up
			// because particles spawn at least 6 ticks apart and all move alike.
			if (this.partikel.size() > 0){
				if (richtung == RICHTUNG_UP){
					if(this.partikel.get(0).y < this.Y_Position - g.level.Blockgrosse * h_up){
						this.partikel.remove(0);
					}
				} else if (richtung == RICHTUNG_DOWN) {
					if(this.partikel.get(0).y > this.Y_Position + g.level.Blockgrosse * h_down){
						this.partikel.remove(0);
					}
				} else if (richtung == RICHTUNG_RIGHT) {
					if(this.partikel.get(0).x > this.X_Position + g.level.Blockgrosse * w_right){
						this.partikel.remove(0);
					}
				} else if (richtung == RICHTUNG_LEFT) {
					if(this.partikel.get(0).x < this.X_Position - g.level.Blockgrosse * w_left){
						this.partikel.remove(0);
					}
				}
				
			}
			
			//Spieler
			
			//horizontal
			if (
					g.level.figur.getXPosition() + g.level.Blockgrosse > this.X_Position 
					&& 
					g.level.figur.getXPosition() < this.X_Position + g.level.Blockgrosse 
				){
				
				// Below the top block of the range, the figure is lifted Blockgrosse/4 per tick.
				// In the top block, a falling figure has its vertical speed zeroed, so it hovers
				// near the stream's upper end.
				if (richtung == RICHTUNG_UP){
					if (g.level.figur.getYPosition() + g.level.Blockgrosse * 2 > this.Y_Position - g.level.Blockgrosse * (h_up - 1) 
							&& g.level.figur.getYPosition() < Y_Position){
						g.level.figur.changeYPosition(-g.level.Blockgrosse / 4);
					} else if (g.level.figur.getYPosition() + g.level.Blockgrosse * 2 > this.Y_Position - g.level.Blockgrosse * h_up && g.level.figur.getYPosition() < Y_Position 
							&& g.level.figur.getSpeedY() > 0){
						g.level.figur.setSpeedY(0);
						// This is integer division: with Blockgrosse below 200 the nudge is 0, and
						// only the speed reset acts.
						g.level.figur.changeYPosition(-g.level.Blockgrosse / 200);
					}
				} else if (richtung == RICHTUNG_DOWN){
					if(
							g.level.figur.getYPosition() + g.level.Blockgrosse * 2 > this.Y_Position
							&& g.level.figur.getYPosition() < Y_Position + g.level.Blockgrosse * h_down
						){
						// A downward stream carries the figure Blockgrosse/7 per tick, as far as
						// h_down blocks below the source.
						g.level.figur.changeYPosition(g.level.Blockgrosse / 7);
					}
				}
		
			}
			
			//vertikal
			if (g.level.figur.getYPosition() <= Y_Position + g.level.Blockgrosse
					&&
					g.level.figur.getYPosition() + g.level.Blockgrosse > Y_Position
					){
				
				// A sideways stream moves the figure only while its rows overlap the source row.
				// Left flow acts over w_left blocks and right flow over w_right blocks, both at
				// Blockgrosse/7 per tick.
				if (richtung == RICHTUNG_LEFT){
					if (
							g.level.figur.getXPosition() + g.level.Blockgrosse > X_Position - g.level.Blockgrosse * w_left
							&& 
							g.level.figur.getXPosition() < this.X_Position 
							){
						g.level.figur.changeXPosition(-g.level.Blockgrosse / 7);
					}
				} else if (richtung == RICHTUNG_RIGHT) {
					if (
							g.level.figur.getXPosition() + g.level.Blockgrosse > this.X_Position
							&&
							g.level.figur.getXPosition() < this.X_Position + g.level.Blockgrosse * w_right 
							){
						g.level.figur.changeXPosition(g.level.Blockgrosse / 7);
					}
				}
				
			}
			
			
		}
		
		
	}

	@Override
	public boolean isVisible(GameView g) {
		// A stream counts as visible if a band three drawn blocks wide at the source is on screen
		// along the axis across the flow. Along the flow itself, the stream is never culled.
		if (richtung ==RICHTUNG_UP || richtung == RICHTUNG_DOWN){ //vertikaler Schub
			int size = g.level.DrawBlockgrosse * 3;
			int drawX = g.level.figur.figurx - g.level.tTd(g.level.figur.getXPosition() - X_Position) ;
			if(drawX + size >= 0 && drawX <= Gdx.graphics.getWidth()){
				return true;
			} else {
				return false;
			}
		} else { //horizontaler Schub
			int size = g.level.DrawBlockgrosse * 3;
			int drawY = g.level.figur.figury - g.level.tTd(g.level.figur.getYPosition() - Y_Position) + g.level.DrawBlockgrosse - size;
			if(drawY + size * 3 >= 0 && drawY <= Gdx.graphics.getHeight()
					){
				return true;
			} else {
				return false;
			}
		}
	}
	
	private class WasserPartikel{
		/**
		 * x, y-Position.
		 */
		int x,y;
		
		/**
		 * Konstruktor
		 * @param x
		 * @param y
		 */
		public WasserPartikel(int x, int y){
			this.x = x;
			this.y = y;
		}
	}

}
