/*
 * Inflates layout_character_picker into the SinglePickerWindow superclass and wires its cancel and
 * confirm views; confirm reads the positions from the embedded CharacterPickerView and passes them
 * to the listeners. The view with id picker_view must be a CharacterPickerView, or the cast in the
 * constructor fails.
 */
package com.gartenix.widget.linkageview;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.belriro.sasamobileapp.R;

/**
 * 带取消、确定按钮和 CharacterPickerView 的底部选择窗口；确定时关闭并回调选中位置。
 */
public class CharacterPickerWindow extends SinglePickerWindow {
    private final CharacterPickerView pickerView;
    private OnOptionsSelectListener optionsSelectListener;
    private OnOptionSelectListener optionSelectListener;

    public CharacterPickerWindow(Activity activity) {
        super(activity, LayoutInflater.from(activity).inflate(R.layout.layout_character_picker, null));
        View content = getContentView();
        pickerView = (CharacterPickerView) content.findViewById(R.id.picker_view);
        content.findViewById(R.id.tv_picker_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        content.findViewById(R.id.tv_picker_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The window is dismissed before the listeners run; if both are set, the
                // three-level one is called first and the single one gets only the first position.
                dismiss();
                int[] items = pickerView.getCurrentItems();
                if (optionsSelectListener != null) {
                    optionsSelectListener.onOptionsSelected(items[0], items[1], items[2]);
                }
                if (optionSelectListener != null) {
                    optionSelectListener.onOptionSelected(items[0]);
                }
            }
        });
    }

    public CharacterPickerView getPickerView() {
        return pickerView;
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        // Options should be supplied through getPickerView first, because the lower wheels are
        // refilled from the lists current at this call.
        pickerView.setCurrentItems(option1, option2, option3);
    }

    public void setOnOptionsSelectListener(OnOptionsSelectListener listener) {
        this.optionsSelectListener = listener;
    }

    public void setOnOptionSelectListener(OnOptionSelectListener listener) {
        this.optionSelectListener = listener;
    }
}
