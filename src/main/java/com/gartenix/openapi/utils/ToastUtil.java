/*
 * Shows short, centered toasts whose message sits in the text view of a custom layout. Each call
 * inflates a new view and builds a new Toast, overwriting the shared static field. show runs on
 * the caller's thread, while showToast sends the same work through runOnUIThread, which runs it at
 * once on the main thread or posts it there.
 */
package com.gartenix.openapi.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.belriro.sasamobileapp.R;

/**
 * 显示Toast 的工具类
 *
 */
public class ToastUtil {
	private static Toast mToast;
	private static String lastText = "";
	/**
	 * Bound to the main looper, so posted runnables run on the UI thread whichever thread posts
	 * them.
	 */
	private static Handler mHandler = new Handler(Looper.getMainLooper());

	public static void show(Context context, String text) {
		// The application context keeps the toast from holding an Activity reference.
		Context applicationContext = context.getApplicationContext();
		mToast = new Toast(applicationContext);
		View view = LayoutInflater.from(applicationContext).inflate(R.layout.layout_toast, null, false);
		TextView textView = (TextView) view.findViewById(R.id.text);
		textView.setText(text);
		mToast.setGravity(Gravity.CENTER, 0, 0);
		mToast.setDuration(Toast.LENGTH_SHORT);
		mToast.setView(view);
		mToast.show();
	}

	public static void show(Context context, int resId) {
		String s = context.getResources().getString(resId);
		// An unknown resource id throws here, before any toast is built.
		show(context, s);
	}

	public static boolean isUIThread() {
		return Looper.getMainLooper() == Looper.myLooper();
	}

	public static void runOnUIThread(Runnable runnable) {
		if (isUIThread()) {
			// 如果是主线程，直接运行
			runnable.run();
		} else {
			// 如果是子线程，就post到主线程中执行
			mHandler.post(runnable);
		}
	}

	/**
	 * 安全地显示toast
	 *
	 * @param context
	 * @param text
	 */
	public static void showToast(final Context context, final String text) {
		runOnUIThread(new Runnable() {
			@Override
			public void run() {
				Context context1 = context;
				if (context instanceof Activity) {
					context1 = context.getApplicationContext();
				}
				mToast = new Toast(context1);
				View view = LayoutInflater.from(context1).inflate(R.layout.layout_toast, null, false);
				TextView textView = (TextView) view.findViewById(R.id.text);
				textView.setText(text);
				mToast.setGravity(Gravity.CENTER, 0, 0);
				mToast.setDuration(Toast.LENGTH_SHORT);
				mToast.setView(view);
				mToast.show();
			}
		});
	}

}
