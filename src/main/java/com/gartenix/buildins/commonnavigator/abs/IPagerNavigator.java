/*
 * Contract for what MagicIndicator hosts: page events, a hook to build views once attached, and a
 * data-change trigger.
 */
package com.gartenix.buildins.commonnavigator.abs;

/**
 * MagicIndicator中的导航器，接收翻页事件
 */
public interface IPagerNavigator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /**
     * 被添加到MagicIndicator时调用，在此构建子视图
     */
    void onAttachToMagicIndicator();

    void notifyDataSetChanged();
}
