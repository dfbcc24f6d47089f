// Stand-in for the aigestudio WheelPicker library (the fork the app used): supplies the text shown for each item a wheel draws.
package com.aigestudio.wheelpicker;

public interface OnWheelObjectVisibleListener {
    /** The label to draw for an item of the wheel's data. */
    String getText(Object item);
}
