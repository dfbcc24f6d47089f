/*
 * Static helpers that stamp the refresh header with the current time, written as month-day
 * hour:minute in the default locale, and that end a refresh.
 */
package com.belriro.sasamobileapp.ui.refresh;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 下拉刷新控件的常用设置
 */
public class RefreshHelper {

    /**
     * 刷新样式的简单设置：刷新头显示最近一次刷新时间
     */
    public static void setup(PullToRefreshScrollView refreshView) {
        updateLastRefreshTime(refreshView);
    }

    public static void updateLastRefreshTime(PullToRefreshScrollView refreshView) {
        String time = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date());
        refreshView.setLastUpdatedLabel("最后更新：" + time);
    }

    /**
     * 取消刷新：收起刷新头并记下刷新时间
     */
    public static void reset(PullToRefreshScrollView refreshView) {
        // Stamping before completing records the moment the refresh ended.
        updateLastRefreshTime(refreshView);
        refreshView.onRefreshComplete();
    }
}
