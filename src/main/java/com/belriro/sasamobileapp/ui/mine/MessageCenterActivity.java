/*
 * Builds the message center screen. It has a two-page ViewPager holding the two message fragments,
 * a tab strip drawn by a CommonNavigator whose tab count comes from tabTitles, and five bottom
 * buttons that each reopen TabHostActivity on one tab and close this screen. initData sets up the
 * toolbar first, so the support action bar exists when its home-as-up button is turned off at the
 * end. A loading dialog is shown once the pager and tabs are wired, and it stays up until
 * onListRequestFinished is called from outside.
 */
package com.belriro.sasamobileapp.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.gartenix.MagicIndicator;
import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.adapter.FragmentListAdapter;
import com.belriro.sasamobileapp.base.AnalyticsTracker;
import com.belriro.sasamobileapp.base.BaseActivity;
import com.belriro.sasamobileapp.base.util.PreferenceHelper;
import com.belriro.sasamobileapp.inject.ContentView;
import com.belriro.sasamobileapp.ui.TabHostActivity;

import java.util.Arrays;
import java.util.List;

@ContentView(value = R.layout.messagecenter_activity)
public class MessageCenterActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.viewpager)
    public ViewPager mViewPager;

    @BindView(R.id.mainpage)
    LinearLayout mainpage;

    @BindView(R.id.fenlei)
    LinearLayout fenlei;

    @BindView(R.id.xianshi)
    LinearLayout xianshi;

    @BindView(R.id.buycar)
    LinearLayout buycar;

    @BindView(R.id.myinfo)
    LinearLayout myinfo;
    /**
     * Adapter for the two message pages; the order in which fragments are added to it sets the
     * page index that each tab title points at.
     */
    private FragmentListAdapter pagerAdapter;

    //FragmentListAdapter里的fragment名称集合

    private static final String[] tabTitleArray = {

            "",
            ""
    };
    /**
     * Tab titles in page order. The navigator's tab count is this list's size, so it needs one
     * entry per fragment added in setupViewPager (two now), or tabs and pages go out of step.
     */
    private List<String> tabTitles = Arrays.asList(tabTitleArray);

    @Override
    protected void initData() {
        setSupportActionBar(toolbar);
        setTitle("");
        setupViewPager();
        // Reads the stored user id and falls back to 0 when none is saved; the tracker receives it
        // as a string, for example "0" when there is no user.
        long userId = PreferenceHelper.getLong2(MessageCenterActivity.this, "userId", 0l);
        setClickListeners();
        AnalyticsTracker.trackAction(String.valueOf(userId), "");
        // Only reliable after setSupportActionBar above; before that call getSupportActionBar
        // could return null here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }

    private void setClickListeners() {

        //跳转到首页
        mainpage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Every bottom button builds this same intent and differs only in the tabHost
                // extra: 0 here, then 1, 2, 3 and 4 for the next four buttons.
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(MessageCenterActivity.this, TabHostActivity.class);
                intent.putExtra("tabHost", 0);
                startActivity(intent);
                // finish() removes the message center once the tab screen is started, so it is not
                // left behind it; the other four buttons do the same.
                finish();
            }
        });

        //跳转到分类页面
        fenlei.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(MessageCenterActivity.this, TabHostActivity.class);
                intent.putExtra("tabHost", 1);
                startActivity(intent);
                finish();
            }
        });

        //跳转到限时页面
        xianshi.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(MessageCenterActivity.this, TabHostActivity.class);
                intent.putExtra("tabHost", 2);
                startActivity(intent);
                finish();
            }
        });

        //跳转到购物车页面
        buycar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(MessageCenterActivity.this, TabHostActivity.class);
                intent.putExtra("tabHost", 3);
                startActivity(intent);
                finish();
            }
        });

        //跳转到个人中心页面
        myinfo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(MessageCenterActivity.this, TabHostActivity.class);
                intent.putExtra("tabHost", 4);
                startActivity(intent);
                finish();
            }
        });
    }
    private void setupViewPager() {
        // Fragments are added in page order: index 0 is MessageCenterFragment2 and index 1 is
        // MessageCenterFragment, matching tabTitles positions 0 and 1.
        pagerAdapter = new FragmentListAdapter(getSupportFragmentManager(), MessageCenterActivity.this);

        //适配消息中心
        pagerAdapter.addFragment(new MessageCenterFragment2());
        //站内信
        pagerAdapter.addFragment(new MessageCenterFragment());
        mViewPager.setAdapter(pagerAdapter);

        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator1);
        com.gartenix.buildins.commonnavigator.CommonNavigator commonNavigator = new com.gartenix.buildins.commonnavigator.CommonNavigator(this);
        /**自动适配宽度*/
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new com.gartenix.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 tabs for a null list; with the two titles above it returns 2.
                return tabTitles == null ? 0 : tabTitles.size();
            }

            @Override
            public com.gartenix.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, final int position) {
                com.gartenix.buildins.commonnavigator.titles.SimplePagerTitleView commonPagerTitleView = new com.gartenix.buildins.commonnavigator.titles.ColorTransitionPagerTitleView(context);
                // The title text comes from tabTitles at the same index as the page, so position 0
                // shows the first title.
                commonPagerTitleView.setText(tabTitles.get(position));
                commonPagerTitleView.setTextSize(16);

                //char color
                commonPagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.black5));
                // The selected tab colour matches the indicator line colour set in getIndicator.
                commonPagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.colorPrimary));
                // position is captured by this listener (hence final), so a tap on title 1 moves
                // the pager to page 1.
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
                // The line is 2dp tall and 40dp wide, converted to pixels for this context's
                // screen density.
                indicator.setLineHeight(com.gartenix.buildins.UIUtil.dip2px(context, 2d));
                indicator.setLineWidth(com.gartenix.buildins.UIUtil.dip2px(context, 40d));
                indicator.setColors(ContextCompat.getColor(context, R.color.colorPrimary));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);

        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // Dividers are drawn only between titles, not before the first or after the last, so two
        // tabs get one divider.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(ContextCompat.getDrawable(this,
                R.drawable.divider_tablayout));

        // Links the indicator to the pager so that swiping pages and tapping titles keep the
        // highlighted tab in step.
        com.gartenix.ViewPagerHelper.bind(magicIndicator, mViewPager);
        // Shows the loading dialog only after the pager and tabs are fully wired.
        onViewsReady();
    }

    /**
     * 页面建好后显示加载框，推送消息列表第一次返回时关闭
     */
    private void onViewsReady() {
        showLoadingDialog();
    }

    /**
     * Public counterpart of onViewsReady. Nothing in this class calls it, so the loading dialog
     * stays up until code elsewhere does.
     */
    public void onListRequestFinished() {
        dismissLoadingDialog();
    }
}
