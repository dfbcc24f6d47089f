/*
 * Builds the my-coupons screen: a three-page ViewPager of coupon fragments with a CommonNavigator
 * tab strip whose tab count comes from tabTitles. initData sets the toolbar, builds the pager and
 * tabs, then sends a tracking event. Any exception in those steps is caught and only logged, so a
 * failure leaves the screen partly set up instead of crashing it.
 */
package com.belriro.sasamobileapp.ui.mine;

import android.content.Context;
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
import com.belriro.sasamobileapp.base.AnalyticsTracker;
import com.belriro.sasamobileapp.base.BaseActivity;
import com.belriro.sasamobileapp.base.util.PreferenceHelper;
import com.belriro.sasamobileapp.inject.ContentView;

import java.util.Arrays;
import java.util.List;

@ContentView(value = R.layout.activity_comm_view_pager)
public class MyCouponsActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.viewpager)
    public ViewPager mViewPager;

    private static final String[] TAB_TITLES = {
            "",
            "",
            ""
    };

    /**
     * One title per page in adapter order. There are three here to match the three fragments added
     * in setupViewPager, since the tab count is read from this list.
     */
    private List<String> tabTitles = Arrays.asList(TAB_TITLES);

    @Override
    protected void initData() {
        try {
            setSupportActionBar(toolbar);
            setTitle("");
            setupViewPager();
            // Runs last, so it is skipped if anything above throws; the user id defaults to 0 when
            // none is stored.
            AnalyticsTracker.trackAction(String.valueOf(PreferenceHelper.getLong2(this, "userId", 0l).longValue()), "我的-我的优惠券");
        } catch (Exception e) {
            LogUtil.i("devlog", "我的优惠券出错了！");
        }
    }

    private void setupViewPager() {
        FragmentListAdapter pagerAdapter = new FragmentListAdapter(getSupportFragmentManager(), this);
        // Page order: index 0 is UnusedCouponFragment, and indexes 1 and 2 are UsedCouponFragment
        // built with 2 and 3.
        pagerAdapter.addFragment(new UnusedCouponFragment());
        pagerAdapter.addFragment(new UsedCouponFragment(2));
        pagerAdapter.addFragment(new UsedCouponFragment(3));
        mViewPager.setAdapter(pagerAdapter);
        // With three pages and a limit of 3 on each side of the current page, all three pages are
        // created and kept, so switching tabs does not rebuild them.
        mViewPager.setOffscreenPageLimit(3);

        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator1);
        com.gartenix.buildins.commonnavigator.CommonNavigator commonNavigator = new com.gartenix.buildins.commonnavigator.CommonNavigator(this);
        /**自动适配宽度*/
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new com.gartenix.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles == null ? 0 : tabTitles.size();
            }

            @Override
            public com.gartenix.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, final int position) {
                com.gartenix.buildins.commonnavigator.titles.SimplePagerTitleView commonPagerTitleView = new com.gartenix.buildins.commonnavigator.titles.ColorTransitionPagerTitleView(context);
                // position is captured for the click listener, so tapping title 2 moves the pager
                // to page 2.
                commonPagerTitleView.setText(tabTitles.get(position));
                commonPagerTitleView.setTextSize(16);
                commonPagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.black5));
                commonPagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.colorPrimary));
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(position);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public com.gartenix.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
                com.gartenix.buildins.commonnavigator.indicators.LinePagerIndicator indicator = new com.gartenix.buildins.commonnavigator.indicators.LinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineHeight(com.gartenix.buildins.UIUtil.dip2px(context, 2d));
                // The indicator line is 2dp tall and 60dp wide, converted to pixels for this
                // context's density.
                indicator.setLineWidth(com.gartenix.buildins.UIUtil.dip2px(context, 60d));
                indicator.setColors(ContextCompat.getColor(context, R.color.colorPrimary));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);

        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // Dividers go only between titles, so three tabs get two dividers.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.divider_tablayout));

        // Keeps the indicator in step with the pager as pages change.
        com.gartenix.ViewPagerHelper.bind(magicIndicator, mViewPager);
    }
}
