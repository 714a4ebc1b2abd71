/*
 * Runs the game in a 960x540 desktop window at 60 frames a second and serves its platform calls
 * through libGDX. Values go to libGDX Preferences under the same name the Android launcher uses,
 * assets come from the internal file tree, and pages open through Gdx.net. The launcher is built
 * before the application exists, so its methods reach Gdx.app only when the game calls them later.
 */
package com.lantelin.adventure.desktop;

import java.io.InputStream;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.lantelin.adventure.EugensAdventure;
import com.lantelin.adventure.SaveGame;

/**
 * Desktop start: a LWJGL3 window running the game, with the platform services the game asks for.
 */
public class DesktopLauncher implements SaveGame {

	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Adventure");
		config.setWindowedMode(960, 540);
		config.setForegroundFPS(60);
		// The game gets this launcher as its SaveGame; the Lwjgl3Application constructor runs the
		// window loop and returns only when the window closes.
		new Lwjgl3Application(new EugensAdventure(new DesktopLauncher()), config);
	}

	private Preferences preferences() {
		return Gdx.app.getPreferences("com.lantelin.adventure");
	}

	@Override
	public InputStream getInputStreamFromAssets(String file) {
		return Gdx.files.internal(file).read();
	}

	@Override
	public void save(String key, String var) {
		Preferences preferences = preferences();
		preferences.putString(key, var);
		// flush persists the change; a put alone is not guaranteed to outlive the application.
		preferences.flush();
	}

	@Override
	public String load(String key) {
		return preferences().getString(key, null);
	}

	@Override
	public void error(String text) {
		Gdx.app.error("EugensAdventure", text);
	}

	@Override
	public void openRedditPage() {
		Gdx.net.openURI(REDDIT_PAGE);
	}

	@Override
	public void openGooglePlayPage() {
		Gdx.net.openURI(GOOGLE_PLAY_PAGE);
	}
}
