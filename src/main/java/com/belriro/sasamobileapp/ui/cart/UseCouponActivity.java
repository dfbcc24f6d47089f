/*
 * Sets up the coupon screen as a two-page ViewPager with a tab strip above it. initData sets the
 * toolbar and title, builds the pages and tabs in setupTabs, then logs an analytics action.
 * setupTabs adds the list fragment and then the code fragment, and the tab titles follow tabTitles
 * in the same order, so tab i selects page i. Reordering one list without the other would put the
 * wrong title over each page.
 */
package com.belriro.sasamobileapp.ui.cart;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.gartenix.MagicIndicator;
import com.gartenix.ViewPagerHelper;
import com.gartenix.buildins.UIUtil;
import com.gartenix.buildins.commonnavigator.CommonNavigator;
import com.gartenix.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.gartenix.buildins.commonnavigator.abs.IPagerIndicator;
import com.gartenix.buildins.commonnavigator.abs.IPagerTitleView;
import com.gartenix.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.gartenix.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import com.gartenix.buildins.commonnavigator.titles.SimplePagerTitleView;
import com.gartenix.business.model.Discount;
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
public class UseCouponActivity extends BaseActivity {

    @BindView(R.id.viewpager)
    public ViewPager mViewPager;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    private List<Discount> discountList;
    /**
     * The order must match the fragment order in setupTabs: index 0 is the coupon list page and
     * index 1 is the coupon code page.
     */
    private static final String[] tabTitles = new String[]{"我的优惠券", "优惠券代码"};
    /**
     * Arrays.asList gives a fixed-size view of the array, so no title can be added or removed
     * through this list.
     */
    private List<String> tabTitleList = Arrays.asList(tabTitles);
    private FragmentListAdapter pagerAdapter;

    @Override
    protected void initData() {
        // Only a failure in analytics tracking is caught and logged; setup failures are not hidden.
        setupToolbar(toolbar);
        setTitle("使用优惠券");

        setupTabs();
        try{
        AnalyticsTracker.trackAction(String.valueOf(PreferenceHelper.getLong2(this, "userId",
                                                                              0L).longValue()), "使用优惠券");
        }catch (Exception e){
            LogUtil.i("appdev",  "使用优惠券页出错了！" + Log.getStackTraceString(e));
        }
    }

    private void setupTabs() {
        pagerAdapter = new FragmentListAdapter(getSupportFragmentManager(), this);

        pagerAdapter.addFragment(new CouponListFragment());
        pagerAdapter.addFragment(new CouponCodeFragment());
        mViewPager.setAdapter(pagerAdapter);
        // magic_indicator1 is looked up directly instead of through a bound field; it must exist
        // in the layout, or setNavigator below throws a NullPointerException.
        MagicIndicator magicIndicator = findViewById(R.id.magic_indicator1);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitleList == null ? 0 : tabTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView commonPagerTitleView = new ColorTransitionPagerTitleView(context);
                commonPagerTitleView.setText(tabTitleList.get(index));
                commonPagerTitleView.setTextSize(16);
                commonPagerTitleView.setNormalColor(Color.parseColor("#FF333333"));
                commonPagerTitleView.setSelectedColor(Color.parseColor("#FFEC3E7D"));
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2.0));
                indicator.setLineWidth(UIUtil.dip2px(context, 80.0));
                indicator.setColors(Color.parseColor("#FFEC3E7D"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // The title container is fetched only after setNavigator. SHOW_DIVIDER_MIDDLE draws
        // dividers only between titles, so with two tabs exactly one divider appears.
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.divider_tablayout));
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

}
