/*
 * Exercises PullToRefreshScrollView and its inner RefreshScrollView in a bare Robolectric
 * activity. It builds the touch sequences by hand and idles the main looper in place of letting
 * real time pass. The first test sends pulls of different lengths and starting positions through
 * pull() and counts the pull-down callbacks. The second puts a tall column in a RefreshScrollView
 * and checks that a hidden outer bar toggles as an inner bar scrolls past, and that the scroll
 * listener is called in order.
 */
package com.belriro.sasamobileapp.ui.refresh;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Pull to refresh: only a pull past the header at the top refreshes; setRefreshing refreshes too. */
@RunWith(RobolectricTestRunner.class)
public class PullToRefreshScrollViewTest {

    /**
     * Sends one DOWN at y=10, then ten MOVEs that each go a tenth of the distance further down,
     * then UP at the full distance, with event times 1 ms apart. For a distance of 60 the moves
     * reach y = 16, 22, ..., 70, and UP is at 70.
     */
    private static void pull(View view, float distance) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, 100, 10 + distance * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 11, MotionEvent.ACTION_UP, 100, 10 + distance, 0));
    }

    @Test
    public void pullPastHeaderAtTopRefreshes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PullToRefreshScrollView refreshView = new PullToRefreshScrollView(activity);
        View content = new View(activity);
        // The 3000 px content makes the inner view scrollable. This is what lets it be moved away
        // from the top before the third pull.
        content.setMinimumHeight(3000);
        refreshView.getRefreshableView().addView(content);
        activity.setContentView(refreshView);
        ShadowLooper.idleMainLooper();
        final List<Object> refreshed = new ArrayList<>();
        refreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RefreshScrollView>() {
            public void onPullDownToRefresh(PullToRefreshBase<RefreshScrollView> v) { refreshed.add(v); }
            public void onPullUpToRefresh(PullToRefreshBase<RefreshScrollView> v) { }
        });
        pull(refreshView, 60);   // shorter than the header: springs back
        // Gives the spring-back up to one second of looper time, so the scroll offset is back at 0
        // before it is checked.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(0, refreshed.size());
        assertEquals(0, refreshView.getScrollY());

        pull(refreshView, 600);
        // The callback has already run when UP is handled, since the count is checked with no
        // idling in between.
        assertEquals(1, refreshed.size());
        refreshView.onRefreshComplete();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(0, refreshView.getScrollY());

        refreshView.getRefreshableView().scrollTo(0, 500);   // not at the top: no pull
        pull(refreshView, 300);
        assertEquals(1, refreshed.size());

        refreshView.setRefreshing(true, 168L);
        // The looper idles for 200 ms, longer than the 168 passed in, before the second callback
        // is expected.
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(2, refreshed.size());
    }

    @Test
    public void outerBarShowsWhenInnerBarScrollsOffAndEndIsReported() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RefreshScrollView scrollView = new RefreshScrollView(activity);
        LinearLayout content = new LinearLayout(activity);
        // Vertical layout: the spacer takes y 0 to 1000, innerBar 1000 to 1050 and the tail the
        // remaining 2000 px, so the view can scroll well past the bar.
        content.setOrientation(LinearLayout.VERTICAL);
        View spacer = new View(activity);
        spacer.setMinimumHeight(1000);
        View innerBar = new View(activity);
        innerBar.setMinimumHeight(50);
        View tail = new View(activity);
        tail.setMinimumHeight(2000);
        content.addView(spacer);
        content.addView(innerBar);
        content.addView(tail);
        scrollView.addView(content);
        View outerBar = new View(activity);
        // outerBar is never added to the layout. Only its visibility is switched by the scroll
        // view.
        outerBar.setVisibility(View.GONE);
        activity.setContentView(scrollView);
        ShadowLooper.idleMainLooper();
        final List<String> events = new ArrayList<>();
        scrollView.setOnScrollListener(new RefreshScrollView.OnScrollListener() {
            public void onScrollChanged(int y) { events.add("scroll " + y); }
            public void onScrollEnd() { events.add("end"); }
        });
        scrollView.setFirstVisibleView(innerBar);
        scrollView.setFirstInvisibleView(outerBar);

        // At y=1200 the inner bar, which ends at 1050, has scrolled out of view, so the outer bar
        // shows. At y=900 the inner bar is visible again and the outer bar hides.
        scrollView.scrollTo(0, 1200);
        assertEquals(View.VISIBLE, outerBar.getVisibility());
        scrollView.scrollTo(0, 900);
        assertEquals(View.GONE, outerBar.getVisibility());
        // Each scrollTo reports exactly one onScrollChanged with the new y, and neither call
        // counts as reaching the end.
        assertEquals("[scroll 1200, scroll 900]", events.toString());
        scrollView.fullScroll(View.FOCUS_DOWN);
        assertEquals("end", events.get(events.size() - 1));
    }
}
