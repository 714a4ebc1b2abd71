package com.lantelin.adventure.leveleditor;

import java.io.BufferedReader;
import java.io.StringReader;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.lantelin.adventure.Blocks;
import com.lantelin.adventure.GameView;
import com.lantelin.adventure.LevelData;
import com.lantelin.adventure.Util;
import com.lantelin.adventure.leveleditor.dialog.EditorPause;

public class EditLevel {

	private boolean editorIsOpen = false;
	private SavedLevels savedLevels;
	public EditorPause pause;
	MenuBar leiste;
	private GameView g;

	/**
	 * The blocks of the level being edited, and the level they are saved under.
	 */
	private LevelData data = new LevelData();
	private LevelBox level;
	/**
	 * Scroll position in screen pixels; a press below the bar that moves less than a twentieth of
	 * the screen width is a tap.
	 */
	private int scrollX = 0, scrollY = 0;
	private float lastX, lastY, dragWeg;
	private boolean blockPressed = false;

	public EditLevel(GameView g, SavedLevels savedLevels) {
		this.savedLevels = savedLevels;
		this.g = g;
		pause = new EditorPause(g);
		leiste = new MenuBar();
	}

	public void draw(SpriteBatch batch, GameView g) {
		tick(g);
		drawBlocks(batch, g);
		leiste.draw(batch, g);
		pause.draw(batch);
	}

	public boolean editorIsOpen() {
		return editorIsOpen;
	}

	/**
	 * Loads the blocks saved under the level's file name; a level with none starts empty.
	 */
	public void prepareEditor(LevelBox level) {
		this.level = level;
		data.createWorld();
		scrollX = 0;
		scrollY = 0;
		String text = g.sg.load(level.getFileName());
		if (text != null && !text.isEmpty()) {
			try {
				BufferedReader leser = new BufferedReader(new StringReader(text));
				leser.readLine(); // design
				Util.readBlocks(leser, data);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The blocks in the level file format that Util.loadLevel reads: design 0, both layers with
	 * each run of empty cells as "n" and its length, then start position 0, 0.
	 */
	public String levelText() {
		StringBuilder text = new StringBuilder("0\n");
		int leer = 0;
		for (int z = 0; z < 2; z++) {
			for (int i = 0; i < data.getWorldHeight(); i++) {
				for (int j = 0; j < data.getWorldWidth(); j++) {
					int id = data.getBlockZ(j, i, z);
					if (id == Blocks.AIR) {
						leer++;
					} else {
						if (leer > 0) text.append("n\n").append(leer).append("\n");
						leer = 0;
						text.append(id).append("\n");
					}
				}
			}
		}
		if (leer > 0) text.append("n\n").append(leer).append("\n");
		return text.append("0\n0\n").toString();
	}

	public void saveLevel() {
		g.sg.save(level.getFileName(), levelText());
	}

	/**
	 * Plays an own level from its text as any level is played; null plays an empty level. The
	 * editor dialog, drawn over every screen but the editor, is closed so the level gets the
	 * touches.
	 */
	public void playLevel(String text) {
		pause.close();
		g.editorDialog.close();
		g.level.eigenesLevel = text != null ? text : "";
		g.Bildschirm = GameView.SCREEN_LEVEL;
		g.level.load(g);
		g.level.tick(g);
	}

	private int blockSize() {
		return Gdx.graphics.getWidth() / 22;
	}

	/**
	 * Draws the visible cells below the bar, each tile read from blocks0 as Level does.
	 */
	private void drawBlocks(SpriteBatch batch, GameView g) {
		Util.fillRect(batch, g.colors, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), Util.color_gray, 2);
		int s = blockSize();
		int top = leiste.getH(g);
		int pixelsize = g.blocks0.getRegionWidth() / 32;
		for (int i = scrollY / s; i <= (scrollY + Gdx.graphics.getHeight() - top) / s && i < data.getWorldHeight(); i++) {
			for (int j = scrollX / s; j <= (scrollX + Gdx.graphics.getWidth()) / s && j < data.getWorldWidth(); j++) {
				int id = data.getBlock(j, i);
				if (id != Blocks.AIR)
					Util.drawImage(g.blocks0, batch, j * s - scrollX, top + i * s - scrollY, s, s, (id % 32 - 1) * pixelsize, (id / 32) * pixelsize, pixelsize, pixelsize);
			}
		}
	}
	public void openEditor() {
		editorIsOpen = true;
	}
	public void closeEditor() {
		editorIsOpen = false;
	}

	public void tick(GameView g) {
	}

	/**
	 * While the pause dialog is open it takes every touch; otherwise only touches within the top
	 * bar's height reach the menu bar.
	 */
	public void touch(float X, float Y, GameView g) {
		if (pause.isOpen())
			pause.touch((int) X, (int) Y);
		else if (Y < leiste.getH(g)) 
			leiste.touch(g, X, Y);
		else {
			blockPressed = true;
			lastX = X;
			lastY = Y;
			dragWeg = 0;
		}
	}

	/**
	 * Releases go to the bar at any Y, so a press that started on the bar still has its pressed
	 * flags cleared.
	 */
	public void endeTouch(float X, float Y, GameView g) {
		if (pause.isOpen())
			pause.endeTouch((int) X, (int) Y);
		else {
			// A tap below the bar puts the selected bar block into the cell.
			if (blockPressed && Y >= leiste.getH(g) && dragWeg < Gdx.graphics.getWidth() / 20) {
				int j = ((int) X + scrollX) / blockSize();
				int i = ((int) Y - leiste.getH(g) + scrollY) / blockSize();
				if (j < data.getWorldWidth() && i < data.getWorldHeight())
					data.setBlock(j, i, leiste.allBlocks[leiste.selectedSlot][leiste.selectedRow].getGameId());
			}
			leiste.endeTouch(g, X, Y);
		}
		blockPressed = false;
	}
	public void drag(float X, float Y, GameView g) {
		int i = Gdx.graphics.getWidth() - g.Titelzeilenhohe;
		if (pause.isOpen())
			pause.drag((int) X, (int) Y);
		else if (blockPressed) {
			// Dragging moves the blocks with the finger, within the map.
			dragWeg += Math.abs(X - lastX) + Math.abs(Y - lastY);
			scrollX = Math.max(0, Math.min(data.getWorldWidth() * blockSize() - Gdx.graphics.getWidth(), scrollX - (int) (X - lastX)));
			scrollY = Math.max(0, Math.min(data.getWorldHeight() * blockSize() - Gdx.graphics.getHeight() + leiste.getH(g), scrollY - (int) (Y - lastY)));
			lastX = X;
			lastY = Y;
		}
	}
}
