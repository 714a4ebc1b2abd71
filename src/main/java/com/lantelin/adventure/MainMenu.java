/*
 * Lays out and paints the main menu, then turns finished taps into screen changes or dialogs. draw
 * recomputes every button rectangle from the current screen size on each frame before painting, so
 * touch and endeTouch hit-test against the geometry of the latest draw. A press is passed to all
 * six buttons in touch. endeTouch then asks each button whether the release completes its tap, and
 * either starts a black fade animation or opens a dialog. The static newLevelMap flag records
 * which of the two play buttons led away from the menu.
 */
package com.lantelin.adventure;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.lantelin.adventure.extra.Button;

public class MainMenu {
	private Button options = new Button();
	private Button play = new Button();
	private Button more = new Button();
	private Button feedback = new Button();
	private Button play2 = new Button();
	private Button editor = new Button();
	/**
	 * Static, so it is shared by all instances: set to true by the large play button and to false
	 * by the corner play2 button.
	 */
	public static boolean newLevelMap = true;
	
	
	public void draw(SpriteBatch batch, GameView gameView){	    
		gameView.level.background.draw(batch, gameView);
				
		// All sizes derive from the width, so the layout keeps its proportions. For example, with
		// W = 1080 and H = 1920: Xpos = 540, Xpos2 = 270, Xpos3 = 810, Ypos = 960 + 36 = 996, H1 =
		// (int)(1080 / 4.5) = 240 and H2 = 180.
		int W = Gdx.graphics.getWidth(), H = Gdx.graphics.getHeight();
		int Xpos = W / 2, Xpos2 = W / 2 - (W / 4), Xpos3 = W / 2 + (W / 4);
		int Ypos = H / 2 + W / 30, H1 = (int) ((float)W / 4.5f), H2 = W / 6; 
		
		
		// play is centred on (Xpos, Ypos), so with the numbers above x = 540 - 120 = 420; options
		// and more are centred the same way on their quarter-width columns.
		play.x = Xpos - H1 / 2;
		play.y = Ypos - H1 / 2;
		play.w = H1;
		play.h = H1;
		
		options.x = Xpos2 - H2 / 2;
		options.y = Ypos - H2 / 2;
		options.w = H2;
		options.h = H2;
		
		more.x = Xpos3 - H2 / 2;
		more.y = Ypos - H2 / 2;
		more.w = H2;
		more.h = H2;
		
		// Corner buttons are a tenth of the width (108 at W = 1080), placed at x = 0 or W -
		// buttonSize and at y = 0 or H - buttonSize.
		int buttonSize = W * 10 / 100;
		feedback.x = Gdx.graphics.getWidth() - buttonSize;
		feedback.y =  Gdx.graphics.getHeight() - buttonSize;
		feedback.w = buttonSize;
		feedback.h = buttonSize;
		
		
		play2.x = 0;
		play2.y =  Gdx.graphics.getHeight() - buttonSize;
		play2.w = buttonSize;
		play2.h = buttonSize;
		
		editor.x = Gdx.graphics.getWidth() - buttonSize;
		editor.y = 0;
		editor.w = buttonSize;
		editor.h = buttonSize;
		
		
		

		// The logo spans 95% of the width with a 150:20 aspect ratio. At W = 1080 that gives logoW
		// = 1026 and logoH = 136, centred horizontally and vertically at H / 6.
		int logoW = W * 95 / 100;
		int logoH = (logoW  * 20 / 150);
		int logoX = W / 2 - logoW / 2;
		int logoY = H / 6 - logoH / 2;
		
		// First pass draws the shadow (offset, shadow shader), second pass the actual images
		for (int i = 0; i < 2; i++){
			// The shadow pass shifts the camera by logoH / 15 (9 px when logoH is 136).
			if (i == 0){
				Util.translateCamera(logoH/15, logoH/15);
								
				batch.setShader(gameView.level.shadowShader.shadowShader);
			}else{
				// The translation and shader must be reset here, because the icons drawn after the
				// loop would otherwise be shifted and shaded like the shadow.
				Util.translateCamera(0,0);
				batch.setShader(null);
			}
			Util.drawImage(batch,gameView.logo,logoX, logoY, logoW, logoH);
			
			//Buttons:			
			Util.drawImage(gameView.button0, batch, play.x, play.y, play.w, play.h, 0, 0, 30, 30, 0, play.getScale());
			
			Util.drawImage(gameView.button0, batch, options.x, options.y, options.w, options.h, 0, 0, 30, 30, 0, options.getScale());
			
			Util.drawImage(gameView.button0, batch, more.x, more.y, more.w, more.h, 0, 0, 30, 30, 0, more.getScale());
		}
			
		//Icons:
		Util.drawImage(gameView.icons, batch, play.x, play.y, play.w, play.h, 30, 0, 30, 30, 0, play.getScale());
		
		// Icons are painted once, after the loop, so only the logo and the round backgrounds get a
		// shadow; the source rectangles pick different 30x30 cells of the icons sheet.
		Util.drawImage(gameView.icons, batch, options.x, options.y, options.w, options.h, 0, 0, 30, 30, 0, options.getScale());
		
		Util.drawImage(gameView.icons, batch, more.x, more.y, more.w, more.h, 120, 120, 30, 30, 0, more.getScale());
	
		// The corner buttons use button1 with no shadow pass, and each background is drawn before
		// its icon so the icon lies on top.
		Util.drawImage(gameView.button1, batch, feedback.x, feedback.y, feedback.w, feedback.h, 0,0 , 30, 30, 0, feedback.getScale());
		
		Util.drawImage(gameView.icons, batch, feedback.x, feedback.y, feedback.w, feedback.h, 60,120 , 30, 30, 0, feedback.getScale());
	
		Util.drawImage(gameView.button1, batch, play2.x, play2.y, play2.w, play2.h, 0,0 , 30, 30, 0, play2.getScale());
	
		Util.drawImage(gameView.icons, batch, play2.x, play2.y, play2.w, play2.h, 30, 0, 30, 30, 0, play2.getScale());
	
		Util.drawImage(gameView.button1, batch, editor.x, editor.y, editor.w, editor.h, 0,0 , 30, 30, 0, editor.getScale());
	
		Util.drawImage(gameView.icons, batch, editor.x, editor.y, editor.w, editor.h, 60, 0, 30, 30, 0, editor.getScale());
	}
	
