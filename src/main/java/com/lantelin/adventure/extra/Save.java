package com.lantelin.adventure.extra;

import com.badlogic.gdx.utils.Base64Coder;

/**
 * Encoding of the save file: flags as 0/1 and the whole text in Base64, which never starts with
 * "1;" (the older plain format).
 */
public class Save {

	public static int toInt(boolean b) {
		return b ? 1 : 0;
	}

	public static boolean toBool(int i) {
		return i == 1;
	}

	public static String encode(String s) {
		return Base64Coder.encodeString(s);
	}

	public static String decode(String s) {
		return Base64Coder.decodeString(s);
	}
}
