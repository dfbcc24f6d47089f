/*
 * Thin wrappers over android.util.Log that default the tag to "AII" and pass messages through
 * String.valueOf, so a null message is logged as "null"; w has only the default-tag form.
 */
package com.gartenix.openapi.utils;

import android.util.Log;

/**
 * 日志工具，默认 TAG 为 "AII"
 */
public class LogUtil {
	private static final String TAG = "AII";

	public static void d(String msg) {
		d(TAG, msg);
	}

	public static void d(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void i(String msg) {
		i(TAG, msg);
	}

	public static void i(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void w(String msg) {
		Log.w(TAG, String.valueOf(msg));
	}

	public static void e(String msg) {
		e(TAG, msg);
	}

	public static void e(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}
}
