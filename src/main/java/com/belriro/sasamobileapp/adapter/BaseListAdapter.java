/*
 * Base for ListView-style adapters backed by one list whose index doubles as the item id;
 * subclasses write getView and may inflate rows through inflateView.
 */
package com.belriro.sasamobileapp.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;

import com.gartenix.openapi.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 适合列表Adapter<BR>
 * 实现基础数据与数据填充
 * @param <T>
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
	protected Context context;
	private LayoutInflater inflater;
	protected List<T> data;

	public BaseListAdapter(@NonNull Context context, @NonNull List<T> list) {
		this.context = context;
		// A null list becomes an empty ArrayList, and setData ignores null, so getCount never sees
		// a null list.
		this.data = list == null ? new ArrayList<T>() : list;
		inflater = LayoutInflater.from(context);
	}

	public List<T> getData() {
		return data;
	}

	/**
	 * Null is ignored and the old list is kept; otherwise the new list is logged through its
	 * toString and the view is told to redraw.
	 */
	public void setData(List<T> data) {
		if (data != null) {
			this.data = data;
			LogUtil.d("M2 BaseAbsListViewAdapter setListData listData", data.toString());
			this.notifyDataSetChanged();
		}

	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	protected View inflateView(int resourceId) {
		return inflater.inflate(resourceId, null);
	}

}
