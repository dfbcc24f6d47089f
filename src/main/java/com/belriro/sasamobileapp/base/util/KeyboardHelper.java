package com.belriro.sasamobileapp.base.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘的显示与隐藏帮助类
 *
 */
public class KeyboardHelper {

	/**
	 * 显示软键盘
	 *
	 * @param editText
	 */
	public static void showKeyboard(EditText editText, Context context) {
		//调用系统输入法
		InputMethodManager inputManager = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		boolean shown = inputManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
		// toggleSoftInput flips the current state, so it is used only when showSoftInput did not take.
		if (!shown) {
			inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED,
					InputMethodManager.HIDE_IMPLICIT_ONLY);
		}
	}

	/**
	 * 隐藏软键盘
	 *
	 * @param editText
	 */
	public static void hideKeyboard(EditText editText, Context context) {
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
		// Switching focusable off and back on drops focus from editText while leaving it focusable
		// by touch.
		editText.setFocusable(false);
		editText.setFocusable(true);
		editText.setFocusableInTouchMode(true);
	}
}
