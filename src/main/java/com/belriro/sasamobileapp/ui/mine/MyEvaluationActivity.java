/*
 * Shows the user's evaluations as two swipeable pages, pending and done, under a tab strip.
 * initData runs the setup in a fixed order: toolbar and title, then the indicator, then the pager,
 * then an analytics event. Any exception in these steps is caught and only logged, so the screen
 * stays open even if part of the setup failed. The indicator and the ViewPager are tied together
 * so that swiping moves the tab highlight and tapping a tab moves the pager. For that to work, tab
 * titles and fragments must line up index for index.
 */
package com.belriro.sasamobileapp.ui.mine;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.gartenix.MagicIndicator;
import com.gartenix.openapi.utils.LogUtil;
import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.adapter.FragmentListAdapter;
import com.belriro.sasamobileapp.inject.ContentView;
import com.belriro.sasamobileapp.base.AnalyticsTracker;
import com.belriro.sasamobileapp.base.BaseActivity;
import com.belriro.sasamobileapp.base.util.PreferenceHelper;

import java.util.Arrays;
import java.util.List;

@ContentView(R.layout.activity_comm_view_pager)
public class MyEvaluationActivity extends BaseActivity {
    /**
     * Filled in by MyEvaluationActivity_ViewBinding, which writes these fields directly, so they
     * cannot be private.
     */
    @BindView(R.id.viewpager)
    public ViewPager mViewPager;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    /**
     * Holds the two list pages in tab order.
     */
    private FragmentListAdapter pagerAdapter;

    @Override
    protected void initData() {
        try {
            setupToolbar(toolbar);
            setTitle("我的评价");
            setupIndicator();
            setupViewPager();
            // The user id is read from preferences with 0 as the default when none is stored, and
            // is sent as text together with the screen label.
            AnalyticsTracker.trackAction(String.valueOf(PreferenceHelper.getLong2(this, "userId", 0l).longValue()), "我的-我的评价");
        } catch (Exception e) {
            LogUtil.i("lanfeng", "我的评价出错了！");
        }
    }

    private void setupViewPager() {
        pagerAdapter = new FragmentListAdapter(getSupportFragmentManager(), this);
        // Page 0 lists items still to be evaluated and page 1 those already evaluated. Each
        // fragment gets its filter as a string argument, and this order must match the titles list
        // in setupIndicator.
        pagerAdapter.addFragment(EvaluationListFragment.newInstance("UN_EVALUATION"));          // 待评价
        pagerAdapter.addFragment(EvaluationListFragment.newInstance("EVALUATION"));          // 已评价

        mViewPager.setAdapter(pagerAdapter);
    }

    private void setupIndicator() {
        // getCount returns the size of this list, so adding a tab means adding a title here and a
        // fragment in setupViewPager.
        final List<String> titles = Arrays.asList("待评价", "已评价");
        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator1);
        com.gartenix.buildins.commonnavigator.CommonNavigator commonNavigator = new com.gartenix.buildins.commonnavigator.CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new com.gartenix.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public com.gartenix.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, final int index) {
                // Each title shifts from dark grey to the accent colour as its page becomes
                // selected. A tap jumps the pager to the same index, which is captured as final
                // for the listener.
                com.gartenix.buildins.commonnavigator.titles.SimplePagerTitleView colorTransitionPagerTitleView = new com.gartenix.buildins.commonnavigator.titles.ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText(titles.get(index));
                colorTransitionPagerTitleView.setTextSize(16);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#FF333333"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#FFEC3E7D"));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public com.gartenix.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
                // A white line marks the selected tab.
                com.gartenix.buildins.commonnavigator.indicators.LinePagerIndicator indicator = new com.gartenix.buildins.commonnavigator.indicators.LinePagerIndicator(context);
                indicator.setColors(Color.parseColor("#FFFFFFFF"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // Dividers are drawn only between titles, not at either end.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.divider_tablayout));
        // Links pager scroll events to the indicator so the highlight follows swipes.
        com.gartenix.ViewPagerHelper.bind(magicIndicator, mViewPager);

    }
}
