/*
 * Shows a fixed help center menu from a layout and turns each numbered entry into a link.
 * bindViews makes both title bar buttons simply finish, then walks helpEntries by position. Entry
 * N is the text view named help_tN, plus the picture help_pN for some entries, and both are found
 * by resource name at runtime. Entries 1 to 25 open one of five native guide activities with an
 * index into that guide's pages. Entries from 26 onward open LocalHtmlWebViewActivity with the URL
 * and title from their helpEntries row. The fields are ButterKnife bindings, while the loop finds
 * its views by name rather than through these fields.
 */
package com.belriro.sasamobileapp.ui.mine;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.inject.ContentView;
import com.belriro.sasamobileapp.base.BaseActivity;

/**
 * 帮助中心
 */
@ContentView(value = R.layout.helpcenter_activity_static)
public class HelpCenterStaticActivity extends BaseActivity {


    /**
     * Title bar buttons, both wired in bindViews to just close this activity.
     */
    @BindView(R.id.rl_go_back)
    RelativeLayout tvGoBack;
    @BindView(R.id.rl_go_home_pager)
    RelativeLayout tvGoHomePager;

    /**
     * Menu text views for entries 1 to 33; bindViews looks the same ids up again by name to attach
     * listeners.
     */
    @BindView(R.id.help_t1)
    TextView help_t1;
    @BindView(R.id.help_t2)
    TextView help_t2;
    @BindView(R.id.help_t3)
    TextView help_t3;
    @BindView(R.id.help_t4)
    TextView help_t4;
    @BindView(R.id.help_t5)
    TextView help_t5;
    @BindView(R.id.help_t6)
    TextView help_t6;
    @BindView(R.id.help_t7)
    TextView help_t7;
    @BindView(R.id.help_t8)
    TextView help_t8;
    @BindView(R.id.help_t9)
    TextView help_t9;
    @BindView(R.id.help_t10)
    TextView help_t10;
    @BindView(R.id.help_t11)
    TextView help_t11;
    @BindView(R.id.help_t12)
    TextView help_t12;
    @BindView(R.id.help_t13)
    TextView help_t13;
    @BindView(R.id.help_t14)
    TextView help_t14;
    @BindView(R.id.help_t15)
    TextView help_t15;
    @BindView(R.id.help_t16)
    TextView help_t16;
    @BindView(R.id.help_t17)
    TextView help_t17;
    @BindView(R.id.help_t18)
    TextView help_t18;
    @BindView(R.id.help_t19)
    TextView help_t19;
    @BindView(R.id.help_t20)
    TextView help_t20;
    @BindView(R.id.help_t21)
    TextView help_t21;
    @BindView(R.id.help_t22)
    TextView help_t22;
    @BindView(R.id.help_t23)
    TextView help_t23;
    @BindView(R.id.help_t24)
    TextView help_t24;
    @BindView(R.id.help_t25)
    TextView help_t25;
    @BindView(R.id.help_t26)
    TextView help_t26;
    @BindView(R.id.help_t27)
    TextView help_t27;
    @BindView(R.id.help_t28)
    TextView help_t28;
    @BindView(R.id.help_t29)
    TextView help_t29;
    @BindView(R.id.help_t30)
    TextView help_t30;
    @BindView(R.id.help_t31)
    TextView help_t31;
    @BindView(R.id.help_t32)
    TextView help_t32;
    @BindView(R.id.help_t33)
    TextView help_t33;

    /**
     * Picture views for the first ten entries, each opening the same guide page as its text.
     */
    @BindView(R.id.help_p1)
    ImageView help_p1;
    @BindView(R.id.help_p2)
    ImageView help_p2;
    @BindView(R.id.help_p3)
    ImageView help_p3;
    @BindView(R.id.help_p4)
    ImageView help_p4;
    @BindView(R.id.help_p5)
    ImageView help_p5;
    @BindView(R.id.help_p6)
    ImageView help_p6;
    @BindView(R.id.help_p7)
    ImageView help_p7;
    @BindView(R.id.help_p8)
    ImageView help_p8;
    @BindView(R.id.help_p9)
    ImageView help_p9;
    @BindView(R.id.help_p10)
    ImageView help_p10;

