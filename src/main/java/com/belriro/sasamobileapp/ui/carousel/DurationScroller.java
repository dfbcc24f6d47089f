/*
 * A Scroller whose startScroll calls all run for the duration set through setDuration, ignoring
 * any duration the caller passes. ViewPagerUtil installs it into a ViewPager so that page changes
 * animate over a fixed time.
 */
package com.belriro.sasamobileapp.ui.carousel;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * 以固定时长滚动的Scroller
 */
public class DurationScroller extends Scroller {

    /**
     * Stays 0 until setDuration is called.
     */
    private int duration = 0;

    public DurationScroller(Context context) {
        super(context);
    }

    public DurationScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public DurationScroller(Context context, Interpolator interpolator, boolean flywheel) {
        super(context, interpolator, flywheel);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The duration argument from ViewPager is discarded in favour of the field.
        super.startScroll(startX, startY, dx, dy, this.duration);
    }
}
