/*
 * Exercises four custom widgets inside a Robolectric activity: CountdownView's end callback,
 * FlowLayout's row wrapping, SwipeMenuLayout's rule of one open row, and CharacterPickerWindow's
 * linked wheels. Time-driven behaviour is tested by advancing the paused main looper's clock with
 * idle, so no test waits in real time.
 */
package com.gartenix.widgets;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.belriro.sasamobileapp.R;
import com.gartenix.widget.linkageview.CharacterPickerWindow;
import com.gartenix.widget.linkageview.OnOptionsSelectListener;
import com.gartenix.widgets.countdownview.CountdownView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WidgetsTest {
    private Activity activity;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, which gives the widgets a
        // live context and window.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Advances the main looper's clock by millis and runs every task that falls due in that span.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void countdownCallsEndListenerOnceWhenTimeIsUp_andNotAfterStop() {
        final int[] ends = new int[1];
        CountdownView cv = new CountdownView(activity, null);
        cv.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            public void onEnd(CountdownView v) { ends[0]++; }
        });
        // A 3000 ms countdown must not have ended at 2000 ms, and must have ended exactly once at
        // 4000 ms.
        cv.start(3000);
        idle(2000);
        assertEquals(0, ends[0]);
        idle(2000);
        assertEquals(1, ends[0]);

        // Restarts for 1000 ms and stops at once; 3000 ms more must bring no second end call.
        cv.start(1000);
        cv.stop();
        idle(3000);
        assertEquals(1, ends[0]);
    }

    @Test
    public void flowLayoutWrapsChildrenThatDoNotFitIntoNextRow() {
        FlowLayout flow = new FlowLayout(activity, null);
        for (int i = 0; i < 3; i++) {
            // Each child takes 40 + 5 margin = 45 px across. In 100 px two fit (90), and a third
            // would reach 135, so it wraps.
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(40, 20);
            lp.rightMargin = 5;
            flow.addView(new View(activity), lp);
        }
        // An UNSPECIFIED height lets the layout report its content height: two rows of 20 give 40.
        flow.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        flow.layout(0, 0, 100, flow.getMeasuredHeight());

        assertEquals(40, flow.getMeasuredHeight());
        // The second child starts after the first's 40 px and 5 px margin; the third starts a new
        // row at left 0, top 20.
        assertEquals(45, flow.getChildAt(1).getLeft());
        assertEquals(0, flow.getChildAt(1).getTop());
        assertEquals(0, flow.getChildAt(2).getLeft());
        assertEquals(20, flow.getChildAt(2).getTop());
    }

    private SwipeMenuLayout addSwipeRow(LinearLayout list) {
        SwipeMenuLayout row = new SwipeMenuLayout(activity, null);
        // The first child is the 50-high content; the second is the 60 px menu, and the open row
        // is expected to scroll by exactly that width.
        row.addView(new View(activity), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50));
        row.addView(new View(activity), new ViewGroup.LayoutParams(60, ViewGroup.LayoutParams.MATCH_PARENT));
        list.addView(row);
        return row;
    }

    private static void swipeLeft(View v) {
        // Down at x 150, then moves to 120 and 40 (a 110 px leftward drag, more than the 60 px
        // menu), then up; idle lets the settle animation end.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 150, 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 120, 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 40, 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 40, 10, 0));
        idle(500);
    }

    @Test
    public void swipeMenuOpensOneRowAtATimeAndCachesIt() {
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        SwipeMenuLayout first = addSwipeRow(list);
        SwipeMenuLayout second = addSwipeRow(list);
        // Attaching the list to the window and laying it out at 200 x 400 gives the rows real
        // sizes before any touch.
        activity.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 200, 400);

        swipeLeft(first);
        // The static cache holds the row that is open.
        assertSame(first, SwipeMenuLayout.getViewCache());
        assertEquals(60, first.getScrollX());

        // Opening the second row must close the first and move the cache to the second.
        swipeLeft(second);
        assertSame(second, SwipeMenuLayout.getViewCache());
        assertEquals(0, first.getScrollX());
        assertEquals(60, second.getScrollX());

        // Closing the open row must clear the cache once the animation has run.
        second.smoothClose();
        idle(500);
        assertNull(SwipeMenuLayout.getViewCache());
        assertEquals(0, second.getScrollX());
    }

    @Test
    public void pickerWindowLinksSecondWheelToFirstAndReportsSelectionOnConfirm() {
        final int[] selected = new int[3];
        CharacterPickerWindow picker = new CharacterPickerWindow(activity);
        // These are the second-wheel lists for each first item: A has a1, B has b1 and b2; no
        // third-wheel data is given.
        picker.getPickerView().setLinkagePicker(asList("A", "B"),
                asList(asList("a1"), asList("b1", "b2")), null);
        // Selects B, then b2, then index 0 of the third wheel.
        picker.setSelectOptions(1, 1, 0);
        picker.setOnOptionsSelectListener(new OnOptionsSelectListener() {
            public void onOptionsSelected(int o1, int o2, int o3) {
                selected[0] = o1;
                selected[1] = o2;
                selected[2] = o3;
            }
        });

        // The second NumberPicker child must show B's list, because B is selected.
        NumberPicker second = (NumberPicker) picker.getPickerView().getChildAt(1);
        assertArrayEquals(new String[]{"b1", "b2"}, second.getDisplayedValues());
        // Clicking confirm must report the three indexes exactly as set.
        picker.getContentView().findViewById(R.id.tv_picker_confirm).performClick();
        assertArrayEquals(new int[]{1, 1, 0}, selected);
    }
}
