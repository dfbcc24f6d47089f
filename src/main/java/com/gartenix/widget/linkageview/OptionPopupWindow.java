/*
 * Adds nothing to CharacterPickerWindow; it only passes the Activity to that constructor.
 */
package com.gartenix.widget.linkageview;

import android.app.Activity;

/**
 * 单项选择的底部弹出窗口（用 getPickerView().setPicker 填入选项）。
 */
public class OptionPopupWindow extends CharacterPickerWindow {

    public OptionPopupWindow(Activity activity) {
        super(activity);
    }
}
