/*
 * Callback receiving all three wheel positions confirmed in CharacterPickerWindow.
 */
package com.gartenix.widget.linkageview;

/** 联动选择（最多三级）确定时回调各级选中的位置 */
public interface OnOptionsSelectListener {
    void onOptionsSelected(int options1, int options2, int options3);
}
