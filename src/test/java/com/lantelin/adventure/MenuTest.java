/*
 * Drives the main menu's side screens with taps at computed positions. The tests cover option
 * toggles that persist, a quest reward paid only once, buying a figure in the shop, the feedback
 * dialog's two links, and the order in which back closes things. Tap positions are derived from W,
 * H and the sizes of drawn regions, so they have to follow layout changes in the game. Network
 * calls are caught by swapping Gdx.net for a recording proxy for the length of one test.
 */
package com.lantelin.adventure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.lantelin.adventure.desktop.DesktopLauncher;

public class MenuTest extends GameTest {

	private void openOptions() {
		tap(W / 4, H / 2 + W / 30);
		assertEquals(GameView.SCREEN_OPTIONS, g.Bildschirm);
	}

	private void openExtras() {
		tap(W * 3 / 4, H / 2 + W / 30);
		assertEquals(GameView.SCREEN_EXTRAS, g.Bildschirm);
	}

	@Test
	public void optionsSwitchMusicAndSoundAndKeepThem() {
		openOptions();
		// For W=960 and H=540 the music row is at 270-76=194 and the sound row at 270+19=289.
		int musicY = H / 2 - W * 8 / 100, soundY = H / 2 + W * 2 / 100;
		tap(W * 7 / 10, musicY);
		assertFalse(g.music);
		assertTrue(g.sounds);
		tap(W * 7 / 10, soundY);
		assertFalse(g.sounds);
		// Two more taps switch sound on and off again, so it ends off, which is the state checked
		// after the restart.
		tap(W * 7 / 10, soundY);
		tap(W * 7 / 10, soundY);
		g.save();

		restart();
		assertFalse(g.music);
		assertFalse(g.sounds);
		openOptions();
		tap(10, 10);
		assertEquals(GameView.SCREEN_START_MENU, g.Bildschirm);
	}

	@Test
	public void aCompletedQuestPaysFiveGemsOnce() {
		// Whole days, at 86400 seconds each, since a fixed moment; this is the day number the
		// quest text carries.
		long today = (System.currentTimeMillis() / 1000 - 1482710400) / 86400;
		// What read() hands on from a save with today's quest done and its reward not taken.
		g.quests.load("100000(())" + today + "(())0", g);
		openExtras();
		tap(W / 3, H / 2 + W / 30);
		assertEquals(GameView.SCREEN_QUESTS, g.Bildschirm);

		int top = 20 * W / 160;
		int w = g.questbox.getRegionWidth() * W / 160, h = g.questbox.getRegionHeight() * W / 160;
		// The middle of the claim button: the box's 65% line plus half the button height, which is
		// 60% of the box width scaled by 16/57.
		int claimY = (H - top - h) / 2 + top + h * 65 / 100 + w * 60 / 100 * 16 / 57 / 2;
		tap(W / 2, claimY);
		assertEquals(5, g.gesamtGems);
		assertEquals(1, g.gesamtQuestsGeschafft);
		// After 200 frames a second tap on the same spot still leaves 5 gems, because the reward
		// is paid only once.
		frames(200);
		tap(W / 2, claimY);
		assertEquals(5, g.gesamtGems);

		tap(10, 10);
		assertEquals(GameView.SCREEN_EXTRAS, g.Bildschirm);
	}

	@Test
	public void theShopSellsEugeniaForAThousandCoinsAndUsesHer() {
		openExtras();
		tap(W * 2 / 3, H / 2 + W / 30);
		assertEquals(GameView.SCREEN_SHOP, g.Bildschirm);

		int top = 20 * W / 160;
		int w = g.shopbox.getRegionWidth() * W / 128, h = g.shopbox.getRegionHeight() * W / 128;
		// The Eugenia buy button: one box width plus a 2/6-width gap from the left, then half a
		// width to its centre, on the box's 84% line.
		int buyX = w + 2 * w / 6 + w / 2, buyY = (H - top - h) / 2 + top + h * 84 / 100;
		g.aktuelleCoins = 999;
		// 999 coins are one short of the price, so neither the purchase nor the coins change.
		tap(buyX, buyY);
		assertEquals(0, g.shop.eugeniaPurchased);
		assertEquals(999, g.aktuelleCoins);

		g.aktuelleCoins = 1000;
		tap(buyX, buyY);
		assertEquals(1, g.shop.eugeniaPurchased);
		assertEquals(0, g.aktuelleCoins);
		assertEquals(0, g.level.figur.getFigurDesign());
		// A tap on the figure once it is bought selects it, and the figure design becomes 1.
		tap(buyX, buyY);
		assertEquals(1, g.level.figur.getFigurDesign());
	}

	@Test
	public void theFeedbackDialogOpensTheTwoPages() {
		List<String> opened = new ArrayList<>();
		Net net = Gdx.net;
		// Records each openURI call; boolean methods answer true, so opening a page reports
		// success.
		Gdx.net = (Net) Proxy.newProxyInstance(Net.class.getClassLoader(), new Class[] {Net.class}, (proxy, method, args) -> {
			if (method.getName().equals("openURI")) opened.add((String) args[0]);
			return method.getReturnType() == boolean.class ? true : null;
		});
		try {
			tap(W - 10, H - 10);
			assertTrue(g.feedbackDialog.isOpen());
			tap(W / 2, H * 4 / 9);
			tap(W / 2, H * 7 / 10);
		} finally {
			// Restores the real Gdx.net even when an assertion fails, since this static field is
			// shared with later tests.
			Gdx.net = net;
		}
		// The upper button opens the Google Play page and the lower one opens the Reddit page, in
		// that order.
		assertEquals(List.of(DesktopLauncher.GOOGLE_PLAY_PAGE, DesktopLauncher.REDDIT_PAGE), opened);
	}

	@Test
	public void backClosesADialogThenLeavesTheScreenThenTheApp() {
		openExtras();
		tap(W * 2 / 3, H / 2 + W / 30);
		// From the shop, back returns to extras and then to the main menu; each is a screen change
		// that needs 31 frames to finish.
		assertFalse(game.onBackPressed());
		frames(31);
		assertEquals(GameView.SCREEN_EXTRAS, g.Bildschirm);
		assertFalse(game.onBackPressed());
		frames(31);
		assertEquals(GameView.SCREEN_START_MENU, g.Bildschirm);

		tap(W - 10, H - 10);
		// With the feedback dialog open, back closes it first. Only a back with nothing open on
		// the main menu returns true, which the Android launcher turns into finish().
		assertFalse(game.onBackPressed());
		assertFalse(g.feedbackDialog.isOpen());
		assertTrue(game.onBackPressed());
	}
}
