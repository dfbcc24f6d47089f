/*
 * A full-width focusable popup with a transparent background and bottom animation, plus a helper
 * that sets the alpha of the host Activity window to dim it behind the popup.
 */
package com.gartenix.widget.linkageview;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.belriro.sasamobileapp.R;

/**
 * 从底部弹出的选择窗口，可调暗所在 Activity 的背景。
 */
public class LinkagePopupWindow extends PopupWindow {
    private final Activity activity;

    public LinkagePopupWindow(Activity activity, View contentView) {
        super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.activity = activity;
        // A non-null background together with outside touchable lets a touch outside the content
        // dismiss the popup.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setAnimationStyle(R.style.BottomAnimationStyle);
    }

    /** 设置 Activity 窗口的透明度，1 为不透明 */
    public void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // The change stays on the Activity window; nothing here restores it, so the caller sets 1
        // again after dismissing.
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }
}
