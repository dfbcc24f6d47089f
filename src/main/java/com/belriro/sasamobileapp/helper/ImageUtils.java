/*
 * Static helpers that turn a picked image Uri into a scaled Bitmap or a file path, and shrink an
 * image file into a size-capped JPEG in the cache directory. getPathFromUri resolves the Uri to a
 * real file or copies the content into one, and getCachedImagePath can then re-encode that file;
 * decodeUriBitmap works straight from the Uri. No state is kept between calls. I/O failures are
 * printed and answered with null or the original path rather than thrown.
 */
package com.belriro.sasamobileapp.helper;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * ImagePicker 使用的图片工具
 */
public class ImageUtils {
    /**
     * 按目标尺寸采样解码，无法读取时返回null
     */
    public static Bitmap decodeUriBitmap(Context context, Uri uri, int width, int height) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // First pass reads only the image bounds into outWidth and outHeight without
            // allocating pixels; that stream is spent, so the second pass opens the Uri again.
            options.inJustDecodeBounds = true;
            InputStream in = context.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            // Doubles the sample size while halving once more still covers both target sides, so
            // the decoded image stays at least width by height. Example: 4000x3000 to 1000x1000:
            // at 1, 2000 and 1500 both fit, so sample becomes 2; at 2, 1000 fits but 750 does not,
            // so sample stays 2 and the result is 2000x1500.
            int sample = 1;
            while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            in = context.getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return bitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Uri对应的文件路径；没有文件路径的内容（如FileProvider）复制到缓存目录
     */
    public static String getPathFromUri(Context context, Uri uri) {
        // file: Uris already name a path on disk, so no resolver query is needed.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Asks the provider for the DATA column; a provider without it gives a negative index or a
        // null value, and the code falls through to copying the content.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            try {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (index >= 0 && cursor.moveToFirst() && cursor.getString(index) != null) {
                    return cursor.getString(index);
                }
            } finally {
                cursor.close();
            }
        }
        // The copy is named by the current time in milliseconds; the .jpg suffix is fixed whatever
        // the source format is.
        File file = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
        try {
            InputStream in = context.getContentResolver().openInputStream(uri);
            try {
                OutputStream out = new FileOutputStream(file);
                try {
                    byte[] buffer = new byte[8192];
                    int n;
                    // Copies in 8 KB chunks until read stops returning data; the nested finally
                    // blocks close both streams even when the copy fails.
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
            return file.getPath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 把图片压缩为JPEG存入缓存目录，质量逐级降低直到不超过 maxSizeKb（KB）；返回新文件路径，
     * 无法解码时返回原路径
     */
    public static String getCachedImagePath(Context context, String path, int maxSizeKb) {
        // Decodes at full size; a null result, such as for a missing or non-image file, returns
        // the input path unchanged.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return path;
        }
        File file = new File(context.getCacheDir(), "upload_" + System.currentTimeMillis() + ".jpg");
        // Starts at quality 90 and rewrites the same file 10 lower each pass until it fits or
        // quality drops to 0; e.g. if 90 and 80 are too big and 70 fits, three writes happen. The
        // last try is quality 10, so a file still over the limit is returned anyway. The limit is
        // computed as maxSizeKb * 1024L in long arithmetic, so large limits don't overflow int.
        int quality = 90;
        try {
            do {
                OutputStream out = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
                out.close();
                quality -= 10;
            } while (file.length() > maxSizeKb * 1024L && quality > 0);
        } catch (IOException e) {
            e.printStackTrace();
            return path;
        }
        return file.getPath();
    }
}
