/*
 * Shows a list of TestApi entries in a ListView, each row showing the name above the URL, and
 * reports row taps, delete taps and add-button taps to one OnApiSelectListener. setApis installs
 * the ApiAdapter on its first call and only refreshes it on later calls, so the list stays empty
 * until data arrives. setMode flips the shared editable flag. That flag shows the add bar and,
 * through a refresh, the delete button on each row. The dialog never changes the list itself, so
 * removals or additions appear only after setApis is called again.
 */
package com.gartenix.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.model.TestApi;

import java.util.List;

/**
 * 选择接口环境的对话框：列出环境地址，点击选择；模式 1 时还可删除地址、输入并添加新地址。
 */
public class ApiSelectDialog extends CommonDialog {
	private ListView apiListView;
	private View addLayout;
	private EditText urlInput;
	private List<TestApi> apis;
	/**
	 * Read by each getView call, so a change reaches rows already on screen only after
	 * notifyDataSetChanged.
	 */
	private boolean editable;
	private OnApiSelectListener apiSelectListener;
	private BaseAdapter adapter;

	/**
	 * Reads the dialog's apis field directly, so its count and rows follow whatever list setApis
	 * last stored.
	 */
	private class ApiAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return apis.size();
		}

		@Override
		public Object getItem(int position) {
			return apis.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row index doubles as the id, so ids do not stay with an entry when the list
			// changes.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses a recycled row when the ListView offers one and inflates a new one only
			// otherwise; text, delete visibility and the click listener are all reset below, so a
			// recycled row keeps none of its old data.
			if (convertView == null) {
				convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_api_select, parent, false);
			}
			final TestApi api = apis.get(position);
			((TextView) convertView.findViewById(R.id.tv_api_name)).setText(api.getName() + "\n" + api.getUrl());
			View deleteView = convertView.findViewById(R.id.tv_api_delete);
			deleteView.setVisibility(editable ? View.VISIBLE : View.GONE);
			// A new listener is set on each bind so the captured api matches the row's current
			// position, not the one the view was first inflated for.
			deleteView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (apiSelectListener != null) {
						apiSelectListener.onDelete(api.getUrl());
					}
				}
			});
			return convertView;
		}
	}

	public ApiSelectDialog(Context context) {
		super(context);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.dialog_api_select;
	}

	@Override
	protected void bindViews() {
		super.bindViews();
		apiListView = (ListView) findViewById(R.id.lv_api_list);
		addLayout = findViewById(R.id.ll_add_api);
		urlInput = (EditText) findViewById(R.id.et_api_url);
		apiListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (apiSelectListener != null) {
					// Looks up the URL in the list at click time and passes the row index along
					// with it.
					apiSelectListener.onSelect(apis.get(position).getUrl(), position);
				}
			}
		});
		findViewById(R.id.tv_add_api).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (apiSelectListener != null) {
					// The input is trimmed but not checked, so an empty string can reach onAdd.
					apiSelectListener.onAdd(urlInput.getText().toString().trim());
				}
			}
		});
	}

	/** 1：可添加、删除地址；其它：只能选择 */
	public void setMode(int mode) {
		// Any other value, such as 0 or 2, makes the dialog select-only.
		editable = mode == 1;
		addLayout.setVisibility(editable ? View.VISIBLE : View.GONE);
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	public void setApis(List<TestApi> apis) {
		this.apis = apis;
		if (adapter == null) {
			// bindViews 在父类构造方法中执行，适配器等到有数据时再创建
			adapter = new ApiAdapter();
			apiListView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	public void setOnApiSelectListener(OnApiSelectListener listener) {
		this.apiSelectListener = listener;
	}

	public interface OnApiSelectListener {
		void onSelect(String url, int position);

		void onDelete(String url);

		void onAdd(String url);
	}
}
