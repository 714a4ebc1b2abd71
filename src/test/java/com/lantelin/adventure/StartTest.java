/*
 * Checks that a fresh start shows the main menu with its textures and font loaded, and that the
 * centre Play tap opens the world map.
 */
package com.lantelin.adventure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

public class StartTest extends GameTest {

	@Test
	public void startsOnTheMainMenuAndPlayOpensTheWorldMap() {
		assertEquals(GameView.SCREEN_START_MENU, g.Bildschirm);
		assertEquals(512, g.blocks0.getRegionWidth());
		assertEquals(180, g.icons.getRegionWidth());
		assertNotNull(g.font.getData().getGlyph('A'));

		tap(W / 2, H / 2 + W / 30);
		assertEquals(GameView.SCREEN_WELTEN, g.Bildschirm);
	}
}
