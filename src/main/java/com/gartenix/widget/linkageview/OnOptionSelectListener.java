/*
 * Callback receiving only the confirmed first-wheel position from CharacterPickerWindow.
 */
package com.gartenix.widget.linkageview;

/** 单项选择确定时回调选中的位置 */
public interface OnOptionSelectListener {
    void onOptionSelected(int option);
}
