/*
 * Centered generic dialog at 80 percent of screen width with a scale animation, using BaseDialog's
 * title, content, confirm and cancel views from its layout.
 */
package com.gartenix.widgets;

import android.content.Context;
import android.view.Gravity;

import com.belriro.sasamobileapp.R;

public class CommonDialog extends BaseDialog {
	
	public CommonDialog(Context context) {
		super(context);
	}
	@Override
	protected float getWidthRatio() {
		return 0.8f;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.dialog_common;
	}
	
	@Override
	protected void bindViews() {
		super.bindViews();
		setAnimation(R.style.scaleAnim);
		setGravity2(Gravity.CENTER);
	}
}
