/*
 * Runs a full-screen fade to black and back, and fires one screen or level change at its midpoint,
 * so the switch happens while the screen is covered. A start method records an animation type and
 * an action code and sets a frame counter. draw, called once per frame, counts the counter down
 * and sets the overlay alpha. On the first frame of the second half, draw calls action, which
 * dispatches on the code to level loading, teleporting or setting GameView.Bildschirm. A start
 * request is ignored while an animation is still running.
 */
package com.lantelin.adventure;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.lantelin.adventure.entity.Teleport;

public class Animation {
	
	/**
	 * Animation types and action codes are separate sets of values, so FADE_IN_FADE_OUT_BLACK and
	 * ACTION_LOAD_LEVEL can both be 0.
	 */
	public static final int FADE_IN_FADE_OUT_BLACK = 0;
	public static final int ACTION_LOAD_LEVEL = 0;
	public static final int ACTION_RELOAD_LEVEL = 1;
	public static final int ACTION_GO_BACK_TO_SELECTLEVEL_FROM_LEVEL = 2;
	public static final int ACTION_TELEPORT = 3;
	public static final int ACTION_OPEN_LEVEL_EDITOR = 4;
	public static final int ACTION_GO_BACK_TO_SELECTLEVEL = 5;
	public static final int ACTION_OPEN_EDITOR = 6;
	public static final int ACTION_GO_BACK_TO_LEVELS_FROM_EDITOR = 7;
	public static final int ACTION_GO_BACK_TO_MAIN_MENU = 8;
	public static final int ACTION_GO_TO_QUESTS_SCREEN = 10;
	public static final int ACTION_CHANGE_SCREEN = 11;	

	private int aktuelleAnimation;
	private int action;
	/**
	 * Total length in frames. animationDuration counts down from it to 0, and ersterTeil stays
	 * true until the midpoint action has fired.
	 */
	private int animationDurationMax;

	private int animationDuration = 0;
	boolean ersterTeil = true;
	
	public int animationScreenID = 0;

	public boolean animationIsRunning() {
		return animationDuration > 0;
	}

	public void startAnimation(int type, int action) {
		startAnimation(type, action, 30);
	}
	
	/**
	 * animationScreenID is stored before the running check in startAnimation, so it is overwritten
	 * even when the start request is ignored.
	 */
	public void startChangeScreenAnimation(int type, int screenID) {
		animationScreenID = screenID;
		startAnimation(type, ACTION_CHANGE_SCREEN, 30);
	}
	
	/**
	 * Any type other than FADE_IN_FADE_OUT_BLACK leaves the counter at 0, so no animation runs for
	 * it.
	 */
	public void startAnimation(int type, int action, int laenge) {
		if(!animationIsRunning()) {
			aktuelleAnimation = type;
			this.action = action;
			if (type == FADE_IN_FADE_OUT_BLACK) {
				animationDuration = animationDurationMax = laenge;
				ersterTeil = true;
			}
		}
	}

	public void draw(SpriteBatch batch, GameView g) {
		if (animationIsRunning()) {
			animationDuration--;

			// The batch colour's alpha is changed only for the overlay fill and set back
			// afterwards, so later draws keep their original alpha.
			Color color = batch.getColor();
			float oldAlpha = color.a;
			if (aktuelleAnimation == FADE_IN_FADE_OUT_BLACK) {
				// Example with the default 30 frames. The first draw leaves 29, giving alpha
				// (30-29)/15 ≈ 0.07. At 15 the alpha reaches 1. At 14 the fade-in begins at 14/15
				// and the action fires. At 0 the alpha is 0 again.
				if (animationDuration >= animationDurationMax / 2) { // FADE OUT
					color.a = (animationDurationMax - animationDuration) * 1f / (animationDurationMax / 2);
				} else { // FADE IN
					color.a = animationDuration * 1f / (animationDurationMax / 2);
					if (ersterTeil) {
						action(g);
						ersterTeil = false;
					}
				}
				batch.setColor(color);
				Util.fillRect(batch, g.colors, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), Util.color_gray, 0);
			}
			color.a = oldAlpha;
			batch.setColor(color);
		}
	}

	private void action(GameView g) {
		if (action == ACTION_LOAD_LEVEL) {
			// MainMenu.newLevelMap chooses which level-selection screen performs the load.
			if(MainMenu.newLevelMap){
				g.levels.loadLevelWithAnimation(g);
			}else{
				g.selectLevel.loadLevelWithAnimation(g);
			}
		} else if (action == ACTION_RELOAD_LEVEL) {
			g.level.pause.reloadLevelWithAnimation(g);
		} else if(action == ACTION_GO_BACK_TO_SELECTLEVEL_FROM_LEVEL) {
			g.level.pause.goBackToSelectLevelWithAnimation(g);
		} else if(action == ACTION_TELEPORT) {
			Teleport.teleportWithAnimation(g);
		} else if(action == ACTION_OPEN_LEVEL_EDITOR) {
			g.Bildschirm = GameView.SCREEN_LEVEL_EDITOR;
		} else if(action == ACTION_GO_BACK_TO_SELECTLEVEL) {
			g.Bildschirm = GameView.SCREEN_SELECTLEVEL;			
		} else if(action == ACTION_OPEN_EDITOR) {
			g.levelEditor.savedLevels.editLevel.openEditor();
		} else if(action == ACTION_GO_BACK_TO_LEVELS_FROM_EDITOR) {
			g.levelEditor.savedLevels.editLevel.pause.goBack(g);
		} else if(action == ACTION_GO_BACK_TO_MAIN_MENU) {
			g.Bildschirm = GameView.SCREEN_START_MENU;
		} else if(action == ACTION_GO_TO_QUESTS_SCREEN) {
			g.Bildschirm = GameView.SCREEN_QUESTS;
			g.quests.loadQuests(g);
		} else if(action == ACTION_CHANGE_SCREEN) {
			g.Bildschirm = animationScreenID;
		}
	}
}
