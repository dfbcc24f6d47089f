/*
 * Binds a list of Ad entries into rows of the small notice bar, with any header views from
 * HeaderRecyclerAdapter placed ahead of them. Every row uses the same layout, whatever its view
 * type, and shows the ad's title and its action name in two text views.
 */
package com.belriro.sasamobileapp.adapter;

import android.content.Context;
import android.widget.TextView;

import com.gartenix.business.model.Ad;
import com.belriro.sasamobileapp.R;

import java.util.List;

/**
 * 小公告栏 广告adapter
 *
 */
public class AdNoticeAdapter extends HeaderRecyclerAdapter<Ad> {


	public AdNoticeAdapter(Context context, List<Ad> list) {
		super(context, list);
	}

	/**
	 * Starts with an empty list of its own, so rows appear only after setData.
	 */
	public AdNoticeAdapter(Context context) {
		super(context);
	}

	@Override
	public void convert(ViewHolder holder, Ad m, int position) {

		TextView tv_notice_title_for_small_notice_bar = holder.getView(R.id.tv_notice_title_for_small_notice_bar);
		TextView tv_notice_content_for_small_notice_bar = holder.getView(R.id.tv_notice_content_for_small_notice_bar);

		tv_notice_title_for_small_notice_bar.setText(m.getTitle());
		tv_notice_content_for_small_notice_bar.setText(m.getActionName());
	}

	@Override
	public int getLayoutId(int viewType) {
		return R.layout.yjb_item_content_for_small_notice_bar;
	}


}
