/*
 * Draws a column of water: a surface tile at the entity's position and body tiles running down
 * until the first qualifying block or the screen bottom. tick cycles the three-frame wave
 * animation and sets the static istInWasser flag when figur overlaps horizontally and lies below
 * the surface.
 */
package com.lantelin.adventure.entity;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.lantelin.adventure.Blocks;
import com.lantelin.adventure.Festlegen;
import com.lantelin.adventure.GameView;
import com.lantelin.adventure.Util;

public class Water extends Entity {
	final static int ID = 2;
	static TextureRegion water;

	/**
	 * Static, so any water entity that sets it makes it true for all of them.
	 */
	public static boolean istInWasser = false;

	int animation = 0;
	int maxWait = 20;
	int wait = maxWait;

	public Water(int X_Position, int Y_Position) {
		this.X_Position = X_Position;
		this.Y_Position = Y_Position;
		drawBehindBlocks = true;
	}

	@Override
	public int getID() {
		return ID;
	}

	@Override
	public void draw(GameView g, SpriteBatch batch) {
		int drawX = g.level.figur.figurx - g.level.tTd(g.level.figur.getXPosition() - X_Position);
		int drawY = g.level.figur.figury - g.level.tTd(g.level.figur.getYPosition() - Y_Position) + g.level.DrawBlockgrosse;
		
		int x = X_Position / g.level.Blockgrosse;
		int y = Y_Position / g.level.Blockgrosse;
		int anzahl = 0;
		y+=2;
		boolean breaked = false;
		// Scans down the column from two rows below the surface. It stops at a block that
		// Festlegen.check reports but that is not a tube, solid, breakable, spike, 9999 or
		// question block, and counts the rows it passes.
		for (; y < g.level.data.getWorldHeight(); y++) {
			if (Festlegen.check(x, y, g.level.data.getBlocke(), false) == true && g.level.data.getBlock(x, y) != Blocks.TUBE && g.level.data.getBlock(x, y) != Blocks.TUBE_RIGHT && g.level.data.getBlock(x, y) != Blocks.TUBE_LEFT
					&& g.level.data.getBlock(x, y) != Blocks.TUBE_TOP && g.level.data.getBlock(x, y) != Blocks.TUBE_DOWN && g.level.data.getBlock(x, y) != Blocks.BLOCK_SOLID && g.level.data.getBlock(x, y) != Blocks.BLOCK_BREAKABLE
					&& g.level.data.getBlock(x, y) != Blocks.SPIKE_B && g.level.data.getBlock(x, y) != Blocks.SPIKE_L && g.level.data.getBlock(x, y) != Blocks.SPIKE_R && g.level.data.getBlock(x, y) != Blocks.SPIKE_T
					&& g.level.data.getBlock(x, y) != 9999 && !(g.level.data.getBlock(x, y) >= Blocks.QUESTION_BLOCK_START && g.level.data.getBlock(x, y) <= Blocks.QUESTION_BLOCK_END)) {
				breaked = true;
				break;
			}
			anzahl++;
		}
		// With no stopping block in the column, the depth defaults to 100 rows.
		if (!breaked) {
			anzahl = 100;
		}
		
		if (drawX > -g.level.DrawBlockgrosse && drawX < Gdx.graphics.getWidth()) {
			int texturePosY = 0;
			if (drawY > -g.level.DrawBlockgrosse && drawY < Gdx.graphics.getHeight()) {
				Util.drawImage(water, batch, drawX, drawY, g.level.DrawBlockgrosse, g.level.DrawBlockgrosse, animation * 16, texturePosY, 16, 16);
			}

			// Texture row 16 is the body tile; row 0 was the surface.
			texturePosY = 16;
			int drawYPlus = 0;
			int i = -1;
			// Draws at most anzahl+1 body tiles below the surface, and stops early once drawY goes
			// past the screen height; tiles outside the screen are skipped.
			while (drawY <= (Gdx.graphics.getHeight()) && i < anzahl) {
				i++;
				drawYPlus += g.level.DrawBlockgrosse;
				drawY = g.level.figur.figury - g.level.tTd(g.level.figur.getYPosition() - Y_Position) + g.level.DrawBlockgrosse + drawYPlus;

				if (drawY > -g.level.DrawBlockgrosse && drawY < Gdx.graphics.getHeight()) {
					Util.drawImage(water, batch, drawX, drawY, g.level.DrawBlockgrosse, g.level.DrawBlockgrosse, animation * 16, texturePosY, 16, 16);
				}
			}

		}

	}

	@Override
	public void tick(GameView g) {
		wait--;
		if (wait <= 0) {
			wait = maxWait;
			// Frames go 0, 1, 2 and then wrap to 0, changing every maxWait (20) ticks.
			if (animation >= 2) {
				animation = -1;
			}
			animation++;
		}

		collision(g);
	}

	private void collision(GameView g) {

		if (X_Position + g.level.Blockgrosse > g.level.figur.getXPosition() && X_Position < g.level.figur.getXPosition() + g.level.Blockgrosse) {
			// Requires horizontal overlap within one block and figur's Y greater than the water's
			// Y.
			if (Y_Position < g.level.figur.getYPosition()) {
				istInWasser = true;
			}
		}
	}

	@Override
	public boolean isVisible(GameView g) {
		return true;
	}

}
