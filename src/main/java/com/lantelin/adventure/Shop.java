/*
 * Runs the shop screen: a gray page with a title bar, a back button, a coin counter and four
 * ShopBox panels in a row that scrolls horizontally. draw first advances the scroll physics
 * through tick, so every drawn frame also moves the scroll. Touch, drag and release events go to
 * the back button and are forwarded to every box; the back button returns to the extras screen.
 * buy and isUnlocked keep purchase flags for indexes 1 and 2.
 */
package com.lantelin.adventure;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.lantelin.adventure.extra.Button;
import com.lantelin.adventure.extra.ShopBox;

public class Shop{

	int boxW;
	/**
	 * Horizontal scroll offset in pixels; after release, tick pulls it back into the range from
	 * its lower bound up to 0.
	 */
	private int scrollXpos=0;
	private float dragSpeed = 0;
	private float lastX = -1;
	int eugeniaPurchased = 0;
	int justinPurchased = 0;
	
	ShopBox[] shopBox = new ShopBox[4];

	private Button back;

	public Shop(){
		for(int i = 0; i < shopBox.length; i++){
			shopBox[i] = new ShopBox(i);
		}
		back = new Button();
	}

	public void draw(SpriteBatch batch, GameView g){
		tick();

		Util.fillRect(batch, g.colors, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), Util.color_gray, 2);

		int TOP_MENU_H=g.b2.getRegionHeight()*Gdx.graphics.getWidth()/g.b2.getRegionWidth();
		Util.drawImage(g.b2, batch, 0,0,Gdx.graphics.getWidth(),TOP_MENU_H, 0,0,160,20);//Draw the backgroundbar
		int size = TOP_MENU_H*6/10;
		g.font.setColor(1,1,1,1);
		Util.setTextSize(g.font, size);
		g.font.draw(batch, "Shop", 0, TOP_MENU_H*25/100, Gdx.graphics.getWidth(), 1, false);

		int buttonSize2 = Gdx.graphics.getWidth()*105/1000;
		back.x = 0;
		back.y = 0;
		back.w = buttonSize2;
		back.h = buttonSize2;
		Util.drawImage(g.icons, batch, back.x, back.y, back.w, back.h, 150, 0, 30, 30, 0, back.getScale());

		int h, y;

		// Screens wider than 1.85:1 scale the boxes by width/145 instead of width/128, which makes
		// them smaller.
		if((float)Gdx.graphics.getWidth() / (float)Gdx.graphics.getHeight() > 1.85){
			h = g.shopbox.getRegionHeight()*Gdx.graphics.getWidth()/145;
			boxW = g.shopbox.getRegionWidth()*Gdx.graphics.getWidth()/145;
		}else{
			h = g.shopbox.getRegionHeight()*Gdx.graphics.getWidth()/128;
			boxW = g.shopbox.getRegionWidth()*Gdx.graphics.getWidth()/128;
		}

		y=(Gdx.graphics.getHeight()-TOP_MENU_H-h)/2+TOP_MENU_H;
		for(int i = 0; i < shopBox.length; i++){
			// Each box is preceded by a gap of a sixth of its width; with boxW = 300 the boxes
			// start at 50, 400, 750 and 1100 plus the scroll offset.
			int x=scrollXpos+boxW*i+(i+1)*boxW/6;
			shopBox[i].draw(batch, g, x, y, boxW, h);
		}

		drawCoinAnzeige(g, batch);
	}

	private void drawCoinAnzeige(GameView g, SpriteBatch batch) {
		int W = Gdx.graphics.getWidth();
		int buttonSize = W*8/100;
		int w = buttonSize*65/20;
		int h = buttonSize;
		int x = buttonSize*9;
		int y = W*16/1000;
		Util.drawImage(batch, g.coinbar, x, y, w, h);
		Util.drawImage(g.blocks0, batch, x, y + h/20, h*8/10, h*8/10, 128, 16, 16, 16);
		Util.setTextSize(g.font, buttonSize*6/10);
		g.font.setColor(1,1,1,1);
		g.font.draw(batch, g.extras.display(g.aktuelleCoins), buttonSize*75/100+x, buttonSize*25/100+y, w - buttonSize, 1, false);
	}

	private void tick(){

		// The screen-height term cancels both in the check and in ab, so the scroll range is
		// (n-3)*boxW + (n-1)*boxW/6; four boxes of 300 give 450, so scrollXpos may reach -450.
		int maxX=(shopBox.length-3)*boxW+(shopBox.length-1)*boxW/6+Gdx.graphics.getHeight();
		if(maxX>Gdx.graphics.getHeight()){
			// When released past 0, the offset springs back by a fifth of the excess plus
			// width/200 each frame and is clamped at 0.
			if(scrollXpos>0 && !Gdx.input.isTouched()){
				scrollXpos -= scrollXpos/5+Gdx.graphics.getWidth()/200;
				dragSpeed = 0;
				if(scrollXpos<0){
					scrollXpos=0;
				}
			}
			int ab=-(maxX-Gdx.graphics.getHeight());
			if(scrollXpos<ab && !Gdx.input.isTouched()){
				int ac=scrollXpos-ab;
				// ac is negative here, so scrollXpos rises by a quarter of the excess plus
				// width/200 and is clamped at ab.
				scrollXpos-=ac/4-Gdx.graphics.getWidth()/200;

				if(scrollXpos>ab){
					scrollXpos=ab;
				}
			}
			dragSpeed/=1.2f;
			if(!Gdx.input.isTouched()){
				// The compound assignment truncates the float speed to whole pixels.
				scrollXpos+=dragSpeed;
			}
		}
	}

	public void touch(int x, int y, GameView g){
		lastX = x;
		back.touchDown(x,y);
		for(ShopBox s : shopBox){
			s.touch(g, true, x, y);
		}
	}

	public void endeTouch(int x, int y, GameView g){
		if(back.touchUp(x, y)){
			g.animation.startChangeScreenAnimation(Animation.FADE_IN_FADE_OUT_BLACK, GameView.SCREEN_EXTRAS);
		}
		for(ShopBox s : shopBox){
			s.touch(g, false, x, y);
		}
	}

	public void drag(int x, int y, GameView g){
		if(lastX == -1){
			lastX = x;
		}
		int TOP_MENU_H=g.b2.getRegionHeight()*Gdx.graphics.getWidth()/g.b2.getRegionWidth();
		// Drags over the title bar do not scroll the row, but they still reach the boxes.
		if(y>TOP_MENU_H){
			float deltaX=x-lastX;
			scrollXpos += deltaX;
			dragSpeed+=deltaX/2f;
		}
		for(ShopBox s : shopBox){
			s.drag(g, x, y);
		}
		lastX = x;
	}

	/**
	 * Only indexes 1 and 2 record a purchase; any other index is ignored.
	 */
	public void buy(int index){
		if(index == 1){
			eugeniaPurchased = 1;
		}else if(index == 2){
			justinPurchased = 1;
		}
	}

	/**
	 * Index 0 is always unlocked, 1 and 2 depend on their purchase flags, and every other index is
	 * locked.
	 */
	public boolean isUnlocked(int index){
		return index == 0 || (index == 1 && eugeniaPurchased == 1) || (index == 2 && justinPurchased == 1);
	}

}
