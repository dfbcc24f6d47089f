/*
 * Help-center page that only supplies data to ShopGuideActivity: tab titles, matching local page
 * files and the screen title.
 */
package com.belriro.sasamobileapp.ui.mine;

import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.inject.ContentView;

import java.util.Arrays;

/**
 * 支付方式：支付流程、在线支付、支付异常情况，每页一个本地网页
 */
@ContentView(value = R.layout.helpcenter_shopguide)
public class ShopGuidePayActivity extends ShopGuideActivity {

    {
        // Runs when the instance is created, before initData; titles and pages pair up by index,
        // three of each.
        tabTitleList = Arrays.asList("支付流程", "在线支付", "支付异常情况");
        pageUrls = new String[]{"guidepayflow.html", "guidepayonline.html", "guidepaybreak.html"};
    }

    @Override
    protected void initData() {
        super.initData();
        // Set after super.initData, so this title replaces any set there.
        setTitle("支付方式");
    }
}
