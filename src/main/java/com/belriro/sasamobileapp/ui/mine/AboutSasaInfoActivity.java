package com.belriro.sasamobileapp.ui.mine;

import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;

import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.base.AnalyticsTracker;
import com.belriro.sasamobileapp.base.BaseActivity;
import com.belriro.sasamobileapp.base.util.PreferenceHelper;
import com.belriro.sasamobileapp.inject.ContentView;

@ContentView(R.layout.activity_about_sasa_info)
public class AboutSasaInfoActivity extends BaseActivity {
    @BindView(R.id.content_txt)
    public TextView content_txt;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @Override
    protected void initData() {
        setupToolbar(toolbar);
        setTitle("关于悦颜");
        // Html.fromHtml renders the markup. The leading &nbsp; entities indent each paragraph, and
        // <br/> separates them. The address at the end is only styled with a font colour, with no
        // anchor, so it is not clickable.
        content_txt.setText(Html.fromHtml("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+
                "<font size='14px' color='#333333'>"+"悦颜国际控股有限公司成立于1978年，于1997年在香港联合交易所有限公司上市(股份代号:178)，"+
        "为亚洲区居领导地位的化妆品零售集团，零售网络遍布亚太区内五个主要市场，包括香港及澳门、中国大陆、新加坡、马来西亚及台湾地区。<br/><br/> &nbsp;&nbsp;&nbsp;&nbsp;"+
                "悦颜以“缔造美丽人生”为品牌理念，并以独特的“一站式化妆品专门店”概念，为顾客提供多元化的优质产品及服务，品牌广受认可、屡获殊荣，在亚洲区内享负盛名。"
                +"<br/><br/>更多关于悦颜的详情，请登录集团企业官网："+
                "<br/></font><font size='14px' color='#ec3e7d'>http://corp.yueyan.example/sc/home</font>"));

        // When no userId is stored this falls back to 0, and the tracker then receives "0".
        long userId = PreferenceHelper.getLong2(this, "userId", 0l);
        AnalyticsTracker.trackAction(String.valueOf(userId), "关于悦颜-页面二");
    }
}
