/*
 * Tab host that keeps one fragment per tab and switches by hiding the old fragment and showing or
 * adding the new one, so it never detaches them. addTab points TabHost content at an empty view
 * and records each tab's tag, class and args. switchTab is the only place fragments are created,
 * and it stops early when the tag is unknown or already current. Transactions run only while
 * attached: onAttachedToWindow recovers fragments that the FragmentManager kept under their tags
 * and shows the current one. onTabChanged commits a switch only when attached is true. setup must
 * run before attach because manager is used there.
 */
package com.gartenix.widgets;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页底部标签栏（布局中的 android:id/tabhost）。
 * 切换标签时隐藏/显示Fragment（不detach），各页面保留视图并收到onHiddenChanged。
 */
public class MyFragmentTabHost extends FragmentTabHost implements FragmentTabHost.TabContentFactory {

    private static final class TabInfo {
        final String tag;
        final Class<?> clss;
        final Bundle args;
        /**
         * Created on the first switch to the tab, or recovered by tag on attach.
         */
        Fragment fragment;

        TabInfo(String tag, Class<?> clss, Bundle args) {
            this.tag = tag;
            this.clss = clss;
            this.args = args;
        }
    }

    private final List<TabInfo> tabs = new ArrayList<>();
    private FragmentManager manager;
    private int containerId;
    /**
     * Tab whose fragment is showing; switchTab hides it before showing the next one.
     */
    private TabInfo lastTab;
    private OnTabChangeListener listener;
    private boolean attached;

    public MyFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setup(Context context, FragmentManager manager, int containerId) {
        super.setup(context, manager, containerId);
        this.manager = manager;
        this.containerId = containerId;
    }

    @Override
    public void addTab(TabSpec tabSpec, Class<?> clss, Bundle args) {
        // TabHost needs content for each spec; this factory returns an empty view, so only the
        // fragment container shows anything.
        tabSpec.setContent(this);
        tabs.add(new TabInfo(tabSpec.getTag(), clss, args));
        // The tab is recorded before addTab(tabSpec), so any tab change that call reports can
        // already find the tag in tabs.
        addTab(tabSpec);
    }

    /** 标签内容由Fragment显示，TabHost自身的内容为空View */
    @Override
    public View createTabContent(String tag) {
        return new View(getContext());
    }

    @Override
    public void setOnTabChangedListener(OnTabChangeListener l) {
        // Kept here and called from onTabChanged after the switch; the superclass never receives
        // it.
        listener = l;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 恢复状态时Fragment已由FragmentManager重建：找回并隐藏非当前的
        FragmentTransaction ft = manager.beginTransaction();
        // Re-reads each fragment by tag, replacing any earlier reference, and hides every fragment
        // found except the current tab's.
        for (TabInfo tab : tabs) {
            tab.fragment = manager.findFragmentByTag(tab.tag);
            if (tab.fragment != null && !tab.tag.equals(getCurrentTabTag())) {
                ft.hide(tab.fragment);
            }
        }
        attached = true;
        // The same transaction then shows or adds the current tab; executePendingTransactions runs
        // it at once, so the current page exists right after attach.
        switchTab(getCurrentTabTag(), ft).commit();
        manager.executePendingTransactions();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Until the next attach, tab changes only notify the listener.
        attached = false;
    }

    @Override
    public void onTabChanged(String tabId) {
        if (attached) {
            switchTab(tabId, manager.beginTransaction()).commit();
        }
        if (listener != null) {
            listener.onTabChanged(tabId);
        }
    }

    private FragmentTransaction switchTab(String tag, FragmentTransaction ft) {
        TabInfo newTab = null;
        for (TabInfo tab : tabs) {
            // Keeps the last tag match, so with duplicate tags the tab added later wins.
            if (tab.tag.equals(tag)) {
                newTab = tab;
            }
        }
        // An unknown tag or reselecting the current tab leaves the transaction unchanged, so
        // committing it does nothing.
        if (newTab == null || newTab == lastTab) {
            return ft;
        }
        if (lastTab != null && lastTab.fragment != null) {
            ft.hide(lastTab.fragment);
        }
        if (newTab.fragment == null) {
            // Added under the tab's tag so that onAttachedToWindow can find it again with
            // findFragmentByTag.
            newTab.fragment = Fragment.instantiate(getContext(), newTab.clss.getName(), newTab.args);
            ft.add(containerId, newTab.fragment, newTab.tag);
        } else {
            ft.show(newTab.fragment);
        }
        lastTab = newTab;
        return ft;
    }
}
