/*
 * FrameLayout that holds one navigator and relays the three ViewPager page events to it. When
 * there is no navigator, the events are dropped.
 */
package com.gartenix;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.gartenix.buildins.commonnavigator.abs.IPagerNavigator;

/**
 * 页面指示器容器：承载一个导航器（IPagerNavigator），并把翻页事件转交给它
 */
public class MagicIndicator extends FrameLayout {
    private IPagerNavigator mNavigator;

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mNavigator != null) {
            mNavigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(int position) {
        if (mNavigator != null) {
            mNavigator.onPageSelected(position);
        }
    }

    public void onPageScrollStateChanged(int state) {
        if (mNavigator != null) {
            mNavigator.onPageScrollStateChanged(state);
        }
    }

    public void setNavigator(IPagerNavigator navigator) {
        // Setting the same instance again keeps the current views and skips the rebuild.
        if (mNavigator == navigator) {
            return;
        }
        mNavigator = navigator;
        removeAllViews();
        // A navigator that is not a View still receives page events, but it is neither added nor
        // told it was attached. Passing null just clears the container.
        if (mNavigator instanceof View) {
            addView((View) mNavigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // Called after addView so the navigator builds its children while it is already in the
            // hierarchy.
            mNavigator.onAttachToMagicIndicator();
        }
    }
}
