/*
 * Indicator contract: it receives the same page events as the navigator, plus the title container
 * whose children give the positions to draw at.
 */
package com.gartenix.buildins.commonnavigator.abs;

import android.widget.LinearLayout;

/**
 * 选项卡下方的指示器
 */
public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /**
     * 提供放置标题的容器，指示器按其中各标题的位置绘制
     */
    void onTitleContainerProvide(LinearLayout titleContainer);
}
