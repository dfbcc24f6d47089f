/*
 * Switches a tab label between a selected and a normal text color as a scroll passes a threshold,
 * with incoming and outgoing labels flipping at the same offset.
 */
package com.gartenix.view.tabs;

import android.content.Context;

/**
 * tab中的文字标签
 */
public class TabTextView extends TabTextBase {

    /** 文字选中之后颜色改变的临界点 */
    private float changePercent = 0.5f;

    public TabTextView(Context context) {
        super(context);
    }

    @Override
    public void onScrollIn(int position, int positionOffsetPixels, float positionOffset, boolean selected) {
        // With the default 0.5, an offset of 0.4 keeps the incoming label normal while onScrollOut
        // shows the outgoing one as selected; at 0.5 both switch.
        if (positionOffset >= changePercent) {
            setTextColor(selectedColor);
        } else {
            setTextColor(normalColor);
        }
    }

    @Override
    public void onScrollOut(int position, int positionOffsetPixels, float positionOffset, boolean selected) {
        if (positionOffset >= changePercent) {
            setTextColor(normalColor);
        } else {
            setTextColor(selectedColor);
        }
    }

    @Override
    public void onSelected(int position, int positionOffsetPixels) {
    }

    @Override
    public void onUnselected(int position, int positionOffsetPixels) {
    }

    public float getChangePercent() {
        return changePercent;
    }

    public void setChangePercent(float changePercent) {
        this.changePercent = changePercent;
    }
}
