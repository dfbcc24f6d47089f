/*
 * Builds a one-column picker window over a list of strings and reports the chosen string to a
 * listener. createPicker binds the options, preselects the first one and maps the selected index
 * back to its string.
 */
package com.belriro.sasamobileapp.ui.mine;

import android.app.Activity;

import com.gartenix.widget.linkageview.CharacterPickerView;
import com.gartenix.widget.linkageview.CharacterPickerWindow;
import com.gartenix.widget.linkageview.OnOptionSelectListener;

import java.util.ArrayList;
import java.util.List;

public class SinglePickerHelper {
    private List<String> options = null;

    public CharacterPickerWindow createPicker(final Activity context, List<String> ys, final OnSingleSelectedListener listener) {
        CharacterPickerWindow picker = new CharacterPickerWindow(context);

        //init picker
        CharacterPickerView v = picker.getPickerView();
        bindPicker(v, ys);

        // select the first option by default
        picker.setSelectOptions(0, 0, 0);

        picker.setOnOptionSelectListener(new OnOptionSelectListener() {

            @Override
            public void onOptionSelected(int options) {
                if (listener != null) {
                    String option = (String) SinglePickerHelper.this.options.get(options);
                    listener.onSelected(option);
                }
            }
        });

        return picker;
    }

    private void bindPicker(CharacterPickerView v, List<String> ys) {
        // Options are bound only on the first call, and the helper keeps the caller's list itself
        // rather than a copy. Later createPicker calls on the same helper therefore reuse the
        // first list, and the index lookup on selection reads that same list.
        if (this.options == null) {
            this.options = new ArrayList<>();
            this.options = ys;
        }
        v.setPicker(this.options);
    }

}
