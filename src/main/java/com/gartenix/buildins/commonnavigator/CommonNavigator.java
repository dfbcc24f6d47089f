/*
 * Navigator that builds a row of titles and an indicator from a CommonNavigatorAdapter and keeps
 * them in step with ViewPager events. init runs on attach and on each adapter data change; it
 * throws away all children, rebuilds them, then reapplies the remembered selected index. Scroll
 * events drive the indicator and the colour transitions on the two titles around the offset.
 * Selection marks one title as selected and, in scrolling mode, centres it. Returning to idle
 * resets every title to its exact selected or normal state.
 */
package com.gartenix.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.gartenix.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.gartenix.buildins.commonnavigator.abs.IPagerIndicator;
import com.gartenix.buildins.commonnavigator.abs.IPagerNavigator;
import com.gartenix.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * 通用的选项卡导航：一排标题加一层指示器，标题过多时可横向滚动
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    private HorizontalScrollView mScrollView;
    private LinearLayout mTitleContainer;
    private IPagerIndicator mIndicator;
    private CommonNavigatorAdapter mAdapter;
    /**
     * Read only by init, so changing it after the views are built takes effect on the next
     * rebuild.
     */
    private boolean mAdjustMode;   // 标题均分宽度、不滚动
    private boolean mSkimOver;     // 滑过的标题也做颜色过渡
    /**
     * True while the user's finger drags the pager; the settling state keeps the previous value.
     */
    private boolean mDragging;
    /**
     * Kept across rebuilds so that a fresh title row restores the selection.
     */
    private int mCurrentIndex;

    /**
     * Any call to the adapter's notifyDataSetChanged rebuilds the whole navigator.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            init();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
    }

    public void setSkimOver(boolean skimOver) {
        mSkimOver = skimOver;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (mAdapter == adapter) {
            return;
        }
        // The observer moves from the old adapter to the new one, so only the current adapter can
        // trigger rebuilds.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        if (mTitleContainer != null) {// 首次设置时不构建，onAttachToMagicIndicator中构建
            init();
        }
    }

    public LinearLayout getTitleContainer() {
        return mTitleContainer;
    }

    @Override
    public void notifyDataSetChanged() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAttachToMagicIndicator() {
        init();
    }

    private void init() {
        // Each rebuild starts empty so that old titles and the old indicator do not linger.
        removeAllViews();
        FrameLayout content = new FrameLayout(getContext());
        if (mAdjustMode) {
            mScrollView = null;
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            // fillViewport stretches a short row to the full width, while longer rows scroll.
            mScrollView = new HorizontalScrollView(getContext());
            mScrollView.setHorizontalScrollBarEnabled(false);
            mScrollView.setFillViewport(true);
            addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            mScrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        mTitleContainer = new LinearLayout(getContext());
        // A null adapter gives no indicator and no titles.
        mIndicator = mAdapter == null ? null : mAdapter.getIndicator(getContext());
        if (mIndicator instanceof View) {// 指示器在标题下层
            content.addView((View) mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // The indicator keeps this container so it can read title positions when drawing.
            mIndicator.onTitleContainerProvide(mTitleContainer);
        }
        content.addView(mTitleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView titleView = mAdapter.getTitleView(getContext(), i);
            // Titles that are not Views are skipped, so a child's index matches its adapter index
            // only while every title is a View.
            if (titleView instanceof View) {
                // Adjust mode gives each title zero width and weight 1, which splits the width
                // evenly; otherwise each title takes its own width.
                LinearLayout.LayoutParams lp = mAdjustMode
                        ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                        : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                mTitleContainer.addView((View) titleView, lp);
            }
        }
        // Reapplies the stored index to the new titles and the new indicator.
        onPageSelected(mCurrentIndex);
    }

    private void updateTitles() {
        int count = mTitleContainer == null ? 0 : mTitleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            // The cast holds because only IPagerTitleView objects are added to the container.
            IPagerTitleView titleView = (IPagerTitleView) mTitleContainer.getChildAt(i);
            if (i == mCurrentIndex) {
                titleView.onSelected(i, count);
            } else {
                titleView.onDeselected(i, count);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        int count = mTitleContainer == null ? 0 : mTitleContainer.getChildCount();
        // Example: dragging from tab 2 toward tab 3 at offset 0.3 calls onLeave(2, count, 0.3) and
        // onEnter(3, count, 0.3). The last tab has no next title. While settling without
        // skim-over, these transitions are skipped.
        if ((mDragging || mSkimOver) && position >= 0 && position < count) {
            ((IPagerTitleView) mTitleContainer.getChildAt(position)).onLeave(position, count, positionOffset);
            if (position + 1 < count) {
                ((IPagerTitleView) mTitleContainer.getChildAt(position + 1)).onEnter(position + 1, count, positionOffset);
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentIndex = position;
        updateTitles();
        if (mIndicator != null) {
            mIndicator.onPageSelected(position);
        }
        if (mScrollView != null && position >= 0 && position < mTitleContainer.getChildCount()) {
            View title = mTitleContainer.getChildAt(position);
            // Scrolls so the title's centre meets the scroll view's centre. With title left 400,
            // width 100 and view width 360, the target is 400 + 50 - 180 = 270;
            // HorizontalScrollView keeps the target within its scroll range.
            mScrollView.smoothScrollTo(title.getLeft() + title.getWidth() / 2 - mScrollView.getWidth() / 2, 0);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            mDragging = true;
        } else if (state == ViewPager.SCROLL_STATE_IDLE) {
            mDragging = false;
            // Restores exact colours after partial transitions have left titles in between.
            updateTitles();
        }
        if (mIndicator != null) {
            mIndicator.onPageScrollStateChanged(state);
        }
    }
}
