/*
 * Places a star that pulses in size until the figure touches it. Each tick, the star tests the
 * figure's box against its own box, which is two blocks wide. On the first overlap, it reports its
 * block coordinates and its number to Festlegen.starCollected. It then marks itself collected, so
 * it reports only once and is no longer drawn.
 */
package com.lantelin.adventure.entity;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.lantelin.adventure.Festlegen;
import com.lantelin.adventure.GameView;
import com.lantelin.adventure.Util;

/**
 * Stern, um den nächsten Level aufzulassen.
 */
public class Star extends Entity {

	boolean collected = false;
	int number;
	static TextureRegion star;
	
	public Star(int X_Position, int Y_Position, int number){
		this.X_Position = X_Position;
		this.Y_Position = Y_Position;
		this.number = number;
		super.createUniqueID();
	}

	@Override
	public void draw(GameView g, SpriteBatch batch) {
		int drawX = g.level.figur.figurx - g.level.tTd(g.level.figur.getXPosition() - X_Position);
		int drawY = g.level.figur.figury - g.level.tTd(g.level.figur.getYPosition() - Y_Position) + g.level.DrawBlockgrosse;

		if (!collected){
			final float maxScale = 0.08f;
			final float speed = 10;
			// The scale swings between 1.00 and 1.16 around 1.08. Dividing ticktime by 10 gives
			// one full pulse about every 63 ticks (2π × 10).
			float scale = 1.08f + (float)(Math.sin(Entities.ticktime / speed) * maxScale);
			Util.drawImage(star, batch, drawX, drawY, g.level.DrawBlockgrosse * 2, g.level.DrawBlockgrosse * 2, 0, 0, 32, 32, 0, scale);
		}
	}
	
	@Override
	public void tick(GameView g){
		collision(g);
	}
	
	private void collision(GameView g){
		if (
				this.X_Position + g.level.Blockgrosse * 2 > g.level.figur.getXPosition() 
				&& 
				this.Y_Position + g.level.Blockgrosse + g.level.figur.getFigurH() > g.level.figur.getYPosition() 
				&& 
				this.X_Position < g.level.figur.getXPosition() + g.level.Blockgrosse
				&&
				this.Y_Position < g.level.figur.getYPosition() + g.level.Blockgrosse
				&&
				!collected
			){
			
			
			// The position is passed in blocks and shifted by one column and two rows from the
			// star's corner.
			Festlegen.starCollected(g, this.X_Position / g.level.Blockgrosse + 1, this.Y_Position / g.level.Blockgrosse + 2, this.number);
			collected = true;
			
		}
	}
	

	
}
