/*
 * Draws the options screen: a gray background, a header bar with the title, a back icon, and music
 * and sound toggles. A release on a toggle flips the matching GameView flag. draw assigns the
 * button rectangles on each frame, and the touch handlers use them afterwards. Each toggle picks
 * one of two icon cells from the current flag, so the picture follows gameView.music and
 * gameView.sounds without keeping state here.
 */
package com.lantelin.adventure;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.lantelin.adventure.extra.Button;

public class Options {

	Button back = new Button();
	Button music = new Button();
	Button sound = new Button();
	Button alpha = new Button();

	public Options(){
		music.isSwitch = true;
		sound.isSwitch = true;
		alpha.isSwitch = true;
	}
	public void draw(SpriteBatch batch, GameView gameView){

		Util.fillRect(batch, gameView.colors, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), Util.color_gray, 2);

		// Scales the b2 region to the full screen width while keeping its aspect ratio. For a 160
		// by 20 region at W = 1080, TOP_MENU_H = 20 * 1080 / 160 = 135, and the title text is 60%
		// of that (81).
		int TOP_MENU_H = gameView.b2.getRegionHeight() * Gdx.graphics.getWidth() / gameView.b2.getRegionWidth();

		Util.drawImage(gameView.b2, batch, 0, 0, Gdx.graphics.getWidth(), TOP_MENU_H, 0, 0, 160, 20);

		int size = (TOP_MENU_H * 6 / 10);

		gameView.font.setColor(1, 1, 1, 1);
		Util.setTextSize(gameView.font, size);
		// An alignment of 1 centres the title across the full width.
		gameView.font.draw(batch, "Options", 0, TOP_MENU_H * 25 / 100, Gdx.graphics.getWidth(), 1, false);



		int buttonSize2 = Gdx.graphics.getWidth() * 105 / 1000;

		back.x = 0;
		back.y = 0;
		back.w = buttonSize2;
		back.h = buttonSize2;

		Util.drawImage(gameView.icons, batch, back.x, back.y, back.w, back.h, 150, 0, 30, 30, 0, back.getScale());

		int W = Gdx.graphics.getWidth(), H = Gdx.graphics.getHeight();

		// The rows lie W / 10 apart around the vertical middle of the screen.
		int Y1 = H / 2  - W * 8 / 100;
		int Y2 = H / 2  + W * 2 / 100;
		int Y3 = H / 2  + W * 12 / 100;

		// At W = 1080: bX = 702, bS = 140 and bM = 28.
		int bX = W * 65 / 100;
		int bS = W * 13 / 100;
		int bM = bS / 5;

		Util.setTextSize(gameView.font, W * 7 / 100);
		gameView.font.setColor(1, 1, 1, 1);
		gameView.font.draw(batch, "Music:", 0, Y1, Gdx.graphics.getWidth() * 2 / 3, 1, false);
		gameView.font.draw(batch, "Sound:", 0, Y2, Gdx.graphics.getWidth() * 2 / 3, 1, false);


		music.x = bX;
		// The hit rectangle is inset by bM top and bottom (height 140 - 56 = 84), while the image
		// is drawn bM higher and 2 * bM taller so it still fills bS. The tappable area is
		// therefore thinner than the picture.
		music.y = Y1 - W/29 + bM;
		music.w = bS;
		music.h = bS - bM * 2;
		// Icon cell (120, 0) shows the off state and (120, 30) the on state.
		if (gameView.music == false){
			Util.drawImage(gameView.icons, batch, music.x, music.y - bM, music.w, music.h + bM * 2, 120, 0, 30, 30, 0, music.getScale()); 	
		}else{
			Util.drawImage(gameView.icons, batch, music.x, music.y - bM, music.w, music.h  + bM * 2, 120, 30, 30, 30, 0,  music.getScale());
		}

		sound.x = bX;
		sound.y = Y2 - W/29 + bM;
		sound.w = bS;
		sound.h = bS - bM * 2;
		if (gameView.sounds == false){
			Util.drawImage(gameView.icons, batch, sound.x, sound.y - bM, sound.w, sound.h + bM * 2, 120, 0, 30, 30, 0, sound.getScale());
		}else{
			Util.drawImage(gameView.icons, batch, sound.x, sound.y - bM, sound.w, sound.h  + bM * 2, 120, 30, 30, 30, 0,  sound.getScale());
		}

	}

	public void touch(int x, int y, GameView gameView){
		back.touchDown(x, y);
		sound.touchDown(x, y);
		music.touchDown(x, y);
		alpha.touchDown(x, y);
	}

	public void endeTouch(int x, int y, GameView gameView){

		if (back.touchUp(x, y)){
			gameView.animation.startAnimation(Animation.FADE_IN_FADE_OUT_BLACK, Animation.ACTION_GO_BACK_TO_MAIN_MENU);
			
		}

		if (sound.touchUp(x, y)){
			// Only the flag changes; the next draw shows the other icon.
			gameView.sounds = !gameView.sounds;
		}

		if (music.touchUp(x, y)){
			gameView.music = !gameView.music;
		}

		if (alpha.touchUp(x, y)){
			gameView.alphaTesting = gameView.alphaTesting ? false : true;
		}



	}

	public void drag(int x, int y, GameView gameView){

	}

}
