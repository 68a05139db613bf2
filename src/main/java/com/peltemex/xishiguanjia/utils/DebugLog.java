/*
 * Writes debug and error messages to the Android log. Each tag names the calling class's simple
 * name, method and line, prefixed with xzb_. Each public method first asks Log.isLoggable about
 * the fixed xzb_ tag at its level. If that level is off, it returns before building the per-call
 * tag.
 */
package com.peltemex.xishiguanjia.utils;

import android.text.TextUtils;
import android.util.Log;

public final class DebugLog {
	private static String getTag() {
		String className = new Throwable().getStackTrace()[2].getClassName();
		String methodName = new Throwable().getStackTrace()[2].getMethodName();
		int lineNumber = new Throwable().getStackTrace()[2].getLineNumber();
		String tag = String.format(
				"%s.%s(L:%d)",
				className.substring(className.lastIndexOf(".") + 1),
				methodName,
				lineNumber);

		if (!TextUtils.isEmpty("xzb_")) {
			tag = "xzb_" + ":" + tag;
		}

		return tag;
	}

	public static void debug(String message) {
		// The check uses the bare xzb_ tag, not the per-call tag built below, so one setting turns
		// every call site on or off.
		if (!Log.isLoggable("xzb_", Log.DEBUG)) {
			return;
		}

		String tag = getTag();
		Log.d(tag, message);
	}

	public static void error(String message) {
		if (!Log.isLoggable("xzb_", Log.ERROR)) {
			return;
		}

		String tag = getTag();
		Log.e(tag, message);
	}

	public static void logError(String message, Throwable throwable) {
		if (!Log.isLoggable("xzb_", Log.ERROR)) {
			return;
		}

		String tag = getTag();
		Log.e(tag, message, throwable);
	}
}
