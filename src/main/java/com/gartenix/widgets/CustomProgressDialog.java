/*
 * Loading dialog that sets its progress layout in the constructor, using the CustomProgressDialog
 * style unless another theme is passed. Showing and dismissing are left to the caller's ordinary
 * Dialog calls.
 */
package com.gartenix.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.belriro.sasamobileapp.R;

/**
 * @Description 自定义 Dialog
 */
public class CustomProgressDialog extends Dialog {
	private Context context = null;

	public CustomProgressDialog(Context context, int theme) {
		super(context, theme);
		initView(context);
	}

	public CustomProgressDialog(Context context) {
		this(context, R.style.CustomProgressDialog);
	}

	// Initialization method
	private void initView(Context context) {
		this.context = context;
		setContentView(R.layout.dialog_customprogress);
		Window window = getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.gravity = Gravity.CENTER;
	}
}
