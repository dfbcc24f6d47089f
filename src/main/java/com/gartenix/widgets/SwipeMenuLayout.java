/*
 * Row layout whose first child fills the visible width and whose later children sit beyond its
 * right edge as a menu. The menu is revealed by scrolling the view horizontally from 0 up to
 * menuWidth. A horizontal drag past touch slop scrolls the row, and on release animateTo opens it
 * fully if more than half the menu shows and closes it otherwise. The static viewCache points to
 * the one open row: opening sets it, closing clears it, and a touch down on another row closes it
 * first. Detaching an open row closes it at once.
 */
package com.gartenix.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 左滑显示菜单的条目布局：第一个子控件是内容，其余子控件是排在内容右侧的菜单。
 * 同一时间只有一个菜单打开，打开的那个保存在静态的 viewCache 中；按下别的条目时先关闭它。
 */
public class SwipeMenuLayout extends ViewGroup {
    /**
     * Shared by every instance and holds the open row until that row closes or is detached.
     */
    private static SwipeMenuLayout viewCache;

    private final int touchSlop;
    /**
     * Sum of the menu children's measured widths, recomputed on each measure; it is also the
     * scroll limit.
     */
    private int menuWidth;
    private float downX, downY, lastX;
    private boolean dragging;
    private ValueAnimator animator;

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** 当前打开着菜单的条目，没有则为 null */
    public static SwipeMenuLayout getViewCache() {
        return viewCache;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getChildCount() == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        View content = getChildAt(0);
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        int height = content.getMeasuredHeight();
        menuWidth = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            // A positive width from the layout params is used as given; wrap_content, match_parent
            // or 0 let the menu size itself.
            int width = menu.getLayoutParams().width;
            // Menus take the content's height so they line up with the row.
            menu.measure(width > 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                            : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            menuWidth += menu.getMeasuredWidth();
        }
        // The width comes from the content plus padding only, so the menu lies outside the
        // measured bounds and shows only when scrolled.
        setMeasuredDimension(resolveSize(content.getMeasuredWidth() + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft(), top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The content fills the inner width and each menu follows at its measured width; for a
            // 400-wide row with menus of 80 and 60, the content spans 0 to 400, the menus 400 to
            // 480 and 480 to 540, and menuWidth is 140.
            int width = i == 0 ? getMeasuredWidth() - getPaddingLeft() - getPaddingRight() : child.getMeasuredWidth();
            child.layout(left, top, left + width, top + child.getMeasuredHeight());
            left += width;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                // Closing another row's menu still leaves this row free to take the gesture.
                // Example: with width 400 and scrollX 140, a down at x below 260 lands on the
                // content and is intercepted, while one on the menu passes to the buttons.
                if (viewCache != null && viewCache != this) {
                    viewCache.smoothClose();
                }
                // 菜单打开时点在内容上：拦截下来用于关闭菜单
                return getScrollX() > 0 && ev.getX() < getWidth() - getScrollX();
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                // Only clearly horizontal moves are taken, which leaves vertical scrolling to the
                // list; requestDisallowInterceptTouchEvent stops the parent from taking the
                // gesture back.
                if (dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    lastX = ev.getX();
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return dragging;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when no child consumed the down; resets the anchor points for a drag
                // that starts here.
                downX = lastX = ev.getX();
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // A drag can also start here when interception was skipped, using only the
                // horizontal threshold.
                if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    // A finger moving left increases scrollX; scrollX 40 with lastX 300 and x 280
                    // gives 60, clamped between 0 and menuWidth.
                    int x = (int) (getScrollX() + lastX - ev.getX());
                    scrollTo(Math.max(0, Math.min(menuWidth, x)), 0);
                }
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The row opens only past half the menu, so menuWidth 140 needs scrollX above 70;
                // a tap without a drag closes the row, which is how an intercepted touch on the
                // content shuts the menu.
                if (dragging && getScrollX() > menuWidth / 2) {
                    smoothExpand();
                } else {
                    smoothClose();
                }
                dragging = false;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void smoothExpand() {
        // Recorded before the animation, so other rows treat this row as open at once.
        viewCache = this;
        animateTo(menuWidth);
    }

    /** 平滑关闭菜单 */
    public void smoothClose() {
        if (viewCache == this) {
            viewCache = null;
        }
        animateTo(0);
    }

    /** 立即关闭菜单 */
    public void closeMenu() {
        if (viewCache == this) {
            viewCache = null;
        }
        // Cancels a running animation so it cannot scroll the row away from 0 after this.
        if (animator != null) {
            animator.cancel();
        }
        scrollTo(0, 0);
    }

    private void animateTo(int x) {
        if (animator != null) {
            animator.cancel();
        }
        // Starts from the current scroll so an interrupted animation carries on smoothly, and
        // moves to x over 200 ms.
        animator = ValueAnimator.ofInt(getScrollX(), x).setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo((Integer) animation.getAnimatedValue(), 0);
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // 被回收的条目不带着打开的菜单
        if (viewCache == this) {
            closeMenu();
        }
        super.onDetachedFromWindow();
    }
}
