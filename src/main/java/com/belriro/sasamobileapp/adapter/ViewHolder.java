/*
 * RecyclerView holder that caches child views by id after the first findViewById, with small
 * setters for text and image resources on those children.
 */
package com.belriro.sasamobileapp.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder extends RecyclerView.ViewHolder
{
	private SparseArray<View> views = null;

	public ViewHolder(@NonNull View containView) {
		super(containView);
		views = new SparseArray<View>();
	}

	/**
	 * The cast is unchecked, so a wrong target type fails with ClassCastException where the result
	 * is assigned. An id that finds nothing is stored as null and searched again next time.
	 */
	@SuppressWarnings("unchecked")
	public <T> T getView(int id) {
		View childView = views.get(id);
		if (childView == null) {
			childView = itemView.findViewById(id);
			views.put(id, childView);
		}
		return (T) childView;
	}

	public void setText2(int id, @NonNull String text) {
		((TextView) getView(id)).setText(text);
	}

	public void setImageResource2(@NonNull ImageView imgMain, int resId) {
		imgMain.setImageResource(resId);
	}

	public void setImageResourceById(int id, int resId) {
		ImageView view = getView(id);
		view.setImageResource(resId);
	}

}
