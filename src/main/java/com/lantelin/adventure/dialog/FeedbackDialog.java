/*
 * Feedback popup with two stacked buttons, "Rate App!" and "Reddit". A pressed button is drawn
 * larger, and releasing over the same button calls g.sg.openGooglePlayPage or openRedditPage. Both
 * buttons are 55x16 virtual units at x 36, with their tops 20 and 39 units below the panel top.
 */
package com.lantelin.adventure.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Align;
import com.lantelin.adventure.GameView;
import com.lantelin.adventure.Util;

public class FeedbackDialog extends Dialog
{
	// Button
	boolean ratePressed = false;
	boolean redditPressed = false;

	int bW = 55;
	int bH = 16;
	int bX = 36;
	int bY1 = 20;
	int bY2 = 39;

	public FeedbackDialog(GameView g)
	{
		super(g, "Feedback");
	}

	@Override
	public void open()
	{
		super.open();
	}

	@Override
	public void draw(SpriteBatch batch)
	{
		super.draw(batch);

		if (isOpen())
		{
			int a;

			// BUTTON RATE
			a = 0;
			if (ratePressed) a = 1;

			Util.drawImage(batch, g.buttons2, g.selectLevel.pixToScreenW(bX - a), g.selectLevel.pixToScreenH(y + bY1 - a),
					g.selectLevel.pixToScreenW(bW + a * 2), g.selectLevel.pixToScreenH(bH + a * 2), 0, 0, 100, 50);

			Util.setTextSize(g.font, g.selectLevel.pixToScreenW(7));

			if (ratePressed) Util.setTextSize(g.font, g.selectLevel.pixToScreenW(7.5f));

			g.font.setColor(1, 1, 1, 1);
			g.font.draw(batch, " Rate App!", g.selectLevel.pixToScreenW(bX), g.selectLevel.pixToScreenH(y + bY1 + 5),
					g.selectLevel.pixToScreenW(bW), Align.center, false);

			// Small star icon on the left of the rate button; its y and size go through
			// pixToScreenW.
			Util.drawImage(batch, g.star2, g.selectLevel.pixToScreenW(bX + 2 - a), g.selectLevel.pixToScreenW(y + bY1 + 2.51f - a),
					g.selectLevel.pixToScreenW(10 + a * 1.5f), g.selectLevel.pixToScreenW(10 + a * 1.5f), 0, 0, 50, 100);

			// BUTTON REDDIT
			a = 0;
			if (redditPressed) a = 1;

			Util.drawImage(batch, g.buttons2, g.selectLevel.pixToScreenW(bX - a), g.selectLevel.pixToScreenH(y + bY2 - a),
					g.selectLevel.pixToScreenW(bW + a * 2), g.selectLevel.pixToScreenH(bH + a * 2), 0, 0, 100, 50);

			Util.setTextSize(g.font, g.selectLevel.pixToScreenW(7));
			if (redditPressed) Util.setTextSize(g.font, g.selectLevel.pixToScreenW(7.5f));
			g.font.draw(batch, "Reddit", g.selectLevel.pixToScreenW(bX), g.selectLevel.pixToScreenH(y + bY2 + 5),
					g.selectLevel.pixToScreenW(bW), Align.center, false);
		}
	}

	@Override
	public void touch(int x, int y)
	{
		super.touch(x, y);

		int x2 = g.selectLevel.screenToPix(x);
		int y2 = g.selectLevel.screenToPix(y);

		int i = (g.selectLevel.screenToPix(Gdx.graphics.getHeight()) - h) / 2;

		// The two bands, 20 to 36 and 39 to 55 below the panel top, do not overlap, so a press
		// marks at most one button.
		if (x2 >= bX && x2 <= bX + bW)
		{
			if (y2 >= bY1 + i && y2 <= bY1 + i + bH)
				ratePressed = true;
			else if (y2 >= bY2 + i && y2 <= bY2 + i + bH)
				redditPressed = true;
		}
	}

	@Override
	public void endeTouch(int x, int y)
	{
		super.endeTouch(x, y);

		int x2 = g.selectLevel.screenToPix(x);
		int y2 = g.selectLevel.screenToPix(y);

		int i = (g.selectLevel.screenToPix(Gdx.graphics.getHeight()) - h) / 2;

		// The page opens only if the same button was pressed in touch and released here.
		if (x2 >= bX && x2 <= bX + bW)
		{
			if (y2 >= bY1 + i && y2 <= bY1 + i + bH)
			{
				if (ratePressed)
				{
					g.sg.openGooglePlayPage();
				}
			}
			else if (y2 >= bY2 + i && y2 <= bY2 + i + bH)
			{
				if (redditPressed)
				{
					g.sg.openRedditPage();
				}
			}
		}

		// Cleared after every release so the next gesture starts fresh.
		ratePressed = false;
		redditPressed = false;
	}
}
