/*
 * Animates reward gems bursting out from one point and flying into a gem counter, while the
 * counter shows the total minus the gems still in flight. start sets state 1, and each tick
 * advances a small state machine. State 1 spreads the gems on a growing circle, state 2
 * accelerates them toward the counter and hides each one as it arrives, and state 3 waits a fixed
 * number of ticks before returning to 0, which means inactive. In state 2, tick steers toward the
 * counter position that draw computes, so draw must have run at least once before then.
 */
package com.lantelin.adventure.extra;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Align;
import com.lantelin.adventure.Extras;
import com.lantelin.adventure.GameView;
import com.lantelin.adventure.Util;

public class GemAnimation {
	/**
	 * 0 means inactive, 1 is the burst, 2 is the fly-in and 3 is the final hold.
	 */
	int gemAnimationState = 0;
	private int startX = 0;
	private int startY = 0;
	private Gem[] gems;
	private int gemS = 0;
	private int anzahlGems = 0;
	final float maxWinkel = (float) Math.PI * 2;
	final int maxGemAnimation1 = 100;
	final int maxGemAnimation2 = 40;
	float gemAnimationTime = 0;
	/**
	 * Number of gems not yet arrived; draw subtracts it from the total, so the counter appears to
	 * rise as each gem lands.
	 */
	int gemsSichtbar = 0;
	
	public void start(int startX, int startY, int gemS, int anzahlGems) {		
		this.gemAnimationState = 1;
		this.startX = gemS / 2 + startX;
		this.startY = gemS / 2 + startY;
		this.gemS = gemS;  
		this.anzahlGems = anzahlGems;
		this.gems = new Gem[this.anzahlGems];
	
		for (int i = 0; i < this.anzahlGems; i++) {
			this.gems[i] = new Gem(startX, startY, gemS);
		}
	}
	
	public boolean isActive() {
		return gemAnimationState > 0;
	}
	
	private int anzeigeX, anzeigeY, anzeigeW;
	public void draw(GameView g, SpriteBatch batch) {	
		int W = Gdx.graphics.getWidth();
		// Counter layout scales with screen width: for example, width 1000 gives h=80,
		// anzeigeX=720, anzeigeY=16 and anzeigeW=260.
		int h = W * 8 / 100; 
		anzeigeX = h * 9;
		anzeigeY = W * 16 / 1000;
		anzeigeW = h * 65 / 20;
		
		Util.drawImage(batch, g.coinbar, anzeigeX, anzeigeY, anzeigeW, h);
		Util.drawImage(g.gem, batch, anzeigeX, anzeigeY + h / 20, h * 8 / 10, h * 8 / 10, Extras.gemAnimation * 16, 0, 16, 16);
		
		Util.setTextSize(g.font, h * 6 / 10);
		g.font.setColor(1, 1, 1, 1);
		
    	g.font.draw(batch, g.extras.display(g.gesamtGems - gemsSichtbar), anzeigeX + h * 70 / 100, anzeigeY + h * 25 / 100, anzeigeW - h, Align.center, false);
    	
		for (Gem gem: gems) {
			gem.draw(g, batch);
		}
	}
	
	public void tick(GameView g) {
		if (gemAnimationState == 1) {
			gemsSichtbar = anzahlGems;
			// Time grows by a tenth of itself plus 0.2 per tick, so the burst starts slowly and
			// accelerates.
			gemAnimationTime += gemAnimationTime / 10f + 0.2f;
			
			for (int gemIndex = 0; gemIndex < anzahlGems; gemIndex++) {
	    		// The radius reaches two gem sizes when the time hits maxGemAnimation1; the angles
	    		// are evenly spaced, for example 72 degrees apart for 5 gems.
	    		float radius = gems[gemIndex].s * 2 * gemAnimationTime / maxGemAnimation1;
	    		float winkel = gemIndex * maxWinkel / anzahlGems;
	    		
	    		int deltaX = (int) (Math.cos(winkel) * radius);
	    		int deltaY = (int) (Math.sin(winkel) * radius);
	    		
	    		gems[gemIndex].x = startX + deltaX;
	    		gems[gemIndex].y = startY + deltaY;
			}
			
			if (gemAnimationTime > maxGemAnimation1) {
				gemAnimationTime = 0;
				gemAnimationState++;
			}
		} else if (gemAnimationState == 2) {	
			for (int gemIndex = 0; gemIndex < anzahlGems; gemIndex++) {
				// Later gems get slightly less acceleration, so they arrive staggered: with 5
				// gems, index 0 gets 30/50/500=0.0012 and index 4 gets 30/54/500≈0.00111.
				float acceleration = (float) (anzahlGems * 6) / (anzahlGems * 10 + gemIndex) / 500;
				gems[gemIndex].v += acceleration;	
				gems[gemIndex].moveTo(anzeigeX + anzeigeW / 5, anzeigeY - anzeigeW / 20);
				
				// Once a gem passes this height near the counter it is hidden and no longer
				// counted as in flight.
				if (gems[gemIndex].y < anzeigeY + anzeigeW / 7) {
					gems[gemIndex].sichtbar = false;
				}			
			}
			
			gemsSichtbar = 0;
			for (Gem gem: this.gems) {
				if (gem.sichtbar) {
					gemsSichtbar++;
				}
			}
			if (gemsSichtbar == 0) {
				gemAnimationState++;
			}
		} else if (gemAnimationState == 3) {	
			gemAnimationTime += 1;
			if (gemAnimationTime > maxGemAnimation2) {
				gemAnimationTime = 0;
				gemAnimationState = 0;
			}
		}
	}
	
	private class Gem {
		int  x, y, s;
		float v = 0;
		boolean sichtbar = true;
		
		
		public Gem(int x, int y, int s) {
			this.x = x;
			this.y = y;
			this.s = s;
		}
		
		public void draw(GameView g, SpriteBatch batch) {
			if (this.sichtbar) {
				Util.drawImage(g.gem, batch, this.x - s / 2, this.y - s / 2, s, s, Extras.gemAnimation * 16, 0, 16, 16);
			}
		}
		
		public void moveTo(int targetX, int targetY) {
			int deltaX = targetX - x;
			int deltaY = targetY - y;
			
			// The slope is forced non-positive, so with v at or above zero y never increases,
			// while xfaktor moves x toward the target's side; the int casts mean a gem does not
			// move until v*s reaches 1.
			float faktor = (float)deltaY / deltaX;
			if (faktor > 0) {
				faktor *= -1;
			}
			
			float xfaktor = 1f;
			if (deltaX < 0) {
				xfaktor = -1;
			}
			
			this.x += (int)(v * xfaktor * speed * s);
			this.y += (int)(v * faktor * speed * s);
		}
		
		final float speed = 1f;
	}
	
}
