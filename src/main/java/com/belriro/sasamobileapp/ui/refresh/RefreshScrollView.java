/*
 * Reports each scroll offset to an optional listener, signals when the viewport reaches the bottom
 * of the first child, and toggles a pinned copy of a content view. Both hooks run from
 * onScrollChanged, and the pinned copy is handled only once both views of the pair have been set.
 */
package com.belriro.sasamobileapp.ui.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.widget.ScrollView;

/**
 * 可监听滚动的ScrollView；可设一对悬浮栏：内容中的firstVisibleView滚出顶部时显示firstInvisibleView
 */
public class RefreshScrollView extends ScrollView {

    public interface OnScrollListener {
        void onScrollChanged(int y);

        /**
         * 滚动到了底部
         */
        void onScrollEnd();
    }

    private OnScrollListener mScrollListener;
    private View mFirstVisibleView;
    private View mFirstInvisibleView;

    public RefreshScrollView(Context context) {
        super(context);
    }

    public RefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        mScrollListener = listener;
    }

    public void setFirstVisibleView(View view) {
        mFirstVisibleView = view;
    }

    public void setFirstInvisibleView(View view) {
        mFirstInvisibleView = view;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mFirstVisibleView != null && mFirstInvisibleView != null) {
            // The pinned copy shows once the offset reaches the original's top inside the content:
            // with that top at 300, t=299 hides it and t=300 shows it.
            mFirstInvisibleView.setVisibility(t >= topInContent(mFirstVisibleView) ? VISIBLE : GONE);
        }
        if (mScrollListener != null) {
            mScrollListener.onScrollChanged(t);
            // Offset plus viewport height reaching the child's height means the end, so this can
            // fire on several successive scroll events near the bottom.
            if (getChildCount() > 0 && t + getHeight() >= getChildAt(0).getHeight()) {
                mScrollListener.onScrollEnd();
            }
        }
    }

    /**
     * view在滚动内容中的上边位置
     */
    private int topInContent(View view) {
        int top = view.getTop();
        ViewParent parent = view.getParent();
        // Tops are summed up to, but not including, the content child; a view placed directly in
        // it returns just its own getTop.
        while (parent instanceof View && parent != this && ((View) parent).getParent() != this) {
            top += ((View) parent).getTop();
            parent = parent.getParent();
        }
        return top;
    }
}
