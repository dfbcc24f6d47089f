/*
 * Helpers for drawables and images: one returns a resource drawable that can be changed without
 * affecting other uses, the other decodes a Base64 image string into a Bitmap.
 */
package com.belriro.sasamobileapp.base.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.Base64;

public class DrawableUtil {
    /**
     * 取一个可单独修改（颜色过滤等）的Drawable
     */
    public static Drawable getDrawable(Context context, int resId) {
        // mutate() gives this drawable its own state, so a color filter set on it does not change
        // other drawables loaded from the same resource.
        return ContextCompat.getDrawable(context, resId).mutate();
    }

    /**
     * Base64图片（可带 data:image/...;base64, 前缀）转Bitmap，无法解码时返回null
     */
    public static Bitmap decodeBitmap(String base64) {
        if (base64 == null) {
            return null;
        }
        byte[] bytes;
        try {
            // indexOf returns -1 when there is no comma, so +1 gives 0 and the whole string is
            // decoded; with a data-URI prefix, only the text after the first comma is decoded.
            // Malformed Base64 ends up in the catch and returns null.
            bytes = Base64.decode(base64.substring(base64.indexOf(',') + 1), Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return null;
        }
        // decodeByteArray returns null when the bytes are not an image format it can read.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
