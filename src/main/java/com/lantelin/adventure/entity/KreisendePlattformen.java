/*
 * Rotates a ring of Plattform objects around a fixed centre and draws chain links from the centre
 * to each platform. Each tick advances the angle, which depends on the type, then places every
 * platform with moveTo before calling its tick, so carrying and landing see the new position.
 * Whether the figure stands on any platform is gathered from the platforms and fed back into the
 * radius on the next tick for TYPE_GREEN.
 */
package com.lantelin.adventure.entity;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.lantelin.adventure.GameView;
import com.lantelin.adventure.Util;

public class KreisendePlattformen extends Entity {
	
	public static final int TYPE_3 = 3, TYPE_5 = 2, TYPE_7 = 4, TYPE_GREEN = 5;
	
	float winkel = 0;//in Rad
	double winkelGesamt = 0;//in Rad
	final float maxWinkel = (float) Math.PI * 2;
	
	float radius = 3;//in Blöcken
	float deltaR = 0;
	int startR = (int) radius;
	
	int maxR = 12, minR = 4;
	float deltaRProTick = 0.07f;
	
	int type = 0;
	
	boolean figurAufPlattform = false;
	
	Plattform[] plattformen;
	
	/**
	 * The type sets the platform count and radius: 3 platforms at radius 5, 5 at 6, 7 at 7 with a
	 * swing of 4, 4 at 4 for green, and any other value gets one platform at the default radius 3.
	 * The same type number is passed on to each Plattform, where it selects the sprite row.
	 */
	public KreisendePlattformen(int X_Position, int Y_Position, int type, GameView g) {
		this.X_Position = X_Position;
		this.Y_Position = g.level.Blockgrosse/2 + Y_Position;
		super.createUniqueID();
		if(type == TYPE_3) {
			plattformen = new Plattform[3];
			radius = 5;
		}else if(type == TYPE_5) {
			plattformen = new Plattform[5];
			radius = 6;
		}else if(type == TYPE_7) {
			plattformen = new Plattform[7];
			radius = 7;
			deltaR = 4;
		}else if(type == TYPE_GREEN) {
			plattformen = new Plattform[4];
			radius = 4;
		}else {
			plattformen = new Plattform[1];
		}
		for(int i=0;i<plattformen.length;i++) {
			plattformen[i] = new Plattform(0, 0, false, type);
		}
		drawBehindBlocks = true;
		this.type = type;
		this.startR = (int) radius;
	}

	@Override
	public void draw(GameView g, SpriteBatch spriteBatch) {
		for(int i=0;i<plattformen.length;i++) {
			
			// Links sit one block apart along each spoke, from the first block out to just inside
			// the radius. Radius 5 gives links at 1 to 4 blocks.
			for(int j=1;j<radius;j++) {
			
				// Platforms are spaced evenly by 2π/n, so with 3 platforms the offsets are 0, 2π/3
				// and 4π/3.
				float winkel2 = winkel - maxWinkel*i/plattformen.length;
				
				int deltaX = (int) (Math.cos(winkel2)*g.level.Blockgrosse*j);
				int deltaY = (int) -(Math.sin(winkel2)*g.level.Blockgrosse*j);
				
				int drawX = g.level.figur.figurx - g.level.tTd(g.level.figur.getXPosition() - (X_Position + deltaX)) + g.level.DrawBlockgrosse/4;
				int drawY = g.level.figur.figury - g.level.tTd(g.level.figur.getYPosition() - (Y_Position + deltaY)) + g.level.DrawBlockgrosse*3/4;
				
				int sX = 0;
				
				if(type == TYPE_3) {
					sX = 7;
				}else if(type == TYPE_7) {
					sX = 14; 
				}else if(type == TYPE_GREEN) {
					sX = 21;
				}
				
				Util.drawImage(Plattform.plattform, spriteBatch, drawX, drawY, g.level.DrawBlockgrosse*7/16, g.level.DrawBlockgrosse*7/16, sX, 7*7, 7, 7);
			
			}
			
			plattformen[i].draw(g, spriteBatch);
			
		}
	}

	@Override
	public void tick(GameView g) {
		
		if(type == TYPE_7) {
			// The radius swings between startR-deltaR and startR+deltaR, so 3 to 11 blocks for
			// TYPE_7.
			radius = startR + (float) (Math.sin(winkelGesamt*1.5))*deltaR;
			// The angular speed is inversely proportional to the radius, so outer platforms do not
			// race. At radius 8 the speed is 10, and the angle grows by 10·2π/6000 ≈ 0.0105 rad
			// per tick.
			float speed = 80f/radius;
			winkel += (speed*maxWinkel/100f)/60f;
			winkelGesamt += (speed*maxWinkel/100f)/60f;
		}else if(type == TYPE_GREEN) {
			float speed = 60f/radius;
			winkel += (speed*maxWinkel/100f)/60f;
			winkelGesamt += (speed*maxWinkel/100f)/60f;
			// This uses the flag from the previous tick. The ring grows by 0.07 blocks per tick
			// while the figure stands on it, up to 12, and shrinks back to 4 otherwise.
			if(figurAufPlattform && radius < maxR) {
				radius += deltaRProTick;
			}else if(!figurAufPlattform && radius > minR){
				radius -= deltaRProTick;
			}
		}else {
			// Other types make one full turn every 600 ticks.
			winkel += maxWinkel/600;
			winkelGesamt += maxWinkel/600;
		}
		// Only winkel wraps. winkelGesamt keeps growing so the TYPE_7 sine phase stays continuous.
		if(winkel > maxWinkel) {
			winkel -= maxWinkel;
		}
		
		figurAufPlattform = false;

		for(int i=0;i<plattformen.length;i++) {

			float winkel2 = winkel - i*maxWinkel/plattformen.length;
			
			int deltaX = (int) (Math.cos(winkel2)*g.level.Blockgrosse*radius);
			int deltaY = (int) -(Math.sin(winkel2)*g.level.Blockgrosse*radius);
			
			// Shifted half a block left. moveTo must run before tick so the platform can carry the
			// figure by the exact step.
			plattformen[i].moveTo(X_Position+deltaX-g.level.Blockgrosse/2, Y_Position+deltaY);
			
			plattformen[i].tick(g);
			
			if(plattformen[i].figurAufPlattform) {
				figurAufPlattform = true;
			}
			
		}
		
	} 

	@Override
	public boolean isVisible(GameView g) {
		boolean z = false;

		// Tests a square of 10 draw blocks each side of the centre, or 17 for TYPE_7 because its
		// radius reaches 11.
		int size1 = g.level.DrawBlockgrosse*10;
		if(type == TYPE_7) {
			size1 = g.level.DrawBlockgrosse*17;
		}
		
		int drawX = g.level.figur.figurx - g.level.tTd(g.level.figur.getXPosition() - X_Position) - size1;
		int drawY = g.level.figur.figury - g.level.tTd(g.level.figur.getYPosition() - Y_Position) + g.level.DrawBlockgrosse - size1;

		if (drawX + size1*2 >= 0 && drawY + size1*2 >= 0 && drawX <= Gdx.graphics.getWidth() && drawY <= Gdx.graphics.getHeight()) {
			z = true;
		}
		
		return z;
	}

}
