/*
 * Exposes ApiSelectDialog under other names: setData forwards to setApis, and setListener adapts
 * an OnEnvironmentListener to OnApiSelectListener, mapping select, delete and add one to one.
 */
package com.gartenix.widgets;

import android.content.Context;

import com.belriro.sasamobileapp.model.TestApi;

import java.util.List;

/**
 * 与 ApiSelectDialog 相同的环境选择对话框，回调名称不同。
 */
public class EnvironmentDialog extends ApiSelectDialog {

	public EnvironmentDialog(Context context) {
		super(context);
	}

	public void setData(List<TestApi> data) {
		setApis(data);
	}

	/**
	 * The adapter calls the given listener without a null check, so a null listener fails at the
	 * first callback instead of here.
	 */
	public void setListener(final OnEnvironmentListener listener) {
		setOnApiSelectListener(new OnApiSelectListener() {
			@Override
			public void onSelect(String url, int position) {
				listener.onEnvironmentSelected(url, position);
			}

			@Override
			public void onDelete(String url) {
				listener.onEnvironmentDeleted(url);
			}

			@Override
			public void onAdd(String url) {
				listener.onEnvironmentAdded(url);
			}
		});
	}

	public interface OnEnvironmentListener {
		void onEnvironmentAdded(String url);

		void onEnvironmentSelected(String url, int position);

		void onEnvironmentDeleted(String url);
	}
}
