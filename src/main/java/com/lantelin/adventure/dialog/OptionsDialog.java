/*
 * Shows three toggle rows (Sound, Music and Alpha Features) inside the inherited dialog frame, and
 * flips the matching boolean on the GameView when a row is tapped. A tap has two phases: touch
 * records which row the press landed in, and endeTouch toggles that setting only if the release
 * falls in the same row, then clears every pressed flag. Offsets are in level pixel units,
 * converted through selectLevel to screen coordinates for drawing and back for hit-testing.
 */
package com.lantelin.adventure.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.lantelin.adventure.GameView;
import com.lantelin.adventure.Util;

public class OptionsDialog extends Dialog {

	/**
	 * Pressed flags set by touch and consumed by endeTouch; draw also reads them to enlarge the
	 * held icon.
	 */
	boolean musicGedrueckt = false;
	boolean soundGedrueckt = false;
	boolean alphaGedrueckt = false;

	final int bX = 75;
	final int bW = 20;

	/**
	 * Vertical offsets of the rows from the dialog top; each label sits textY lower than its icon,
	 * and each hit band is bH tall.
	 */
	final int b1Y = 14;
	final int b2Y = 27;
	final int b3Y = 40;
	final int textY = 7;
	final int bH = 11;

	public OptionsDialog(GameView g) {
		super(g, "Options");
	}

	@Override
	public void draw(SpriteBatch batch) {
		super.draw(batch);

		if (isOpen()) {

			Util.setTextSize(g.font, g.selectLevel.pixToScreenW(8));
			g.font.setColor(1, 1, 1, 1);
			g.font.draw(batch, "Sound:", 0,
					g.selectLevel.pixToScreenH(y + b1Y + textY), Gdx.graphics
							.getWidth() * 2 / 3, 1, false);
			g.font.draw(batch, "Music:", 0,
					g.selectLevel.pixToScreenH(y + b2Y + textY), Gdx.graphics
							.getWidth() * 2 / 3, 1, false);

			Util.setTextSize(g.font, g.selectLevel.pixToScreenW(6));
			g.font.draw(batch, "   Alpha Features:", 0,
					g.selectLevel.pixToScreenH(y + b3Y + textY), Gdx.graphics
							.getWidth() * 2 / 3, 1, false);

			// A held icon grows by one unit per side: it shifts left and up by 1 and is 2 wider,
			// so 20 becomes 22.
			int animation = 0;
			if (soundGedrueckt)
				animation = 1;
			// Width and height both pass through pixToScreenW, so the icon is drawn square
			// whatever the screen's aspect ratio.
			Util.drawIcon(batch, g, g.selectLevel.pixToScreenW(bX - animation),
					g.selectLevel.pixToScreenH(y + b1Y - animation),
					g.selectLevel.pixToScreenW(bW + animation * 2),
					g.selectLevel.pixToScreenW(bW + animation * 2), 4,
					g.sounds ? 1 : 0);

			animation = 0;
			if (musicGedrueckt)
				animation = 1;
			Util.drawIcon(batch, g, g.selectLevel.pixToScreenW(bX - animation),
					g.selectLevel.pixToScreenH(y + b2Y - animation),
					g.selectLevel.pixToScreenW(bW + animation * 2),
					g.selectLevel.pixToScreenW(bW + animation * 2), 4,
					g.music ? 1 : 0);

			animation = 0;
			if (alphaGedrueckt)
				animation = 1;
			Util.drawIcon(batch, g, g.selectLevel.pixToScreenW(bX - animation),
					g.selectLevel.pixToScreenH(y + b3Y - animation),
					g.selectLevel.pixToScreenW(bW + animation * 2),
					g.selectLevel.pixToScreenW(bW + animation * 2), 4,
					g.alphaTesting ? 1 : 0);
		}
	}

	@Override
	public void touch(int x, int y) {
		super.touch(x, y);

		x = g.selectLevel.screenToPix(x);
		y = g.selectLevel.screenToPix(y);
		// The dialog top is recomputed as vertically centred: with a screen height of 100 units
		// and h of 60, minY is 20, so the Sound band covers 34 to 45.
		int minY = (g.selectLevel.screenToPix(Gdx.graphics.getHeight()) - h) / 2;

		if (x >= bX && x <= bX + bW) {
			if (y >= b1Y + minY && y <= b1Y + minY + bH) {
				soundGedrueckt = true;
			} else if (y >= b2Y + minY && y <= b2Y + minY + bH) {
				musicGedrueckt = true;
			} else if (y >= b3Y + minY && y <= b3Y + minY + bH) {
				alphaGedrueckt = true;
			}
		}

	}

	@Override
	public void endeTouch(int x, int y) {
		super.endeTouch(x, y);

		x = g.selectLevel.screenToPix(x);
		y = g.selectLevel.screenToPix(y);
		int minY = (g.selectLevel.screenToPix(Gdx.graphics.getHeight()) - h) / 2;

		// The release accepts a wider horizontal band than the press (40 to 120 instead of 75 to
		// 95), but it still needs that row's pressed flag.
		if (x >= bX - 35 && x <= bX + bW + 25) {
			if (y >= b1Y + minY && y <= b1Y + minY + bH) {
				if (soundGedrueckt) {
					g.sounds = !g.sounds;
				}
			} else if (y >= b2Y + minY && y <= b2Y + minY + bH) {
				if (musicGedrueckt) {
					g.music = !g.music;
				}
			} else if (y >= b3Y + minY && y <= b3Y + minY + bH) {
				if (alphaGedrueckt) {
					g.alphaTesting = !g.alphaTesting;
				}
			}

		}

		musicGedrueckt = false;
		soundGedrueckt = false;
		alphaGedrueckt = false;

	}

}
