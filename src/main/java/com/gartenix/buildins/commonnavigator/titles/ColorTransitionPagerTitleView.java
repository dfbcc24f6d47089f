/*
 * Title whose text colour blends between its normal and selected colours in proportion to the
 * scroll progress reported by the navigator.
 */
package com.gartenix.buildins.commonnavigator.titles;

import android.animation.ArgbEvaluator;
import android.content.Context;

/**
 * 翻页滑动时文字颜色在normalColor与selectedColor之间渐变的标题
 */
public class ColorTransitionPagerTitleView extends SimplePagerTitleView {
    private static final ArgbEvaluator EVALUATOR = new ArgbEvaluator();

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent) {
        // At leavePercent 0.25, the colour is a quarter of the way from selected toward normal.
        setTextColor((Integer) EVALUATOR.evaluate(leavePercent, mSelectedColor, mNormalColor));
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent) {
        // Mirrors onLeave: at enterPercent 0.25, the colour is a quarter of the way from normal
        // toward selected.
        setTextColor((Integer) EVALUATOR.evaluate(enterPercent, mNormalColor, mSelectedColor));
    }
}
