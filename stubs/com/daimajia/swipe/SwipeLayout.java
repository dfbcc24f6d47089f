// Stand-in for the daimajia SwipeLayout library: a FrameLayout whose last child (the surface) is dragged sideways to reveal the bottom views.
package com.daimajia.swipe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class SwipeLayout extends FrameLayout {

    /**
     * Only two edges here; the library's DragEdge also has Top and Bottom.
     */
    public enum DragEdge { Left, Right }

    public enum ShowMode { LayDown, PullOut }

    /**
     * Only onOpen and onClose here; the library's SwipeListener also declares onStartOpen,
     * onStartClose, onUpdate and onHandRelease, which implementers of the real interface must also
     * provide.
     */
    public interface SwipeListener {
        void onOpen(SwipeLayout layout);

        void onClose(SwipeLayout layout);
    }

    private final Map<DragEdge, View> drags = new EnumMap<>(DragEdge.class);
    private final List<SwipeListener> listeners = new ArrayList<>();
    private final int touchSlop;
    private ShowMode showMode = ShowMode.PullOut;
    private int offset;
    private float downX, downY;
    private int startOffset;
    private boolean dragging;
    private ValueAnimator animator;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setShowMode(ShowMode mode) {
        showMode = mode;
        requestLayout();
    }

    /** Registers a child as the view revealed when the surface is dragged away from that edge. */
    public void addDrag(DragEdge edge, View child) {
        drags.put(edge, child);
        requestLayout();
    }

    public void addSwipeListener(SwipeListener listener) {
        listeners.add(listener);
    }

    public View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    public boolean isOpen() {
        return offset != 0 && (offset == minOffset() || offset == maxOffset());
    }

    public void open(boolean smooth) {
        moveTo(drags.containsKey(DragEdge.Right) ? minOffset() : maxOffset(), smooth);
    }

    public void close(boolean smooth) {
        moveTo(0, smooth);
    }

    private int minOffset() {
        View right = drags.get(DragEdge.Right);
        return right == null ? 0 : -right.getMeasuredWidth();
    }

    private int maxOffset() {
        View left = drags.get(DragEdge.Left);
        return left == null ? 0 : left.getMeasuredWidth();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (drags.isEmpty()) {
            return super.onInterceptTouchEvent(ev);
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startDrag(ev);
            return false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && checkDragStart(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (drags.isEmpty()) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startDrag(ev);
                super.onTouchEvent(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging || checkDragStart(ev)) {
                    int target = startOffset + (int) (ev.getX() - downX);
                    setOffset(Math.max(minOffset(), Math.min(maxOffset(), target)));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    int opened = offset < 0 ? minOffset() : maxOffset();
                    moveTo(opened != 0 && Math.abs(offset) * 2 > Math.abs(opened) ? opened : 0, true);
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void startDrag(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        startOffset = offset;
        dragging = false;
    }

    private boolean checkDragStart(MotionEvent ev) {
        float dx = ev.getX() - downX;
        if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
            dragging = true;
            if (animator != null) {
                animator.cancel();
            }
            startOffset = offset;
            downX = ev.getX();
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return dragging;
    }

    private void moveTo(final int target, boolean smooth) {
        if (animator != null) {
            animator.cancel();
        }
        if (!smooth || offset == target) {
            setOffset(target);
            settled();
            return;
        }
        animator = ValueAnimator.ofInt(offset, target).setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    settled();
                }
            }
        });
        animator.start();
    }

    private void settled() {
        for (SwipeListener listener : new ArrayList<>(listeners)) {
            if (offset == 0) {
                listener.onClose(this);
            } else {
                listener.onOpen(this);
            }
        }
    }

    private void setOffset(int value) {
        offset = value;
        place();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        offset = Math.max(minOffset(), Math.min(maxOffset(), offset));
        place();
    }

    /** Puts the surface at the current offset and the bottom views beside it (PullOut) or under it (LayDown). */
    private void place() {
        View surface = getSurfaceView();
        if (surface == null) {
            return;
        }
        int left = getPaddingLeft() + offset;
        surface.layout(left, surface.getTop(), left + surface.getMeasuredWidth(), surface.getBottom());
        View right = drags.get(DragEdge.Right);
        if (right != null) {
            int l = showMode == ShowMode.PullOut ? surface.getRight() : getWidth() - getPaddingRight() - right.getMeasuredWidth();
            right.layout(l, right.getTop(), l + right.getMeasuredWidth(), right.getBottom());
        }
        View leftView = drags.get(DragEdge.Left);
        if (leftView != null) {
            int l = showMode == ShowMode.PullOut ? surface.getLeft() - leftView.getMeasuredWidth() : getPaddingLeft();
            leftView.layout(l, leftView.getTop(), l + leftView.getMeasuredWidth(), leftView.getBottom());
        }
    }
}
