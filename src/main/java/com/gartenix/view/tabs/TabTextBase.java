/*
 * Abstract text label for a tab: subclasses implement the four scroll and selection callbacks and
 * recolor between normalColor and selectedColor. Both colors start as the text color at
 * construction, so switching shows no change until one is set.
 */
package com.gartenix.view.tabs;

import android.content.Context;
import android.widget.TextView;

/**
 * tab中文字标签的基类：记录普通和选中时的文字颜色，由子类在滚动、选中时切换
 */
public abstract class TabTextBase extends TextView {
    /** 普通、选中时的文字颜色，初始为当前文字颜色 */
    protected int normalColor, selectedColor;

    public TabTextBase(Context context) {
        super(context);
        normalColor = selectedColor = getCurrentTextColor();
    }

    public abstract void onScrollIn(int position, int positionOffsetPixels, float positionOffset, boolean selected);

    public abstract void onScrollOut(int position, int positionOffsetPixels, float positionOffset, boolean selected);

    public abstract void onSelected(int position, int positionOffsetPixels);

    public abstract void onUnselected(int position, int positionOffsetPixels);
}
