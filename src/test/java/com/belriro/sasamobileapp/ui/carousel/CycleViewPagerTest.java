/*
 * Puts a CycleViewPager into a bare FragmentActivity with three items wrapped in five image views,
 * one copy at each end. The auto-play timer runs as the main looper is advanced.
 * getCurrentPosition counts pager pages including the leading copy, so item 0 sits on page 1 and
 * item 2 on page 3.
 */
package com.belriro.sasamobileapp.ui.carousel;

import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;

/** Banner carousel: the timer steps one page; past the last item it wraps to the first, and a tap gives that item. */
@RunWith(RobolectricTestRunner.class)
public class CycleViewPagerTest {

    /**
     * Builds a fresh activity and pager on each call. The tapped and pages lists are passed in so
     * the test can read clicks and page changes.
     */
    private static CycleViewPager start(int position, List<Object> tapped, List<Integer> pages) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CycleViewPager pager = new CycleViewPager();
        // commitNow attaches the fragment at once, so its views exist before setImages is called.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, pager).commitNow();
        List<ImageView> views = new ArrayList<>();
        for (int i = 0; i < 5; i++) views.add(new ImageView(activity)); // tail copy + a, b, c + head copy
        pager.setOnItemClickListener((item, page, view) -> tapped.add(item));
        pager.setOnPageSelectedListener(pages::add);
        pager.setAutoPlay(true);
        pager.setShowIndicator(true);
        pager.setImages(views, Arrays.asList("a", "b", "c"), position);
        return pager;
    }

    @Test
    public void timerStepsAndWrapsAround() {
        List<Object> tapped = new ArrayList<>();
        List<Integer> pages = new ArrayList<>();
        CycleViewPager first = start(0, tapped, pages);
        // After 5000 ms of looper time, one step moves from page 1 to page 2.
        ShadowLooper.idleMainLooper(5000, TimeUnit.MILLISECONDS);
        assertEquals(2, first.getCurrentPosition());

        pages.clear();
        CycleViewPager last = start(2, tapped, pages);
        // Started at item 2, the pager sits on page 3.
        assertEquals(3, last.getCurrentPosition());
        ShadowLooper.idleMainLooper(5000, TimeUnit.MILLISECONDS);
        // Past the last item the pager wraps to page 1, which shows item a and is also the last
        // page reported to the listener.
        assertEquals(1, last.getCurrentPosition());
        assertEquals(Integer.valueOf(1), pages.get(pages.size() - 1));
        // A click on the pager's first child reports item a to the listener.
        last.getViewPager().getChildAt(0).performClick();
        assertEquals("a", tapped.get(0));
    }
}
