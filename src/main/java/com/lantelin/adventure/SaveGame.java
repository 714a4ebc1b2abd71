/*
 * Declares the platform hooks the game needs: reading bundled asset files, storing and fetching
 * string values by key, reporting an error text, and opening two fixed web pages.
 */
package com.lantelin.adventure;

import java.io.InputStream;

public interface SaveGame {

	/** The pages that openGooglePlayPage and openRedditPage open, on every platform. */
	public static final String GOOGLE_PLAY_PAGE = "https://play.google.com/store/apps/details?id=com.lantelin.adventure.android";
	public static final String REDDIT_PAGE = "https://www.reddit.com/";

	public InputStream getInputStreamFromAssets(String file);

	public void save(String key, String var);

	public String load(String key);

	public void error(String text);

	public void openRedditPage();

	public void openGooglePlayPage();
}
