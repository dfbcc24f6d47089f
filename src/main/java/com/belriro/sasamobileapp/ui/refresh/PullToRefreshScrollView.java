/*
 * Pull-to-refresh container whose content is a RefreshScrollView; a pull may start only while that
 * scroll view sits at offset zero.
 */
package com.belriro.sasamobileapp.ui.refresh;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 内容为RefreshScrollView的下拉刷新控件
 */
public class PullToRefreshScrollView extends PullToRefreshBase<RefreshScrollView> {

    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected RefreshScrollView createRefreshableView(Context context) {
        return new RefreshScrollView(context);
    }

    @Override
    protected boolean isReadyForPullDown() {
        // Any downward scroll inside the content disables pulling until the content returns to the
        // top.
        return getRefreshableView().getScrollY() == 0;
    }
}
