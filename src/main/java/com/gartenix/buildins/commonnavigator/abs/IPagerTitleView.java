/*
 * Title contract: full selected and deselected states, plus leave and enter progress while the
 * pager scrolls between neighbours.
 */
package com.gartenix.buildins.commonnavigator.abs;

/**
 * 选项卡标题
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /**
     * 离开选中状态的进度，0到1
     */
    void onLeave(int index, int totalCount, float leavePercent);

    /**
     * 进入选中状态的进度，0到1
     */
    void onEnter(int index, int totalCount, float enterPercent);
}
