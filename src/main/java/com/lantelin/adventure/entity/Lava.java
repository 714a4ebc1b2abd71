/*
 * Draws a lava tile with a surface that scrolls sideways and bobs slowly, fills the column below
 * it down to the screen bottom, and kills the figure on contact.
 */
package com.lantelin.adventure.entity;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.lantelin.adventure.Festlegen;
import com.lantelin.adventure.GameView;
import com.lantelin.adventure.Util;

public class Lava extends Entity {

	static TextureRegion lava;
	
	/**
	 * Texture offset in pixels. Every 20 ticks it steps by 4, with wrapping: 4, 8, 12, 16, then 3,
	 * 7, 11, 15, 3, and so on.
	 */
	int animation = 0;
	int maxWait = 20;
	int wait = maxWait;
	
	long time = 0;//für wellenbewegung
	
	public Lava(int X_Position, int Y_Position) {
		this.X_Position = X_Position;
		this.Y_Position = Y_Position;
	}

	@Override
	public void draw(GameView g, SpriteBatch spriteBatch) {

		int drawX = g.level.figur.figurx - g.level.tTd(g.level.figur.getXPosition() - X_Position);
		int drawY = g.level.figur.figury - g.level.tTd(g.level.figur.getYPosition() - Y_Position)
				+ g.level.DrawBlockgrosse;

		if (drawY >= -g.level.DrawBlockgrosse && drawX > -g.level.DrawBlockgrosse && drawX < Gdx.graphics.getWidth()) {

			int texturePosY = 0;

			// A vertical bob of ±5% of a block around a 4% offset. With time/100 the period is
			// about 628 ticks.
			int adY = (int) ((Math.sin((time) / 100f)*g.level.Blockgrosse*5d/100d)) + g.level.Blockgrosse*4/100;
			
			// The 16-pixel texture is split at animation and the two parts are drawn swapped, so
			// the surface scrolls without a seam. The extra 1/20 block of width covers the join.
			Util.drawImage(lava, spriteBatch, drawX, drawY + adY, g.level.DrawBlockgrosse * (16 - animation) / 16,
					g.level.DrawBlockgrosse, animation, texturePosY, 16 - animation, 16);
			Util.drawImage(lava, spriteBatch, drawX + (g.level.DrawBlockgrosse * (16 - animation) / 16), drawY + adY,
					g.level.DrawBlockgrosse * animation / 16 + g.level.DrawBlockgrosse/20, g.level.DrawBlockgrosse, 0, texturePosY,
					animation, 16);
			
			//UNTEN
			
			texturePosY = 16;
			int drawYPlus = 0;
			
			// Draws rows one block apart using texture row 16 until a row passes the screen
			// height. This ends only because DrawBlockgrosse is positive.
			while (drawY <= Gdx.graphics.getHeight()) {
				
				drawYPlus += g.level.DrawBlockgrosse;

				drawY = g.level.figur.figury - g.level.tTd(g.level.figur.getYPosition() - Y_Position)
						+ g.level.DrawBlockgrosse + drawYPlus + adY;
				
				Util.drawImage(lava, spriteBatch, drawX, drawY, g.level.DrawBlockgrosse * (16 - animation) / 16,
						g.level.DrawBlockgrosse, animation, texturePosY, 16 - animation, 16);
				Util.drawImage(lava, spriteBatch, drawX + (g.level.DrawBlockgrosse * (16 - animation) / 16), drawY,
						g.level.DrawBlockgrosse * animation / 16 + g.level.DrawBlockgrosse/20, g.level.DrawBlockgrosse, 0, texturePosY,
						animation, 16);
				
			}

		}

	}

	@Override
	public void tick(GameView g) {
		wait--;
		if(wait <= 0) {
			wait = maxWait;
			if(animation >= 15) {
				animation = -1;
			}
			animation += 4;
		}
		
		time++;
		
		collision(g);
	}
	
	private void collision(GameView g) {
		
		if (X_Position + g.level.Blockgrosse > g.level.figur.getXPosition() && Y_Position + g.level.Blockgrosse*2 > g.level.figur.getYPosition()
				&& X_Position < g.level.figur.getXPosition() + g.level.Blockgrosse
				&& Y_Position < g.level.figur.getYPosition() + g.level.Blockgrosse/2) {

			// The vertical overlap only reaches half a block below the figure's position, so the
			// lava kills only when the figure sinks into it.
			Festlegen.tot(g, true);
		}
		
	}

}
