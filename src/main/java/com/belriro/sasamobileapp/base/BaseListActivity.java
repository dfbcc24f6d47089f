/*
 * Base class for list screens that page by count. The total from the server and dataCount, the
 * number of items shown, decide whether loading more still fetches data. Subclasses assign
 * recyclerView, tv_no_data and rl_net_error, call initRecyclerView, and implement loadData and
 * getDataList. showContent and finishLoading switch the views and stop the loading indicators when
 * a request ends.
 */
package com.belriro.sasamobileapp.base;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

/**
 * 列表页Activity基类：XRecyclerView 的下拉刷新、加载更多，无数据和网络错误视图
 */
public abstract class BaseListActivity extends BaseActivity implements XRecyclerView.LoadingListener {
    protected XRecyclerView recyclerView;
    protected TextView tv_no_data;
    protected RelativeLayout rl_net_error;
    /**
     * 服务器返回的总数
     */
    protected int total;
    /**
     * 已显示的条数
     */
    protected int dataCount;
    /**
     * Created while the activity is being built, so it posts to that thread's looper.
     */
    protected Handler handler = new Handler();

    /**
     * 加载数据
     */
    protected abstract void loadData();

    /**
     * 当前列表数据
     */
    protected abstract List getDataList();

    /**
     * Empty so that subclasses only need to override it when they have setup of their own.
     */
    @Override
    protected void initData() {
    }

    protected void initRecyclerView() {
        // recyclerView must already be assigned, or this call throws a NullPointerException.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setLoadingListener(this);
    }

    @Override
    public void onRefresh() {
        // Neither total nor dataCount is reset here; loadData has to handle that.
        loadData();
    }

    @Override
    public void onLoadMore() {
        // Example: with total 45 and dataCount 40 another load runs; with dataCount 45 the footer
        // switches to "no more". A total still at 0 stops loading more at once.
        if (dataCount < total) {
            loadData();
        } else {
            recyclerView.setNoMore(true);
        }
    }

    /**
     * 显示列表，隐藏无数据和网络错误视图
     */
    protected void showContent() {
        tv_no_data.setVisibility(View.GONE);
        rl_net_error.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * 加载结束：停止刷新和加载更多，关闭加载框
     */
    protected void finishLoading() {
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        dismissLoadingDialog();
    }

    /**
     * 点击无数据或网络错误视图时重新加载
     */
    protected void onClickEmptyView() {
        showLoadingDialog();
        loadData();
    }
}
