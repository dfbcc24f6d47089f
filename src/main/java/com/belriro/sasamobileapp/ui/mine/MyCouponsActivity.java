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

    private List<String> tabTitles = Arrays.asList(TAB_TITLES);

    @Override
    protected void initViews() {
        try {
            setSupportActionBar(toolbar);
            setTitle("");
            setupViewPager();
            AnalyticsTracker.trackAction(String.valueOf(PreferenceHelper.getLong2(this, "userId", 0l).longValue()), "我的-我的优惠券");
        } catch (Exception e) {
            LogUtil.i("devlog", "我的优惠券出错了！");
        }
    }

    private void setupViewPager() {
        FragmentListAdapter pagerAdapter = new FragmentListAdapter(getSupportFragmentManager(), this);
        pagerAdapter.addFragment(new UnusedCouponFragment());
        pagerAdapter.addFragment(new UsedCouponFragment(2));
        pagerAdapter.addFragment(new UsedCouponFragment(3));
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setOffscreenPageLimit(3);

        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator1);
        com.gartenix.b.a.a_2 commonNavigator = new com.gartenix.b.a.a_2(this);
        /**自动适配宽度*/
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new com.gartenix.b.a.a.a_2() {
            @Override
            public int a() {
                return tabTitles == null ? 0 : tabTitles.size();
            }

            @Override
            public com.gartenix.b.a.a.d_2 a(Context context, final int position) {
                com.gartenix.b.a.d.b_2 commonPagerTitleView = new com.gartenix.b.a.d.a_2(context);
                commonPagerTitleView.setText(tabTitles.get(position));
                commonPagerTitleView.setTextSize(16);
                commonPagerTitleView.setNormalColor(Color.parseColor(""));
                commonPagerTitleView.setSelectedColor(Color.parseColor(""));
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(position);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public com.gartenix.b.a.a.c_2 a(Context context) {
                com.gartenix.b.a.b.a_2 indicator = new com.gartenix.b.a.b.a_2(context);
                indicator.setMode(2);
                indicator.setLineHeight(com.gartenix.b.b_2.a(context, 2d));
                indicator.setLineWidth(com.gartenix.b.b_2.a(context, 60d));
                indicator.setColors(Color.parseColor(""));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);

        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.divider_tablayout));

        com.gartenix.f.a(magicIndicator, mViewPager);
    }
}
