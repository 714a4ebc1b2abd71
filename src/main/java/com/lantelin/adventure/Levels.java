/*
 * Draws and handles one world's level select screen: a top bar with the world number, a back
 * button, and ten level buttons in two rows of five, each showing its number and three stars when
 * unlocked or an icon when locked. Unlocking and stars are read from gameView.welten.allLevels,
 * where level i opens once level i - 1 has levelGeschafft == 1. touch arms buttons and endeTouch
 * fires them, either fading back to the world screen or storing the level index and starting the
 * load animation; loadLevelWithAnimation then hands world and level to gameView.level.
 */
package com.lantelin.adventure;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.lantelin.adventure.extra.Button;

public class Levels {
	private int worldNumber, levelNumber;

	/**
	 * Index i is level i + 1 as labelled on screen; all button positions are recomputed on every
	 * draw.
	 */
	private Button back = new Button(), buttons[] = new Button[10];

	public Levels() {
		for (int i = 0; i < 10; i++) {
			buttons[i] = new Button();
		}
	}

	/**
	 * Level 0 is always open. worldNumber is 1-based, so setWorldNumber must have set it to at
	 * least 1 before draw or touch index allLevels with worldNumber - 1.
	 */
	public boolean isUnlocked(int level, GameView gameView) {
		return (level == 0 ? true : gameView.welten.allLevels[worldNumber - 1][level - 1].levelGeschafft == 1);
	}

	public void setWorldNumber(int worldNumber) {
		this.worldNumber = worldNumber;
	}

	public void draw(SpriteBatch s, GameView gameView) {
		Util.fillRect(s, gameView.colors, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), Util.color_gray, 2);

		// Bar height keeps the b2 region's aspect ratio at full screen width; e.g. a 160×20 region
		// on a 1600 pixel wide screen gives 200.
		int TOP_MENU_H = gameView.b2.getRegionHeight() * Gdx.graphics.getWidth() / gameView.b2.getRegionWidth();

		Util.drawImage(gameView.b2, s, 0, 0, Gdx.graphics.getWidth(), TOP_MENU_H, 0, 0, 160, 20);

		int size = TOP_MENU_H * 6 / 10;
		gameView.font.setColor(1, 1, 1, 1f);
		Util.setTextSize(gameView.font, size);
		// Target width is the whole screen with alignment 1, libGDX Align.center, so the title is
		// centred; its size is 60% of the bar.
		gameView.font.draw(s, "World " + (worldNumber), 0, (TOP_MENU_H * 25) / 100, Gdx.graphics.getWidth(), 1, false);

		int buttonSize2 = Gdx.graphics.getWidth() * 105 / 1000;
		back.x = 0;
		back.y = 0;
		back.w = buttonSize2;
		back.h = buttonSize2;

		Util.drawImage(gameView.icons, s, back.x, back.y, back.w, back.h, 150, 0, 30, 30, 0f, back.getScale());

