/*
 * Maps a numbered editor palette entry to one of the game's block ids and draws its preview tile
 * from the shared block sheet. Ids 1 to 7 each have both a game id and a tile. getGameId returns 0
 * for ids at or past the table length, and drawBlockVorschau draws nothing for ids outside 1 to 7.
 */
package com.lantelin.adventure.leveleditor;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.lantelin.adventure.Blocks;
import com.lantelin.adventure.GameView;
import com.lantelin.adventure.Util;

public class EditorBlock {
	
	public static int BLOCK_GRASS=1;
	public static int BLOCK_SOLID=2;
	public static int BLOCK_BREAKABLE=3;
	public static int BLOCK_QUESTION=4;
	public static int BLOCK_COIN=5;
	public static int BLOCK_GEGNER=6;
	public static int BLOCK_TRAMPOLIN=7;

	/**
	 * The game's block id of each editor block: the tile that drawBlockVorschau draws.
	 */
	private static final short[] GAME_IDS = {Blocks.AIR, Blocks.GRASS_TOP, Blocks.BLOCK_SOLID, Blocks.BLOCK_BREAKABLE,
			Blocks.QUESTION_BLOCK_START, Blocks.COIN_START, Blocks.SPAWN_GEGNER1_LEFT, Blocks.SPAWN_TRAMPOLIN};

	private int id = 0;

	public EditorBlock(int id) {
		this.id = id;
	}

	/**
	 * Example: id 3 returns GAME_IDS[3], which is Blocks.BLOCK_BREAKABLE. MenuBar creates ids up
	 * to 35, and any id of 8 or more returns 0.
	 */
	public short getGameId() {
		return id < GAME_IDS.length ? GAME_IDS[id] : 0;
	}

	public void drawBlockVorschau(GameView g, SpriteBatch batch, int x, int y, int w, int h) {
		TextureRegion blocks = g.blocks0;
		// The sheet is treated as 32 tiles wide, so pixelsize is one tile's edge in texture
		// pixels. Each branch picks its tile by column and row multiples of that size; for
		// example, the coin tile is at column 8, row 1.
		int pixelsize = blocks.getRegionWidth() / 32;
		if (id == BLOCK_GRASS)
			Util.drawImage(blocks, batch, x, y, w, h, pixelsize*2, pixelsize*0, pixelsize, pixelsize);
		else if (id == BLOCK_SOLID)
			Util.drawImage(blocks, batch, x, y, w, h, pixelsize*1, pixelsize*1, pixelsize, pixelsize);
		else if (id == BLOCK_BREAKABLE)
			Util.drawImage(blocks, batch, x, y, w, h, pixelsize*0, pixelsize*1, pixelsize, pixelsize);
		else if (id == BLOCK_QUESTION)
			Util.drawImage(blocks, batch, x, y, w, h, pixelsize*2, pixelsize*1, pixelsize, pixelsize);
		else if (id == BLOCK_COIN)
			Util.drawImage(blocks, batch, x, y, w, h, pixelsize*8, pixelsize*1, pixelsize, pixelsize);
		else if (id == BLOCK_GEGNER)
			Util.drawImage(blocks, batch, x, y, w, h, pixelsize*1, pixelsize*2, pixelsize, pixelsize);
		else if (id == BLOCK_TRAMPOLIN)
			Util.drawImage(blocks, batch, x, y, w, h, pixelsize*16, pixelsize*2, pixelsize, pixelsize);
	}
}
