package com.aigestudio.wheelpicker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WheelPickerTest {

    @Test
    public void dragSettlesOnTheNearestItemAndReportsIt() {
        WheelPicker picker = new WheelPicker(RuntimeEnvironment.getApplication());
        new FrameLayout(RuntimeEnvironment.getApplication()).addView(picker);
        picker.setData(Arrays.asList("a", "b", "c", "d", "e"));
        final Object[] picked = new Object[2];
        picker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener<String>() {
            public void onItemSelected(WheelPicker p, String data, int position) {
                picked[0] = data;
                picked[1] = position;
            }
        });
        picker.setSelectedItemPosition(1); // set by code: not reported
        assertEquals(null, picked[0]);

        long t = SystemClock.uptimeMillis(); // items are 36 px high: an upward drag of 2.4 items ends on item 1 + 2 = 3
        picker.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 200, 0));
        picker.onTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 10, 200 - 86, 0));
        picker.onTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 10, 200 - 86, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        picker.computeScroll();
        picker.computeScroll();

        assertEquals("d", picked[0]);
        assertEquals(3, picked[1]);
        assertEquals(3, picker.getCurrentItemPosition());
    }
}
