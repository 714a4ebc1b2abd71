/*
 * Base popup: draws a darkening backdrop that fades in, a panel that slides down, overshoots and
 * springs back, a title, and an optional close button. Positions are in virtual pixel units
 * converted through g.selectLevel. touch records which target was pressed, and endeTouch acts only
 * when the release lands on that same target, then clears every press flag. Subclasses call the
 * super methods first and add their own buttons on the same press/release pattern.
 */
package com.lantelin.adventure.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Align;
import com.lantelin.adventure.GameView;
import com.lantelin.adventure.Util;

public class Dialog
{
	String title;

	protected int y = 0;        //Vertikal verschoben
	/**
	 * Panel height in virtual units, used to centre the panel vertically.
	 */
	protected int h = 64;       //Höhe der größe

	// Close button x & size
	int cX = 95;
	int cS = 11;

	// ANIMATION
	int animation = 20;      // vertikaler Versatz der Einblendung

	/**
	 * Frames since opening. The full animation takes 9 ticks, so the backdrop alpha 0.6*t/10
	 * settles at 0.54.
	 */
	int animationTime = 0;     //Zeit einblenden Voranimation
	int aStatus = 0;      // status : 0 = start, 1 = zurückfedern

	private boolean closePressed = false;
	private boolean outsidePressed = false;
	protected boolean closeable = true;

	boolean isOpen = false;

	protected GameView g;

	public Dialog(GameView g, String title)
	{
		this.g = g;
		this.title = title;
	}

	public boolean isOpen()
	{
		return isOpen;
	}

	/**
	 * Does nothing while closeable is false, unlike closeByServer.
	 */
	public void close()
	{
		if (closeable)
		{
			isOpen = false;

			reset();
		}
	}

	public void closeByServer()
	{
		isOpen = false;

		reset();
	}

	/**
	 * Reopening restarts the slide and fade from the beginning.
	 */
	public void open()
	{
		isOpen = true;

		reset();
	}

	// ---------------------------------------------------------------------------------------

	public void tick()
	{
		// animation steps 20,15,...,-10 over six ticks, one tick switches aStatus to 1, then it
		// rises back to 0 in two ticks, and after that nothing changes.
		if (animation > -10 && aStatus == 0)
		{
			animation -= 5;
			animationTime++;
		}
		else if (aStatus == 0)
		{
			aStatus = 1;
			animationTime++;
		}
		else if (animation < 0)
		{
			animation += 5;
			animationTime++;
		}
	}

	public void reset()
	{
		aStatus = 0;

		animation = 20;
		animationTime = 0;
	}

	// ---------------------------------------------------------------------------------------

	public void draw(SpriteBatch batch)
	{
		if (isOpen())
		{
			tick();

			Color color = batch.getColor();
			// Alpha is restored to 1 straight after the backdrop, so the panel and text are
			// opaque.
			color.a = 0.6f * animationTime / 10f;
			batch.setColor(color);

			Util.fillRect(batch, g.colors, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), Util.color_gray, 0);

			color.a = 1;
			batch.setColor(color);

			// Popup window
			y = (g.selectLevel.screenToPix(Gdx.graphics.getHeight()) - h) / 2 + (animation / 2);    // zentriert, plus Animationsversatz
			Util.drawImage(batch, g.popup, 0, g.selectLevel.pixToScreenH(y), g.selectLevel.pixToScreenW(128), g.selectLevel.pixToScreenH(64));

			Util.setTextSize(g.font, g.selectLevel.pixToScreenW(8));
			g.font.setColor(1, 1, 1, 1);
			g.font.draw(batch, title, 0, g.selectLevel.pixToScreenH(y + 7), Gdx.graphics.getWidth(), Align.center, false);

			// CLOSE BUTTON
			if (closeable)
			{
				// A pressed button is drawn one unit larger on every side.
				int a = 0;
				if (closePressed) a = 1;

				Util.drawImage(batch, g.close, g.selectLevel.pixToScreenW(cX - a), g.selectLevel.pixToScreenH(y + 4 - a),
						g.selectLevel.pixToScreenW(cS + a * 2), g.selectLevel.pixToScreenH(cS + a * 2));
			}
		}
	}

	// ---------------------------------------------------------------------------------------

	public void touch(int x, int y)
	{
		int x2 = g.selectLevel.screenToPix(x);
		int y2 = g.selectLevel.screenToPix(y);

		// Hit tests use the resting panel position, without the animation offset.
		int i = (g.selectLevel.screenToPix(Gdx.graphics.getHeight()) - h) / 2;

		if (x2 >= cX && x2 <= cX + cS)
		{
			if (y2 >= i + 4 && y2 <= i + 4 + cS)
			{
				closePressed = true;
			}
		}

		// A press left of x 20 or right of x 108 counts as outside the panel.
		if ((x2 < 20 || x2 > 108) && closeable)
		{
			outsidePressed = true;
		}
	}

	public void endeTouch(int x, int y)
	{
		int x2 = g.selectLevel.screenToPix(x);
		int y2 = g.selectLevel.screenToPixH(y);

		int i = (g.selectLevel.screenToPix(Gdx.graphics.getHeight()) - h) / 2;

		if (x2 >= cX && x2 <= cX + cS)
		{
			if (y2 >= i + 4 && y2 <= i + 4 + cS && closePressed && closeable)
			{
				close();
			}
		}

		if ((x2 < 20 || x2 > 108) && closeable)
		{
			if (outsidePressed)
			{
				close();
			}
		}

		// Cleared after every release, so a new press is needed each time.
		closePressed = false;
		outsidePressed = false;
	}

	public void drag(int x, int y)
	{

	}


}
