/*
 * Forwards drawing, saving and touch input to SavedLevels, and handles a back button in the
 * top-left square that is TOP_MENU_H on each side. A press in the square sets gedrueckt1 only
 * while no dialog is open. The release starts the fade back to level selection only if it also
 * falls inside the square, the flag is set, and neither a dialog nor the block editor is open.
 */
package com.lantelin.adventure.leveleditor;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.lantelin.adventure.Animation;
import com.lantelin.adventure.GameView;
import com.lantelin.adventure.SaveGame;

public class LevelEditor {
	
	boolean gedrueckt1 = false;
	public SavedLevels savedLevels;
	
	public LevelEditor(GameView g, SaveGame sg) {
		savedLevels = new SavedLevels(g, sg, this);
	}
	
	public void save(SaveGame sg) {
		savedLevels.save(sg);
	}

	public void draw(SpriteBatch batch, GameView g) {
		savedLevels.draw(batch, g);
	}

	public void touch(float X, float Y, GameView g) {
		int x = 0;
		int y = 0;
		int w = savedLevels.TOP_MENU_H;
		int h = savedLevels.TOP_MENU_H;
		// The comparisons are strict, so the square's edge pixels do not count.
		if (X>x && Y > y && X<w && Y<h && !savedLevels.dialogIsOpen()) {
			gedrueckt1 = true;
		}
		savedLevels.touch(X,Y, g);
	}

	public void endeTouch(float X, float Y, GameView g) {
		int x = 0;
		int y = 0;
		int w = savedLevels.TOP_MENU_H;
		int h = savedLevels.TOP_MENU_H;
		if (X>x && Y > y && X<w && Y<h && gedrueckt1 && !savedLevels.dialogIsOpen() && !savedLevels.editLevel.editorIsOpen()) {
			g.animation.startAnimation(Animation.FADE_IN_FADE_OUT_BLACK, Animation.ACTION_GO_BACK_TO_SELECTLEVEL);
		}
		// Cleared on every release, so each fade needs a fresh press.
		gedrueckt1 = false;
		savedLevels.endeTouch(X,Y, g);
	}
	public void drag(float X, float Y, GameView g) {
		savedLevels.drag(X,Y, g);
	}

}
