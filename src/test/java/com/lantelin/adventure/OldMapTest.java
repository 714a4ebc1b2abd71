/*
 * Plays levels from the older scrolling level map, reached through the small main-menu button, and
 * checks which world files load and what finishing unlocks. playPoint turns a map point into
 * screen coordinates and drags the map until the point is below the top quarter of the screen. It
 * then taps the point and the play button of its panel.
 */
package com.lantelin.adventure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.Input.Keys;

public class OldMapTest extends GameTest {

	/** Main menu: the small play button, bottom left. */
	private void playOldMap() {
		tap(W / 20, H - W / 20);
		assertEquals(GameView.SCREEN_SELECTLEVEL, g.Bildschirm);
	}

	/** Scrolls the old map down to the point, taps it, then the play button of its panel. */
	private void playPoint(int id) {
		LevelStructure.LevelPoint p = g.selectLevel.levelStructure.getLevelWithID(id);
		int x = g.selectLevel.pixToScreenNewLevelMap(p.xPosKarte + 3);
		int y = g.selectLevel.pixToScreenNewLevelMap(p.yPosKarte + 4) - (int) g.selectLevel.imageYPos;
		// Each 20-pixel downward drag, followed by 30 frames, scrolls the map. After at most 100
		// tries the tap goes ahead at the last computed position.
		for (int i = 0; i < 100 && y < H / 4; i++) {
			game.touchDown(x, 100, 0, 0);
			game.touchDragged(x, 120, 0);
			game.touchUp(x, 120, 0, 0);
			frames(30);
			y = g.selectLevel.pixToScreenNewLevelMap(p.yPosKarte + 4) - (int) g.selectLevel.imageYPos;
		}
		tap(x, y);
		assertEquals(id, g.selectLevel.levelStructure.selectedLevelID2);
		tap(W / 2 - W * 3 / 10, H - 20);
		assertEquals(GameView.SCREEN_LEVEL, g.Bildschirm);
	}

	@Test
	public void anOpenPointPlaysItsOldLevelAndFinishingItOpensTheNext() {
		playOldMap();
		assertFalse(g.selectLevel.levelStructure.isUnlocked(1));
		playPoint(0);
		// Point 0 loads as world 1, level 1.
		assertEquals(1, g.level.world);
		assertEquals(1, g.level.levelnummer);
		assertTrue(holdUntil(Keys.RIGHT, Pause.STATUS_LEVEL_GESCHAFFT));
		key(Keys.BACKSPACE);
		assertEquals(GameView.SCREEN_SELECTLEVEL, g.Bildschirm);
		assertTrue(g.selectLevel.levelStructure.isUnlocked(1));
		assertTrue(g.selectLevel.levelStructure.getLevelWithID(0).star1);
	}

	@Test
	public void world4FollowsWorld3AndPlaysWorld4sFiles() {
		// Finishing world 3 level 9 on the old map makes point 28, which plays world 4, reachable.
		g.selectLevel.levelStructure.levelGeschafft(3, 9, false, false, false);
		playOldMap();
		playPoint(28);
		assertEquals(4, g.level.world);
		// level/old/4/1.lvl has the design of world 4.
		assertEquals(Level.DESIGN_MOUNTAINS, g.level.worlddesign);
		assertTrue(holdUntil(Keys.RIGHT, Pause.STATUS_LEVEL_GESCHAFFT));
		// Finishing point 28 unlocks point 29.
		assertTrue(g.selectLevel.levelStructure.isUnlocked(29));
	}
}
