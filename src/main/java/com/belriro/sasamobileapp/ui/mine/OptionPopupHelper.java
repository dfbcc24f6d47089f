/*
 * Builds a single-list option popup over strings and reports the picked string to a listener.
 */
package com.belriro.sasamobileapp.ui.mine;

import android.app.Activity;

import com.gartenix.widget.linkageview.OnOptionSelectListener;
import com.gartenix.widget.linkageview.OptionPopupWindow;

import java.util.List;

/**
 * 单项选择的底部弹窗：确定时把选中的文字交给 listener
 */
public class OptionPopupHelper {

    public OptionPopupWindow createPopup(Activity activity, final List<String> list, final OnOptionSelectedListener listener) {
        OptionPopupWindow popup = new OptionPopupWindow(activity);
        popup.getPickerView().setPicker(list);
        // Starts the selection at index 0.
        popup.setSelectOptions(0, 0, 0);
        popup.setOnOptionSelectListener(new OnOptionSelectListener() {
            @Override
            public void onOptionSelected(int i) {
                if (listener != null) {
                    // Maps the index back to the same list given to the picker; with a null
                    // listener the pick is ignored.
                    listener.onSelected(list.get(i));
                }
            }
        });
        return popup;
    }
}
