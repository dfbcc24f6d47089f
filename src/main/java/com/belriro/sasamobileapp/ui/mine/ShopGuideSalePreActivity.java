/*
 * Help-center page that only supplies data to ShopGuideActivity: tab titles, matching local page
 * files and the screen title.
 */
package com.belriro.sasamobileapp.ui.mine;

import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.inject.ContentView;

import java.util.Arrays;

/**
 * 售后服务：30日购物保证、退款程序、更改订单、联络我们，每页一个本地网页
 */
@ContentView(value = R.layout.helpcenter_shopguide)
public class ShopGuideSalePreActivity extends ShopGuideActivity {

    {
        // Runs when the instance is created, before initData; titles and pages pair up by index,
        // four of each.
        tabTitleList = Arrays.asList("30日购物保证", "退款程序", "更改订单", "联络我们");
        pageUrls = new String[]{"guidex19.html", "guidex20.html", "guidex21.html", "guidex22.html"};
    }

    @Override
    protected void initData() {
        super.initData();
        // Set after super.initData, so this title replaces any set there.
        setTitle("售后服务");
    }
}
