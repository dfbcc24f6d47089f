/*
 * Explains how exchanged points are used and turns part of the sentence into a link that opens the
 * coupon list. initData builds the styled text. The LinkMovementMethod set after it is what lets
 * taps on the span reach its onClick.
 */
package com.belriro.sasamobileapp.ui.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.inject.ContentView;
import com.belriro.sasamobileapp.base.AnalyticsTracker;
import com.belriro.sasamobileapp.base.BaseActivity;
import com.belriro.sasamobileapp.base.util.PreferenceHelper;

@ContentView(R.layout.activity_integral_center_specify)
public class IntegralCenterSpecifyActivity extends BaseActivity {


    @BindView(R.id.lable_txt)
    public TextView lable_txt;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;


    @Override
    protected void initData() {
        setupToolbar(toolbar);
        setTitle("积分中心");

        lable_txt.setText(buildClickableText("兑换后可到我的账户 - [我的优惠券] 查询使用有效期。"));
        lable_txt.setMovementMethod(LinkMovementMethod.getInstance());

        AnalyticsTracker.trackAction(String.valueOf(PreferenceHelper.getLong2(this, "userId", 0l)), "积分中心-说明");
    }
    private SpannableString buildClickableText(String text) {
        SpannableString spannableString = new SpannableString(text);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                openCoupons();
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Underline is also turned off, so the link stands out by color alone.
                ds.setColor(Color.parseColor("#ec3e7d"));    //设置点击的字体颜色
                ds.setUnderlineText(false);
            }
        };
        // Offsets count chars in the sentence: 11 is the space after "-" and 18 is "]", with 19
        // exclusive, so the span covers " [我的优惠券]". Rewording the sentence means recomputing both
        // numbers, or the link lands on the wrong words.
        spannableString.setSpan(clickableSpan, 11, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //设置点击的区域
        return spannableString;
    }

    private void openCoupons(){
        Intent intent = new Intent(this, MyCouponsActivity.class);
        // The bundle is empty, so the coupon screen starts with no extras.
        Bundle b = new Bundle();
        intent.putExtras(b);
        startActivity(intent);
    }


}
