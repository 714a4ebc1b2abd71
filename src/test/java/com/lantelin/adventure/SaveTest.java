/*
 * Checks the save round trip and the reading of other save texts. Values set on one game are
 * written by save() under the key save.game, and restart builds a new game that has to read them
 * back. The stored text is encoded, so it never starts with the plain prefix "1;". Texts written
 * straight through launcher.save exercise the plain format and an encoded text with fewer fields.
 */
package com.lantelin.adventure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.lantelin.adventure.extra.Save;

public class SaveTest extends GameTest {

	@Test
	public void everythingSavedComesBack() {
		g.gesamtCoins = 1234;
		g.aktuelleCoins = 567;
		g.gesamtGems = 89;
		g.gesamtSpruenge = 10;
		g.gesamtGegnerBesiegt = 11;
		g.gesamtLevelGeschafft = 12;
		g.gesamtAufKanonenkugelnGesprungen = 13;
		// buy(2) sets justinPurchased; eugeniaPurchased stays 0.
		g.shop.buy(2);
		g.level.figur.setFigurDesign(2);
		long today = (System.currentTimeMillis() / 1000 - 1482710400) / 86400;
		g.quests.load("7(())" + today + "(())0", g);
		// Two of the three star flags give world index 6 two stars.
		g.welten.levelGeschafft(6, 9, true, false, true);
		// Old-map world 2 level 8 is point 18, whose star2 is read back below.
		g.selectLevel.levelStructure.levelGeschafft(2, 8, false, true, false);
		g.save();
		assertFalse(launcher.load("save.game").startsWith("1;"));

		restart();
		assertEquals(1234, g.gesamtCoins);
		assertEquals(567, g.aktuelleCoins);
		assertEquals(89, g.gesamtGems);
		assertEquals(10, g.gesamtSpruenge);
		assertEquals(11, g.gesamtGegnerBesiegt);
		assertEquals(12, g.gesamtLevelGeschafft);
		assertEquals(13, g.gesamtAufKanonenkugelnGesprungen);
		assertEquals(1, g.shop.justinPurchased);
		assertEquals(0, g.shop.eugeniaPurchased);
		assertEquals(2, g.level.figur.getFigurDesign());
		assertEquals("7(())" + today + "(())0", g.quests.save());
		assertEquals(1, g.welten.allLevels[6][9].levelGeschafft);
		assertEquals(2, g.welten.getAnzahlSterne(6));
		assertTrue(g.selectLevel.levelStructure.getLevelWithID(18).star2);
	}

	@Test
	public void aSaveInTheOlderPlainFormatIsRead() {
		// Plain fields separated by ";" with sections between slashes and flags as true/false;
		// after reading, coins are 42 and finished levels 8.
		launcher.save("save.game", "1;false;true;0;0;0;0;/0,true,true,false,false,0,0;/42;1;2;3;4;false;0;0;false;5;6;7;8/");
		restart();
		assertFalse(g.music);
		assertTrue(g.sounds);
		assertEquals(42, g.gesamtCoins);
		assertEquals(8, g.gesamtLevelGeschafft);
		assertTrue(g.selectLevel.levelStructure.getLevelWithID(0).finished);
		assertTrue(g.selectLevel.levelStructure.isUnlocked(1));
	}

	@Test
	public void anEncodedSaveWithFewerStatisticsIsRead() {
		// Statistics up to the cannon-ball jumps (index 16), without the figure and shop fields.
		launcher.save("save.game", Save.encode("1;0;1;0;0;0;0;/0,1,0,0,0,0,0;/42;1;2;3;4;0;5;6;0;7;8;9;10;11;12;13;14/"));
		restart();
		assertFalse(g.music);
		assertEquals(42, g.gesamtCoins);
		assertEquals(14, g.gesamtAufKanonenkugelnGesprungen);
		assertEquals(0, g.level.figur.getFigurDesign());
	}
}
