/*
 * Binds a CommonNavigator with three colour-changing titles to a three-page ViewPager through a
 * MagicIndicator and ViewPagerHelper. It then checks which title is coloured as selected after
 * each way of changing the page: setting the pager, calling the indicator directly, tapping a
 * title, and rebuilding the titles.
 */
package com.gartenix.buildins.commonnavigator;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartenix.MagicIndicator;
import com.gartenix.ViewPagerHelper;
import com.gartenix.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.gartenix.buildins.commonnavigator.abs.IPagerIndicator;
import com.gartenix.buildins.commonnavigator.abs.IPagerTitleView;
import com.gartenix.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.gartenix.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import com.gartenix.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Tab bar: the selected title follows the pager, a tap on a title, direct selection and a rebuild. */
@RunWith(RobolectricTestRunner.class)
public class CommonNavigatorTest {

    private static void assertSelected(CommonNavigator navigator, int index) {
        // Walks every title in the container and expects red on the given index and gray on all
        // the others. This checks both that the right title is selected and that no other title
        // stays selected.
        LinearLayout titles = navigator.getTitleContainer();
        for (int i = 0; i < titles.getChildCount(); i++) {
            assertEquals(i == index ? Color.RED : Color.GRAY, ((TextView) titles.getChildAt(i)).getCurrentTextColor());
        }
    }

    @Test
    public void selectedTitleFollowsPagerTapsAndRebuilds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final ViewPager pager = new ViewPager(activity);
        // The page views are plain, empty Views, since only the page count and the current item
        // matter here.
        pager.setAdapter(new PagerAdapter() {
            public int getCount() { return 3; }
            public boolean isViewFromObject(View view, Object object) { return view == object; }
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }
            public void destroyItem(ViewGroup container, int position, Object object) { container.removeView((View) object); }
        });
        MagicIndicator indicator = new MagicIndicator(activity);
        CommonNavigator navigator = new CommonNavigator(activity);
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            public int getCount() { return 3; }
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView title = new ColorTransitionPagerTitleView(context);
                title.setNormalColor(Color.GRAY);
                title.setSelectedColor(Color.RED);
                // A tap on a title moves the pager, and the pager's page change then drives the
                // selection, so taps reach the navigator only through the pager.
                title.setOnClickListener(v -> pager.setCurrentItem(index));
                return title;
            }
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator line = new LinePagerIndicator(context);
                // MODE_EXACTLY sets how the line indicator is drawn. Nothing in this test checks
                // the line itself.
                line.setMode(LinePagerIndicator.MODE_EXACTLY);
                return line;
            }
        });
        indicator.setNavigator(navigator);
        // Binding passes the pager's page changes on to the indicator. Before any change, title 0
        // is selected.
        ViewPagerHelper.bind(indicator, pager);
        assertSelected(navigator, 0);

        pager.setCurrentItem(2, false);
        assertSelected(navigator, 2);
        // Calling onPageSelected on the indicator directly selects title 0 even though the pager
        // stays on page 2.
        indicator.onPageSelected(0);
        assertSelected(navigator, 0);
        navigator.getTitleContainer().getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertSelected(navigator, 1);
        // Rebuilding the titles from the adapter keeps title 1 as the selected one.
        navigator.notifyDataSetChanged();
        assertSelected(navigator, 1);
    }
}
