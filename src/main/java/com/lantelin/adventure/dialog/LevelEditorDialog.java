/*
 * Level-editor popup with two 26x26 virtual-unit buttons side by side at x 31 and 72, drawn from
 * neighbouring atlas cells of buttons4 with labels below them. Pressing a button enlarges it.
 * Releasing over the pressed left button starts a fade animation that carries the
 * open-level-editor action.
 */
package com.lantelin.adventure.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Align;
import com.lantelin.adventure.Animation;
import com.lantelin.adventure.GameView;
import com.lantelin.adventure.Util;

public class LevelEditorDialog extends Dialog
{
	// Buttons
	int buttonsY = 21;

	int buttonsX1 = 31;
	int buttonsSize = 26;
	int buttonsX2 = 72;

	int textY = 48;

	boolean editLevelsPressed = false;
	boolean playLevelsPressed = false;

	public LevelEditorDialog(GameView g)
	{
		super(g, "Level Editor");
	}

	@Override
	public void draw(SpriteBatch batch)
	{
		super.draw(batch);

		if (isOpen())
		{
			int a;

			// EDIT LEVEL BUTTON
			a = 0;
			// a = 1 widens the pressed button by one unit on each side.
			if (editLevelsPressed) a = 1;

			Util.drawImage(g.buttons4, batch, g.selectLevel.pixToScreenW(buttonsX1 - a), g.selectLevel.pixToScreenH(y + buttonsY - a),
					g.selectLevel.pixToScreenW(buttonsSize + a * 2), g.selectLevel.pixToScreenH(buttonsSize + a * 2), 0, 0, buttonsSize, buttonsSize);

			Util.setTextSize(g.font, g.selectLevel.pixToScreenW(4));
			g.font.setColor(1, 1, 1, 1);
			g.font.draw(batch, "My Levels", g.selectLevel.pixToScreenW(buttonsX1), g.selectLevel.pixToScreenH(y + textY), g.selectLevel.pixToScreenW(buttonsSize),
					Align.center, false);

			// PLAY LEVEL BUTTON
			a = 0;
			if (playLevelsPressed) a = 1;

			Util.drawImage(g.buttons4, batch, g.selectLevel.pixToScreenW(buttonsX2 - a), g.selectLevel.pixToScreenH(y + buttonsY - a),
					g.selectLevel.pixToScreenW(buttonsSize + a * 2), g.selectLevel.pixToScreenH(buttonsSize + a * 2), buttonsSize, 0, buttonsSize, buttonsSize);

			Util.setTextSize(g.font, g.selectLevel.pixToScreenW(4));
			g.font.setColor(1, 1, 1, 1);
			g.font.draw(batch, "Coming soon...", g.selectLevel.pixToScreenW(buttonsX2), g.selectLevel.pixToScreenH(y + textY), g.selectLevel.pixToScreenW(buttonsSize),
					Align.center, false);
		}
	}

	@Override
	public void touch(int x, int y)
	{
		super.touch(x, y);

		int x2 = g.selectLevel.screenToPix(x);
		int y2 = g.selectLevel.screenToPix(y);

		int i = (g.selectLevel.screenToPix(Gdx.graphics.getHeight()) - h) / 2;

		// BUTTON EDIT LEVEL
		if (y2 >= buttonsY + i && y2 <= buttonsY + i + buttonsSize)
		{
			if (x2 >= buttonsX1 && x2 <= buttonsX1 + buttonsSize)
			{
				editLevelsPressed = true;
			}
			else if (x2 >= buttonsX2 && x2 <= buttonsX2 + buttonsSize)
			{
			}
		}
	}

	@Override
	public void endeTouch(int x, int y)
	{
		super.endeTouch(x, y);

		int x2 = g.selectLevel.screenToPix(x);
		int y2 = g.selectLevel.screenToPix(y);

		int i = (g.selectLevel.screenToPix(Gdx.graphics.getHeight()) - h) / 2;

		// BUTTON EDIT LEVEL
		if (y2 >= buttonsY + i && y2 <= buttonsY + i + buttonsSize)
		{
			if (x2 >= buttonsX1 && x2 <= buttonsX1 + buttonsSize)
			{
				if (editLevelsPressed)
				{
					// The action is handed to the animation rather than run here, so the editor
					// opens as part of the fade.
					g.animation.startAnimation(Animation.FADE_IN_FADE_OUT_BLACK, Animation.ACTION_OPEN_LEVEL_EDITOR);
				}
			}
			else if (x2 >= buttonsX2 && x2 <= buttonsX2 + buttonsSize)
			{
				if (playLevelsPressed)
				{
				}
			}
		}

		// Both flags are cleared after every release.
		editLevelsPressed = false;
		playLevelsPressed = false;
	}
}
