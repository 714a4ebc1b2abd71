/*
 * Starts AndroidLauncher under Robolectric and checks its platform services: the title, the game
 * as application listener, preferences that survive into a new activity, asset reading, and the
 * intents for the two pages. The shadow class answers libGDX's OpenGL ES 2.0 check, so the
 * activity can start without a device. The libGDX Android backend package is instrumented so that
 * the shadow applies to it.
 */
package com.lantelin.adventure.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import android.content.Intent;

import com.lantelin.adventure.EugensAdventure;
import com.lantelin.adventure.SaveGame;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class AndroidLauncherTest {

	private AndroidLauncher start() {
		// setup runs create, start and resume, so onCreate has built the game before any test
		// call.
		return Robolectric.buildActivity(AndroidLauncher.class).setup().get();
	}

	@Test
	public void theActivityStartsTheGame() {
		AndroidLauncher activity = start();
		assertEquals("Adventure", activity.getTitle().toString());
		assertEquals(activity.getString(R.string.app_name), activity.getTitle().toString());
		assertTrue(activity.getApplicationListener() instanceof EugensAdventure);
	}

	@Test
	public void aSavedValueComesBackInANewActivity() {
		start().save("save.game", "abc");
		// A second activity opens the same private preferences file, so it finds the value the
		// first one wrote.
		assertEquals("abc", start().load("save.game"));
	}

	@Test
	public void levelFilesOpenFromTheAssets() throws Exception {
		BufferedReader level = new BufferedReader(new InputStreamReader(start().getInputStreamFromAssets("level/2/5.lvl")));
		// The file is read from the app's assets; its first line is 2.
		assertEquals("2", level.readLine());
	}

	@Test
	public void theTwoPagesOpenInTheBrowser() {
		AndroidLauncher activity = start();
		activity.openGooglePlayPage();
		// getNextStartedActivity returns the started intents one at a time, so each call checks
		// one page.
		Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(SaveGame.GOOGLE_PLAY_PAGE, intent.getDataString());
		activity.openRedditPage();
		intent = Shadows.shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(SaveGame.REDDIT_PAGE, intent.getDataString());
	}
}
