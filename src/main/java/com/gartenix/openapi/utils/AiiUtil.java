/*
 * Static helpers for the private preferences file aii_openapi, external storage state and path,
 * and number formatting. Preferences are opened through the application context, so any context
 * may be passed.
 */
package com.gartenix.openapi.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import java.text.DecimalFormat;

/**
 * 偏好设置(文件 "aii_openapi")、SD 卡与数字格式化
 */
public class AiiUtil {
	private static final String PREFS = "aii_openapi";

	private static SharedPreferences prefs(Context context) {
		return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public static String getString(Context context, String key) {
		return prefs(context).getString(key, null);
	}

	public static void putString(Context context, String key, String value) {
		// apply saves asynchronously, but getString in this process sees the new value at once.
		prefs(context).edit().putString(key, value).apply();
	}

	public static boolean getBoolean(Context context, String key, boolean defValue) {
		return prefs(context).getBoolean(key, defValue);
	}

	public static void putBoolean(Context context, String key, boolean value) {
		prefs(context).edit().putBoolean(key, value).apply();
	}

	public static boolean isSDCardEnable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static String getSDCardPath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	/** 去掉多余的 0，最多两位小数：4.0 → "4"，12.50 → "12.5" */
	public static String formatString(double value) {
		// Rounding uses DecimalFormat's default half-even mode.
		return new DecimalFormat("0.##").format(value);
	}
}
