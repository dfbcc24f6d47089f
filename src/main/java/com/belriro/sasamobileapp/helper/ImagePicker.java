/*
 * Lets the user take a photo or pick one from the gallery, optionally crops it, then previews and
 * size-checks it before passing a file to an ImageCallback. showDialog opens the selection dialog
 * and records a position. The dialog listener starts the camera or gallery through the Fragment if
 * one was given, otherwise through the Activity context. The host must forward onActivityResult,
 * which routes by request code to startCrop or processImage. filePath (camera output) and tempUri
 * (crop output) carry state from launching an intent to its result, and saveState/restoreState
 * keep filePath across recreation.
 */
package com.belriro.sasamobileapp.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.gartenix.business.model.User;
import com.gartenix.openapi.utils.AiiUtil;
import com.gartenix.openapi.utils.PacketUtil;
import com.gartenix.openapi.utils.ToastUtil;
import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.base.App;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;

public class ImagePicker {

    /**
     * The crop output; both are replaced each time createTempUri runs before a crop.
     */
    File tempFile;
    Uri tempUri;
    /**
     * The three request codes come from requestTag so that several pickers in one host don't
     * collide.
     */
    private final int cameraRequestCode;
    private final int pickRequestCode;
    private final int cropRequestCode;
    private Context context;
    private Fragment fragment;
    private ImageView imageView;
    private Bitmap bitmap;
    private com.gartenix.PhotoSelectDialog dialog;
    private String filePath;
    private ImageCallback callback;
    private String uploadDir;
    private int position;
    private boolean cropEnabled = true;//是否在选则图片后裁剪
    private boolean useSmallLimit = false;//使用小图模式，使用更小的上传图片大小限制

    public boolean getCropEnabled() {
        return cropEnabled;
    }

    public void setCropEnabled(boolean cropEnabled) {
        this.cropEnabled = cropEnabled;
    }

    public void setUseSmallLimit(boolean useSmallLimit) {
        this.useSmallLimit = useSmallLimit;
    }

    public ImagePicker(Context context) {
        this(context, null);
    }

    public ImagePicker(Context context, ImageView imageView) {
        this(context, imageView, 0);
    }

    /**
     * Results are delivered to the Fragment, so that Fragment must forward onActivityResult.
     * fragment is assigned after this(...) and read only when a dialog option is clicked.
     */
    public ImagePicker(Fragment fragment, ImageView imageView) {
        this(fragment.getActivity(), imageView, 0);
        this.fragment = fragment;
    }

    public ImagePicker(Context context, ImageView imageView, int index) {
        this(context, imageView, index, 0);
    }

    /**
     * 构造拍照选图工具
     *
     * @param context    上下文环境
     * @param imageView  用于显示用户选择好的图片，若不想显示可以为空
     * @param requestTag 请求码标签，用于在Activity或Fragment中获取多个图片选择的结果，
     *                   如果不需要在Activity或Fragment中使用多个图片选择请填写0
     */
    public ImagePicker(Context context, ImageView imageView, int index, int requestTag) {
        this.context = context;
        this.imageView = imageView;
        // Each tag owns a block of four codes: tag 0 gives 0/1/2, tag 2 gives 8/9/10.
        cameraRequestCode = requestTag * 4 + 0;
        pickRequestCode = requestTag * 4 + 1;
        cropRequestCode = requestTag * 4 + 2;
        dialog = new com.gartenix.PhotoSelectDialog(context);
        dialog.setOnSelectListener(dialogListener);
        File cacheDir = new File(PacketUtil.getCacheDir(context));
        if (!cacheDir.exists()) {
            cacheDir.mkdir();
        }
        // uploadDir stays null without an SD card; onCamera checks for this, and createTempFile
        // then makes no file.
        if (AiiUtil.isSDCardEnable()) {
            uploadDir = cacheDir.getAbsolutePath() + "/uploadfiles/";
            File file = new File(uploadDir);
            if (!file.exists()) {
                if (file.getParentFile().exists()) {
                    file.getParentFile().mkdir();
                }
                file.mkdir();
            }
        }
    }

