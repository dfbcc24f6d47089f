/*
 * Lays out three NumberPicker wheels side by side and keeps them linked: setLinkagePicker stores
 * the lower-level lists and fills the first wheel, and refreshLinked refills the wheels below
 * whichever level changed from the current selections above. Wheels without data are hidden, and
 * getCurrentItems reports all three positions.
 */
package com.gartenix.widget.linkageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.List;

/**
 * 最多三列的联动滚轮：第一列改变时刷新第二、三列，第二列改变时刷新第三列，下级列回到第一项。
 */
public class CharacterPickerView extends LinearLayout {
    private final NumberPicker[] wheels = new NumberPicker[3];
    private List<List<String>> options2;
    private List<List<List<String>>> options3;

    public CharacterPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < wheels.length; i++) {
            final int level = i;
            wheels[i] = new NumberPicker(context);
            // Keeps the picker's inner text field from taking focus, so the wheels scroll without
            // opening the soft keyboard.
            wheels[i].setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
            wheels[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    // Only user scrolling fires this, since NumberPicker.setValue does not notify;
                    // lower wheels return to position 0, and a change on the third wheel refreshes
                    // nothing.
                    refreshLinked(level, 0, 0);
                }
            });
            addView(wheels[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    /** 单列选项 */
    public void setPicker(List<String> options) {
        setLinkagePicker(options, null, null);
    }

    /** 两列或三列联动选项：options2.get(i) 是第一列第 i 项的下级，options3.get(i).get(j) 同理 */
    public void setLinkagePicker(List<String> options1, List<List<String>> options2, List<List<List<String>>> options3) {
        this.options2 = options2;
        this.options3 = options3;
        fill(wheels[0], options1, 0);
        // A hidden wheel still reports its last value in getCurrentItems, 0 if it was never
        // filled.
        wheels[1].setVisibility(options2 == null ? GONE : VISIBLE);
        wheels[2].setVisibility(options3 == null ? GONE : VISIBLE);
        refreshLinked(0, 0, 0);
    }

    public void setCurrentItems(int option1, int option2, int option3) {
        // The first wheel is set before refreshing, so the lower lists follow the new position.
        // Example with setCurrentItems(1, 2, 0): wheel two is filled from options2.get(1) at 2,
        // then wheel three from options3.get(1).get(2) at 0.
        wheels[0].setValue(option1);
        refreshLinked(0, option2, option3);
    }

    public int[] getCurrentItems() {
        return new int[]{wheels[0].getValue(), wheels[1].getValue(), wheels[2].getValue()};
    }

    private void refreshLinked(int changedLevel, int option2, int option3) {
        if (options2 != null && changedLevel == 0) {
            fill(wheels[1], item(options2, wheels[0].getValue()), option2);
        }
        if (options3 != null && changedLevel <= 1) {
            fill(wheels[2], item(item(options3, wheels[0].getValue()), wheels[1].getValue()), option3);
        }
    }

    private static <T> T item(List<T> list, int index) {
        // A missing list or an index past its end gives null, which fill shows as one blank item.
        return list != null && index < list.size() ? list.get(index) : null;
    }

    private static void fill(NumberPicker wheel, List<String> items, int value) {
        String[] values = items == null || items.isEmpty() ? new String[]{""} : items.toArray(new String[0]);
        // Clearing the old labels first lets the range shrink or grow without being checked
        // against a labels array of the old length.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(values.length - 1);
        wheel.setDisplayedValues(values);
        // The requested position is clamped to the last item: 5 with three items becomes 2.
        wheel.setValue(Math.min(value, values.length - 1));
    }
}
