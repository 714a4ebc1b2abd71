/*
 * Handles a two-block-wide platform that the figure can stand on. It either moves by itself (type
 * 0) or is moved from outside through moveTo. Standing is tested against the top band, which snaps
 * the figure to the surface and carries it sideways. Every landing sets the shared static flag
 * boden. Type 1 platforms start falling once a normal-size figure touches them.
 */
package com.lantelin.adventure.entity;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.lantelin.adventure.GameView;
import com.lantelin.adventure.Util;

public class Plattform extends Entity {

	static TextureRegion plattform;

	/**
	 * Static, so it is shared by all platforms. It is only ever set to true in this class.
	 */
	public static boolean boden = false;

	boolean moveRight = true;
	boolean moveUp = true;

	boolean waagerecht;

	int type = 0;
	boolean beruehrt = false;
	/**
	 * Fall speed of a touched type 1 platform in pixels per tick. It grows by 3 each tick up to
	 * 200.
	 */
	int speedY2 = 0;//unter der figur

	boolean figurAufPlattform = false;
	
	public Plattform(int X_Position, int Y_Position, boolean waagerecht, int type) {
		this.X_Position = X_Position;
		this.Y_Position = Y_Position;
		this.waagerecht = waagerecht;
		drawBehindBlocks = true;
		this.type = type;
		super.createUniqueID();
	}

	@Override
	public void draw(GameView g, SpriteBatch spriteBatch) {
		int drawX = g.level.figur.figurx - g.level.tTd(g.level.figur.getXPosition() - X_Position);
		int drawY = g.level.figur.figury - g.level.tTd(g.level.figur.getYPosition() - Y_Position)
				+ g.level.DrawBlockgrosse;
		// Drawn 2 blocks wide and 7/16 of a block high, from the sprite row type·7 of the platform
		// texture.
		Util.drawImage(Plattform.plattform, spriteBatch, drawX, drawY, g.level.DrawBlockgrosse * 2, g.level.DrawBlockgrosse * 7 / 16, 0,
				type*7, 32, 7);
	}

	/**
	 * This uses the field g, since no GameView is passed in. Both checks use the old position, so
	 * this must run before X_Position and Y_Position are updated.
	 */
	public void moveTo(int xpos, int ypos) {
		int deltaX = xpos-X_Position;
		int deltaY = ypos-Y_Position;
		
		int b = g.level.Blockgrosse;

		// When moving down, the figure is snapped to the new top so it does not lose contact. The
		// band starts b/10 above the platform top.
		if (deltaY > 0 && g.level.figur.getYPosition() >= Y_Position - b - b/10
					&& g.level.figur.getYPosition() <= Y_Position - b + b / 2 && g.level.figur.getSpeedY() >= 0
					&& X_Position < g.level.figur.getXPosition() + b
					&& X_Position + 2 * b > g.level.figur.getXPosition()) {

				g.level.figur.setYPosition(ypos - b);
				g.level.figur.doppelsprung = true;

				boden = true;

		}
		
		if (g.level.figur.getYPosition() >= Y_Position - b
				&& g.level.figur.getYPosition() <= Y_Position - b + g.level.Blockgrosse / 2
				&& g.level.figur.getSpeedY() >= 0 && X_Position < g.level.figur.getXPosition() + g.level.Blockgrosse
				&& X_Position + 2 * b > g.level.figur.getXPosition()) {

			boden = true;
			
			g.level.figur.changeXPosition(deltaX);
		}
		
		X_Position = xpos;
		Y_Position = ypos;
	}
	
	@Override
	public void tick(GameView g) {
		
		figurAufPlattform = false;
		
			try {
			
			int b = g.level.Blockgrosse;

			int speedX = 0;
			int speedY = 0;

			if (type == 0) {
				if (waagerecht) {
					if (moveRight) {
						speedX = b / 20;
					} else {
						speedX = -b / 20;
					}
				} else {
					if (moveUp) {
						speedY = -b / 20;
					} else {
						speedY = b / 20;
					}
				}
			}

			if (type == 1 && beruehrt) {
				speedY2 += 3;
				if (speedY2 > 200)
					speedY2 = 200;
				speedY = speedY2;
			}

			if (type == 0) {
				if (waagerecht) {
					if (moveRight) {

						// Moving right checks the cell two columns ahead, just past the two-block
						// width. Moving left checks its own column, so the platform turns at any
						// non-zero block.
						if (g.level.data.getBlock(X_Position / g.level.Blockgrosse + 2,
								Y_Position / g.level.Blockgrosse + 1) != 0)
							moveRight = false;

					} else {

						if (g.level.data.getBlock(X_Position / g.level.Blockgrosse,
								Y_Position / g.level.Blockgrosse + 1) != 0)
							moveRight = true;

					}

				} else {
					if (moveUp) {

						if (g.level.data.getBlock(X_Position / g.level.Blockgrosse,
								Y_Position / g.level.Blockgrosse + 1) != 0)
							moveUp = false;

					} else {

						if (g.level.data.getBlock(X_Position / g.level.Blockgrosse,
								Y_Position / g.level.Blockgrosse + 2) != 0)
							moveUp = true;

					}
				}
			}

			// behandel die bewegung
			X_Position += speedX;
			Y_Position += speedY;

			// kollision mit der figur
			if (g.level.figur.getYPosition() >= Y_Position - b
					&& g.level.figur.getYPosition() <= Y_Position - b + g.level.Blockgrosse / 2
					&& g.level.figur.getSpeedY() >= 0 && X_Position < g.level.figur.getXPosition() + g.level.Blockgrosse
					&& X_Position + 2 * b > g.level.figur.getXPosition()) {

				boden = true;

				if (!g.level.figur.smallEugen)
					beruehrt = true;

				figurAufPlattform = true;
				
				// setzte y pos auf oberkannte row:
				g.level.figur.setYPosition(Y_Position - b);

				// wenn man waagerecht ist, bewegt sich figur mit der
				g.level.figur.changeXPosition(speedX);

			}
			// A descending vertical platform uses a band that starts b/10 higher, so the figure
			// stays attached while the platform moves away below it.
			if (!waagerecht && !moveUp && g.level.figur.getYPosition() >= Y_Position - b - b / 10
					&& g.level.figur.getYPosition() <= Y_Position - b + b / 2 && g.level.figur.getSpeedY() >= 0
					&& X_Position < g.level.figur.getXPosition() + b
					&& X_Position + 2 * b > g.level.figur.getXPosition()) {

				g.level.figur.setYPosition(Y_Position - b);
				g.level.figur.doppelsprung = true;

				boden = true;
				
				figurAufPlattform = true;
			}

			// A falling platform uses a band half a block deeper, because it can drop up to 200
			// pixels per tick.
			if (type == 1 && beruehrt) {
				// einfache, ungenaue collision
				if (g.level.figur.getYPosition() >= Y_Position - b - b / 2
						&& g.level.figur.getYPosition() <= Y_Position - b + b / 2 && g.level.figur.getSpeedY() >= 0
						&& X_Position < g.level.figur.getXPosition() + g.level.Blockgrosse
						&& X_Position + 2 * b > g.level.figur.getXPosition()) {

					g.level.figur.setYPosition(Y_Position - b);
					g.level.figur.doppelsprung = true;

					boden = true;
					
					figurAufPlattform = true;
				}

			}

		} catch (Exception e) {
			// Any exception thrown during the tick removes the platform instead of stopping the
			// game loop.
			e.printStackTrace();
			dead = true;
		}

	}
	
}
