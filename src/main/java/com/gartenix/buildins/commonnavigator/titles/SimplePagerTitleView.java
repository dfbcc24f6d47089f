/*
 * Centred, single-line text title with 10 dp side padding that switches between two colours on
 * select and deselect.
 */
package com.gartenix.buildins.commonnavigator.titles;

import android.content.Context;
import android.view.Gravity;

import com.gartenix.buildins.UIUtil;
import com.gartenix.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * 文字标题：选中时显示selectedColor，否则normalColor
 */
public class SimplePagerTitleView extends android.widget.TextView implements IPagerTitleView {
    /**
     * Both colours are set by the caller; until then they stay at the int default.
     */
    protected int mSelectedColor;
    protected int mNormalColor;

    public SimplePagerTitleView(Context context) {
        super(context, null);
        setGravity(Gravity.CENTER);
        int padding = UIUtil.dip2px(context, 10);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(mSelectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(mNormalColor);
    }

    /**
     * Left empty, so in this class the colour changes only at selection and deselection, not
     * partway through a scroll.
     */
    @Override
    public void onLeave(int index, int totalCount, float leavePercent) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent) {
    }

    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
    }
}
