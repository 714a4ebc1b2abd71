/*
 * Moves a cannonball in one of four directions given by a Cannon constant. It lives for a fixed
 * number of ticks and kills the figure on contact unless the figure lands on it from above. When
 * it hits a wall, or the figure stomps it, it is marked dead with a death animation and a downward
 * speed. draw then applies that speed each frame, so the ball falls while the death animation
 * plays.
 */
package com.lantelin.adventure.entity;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.lantelin.adventure.Blocks;
import com.lantelin.adventure.Festlegen;
import com.lantelin.adventure.GameView;
import com.lantelin.adventure.Util;

public class Kugel extends Entity {

	public static final int KUGEL_2 = 2, KUGEL_NORMAL = 1;

	/**
	 * Lifetime in ticks: 180, or 720 for LEFT and RIGHT balls.
	 */
	private int maxDauer = 3 * 60;
	private int dauer = maxDauer;
	private int speedY = 0;
	private int type, kugelType;

	public Kugel(int X_Position, int Y_Position, int type, int kugelType) {
		this.X_Position = X_Position;
		this.Y_Position = Y_Position;
		this.type = type;
		this.kugelType = kugelType;
		if (type == Cannon.LEFT || type == Cannon.RIGHT) {
			maxDauer *= 4;
			dauer = maxDauer;
		}
		drawBehindBlocks = true;
		super.createUniqueID();
	}

	@Override
	public void draw(GameView g, SpriteBatch spriteBatch) {
		int drawX = g.level.figur.figurx - g.level.tTd(g.level.figur.getXPosition() - X_Position);
		int drawY = g.level.figur.figury - g.level.tTd(g.level.figur.getYPosition() - Y_Position)
				+ g.level.DrawBlockgrosse;
		Color color = spriteBatch.getColor();
		float oldAlpha = color.a;
		float alpha = 1f;
		// The ball fades out over its last 18 ticks, so dauer 9 draws at half alpha. The batch
		// colour's alpha is restored afterwards.
		if (dauer < 18) {
			alpha = 1f * dauer / 18f;
		}
		color.a = alpha;
		spriteBatch.setColor(color);
		Util.drawImage(Cannon.cannon, spriteBatch, drawX, drawY, g.level.DrawBlockgrosse, g.level.DrawBlockgrosse, 4 * 16,
				(kugelType - 1) * 16, 16, 16);
		color.a = oldAlpha;
		spriteBatch.setColor(color);
		// The fall happens here, not in tick. Because speedY is an int, the 1.1 factor truncates:
		// 4 stays 4, while 10 becomes 11.
		Y_Position += speedY;
		speedY *= 1.1f;
	}

	@Override
	public void tick(GameView g) {

		// Contact only counts while more than a tenth of the lifetime is left, for example the
		// first 648 of 720 ticks.
		if (dauer > maxDauer / 10) {
			collision(g);
		}

		dauer--;
		if (dauer <= 0) {
			dead = true;
		}

		// Moves a tenth of a block per tick, or a fifth for KUGEL_2.
		int speed = g.level.Blockgrosse / 10;
		if (kugelType == KUGEL_2) {
			speed = g.level.Blockgrosse / 5;
		}
		if (type == Cannon.RIGHT)
			X_Position += speed;
		else if (type == Cannon.LEFT)
			X_Position -= speed;
		else if (type == Cannon.TOP)
			Y_Position -= speed;
		else if (type == Cannon.BUTTOM)
			Y_Position += speed;

		if (type == Cannon.RIGHT) {
			// A right-moving ball checks the cell to its right, one row down. A left-moving ball
			// checks its own column, and dies at the left level edge before the lookup.
			if (g.level.data.getBlock(X_Position / g.level.Blockgrosse + 1, Y_Position / g.level.Blockgrosse + 1) != Blocks.AIR) {
				dead = true;
				deadanimation = 100;
				speedY = g.level.Blockgrosse / 40;
			}
		} else if (type == Cannon.LEFT) {
			if (X_Position < 0) {
				dead = true;
				deadanimation = 50;
			} else if (g.level.data.getBlock(X_Position / g.level.Blockgrosse,
					Y_Position / g.level.Blockgrosse + 1) != Blocks.AIR) {
				dead = true;
				deadanimation = 50;
				speedY = g.level.Blockgrosse / 40;
			}
		}

	}

	private void collision(GameView g) {

		// einfache, ungenaue collision
		if (X_Position + g.level.Blockgrosse > g.level.figur.getXPosition() && Y_Position + g.level.Blockgrosse * 2 > g.level.figur.getYPosition()
				&& X_Position < g.level.figur.getXPosition() + g.level.Blockgrosse
				&& Y_Position < g.level.figur.getYPosition() + g.level.Blockgrosse) {

			// A stomp needs the figure above the ball, falling, and a KUGEL_NORMAL ball. KUGEL_2
			// always counts as a hit.
			if (g.level.figur.getYPosition() < Y_Position && g.level.figur.getSpeedY() > 0 && kugelType == KUGEL_NORMAL) {

				// A normal-size figure destroys the ball and bounces through
				// Entities.speedYAfterTick. A small figure only bounces harder and is lifted
				// further the faster it falls, and the ball survives.
				if (!g.level.figur.smallEugen) {

					dead = true;
					deadanimation = 50;
					speedY = g.level.Blockgrosse / 20;
					g.gesamtAufKanonenkugelnGesprungen++;

					Entities.speedYAfterTick = -1f;
				} else {
					Entities.speedYAfterTick = -1.1f;

					g.level.figur.changeYPosition(-g.level.Blockgrosse / 17);
					if (speedY < 0) {
						g.level.figur.changeYPosition(-g.level.Blockgrosse / 10);
					}
					if (speedY < -0.6f) {
						g.level.figur.changeYPosition(-g.level.Blockgrosse / 7);
					}

					if (g.level.figur.getSpeedY() > 2f) {
						g.level.figur.changeYPosition(-g.level.Blockgrosse / 5);
					}
					if (g.level.figur.getSpeedY() > 2.5f) {
						g.level.figur.changeYPosition(-g.level.Blockgrosse / 5);
					}
				}

			} else {

				// Any kugelType other than these two leaves the figure unharmed.
				if (kugelType == KUGEL_NORMAL)
					Festlegen.tot(g, false);
				else if (kugelType == KUGEL_2)
					Festlegen.tot(g, false);

			}
		}

	}
}
