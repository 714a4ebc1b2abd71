/*
 * Top bar of the block editor, with a play button at the left, a pause button at the right, and a
 * palette of seven slots between them. The slots show one row of a 7 by 5 grid of blocks. Presses
 * set a button flag or select a slot. A release on the same button either opens the editor's pause
 * dialog or plays the edited level. EditLevel reads allBlocks, selectedSlot and selectedRow to
 * choose the block that a tap places.
 */
package com.lantelin.adventure.leveleditor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.lantelin.adventure.GameView;
import com.lantelin.adventure.Util;

public class MenuBar {

	boolean pausePressed = false;
	boolean playPressed = false;
	final int anzahlSlots = 7;
	final int anzahlRows = 5;
	int selectedSlot = 0;
	int selectedRow = 0;
	EditorBlock[][] allBlocks;

	/**
	 * The grid is indexed [slot][row], and ids are numbered row by row from 1, so slot x of row y
	 * gets y*7+x+1; for example, slot 2 of row 1 is id 10. Only row 0, ids 1 to 7, has preview
	 * tiles.
	 */
	public MenuBar() {
		//blocks
		allBlocks = new EditorBlock[anzahlSlots][anzahlRows];
		for (int y=0; y<anzahlRows; y++)
			for (int x=0; x<anzahlSlots; x++)
				allBlocks[x][y] = new EditorBlock(y*anzahlSlots+x+1);
	}

	public void draw(SpriteBatch batch, GameView g) {
		Util.drawImage(g.b3, batch, 0, 0, Gdx.graphics.getWidth(), g.levelEditor.savedLevels.TOP_MENU_H, 0, 0, 128, 18);
		drawSlots(batch, g);
		// The buttons are drawn at 85 percent of the bar height and shifted bS/50 outward, while
		// touch tests a 90 percent square flush with each corner.
		int bS = g.levelEditor.savedLevels.TOP_MENU_H*85/100;
		int bX = Gdx.graphics.getWidth()-bS-bS/50;
		int bY = -bS/50;
		int animation;
		if (pausePressed) animation = Gdx.graphics.getWidth()/100;
		else animation = 0;
		Util.drawIcon(batch, g, bX-animation, bY-animation, bS+animation*2, bS+animation*2, 0, 0);
		bS = g.levelEditor.savedLevels.TOP_MENU_H*85/100;
		bX = bS/50;
		bY = -bS/50;
		if (playPressed) animation = Gdx.graphics.getWidth()/100;
		else animation = 0;
		Util.drawIcon(batch, g, bX-animation, bY-animation, bS+animation*2, bS+animation*2, 1, 0);
	}

	private void drawSlots(SpriteBatch batch, GameView g) {
		for (int i=0; i<anzahlSlots; i++) {
			int w = g.selectLevel.pixToScreenW(7.05f);
			int h = g.selectLevel.pixToScreenW(6.72f);
			int y = g.selectLevel.pixToScreenW(3.8f);
			// Slot i sits 12 units right of slot i-1, starting at 19. The highlight at 17 +
			// 12*selectedSlot is drawn 2 units left of its slot and is larger, so it frames the
			// slot.
			int x = g.selectLevel.pixToScreenW(19+12*i);
			allBlocks[i][selectedRow].drawBlockVorschau(g, batch, x, y, w, h);
		}
		int w = g.selectLevel.pixToScreenW(11);
		int h = g.selectLevel.pixToScreenW(10.45f);
		int y = g.selectLevel.pixToScreenW(1.95f);
		int x = g.selectLevel.pixToScreenW(17+selectedSlot*12);
		Util.drawImage(g.b3, batch, x, y, w, h, 0, 18, 11, 11);
	}

	public int getH(GameView g) {
		return g.levelEditor.savedLevels.TOP_MENU_H;
	}

	public void touch(GameView g, float X, float Y) {
		int bS = g.levelEditor.savedLevels.TOP_MENU_H*9/10;
		int bX = Gdx.graphics.getWidth()-bS;
		int bY = 0;
		if (X > bX && Y > bY && X < bX+bS && Y < bY+bS) {
			pausePressed = true;
		}
		bS = g.levelEditor.savedLevels.TOP_MENU_H*9/10;
		bX = 0;
		bY = 0;
		if (X > bX && Y > bY && X < bX+bS && Y < bY+bS) {
			playPressed = true;
		}
		// Only the strip between the two buttons selects a slot. Example: a touch at unit 43 gives
		// x2 = 26 and selects slot 2. Results of 7 or more are ignored, and x2 from -11 to -1
		// divides to 0, which selects slot 0.
		if (X > g.levelEditor.savedLevels.TOP_MENU_H && X < Gdx.graphics.getWidth()-g.levelEditor.savedLevels.TOP_MENU_H) {
			int x2 = g.selectLevel.screenToPix((int)X)-17;
			int selectedSlotTemp = x2/12;
			if (selectedSlotTemp < anzahlSlots) selectedSlot = selectedSlotTemp;
		}
	}

	/**
	 * Playing passes the current levelText, so unsaved edits are played without writing them to
	 * storage.
	 */
	public void endeTouch(GameView g, float X, float Y) {
		int bS = g.levelEditor.savedLevels.TOP_MENU_H*9/10;
		int bX = Gdx.graphics.getWidth()-bS;
		int bY = 0;
		if (X > bX && Y > bY && X < bX+bS && Y < bY+bS && pausePressed) {
			g.levelEditor.savedLevels.editLevel.pause.open();
		}
		bS = g.levelEditor.savedLevels.TOP_MENU_H*9/10;
		bX = 0;
		bY = 0;
		if (X > bX && Y > bY && X < bX+bS && Y < bY+bS && playPressed) {
			g.levelEditor.savedLevels.editLevel.playLevel(g.levelEditor.savedLevels.editLevel.levelText());
		}
		pausePressed = false;
		playPressed = false;
	}
}
