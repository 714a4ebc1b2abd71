/*
 * Runs a patrolling worm enemy that walks back and forth and falls under gravity. tick updates
 * speed, animation, contact with figur, horizontal walking and vertical falling, in that order.
 * Collision is handled through the static wall, floor and ceiling flags of Festlegen, which each
 * festlegen call refreshes. draw mirrors the sprite by direction and fades it out while dead.
 */
package com.lantelin.adventure.entity;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.lantelin.adventure.Festlegen;
import com.lantelin.adventure.GameView;
import com.lantelin.adventure.Util;

public class Worm extends Entity {
	private boolean moveRight = true;
	private float speed = 7;
	private float gravitation = 0.04f;

	private final int maxdeadanimation = 50;

	int animation = 0;
	private float warten = 0;
	private long time = 0;

	public Worm(int X_Position, int Y_Position, boolean moveRight) {
		this.X_Position = X_Position;
		this.Y_Position = Y_Position;
		this.moveRight = moveRight;
		super.createUniqueID();
	}

	@Override
	public void draw(GameView g, SpriteBatch batch) {
		int drawX = g.level.figur.figurx - g.level.tTd(g.level.figur.getXPosition() - X_Position);
		int drawY = g.level.figur.figury - g.level.tTd(g.level.figur.getYPosition() - Y_Position) + g.level.DrawBlockgrosse;

		Color color = batch.getColor();
		float oldAlpha = color.a;
		if (dead) {
			animation = 4;
			// While dead, alpha is set from deadanimation/50, and the batch colour is restored
			// afterwards so other sprites are not faded.
			color.a = deadanimation / (float) maxdeadanimation;
			batch.setColor(color);
		}

		if (moveRight) {
			// A negative width mirrors the sprite for rightward movement; the 1.5-block offset
			// puts the flipped image back over the worm.
			Util.drawImage(Gegner1.worm, batch, drawX + g.level.DrawBlockgrosse * 3 / 2, drawY - g.level.DrawBlockgrosse, -g.level.DrawBlockgrosse * 2,
					g.level.DrawBlockgrosse * 2, animation * 32, 0, 32, 32);
		} else {
			Util.drawImage(Gegner1.worm, batch, drawX - g.level.DrawBlockgrosse / 4, drawY - g.level.DrawBlockgrosse, g.level.DrawBlockgrosse * 2,
					g.level.DrawBlockgrosse * 2, animation * 32, 0, 32, 32);
		}

		if (dead) {
			color.a = oldAlpha;
			batch.setColor(color);
		}
	}

	@Override
	public void tick(GameView g) {
		time++;

		// Speed swings between 3 and 15, with a period of about 377 ticks (2π·60).
		speed = 9 + (float) Math.sin(time / 60f) * 6;

		animation();
		collision(g);
		festlegen(g);
		// These flags come from the festlegen call just above. If there is a wall ahead, the worm
		// only turns this tick and does not walk.
		if (moveRight && Festlegen.WandRechtsUnten) {
			moveRight = false;
		} else if (!moveRight && Festlegen.WandLinksUnten) {
			moveRight = true;
		} else {
			int laufen;
			if (moveRight) {
				laufen = 1;
			} else {
				laufen = -1;
			}

			// Example: with Blockgrosse 60 and speed 9, this is 5.4, so the loop runs 6 one-pixel
			// steps. A wall hit mid-loop sets the step to 0.
			float anzahlPixel = g.level.Blockgrosse * speed / 100f;

			for (int i = 0; i < anzahlPixel; i++) {
				if (Festlegen.WandLinksUnten && laufen == -1) {
					laufen = 0;
				}
				if (Festlegen.WandRechtsUnten && laufen == 1) {
					laufen = 0;
				}
				X_Position += laufen;
				festlegen(g);
			}

		}

		speedY += gravitation;

		float imax = speedY;
		int ydiff = 1;
		if (speedY < 0) {
			ydiff = -1;
			// When rising, the step count uses the whole part of the speed plus one, so any upward
			// speed moves at least one block-sixth.
			imax = (int) -speedY + 1;
		}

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

	private void animation() {
		// The frame advances when warten drops to 0 or below. Faster speed drains it faster, so
		// walking speed sets the animation rate. Frames are 0–3; frame 4 is used only when dead.
		if (warten <= 0) {
			warten = 6;
			animation++;
			if (animation >= 4) {
				animation = 0;
			}
		} else {
			warten -= speed / 6f;
		}
	}

	public void festlegen(GameView g) {
		x = X_Position / g.level.Blockgrosse;
		y = Y_Position / g.level.Blockgrosse;

		X_Rest = X_Position % g.level.Blockgrosse;
		Y_Rest = Y_Position % g.level.Blockgrosse;

		try {
			if (y < 70) {
				// Probes half a block ahead in the facing direction and takes the Y it returns. At
				// row 70 or below, it probes nothing and sets no floor.
				if (moveRight) {
					Y_Position = Festlegen.festlegen(X_Position + g.level.Blockgrosse / 2, Y_Position, g.level.Blockgrosse, g.level.data, g, true, 1);
				} else {
					Y_Position = Festlegen.festlegen(X_Position - g.level.Blockgrosse / 2, Y_Position, g.level.Blockgrosse, g.level.data, g, true, 1);
				}

			} else {
				Festlegen.Boden = false;
			}

		} catch (Exception e) {
			e.printStackTrace();
			dead = true;
		}
	}

	private void collision(GameView g) {
		// The hitbox reaches 27/20 of a block on each side horizontally. Vertically it uses
		// figur's height above and one block below.
		if (X_Position + g.level.Blockgrosse * 27 / 20 > g.level.figur.getXPosition() && Y_Position + g.level.figur.getFigurH() > g.level.figur.getYPosition()
				&& X_Position < g.level.figur.getXPosition() + g.level.Blockgrosse * 27 / 20 && Y_Position < g.level.figur.getYPosition() + g.level.Blockgrosse) {
			// Contact counts as a stomp only when figur is above the worm and falling; any other
			// contact calls Festlegen.tot unless isInvisibleEugen is set.
			if (g.level.figur.getYPosition() < Y_Position && g.level.figur.getSpeedY() > 0) {
				if (!g.level.figur.smallEugen) {
					dead = true;
					deadanimation = maxdeadanimation;
					g.registerGegner();
					if (!g.level.figur.isInvisibleEugen) {
					}
					// Bounce example: figur speed 2 gives -2/4-0.85 = -1.35.
					Entities.speedYAfterTick = -g.level.figur.getSpeedY() / 4 - 0.85f;
					g.level.figur.doppelsprung = true;
				} else {
					if (!g.level.figur.isInvisibleEugen) {
					}
					Entities.speedYAfterTick = -g.level.figur.getSpeedY() / 4 - 1;
					g.level.figur.doppelsprung = true;
					g.level.figur.changeYPosition(-g.level.Blockgrosse / 15);

					if (speedY < 0) {
						g.level.figur.changeYPosition(-g.level.Blockgrosse / 10);
					}
					if (speedY < -0.6f) {
						g.level.figur.changeYPosition(-g.level.Blockgrosse / 7);
					}

					if (g.level.figur.getSpeedY() > 2) {
						g.level.figur.changeYPosition(-g.level.Blockgrosse / 5);
					}
					if (g.level.figur.getSpeedY() > 2.5f) {
						g.level.figur.changeYPosition(-g.level.Blockgrosse / 5);
					}
				}
			} else {
				if (!g.level.figur.isInvisibleEugen) {
					Festlegen.tot(g, false);
				}
			}
		}
	}

}
