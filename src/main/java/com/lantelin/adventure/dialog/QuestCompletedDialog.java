/*
 * Animates a banner that slides out, holds and slides back after show is given a quest name. time
 * drives a half sine wave for the vertical offset, and update freezes time just past its midpoint
 * while time2 counts up to maxTime2, which produces the hold; draw stops once time reaches
 * maxTime.
 */
package com.lantelin.adventure.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.lantelin.adventure.GameView;
import com.lantelin.adventure.Util;

public class QuestCompletedDialog {

	private final long maxTime = 1000;
	private final long maxTime2 = 2000;

	private long time = maxTime;
	private long time2 = maxTime2;

	private String quest;

	public void draw(GameView g, SpriteBatch batch) {
		if (time < maxTime) {

			int w = Gdx.graphics.getWidth() * 40 / 100;
			int h = w * 20 / 65;
			int x = Gdx.graphics.getWidth() / 2 - w / 2;

			// On a 1000-wide screen, w is 400 and h is 123, so the peak offset is 140 minus 123,
			// giving 17.
			int y = (int) (Math.sin(Math.toRadians(time * 180
					/ (float) maxTime))
					* w * 35.0 / 100.0);
			y -= h;

			Util.drawImage(batch, g.coinbar, x, y, w, h);
			Util.drawFont(batch, g.font, w * 10 / 100, 0, y + h * 17 / 100,
					Gdx.graphics.getWidth(), "Quest completed!", 1, 1, 1, 1);
			Util.drawFont(batch, g.font, w * 6 / 100, 0, y + h * 62 / 100,
					Gdx.graphics.getWidth(), quest, 1, 1, 1, 1);
		}
	}

	public void show(String s) {
		quest = s;
		time = 0;
		time2 = 0;
	}

	public void update(long delta) {
		if (time < maxTime) {
			if (time > maxTime / 2 && time2 < maxTime2) {
				time2 += delta;
			} else
				time += delta;
		}

	}

}
