/*
 * Draws a floating TextView beside the scrollbar while the list scrolls, and reports when the
 * bottom is reached. The scroll listener set in the constructor drives both: each onScroll
 * repositions the panel through updatePanel and checks for the bottom, and scroll-state changes
 * toggle the panel's visibility. The panel is not a child view; it is measured and laid out by
 * hand and painted in dispatchDraw. OnPositionChangedListener fills in the panel text, and without
 * it the panel is never shown.
 */
package com.gartenix.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 带滚动条面板的 ListView：滚动时在滚动条旁边显示一个面板（TextView），面板所对的条目位置改变时回调
 * OnPositionChangedListener 由调用者更新面板文字；滚动到底部（条目数变化后第一次）时回调 OnBottomChangedListener。
 */
public class ExtendedListView extends ListView {
    private final TextView scrollBarPanel;
    private int panelTop;
    private boolean panelVisible;
    /**
     * Item last reported to the position listener; -1 means none yet, so the first lookup always
     * fires.
     */
    private int lastPosition = -1;
    /**
     * Item count at which onBottomChanged last fired, so it fires once per count and again only
     * after the count changes.
     */
    private int bottomNotifiedCount = -1;
    private OnPositionChangedListener positionChangedListener;
    private OnBottomChangedListener bottomChangedListener;

    public ExtendedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 6 dp converted to pixels, used for horizontal padding and halved for vertical padding.
        int padding = (int) (6 * getResources().getDisplayMetrics().density);
        scrollBarPanel = new TextView(context);
        scrollBarPanel.setTextColor(Color.WHITE);
        scrollBarPanel.setBackgroundColor(Color.parseColor("#99000000"));
        scrollBarPanel.setPadding(padding, padding / 2, padding, padding / 2);
        scrollBarPanel.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The panel shows while touch-scrolling or flinging, and only if a position
                // listener exists; returning to idle hides it.
                panelVisible = scrollState != SCROLL_STATE_IDLE && positionChangedListener != null;
                invalidate();
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                updatePanel();
                // Example: first 15, visible 5, total 20 gives 20 >= 20, so the callback fires and
                // 20 is stored; later scrolls with 20 items stay silent.
                if (bottomChangedListener != null && totalItemCount > 0
                        && firstVisibleItem + visibleItemCount >= totalItemCount
                        && bottomNotifiedCount != totalItemCount) {
                    bottomNotifiedCount = totalItemCount;
                    bottomChangedListener.onBottomChanged();
                }
            }
        });
    }

    /** 按滚动条滑块的位置摆放面板，并找出面板所对的条目 */
    private void updatePanel() {
        int range = computeVerticalScrollRange();
        if (positionChangedListener == null || range <= 0 || getChildCount() == 0) {
            return;
        }
        // Thumb centre in view pixels, found by scaling offset plus half the extent from scroll
        // units to the view height; offset 300, extent 200, range 1000, height 500 gives 400 * 500
        // / 1000 = 200.
        int thumbCenter = (int) ((computeVerticalScrollOffset() + computeVerticalScrollExtent() / 2f) * getHeight() / range);
        int panelHeight = scrollBarPanel.getMeasuredHeight();
        // Centres the panel on the thumb but keeps it inside the view; with height 500, panel 40
        // and thumb 200 the top is 180, and with thumb 10 it is clamped to 0.
        panelTop = Math.max(0, Math.min(getHeight() - panelHeight, thumbCenter - panelHeight / 2));
        // If no child spans the thumb centre, for example over a divider gap, this falls back to
        // the first visible item.
        int position = getFirstVisiblePosition();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getTop() <= thumbCenter && child.getBottom() > thumbCenter) {
                position = getFirstVisiblePosition() + i;
                break;
            }
        }
        // Only a change of item triggers the callback and the re-measure, so ordinary scroll
        // frames do no text work.
        if (position != lastPosition) {
            lastPosition = position;
            positionChangedListener.onPositionChanged(this, position, scrollBarPanel);
            // Measured with no limit after the listener sets the text so the panel wraps its new
            // content; panelTop above was computed from the previous measured height.
            scrollBarPanel.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            scrollBarPanel.layout(0, 0, scrollBarPanel.getMeasuredWidth(), scrollBarPanel.getMeasuredHeight());
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (panelVisible) {
            canvas.save();
            // Right-aligns the panel next to the scrollbar at panelTop; save and restore keep the
            // translation from reaching later drawing.
            canvas.translate(getWidth() - scrollBarPanel.getMeasuredWidth() - getVerticalScrollbarWidth(), panelTop);
            scrollBarPanel.draw(canvas);
            canvas.restore();
        }
    }

    public void setOnPositionChangedListener(OnPositionChangedListener listener) {
        this.positionChangedListener = listener;
    }

    public void setOnBottomChangedListener(OnBottomChangedListener listener) {
        this.bottomChangedListener = listener;
    }

    public interface OnPositionChangedListener {
        void onPositionChanged(ExtendedListView listView, int position, View scrollBarPanel);
    }

    public interface OnBottomChangedListener {
        void onBottomChanged();
    }
}
