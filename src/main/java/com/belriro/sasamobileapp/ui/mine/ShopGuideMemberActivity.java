/*
 * Help-center page that only supplies data to ShopGuideActivity: tab titles, matching local page
 * files and the screen title.
 */
package com.belriro.sasamobileapp.ui.mine;

import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.inject.ContentView;

import java.util.Arrays;

/**
 * 会员专区：积分奖赏计划、会员细则、优选VIP贵宾会员，每页一个本地网页
 */
@ContentView(value = R.layout.helpcenter_shopguide)
public class ShopGuideMemberActivity extends ShopGuideActivity {

    {
        // Runs when the instance is created, before initData; titles and pages pair up by index,
        // three of each.
        tabTitleList = Arrays.asList("积分奖赏计划", "会员细则", "优选VIP贵宾会员");
        pageUrls = new String[]{"guidex23.html", "guidex24.html", "guidex25.html"};
    }

    @Override
    protected void initData() {
        super.initData();
        // Set after super.initData, so this title replaces any set there.
        setTitle("会员专区");
    }
}
