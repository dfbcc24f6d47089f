// Stand-in for the com.image.loader ImageLoader facade: hands every call on to Glide 3.7 (same builder API).
package com.image.loader;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class ImageLoader {

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }
}
