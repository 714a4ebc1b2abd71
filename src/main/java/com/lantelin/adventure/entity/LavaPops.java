/*
 * Runs a lava blob that jumps out of its start height on a fixed cycle, falls back under constant
 * gravity, and kills the figure on contact. Each tick counts down the timer, moves, checks
 * collision and emits brown particles.
 */
package com.lantelin.adventure.entity;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.lantelin.adventure.Festlegen;
import com.lantelin.adventure.GameView;
import com.lantelin.adventure.Util;

public class LavaPops extends Entity {

	int wait = 0;
	/**
	 * 240 ticks between launches. With start set, the first launch comes after 120 ticks, so
	 * neighbouring blobs alternate.
	 */
	int waitDuration = 4*20*3;
	int pos = 0;//-y
	private long time = 0;
	
	int Y_Position_Start;
	
	public LavaPops(int X_Position, int Y_Position, boolean start) {
		this.X_Position = X_Position;
		this.Y_Position = Y_Position;
		this.Y_Position_Start = Y_Position;
		drawBehindBlocks = true;
		if(start) {
			wait = waitDuration/2;
		}
		super.createUniqueID();
	}

	@Override
	public void draw(GameView g, SpriteBatch spriteBatch) {
	    		
		int drawX = g.level.figur.figurx - g.level.tTd(g.level.figur.getXPosition() - X_Position) + (int) (Math.sin((time) / 3f)*g.level.DrawBlockgrosse*2d/10d);
		int drawY = g.level.figur.figury - g.level.tTd(g.level.figur.getYPosition() - Y_Position) + pos + g.level.DrawBlockgrosse;
		
		// speedY is negative while rising, which selects sprite column 25. Falling or resting uses
		// column 24.
		if(speedY >= 0) {
			Util.drawImage(g.blocks0, spriteBatch, drawX, drawY, g.level.DrawBlockgrosse, g.level.DrawBlockgrosse,
					g.level.pixelsize*24, 1*g.level.pixelsize, g.level.pixelsize, g.level.pixelsize);
		}else {
			Util.drawImage(g.blocks0, spriteBatch, drawX, drawY, g.level.DrawBlockgrosse, g.level.DrawBlockgrosse,
					g.level.pixelsize*25, 1*g.level.pixelsize, g.level.pixelsize, g.level.pixelsize);
		}


	}

	@Override
	public void tick(GameView g) {
		if(wait > 0) {
			wait--;
		}else {
			wait = waitDuration;
			// Launch speed. Gravity adds 0.035 per tick, so the rise lasts about 43 ticks.
			speedY = -1.5f;
		}
		
		time++;
		
		move(g);
		collision(g);
		
		if(speedY > 0) {
			g.level.p.addR(X_Position/g.level.Blockgrosse+0.5f, Y_Position/g.level.Blockgrosse+1f, Util.color_brown, 9, 1/7f, 10, false, 7, 2);
		}else {
			g.level.p.addR(X_Position/g.level.Blockgrosse+0.5f, Y_Position/g.level.Blockgrosse+3f, Util.color_brown, 9, 1/10f, 10, false, 6, 2);
		}
	}
	
	private void move(GameView g) {
		
		speedY += 0.035f;
		
		// Rising movement is rounded up to a whole speed step: speedY -1.465 gives imax 2, so
		// b·2/6 pixels up. Falling uses speedY itself.
		float imax = speedY;
		int ydiff = 1;
		
		if(speedY < 0) {
			ydiff = -1;
			imax = ((int)-speedY)+1;
		}
		
		float anzahlPixel = g.level.Blockgrosse*imax/(6f);
		// The loop steps one pixel for each whole or partial pixel in anzahlPixel, so any positive
		// amount moves at least one pixel.
		for(int i=0;i<anzahlPixel;i++) {
			Y_Position += ydiff;
		}
		
		// The blob never sinks below its start. Landing there zeroes speedY until the next launch.
		if(Y_Position > Y_Position_Start) {
			speedY = 0;
			Y_Position = Y_Position_Start;
		}
	}

	private void collision(GameView g) {

		// einfache, ungenaue collision
		if (X_Position + g.level.Blockgrosse > g.level.figur.getXPosition() && Y_Position + g.level.figur.getFigurH() > g.level.figur.getYPosition()
				&& X_Position < g.level.figur.getXPosition() + g.level.Blockgrosse
				&& Y_Position < g.level.figur.getYPosition() + g.level.Blockgrosse) {
			
			Festlegen.tot(g, false);

		}

	}
	
}
