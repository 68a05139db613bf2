/*
 * getPreference returns an empty string for a key that was never set, so callers cannot tell an
 * unset key from a stored empty value.
 */
package com.peltemex.xishiguanjia.ui.imagechoose.utils;

import android.content.Context;

/**
 * String preferences in the private "IMGSELECTOR" file.
 */
public final class SelectorPrefs {
	private static String PREFS_NAME = "IMGSELECTOR";

	public static String getPreference(Context context, String key) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(key,
				"");
	}

	public static void setPreference(Context context, String key,
									 String value) {
		// commit writes synchronously on the calling thread, so the value is stored before this
		// returns.
		context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
				.putString(key, value).commit();
	}
}
