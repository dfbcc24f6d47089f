/*
 * Feeds a grid or list with one row per HomePageIcon in the data list. Each row shows the icon's
 * action name and loads its image with Glide. Every image is forced to the height given to the
 * constructor, and the row's holder is kept as the view tag so recycled rows reuse it.
 */
package com.belriro.sasamobileapp.ui.homepage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.gartenix.business.model.HomePageIcon;
import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.adapter.BaseListAdapter;
import com.belriro.sasamobileapp.base.util.UrlHelper;

import java.util.List;

public class ClassifyMonopolySaleAdapter extends BaseListAdapter {
    /**
     * A height in pixels, applied to every item image; with 240, each image view's layout height
     * becomes 240 whatever the layout file says.
     */
    private int itemHeight;

    public ClassifyMonopolySaleAdapter( Context context, List data,int itemHeight) {
        super(context, data);
        this.itemHeight=itemHeight;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ClassifyMonopolySaleViewHolder holder=null;
        if (convertView==null){
            convertView=inflateView(R.layout.yjb_item_for_classify_monopoly_sale);
            holder=new ClassifyMonopolySaleViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder= (ClassifyMonopolySaleViewHolder) convertView.getTag();
        }
        // The raw list must contain only HomePageIcon objects, or this cast throws.
        HomePageIcon homePageIcon= (HomePageIcon) data.get(position);
        ViewGroup.LayoutParams layoutParams=holder.ivGvItemImage.getLayoutParams();
        // The height is set again on every call, because a recycled row's params are reused and
        // must match the current value.
        layoutParams.height=itemHeight;
        holder.ivGvItemImage.setLayoutParams(layoutParams);
        holder.tvGvItemTitle.setText(homePageIcon.getActionName());
        // With no image object, an empty path goes to UrlHelper and Glide, which show the
        // placeholder or error drawable.
        String url="";
        if (homePageIcon.getImage()!=null){
            url=homePageIcon.getImage().getImagePath();
        }
        // The same drawable serves while loading and on failure, so a failed load looks the same
        // as one still in progress.
        Glide.with(context).load(UrlHelper.resolveGetUrl(url)).placeholder(R.drawable.default_waterfall).error(R.drawable.default_waterfall).into(holder.ivGvItemImage);
        return convertView;
    }

    class ClassifyMonopolySaleViewHolder{
        @BindView(R.id.tv_gv_message_for_not_read)
        TextView tvGvMessageForNotRead;
        @BindView(R.id.iv_gv_item_image)
        ImageView ivGvItemImage;
        @BindView(R.id.tv_gv_item_title)
        TextView tvGvItemTitle;

        ClassifyMonopolySaleViewHolder(View view){
            ButterKnife.bind(this, view);
        }

    }

}