		// Level auswahl positionieren.
		if ((float)Gdx.graphics.getWidth() / Gdx.graphics.getHeight() > 1.85) {
			int space = Gdx.graphics.getWidth() * 4 / 100;
			for (int i = 0; i < 5; i++) {
				buttons[i].w = Gdx.graphics.getWidth() * 12 / 100;
				buttons[i].h = buttons[i].w;
				// Five buttons and four gaps span 5w + 4·space, so the first starts 2.5w + 2·space
				// left of centre; e.g. 2000×1000 gives w 240, space 80, x from 240 to 1520,
				// leaving 240 on each side.
				buttons[i].x = Gdx.graphics.getWidth() / 2 - buttons[i].w * 2
						- buttons[i].w / 2 - space * 2 + (buttons[i].w + space)
						* i;
				// TOP_MENU_H/2 + height/2 is the middle of the area below the bar; the top row
				// ends 1.5·space before it and the bottom row starts space/2 after it, leaving
				// 2·space between rows.
				buttons[i].y = TOP_MENU_H / 2 + Gdx.graphics.getHeight() / 2
						- buttons[i].w - space - space / 2;
			}
			for (int i = 5; i < 10; i++) {
				buttons[i].w = Gdx.graphics.getWidth() * 12 / 100;
				buttons[i].h = buttons[i].w;
				buttons[i].x = Gdx.graphics.getWidth() / 2 - buttons[i].w * 2
						- buttons[i].w / 2 - space * 2 + (i - 5)
						* (buttons[i].w + space);
				buttons[i].y = TOP_MENU_H / 2 + Gdx.graphics.getHeight() / 2
						+ space / 2;
			}
		} else {
			int space = Gdx.graphics.getWidth() * 4 / 100;
			for (int i = 0; i < 5; i++) {
				buttons[i].w = Gdx.graphics.getWidth() * 14 / 100;
				buttons[i].h = buttons[i].w;
				buttons[i].x = Gdx.graphics.getWidth() / 2 - buttons[i].w * 2
						- buttons[i].w / 2 - space * 2 + (buttons[i].w + space)
						* i;
				buttons[i].y = TOP_MENU_H / 2 + Gdx.graphics.getHeight() / 2
						- buttons[i].w - space - space / 2;
			}
			for (int i = 5; i < 10; i++) {
				buttons[i].w = Gdx.graphics.getWidth() * 14 / 100;
				buttons[i].h = buttons[i].w;
				buttons[i].x = Gdx.graphics.getWidth() / 2 - buttons[i].w * 2
						- buttons[i].w / 2 - space * 2 + (i - 5)
						* (buttons[i].w + space);
				buttons[i].y = TOP_MENU_H / 2 + Gdx.graphics.getHeight() / 2
						+ space / 2;
			}
		}
		for (int i = 0; i < 10; i++) {
			if (isUnlocked(i, gameView)) {
				Util.drawImage(gameView.button1, s, buttons[i].x, buttons[i].y, buttons[i].w, buttons[i].h, 0, 0, 30, 30, 0f, buttons[i].getScale());
				gameView.font.setColor(1, 1, 1, 1);
				// Label size is half the button width, scaled with the press scale like the button
				// image.
				Util.setTextSize(gameView.font, buttons[i].w * 50 * buttons[i].getScale() / 100f);
				gameView.font.draw(s, "" + (i + 1), buttons[i].x, buttons[i].y + buttons[i].h * 35 / 100, buttons[i].w, 1, false);
				boolean stern1;
				boolean stern2;
				boolean stern3;
				if (gameView.welten.allLevels[worldNumber - 1][i].star1 == 1) {
					stern1 = true;
				} else {
					stern1 = false;
				}
				if (gameView.welten.allLevels[worldNumber - 1][i].star2 == 1) {
					stern2 = true;
				} else {
					stern2 = false;
				}
				if (gameView.welten.allLevels[worldNumber - 1][i].star3 == 1) {
					stern3 = true;
				} else {
					stern3 = false;
				}
				// Three stars a quarter button wide sit at the button's y + h edge, centred and
				// w/3 apart.
				int sternY = buttons[i].y + buttons[i].h;
				int sternS = buttons[i].w / 4;
				int sternX1 = buttons[i].x + buttons[i].w / 2 - sternS / 2 - buttons[i].w / 3;
				int sternX2 = buttons[i].x + buttons[i].w / 2 - sternS / 2;
				int sternX3 = buttons[i].x + buttons[i].w / 2 - sternS / 2 + buttons[i].w / 3;
				// A collected star shifts the image range from 50–100 to 0–50.
				int sternGeholt = 0;
				if (stern1) {
					sternGeholt = -50;
				}
				Util.drawImage(s, gameView.star2, sternX1, sternY, sternS, sternS, 50 + sternGeholt, 0, 100 + sternGeholt, 100);
				sternGeholt = 0;
				if (stern2) {
					sternGeholt = -50;
				}
				Util.drawImage(s, gameView.star2, sternX2, sternY, sternS, sternS, 50 + sternGeholt, 0, 100 + sternGeholt, 100);
				sternGeholt = 0;
				if (stern3) {
					sternGeholt = -50;
				}
				Util.drawImage(s, gameView.star2, sternX3, sternY, sternS, sternS, 50 + sternGeholt, 0, 100 + sternGeholt, 100);
			} else {
				Util.drawImage(gameView.button1, s, buttons[i].x, buttons[i].y, buttons[i].w, buttons[i].h, 0, 0, 30, 30, 0f, buttons[i].getScale());
				
				// The icon covers the middle half of the button, in place of number and stars.
				Util.drawIcon(s, gameView, buttons[i].x + buttons[i].w / 4, buttons[i].y + buttons[i].w / 4, buttons[i].w - buttons[i].w / 2, buttons[i].h - buttons[i].w / 2, 3, 3);
			}
		}
	}

	/**
	 * Locked buttons are not armed here and are checked again in endeTouch.
	 */
	public void touch(int x, int y, GameView gameView) {
		back.touchDown(x, y);
		for (int i = 0; i < 10; i++) {
			if (isUnlocked(i, gameView)) {
				buttons[i].touchDown(x, y);
			}
		}
	}

	public void drag(int x, int y, GameView gameView) {

	}

	public void endeTouch(int x, int y, GameView gameView) {
		if (back.touchUp(x, y)) {
			gameView.animation.startChangeScreenAnimation(Animation.FADE_IN_FADE_OUT_BLACK,
					GameView.SCREEN_WELTEN);
		}

		for (int i = 0; i < 10; i++) {
			if (isUnlocked(i, gameView) && buttons[i].touchUp(x, y)) {
				// The index is stored before the animation starts; loadLevelWithAnimation reads it
				// later.
				levelNumber = i;
				gameView.animation.startAnimation(Animation.FADE_IN_FADE_OUT_BLACK, Animation.ACTION_LOAD_LEVEL);
			}
		}
	}

	/**
	 * Switches to the level screen and passes the 0-based world (worldNumber - 1) and the stored
	 * 0-based level index before loading and running one tick.
	 */
	public void loadLevelWithAnimation(GameView gameView) {
		gameView.Bildschirm = GameView.SCREEN_LEVEL;
		gameView.fertig = false;
		gameView.level.world = worldNumber - 1;
		gameView.level.levelnummer = levelNumber;
		gameView.level.load(gameView);
		gameView.level.tick(gameView);
	}
}
