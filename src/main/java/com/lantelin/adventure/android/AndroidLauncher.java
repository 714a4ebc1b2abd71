/*
 * Starts the game on Android and answers the calls the game makes back to the platform. onCreate
 * builds one EugensAdventure with this activity as its SaveGame and hands it to libGDX, so later
 * calls (save, load, asset reads, error logging and opening pages) come from that game into this
 * activity. Saved values live in a private SharedPreferences file, and the back key goes to the
 * game before the activity acts on it.
 */
package com.lantelin.adventure.android;

import java.io.IOException;
import java.io.InputStream;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.lantelin.adventure.EugensAdventure;
import com.lantelin.adventure.SaveGame;

/**
 * The activity Android starts: runs the game and gives it the platform services it asks for.
 */
public class AndroidLauncher extends AndroidApplication implements SaveGame {

	/**
	 * Set in onCreate; onBackPressed reads it, so it is null until the activity has been created.
	 */
	EugensAdventure game;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		game = new EugensAdventure(this);
		initialize(game, new AndroidApplicationConfiguration());
	}

	@Override
	public void onBackPressed() {
		// The game decides: true means nothing is left to close and the activity ends, false means
		// the game used the press itself, for example to close a dialog.
		if (game.onBackPressed()) finish();
	}

	private SharedPreferences preferences() {
		return getSharedPreferences("com.lantelin.adventure", MODE_PRIVATE);
	}

	@Override
	public InputStream getInputStreamFromAssets(String file) {
		try {
			// The method declares no IOException, so a missing or unreadable asset is wrapped in
			// the unchecked GdxRuntimeException.
			return getAssets().open(file);
		} catch (IOException e) {
			throw new GdxRuntimeException(e);
		}
	}

	@Override
	public void save(String key, String var) {
		// commit writes synchronously, so the value is stored by the time save returns.
		preferences().edit().putString(key, var).commit();
	}

	@Override
	public String load(String key) {
		// null when the key was never saved.
		return preferences().getString(key, null);
	}

	@Override
	public void error(String text) {
		Log.e("EugensAdventure", text);
	}

	@Override
	public void openRedditPage() {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(REDDIT_PAGE)));
	}

	@Override
	public void openGooglePlayPage() {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(GOOGLE_PLAY_PAGE)));
	}
}
