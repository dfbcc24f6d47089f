/*
 * Static UI and formatting helpers. init must run first, because showToast builds its Toast and
 * inflates its layout from the stored application context. Toasts go through one shared Toast
 * object and are always shown on the main thread. The other methods stand alone: keyboard hiding,
 * timestamp formatting, version lookup and regex-based text colouring.
 */
package com.belriro.sasamobileapp.base.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.belriro.sasamobileapp.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppUtils {
	private static Toast toast;
	private static Context appContext;
	public static void init(Context context) {
		appContext = context.getApplicationContext();
	}
	private static Handler mainHandler = new Handler(Looper.getMainLooper());

	private static boolean isMainThread() {
		return Looper.getMainLooper() == Looper.myLooper();
	}

	/**
	 * Runs the task inline on the main thread, so a UI-thread call shows its toast at once; from
	 * any other thread the task is queued on the main Looper.
	 */
	private static void runOnUiThread(Runnable runnable) {
		if (isMainThread())
			runnable.run();
		else
			mainHandler.post(runnable);
	}
	private static String lastMessage;
	private static long lastToastTime;
	/**
	 * message must not be null, since equals is called on it. The last message and time are
	 * recorded on the calling thread before the show is queued.
	 */
	public static void showToast(final String message) {
		// the same message is not shown again within 600 ms
		if (message.equals(lastMessage) && System.currentTimeMillis() - lastToastTime <= 600)
			return;
		lastMessage = message;
		lastToastTime = System.currentTimeMillis();

		runOnUiThread(new Runnable() {
			public void run() {
				// The Toast is created once and then reused; each call inflates a fresh layout and
				// sets it as the view.
				if (toast == null)
					toast = new Toast(appContext);
				LayoutInflater inflater = LayoutInflater.from(appContext);
				View rootView = inflater.inflate(R.layout.layout_toast, null, false);
				TextView textView = (TextView) rootView.findViewById(R.id.text);
				textView.setText(message);
				toast.setDuration(Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.setView(rootView);
				toast.show();
			}
		});
	}

	/**
	 * 隐藏软件盘
	 * 
	 * @param view
	 * @param context
	 */
	public static void hideKeyboard(View view, Context context) {
		((InputMethodManager) context.getApplicationContext().getSystemService(
				Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(view.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * Does nothing when activity is null or no view has focus; any exception is printed rather
	 * than thrown.
	 */
	public static void hideKeyboard(Activity activity){
		try {
			if (activity != null){
				if (activity.getCurrentFocus() != null){
					InputMethodManager inputMgr =
							(InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
					if (inputMgr.isActive())
						inputMgr.hideSoftInputFromWindow(activity.getCurrentFocus().getApplicationWindowToken(),
								0);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * The value is read as seconds and multiplied by 1000, so 90 becomes 90000 ms. String.valueOf
	 * of a long is never empty, so the format branch is always taken.
	 */
	public static String formatTimestamp(long timeStamp, String pattern) {
		String timeString = String.valueOf(timeStamp);
		String result = timeString;
		if (!TextUtils.isEmpty(timeString)) {
			SimpleDateFormat sdf = new SimpleDateFormat(pattern);
			result = sdf.format(new Date((Long.valueOf(timeString) * 1000)));
		}
		return result;
	}

	/**
	 * Unlike formatTimestamp, timeStamp is already in milliseconds and goes to Date unchanged.
	 */
	public static String formatDate(Long timeStamp, String pattern) {
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		String result = sdf.format(new Date(timeStamp));
		return result;
	}

	public static String currentDate() {
		return new SimpleDateFormat("yyyy年MM月dd日").format(new Date(System
				.currentTimeMillis()));
	}
	/** 获取app版本号和versionName **/
	public static String[] getAppVersion(Context context) {
		// Slot 0 holds versionName and slot 1 holds versionCode as text. If the lookup fails, both
		// slots are empty strings, so callers always get two elements.
		String[] appVersion = new String[2];
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			appVersion[0] = packageInfo.versionName;
			appVersion[1] = packageInfo.versionCode + "";
		} catch (Exception e) {
			appVersion[0] = "";
			appVersion[1] = "";
			e.printStackTrace();
		}
		return appVersion;
	}

	/**
	 *  * 获取到keyWord的匹配处理后的结果  *  *
	 *  @param sourceString  *
	 *  @param str  *
	 *  @param id  *
	 *  @return
	 */
	public static SpannableStringBuilder highlightText(String sourceString,
																										 String str, int id) {
		// str is compiled as a regular expression, so "." or "(" act as regex syntax, and id is
		// passed to ForegroundColorSpan as a colour value. Each match gets its own span; for
		// "a1b1" with "1", positions 1 and 3 are coloured.
		SpannableStringBuilder spannbleString = new SpannableStringBuilder(
				sourceString);
		// 匹配字符串的正则表达式
		String regex = str;
		// 编译正则表达式
		Pattern pattern = Pattern.compile(regex);
		Matcher matcher = pattern.matcher(sourceString);
		// 查找字符串中是否有匹配正则表达式的字符/字符串
		while (matcher.find()) {
			{
				ForegroundColorSpan childSpan = new ForegroundColorSpan(id);
				// 开始位置位 matcher.start(),结束位置是matcher.end()
				spannbleString.setSpan(childSpan, matcher.start(), matcher.end(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return spannbleString;
	}
}
