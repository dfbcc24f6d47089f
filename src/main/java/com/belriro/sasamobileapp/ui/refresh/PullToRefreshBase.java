/*
 * Pull-to-refresh container that stacks a 60 dp header above a content view supplied by the
 * subclass, and hides the header with a negative top padding. Touch handling scrolls the whole
 * container to a negative Y while the content reports that it is at its top, and that scrolling is
 * the only way the header comes into view. Releasing past the header height, or calling
 * setRefreshing, enters the refreshing state, parks the header fully in view and calls
 * onPullDownToRefresh. The caller must then call onRefreshComplete to hide the header again. A
 * single ValueAnimator at a time drives the animated scrolls.
 */
package com.belriro.sasamobileapp.ui.refresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新的基类：顶部藏着一个刷新头，内容在顶部时下拉超过刷新头高度并松手即开始刷新
 *
 * @param <V> 可刷新的内容视图
 */
public abstract class PullToRefreshBase<V extends View> extends LinearLayout {

    /**
     * 刷新监听
     */
    public interface OnRefreshListener<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> extends OnRefreshListener<V> {
    }

    /**
     * Finger travel is divided by this value, so pulling 120 px moves the header 60 px.
     */
    private static final float FRICTION = 2.0f; // 下拉阻尼
    private V mRefreshableView;
    private TextView mHintView;
    private TextView mLastUpdatedView;
    /**
     * Header height in pixels. It is also the pull distance that arms a refresh and the scroll
     * offset held while refreshing.
     */
    private int mHeaderHeight;
    private int mTouchSlop;
    private float mLastY;
    /**
     * True from the move that passes the touch slop until the finger lifts or the gesture is
     * cancelled.
     */
    private boolean mDragging;
    /**
     * While true, new pulls are ignored and startRefreshing returns early.
     */
    private boolean mRefreshing;
    private ValueAnimator mAnimator;
    private OnRefreshListener<V> mRefreshListener;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(VERTICAL);
        header.setGravity(Gravity.CENTER);
        mHintView = new TextView(context);
        mHintView.setTextColor(Color.parseColor("#666666"));
        mHintView.setText("下拉刷新");
        mLastUpdatedView = new TextView(context);
        mLastUpdatedView.setTextColor(Color.parseColor("#999999"));
        mLastUpdatedView.setTextSize(12);
        header.addView(mHintView);
        header.addView(mLastUpdatedView);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight));

        mRefreshableView = createRefreshableView(context);
        // Zero height with weight 1 lets the content take all the height left after the header.
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        // The header is laid out above the visible area, and scrolling to -mHeaderHeight brings it
        // fully into view.
        setPadding(0, -mHeaderHeight, 0, 0); // 刷新头藏在顶部之外
    }

    protected abstract V createRefreshableView(Context context);

    /**
     * 内容是否已在顶部，可以下拉
     */
    protected abstract boolean isReadyForPullDown();

    public V getRefreshableView() {
        return mRefreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<V> listener) {
        mRefreshListener = listener;
    }

    public void setLastUpdatedLabel(CharSequence label) {
        mLastUpdatedView.setText(label);
    }

    /**
     * 刷新结束，收起刷新头
     */
    public void onRefreshComplete() {
        mRefreshing = false;
        mHintView.setText("下拉刷新");
        scrollHeaderTo(0, true);
    }

    /**
     * 延时delayMillis后显示刷新头并开始刷新
     */
    public void setRefreshing(final boolean smoothScroll, long delayMillis) {
        // Runs on the view's message queue after the delay. If a refresh is already running by
        // then, the call does nothing.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                startRefreshing(smoothScroll);
            }
        }, delayMillis);
    }

    private void startRefreshing(boolean smoothScroll) {
        if (mRefreshing) {
            return;
        }
        mRefreshing = true;
        mHintView.setText("正在刷新...");
        scrollHeaderTo(-mHeaderHeight, smoothScroll);
        if (mRefreshListener != null) {
            mRefreshListener.onPullDownToRefresh(this);
        }
    }

    private void scrollHeaderTo(int y, boolean smooth) {
        // Cancelling first keeps two animations from fighting over scrollY.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // Jumps without animation when asked to, or when the view is already at the target.
        if (!smooth || getScrollY() == y) {
            scrollTo(0, y);
            return;
        }
        mAnimator = ValueAnimator.ofInt(getScrollY(), y);
        mAnimator.setDuration(200);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo(0, (Integer) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once the downward travel passes the slop while the content is at its top, the
                // gesture is taken from the child. mLastY is reset so the slop distance itself
                // does not move the header.
                if (!mRefreshing && ev.getY() - mLastY > mTouchSlop && isReadyForPullDown()) {
                    mDragging = true;
                    mLastY = ev.getY();
                }
                break;
            default:
                break;
        }
        // Returning true takes the rest of the gesture away from the child, which receives
        // ACTION_CANCEL.
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getY();
                // Claims the gesture only when a pull could start, so that later move and up
                // events reach this view.
                return !mRefreshing && isReadyForPullDown();
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && !mRefreshing && ev.getY() - mLastY > mTouchSlop && isReadyForPullDown()) {
                    mDragging = true;
                    mLastY = ev.getY();
                }
                if (mDragging) {
                    // The finger delta is halved and subtracted, and min(0, ...) stops the header
                    // from scrolling past its resting place when the user pushes back up. For
                    // example, at scrollY -40, a 30 px downward move gives -40 - 15 = -55.
                    int scrollY = Math.min(0, getScrollY() - (int) ((ev.getY() - mLastY) / FRICTION));
                    mLastY = ev.getY();
                    scrollTo(0, scrollY);
                    mHintView.setText(-scrollY >= mHeaderHeight ? "松开刷新" : "下拉刷新");
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    // Example with a 180 px header: releasing at scrollY -200 starts a refresh,
                    // while releasing at -150 slides the header back to 0.
                    if (-getScrollY() >= mHeaderHeight) {
                        startRefreshing(true);
                    } else {
                        scrollHeaderTo(0, true);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }
}
