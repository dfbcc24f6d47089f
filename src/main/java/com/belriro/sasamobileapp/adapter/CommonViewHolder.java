/*
 * Holder for ListView rows that lives as the tag of its row view. get either inflates a new row
 * with a fresh holder, or takes the holder back out of a recycled row and updates its position.
 * getView caches each child it finds by id, so later binds skip repeated findViewById searches.
 */
package com.belriro.sasamobileapp.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 通用ViewHolder,简化ViewHolder固定模式<BR><BR>
 * 使用方法：<BR>
 * 1.实现自己的Adapter<BR>
 * 2.使用本类抽象类中的方法<BR>
 * 3.实现自己实现的Adapter中的convert方法<BR>
 *
 */
public class CommonViewHolder {
    //指针
    private int position;
    // 用于在ViewHolder维护需要展现的View
    private final SparseArray<View> views;
    //convertView
    private View convertView;

    private CommonViewHolder(@NonNull Context context, ViewGroup parent, int layoutId, int position) {
        this.position = position;
        this.views = new SparseArray<>();
        // Inflating against the parent without attaching gives the row the parent's layout params
        // and leaves adding the row to the list.
        this.convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        //关联自己到convertView中，方便直接从convertView中get到自己
        this.convertView.setTag(this);
    }

    public static CommonViewHolder get(@NonNull Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        CommonViewHolder holder;
        if (convertView == null) {
            holder = new CommonViewHolder(context, parent, layoutId, position);
        } else {
            // A recycled convertView must have come from this class, because a tag of any other
            // type makes this cast throw.
            holder = (CommonViewHolder) convertView.getTag();
            holder.position = position;
        }
        return holder;
    }

    public <T extends View> T getView(int viewId) {
        View v = views.get(viewId);
        if (v == null) {
            v = convertView.findViewById(viewId);
            views.put(viewId, v);
        }
        return (T) v;
    }

    public View getConvertView() {
        return convertView;
    }

    public int getPosition() {
        return position;
    }
}
