/*
 * Draws one shop card for a character design and handles its buy or use button. The index selects
 * the title, cost and sprite row, and index 3 is a placeholder card with no button. Releasing on
 * the button selects an unlocked design or, if coins suffice, deducts the cost and unlocks it.
 * Dragging farther than a twentieth of the screen width cancels a pending press, so swiping
 * through the shop does not click. lastX and deltaX are static, so every card shares them.
 */
package com.lantelin.adventure.extra;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Align;
import com.lantelin.adventure.GameView;
import com.lantelin.adventure.Util;

public class ShopBox {
	private int index;
	
	private static String[] title = {"Eugen", "Eugenia", "Justin", "Coming Soon!"};
	private static int[] cost = {0, 1000, 1000, 1000};

	public ShopBox(int index) {
		this.index = index;
		this.buy = new Button();
	}
	
	private static float lastX = -1;
	private static float deltaX = 0;
	
	Button buy;
	
	public void draw(SpriteBatch batch, GameView g, int x, int y, int w, int h) {
		g.font.setColor(1, 1, 1, 1);
		
		int wB, hB;
    	Util.drawImage(batch, g.shopbox, x, y, w, h);
    	
    	Util.setTextSize(g.font, w * 14 / 100);
    	g.font.draw(batch, title[index], x, y + h * 6 / 100, w, Align.center, false);
    	
    	wB = w * 35 / 100;
    	int xB = x + w / 2 - wB / 2;
    	int yB = y + h * 22 / 100;
    	hB = wB * 2;
    	
    	// Each design occupies a 32-pixel-high row in the figure texture, selected by index.
    	Util.drawImage(g.figuren, batch, xB, yB, wB, hB, 0, index * 32, 16, 32);
    
    	if (index == 3) {
    		Util.setTextSize(g.font, w * 25 / 100);
    		g.font.draw(batch, "???", x, y + h * 45 / 100, w, Align.center, false);
    	}

    	buy.w = w * 57 / 100;
    	buy.x = x + w / 2 - buy.w / 2;
    	buy.y = y + h * 75 / 100;
    	buy.h = h * 18 / 100;
    	
    	if (index != 3) {
    		// The design currently in use shows "In Use" instead of a button.
    		if (index != g.level.figur.getFigurDesign()) {
    			
    			Util.drawImage(g.buttons, batch, buy.x, buy.y, buy.w, buy.h, 0, 12 * 2, 29, 12, 0, buy.getScale());
    			if (g.shop.isUnlocked(index)) {
    				Util.setTextSize(g.font, w * 12 *  buy.getScale() / 100);
    				g.font.draw(batch, "Use", x, y + h * 805 / 1000, w, Align.center, false);
    			} else {
    				
    				// The price turns red when the player cannot afford it.
    				if (g.aktuelleCoins < cost[index]) {
    					g.font.setColor(1, 0.3f, 0.3f, 1);
    				}
    				
    				Util.setTextSize(g.font, w * 12 * buy.getScale() / 100);
    				g.font.draw(batch, cost[index] + "  ", x, y + h * 805 / 1000, w, Align.center, false);
    			
    				
    				int minus = buy.h * 20 / 100;
					// The coin icon's x offset follows the button scale so the icon stays beside
					// the growing price text.
					int x2 = buy.x + buy.w * 50 / 100  +  (int) (buy.w*10/100 * buy.scale);
					int y2 = buy.y + minus - minus / 5;
					int s2 = buy.h - minus * 2;
			
    				Util.drawImage(g.blocks0, batch, x2, y2, s2, s2, 128, 16, 16, 16);
    			}
    		} else {
				Util.setTextSize(g.font, w * 12 / 100);
				g.font.draw(batch, "In Use", x, y + h * 805 / 1000, w, Align.center, false);
			}
    	}
	
	}
	
	public void touch(GameView g, boolean down, float X, float Y) {
		lastX = X;
		// Every touch restarts drag tracking from this point.
		deltaX = 0;
	
		if (down) {
			buy.touchDown((int)X, (int)Y);
		} else {
			if (buy.touchUp((int)X, (int)Y)) {
				if (g.shop.isUnlocked(index)) {
					g.level.figur.setFigurDesign(index);
				} else {
					// Only indices 0 to 2 can be bought, and the cost check keeps coins from going
					// negative.
					if (index <= 2) {
						if (g.aktuelleCoins >= cost[index]) {
							g.aktuelleCoins -= cost[index];
							g.shop.buy(index);
						}
					}
				}
			}
		}
	}
	
	public void drag(GameView g, float X, float Y) {
		if (lastX == -1) {
			lastX = X;
		}
		
		deltaX += Math.abs(lastX - X);
		lastX = X;
		
		
		if (deltaX > Gdx.graphics.getWidth() / 20) {
			// The result is ignored; the call only clears the pending press.
			buy.touchUp(0, 0);
		}
	}
}