    /**
     * Restores the camera target path, so a result arriving after the Activity was recreated still
     * finds the photo.
     */
    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            filePath = savedInstanceState.getString("filePath");
        }
    }

    /**
     * Call from onSaveInstanceState to pair with restoreState.
     */
    public void saveState(Bundle outState) {
        outState.putString("filePath", filePath);
    }

    /**
     * Unknown request codes are ignored. A gallery pick needs RESULT_OK and a non-null Intent.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == pickRequestCode) {
            if (resultCode == Activity.RESULT_OK && null != data) {
                if(cropEnabled) {
                    startCrop(data.getData());
                } else {
                    processImage(data.getData());
                }
            }
        } else if (requestCode == cameraRequestCode) {
            // With EXTRA_OUTPUT set, a camera may return no data, so the photo is read from
            // filePath and re-wrapped as a FileProvider URI.
            if (data == null || !TextUtils.isEmpty(filePath)) {
                if (resultCode == Activity.RESULT_OK && !TextUtils.isEmpty(filePath)) {
                    File file = new File(filePath);
                    String authority = context.getPackageName() + ".android7.fileprovider";
                    Uri uri = FileProvider.getUriForFile(context, authority, file);
                    if (cropEnabled) {
                        startCrop(uri);
                    } else {
                        processImage(uri);
                    }
                }
            }
        } else if (requestCode == cropRequestCode) {
            if (resultCode == Activity.RESULT_OK && tempUri != null) {
                processImage(tempUri);
            }
            // The selection dialog is dismissed after every crop result, whether it succeeded or
            // not.
            dialog.dismiss();
        }

    }

    /**
     * position is returned unchanged in onImageSelected, so the caller can tell which slot was
     * filled.
     */
    public void showDialog(int position) {
        dialog.show();
        this.position = position;
    }

    com.gartenix.PhotoSelectDialog.OnSelectListener dialogListener = new com.gartenix.PhotoSelectDialog.OnSelectListener() {

        @Override
        public void onAlbum(View view) {
            dialog.dismiss();
            // "mounted" is the value of Environment.MEDIA_MOUNTED.
            if (Environment.getExternalStorageState().equals("mounted")) {
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                if (fragment != null) {
                    fragment.startActivityForResult(intent, pickRequestCode);
                } else {
                    ((Activity) context).startActivityForResult(intent, pickRequestCode);
                }
            } else {
                ToastUtil.show(context.getApplicationContext(), R.string.error_sdcard);
            }
        }

        @Override
        public void onCamera(View view) {
            dialog.dismiss();
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (uploadDir == null) {
                ToastUtil.show(context.getApplicationContext(), R.string.error_sdcard);
                return;
            }
            // Recreates up to three missing folder levels, in case the cache was cleared after
            // construction.
            File file = new File(uploadDir);
            if (!file.exists()) {
                if (!file.getParentFile().exists()) {
                    if (!file.getParentFile().getParentFile().exists()) {
                        file.getParentFile().getParentFile().mkdir();
                    }
                    file.getParentFile().mkdir();
                }
                file.mkdir();
            }
            // The file is named from the current time in milliseconds and kept in filePath so the
            // camera result can find it.
            filePath = uploadDir + System.currentTimeMillis() + ".jpg";
            String authority = context.getPackageName() + ".android7.fileprovider";

            // Passed as a FileProvider content URI so the camera app can write to it; the
            // authority must match the app's provider.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context, authority, new File(filePath)));

            if (fragment != null) {
                fragment.startActivityForResult(intent, cameraRequestCode);
            } else {

                ((Activity) context).startActivityForResult(intent, cameraRequestCode);
            }
        }

        @Override
        public void onCancel(View view) {
            dialog.dismiss();
        }
    };
    //裁剪尺寸
    private double scale = 1;
    private int outputSize = 320;

    /**
     * Stored in tempUri because the crop result is read from this location, not from the returned
     * Intent.
     */
    private Uri createTempUri() {
        tempUri = Uri.fromFile(createTempFile());
        return tempUri;
    }

    /**
     * Returns null when the SD card check fails. If createNewFile throws, the File is still
     * returned, but tempFile keeps its old value.
     */
    private File createTempFile() {
        File file = null;
        if (AiiUtil.isSDCardEnable()) {
            file = new File(uploadDir, "temp" + System.currentTimeMillis() + ".jpg");
            try {
                if (!file.exists()) {
                    if (!file.getParentFile().exists()) {
                        file.getParentFile().mkdirs();
                    }
                    file.createNewFile();
                }
                tempFile = file;
            } catch (IOException e) {
            }
        }

        return file;
    }

    public double getScale() {
        return scale;
    }

    //设置图片裁剪比例
    public void setScale(double scale) {
        this.scale = scale;
    }

    public int getOutputSize() {
        return outputSize;
    }

    //设置图片裁剪尺寸
    public void setOutputSize(int outputSize) {
        this.outputSize = outputSize;
    }

    public void startCrop(Uri inputUri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(inputUri, "image/*");
        intent.putExtra("crop", "true");
        // The ratio is scaled by 10000 to fit integer extras. With scale 1.5 and outputSize 320,
        // the extras are aspect 15000:10000 and output 480x320. With scale 0.5, the output is
        // 320x640.
        intent.putExtra("aspectX", (int) (scale * 10000));
        intent.putExtra("aspectY", 10000);
        intent.putExtra("outputX", scale > 1 ? (int) (outputSize * scale) : outputSize);
        intent.putExtra("outputY", scale > 1 ? outputSize : (int) (outputSize / scale));
        intent.putExtra("noFaceDetection", true); // no face detection
        intent.putExtra("scale", true);
        // With return-data false, the cropper writes the image to EXTRA_OUTPUT instead of
        // returning a bitmap in the Intent.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, createTempUri());
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (fragment != null) {
            fragment.startActivityForResult(intent, cropRequestCode);
        } else {
            ((Activity) context).startActivityForResult(intent, cropRequestCode);
        }
    }

    //处理图片
    private void processImage(Uri uri) {
        // The limit is in KB: 2048 by default, or the stored user's getMaxSize divided by 1024;
        // useSmallLimit overrides both with 512. A maxSize of 5242880 gives 5120 KB.
        int maximumImageSize = 2048;
        try {
            User user = App.getDbManager().findFirst(User.class);
            if (user != null) {
                maximumImageSize = (int) (user.getMaxSize() / 1024);
            }

        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        if(useSmallLimit) {
            maximumImageSize = 512;
        }
        // The previous preview bitmap is recycled before a new one is decoded, so only one is held
        // at a time.
        if (bitmap != null) {
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
            bitmap = null;
        }
        // The preview is decoded within outputSize bounds. The callback receives the file from
        // getCachedImagePath, not the original URI.
        bitmap = ImageUtils.decodeUriBitmap(context, uri, outputSize, outputSize);

        String picturePath = ImageUtils.getPathFromUri(context, uri);
        String newFilePath = ImageUtils.getCachedImagePath(context, picturePath, maximumImageSize);
        File file = new File(newFilePath);
        // If decoding fails or the cached file is missing, neither the toast nor the callback
        // happens.
        if (bitmap != null) {
            if (imageView != null && !bitmap.isRecycled()) {
                imageView.setImageBitmap(bitmap);
            }

            if (!TextUtils.isEmpty(newFilePath) && file.exists()) {
                // Compares bytes with KB * 1024. For limits above 1024 KB the toast shows
                // megabytes to one decimal (5120 becomes "5M"); otherwise it shows "k".
                if (file.length() > maximumImageSize * 1024L) {
                    String unit;
                    if (maximumImageSize > 1024) {
                        DecimalFormat decimalFormat = new DecimalFormat("0.#");
                        String sizeS = decimalFormat.format(maximumImageSize / 1024.0);
                        unit = sizeS + "M";
                    } else {
                        unit = maximumImageSize + "k";
                    }
                    ToastUtil.show(context, "抱歉你的文件超过" + unit);
                } else {
                    if (callback != null) {
                        callback.onImageSelected(file, position);
                    }
                }
            }
        }
    }

    public void setCallback(ImageCallback callback) {
        this.callback = callback;
    }

    public interface ImageCallback {
        /**
         * file is the size-checked cached image; position is the value given to showDialog.
         */
        void onImageSelected(File file, int position);
    }
}
