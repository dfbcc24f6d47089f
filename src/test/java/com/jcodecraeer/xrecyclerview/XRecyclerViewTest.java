package com.jcodecraeer.xrecyclerview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class XRecyclerViewTest {

    private XRecyclerView list;
    private final int[] calls = new int[2]; // refresh, load more

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new XRecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                TextView v = new TextView(parent.getContext());
                v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(v) { };
            }
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { holder.itemView.setTag(position); }
            public int getItemCount() { return 30; }
        });
        list.setLoadingListener(new XRecyclerView.LoadingListener() {
            public void onRefresh() { calls[0]++; }
            public void onLoadMore() { calls[1]++; }
        });
        activity.setContentView(list);
        layout();
    }

    private void layout() {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    private void scrollToEndAndStop() {
        list.scrollToPosition(30); // the last row: data index 29 after the header
        layout();
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    @Test
    public void refreshHeaderIsCollapsedItemZeroSoTheFirstRowIsAtOne() {
        assertEquals(0, list.getChildAt(0).getHeight());
        assertEquals(0, list.findViewHolderForAdapterPosition(1).itemView.getTag());
        assertEquals(30, list.getAdapter().getItemCount());
    }

    @Test
    public void loadsMoreAtTheEndOnlyOncePerLoadAndNotWhenNoMore() {
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE); // at the top: nothing
        assertEquals(0, calls[1]);
        scrollToEndAndStop();
        scrollToEndAndStop(); // still loading
        assertEquals(1, calls[1]);
        list.loadMoreComplete();
        scrollToEndAndStop();
        assertEquals(2, calls[1]);
        list.setNoMore(true);
        scrollToEndAndStop();
        assertEquals(2, calls[1]);
        list.refreshComplete(); // a refresh clears "no more"
        scrollToEndAndStop();
        assertEquals(3, calls[1]);
    }

    @Test
    public void pullDownPastTheHeaderRefreshesAShortPullDoesNot() {
        pull(60);
        assertEquals(0, calls[0]);
        pull(400);
        assertEquals(1, calls[0]);
    }

    private void pull(float dy) {
        long t = SystemClock.uptimeMillis();
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 100 + dy, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, 100 + dy, 0));
    }
}
