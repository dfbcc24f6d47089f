/*
 * A Glide bitmap transformation that center-crops the image to a square and paints it as an
 * anti-aliased circle through a shader. It reuses a pooled bitmap when one of the right size is
 * available.
 */
package com.belriro.sasamobileapp.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class CircleTransform extends BitmapTransformation {
    public CircleTransform(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return toCircle(pool, toTransform);
    }

    private static Bitmap toCircle(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        // The side is the shorter edge and the crop is centred: a 200x100 source gives size 100, x
        // 50 and y 0. outWidth and outHeight are not used.
        int size = Math.min(source.getWidth(), source.getHeight());
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);

        // The bitmap from pool.get is used when it is not null; otherwise a new ARGB_8888 bitmap is
        // created.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        return result;
    }

    /**
     * The class name serves as this transformation's identity in Glide, so every instance counts
     * as the same transformation.
     */
    @Override public String getId() {
        return getClass().getName();
    }
}
