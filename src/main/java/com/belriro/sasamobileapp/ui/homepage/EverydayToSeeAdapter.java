/*
 * Feeds a list or grid with one image row per AdEverydayToSee in the data list. Each image view is
 * sized to the height given to the constructor, and its picture is loaded with Glide. The row's
 * holder is kept as the view tag so recycled rows reuse their lookup.
 */
package com.belriro.sasamobileapp.ui.homepage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.gartenix.business.model.AdEverydayToSee;
import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.adapter.BaseListAdapter;
import com.belriro.sasamobileapp.base.util.UrlHelper;

import java.util.List;

public class EverydayToSeeAdapter extends BaseListAdapter {
    /**
     * Pixel height applied to each row image; for example, 300 gives every image view a layout
     * height of 300.
     */
    private int itemHeight;

    public EverydayToSeeAdapter( Context context, List data,int itemHeight) {
        super(context, data);
        this.itemHeight=itemHeight;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SeeEverydayViewHolder holder=null;
        if (convertView==null){
            convertView=inflateView(R.layout.yjb_item_for_everyday_to_see);
            holder=new SeeEverydayViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder= (SeeEverydayViewHolder) convertView.getTag();
        }
        // The height is applied on every call, including for recycled rows, so all items keep the
        // same height.
        ViewGroup.LayoutParams layoutParams=holder.ivForEverydayToSee.getLayoutParams();
        layoutParams.height=itemHeight;
        holder.ivForEverydayToSee.setLayoutParams(layoutParams);
        // Every element of the raw data list must be an AdEverydayToSee, or this cast throws.
        AdEverydayToSee everydayToSee= (AdEverydayToSee) data.get(position);
        // Glide shows the default drawable while loading and if the load fails; the image path
        // goes through UrlHelper.resolveGetUrl before loading.
        Glide.with(context).load(UrlHelper.resolveGetUrl(everydayToSee.getImagePath())).placeholder(R.drawable.default_waterfall).error(R.drawable.default_waterfall).into(holder.ivForEverydayToSee);

        return convertView;
    }

    class SeeEverydayViewHolder{
        @BindView(R.id.iv_for_everyday_to_see)
        ImageView ivForEverydayToSee;

        SeeEverydayViewHolder(View view){
            ButterKnife.bind(this, view);
        }

    }

}
