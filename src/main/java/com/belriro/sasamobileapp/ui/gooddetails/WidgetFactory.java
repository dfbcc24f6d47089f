package com.belriro.sasamobileapp.ui.gooddetails;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RadioButton;
import android.widget.TextView;

import com.belriro.sasamobileapp.R;

/**
 * 控件工厂
 */

public class WidgetFactory {

    /**
     * 创建标签控件
     */
    public static TextView createTextView(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setLines(1);
        return tv;
    }

    /**
     * 创建RadioButton控件
     */
    public static RadioButton createRadioButton(Context context, int id, String text, ColorStateList colorStateList) {
        // The caller's id is what a RadioGroup reports as the checked button, so ids should be
        // unique within the group.
        RadioButton indexLabel = new RadioButton(context);
        indexLabel.setId(id);
        indexLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        indexLabel.setText(text);
        indexLabel.setBackgroundResource(R.drawable.yjb_selector_for_checked_bottom_divider_bg);
        // A transparent drawable replaces the check circle, so only the text color and background
        // show whether the button is checked.
        indexLabel.setButtonDrawable(context.getResources().getDrawable(android.R.color.transparent));
        indexLabel.setTextColor(colorStateList);
        indexLabel.setGravity(Gravity.CENTER);
        indexLabel.setLines(1);
        return indexLabel;
    }
}
