/*
 * Spawns a power-up that first rises one block from its spawn point, then walks and falls with the
 * same wall and ground handling as the walking enemies, and applies its effect when the player
 * touches it. tick runs collision, then festlegen, then either the rise step or the walk-and-fall
 * step. festlegen refreshes the shared Festlegen flags that each move reads. The item code picks
 * both the sprite and the effect.
 */
package com.lantelin.adventure.entity;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.lantelin.adventure.Festlegen;
import com.lantelin.adventure.GameView;
import com.lantelin.adventure.Util;

public class Item extends Entity {
	
	/**
	 * ITEM_FAST_EUGEN has no sprite in draw, so it is invisible but can still be collected.
	 */
	public final static int ITEM_SMALL_EUGEN = 0;
	public final static int ITEM_NORMAL_EUGEN = 1;
	public final static int ITEM_FAST_EUGEN = 2;
	public final static int ITEM_INVISIBLE_EUGEN = 3;
	
	/**
	 * Gives Blockgrosse*4/100 pixels per tick: 2.4 at Blockgrosse 60, which the loop runs as 3
	 * one-pixel steps.
	 */
	private float speed = 4;
	private float gravitation = 0.04f;
	
	private boolean moveRight = true;
	
	/**
	 * Pixels risen so far; the walk-and-fall step starts once this reaches one block.
	 */
	int deltaYposBewegt = 0;
	int startY_Position;
	
	public int item;
	
	public Item(int X_Position, int Y_Position, int item) {
		this.X_Position = X_Position;
		this.Y_Position = Y_Position;
		startY_Position = Y_Position;
		super.createUniqueID();
		
		this.item = item;
		drawBehindBlocks = true;
	}

	@Override
	public void draw(GameView g, SpriteBatch batch) {
		int drawX = g.level.figur.figurx
				- (g.level.tTd(g.level.figur.getXPosition() - X_Position));
		int drawY = g.level.figur.figury
				- (g.level.tTd(g.level.figur.getYPosition() - Y_Position) - g.level.DrawBlockgrosse);
		
		if(item == ITEM_SMALL_EUGEN){
			// Tiles come from blocks0 on row 5 at columns 9, 12 and 13, measured in units of
			// pixelsize.
			Util.drawImage(g.blocks0, batch, drawX, drawY, g.level.DrawBlockgrosse,
					g.level.DrawBlockgrosse, g.level.pixelsize*9, g.level.pixelsize*5, g.level.pixelsize,g.level.pixelsize);
		} else if(item == ITEM_NORMAL_EUGEN){
			Util.drawImage(g.blocks0, batch, drawX, drawY, g.level.DrawBlockgrosse,
					g.level.DrawBlockgrosse, g.level.pixelsize*12, g.level.pixelsize*5, g.level.pixelsize,g.level.pixelsize);
		} else if(item == ITEM_INVISIBLE_EUGEN){
			Util.drawImage(g.blocks0, batch, drawX, drawY, g.level.DrawBlockgrosse,
					g.level.DrawBlockgrosse, g.level.pixelsize*13, g.level.pixelsize*5, g.level.pixelsize,g.level.pixelsize);
		} else if(item == ITEM_FAST_EUGEN){
			
		}
	}

	@Override
	public void tick(GameView g) {
		collision(g);
		festlegen(g);
		
		// The rise moves Blockgrosse/20 pixels per tick with no wall or gravity checks, e.g. 3
		// pixels for 20 ticks at Blockgrosse 60; speedY stays untouched until it ends.
		if(deltaYposBewegt < g.level.Blockgrosse){
			Y_Position -= g.level.Blockgrosse/20;
			deltaYposBewegt += g.level.Blockgrosse/20;
		} else {
		
			if (moveRight && Festlegen.WandRechtsUnten) {
				moveRight = false;
			} else if (!moveRight && Festlegen.WandLinksUnten) {
				moveRight = true; // ändert Richtung
			}
			else{
	
				int laufen;
	
				if (moveRight)
					laufen = 1;
				else
					laufen = -1;
				
				final float anzahlPixel = ((g.level.Blockgrosse*speed)/100f);	
				
				for (int i = 0; i<anzahlPixel; i++) {
					if (Festlegen.WandLinksUnten && laufen == -1)
						laufen = 0;
					if (Festlegen.WandRechtsUnten && laufen == 1)
						laufen = 0;
					X_Position += laufen;
					festlegen(g);
				}
			}
	
			// Same fall step as the enemies: Blockgrosse*imax/6 one-pixel steps per tick, with
			// upward speed rounded up to whole units.
			speedY += gravitation;
	
			final float imax;
			int ydiff;
			if (speedY >= 0) {
				imax = speedY; // nach unten bewegen
				ydiff = 1;
			} else {
				imax = ((int)(-speedY)+1);
				ydiff = -1;
			}
			
			final float anzahlPixel = ((g.level.Blockgrosse*imax)/6f);
			
			for (int i = 0; i < anzahlPixel; i++) {
	
				festlegen(g);
				if ((!Festlegen.Boden && speedY >= 0 && ydiff > 0) || ((speedY <= 0 && ydiff < 0) && !Festlegen.Decke)){
					Y_Position += ydiff;
					festlegen(g);
				}
			}
	
			if (Festlegen.Boden && speedY > 0) {
				speedY = 0;
			}
			if (Festlegen.Decke && speedY < 0) {
				speedY = 0;
			}
		
		}
	}

	public void festlegen(GameView g) {

		x = X_Position / g.level.Blockgrosse;
		y = Y_Position / g.level.Blockgrosse;

		X_Rest = X_Position % g.level.Blockgrosse;
		Y_Rest = Y_Position % g.level.Blockgrosse;

		try {

			// At tile row 70 or below the ground check is skipped and Boden is cleared, so the
			// item keeps falling; an exception is printed and marks the item dead.
			if (y < 70) {
				Y_Position = Festlegen.festlegen(X_Position, Y_Position,
						g.level.Blockgrosse, g.level.data, g, true,1);
			} else
				Festlegen.Boden = false;

		} catch (Exception ignore) {
			ignore.printStackTrace();
			dead = true;
		}

	}

	private void collision(GameView g) {
		
		// The pickup box is one block wide and two blocks tall and is tested against the player's
		// position.
		if ((X_Position + g.level.Blockgrosse > g.level.figur.getXPosition()
				&& Y_Position + 2*g.level.Blockgrosse > g.level.figur.getYPosition()
				&& X_Position < g.level.figur.getXPosition() + g.level.Blockgrosse
				&& Y_Position < g.level.figur.getYPosition() + g.level.Blockgrosse)){
			
			// Each known code calls its figur method and marks the item dead in the same tick; an
			// item with any other code is never collected.
			if(item == ITEM_SMALL_EUGEN){
				dead = true;
				g.level.figur.smallEugen();
				} else if(item == ITEM_NORMAL_EUGEN){
					dead = true;
					g.level.figur.normalEugen();
				} else if(item == ITEM_FAST_EUGEN){
					dead = true;
					g.level.figur.fastEugen();
				} else if(item == ITEM_INVISIBLE_EUGEN){
					dead = true;
					g.level.figur.invisibleEugen();
				}
			}
	}
	
	
}
