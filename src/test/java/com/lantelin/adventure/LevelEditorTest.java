package com.lantelin.adventure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.lantelin.adventure.leveleditor.EditLevel;

public class LevelEditorTest extends GameTest {

	private final int top = 20 * W / 160, block = W / 22;

	/** Main menu: the editor button, top right, then "My Levels". */
	private void openMyLevels() {
		tap(W - 10, 10);
		assertTrue(g.editorDialog.isOpen());
		tap(44 * W / 128, 38 * W / 128);
		assertEquals(GameView.SCREEN_LEVEL_EDITOR, g.Bildschirm);
	}

	/** "+", a typed name, accept: the editor opens on the new level. */
	private void createLevel(String name) {
		tap(W - top / 2, top / 2);
		assertTrue(g.levelEditor.savedLevels.newLevel.dialogIsOpen());
		tap(W * 7 / 12, H * 44 / 100);
		for (char c : name.toCharArray()) game.keyTyped(c);
		tap(W * 5 / 8, H * 81 / 100);
		assertTrue(editor().editorIsOpen());
	}

	/** In the editor: picks bar slot 1 (the solid block) and taps it into two cells. */
	private void placeTwoSolidBlocks() {
		tap((19 + 12 + 3) * W / 128, top / 2);
		tap(2 * block + block / 2, top + 3 * block + block / 2);
		tap(3 * block + block / 2, top + 3 * block + block / 2);
	}

	/** Editor pause menu: one of its two buttons (0 Play Level, 1 Save + Exit). */
	private void editorPauseButton(int button) {
		tap(W - 10, top / 2);
		assertTrue(editor().pause.isOpen());
		tap(W / 2, (button == 0 ? 32 : 51) * W / 128);
	}

	/** The level list's only box: one of its three icons (1 edit, 2 play, 3 delete). */
	private void tapLevelBox(int icon) {
		int w = W * g.levelbox.getRegionWidth() / 128, h = W * g.levelbox.getRegionHeight() / 128;
		int y = (H - top - h) / 2 + top;
		tap((W - w) / 2 + w * icon / 4, y + h * 64 / 100 + h * 15 / 100);
	}

	private EditLevel editor() {
		return g.levelEditor.savedLevels.editLevel;
	}

	@Test
	public void aNewLevelOpensInTheEditor() {
		openMyLevels();
		createLevel("Hill");
		assertEquals("0\nn\n140000\n0\n0\n", editor().levelText());

		// A drag scrolls the blocks and places none; a tap then puts the bar's first block
		// (grass, 3) into the cell under it, five cells further right.
		game.touchDown(W / 2, H / 2, 0, 0);
		game.touchDragged(W / 2 - 5 * block, H / 2, 0);
		game.touchUp(W / 2 - 5 * block, H / 2, 0, 0);
		tap(block / 2, top + block / 2);
		assertEquals("0\nn\n5\n3\nn\n139994\n0\n0\n", editor().levelText());
	}

	@Test
	public void placedBlocksAreSavedAndComeBackAfterARestart() {
		openMyLevels();
		createLevel("Hill");
		placeTwoSolidBlocks();
		editorPauseButton(1);
		assertFalse(editor().editorIsOpen());
		String saved = editor().levelText();
		assertTrue(saved.startsWith("0\nn\n3002\n34\n34\n"));
		g.save();

		restart();
		openMyLevels();
		tapLevelBox(1);
		assertTrue(editor().editorIsOpen());
		assertEquals(saved, editor().levelText());
	}

	@Test
	public void deleteWithItsConfirmationRemovesTheLevel() {
		openMyLevels();
		createLevel("Hill");
		editorPauseButton(1);
		tapLevelBox(3);
		assertTrue(g.levelEditor.savedLevels.deleteLevel.dialogIsOpen());
		tap(W * 5 / 8, H * 81 / 100);
		assertFalse(g.levelEditor.savedLevels.deleteLevel.dialogIsOpen());
		g.save();
		assertEquals("", launcher.load("saved_levels"));
	}

	@Test
	public void anOwnLevelPlaysWithItsBlocks() {
		openMyLevels();
		createLevel("Hill");
		placeTwoSolidBlocks();
		editorPauseButton(0);
		assertEquals(GameView.SCREEN_LEVEL, g.Bildschirm);
		assertEquals(Blocks.BLOCK_SOLID, g.level.data.getBlock(3, 3));

		tapPauseButton();
		assertTrue(Pause.pause);
		tapPausePanel(0.15f, 0.15f);
		assertEquals(GameView.SCREEN_LEVEL_EDITOR, g.Bildschirm);
		editorPauseButton(1);
		tapLevelBox(2);
		assertEquals(GameView.SCREEN_LEVEL, g.Bildschirm);
		assertEquals(Blocks.BLOCK_SOLID, g.level.data.getBlock(2, 3));
		assertEquals(Blocks.BLOCK_SOLID, g.level.data.getBlock(3, 3));
	}
}
