/*
 * Runs an image carousel inside a Fragment. setImages takes a view list padded with a dummy copy
 * of the last image at the front and of the first image at the back, feeds it to a ViewPager
 * through ImagePagerAdapter and builds one indicator per real page. A CarouselHandler and
 * autoPlayRunnable advance the page every interval milliseconds, skipping a turn while the user
 * drags or when a scroll ended recently. onPageSelected maps dummy pages to their real
 * counterparts, and onPageScrollStateChanged jumps there without animation once scrolling stops.
 * onCreateView must run before setAutoPlay, setImages and layoutIndicator, since they use the
 * handler and views it creates.
 */
package com.belriro.sasamobileapp.ui.carousel;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.belriro.sasamobileapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页广告、咨询滚动条工具类
 *
 */
public class CycleViewPager extends Fragment implements ViewPager.OnPageChangeListener {
    /**
     * Pages in adapter order; when looping, index 0 and the last index are the dummy pages.
     */
    private List<ImageView> imageViews = new ArrayList<ImageView>();
    /**
     * One entry per real page: imageViews.size() when not looping, and size minus two when
     * looping. The array is only built while showIndicator is set.
     */
    private ImageView[] indicators;
    private BaseViewPager viewPager;
    private BaseViewPager secondaryViewPager;
    private OnItemClickListener onItemClickListener;
    private OnPageSelectedListener onPageSelectedListener;
    private int interval = 5000;// 自动滚动的间隔时长
    /**
     * Holds the adapter index, including the head dummy's offset when looping, after dummy pages
     * have been mapped to real ones.
     */
    private int currentPosition = 0;// 当前页索引
    private boolean isDragging = false;//拖动、触摸的标志
    private boolean isLooping = false;//循环的标志
    private boolean isAutoPlaying = false;//自动播放的标志
    private long lastScrollTime = 0;//上次滚动的时间（如果间隔没到时长则自动滚动不触发）
    //两个消息标志
    private int MSG_NEXT = 100;
    private int MSG_WAIT = 101;
    private ImagePagerAdapter pagerAdapter;
    private LinearLayout indicatorLayout;//ViewPager指示器所在的线性布局
    private FrameLayout contentLayout;
    private CarouselHandler handler;
    /**
     * When looping, data index i corresponds to pager index i + 1.
     */
    private List dataList = new ArrayList();//数据集合（点击回调时使用）
    private boolean showIndicator = false;//是否显示下标指示器

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(
                R.layout.yjb_cycle_view_viewpager_contet, null);
        viewPager = (BaseViewPager) view.findViewById(R.id.vp_show_picture);
        // Page-change animations run for a fixed 666 ms through the DurationScroller that
        // ViewPagerUtil installs.
        ViewPagerUtil.setScrollSpeed(getContext(), viewPager, 666);
        indicatorLayout = (LinearLayout) view
                .findViewById(R.id.layout_viewpager_indicator);
        contentLayout = (FrameLayout) view
                .findViewById(R.id.layout_viewager_content);
        handler = new CarouselHandler(getActivity()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == MSG_NEXT && imageViews.size() != 0) {
                    // While the user drags, no page change is made, but the timer is still
                    // rescheduled below.
                    if (!isDragging) {
                        int count = imageViews.size() + 1;
                        // The modulo wraps past the last index. For example, with 3 images plus 2
                        // dummies (size 5) and currentPosition 3, nextItem is 4, the tail dummy.
                        // onPageSelected maps that to 1, and the idle callback then jumps there.
                        int nextItem = (currentPosition + 1) % imageViews.size();
                        viewPager.setCurrentItem(nextItem, true);
                        if (nextItem == count) {
                            viewPager.setCurrentItem(1, false);
                        }
                    }
                    // Recording the time makes autoPlayRunnable wait a full interval before the
                    // next advance.
                    lastScrollTime = System.currentTimeMillis();
                    // removeCallbacks drops any pending run first, so at most one autoPlayRunnable
                    // is queued.
                    handler.removeCallbacks(autoPlayRunnable);
                    handler.postDelayed(autoPlayRunnable, interval);
                } else if (msg.what == MSG_WAIT && imageViews.size() != 0) {
                    handler.removeCallbacks(autoPlayRunnable);
                    handler.postDelayed(autoPlayRunnable, interval);
                }
            }
        };
        return view;
    }

    /**
     * 设置点击监听
     *
     * @param listener
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }


    /**
     * 设置页切换监听
     *
     * @param listener
     */
    public void setOnPageSelectedListener(OnPageSelectedListener listener) {
        this.onPageSelectedListener = listener;
    }

    /**
     * 装填Image数据集合
     * 生成下标指示器和Adapter，并设置当前position
     *
     * @param imageViews
     * @param list
     * @param position
     */
    public void setImages(List<ImageView> imageViews, List list, int position) {
        // dataList is replaced even when imageViews is empty; in that case the content is hidden
        // and no adapter is set.
        this.dataList.clear();
        this.dataList.addAll(list);

        this.imageViews.clear();

        if (imageViews.size() == 0) {
            contentLayout.setVisibility(View.GONE);
        } else {
            //装填图片集合
            for (ImageView imageView : imageViews) {
                this.imageViews.add(imageView);
            }

            /* 装填下标指示器集合
             *
             * 是否显示下标指示器
             * 滚动的个数
             * 指示器个数
             * */
            int count = this.imageViews.size();
            if (this.showIndicator) {
                // When looping, the two dummy pages get no indicator, so 5 views give 3
                // indicators.
                indicators = new ImageView[count];
                if (this.isLooping) {
                    indicators = new ImageView[count - 2];
                }
                indicatorLayout.removeAllViews();
                for (int i = 0; i < indicators.length; i++) {
                    View indicatorView = LayoutInflater.from(getActivity()).inflate(R.layout.yjb_cycle_view_viewpager_indicator, null);
                    indicators[i] = (ImageView) indicatorView.findViewById(R.id.image_indicator);
                    indicatorLayout.addView(indicatorView);
                }
            }

            pagerAdapter = new ImagePagerAdapter();
            if (this.showIndicator) {
                // Marks the first indicator, matching the first real page shown below.
                updateIndicators(0);
            }

            viewPager.setOnPageChangeListener(this);
            viewPager.setAdapter(pagerAdapter);
            pagerAdapter.notifyDataSetChanged();
            //viewPager设置数量
            viewPager.setOffscreenPageLimit(dataList.size());
            //从position开始显示
            int newPosition = (position < 0 || position >= count) ? 0 : position;
            if (this.isLooping) {
                newPosition = newPosition + 1;
            }
            viewPager.setCurrentItem(newPosition);
        }
    }

    /**
     * 让指示器居下
     */
    public void layoutIndicator() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        indicatorLayout.setLayoutParams(layoutParams);
    }

    /**
     * 设置是否显示下标指示器
     *
     * @param value
     */
    public void setShowIndicator(boolean value) {
        this.showIndicator = value;
    }

    /**
     * 设置是否循环滚动
     *
     * @param value
     */
    public void setLooping(boolean value) {
        this.isLooping = value;
    }

    /**
     * 设置自动播放
     *
     * @param value
     */
    public void setAutoPlay(boolean value) {
        this.isAutoPlaying = value;
        //自动滚动则默认循环
        this.isLooping = true;
        if (this.isAutoPlaying) {
            // Needs the handler from onCreateView; the first advance comes one interval later.
            handler.postDelayed(autoPlayRunnable, this.interval);
        }
    }

    /**
     * 设置充满屏幕
     */
    public void expandToFill() {
        // Needs the fragment's view, so it only works between onCreateView and view destruction.
        getView().getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        refresh();
    }

    /**
     * 设置滚动间隔时间（毫秒）
     *
     * @param value
     */
    public void setInterval(int value) {
        this.interval = value;
    }

    /**
     * 刷新数据
     */
    public void refresh() {
        if (this.pagerAdapter != null) {
            this.pagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 隐藏整个滚动控件
     */
    public void hideContent() {
        contentLayout.setVisibility(View.GONE);
    }

    /**
     * 获取当前ViewPager
     *
     * @return
     */
    public BaseViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // 1 is ViewPager.SCROLL_STATE_DRAGGING and 0 is SCROLL_STATE_IDLE; state 2, settling, only
        // clears isDragging.
        if (1 == state) {//开始拖拽
            isDragging = true;
        } else {
            if (0 == state) {//静止
                if (null != this.secondaryViewPager) {
                    this.secondaryViewPager.setScrollable(true);
                }

                // Every scroll that ends restarts a full interval before autoplay. It then jumps,
                // without animation, from a dummy page to the real page that onPageSelected
                // picked.
                this.lastScrollTime = System.currentTimeMillis();
                if (this.isAutoPlaying) {
                    handler.removeCallbacks(autoPlayRunnable);
                    handler.postDelayed(autoPlayRunnable, interval);
                }
                //滑动到伪页时跳转到对应的正式页
                this.viewPager.setCurrentItem(currentPosition, false);
            }

            isDragging = false;
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    /**
     * 页跳转时处理
     */
    @Override
    public void onPageSelected(int position) {
        // count includes both dummy pages when looping.
        int count = this.imageViews.size();
        //page等于imageView的索引（头尾各多加一个）
        this.currentPosition = position;
        if (this.isLooping) {//是否循环
            // The head dummy shows the last image, so it maps to count - 2; the tail dummy shows
            // the first, so it maps to 1. With count 5, 0 becomes 3 and 4 becomes 1.
            if (position == 0) {//滑到了索引0的伪页
                this.currentPosition = count - 2;
            } else if (position == count - 1) {//滑到了最尾的伪页
                this.currentPosition = 1;
            }
            // The indicator index is zero-based over real pages, so currentPosition 1 lights
            // indicator 0.
            position = this.currentPosition - 1;//按正式索引来算不包含两个伪页
        }

        //下标指示器适配
        if (this.showIndicator) {
            updateIndicators(position);
        }

        //对调用者提供投放界面滑动索引的回调
        if (null != this.onPageSelectedListener) {
            // Listeners receive the pager index, not the zero-based data index.
            this.onPageSelectedListener.onPageSelected(this.currentPosition);
        }
    }

    /**
     * 设置视图是否可以滑动
     *
     * @param value true/false
     */
    public void setPagerScrollable(boolean value) {
        this.viewPager.setScrollable(value);
    }

    /**
     * 获取当前页
     *
     * @return
     */
    public int getCurrentPosition() {
        return this.currentPosition;
    }

    /**
     * 下标指示适配
     *
     * @param position
     */
    private void updateIndicators(int position) {
        // All indicators are reset and then the one at position is selected; a position past the
        // end leaves none selected.
        for (int i = 0; i < indicators.length; i++) {
            indicators[i]
                    .setBackgroundResource(R.drawable.looper_show_indicator_unselected);
        }
        if (indicators.length > position)
            indicators[position]
                    .setBackgroundResource(R.drawable.looper_show_indicator_selected);
    }

    /**
     * 锁住viewPager
     *
     * @param pager
     */
    public void lockPager(BaseViewPager pager) {
        if (null != pager) {
            pager.setScrollable(false);
        }
    }

    /**
     * Serves the prebuilt ImageViews from imageViews instead of inflating new pages.
     */
    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = createPage(container, position);
            return view;
        }

        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object objec) {
            return view == objec;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        public View createPage(ViewGroup container, int position) {
            // The same ImageView object is handed out each time its page is instantiated;
            // destroyItem removes it from the container, so it can be added again.
            ImageView imageView = imageViews.get(position);

            if (onItemClickListener != null) {
                imageView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Reads currentPosition at click time. Subtracting one undoes the head
                        // dummy offset, so pager page 1 reports dataList item 0.
                        onItemClickListener.onItemClick(dataList.get(currentPosition - 1), currentPosition, v);
                    }
                });
            }
            container.addView(imageView);
            return imageView;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes every notifyDataSetChanged, refresh() included, destroy and
            // recreate all pages.
            return PagerAdapter.POSITION_NONE;
        }
    }

    final Runnable autoPlayRunnable = new Runnable() {
        @Override
        public void run() {
            // Once the activity is gone or autoplay is off, no message is sent, so the runnable is
            // not posted again.
            if (getActivity() != null && !getActivity().isFinishing() && isAutoPlaying) {
                // Advances only if more than interval - 500 ms (4500 ms by default) have passed
                // since the last scroll; otherwise MSG_WAIT waits another interval.
                if (System.currentTimeMillis() - lastScrollTime > interval - 500) {
                    handler.sendEmptyMessage(MSG_NEXT);
                } else {
                    handler.sendEmptyMessage(MSG_WAIT);
                }
            }
        }
    };

    /**
     * 点击监听接口
     */
    public interface OnItemClickListener {
        /**
         * @param item     数据项
         * @param position page的索引
         * @param view
         */
        void onItemClick(Object item, int position, View view);
    }

    /**
     * Page滑动切换的监听
     */
    public interface OnPageSelectedListener {
        /**
         * 页切换时调用
         *
         * @param page 当前page的索引
         */
        public void onPageSelected(int page);
    }

}
