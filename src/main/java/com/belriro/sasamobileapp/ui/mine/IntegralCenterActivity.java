/*
 * Shows the user's point balance above three tabbed pages (coupons, gifts and point goods) and
 * refreshes the balance when asked over EventBus. initData reads the starting balance from the
 * launching intent, then builds the header icon, the tab strip and the pager, and logs the visit.
 * The strip and pager are bound so that tapping or swiping moves both. While the activity is
 * registered, a "refreshIntegral" event fetches the user's details from the server and rewrites
 * the balance text.
 */
package com.belriro.sasamobileapp.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.gartenix.business.model.User;
import com.gartenix.business.request.UserDetailsRequestQuery;
import com.gartenix.business.response.UserDetailsResponseQuery;
import com.gartenix.openapi.net.AIIResponse;
import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.adapter.FragmentListAdapter;
import com.belriro.sasamobileapp.inject.ContentView;
import com.belriro.sasamobileapp.base.App;
import com.belriro.sasamobileapp.base.AnalyticsTracker;
import com.belriro.sasamobileapp.base.BaseActivity;
import com.belriro.sasamobileapp.base.util.PreferenceHelper;
import com.belriro.sasamobileapp.event.SasaEventInfo;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@ContentView(R.layout.activity_integral_center)
public class IntegralCenterActivity extends BaseActivity {


    /**
     * Holds the three fragment pages, whose order must match the tab titles built in
     * setupIndicator.
     */
    @BindView(R.id.viewpager)
    public ViewPager mViewPager;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.tv_head_right)
    public TextView tv_head_right;
    //积分余额
    @BindView(R.id.integral_txt)
    public TextView integral_txt;
    /**
     * Balance passed by the caller under the "loyalty" extra, 0 when absent. Server refreshes
     * write straight to integral_txt and leave this field unchanged.
     */
    private int loyalty;

    @Override
    protected void initData() {
        // Registration here is paired with unregister in onDestroy, so the bus stops delivering to
        // the activity once it is destroyed.
        EventBus.getDefault().register(this);
        setupToolbar(toolbar);
        setTitle("积分中心");
        loyalty = getIntent().getIntExtra("loyalty", 0);
        integral_txt.setText(loyalty+"");


        setupRightButton();
        setupIndicator();
        setupViewPager();

        // Logs the visit against the stored user id, read as a long with 0 when none is saved.
        AnalyticsTracker.trackAction(String.valueOf(PreferenceHelper.getLong2(this, "userId", 0l)), "我的-积分中心");
    }






    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so loadIntegral can show the dialog and touch views directly.
     * Any other action string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshIntegral(SasaEventInfo eventInfo) {
        if (eventInfo.getAction().equals("refreshIntegral")) {
            loadIntegral();

        }

    }
    private void setupRightButton() {
        // Clearing the text leaves only the background drawable visible, making the header slot an
        // icon that opens the explanation screen.
        tv_head_right.setVisibility(View.VISIBLE);
        tv_head_right.setText("");
        // The cast holds only while tv_head_right sits directly in a Toolbar in the layout;
        // elsewhere it throws ClassCastException. The 55 by 55 size is in raw pixels, since
        // LayoutParams dimensions are pixels.
        Toolbar.LayoutParams layoutParams = (Toolbar.LayoutParams)tv_head_right.getLayoutParams();
        layoutParams.width = 55;
        layoutParams.height = 55;
        tv_head_right.setLayoutParams(layoutParams);

        tv_head_right.setBackgroundResource(R.drawable.title_info_icon);
        tv_head_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(IntegralCenterActivity.this,IntegralCenterSpecifyActivity.class));
            }
        });
    }


    private void setupViewPager() {
        // Pages are added in tab order: index 0 is the coupon list, 1 the GIFT_GOODS list and 2
        // the INTEGRAL_GOODS list.
        FragmentListAdapter listAdapter = new FragmentListAdapter(getSupportFragmentManager(), this);
        CouponListFragment couponListFragment = new CouponListFragment();
        IntegralCenterProductFragment gift_good = IntegralCenterProductFragment.newInstance("GIFT_GOODS");
        IntegralCenterProductFragment integral_good = IntegralCenterProductFragment.newInstance("INTEGRAL_GOODS");
        listAdapter.addFragment(couponListFragment);
        listAdapter.addFragment(gift_good);
        listAdapter.addFragment(integral_good);

        mViewPager.setAdapter(listAdapter);
        // With three pages and a limit of 3 on each side, all pages are kept once created instead
        // of being torn down when switching tabs.
        mViewPager.setOffscreenPageLimit(3);
    }

    private void setupIndicator() {

        // Position i in this list labels pager page i, and getCount uses its size, so a new page
        // also needs a title here.
        final List<String> titles = java.util.Arrays.asList(
                new String[]{"优惠券","礼品","商品"}

        );
        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator1);
        final CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setSkimOver(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                SimplePagerTitleView tab = new ColorTransitionPagerTitleView(context);
                tab.setText(titles.get(position));
                tab.setTextSize(16);
                tab.setNormalColor(Color.parseColor("#FF333333"));
                tab.setSelectedColor(Color.parseColor("#ffab4c"));

                tab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mViewPager.setCurrentItem(position);
                    }
                });


                return tab;


            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                // The line height and width come from UIUtil.dip2px applied to 2 and 60, drawn in
                // the same orange as the selected tab text.
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil
                        .dip2px(context, 60));
                indicator.setColors(Color.parseColor("#ffab4c"));

                return indicator;
            }
        });//设置适配器
        magicIndicator.setNavigator(commonNavigator);


        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // SHOW_DIVIDER_MIDDLE draws dividers only between titles, not before the first or after
        // the last.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE); // 设置LinearLayout分割线属性
        titleContainer.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.divider_tablayout)); // 设置LinearLayout的分割线Drawable



        ViewPagerHelper.bind(magicIndicator, mViewPager);//初始化

    }






    private void loadIntegral() {
        // The dialog shown here is dismissed in each of the three callbacks below (success,
        // service error and failure), so every outcome closes it.
        showLoadingDialog();
        UserDetailsRequestQuery ur = new UserDetailsRequestQuery();


        App.getPostClient().send(ur, new AIIResponse(IntegralCenterActivity.this, false) {

            @Override
            public void onSuccess(Object response, int what) {
                UserDetailsResponseQuery rs = (UserDetailsResponseQuery) response;
                handleUserDetails(rs, what);
            }

            public void handleUserDetails(UserDetailsResponseQuery rs, int what) {

                User u = rs.getUser();
                // A missing user or a non-positive id leaves the shown balance as it was.
                if (u != null && u.getId() > 0) {
                    integral_txt.setText(u.getLoyalty()+"");
                }
                dismissLoadingDialog();
            }

            @Override
            public void onServiceError(String msg, int errorCode, int what) {
                dismissLoadingDialog();
            }

            @Override
            public void onFailure(String msg, int what) {
                dismissLoadingDialog();
            }
        });

    }
}
