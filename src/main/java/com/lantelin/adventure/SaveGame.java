package com.lantelin.adventure;

import java.io.InputStream;

/**
 * Platform services the game calls for assets, key-value storage, error reports and outside pages.
 */
public interface SaveGame {

	public InputStream getInputStreamFromAssets(String file);

	public void save(String key, String var);

	public String load(String key);

	public void error(String text);

	public void openRedditPage();

	public void openGooglePlayPage();
}
