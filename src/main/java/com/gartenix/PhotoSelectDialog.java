/*
 * Bottom-sheet dialog with album, camera and cancel entries that turns each click into a call on
 * OnSelectListener.
 */
package com.gartenix;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.belriro.sasamobileapp.R;

/**
 * 底部弹出的选图对话框：相册、拍照、取消，点击后回调 OnSelectListener。
 */
public class PhotoSelectDialog extends Dialog implements View.OnClickListener {
    private OnSelectListener selectListener;

    public PhotoSelectDialog(Context context) {
        super(context, R.style.LoadingDialog);
        setContentView(R.layout.dialog_photo_select);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomAnimationStyle);
        // Full width, as tall as its content, and anchored to the bottom edge of the screen.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.tv_photo_album).setOnClickListener(this);
        findViewById(R.id.tv_photo_camera).setOnClickListener(this);
        findViewById(R.id.tv_photo_cancel).setOnClickListener(this);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.selectListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Without a listener, any click just closes the dialog. With a listener, the dialog stays
        // open and closing it is up to the listener.
        if (selectListener == null) {
            dismiss();
        } else if (v.getId() == R.id.tv_photo_album) {
            selectListener.onAlbum(v);
        } else if (v.getId() == R.id.tv_photo_camera) {
            selectListener.onCamera(v);
        } else {
            // Every view other than the album and camera entries counts as cancel.
            selectListener.onCancel(v);
        }
    }

    public interface OnSelectListener {
        void onAlbum(View view);

        void onCamera(View view);

        void onCancel(View view);
    }
}
