/*
 * Drives a spring pad that throws back anything falling onto it and plays a compression animation.
 * tick finds falling entities in a thin band just above the pad, reverses their vertical speed at
 * once, and resets bounceCounter. For figur it only stores the launch speed in speedy; draw
 * applies it one animation step later. tick also drops the pad under gravity one pixel at a time,
 * using the static Boden and Decke flags that festlegen refreshes.
 */
package com.lantelin.adventure.entity;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.lantelin.adventure.Festlegen;
import com.lantelin.adventure.GameView;
import com.lantelin.adventure.Util;

public class Trampolin extends Entity {
	static TextureRegion trampolin;

	int animation = 0;
	/**
	 * 12 means idle; a bounce sets it to 0 and draw counts it back up one step every third draw
	 * call.
	 */
	int bounceCounter = 12;
	int wait = 0;
	boolean jumpFigur = false;

	float gravitation = 0.04f;

	int type = 0;
	public static final int TYPE_1 = 0;
	public static final int TYPE_2 = 1;

	/**
	 * Launch speed computed for figur in tick and handed to figur in draw, so both methods must
	 * run for the bounce to happen.
	 */
	float speedy = 0;

	public Trampolin(int X_Position, int Y_Position, int type) {
		this.X_Position = X_Position;
		this.Y_Position = Y_Position;
		this.type = type;

		drawBehindBlocks = true;
		
		super.createUniqueID();
	}

	@Override
	public void draw(GameView g, SpriteBatch batch) {
		// This is read before the increment, so after a bounce (counter 0) it gives 12, which
		// resets to frame 0; then frames 11, 10 … 1 follow, and frame 0 again at 12.
		animation = 12 - bounceCounter;
		if (bounceCounter < 12 && wait == 0) {
			bounceCounter++;
			wait = 2;
			// figur is launched only on the first step after a bounce, which comes at least one
			// draw call later.
			if (bounceCounter == 1 && jumpFigur) {
				g.level.figur.setSpeedY(speedy);
			}

		} else if (wait > 0) {
			wait--;
		}

		if (animation >= 12) {
			animation = 0;
		}

		int drawX = g.level.figur.figurx - g.level.tTd(g.level.figur.getXPosition() - X_Position);
		int drawY = g.level.figur.figury - g.level.tTd(g.level.figur.getYPosition() - Y_Position) + g.level.DrawBlockgrosse;
		Util.drawImage(trampolin, batch, drawX, drawY, g.level.DrawBlockgrosse, g.level.DrawBlockgrosse, animation * 16, type * 16, 16, 16);

	}

	@Override
	public void tick(GameView g) {

		int b = g.level.Blockgrosse;

		for (Entity e : g.level.entities.getAll()) {

			if (e == this) {
				continue;
			}
			// Keeps only entities whose Y lies from one block above the pad to 0.8 of a block
			// below that; for example, with Blockgrosse 20 and Y_Position 200 that is 180..196.
			if (!(e.Y_Position >= Y_Position - b && e.Y_Position <= Y_Position - b + g.level.Blockgrosse * 8 / 10)) {
				continue;
			}

			if (e.speedY > 0 && (X_Position < (e.X_Position) + g.level.Blockgrosse && (X_Position) + g.level.Blockgrosse > e.X_Position)) {
				if (type == TYPE_1) {
					// Example: speedY 2 becomes -2/2-0.4 = -1.4 for TYPE_1, or -2/1.7-0.5 ≈ -1.68
					// for TYPE_2.
					e.speedY = -e.speedY / 2 - 0.4f;
				} else if (type == TYPE_2) {
					e.speedY = -e.speedY / 1.7f - 0.5f;
				}
				jumpFigur = false;
				bounceCounter = 0;
			}
		}

		// If figur is outside the band, nothing happens.
		if (!(g.level.figur.getYPosition() >= Y_Position - b && g.level.figur.getYPosition() <= Y_Position - b + g.level.Blockgrosse * 8 / 10)) {

		} else if (g.level.figur.getSpeedY() > 0 && (X_Position < g.level.figur.getXPosition() + g.level.Blockgrosse && X_Position + g.level.Blockgrosse > g.level.figur.getXPosition())) {
			if (type == TYPE_1) {
				// Example: figur speed 2 gives -1.8 for TYPE_1 and -2/1.3-1.2 ≈ -2.74 for TYPE_2.
				speedy = -g.level.figur.getSpeedY() / 2 - 0.8f;
			} else if (type == TYPE_2) {
				speedy = -g.level.figur.getSpeedY() / 1.3f - 1.2f;
			}
			g.level.figur.doppelsprung = true;
			jumpFigur = true;
			bounceCounter = 0;
		}

		speedY += gravitation;

		float imax = speedY;
		int ydiff = 1;
		if (speedY < 0) {
			ydiff = -1;
			// When rising, the step count uses the whole part of the speed plus one, so -0.5 still
			// gives one block-sixth of pixel checks.
			imax = (int) -speedY + 1;
		}

		// Movement is split into single-pixel steps so the floor and ceiling flags are checked
		// before each pixel.
		float anzahlPixel = g.level.Blockgrosse * imax / 6f;
		for (int i = 0; i < anzahlPixel; i++) {
			festlegen(g);
			if ((Festlegen.Boden == false && speedY >= 0 && ydiff > 0) || (speedY <= 0 && ydiff < 0 && Festlegen.Decke == false)) {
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

	public void festlegen(GameView g) {
		x = X_Position / g.level.Blockgrosse;
		y = Y_Position / g.level.Blockgrosse;

		X_Rest = X_Position % g.level.Blockgrosse;
		Y_Rest = Y_Position % g.level.Blockgrosse;

		try {
			// At row 70 or below, no collision is checked and the pad is treated as having no
			// floor.
			if (y < 70) {
				Festlegen.festlegen(X_Position, Y_Position, g.level.Blockgrosse, g.level.data, g, true, 1);
			} else {
				Festlegen.Boden = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			dead = true;
		}
	}

}
