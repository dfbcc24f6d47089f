/*
 * Stacks the children vertically, each the full size of the layout, and switches between the first
 * two by scrolling this view by one height. A vertical drag is intercepted only at a page edge:
 * upward on page 0 once the first child cannot scroll further down, and downward on page 1 once
 * the second cannot scroll further up. While dragging, onTouchEvent moves the view at half finger
 * speed and reports pull or release hints. On release the page flips if the pull passed
 * switchDistance, and scroller animates to page * height, stepped in computeScroll.
 */
package com.gartenix.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 上下两页的布局：第一个子控件是主页，第二个是图文详情，各占满整个布局。主页滚到底后继续上拉、
 * 详情页在顶部时继续下拉，拉过一定距离松手就翻到另一页，否则弹回。翻页由公开的 scroller 驱动。
 */
public class SlidingDetailsLayout extends ViewGroup {
    public Scroller scroller;

    private final int touchSlop;
    private final int switchDistance;
    /**
     * 0 for the first page, 1 for the details page; it changes only on release.
     */
    private int page;
    private float downY, lastY;
    private boolean dragging;
    /**
     * Last hint sent: -1 none, 0 pull, 1 release; this keeps the same callback from repeating on
     * every move.
     */
    private int hintState = -1;
    private OnPositionChangeListener positionChangeListener;

    public SlidingDetailsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 60 dp pull threshold in pixels, for example 180 px at density 3.
        switchDistance = (int) (60 * getResources().getDisplayMetrics().density);
    }

    public void setPositionChangListener(OnPositionChangeListener listener) {
        this.positionChangeListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec), height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            // Every child gets exactly the layout's size, so each page fills the viewport.
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            // Child i starts i heights down; with height 1000, child 1 spans 1000 to 2000 and is
            // fully shown at scrollY 1000.
            getChildAt(i).layout(0, i * (b - t), r - l, (i + 1) * (b - t));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With fewer than two children there is nothing to switch to, so the children keep every
        // touch.
        if (getChildCount() < 2) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // Distance is measured from the down point, so small jitters stay with the child.
                if (Math.abs(dy) > touchSlop) {
                    // && binds tighter than ||, so these are two separate cases, one for each
                    // page.
                    if (page == 0 && dy < 0 && !getChildAt(0).canScrollVertically(1)
                            || page == 1 && dy > 0 && !getChildAt(1).canScrollVertically(-1)) {
                        dragging = true;
                        lastY = ev.getY();
                    }
                }
                break;
            default:
                // Up, cancel and any other action end interception.
                dragging = false;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Claims the gesture when no child consumed the down, so later moves reach this
                // method.
                return true;
            case MotionEvent.ACTION_MOVE:
                // 拖动距离减半，并限制在两页之间
                int y = (int) (getScrollY() + (lastY - ev.getY()) / 2);
                lastY = ev.getY();
                // Example: at scrollY 0, a finger moving up 100 px gives y = 0 + 100 / 2 = 50, and
                // the result is kept between 0 and the height.
                scrollTo(0, Math.max(0, Math.min(getHeight(), y)));
                notifyHint(pulledFarEnough());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulledFarEnough()) {
                    page = 1 - page;
                    if (positionChangeListener != null) {
                        positionChangeListener.onPositionChanged(page);
                    }
                }
                hintState = -1;
                dragging = false;
                // Animates over 300 ms from the current scroll to the top of the current page;
                // after a short pull page is unchanged, so the view snaps back.
                scroller.startScroll(0, getScrollY(), 0, page * getHeight() - getScrollY(), 300);
                // invalidate starts the draw pass whose computeScroll steps the scroller.
                invalidate();
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private boolean pulledFarEnough() {
        // Page 0 measures how far the view has moved down from 0, and page 1 how far up from one
        // height; with height 1000 on page 1, scrollY 900 gives 100.
        int distance = page == 0 ? getScrollY() : getHeight() - getScrollY();
        return distance > switchDistance;
    }

    private void notifyHint(boolean release) {
        int state = release ? 1 : 0;
        // Skips a repeat of the same state; hintState is reset to -1 on release, so the next drag
        // reports its first state again.
        if (positionChangeListener == null || state == hintState) {
            return;
        }
        hintState = state;
        if (page == 0) {
            if (release) {
                positionChangeListener.onReleaseToShowDetails();
            } else {
                positionChangeListener.onPullUpToShowDetails();
            }
        } else if (release) {
            positionChangeListener.onReleaseToReturn();
        } else {
            positionChangeListener.onPullDownToReturn();
        }
    }

    @Override
    public void computeScroll() {
        // Runs each frame while the scroller is active; postInvalidate asks for the next frame
        // until the scroller finishes.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }

    public interface OnPositionChangeListener {
        /** style 0 为主页，1 为详情页 */
        void onPositionChanged(int style);

        void onReleaseToShowDetails();

        void onPullUpToShowDetails();

        void onReleaseToReturn();

        void onPullDownToReturn();
    }
}
