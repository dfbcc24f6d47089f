/*
 * Base for ListView adapters with one fixed layout: getView reuses or creates a CommonViewHolder
 * for the row and passes it to convert with the item at that position. A null list counts as
 * empty.
 */
package com.belriro.sasamobileapp.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseSimpleAdapter<T> extends BaseAdapter {

    protected Context context;
    protected List<T> data;
    protected final int layoutId;

    public BaseSimpleAdapter(@NonNull Context context,
                             @NonNull List<T> data,
                             @NonNull int layoutId) {
        this.context = context;
        this.data = data;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // CommonViewHolder.get returns the holder stored in a recycled convertView, so convert has
        // to reset every view it changes.
        CommonViewHolder holder = CommonViewHolder.get(context, convertView, parent, layoutId, position);
        convert(holder, getItem(position), position);
        return holder.getConvertView();
    }

    public void setData(List<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list in place, so that list must be non-null and accept addAll.
     */
    public void addData(List<T> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public abstract void convert(CommonViewHolder holder, T t, int position);
}
