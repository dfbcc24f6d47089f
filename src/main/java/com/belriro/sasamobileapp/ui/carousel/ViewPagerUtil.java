package com.belriro.sasamobileapp.ui.carousel;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.animation.DecelerateInterpolator;

import java.lang.reflect.Field;

/**
 * 通过反射设置ViewPager的滚动时长
 */
public class ViewPagerUtil {

    /**
     * Replaces the pager's scroller in its private field "mScroller" with a DurationScroller of the given
     * duration in ms. If the field lookup or the assignment throws, the stack trace is printed and
     * the pager keeps its own scroller.
     */
    public static void setScrollSpeed(Context context, ViewPager viewPager, int time) {
        try {
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            DurationScroller mScroller =new DurationScroller(context, new DecelerateInterpolator());
            mScroller.setDuration(time);
            scroller.set(viewPager, mScroller);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
