/*
 * Shows a notice dialog by giving CommonDialog the notice layout; all else comes from the base
 * class.
 */
package com.gartenix.widgets;

import android.content.Context;

import com.belriro.sasamobileapp.R;

/**
 * 说明对话框：标题、可滚动的内容和确定按钮（运费、税费详情）。
 */
public class NoticeDialog extends CommonDialog {

	public NoticeDialog(Context context) {
		super(context);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.dialog_notice;
	}
}
