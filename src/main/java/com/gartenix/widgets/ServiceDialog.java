/*
 * Shows a service dialog by giving CommonDialog the service layout; all else is inherited.
 */
package com.gartenix.widgets;

import android.content.Context;

import com.belriro.sasamobileapp.R;

/**
 * 服务说明对话框。
 */
public class ServiceDialog extends CommonDialog {

	public ServiceDialog(Context context) {
		super(context);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.dialog_service;
	}
}
