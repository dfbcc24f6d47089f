/*
 * Shows the outcome of a cart checkout, driven by the payResult integer in the launching Intent,
 * using one image, a title, two text lines and one button. initData logs an analytics action keyed
 * by the stored userId, reads the code, then calls showResult. showResult picks one of four
 * layouts and wires the button to a follow-up screen, and each follow-up also finishes this
 * screen. The cancel case turns part of a text line into a link, built by createLinkText, that
 * opens the order list.
 */
package com.belriro.sasamobileapp.ui.cart;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.inject.ContentView;
import com.belriro.sasamobileapp.base.AnalyticsTracker;
import com.belriro.sasamobileapp.base.BaseActivity;
import com.belriro.sasamobileapp.base.util.PreferenceHelper;
import com.belriro.sasamobileapp.ui.TabHostActivity;
import com.belriro.sasamobileapp.ui.mine.MyOrdersActivity;
import com.belriro.sasamobileapp.ui.mine.OrderUnpaidDetailedActivity;

@ContentView(R.layout.activity_shopping_cart_settlement_result)
public class ShoppingCartSettlementResultActivity extends BaseActivity {
    @BindView(R.id.result_img)
    public ImageView result_img;
    @BindView(R.id.result_txt)
    public TextView result_txt;
    @BindView(R.id.result_content_txt)
    public TextView result_content_txt;
    @BindView(R.id.order_no_txt)
    public TextView order_no_txt;
    @BindView(R.id.submit_order_btn)
    public Button submit_order_btn;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    /**
     * Defaults to 3, the error case; initData overwrites it from the payResult extra, which also
     * falls back to 3 when absent.
     */
    private int resultCode = 3;//结算结果，默认是错误

    @Override
    protected void initData() {
        setupToolbar(toolbar);
        setTitle("结账");

        resultCode = getIntent().getIntExtra("payResult", 3);
        // The preference lookup falls back to 0L, so a missing user id is reported as "0"; unlike
        // in UseCouponActivity, this call sits outside any try.
        AnalyticsTracker.trackAction(String.valueOf(PreferenceHelper.getLong2(this, "userId", 0L).longValue()),
                                     "购物车-结算结果");
        showResult();

    }

    public void showResult() {
        // Any exception thrown while filling the views, for example from createLinkText, is only
        // printed, which leaves the screen partly filled. A code outside 0 to 3 matches no branch,
        // so the layout keeps its defaults and the button gets no listener.
        try{
            /**
             * 0:成功
             * 1:连接会话超时
             * 2:交易取消
             * 3:错误
             */
            if (resultCode == 0) {
                result_img.setImageResource(R.drawable.sasa_order_success);
                result_txt.setText("订单成功");
                result_content_txt.setText("恭喜，你已下单成功，工作人员将尽快为您安排发货，请耐心等候！");
                // A missing orderId extra is shown as 0, giving "订单编码：0".
                long orderNo = getIntent().getLongExtra("orderId", 0);
                order_no_txt.setText("订单编码：" + orderNo);
                result_content_txt.setVisibility(View.VISIBLE);
                order_no_txt.setVisibility(View.VISIBLE);
                submit_order_btn.setText("查看订单详情");
                submit_order_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent OrderDetailActivityintent = new Intent(ShoppingCartSettlementResultActivity.this,
                                                                      MyOrdersActivity.class);
                        OrderDetailActivityintent.putExtra("tag", "2");
                        startActivity(OrderDetailActivityintent);
                        // finish removes this result screen, so pressing Back from the next screen
                        // does not return here.
                        finish();
                    }
                });
            } else if (resultCode == 2) {
                result_img.setImageResource(R.drawable.sasa_order_erroe);
                result_txt.setText("交易取消");
                result_content_txt.setText("您的订单未能成功付款。");
                // Declared final so the click listener below can capture it; it is passed to the
                // unpaid order screen rather than shown.
                final long orderNo = getIntent().getLongExtra("orderId", 0);
                // Tag "1" goes to MyOrdersActivity when the link is tapped. The movement method
                // set on the next line is what lets the TextView pass clicks to the span.
                order_no_txt.setText(createLinkText("请返回我的账户内的我的订单重新进行付款，谢谢！", "1"));
                order_no_txt.setMovementMethod(LinkMovementMethod.getInstance());
                result_content_txt.setVisibility(View.VISIBLE);
                order_no_txt.setVisibility(View.VISIBLE);
                submit_order_btn.setText("重新付款");
                submit_order_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent OrderDetailActivityintent = new Intent(ShoppingCartSettlementResultActivity.this,
                                                                      OrderUnpaidDetailedActivity.class);
                        OrderDetailActivityintent.putExtra("orderId", orderNo);
                        startActivity(OrderDetailActivityintent);
                        finish();
                    }
                });
            } else if (resultCode == 1) {
                result_img.setImageResource(R.drawable.sasa_order_erroe);
                result_txt.setText("连接伺服器超时");
                result_content_txt.setText("您的连接会话已过期。");
                order_no_txt.setText("为保护您的个人信息，连接会话将在处于非活动状态大约15分钟后过期。");
                // Both detail lines get text but are then hidden with GONE, so this case shows
                // only the image, the title and the button.
                result_content_txt.setVisibility(View.GONE);
                order_no_txt.setVisibility(View.GONE);
                submit_order_btn.setText("继续购物");
                submit_order_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent HomeActivityintent = new Intent(ShoppingCartSettlementResultActivity.this,
                                                               TabHostActivity.class);
                        // The two continue-shopping buttons differ only in the tabHost extra: 0
                        // here and 3 in the error case.
                        HomeActivityintent.putExtra("tabHost", 0);
                        startActivity(HomeActivityintent);
                        finish();
                    }
                });
            } else if (resultCode == 3) {
                result_img.setImageResource(R.drawable.sasa_order_erroe);
                result_txt.setText("交易失败");
                // When the errormsg extra is absent, getStringExtra returns null and the TextView
                // shows empty text.
                result_content_txt.setText(getIntent().getStringExtra("errormsg"));
                order_no_txt.setText("请检查你购物车的商品");
                result_content_txt.setVisibility(View.VISIBLE);
                order_no_txt.setVisibility(View.VISIBLE);
                submit_order_btn.setText("继续购物");
                submit_order_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent HomeActivityintent = new Intent(ShoppingCartSettlementResultActivity.this,
                                                               TabHostActivity.class);
                        HomeActivityintent.putExtra("tabHost", 3);
                        startActivity(HomeActivityintent);
                        finish();
                    }
                });
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Makes only characters 9 through 12 of the text clickable; in the cancel message these are
     * 我的订单. The text must be at least 13 characters long or setSpan throws. A tap opens
     * MyOrdersActivity with the given tag and finishes this screen.
     */
    private SpannableString createLinkText(String linktext, final String tag) {
        SpannableString spanableInfo = new SpannableString(linktext);
        spanableInfo.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(ShoppingCartSettlementResultActivity.this, MyOrdersActivity.class);
                intent.putExtra("tag", tag);
                startActivity(intent);
                finish();
            }

            @Override
            public void updateDrawState(TextPaint textPaint) {
                // Calling super first keeps the default link styling, and the color and underline
                // are then set on top of it.
                super.updateDrawState(textPaint);
                textPaint.setColor(Color.parseColor("#EB3E7E"));
                textPaint.setUnderlineText(true);
            }
        }, 9, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanableInfo;
    }
}
