/*
 * Shows the user's orders as three pages (unpaid, paid and history) selected through a tab strip,
 * and opens on the page named by the intent's tag extra. initData sets the toolbar, reads the tag,
 * builds the pager and indicator, then registers with EventBus. onDestroy unregisters. When an
 * EventTextInfo event arrives, the unpaid page is refreshed and the pager jumps to the tab named
 * by the event's title, which uses the same values as the intent tag.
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
import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.adapter.FragmentListAdapter;
import com.belriro.sasamobileapp.inject.ContentView;
import com.belriro.sasamobileapp.base.AnalyticsTracker;
import com.belriro.sasamobileapp.base.BaseActivity;
import com.belriro.sasamobileapp.base.util.PreferenceHelper;
import com.belriro.sasamobileapp.event.EventModels.EventTextInfo;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@ContentView(R.layout.activity_comm_view_pager)
public class MyOrdersActivity extends BaseActivity {
    @BindView(R.id.viewpager)
    public ViewPager mViewPager;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    /**
     * Tab labels in page order: unpaid, paid, history. They must line up with the fragments added
     * in setupViewPager.
     */
    private static final String[] TAB_TITLES = new String[]{"未付款", "已付款", "历史订单"};
    private List<String> tabTitles = Arrays.asList(TAB_TITLES);

    /**
     * Which tab to open: "1", "2" or "all" (see selectTab).
     */
    private String tag;
    /**
     * Kept so incoming events can ask the unpaid page to refresh.
     */
    private OrderUnpaidFragment unpaidFragment;

    @Override
    protected void initData() {
        setupToolbar(toolbar);
        setTitle("我的订单");
        tag = getIntent().getStringExtra("tag");
        // A missing or empty extra falls back to "1", the unpaid page.
        if (tag == null || tag.length() == 0) {
            tag = "1";
        }
        setupViewPager();
        AnalyticsTracker.trackAction(String.valueOf(PreferenceHelper.getLong2(this, "userId", 0l).longValue()), "我的-我的订单");
        // Registered only after the pager and unpaidFragment exist, since the event handler uses
        // both.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData so the bus stops delivering to this activity
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it touches a fragment and the pager.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventTextInfo info) {
        String title = info.getTitle();
        unpaidFragment.refresh();
        // Example: a title of "2" refreshes the unpaid list and then moves to the paid page.
        selectTab(title);
    }

    private void setupViewPager() {
        // Only the unpaid page takes a filter argument; the other two pages are created without
        // one.
        unpaidFragment = OrderUnpaidFragment.newInstance("UNPAID");
        FragmentListAdapter pagerAdapter = new FragmentListAdapter(getSupportFragmentManager(), this);
        pagerAdapter.addFragment(unpaidFragment);          // 未付款
        pagerAdapter.addFragment(new OrderPaidFragment());          // 已付款
        pagerAdapter.addFragment(new OrderHistoryFragment());          // 历史订单
        // With three pages, a limit of 3 keeps every page alive once created. This way the unpaid
        // fragment held in unpaidFragment is not torn down when the user swipes away from it.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(pagerAdapter);
        // tab
        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator1);
        com.gartenix.buildins.commonnavigator.CommonNavigator commonNavigator = new com.gartenix.buildins.commonnavigator.CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new com.gartenix.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles == null ? 0 : tabTitles.size();
            }

            @Override
            public com.gartenix.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, final int index) {
                // Each title shifts from grey to the accent colour as its page is selected, and
                // tapping it moves the pager to that index.
                com.gartenix.buildins.commonnavigator.titles.SimplePagerTitleView colorTransitionPagerTitleView = new com.gartenix.buildins.commonnavigator.titles.ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText(tabTitles.get(index));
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
                com.gartenix.buildins.commonnavigator.indicators.LinePagerIndicator indicator = new com.gartenix.buildins.commonnavigator.indicators.LinePagerIndicator(context);
                indicator.setColors(Color.parseColor("#FFFFFFFF"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // Dividers appear only between titles, not at the ends.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.divider_tablayout));
        com.gartenix.ViewPagerHelper.bind(magicIndicator, mViewPager);

        // Called after the adapter and the indicator binding are in place, so the initial page and
        // the highlighted tab agree.
        selectTab(tag);
    }

    private void selectTab(String tag) {
        // Maps "1" to page 0, "2" to page 1 and "all" to page 2. Any other value leaves the
        // current page unchanged.
        switch (tag) {
            case "1":
                mViewPager.setCurrentItem(0);
                break;
            case "2":
                mViewPager.setCurrentItem(1);
                break;
            case "all":
                mViewPager.setCurrentItem(2);
                break;
        }

    }
}
