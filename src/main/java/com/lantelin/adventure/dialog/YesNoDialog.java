/*
 * A message dialog with three text lines and either a No/Yes pair or a single Ok button, chosen by
 * whether open or openOk was called. Both openers call the inherited open first and then overwrite
 * the title and messages. Input is press-and-release: touch marks the button under the press,
 * endeTouch acts only if the release lands on that same button, and all flags are cleared
 * afterwards, so dragging off a button cancels it.
 */
package com.lantelin.adventure.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.lantelin.adventure.GameView;
import com.lantelin.adventure.Util;

public class YesNoDialog extends Dialog {

	String message1 = "Test1";
	String message2 = "Test2";
	String message3 = "Test3";

	/**
	 * True selects the No/Yes layout, false the single Ok button; it decides both what draw shows
	 * and which rectangles the touch handlers test.
	 */
	boolean yesNo = false;

	/**
	 * Pressed flags are set in touch, consumed and reset in endeTouch, and read by draw to enlarge
	 * the held button and its label.
	 */
	boolean noPressed = false;
	boolean yesPressed = false;
	boolean okPressed = false;

	/**
	 * No and Yes share one row: No spans x 32 to 61 and Yes spans 68 to 97, leaving a gap where a
	 * press hits neither button.
	 */
	int bW = 29;
	int bH = 12;
	int bY = 47;
	int bX1 = 32;
	int bX2 = 68;

	/**
	 * Ok button geometry in the same level pixel units; it spans x 45 to 84.
	 */
	int bcW = 39;
	int bcH = 12;
	int bcX = 45;
	int bcY = 45;

	public YesNoDialog(GameView g) {
		super(g, "");
	}

	public void open(String title, String message1, String message2,
			String message3) {
		super.open();
		this.message1 = message1;
		this.message2 = message2;
		this.message3 = message3;
		this.title = title;
		this.yesNo = true;
	}

	public void openOk(String title, String message1, String message2,
			String message3) {
		super.open();
		this.message1 = message1;
		this.message2 = message2;
		this.message3 = message3;
		this.title = title;
		this.yesNo = false;
	}

	@Override
	public void draw(SpriteBatch batch) {
		super.draw(batch);
		if (isOpen()) {

			Util.setTextSize(g.font, g.selectLevel.pixToScreenW(5));
			g.font.setColor(1, 1, 1, 1);
			g.font.draw(batch, message1, 0,
					g.selectLevel.pixToScreenH(y + 20), Gdx.graphics.getWidth(),
					1, false);
			g.font.draw(batch, message2, 0,
					g.selectLevel.pixToScreenH(y + 28), Gdx.graphics.getWidth(),
					1, false);
			g.font.draw(batch, message3, 0,
					g.selectLevel.pixToScreenH(y + 36), Gdx.graphics.getWidth(),
					1, false);

			if (yesNo) {

				// A pressed button is drawn one unit larger on every side, and its label one size
				// step bigger.
				int animation = 0;
				if (noPressed)
					animation = 1;

				Util.drawImage(
						batch,
						g.buttons,
						g.selectLevel.pixToScreenW(bX1 - animation),
						g.selectLevel.pixToScreenH(y + bY - animation),
						g.selectLevel.pixToScreenW(bW + animation * 2),
						g.selectLevel.pixToScreenH(bH + animation * 2), 0, 0,
						100, 50);

				Util.setTextSize(g.font, g.selectLevel.pixToScreenW(7));
				if (noPressed) {
					Util.setTextSize(g.font, g.selectLevel.pixToScreenW(8));
				}
				g.font.setColor(1, 1, 1, 1);
				g.font.draw(batch, "No",
						g.selectLevel.pixToScreenW(bX1 + 0),
						g.selectLevel.pixToScreenH(y + bY + 3),
						g.selectLevel.pixToScreenW(bW), 1, false);

				animation = 0;
				if (yesPressed)
					animation = 1;

				Util.drawImage(
						batch,
						g.buttons,
						g.selectLevel.pixToScreenW(bX2 - animation),
						g.selectLevel.pixToScreenH(y + bY - animation),
						g.selectLevel.pixToScreenW(bW + animation * 2),
						g.selectLevel.pixToScreenH(bH + animation * 2), 0, 50,
						100, 100);

				Util.setTextSize(g.font, g.selectLevel.pixToScreenW(7));
				if (yesPressed) {
					Util.setTextSize(g.font, g.selectLevel.pixToScreenW(8));
				}
				g.font.draw(batch, "Yes",
						g.selectLevel.pixToScreenW(bX2 + 0),
						g.selectLevel.pixToScreenH(y + bY + 3),
						g.selectLevel.pixToScreenW(bW), 1, false);
			} else {

				int animation = 0;
				if (okPressed)
					animation = 1;

				Util.drawImage(
						batch,
						g.buttons3,
						g.selectLevel.pixToScreenW(bcX - animation),
						g.selectLevel.pixToScreenH(y + bcY - animation),
						g.selectLevel.pixToScreenW(bcW + animation * 2),
						g.selectLevel.pixToScreenH(bcH + animation * 2),
						0, 0, 100, 100);

				Util.setTextSize(g.font, g.selectLevel.pixToScreenW(6));
				if (okPressed) {
					Util.setTextSize(g.font, g.selectLevel.pixToScreenW(6.5f));
				}
				g.font.setColor(1, 1, 1, 1);
				g.font.draw(batch, "Ok", g.selectLevel.pixToScreenW(bcX + 0),
						g.selectLevel.pixToScreenW(y + bcY + 3.5f),
						g.selectLevel.pixToScreenW(bcW), 1, false);
			}
		}
	}

	@Override
	public void touch(int x, int y) {
		super.touch(x, y);

		x = g.selectLevel.screenToPix(x);
		y = g.selectLevel.screenToPix(y);
		// The dialog top is taken as vertically centred; with minY of 20, the No/Yes row covers y
		// 67 to 79.
		int minY = (g.selectLevel.screenToPix(Gdx.graphics.getHeight()) - h) / 2;

		if (yesNo) {
			if (y >= bY + minY && y <= bY + minY + bH) {
				if (x >= bX1 && x <= bX1 + bW) {
					noPressed = true;
				} else if (x >= bX2 && x <= bX2 + bW) {
					yesPressed = true;
				}
			}
		} else {
			if (x >= bcX && x <= bcX + bcW) {
				if (y >= bcY + minY && y <= bcY + minY + bcH) {
					okPressed = true;
				}
			}
		}
	}

	@Override
	public void endeTouch(int x, int y) {
		super.endeTouch(x, y);

		x = g.selectLevel.screenToPix(x);
		y = g.selectLevel.screenToPix(y);
		int minY = (g.selectLevel.screenToPix(Gdx.graphics.getHeight()) - h) / 2;

		if (yesNo) {
			if (y >= bY + minY && y <= bY + minY + bH) {
				if (x >= bX1 && x <= bX1 + bW) {
					if (noPressed) {
						// No dismisses the dialog without any further action.
						close();
					}
				} else if (x >= bX2 && x <= bX2 + bW) {
					if (yesPressed) {
						yes();
					}
				}
			}
		} else {
			if (x >= bcX && x <= bcX + bcW) {
				if (y >= bcY + minY && y <= bcY + minY + bcH) {
					if (okPressed) {
						close();
					}
				}
			}
		}

		// Cleared on every release, whether or not a button fired, so the next press starts fresh.
		noPressed = false;
		yesPressed = false;
		okPressed = false;

	}

	private void yes() {
	}

}