    @BindView(R.id.tv_title_for_help_center)
    TextView tvTitleForHelpCenter;

    /**
     * One row per menu entry, in menu order: row k (counting from 0) belongs to view help_t(k+1),
     * and each row holds the URL to open and then the title to show. The URLs are asset pages,
     * relative helpCenter paths or full web addresses, and they are passed on unchanged. The row
     * count drives the loop in bindViews, so each new row needs a matching help_tN view in the
     * layout.
     */
    String[][] helpEntries = {
            {"file:///android_asset/guidelogin.html", "注册或登录"}
            , {"file:///android_asset/guidemember.html", "会员问题"}
            , {"file:///android_asset/guideshop.html", "购物问题"}
            , {"file:///android_asset/guideorder.html", "订单问题"}
            , {"file:///android_asset/guidepay.html", "支付问题"}
            , {"file:///android_asset/guidecoupon.html", "促销及优惠说明"}
            , {"file:///android_asset/guidedeliver.html", "配送问题"}
            , {"file:///android_asset/guideevaluation.html", "收货及评价"}
            , {"file:///android_asset/guiderefound.html", "退款及退货"}
            , {"file:///android_asset/guidecheat.html", "预防网上诈骗"}
            , {"file:///android_asset/guidepayflow.html", "支付流程"}
            , {"file:///android_asset/guidepayonline.html", "在线支付"}
            , {"file:///android_asset/guidepaybreak.html", "支付异常情况"}
            , {"file:///android_asset/guidedeliver1.html", "发货说明"}
            , {"file:///android_asset/guidefreedeliver.html", "免费配送"}
            , {"file:///android_asset/guidedeliver2.html", "配送说明"}
            , {"file:///android_asset/guidedeliver3.html", "配送重要事项"}
            , {"file:///android_asset/guidedeliver4.html", "追踪订单"}
            , {"file:///android_asset/guidex19.html", "30日购物保证"}
            , {"file:///android_asset/guidex20.html", "退款程序"}
            , {"file:///android_asset/guidex21.html", "更改订单"}
            , {"file:///android_asset/guidex22.html", "联络我们"}
            , {"file:///android_asset/guidex23.html", "积分奖赏计划"}
            , {"file:///android_asset/guidex24.html", "会员细则"}
            , {"file:///android_asset/guidex25.html", "优选VIP贵宾会员"}
            , {"helpCenter/detail.html?categoryid=26&postId=44", "正货保证"}
            , {"file:///android_asset/guidelx27.html", "招商合作"}
            , {"https://web1.shop.example/ShopWeb/splash.jsp", "其它送货地区"}
            , {"http://corp.shop.example/sc/company-overview", "公司介绍"}
            , {"helpCenter/detail.html?categoryid=2&postId=5", "香港仓物流"}
            , {"helpCenter/detail.html?categoryid=2&postId=3", "国内保税仓"}
            , {"helpCenter/detail.html?categoryid=2&postId=9", "消费者告知书"}
            , {"helpCenter/detail.html?categoryid=2&postId=11", "服务公告"}
            , {"helpCenter/detail.html?categoryid=13&postId=89", "税费说明"}

    };

    /**
     * Only wires click listeners; nothing is loaded.
     */
    @Override
    protected void initData() {
        bindViews();
    }


