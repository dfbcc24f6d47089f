/*
 * Dialog with the dialog_identify layout whose confirm action is offered through a one-method
 * OnConfirmListener.
 */
package com.gartenix.widgets;

import android.content.Context;
import android.view.View;

import com.belriro.sasamobileapp.R;

/**
 * 实名认证提示对话框：确定后回调 OnConfirmListener。
 */
public class IdentifyDialog extends CommonDialog {

	public IdentifyDialog(Context context) {
		super(context);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.dialog_identify;
	}

	/**
	 * Adapts OnConfirmListener to CommonDialog's OnDialogClickListener by calling onConfirm from
	 * onClick2; the given listener is not null-checked.
	 */
	public void setOnConfirmListener(final OnConfirmListener listener) {
		setOnConfirmListener(new OnDialogClickListener() {
			@Override
			public void onClick2(View view) {
				listener.onConfirm();
			}
		});
	}

	public interface OnConfirmListener {
		void onConfirm();
	}
}
