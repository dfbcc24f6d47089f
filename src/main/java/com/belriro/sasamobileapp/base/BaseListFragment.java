/*
 * Base class for list fragments that page by number. page starts at 1; onRefresh resets it and
 * turns loading more back on, and onLoadMore moves it forward while fewer items are held than the
 * total. The subclass's request handling calls onRequestFailed on error and onRequestFinished at
 * the end. loadFailed carries the failure from the first call to the second, so the error view is
 * not replaced by the empty or list view, and it is then cleared for the next request.
 */
package com.belriro.sasamobileapp.base;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

/**
 * 分页列表Fragment基类：page 从1开始，下拉刷新回到第1页，加载更多取下一页
 */
public abstract class BaseListFragment extends BaseFragment implements XRecyclerView.LoadingListener {
    protected XRecyclerView recyclerView;
    protected TextView tv_no_data;
    protected RelativeLayout rl_net_error;
    /**
     * Number of the page to fetch next; loadData reads it, and onRequestFailed moves it back after
     * a failed load-more.
     */
    protected int page = 1;
    /**
     * 服务器返回的总数
     */
    protected int total;
    /**
     * 本次请求是否失败
     */
    private boolean loadFailed;

    /**
     * 加载第 page 页
     */
    protected abstract void loadData();

    /**
     * 当前列表数据
     */
    protected abstract List getDataList();

    /**
     * 子类覆盖时先调用 super.initViews(view)
     */
    @Override
    protected void initViews(View view) {
        // A subclass must assign recyclerView before calling super.initViews.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setLoadingListener(this);
    }

    /**
     * 从第1页重新加载
     */
    @Override
    public void onRefresh() {
        page = 1;
        // Clears an earlier "no more" state so that loading more works again after a refresh.
        recyclerView.setNoMore(false);
        loadData();
    }

    @Override
    public void onLoadMore() {
        List list = getDataList();
        // Example: with total 25 and 20 items held, page goes from 2 to 3 and loads; with 25
        // items, or a null list, the footer shows "no more".
        if (list != null && list.size() < total) {
            page++;
            loadData();
        } else {
            recyclerView.setNoMore(true);
        }
    }

    /**
     * 请求结束：停止刷新和加载更多，关闭加载框；请求未失败时列表和无数据视图随数据切换
     */
    protected void onRequestFinished() {
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        hideProgress();
        // Only a request that did not fail may hide the error view and switch between the list and
        // the empty view.
        if (!loadFailed) {
            rl_net_error.setVisibility(View.GONE);
            updateEmptyView();
        }
        // Reset every time so that the next request starts as not failed.
        loadFailed = false;
    }

    /**
     * 请求失败：加载更多失败时退回上一页；列表为空时显示网络错误视图
     */
    protected void onRequestFailed() {
        loadFailed = true;
        // Undoes the increment from onLoadMore so that a retry asks for the same page: if page 3
        // fails, page goes back to 2 and the next load-more requests 3 again. Page 1 stays at 1.
        if (page > 1) {
            page--;
        }
        List list = getDataList();
        // The error view replaces the list only when nothing is held; items already shown stay
        // visible after a failed load-more.
        if (list == null || list.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            tv_no_data.setVisibility(View.GONE);
            rl_net_error.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 按数据有无切换列表和无数据视图
     */
    protected void updateEmptyView() {
        List list = getDataList();
        boolean empty = list == null || list.isEmpty();
        rl_net_error.setVisibility(View.GONE);
        tv_no_data.setVisibility(empty ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    /**
     * 点击无数据或网络错误视图时重新加载
     */
    protected void onClickEmptyView() {
        showProgress();
        // A tap always reloads from page 1 through onRefresh.
        onRefresh();
    }
}