    private void bindViews() {
        // Back and home do the same thing here: both close the screen, since this menu keeps no
        // page history.
        tvGoBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvGoHomePager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // i runs from 1 to helpEntries.length so that it matches the number at the end of the view
        // names, while index = i - 1 addresses the helpEntries row.
        for (int i = 1; i <= helpEntries.length; i++) {

            String pName = "help_p";
            String tName = "help_t";

            // Builds names such as help_t7 and help_p7 and resolves them with getIdentifier in
            // this app's package, so the ids follow the naming pattern rather than the R
            // constants.
            String pIdName = pName.concat(String.valueOf(i));
            String tIdName = tName.concat(String.valueOf(i));
            int textVID = getResources().getIdentifier(tIdName, "id", getPackageName());
            int picVID = getResources().getIdentifier(pIdName, "id", getPackageName());
            // Copied into a final local so each anonymous listener captures the value for its own
            // entry rather than the changing loop variable.
            final int index = i - 1;
            // Entries 1 to 10 open ShopGuideActivity at page index 0 to 9, and both the text and
            // its picture respond to clicks.
            if (i <= 10) {

                ((TextView) findViewById(textVID)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(HelpCenterStaticActivity.this, ShopGuideActivity.class);
                        intent.putExtra("index", index);
                        startActivity(intent);
                    }
                });
                ((ImageView) findViewById(picVID)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(HelpCenterStaticActivity.this, ShopGuideActivity.class);
                        intent.putExtra("index", index);
                        startActivity(intent);
                    }
                });
            } else if (i <= 13) {
                ((TextView) findViewById(textVID)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Entries 11 to 13 open the pay guide, and subtracting 10 restarts its
                        // page index at 0; for example, entry 12 gives index 11 and extra 1.
                        Intent intent = new Intent(HelpCenterStaticActivity.this, ShopGuidePayActivity.class);
                        intent.putExtra("index", index - 10);
                        startActivity(intent);
                    }
                });
            } else if (i <= 18) {
                ((TextView) findViewById(textVID)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Entries 14 to 18 map to deliver guide pages 0 to 4 through index - 13;
                        // for example, entry 16 gives index 15 and page 2.
                        Intent intent = new Intent(HelpCenterStaticActivity.this, ShopGuideDeliverActivity.class);
                        intent.putExtra("index", index - 13);
                        startActivity(intent);
                    }
                });
            } else if (i <= 22) {
                ((TextView) findViewById(textVID)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Entries 19 to 22 map to pages 0 to 3 of this guide through index - 18.
                        Intent intent = new Intent(HelpCenterStaticActivity.this, ShopGuideSalePreActivity.class);
                        intent.putExtra("index", index - 18);
                        startActivity(intent);
                    }
                });
            } else if (i <= 25) {
                ((TextView) findViewById(textVID)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Entries 23 to 25 map to member guide pages 0 to 2 through index - 22;
                        // for example, entry 25 gives page 2.
                        Intent intent = new Intent(HelpCenterStaticActivity.this, ShopGuideMemberActivity.class);
                        intent.putExtra("index", index - 22);
                        startActivity(intent);
                    }
                });
            } else if (i <= 29) {
                ((TextView) findViewById(textVID)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Entries 26 to 29 pass their row's URL and title to the HTML viewer; for
                        // example, entry 26 reads row 25, a relative helpCenter detail path.
                        openLocalHelp(helpEntries[index][0], helpEntries[index][1]);
                    }
                });
            } else if (i <= 33) {
                ((TextView) findViewById(textVID)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Entries 30 to 33 use the same lookup and read rows 29 to 32.
                        openLocalHelp(helpEntries[index][0], helpEntries[index][1]);
                    }
                });
            } else if (i == 34) {
                ((TextView) findViewById(textVID)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Entry 34, the final row, opens the viewer from both help_t34 and
                        // help_p34.
                        openLocalHelp(helpEntries[index][0], helpEntries[index][1]);
                    }
                });
                ((ImageView) findViewById(picVID)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openLocalHelp(helpEntries[index][0], helpEntries[index][1]);
                    }
                });
            } else {
                ((TextView) findViewById(textVID)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reached only if helpEntries grows past 34 rows, and each such entry gets
                        // a viewer link on its text only.
                        openLocalHelp(helpEntries[index][0], helpEntries[index][1]);
                    }
                });
            }
        }
    }

    /**
     * Starts the in-app HTML viewer with the "title" and "url" extras; how a relative or web URL
     * is then resolved is left to that activity.
     */
    private void openLocalHelp(String url, String title) {
        Intent intent = new Intent(HelpCenterStaticActivity.this, LocalHtmlWebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        startActivity(intent);
    }
}
