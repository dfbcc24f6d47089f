/*
 * Single-column picker popup that only forwards the activity and content view to
 * LinkagePopupWindow.
 */
package com.gartenix.widget.linkageview;

import android.app.Activity;
import android.view.View;

/**
 * 单列选择的弹出窗口。
 */
public class SinglePickerWindow extends LinkagePopupWindow {

    public SinglePickerWindow(Activity activity, View contentView) {
        super(activity, contentView);
    }
}
