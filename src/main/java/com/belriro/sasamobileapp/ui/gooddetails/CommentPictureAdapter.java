/*
 * List adapter that shows comment pictures one per row, each at a fixed height given by the
 * caller. getView either reuses the holder kept in a recycled row's tag, or inflates a new row and
 * binds a fresh holder. It then applies the height and loads the picture from its resolved URL
 * with Glide. The data list must hold Image objects.
 */
package com.belriro.sasamobileapp.ui.gooddetails;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.gartenix.business.model.Image;
import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.adapter.BaseListAdapter;
import com.belriro.sasamobileapp.base.util.UrlHelper;

import java.util.List;

public class CommentPictureAdapter extends BaseListAdapter {


    /**
     * Height in pixels applied to every row's image; the width comes from the row layout.
     */
    private int imageHeight;

    public CommentPictureAdapter(Context context, List data, int imageHeight) {
        super(context, data);
        this.imageHeight = imageHeight;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentPictureViewHolder commentPictureViewHolder;
        if (convertView == null) {
            convertView = inflateView(R.layout.yjb_item_for_comment_picture);
            commentPictureViewHolder = new CommentPictureViewHolder(convertView);
            // The holder is kept in the tag so a recycled row can skip inflation and view lookup.
            convertView.setTag(commentPictureViewHolder);
        } else {
            commentPictureViewHolder = (CommentPictureViewHolder) convertView.getTag();
        }
        ViewGroup.LayoutParams layoutParams = commentPictureViewHolder.ivCommentPictureForCommentDetails.getLayoutParams();
        // The height is set on every call, recycled rows included, and setLayoutParams is needed
        // for the change to take effect.
        layoutParams.height = imageHeight;
        commentPictureViewHolder.ivCommentPictureForCommentDetails.setLayoutParams(layoutParams);
        // An element that is not an Image throws ClassCastException here.
        String imagePath = ((Image) data.get(position)).getImagePath();
        // centerCrop fills the fixed-height box and crops the overflow. The waterfall default
        // shows while loading and when the load fails.
        Glide.with(context).load(UrlHelper.resolvePostUrl(imagePath))
                .centerCrop()
                .placeholder(R.drawable.default_waterfall)
                .error(R.drawable.default_waterfall)
                .into(commentPictureViewHolder.ivCommentPictureForCommentDetails);
        return convertView;
    }

    class CommentPictureViewHolder {

        @BindView(R.id.iv_comment_picture_for_comment_details)
        ImageView ivCommentPictureForCommentDetails;

        CommentPictureViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
