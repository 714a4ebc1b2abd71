/*
 * Level goal flag. It is drawn two blocks wide and five blocks tall, raised three blocks above its
 * position. It ends the level through Festlegen.fertig as soon as the player overlaps its block
 * column horizontally.
 */
package com.lantelin.adventure.entity;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.lantelin.adventure.Festlegen;
import com.lantelin.adventure.GameView;
import com.lantelin.adventure.Level;
import com.lantelin.adventure.Util;

public class Flag extends Entity {

	static TextureRegion flag;
	
	int animation = 0;
	
	public Flag(int X_Position, int Y_Position) {
		this.X_Position = X_Position;
		this.Y_Position = Y_Position;
		drawBehindBlocks = false;
	}

	@Override
	public void draw(GameView g, SpriteBatch batch) {
		int extra = 0;
		// Mountain levels draw the flag behind blocks and lower it by a fifteenth of a block.
		// drawBehindBlocks is set again every frame, so other designs restore the front layer.
		if(g.level.worlddesign == Level.DESIGN_MOUNTAINS){
			drawBehindBlocks = true;
			extra = g.level.DrawBlockgrosse / 15;
		}else{
			drawBehindBlocks = false;
		}	
		
		int drawX = (g.level.figur.figurx - g.level.tTd(g.level.figur.getXPosition() - X_Position));
		int drawY = (g.level.figur.figury - g.level.tTd(g.level.figur.getYPosition() - Y_Position)) - g.level.DrawBlockgrosse * 3 + extra;
		
		Util.drawImage(batch, flag, drawX, drawY, g.level.DrawBlockgrosse * 2, g.level.DrawBlockgrosse * 5, 0,0,100,100);
	}

	@Override
	public void tick(GameView g) {
		// Only X ranges are compared, so the player finishes the level at any height within the
		// flag's column.
		if(g.level.figur.getXPosition() + g.level.Blockgrosse > X_Position
				&& g.level.figur.getXPosition() < X_Position + g.level.Blockgrosse){
			Festlegen.fertig(g);
		}
	}

	@Override
	public boolean isVisible(GameView g) {
		// Visibility uses a six-block box, and its vertical bound is tripled. The box is larger
		// than the drawn image, so the tall flag is not culled while part of it is still on
		// screen.
		int size = g.level.DrawBlockgrosse * 6;
		
		int drawX = (g.level.figur.figurx - g.level.tTd(g.level.figur.getXPosition() - X_Position));
		int drawY = (g.level.figur.figury - g.level.tTd(g.level.figur.getYPosition() - Y_Position)) + g.level.DrawBlockgrosse - size;
		
		if(drawX + size < 0 || drawY + size*3 < 0 || drawX > Gdx.graphics.getWidth() || drawY > Gdx.graphics.getHeight()){
			return false;
		} else {
			return true;
		}	
	}
	

}
