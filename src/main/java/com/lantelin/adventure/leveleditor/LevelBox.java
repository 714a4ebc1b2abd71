/*
 * Draws one saved level as a card with its name, a row of three stars and edit, play and delete
 * icons, and turns presses on those icons into actions. draw stores the card's rectangle, and
 * touch later hit-tests against it, so a box must be drawn before it can be pressed. A button acts
 * only when a release lands on the icon whose press flag is set. A horizontal drag of more than a
 * twentieth of the screen width clears the flags.
 */
package com.lantelin.adventure.leveleditor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Align;
import com.lantelin.adventure.Animation;
import com.lantelin.adventure.GameView;
import com.lantelin.adventure.Util;

public class LevelBox {

	private String fileName = "";
	private String levelName = "";
	private boolean editPressed = false;
	private boolean playPressed = false;
	private boolean deletePressed = false;
	private int x, y, w, h;
	/**
	 * Static, so every box shares one drag tally; lastX is -1 only before the first touch on any
	 * box.
	 */
	private static float lastX = -1, deltaX = 0;
	
	/**
	 * Divisor of the card width that sets the text size, so a larger value gives smaller text.
	 */
	private float fontTeiler = 10;

	public LevelBox(String fileName, String levelName) {
		this.fileName = fileName;
		this.levelName = levelName;
	}

	String getFileName() {
		return fileName;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	public String getLevelName() {
		return levelName;
	}
	public void setLevelName(String levelName) {
		this.levelName = levelName;
	}
	public void draw(SpriteBatch batch, GameView g, int x, int y, int w, int h) {
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
		Util.drawImage(batch, g.levelbox, x, y, w, h);
		g.font.setColor(1, 1, 1, 1);
		Util.setTextSize(g.font, w/fontTeiler);
		GlyphLayout label = g.font.draw(batch, getLevelName(), x, y+w/15+(fontTeiler*w)/1000f, w, Align.center, false);
		// The fit settles over several frames in 10 percent steps. Example: with w = 300 and a
		// divisor of 10, the text size is 30; a name 250 wide is at least 240, so the divisor
		// becomes 11. It only grows the text again when the name is at most 60 percent of the
		// width and the divisor is above 11.
		if (label.width >= w*0.8f) fontTeiler *= 1.1f;
		else if (fontTeiler > 11 && label.width <= w*0.6f) fontTeiler *= 0.9f;

		int sY;
		int sS;
		int sX1, sX2, sX3;
		// The stars are 20 percent of the card height and are centred on the quarter points of the
		// width. Example: with x = 0, w = 400 and h = 200, sS = 40 and the stars start at 80, 180
		// and 280.
		sY = y + h*30/100;//bestimmt abstand zur Y-Achse
		sS = h*20/100;
		sX1 = w*1/4-sS/2+x;
		sX2 = w*2/4-sS/2+x;
		sX3 = w*3/4-sS/2+x;
		Util.drawImage(batch, g.star2, sX1, sY, sS, sS, 50, 0, 100, 100);
		Util.drawImage(batch, g.star2, sX2, sY, sS, sS, 50, 0, 100, 100);
		Util.drawImage(batch, g.star2, sX3, sY, sS, sS, 50, 0, 100, 100);

		// The icon row sits at 64 percent of the height, and each icon is 30 percent of the
		// height. touch repeats these formulas, so the two must stay in step.
		sY = y + h*64/100;
		sS = h*30/100;
		sX1 = w*1/4-sS/2+x;
		sX2 = w*2/4-sS/2+x;
		sX3 = w*3/4-sS/2+x;
		int animation;
		// A pressed icon grows by w/30 on every side, keeping its centre.
		if (editPressed) animation = w/30;
		else animation = 0;
		Util.drawIcon(batch, g, sX1-animation, sY-animation, sS+animation*2, sS+animation*2, 2, 0);
		if (playPressed) animation = w/30;
		else animation = 0;
		Util.drawIcon(batch, g, sX2-animation, sY-animation, sS+animation*2, sS+animation*2, 1, 0);
		if (deletePressed) animation = w/30;
		else animation = 0;
		Util.drawIcon(batch, g, sX3-animation, sY-animation, sS+animation*2, sS+animation*2, 4, 3);
	}

	/**
	 * down is true for a press and false for a release. Resetting lastX and deltaX here starts a
	 * new drag tally for every touch.
	 */
	public void touch(GameView g, boolean down, float X, float Y) {
		lastX = X;
		deltaX = 0;
		int sY, sS;
		int sX1, sX2, sX3;
		sY = y + h*64/100;
		sS = h*30/100;
		sX1 = w*1/4-sS/2+x;
		sX2 = w*2/4-sS/2+x;
		sX3 = w*3/4-sS/2+x;
		if (Y >= sY && Y <= sY+sS) {
			if (X >= sX1 && X <= sX1+sS) {//Edit Button
				if (down) editPressed = true;
				else if (editPressed) {
					// Loads the level's blocks into the editor before the fade starts.
					g.levelEditor.savedLevels.editLevel.prepareEditor(this);
					g.animation.startAnimation(Animation.FADE_IN_FADE_OUT_BLACK, Animation.ACTION_OPEN_EDITOR);
				}
			} else if (X >= sX2 && X <= sX2+sS) {//Play Button
				if (down) playPressed = true;
				else if (playPressed) {
					// playLevel treats a null load as an empty level.
					g.levelEditor.savedLevels.editLevel.playLevel(g.sg.load(fileName));
				}
			} else if (X >= sX3 && X <= sX3+sS) {//Delete Button
				if (down) deletePressed = true;
				else if (deletePressed) {
					g.levelEditor.savedLevels.deleteLevel.openDialog(this);
				}
			}
		}
		// Any release clears all three flags, even one that lands off the card.
		if (!down) {
			editPressed = false;
			playPressed = false;
			deletePressed = false;
		}
	}
	public void drag(GameView g, float X, float Y) {
		if (lastX == -1) lastX = X;
		deltaX += Math.abs(lastX - X);
		lastX = X;
		// Example: on a 1080-wide screen the threshold is 54 pixels.
		if (deltaX > Gdx.graphics.getWidth()/20) {
			editPressed = false;
			playPressed = false;
			deletePressed = false; 
		}
	}

}
