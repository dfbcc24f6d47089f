/*
 * Creates carousel page ImageViews by inflating the same layout with no parent. Each view is then
 * filled from a URL or a drawable resource through Glide, or directly from a Bitmap. The Glide
 * paths show default_waterfall while loading and when loading fails.
 */
package com.belriro.sasamobileapp.ui.carousel;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.belriro.sasamobileapp.R;

public class ImageViewFactory {

    public static ImageView createImageViewFromUrl(Context context, String url) {
        // The cast requires the layout's root element to be an ImageView.
        ImageView imageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.yjb_cycle_image_view_for_create, null);
        Glide.with(context).load(url).placeholder(R.drawable.default_waterfall).error(R.drawable.default_waterfall).into(imageView);
        return imageView;
    }

    public static ImageView createImageViewFromResource(Context context, int drawable) {
        ImageView imageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.yjb_cycle_image_view_for_create, null);
        // Boxing into Integer makes Glide load the int as a resource ID.
        Glide.with(context).load(Integer.valueOf(drawable)).placeholder(R.drawable.default_waterfall).error(R.drawable.default_waterfall).into(imageView);
        return imageView;
    }

    public static ImageView createImageViewFromBitmap(Context context, Bitmap bitmap) {
        ImageView imageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.yjb_cycle_image_view_for_create, null);
        imageView.setImageBitmap(bitmap);
        return imageView;
    }

}
