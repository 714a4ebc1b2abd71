/*
 * Shows a short-lived heart that drifts one block over its 30-tick life, fades out at the end and
 * is then marked dead.
 */
package com.lantelin.adventure.entity;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.lantelin.adventure.GameView;
import com.lantelin.adventure.Util;

public class Heart extends Entity {

	int maxAnimation = 30;
	/**
	 * Counts down by one per tick and drives the vertical offset, the fade and the end of life.
	 */
	int animation = maxAnimation;
	
	public Heart(int X_Position, int Y_Position) {
		this.X_Position = X_Position;
		this.Y_Position = Y_Position;
		drawBehindBlocks = true;
		super.createUniqueID();
	}

	@Override
	public void draw(GameView g, SpriteBatch batch) {
		int drawX = g.level.figur.figurx
				- (g.level.tTd(g.level.figur.getXPosition() - X_Position));
		// The offset runs from +D/2 at animation 30 to -D/2 at 0, where D is DrawBlockgrosse.
		int drawY = g.level.figur.figury
				- g.level.tTd(g.level.figur.getYPosition() - Y_Position)+(animation*g.level.DrawBlockgrosse/maxAnimation-g.level.DrawBlockgrosse/2);
		
		Color color = batch.getColor();
		float oldAlpha = color.a;
		// Fading starts below 30/4 = 7 ticks left, with alpha = animation/7, so 3 ticks left give
		// about 0.43; the old alpha is put back after drawing so later draws on the batch are
		// unaffected.
		if(animation<maxAnimation/4)
			color.a = 1f*animation/(maxAnimation/4);
		batch.setColor(color);
		
		Util.drawImage(batch, g.herz, drawX, drawY, g.level.DrawBlockgrosse,
				g.level.DrawBlockgrosse, 0, 0f, 50, 100);
		
		color.a = oldAlpha;
		batch.setColor(color);
	}

	@Override
	public void tick(GameView g) {
		animation--;
		
		if(animation<=0)
			dead = true;
	}
	
	
}