	/**
	 * The coordinates go to all six buttons unconditionally; hit-testing is left to touchDown.
	 */
	public void touch(int x, int y, GameView gameView){
		options.touchDown(x, y);
		play.touchDown(x, y);
		more.touchDown(x, y);
		feedback.touchDown(x, y);
		play2.touchDown(x, y);
		editor.touchDown(x, y);
	}
	
	/**
	 * The checks are separate ifs rather than a chain, so touchUp runs on every button for each
	 * release.
	 */
	public void endeTouch(int x, int y, GameView gameView){
		
		if (options.touchUp(x, y)){
			gameView.animation.startChangeScreenAnimation(Animation.FADE_IN_FADE_OUT_BLACK, GameView.SCREEN_OPTIONS);			
		}
		
		if (play.touchUp(x, y)){
			// Set before the transition starts, so the value is already in place when the worlds
			// screen takes over.
			newLevelMap = true;
			gameView.animation.startChangeScreenAnimation(Animation.FADE_IN_FADE_OUT_BLACK, GameView.SCREEN_WELTEN);
		
		}
		
		if (play2.touchUp(x, y)){
			newLevelMap = false;
			// Unlike the other buttons, this uses startAnimation with an action constant instead
			// of a target screen.
			gameView.animation.startAnimation(Animation.FADE_IN_FADE_OUT_BLACK, Animation.ACTION_GO_BACK_TO_SELECTLEVEL);
		
		}
		
		
		
		if (more.touchUp(x, y)){
			gameView.animation.startChangeScreenAnimation(Animation.FADE_IN_FADE_OUT_BLACK, GameView.SCREEN_EXTRAS);
		}
		
		
		if (feedback.touchUp(x, y)){
			gameView.feedbackDialog.open();
		}
		
		if (editor.touchUp(x, y)){
			gameView.editorDialog.open();
		}
		
			
	}
	
	/**
	 * Dragging has no effect on this menu.
	 */
	public void drag(int x, int y, GameView gameView){
			
	}

}
