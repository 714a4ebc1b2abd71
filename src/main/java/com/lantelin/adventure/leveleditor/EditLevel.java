package com.lantelin.adventure.leveleditor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.lantelin.adventure.GameView;
import com.lantelin.adventure.leveleditor.dialog.EditorPause;

public class EditLevel {

	private boolean editorIsOpen = false;
	private SavedLevels savedLevels;
	public EditorPause pause;
	MenuBar leiste;

	public EditLevel(GameView g, SavedLevels savedLevels) {
		this.savedLevels = savedLevels;
		pause = new EditorPause(g);
		leiste = new MenuBar();
	}

	public void draw(SpriteBatch batch, GameView g) {
		tick(g);
		leiste.draw(batch, g);
		pause.draw(batch);
	}

	public boolean editorIsOpen() {
		return editorIsOpen;
	}

	public void prepareEditor(LevelBox level) {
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
	}

	/**
	 * Releases go to the bar at any Y, so a press that started on the bar still has its pressed
	 * flags cleared.
	 */
	public void endeTouch(float X, float Y, GameView g) {
		if (pause.isOpen())
			pause.endeTouch((int) X, (int) Y);
		else leiste.endeTouch(g, X, Y);
	}
	public void drag(float X, float Y, GameView g) {
		int i = Gdx.graphics.getWidth() - g.Titelzeilenhohe;
		if (pause.isOpen())
			pause.drag((int) X, (int) Y);
	}
}
