/*
 * Plays the built-in levels through the menus with simulated taps and keys on the headless game
 * from GameTest. The tests check which level loads, what finishing or dying changes, and what
 * survives a restart. Each test starts from an empty save. holdUntil keeps a direction key down
 * until the pause panel reports the wanted status and resets Festlegen.lastTime, so the next
 * finish also counts.
 */
package com.lantelin.adventure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.Input.Keys;

public class LevelTest extends GameTest {

	@Test
	public void theWorldMapPlaysTheChosenLevelFile() {
		playWorldMap();
		tapWorld(0);
		assertEquals(GameView.SCREEN_LEVELS, g.Bildschirm);
		tapLevel(0);
		assertEquals(GameView.SCREEN_LEVEL, g.Bildschirm);
		assertEquals(0, g.level.world);
		assertEquals(0, g.level.levelnummer);
		// level/0/0.lvl puts the player start in column 3 of row 19.
		assertEquals(3 * 500, g.level.figur.getXPosition());
		assertEquals(18 * 500, g.level.figur.getYPosition());
	}

	@Test
	public void runningRightCollectsTheCoinLosesAHeartAndFinishesTheLevel() {
		playWorldMap();
		tapWorld(0);
		tapLevel(1);
		// On a fresh save only level index 0 is open, so a tap on index 1 leaves the level list on
		// screen.
		assertEquals("level 2 is locked", GameView.SCREEN_LEVELS, g.Bildschirm);
		tapLevel(0);

		// Holding right alone finishes level 0. On the way the run picks up its one coin and
		// leaves leben at 2.
		assertTrue(holdUntil(Keys.RIGHT, Pause.STATUS_LEVEL_GESCHAFFT));
		assertEquals(1, Festlegen.coins);
		assertEquals(1, g.gesamtCoins);
		assertEquals(1, g.aktuelleCoins);
		assertEquals(2, Festlegen.leben);
		assertEquals(1, g.gesamtStars);

		// Backspace on the finished panel returns to the level list, where index 1 can now be
		// played.
		key(Keys.BACKSPACE);
		assertEquals(GameView.SCREEN_LEVELS, g.Bildschirm);
		tapLevel(1);
		assertEquals(GameView.SCREEN_LEVEL, g.Bildschirm);
		assertEquals(1, g.level.levelnummer);
	}

	@Test
	public void nextRunsThroughAWorldAndItsLastLevelOpensTheNextWorld() {
		playWorldMap();
		tapWorld(1);
		assertEquals("world 2 is locked", GameView.SCREEN_WELTEN, g.Bildschirm);
		tapWorld(0);
		tapLevel(0);
		// Each pass finishes level n and Enter loads level n+1, ten levels in all; the tenth Enter
		// has no level to move to.
		for (int n = 0; n < 10; n++) {
			assertEquals(n, g.level.levelnummer);
			assertTrue(holdUntil(Keys.RIGHT, Pause.STATUS_LEVEL_GESCHAFFT));
			key(Keys.ENTER);
		}
		// No next level after the last one: the panel stays.
		assertEquals(9, g.level.levelnummer);
		assertTrue(Pause.pause);
		// One star per finished level: ten levels give 10.
		assertEquals(10, g.gesamtStars);

		key(Keys.BACKSPACE);
		// Top left of the level list is its back button, which leads to the world map.
		tap(10, 10);
		assertEquals(GameView.SCREEN_WELTEN, g.Bildschirm);
		tapWorld(1);
		tapLevel(0);
		assertEquals(GameView.SCREEN_LEVEL, g.Bildschirm);
		assertEquals(1, g.level.world);
		// World index 1 loads with the underworld design.
		assertEquals(Level.DESIGN_UNDERWORLD, g.level.worlddesign);
	}

	@Test
	public void nextAfterWorld3Level9StaysInTheWorld() {
		// Marking these two levels finished opens world 3 and its level index 8 without playing
		// them.
		g.welten.levelGeschafft(1, 9, false, false, false);
		g.welten.levelGeschafft(2, 7, false, false, false);
		playWorldMap();
		// What a tap on the tile of world 3, off screen to the right, does.
		g.levels.setWorldNumber(3);
		g.animation.startChangeScreenAnimation(0, GameView.SCREEN_LEVELS);
		frames(31);
		tapLevel(8);
		assertEquals(2, g.level.world);
		assertEquals(8, g.level.levelnummer);
		assertTrue(holdUntil(Keys.RIGHT, Pause.STATUS_LEVEL_GESCHAFFT));
		// Enter after level index 8 moves on to index 9 of the same world.
		key(Keys.ENTER);
		assertEquals(2, g.level.world);
		assertEquals(9, g.level.levelnummer);
	}

	@Test
	public void thePausePanelResumesRestartsAndGoesBackToTheMap() {
		playWorldMap();
		tapWorld(0);
		tapLevel(0);
		tapPauseButton();
		assertTrue(Pause.pause);
		assertEquals(Pause.STATUS_PAUSE, Pause.status);
		// Close, top right of the panel.
		tapPausePanel(0.85f, 0.15f);
		assertFalse(Pause.pause);

		// Thirty frames with right held move the figure off its start, so the restart below has
		// something to undo.
		game.keyDown(Keys.RIGHT);
		frames(30);
		game.keyUp(Keys.RIGHT);
		assertTrue(g.level.figur.getXPosition() > 3 * 500);
		tapPauseButton();
		// Again, in the middle.
		tapPausePanel(0.5f, 0.5f);
		assertFalse(Pause.pause);
		// The middle button restarts the level, and the figure is back at 1500.
		assertEquals(3 * 500, g.level.figur.getXPosition());

		tapPauseButton();
		// Space closes the panel; the figure, already back at its start, stays at 1500.
		key(Keys.SPACE);
		assertFalse(Pause.pause);
		assertEquals(3 * 500, g.level.figur.getXPosition());

		tapPauseButton();
		// Back, top left.
		tapPausePanel(0.15f, 0.15f);
		assertEquals(GameView.SCREEN_LEVELS, g.Bildschirm);
	}

	@Test
	public void fallingBelowTheMapKillsThePlayer() {
		playWorldMap();
		tapWorld(0);
		tapLevel(0);
		// Holding left takes the figure off the ground and below the map, which gives the death
		// status.
		assertTrue(holdUntil(Keys.LEFT, Pause.STATUS_TOD));
		assertEquals(1, g.gesamtGestorben);
		// A death marks nothing as finished.
		assertEquals(0, g.welten.allLevels[0][0].levelGeschafft);
	}

	@Test
	public void finishedLevelsAndStarsComeBackAfterARestart() {
		playWorldMap();
		tapWorld(0);
		tapLevel(0);
		assertTrue(holdUntil(Keys.RIGHT, Pause.STATUS_LEVEL_GESCHAFFT));
		// Progress is written only by this explicit save; restart then builds a new game that
		// reads it.
		g.save();

		restart();
		assertEquals(1, g.welten.allLevels[0][0].levelGeschafft);
		assertEquals(1, g.welten.allLevels[0][0].star1);
		assertEquals(1, g.gesamtStars);
	}
}
