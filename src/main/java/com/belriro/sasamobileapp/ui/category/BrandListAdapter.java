/*
 * Feeds a sticky-header list of brands. Each row shows a brand name, an optional attribute and a
 * selected mark. Consecutive rows with the same header id are grouped under one header that shows
 * the first letter. Both getView and getHeaderView reuse recycled views by keeping a ButterKnife
 * holder in the view's tag. The rows come from the BrandInfo list passed to the constructor and
 * read through the inherited data field.
 */
package com.belriro.sasamobileapp.ui.category;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.adapter.BaseListAdapter;
import com.belriro.sasamobileapp.ui.category.entity.BrandInfo;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class BrandListAdapter extends BaseListAdapter implements StickyListHeadersAdapter {

    public BrandListAdapter(Context context, List<BrandInfo> data) {
        super(context, data);
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        // The view is inflated and tagged only when nothing is recycled; a reused view already
        // carries the holder set in this branch.
        if (convertView == null) {
            convertView = inflateView(R.layout.yjb_item_for_browse_to_brand_header);
            holder = new HeaderViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }

        BrandInfo info = (BrandInfo) data.get(position);

        holder.tvBrandName.setText(info.getFirstLetter());

        return convertView;
    }

    /**
     * The sticky list draws one header for each run of consecutive positions that share an id, so
     * brands with the same id must be adjacent in data.
     */
    @Override
    public long getHeaderId(int position) {
        return ((BrandInfo) data.get(position)).getHeaderId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContentViewHolder holder;
        if (convertView == null) {
            convertView = inflateView(R.layout.yjb_item_for_browse_to_brand_content);
            holder = new ContentViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ContentViewHolder) convertView.getTag();
        }

        BrandInfo info = (BrandInfo) data.get(position);

        holder.tvBrandName.setText(info.getBrandName());

        String brandAttribute = info.getAttribute();
        // A null or empty attribute hides the view. The else branch must set VISIBLE again,
        // because a recycled row may have been hidden for an earlier brand.
        if (brandAttribute == null || "".equals(brandAttribute)) {
            holder.tvAttributeForBrand.setVisibility(View.GONE);
        } else {
            holder.tvAttributeForBrand
                    .setText(((BrandInfo) data.get(position)).getAttribute());
            holder.tvAttributeForBrand.setVisibility(View.VISIBLE);
        }
        // Both branches set the text color and the icon visibility, so a reused row does not keep
        // the previous brand's selected look.
        if (info.isSelected()) {
            holder.tvBrandName.setTextColor(Color.parseColor("#ec3e7d"));
            holder.ivSelectedImageForBrand.setVisibility(View.VISIBLE);
        } else {
            holder.tvBrandName.setTextColor(Color.parseColor("#666666"));
            holder.ivSelectedImageForBrand.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * The fields are package-private so that the binding class in this package can assign them and
     * null them.
     */
    class ContentViewHolder {
        @BindView(R.id.tv_brand_name)
        TextView tvBrandName;

        @BindView(R.id.tv_attribute_for_brand)
        TextView tvAttributeForBrand;

        @BindView(R.id.iv_selected_image_for_brand)
        ImageView ivSelectedImageForBrand;

        ContentViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    class HeaderViewHolder {
        @BindView(R.id.tv_brand_name)
        TextView tvBrandName;

        HeaderViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
