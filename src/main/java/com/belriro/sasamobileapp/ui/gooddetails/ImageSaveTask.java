/*
 * Loads an image URL into a full-size Bitmap through Glide and writes it as a JPEG into a
 * "ShopPicture" folder under the public Pictures directory, then reports the result through
 * SaveCallback. run() blocks on Glide's get(), so it is meant to run on a background thread. The
 * callback is invoked on that same thread. saveBitmap records its target in savedFile, and run()
 * checks that file afterward to decide between success and failure.
 */
package com.belriro.sasamobileapp.ui.gooddetails;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片保存工具类
 */
public class ImageSaveTask implements Runnable {

    /**
     * Exactly one of these two methods is called per run, from the finally block of run().
     */
    public static interface SaveCallback {

        /**
         * 图片保存成功
         */
        public void onSuccess(Bitmap bitmap);

        /**
         * 图片保存失败
         */
        public void onFailure();

    }

    /**
     * 保存文件路径
     */
    private File savedFile;

    /**
     * 图片路径
     */
    private String imageUrl;

    /**
     * 回调对象
     */
    private SaveCallback callback;

    /**
     * 上下文
     */
    private Context context;

    /**
     * savedFile starts null and is set only when saveBitmap runs.
     */
    public ImageSaveTask(Context context, String imageUrl, SaveCallback callback) {
        this.imageUrl = imageUrl;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void run() {

        Bitmap bitmap = null;
        // get() blocks until the load finishes. A failed load throws into the catch below, which
        // leaves bitmap null.
        try {
            // 按原始尺寸同步加载图片
            bitmap = (Bitmap) Glide.with(context)
                    .load(imageUrl)
                    .asBitmap()
                    .into(Integer.MIN_VALUE, Integer.MIN_VALUE).get();

            if (bitmap != null) {
                saveBitmap(context, bitmap);
            }

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            // bitmap is checked first, so savedFile is never read when no bitmap was loaded and
            // saveBitmap never ran. Success also needs the file to still exist, because saveBitmap
            // deletes it when compressing or closing fails, and that case reports onFailure.
            if (bitmap != null && savedFile.exists()) {
                callback.onSuccess(bitmap);
            } else {
                callback.onFailure();
            }
        }

    }

    /**
     * 保存到本地
     */
    public void saveBitmap(Context context, Bitmap bitmap) {
        // mkdirs also creates any missing parent folders. The file name is "Shop_" followed by the
        // current millisecond count plus ".jpg".
        File docsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsoluteFile();
        File sasaDir = new File(docsDir, "ShopPicture");
        if (!sasaDir.exists()) {
            sasaDir.mkdirs();
        }
        String filename = "Shop_" + System.currentTimeMillis() + ".jpg";
        savedFile = new File(sasaDir, filename);

        FileOutputStream os = null;
        try {
            os = new FileOutputStream(savedFile);
            // compress returns false when encoding fails. Throwing here sends that case into the
            // same catch as I/O errors, which deletes the partial file.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os)) {
                throw new IOException("Bitmap compress failed");
            }
            os.flush();
        } catch (Exception e) {
            e.printStackTrace();
            savedFile.delete();
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    savedFile.delete();
                }
            }
        }
    }

}
