/*
 * Renders share platforms in a list as an icon above or beside a name, one row per IndexLabel in
 * the data list. Rows are reused: a new row is inflated only when no convertView is supplied, and
 * its view holder is kept in the row's tag. Every row's logo is forced to the height given to the
 * constructor.
 */
package com.belriro.sasamobileapp.ui.gooddetails;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.adapter.BaseListAdapter;
import com.belriro.sasamobileapp.ui.gooddetails.model.IndexLabel;

import java.util.List;

public class SharePlatformAdapter extends BaseListAdapter {
    /**
     * Height in pixels, since it is written straight into the logo's LayoutParams.height.
     */
    private int itemHeight;
    public SharePlatformAdapter(Context context, List data, int itemHeight) {
        super(context, data);
        this.itemHeight = itemHeight;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SharePlatformViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflateView(R.layout.yjb_item_for_share_pop);
            viewHolder = new SharePlatformViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SharePlatformViewHolder) convertView.getTag();
        }
        // The data list must contain only IndexLabel objects, or this cast fails.
        IndexLabel label = (IndexLabel) data.get(position);
        // The logo's parent in the item layout must be a RelativeLayout for this cast to hold; the
        // params are changed and set again so that the new height takes effect.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.ivPlatformLogoForSharePop.getLayoutParams();
        layoutParams.height = itemHeight;
        viewHolder.ivPlatformLogoForSharePop.setLayoutParams(layoutParams);
        viewHolder.ivPlatformLogoForSharePop.setImageResource(label.getIconResId());
        viewHolder.tvPlatformNameForSharePop.setText(label.getName());
        return convertView;
    }

    class SharePlatformViewHolder {
        @BindView(R.id.iv_platform_logo_for_share_pop)
        ImageView ivPlatformLogoForSharePop;
        @BindView(R.id.tv_platform_name_for_share_pop)
        TextView tvPlatformNameForSharePop;

        SharePlatformViewHolder(View view) {
            // Binds the annotated fields to the row's child views.
            ButterKnife.bind(this, view);
        }
    }
}
