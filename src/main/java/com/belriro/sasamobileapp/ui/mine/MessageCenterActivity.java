package com.belriro.sasamobileapp.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
import com.belriro.sasamobileapp.base.AppConfig;
import com.belriro.sasamobileapp.base.BaseActivity;
import com.belriro.sasamobileapp.base.util.PreferenceHelper;
import com.belriro.sasamobileapp.inject.ContentView;
import com.belriro.sasamobileapp.ui.TabHostActivity;
import com.belriro.sasamobileapp.ui.common.WebviewFragment;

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
    private FragmentListAdapter pagerAdapter;

    //FragmentListAdapter里的fragment名称集合

    private static final String[] tabTitleArray = {

            "",
            ""
    };
    private List<String> tabTitles = Arrays.asList(tabTitleArray);

    @Override
    protected void initViews() {
        setSupportActionBar(toolbar);
        setTitle("");
        setupViewPager();
        long userId = PreferenceHelper.getLong2(MessageCenterActivity.this, "userId", 0l);
        setClickListeners();
        AnalyticsTracker.trackAction(String.valueOf(userId), "");
        getSupportActionBar().c(false);
    }

    private void setClickListeners() {

        //跳转到首页
        mainpage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(MessageCenterActivity.this, TabHostActivity.class);
                intent.putExtra("tabHost", 0);
                startActivity(intent);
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
        pagerAdapter = new FragmentListAdapter(getSupportFragmentManager(), MessageCenterActivity.this);

        //适配消息中心
        pagerAdapter.addFragment(new MessageCenterFragment2());
        WebviewFragment webviewFragment = new WebviewFragment();
        Bundle bundle = new Bundle();
        String getBaseUrl = PreferenceHelper.getString(MessageCenterActivity.this, "get_base_url", AppConfig.DEFAULT_BASE_URL);
        getBaseUrl.substring(0, getBaseUrl.length() - 4);
        bundle.putString("url", "/user/message.html");
        bundle.putBoolean("login", true);
        webviewFragment.setArguments(bundle);
        pagerAdapter.addFragment(webviewFragment);
        mViewPager.setAdapter(pagerAdapter);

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

                //char color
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
                indicator.setLineWidth(com.gartenix.b.b_2.a(context, 40d));
                indicator.setColors(Color.parseColor(""));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);

        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(ContextCompat.getDrawable(this,
                R.drawable.divider_tablayout));

        com.gartenix.f.a(magicIndicator, mViewPager);
        onViewsReady();
    }
}
