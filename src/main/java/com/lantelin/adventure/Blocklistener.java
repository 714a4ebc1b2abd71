/*
 * Animates coin and question-block tiles by rewriting them directly in the level data. Each update
 * moves one shared coin frame back and forth between COIN_START and COIN_END. It also cycles the
 * question-block frame from QUESTION_BLOCK_START to QUESTION_BLOCK_END, then sets every matching
 * tile in a screen-sized window around (x, y) to the current frame. Both steps happen only when
 * wartenCoin is 0, and wartenCoin then reloads to 4, so updates occur once every five calls.
 */
package com.lantelin.adventure;

import com.badlogic.gdx.Gdx;

public class Blocklistener {	
	
	public short coinAnimation = Blocks.COIN_START;
	short questionBlockAnimation = Blocks.QUESTION_BLOCK_START;
	boolean coin;
	
	int wartenCoin = 0;
	
	public void tick(int x, int y, LevelData d, GameView g) {
		// The window is one screen of blocks plus a margin: rows from -yblocke/2 to yblocke/2+1
		// and columns from -xblocke/2 to xblocke/2-1, clipped to the world bounds.
		int yblocke = Gdx.graphics.getHeight() / g.level.DrawBlockgrosse + 5;
		int xblocke = Gdx.graphics.getWidth() / g.level.DrawBlockgrosse + 12;
		int cmin= Blocks.COIN_START;
		int cmax= Blocks.COIN_END;
		if(wartenCoin == 0) {
			if(coin) {
				coinAnimation ++;
				// The end frames appear twice: 45 is clamped back to 44 and the direction
				// reverses, and the same happens at 41.
				if(coinAnimation > cmax) {
					coinAnimation = (short) cmax;
					coin = false;
				}
			} else {
				coinAnimation --;
				if(coinAnimation < cmin) {
					coinAnimation = (short) cmin;
					coin = true;
				}
			}
			questionBlockAnimation ++;
			if(questionBlockAnimation > Blocks.QUESTION_BLOCK_END)
				questionBlockAnimation = Blocks.QUESTION_BLOCK_START;
		}
		
		if(wartenCoin == 0) {
			for (int i = - yblocke/2; i < yblocke/2+2; i++) {
				for (int j = -xblocke/2; j < xblocke/2; j++) {
					if ((x + j >= 0 && x+ j < d.getWorldWidth()) && (y + i >= 0 && y + i < d.getWorldHeight())) {
						if ((d.getBlock(x + j, y + i) >= Blocks.COIN_START
								&& d.getBlock(x + j, y + i) <= Blocks.COIN_END)) {
							d.setBlock(x + j, y + i, coinAnimation);
						}					
						// The question range (35 to 40) and the coin range (41 to 44) do not
						// overlap, so a tile just set to a coin frame is never matched here.
						if(d.getBlock(x+j, y+i) >= Blocks.QUESTION_BLOCK_START && d.getBlock(x+j, y+i) <= Blocks.QUESTION_BLOCK_END) {
							d.setBlock(x+j, y+i, questionBlockAnimation);
						}
					}
				}
			}
		}
		if(wartenCoin == 0) {
			wartenCoin = 4;
		} else {
			wartenCoin --;
		}
	}	
}
