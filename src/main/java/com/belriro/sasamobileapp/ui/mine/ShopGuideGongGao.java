/*
 * Shows a four-tab notice screen, each tab a WebviewFragment that loads a local HTML page from the
 * app's assets. initData sets the toolbar and title, builds the tabs, logs the requested index and
 * then selects that page. setupTabs fills the pager from pageUrls and a title strip from tabTitles
 * and links them, so the two arrays are matched by position.
 */
package com.belriro.sasamobileapp.ui.mine;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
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
import com.gartenix.openapi.utils.LogUtil;
import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.adapter.FragmentListAdapter;
import com.belriro.sasamobileapp.base.BaseActivity;
import com.belriro.sasamobileapp.inject.ContentView;
import com.belriro.sasamobileapp.ui.common.WebviewFragment;

import java.util.Arrays;
import java.util.List;

@ContentView(value = R.layout.helpcenter_shopguide)
public class ShopGuideGongGao extends BaseActivity {

    /**
     * These three fields are filled by ShopGuideGongGao_ViewBinding from these layout ids.
     */
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.viewpager)
    public ViewPager mViewPager;
    @BindView(R.id.magic_indicator1)
    public MagicIndicator magicIndicator;

    /**
     * Reads the static tabTitles, already initialized before any instance field.
     */
    private List<String> tabTitleList = Arrays.asList(tabTitles);

    private FragmentListAdapter pagerAdapter;

    private static final String[] tabTitles = new String[]{
            "香港仓物流", "国内保税仓", "消费者告知书","服务公告"
    };

    /**
     * Entry i is the page shown under title i.
     */
    private String[] pageUrls = {"guidex30.html", "guidex31.html", "guidex32.html", "guidex33.html"};


    @Override
    protected void initData() {

        setSupportActionBar(this.toolbar);
        setTitle("公告");

        // Has to come before setCurrentItem; without an adapter the pager ignores the selection.
        setupTabs();

        // 0, the first tab, when the extra is absent; ViewPager clamps larger values, e.g. 9
        // selects page 3.
        int index = getIntent().getIntExtra("index", 0);
        LogUtil.d("M2 shopguidegonggao initview index",index+"");
        mViewPager.setCurrentItem(index);

    }

    private void setupTabs() {

        pagerAdapter = new FragmentListAdapter(getSupportFragmentManager(), this);

        // One web page per tab, loaded from the bundled assets
        for (int i = 0; i < 4; i++) {
            WebviewFragment fragment = new WebviewFragment();
            Bundle bundle = new Bundle();

            bundle.putString("url", "file:///android_asset/" + pageUrls[i]);

            bundle.putBoolean("login", false);

            fragment.setArguments(bundle);
            pagerAdapter.addFragment(fragment);
        }
        // Attached after all four fragments are added so the full page count is known.
        mViewPager.setAdapter(pagerAdapter);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        CommonNavigatorAdapter tabsAdapter = new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // The strip's count comes from the titles, so it matches the pages only while both
                // have four entries.
                return tabTitleList == null ? 0 : tabTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {

                SimplePagerTitleView tabTextView = new ColorTransitionPagerTitleView(context);
                tabTextView.setText(tabTitleList.get(position));
                tabTextView.setTextSize(16.f);
                // setTextAppearance(int) is API 23+; older devices keep only size and colors,
                // while on newer ones the style's text attributes replace earlier settings.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    tabTextView.setTextAppearance(R.style.MagicHead);
                }
                tabTextView.setNormalColor(Color.parseColor("#FF333333"));
                tabTextView.setSelectedColor(Color.parseColor("#ec3e7d"));
                // The captured position makes each title select its own page, e.g. title 1 selects
                // page 1.
                tabTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mViewPager.setCurrentItem(position);
                    }
                });
                return tabTextView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY keeps the line at the fixed 40 dp width below.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 40));
                indicator.setColors(Color.parseColor("#ec3e7d"));
                return indicator;
            }
        };
        commonNavigator.setAdapter(tabsAdapter);

        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // Dividers appear only between titles: three for four tabs.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.divider_tablayout));
        // Linked after both adapters are set so the indicator follows page changes.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }


}
