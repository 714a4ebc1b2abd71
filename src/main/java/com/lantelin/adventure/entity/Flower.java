/*
 * Hazard that shifts its drawn and colliding position along Y by pos, pausing between strokes, and
 * kills the player on touch. tick checks collision first, then advances the pause/stroke cycle.
 * draw applies the same offset and picks the left or right half of the texture by oben.
 */
package com.lantelin.adventure.entity;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.lantelin.adventure.Festlegen;
import com.lantelin.adventure.GameView;
import com.lantelin.adventure.Util;

public class Flower extends Entity{
	static TextureRegion flower;
	/**
	 * laenge is the number of ticks per stroke. The first stroke takes 125 ticks, or 115 when up,
	 * so pos oscillates between 5/120 and 125/120 of a block, or between -115/120 and 5/120 when
	 * up.
	 */
	float laenge = 120, pause = 0,
			bewegung = laenge + 5; 
	float pos = 0;
	boolean nachUnten = true, oben = false;
	boolean up;

	public Flower(GameView g, int X_Position, int Y_Position, boolean up, boolean oben) {
		this.X_Position = X_Position;
		this.Y_Position = Y_Position;
		drawBehindBlocks = true;
		this.up = up;
		this.oben = oben;
		if(up){
			nachUnten = false;
			bewegung = laenge - 5;
			pause = laenge;
		}
		
		if(oben){
			// oben shifts the start position by a twentieth of a block.
			this.Y_Position -= g.level.Blockgrosse / 20;
		}
	
		super.createUniqueID();
	}

	@Override
	public void draw(GameView g, SpriteBatch batch) {
		int drawX = (g.level.figur.figurx - g.level.tTd(g.level.figur.getXPosition() - X_Position));
		int drawY = (g.level.figur.figury - g.level.tTd(g.level.figur.getYPosition() - Y_Position - (int)pos)) + g.level.DrawBlockgrosse;

		if(oben){
			Util.drawImage(batch, flower, drawX, drawY, g.level.DrawBlockgrosse, g.level.DrawBlockgrosse, 50,0,100,100);
		} else {
			Util.drawImage(batch, flower, drawX, drawY, g.level.DrawBlockgrosse, g.level.DrawBlockgrosse, 0,0,50,100);
		}

	}

	@Override
	public void tick(GameView g) {	
		collision(g);
		
		// pause counts down to -1, so a pause of laenge idles for 121 ticks.
		if(pause >= 0){
			pause--;
		} else {
			// After a nachUnten stroke the pause is three times laenge (360 ticks); after the
			// other direction it is laenge.
			if(bewegung == 0){
				pause = laenge;
				if(nachUnten){
					pause = laenge * 3;
				}
				bewegung = laenge;
				nachUnten = !nachUnten;				
			} else {
				bewegung--;
				
				if(nachUnten){
					// Division is in float, so with Blockgrosse 60 pos moves 0.5 per tick and one
					// block per 120-tick stroke.
					pos = pos + (g.level.Blockgrosse / laenge);
				} else {
					pos = pos - (g.level.Blockgrosse / laenge);
				}	
			}
		}

	}
	
	
	private void collision(GameView g){
		// Same overlap test as the player contact elsewhere, with Y offset by the truncated pos.
		if(X_Position + g.level.Blockgrosse > (g.level.figur.getXPosition()) 
				&& Y_Position + (int)pos + g.level.Blockgrosse * 2 > (g.level.figur.getYPosition())
				&& X_Position < (g.level.figur.getXPosition() + g.level.Blockgrosse)
				&& Y_Position + (int)pos < (g.level.figur.getYPosition() + g.level.Blockgrosse)){
			Festlegen.tot(g, false);
		} 
	}
}
