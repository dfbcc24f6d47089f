/*
 * Shows one unpaid order fetched by id and lets the user cancel it or go on to payment. initData
 * reads orderId from the launching intent and calls loadOrderDetails, whose response callback
 * stores the OrderDetails and hands it to showOrderDetails. That method fills every bound view,
 * inflates one row per product and builds goodsInfoBuffer as it goes. The pay button later passes
 * that buffer and the order id to PaymentMethodActivity, so a tap before the details arrive sends
 * an empty string. The cancel button sends a status update; on success it posts a cancel_refresh
 * event and closes the screen.
 */
package com.belriro.sasamobileapp.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartenix.business.model.Addon;
import com.gartenix.business.model.Contacts;
import com.gartenix.business.model.Coupon;
import com.gartenix.business.model.Goods;
import com.gartenix.business.model.GoodsInfo;
import com.gartenix.business.model.OrderDetails;
import com.gartenix.business.request.OrderDetailsRequestQuery;
import com.gartenix.business.request.OrderStatusUpdateRequestQuery;
import com.gartenix.business.response.OrderDetailsResponseQuery;
import com.gartenix.openapi.json.enums.AIIAction;
import com.gartenix.openapi.model.ResponseQuery;
import com.gartenix.openapi.net.AIIResponse;
import com.gartenix.openapi.utils.DateUtil;
import com.gartenix.openapi.utils.LogUtil;
import com.gartenix.widgets.ListViewForScrollView;
import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.base.App;
import com.belriro.sasamobileapp.base.AnalyticsTracker;
import com.belriro.sasamobileapp.base.BaseActivity;
import com.belriro.sasamobileapp.base.util.AppUtils;
import com.belriro.sasamobileapp.base.util.PreferenceHelper;
import com.belriro.sasamobileapp.base.util.UrlHelper;
import com.belriro.sasamobileapp.event.EventModels;
import com.belriro.sasamobileapp.inject.ContentView;
import com.belriro.sasamobileapp.ui.cart.PaymentMethodActivity;
import com.belriro.sasamobileapp.ui.cart.adapter.PromotionAdapter;
import com.belriro.sasamobileapp.ui.gooddetails.GoodsDetailsActivity;
import com.belriro.sasamobileapp.ui.mine.adapter.GiftGoodsAdapter;

import org.greenrobot.eventbus.EventBus;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 未付款订单详情页面，已取消或逾期付款的订单不显示取消和去支付按钮
 */
@ContentView(R.layout.activity_order_unpaid_detailed)
public class OrderUnpaidDetailedActivity extends BaseActivity {


    @BindView(R.id.order_time_txt)
    public TextView order_time_txt;
    @BindView(R.id.order_no_txt)
    public TextView order_no_txt;
    @BindView(R.id.address_name_phone_txt)
    public TextView address_name_phone_txt;
    @BindView(R.id.address_are_txt)
    public TextView address_are_txt;
    @BindView(R.id.address_str_txt)
    public TextView address_str_txt;
    @BindView(R.id.order_cuxiao_layout)
    public LinearLayout order_cuxiao_layout;
    @BindView(R.id.lable_layout)
    public LinearLayout lable_layout;
    @BindView(R.id.lv_from_sv)
    public ListViewForScrollView lv_from_sv;
    @BindView(R.id.coupons_str_txt)
    public TextView coupons_str_txt;
    @BindView(R.id.coupons_nomep_txt)
    public TextView coupons_nomep_txt;
    @BindView(R.id.integral_layout)
    public LinearLayout integral_layout;
    @BindView(R.id.integral_txt)
    public TextView integral_txt;
    @BindView(R.id.integral_price_txt)
    public TextView integral_price_txt;
    @BindView(R.id.integral_nomep_txt)
    public TextView integral_nomep_txt;
    @BindView(R.id.goods_totle_price)
    public TextView goods_totle_price;
    @BindView(R.id.freight_txt)
    public TextView freight_txt;
    @BindView(R.id.discount_txt)
    public TextView discount_txt;
    @BindView(R.id.consumption_integral_txt)
    public TextView consumption_integral_txt;
    @BindView(R.id.total_payable_txt)
    public TextView total_payable_txt;
    @BindView(R.id.get_integral_txt)
    public TextView get_integral_txt;
    @BindView(R.id.product_layout)
    public LinearLayout product_layout;
    /**
     * Holds the whole order content; it is made visible only as the last step of showOrderDetails.
     */
    @BindView(R.id.sl_all_contentcontainer_for_uppaid_order)
    ScrollView slAllContentcontainerForUppaidOrder;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.order_start_txt)
    TextView orderStartTv;
    /**
     * Cancel and pay buttons both route to onClick; showOrderDetails hides them for status "0", an
     * empty status or "1".
     */
    @BindView(R.id.clace_order_btn)
    TextView claceOrderTv;
    @BindView(R.id.pay_order_btn)
    TextView payOrderTv;
    @BindView(R.id.giftlist_recycleview)
    RecyclerView recyclerView;


    /**
     * 整个订单详情的数据
     */
    private OrderDetails orderDetails;
    /**
     * 订单id
     */
    private long orderId;

    /**
     * Taken from the window in initData and used to inflate each product row; it is null until
     * initData runs.
     */
    private LayoutInflater layoutInflater;

    /**
     * 支付时使用的字符赋值
     */
    private StringBuffer goodsInfoBuffer = new StringBuffer();



    @Override
    protected void initData() {
        setupToolbar(toolbar);
        setTitle("未付款");
        // A missing extra yields 0, and that value is then sent as the order id in both the
        // details and the status requests.
        orderId = getIntent().getLongExtra("orderId", 0L);
        layoutInflater = getWindow().getLayoutInflater();
        // The request is asynchronous, so the views keep their layout state until the response
        // arrives.
        loadOrderDetails();
        // The user id comes from preferences and falls back to 0 when none is stored.
        AnalyticsTracker.trackAction(String.valueOf(PreferenceHelper.getLong2(this, "userId", Long.valueOf(0L)).longValue()),"我的订单-未付款详情");
    }


    /**
     * 请求订单详情数据
     */
    private void loadOrderDetails() {
        OrderDetailsRequestQuery requestQuery = new OrderDetailsRequestQuery();
        requestQuery.setOrderId(orderId);
        App.getPostClient().send(requestQuery, new AIIResponse(this, progressDialog, true) {
            @Override
            public void onSuccess(Object t, int what) {
                // The response object is cast to OrderDetailsResponseQuery, so this request must
                // produce that type or the cast fails here.
                handleOrderDetails((OrderDetailsResponseQuery) t, what);
            }

            public void handleOrderDetails(OrderDetailsResponseQuery ret, int what) {
                // Kept in the field as well as passed on, so the whole order stays reachable after
                // rendering.
                orderDetails = ret.getOrder();
                LogUtil.d("未付款详情" + String.valueOf(orderDetails));
                showOrderDetails(orderDetails);
            }
        });
    }

    /**
     * 显示订单详情
     */
    private void showOrderDetails(final OrderDetails orderDetailsRet) {
        try {
            // "0.#" keeps at most one decimal and drops a trailing zero: 19.90 becomes "19.9", 5.0
            // becomes "5" and 12.34 becomes "12.3".
            DecimalFormat df = new DecimalFormat("0.#");
            // The place-order time arrives in seconds and is multiplied by 1000 because Date takes
            // milliseconds.
            Date placeOrderD = new Date(orderDetailsRet.getPlaceOrderTime() * 1000L);
            order_time_txt.setText(DateUtil.date2Str(placeOrderD, "yyyy年MM月dd日"));
            LogUtil.d("未付款详情订单状态数据", orderDetailsRet.getStatus());
            // Status "0" or an empty status shows the cancelled labels and hides both buttons; a
            // status other than these and "1" keeps the title set in initData and leaves the
            // buttons as laid out.
            if (orderDetailsRet.getStatus().equals("0") || orderDetailsRet.getStatus().equals("")) {
                tvTitle.setText("已取消");
                orderStartTv.setText("已取消");
                claceOrderTv.setVisibility(View.GONE);
                payOrderTv.setVisibility(View.GONE);
            }
            // Status "1" keeps the unpaid title but labels the order as overdue, and it also hides
            // both buttons.
            if (orderDetailsRet.getStatus().equals("1")) {
                tvTitle.setText("未付款");
                orderStartTv.setText("逾期付款");
                claceOrderTv.setVisibility(View.GONE);
                payOrderTv.setVisibility(View.GONE);
            }
            order_no_txt.setText("#" + orderDetailsRet.getOrderSn());
            Contacts contacts = orderDetailsRet.getContacts();
            // Name and mobile share one line, separated by a tab.
            address_name_phone_txt.setText(contacts.getName() + "\t" + contacts.getMobile());
            address_are_txt.setText(contacts.getArea());
            address_str_txt.setText(contacts.getAddress());
            //判断是否有促销，没有则隐藏促销布局
            if (orderDetailsRet.getPromotions() != null && orderDetailsRet.getPromotions().size() > 0) {
                order_cuxiao_layout.setVisibility(View.VISIBLE);
                // lable_layout is only ever made visible here and never hidden, so with no
                // promotions it keeps its layout state.
                lable_layout.setVisibility(View.VISIBLE);
                List promotionList = orderDetailsRet.getPromotions();
                LogUtil.d("promotionList:" + promotionList.toString());
                PromotionAdapter promotionAdapter = new PromotionAdapter(OrderUnpaidDetailedActivity.this, promotionList);
                lv_from_sv.setAdapter(promotionAdapter);
            } else {
                order_cuxiao_layout.setVisibility(View.GONE);
            }
            //判断是否有优惠券，没有就隐藏优惠券布局
            if (orderDetailsRet.getCoupons() != null && orderDetailsRet.getCoupons().size() > 0) {
                coupons_nomep_txt.setVisibility(View.GONE);
                // Only the first coupon's name is shown, even when several coupons are attached.
                Coupon coupon = (Coupon) orderDetailsRet.getCoupons().get(0);
                coupons_str_txt.setText(coupon.getName());
                coupons_str_txt.setVisibility(View.VISIBLE);
            } else {
                coupons_nomep_txt.setVisibility(View.VISIBLE);
                coupons_str_txt.setVisibility(View.GONE);
            }
            //判断积分点数是否为0，匹配布局
            Addon addon = orderDetailsRet.getAddon();
            // The section is chosen by the point money, not the point score: a score of 100 with
            // money 0 still shows integral_nomep_txt.
            if (addon != null && addon.getOrderChgpointmoney() > 0) {
                integral_nomep_txt.setVisibility(View.GONE);
                integral_txt.setText(df.format(addon.getOrderChgpointscore()) + "");
                integral_price_txt.setText("¥" + df.format(addon.getOrderChgpointmoney()));
                integral_layout.setVisibility(View.VISIBLE);
            } else {
                integral_layout.setVisibility(View.GONE);
                integral_nomep_txt.setVisibility(View.VISIBLE);
            }
            goods_totle_price.setText("¥" + df.format(orderDetailsRet.getTotalCash()));
            freight_txt.setText("¥" + df.format(orderDetailsRet.getFreight()));
            discount_txt.setText("-¥" + df.format(orderDetailsRet.getDiscountPrice()));
            // Math.abs shows the size of the loyalty amount whatever its sign, so -200 is shown as
            // "200".
            consumption_integral_txt.setText(df.format(Math.abs(orderDetailsRet.getConsumptionLoyalty())) + "");
            total_payable_txt.setText("¥" + df.format(orderDetailsRet.getActualPayment()));
            get_integral_txt.setText(df.format(orderDetailsRet.getTotalGainScore()) + "");

            //产品显示
            if (orderDetailsRet.getGoodsInfos() != null && orderDetailsRet.getGoodsInfos().size() > 0) {
                List<GoodsInfo> orderGoodsInfos = orderDetailsRet.getGoodsInfos();
                // Gifts from every GoodsInfo group are gathered into this one list for the single
                // gift RecyclerView.
                List<Goods> allGiftList = new ArrayList<Goods>();
                for (int j = 0; j < orderGoodsInfos.size(); j++) {
                    List<Goods> giftList = orderGoodsInfos.get(j).getGiftsList();
                    LogUtil.d("积分商品/赠品" + String.valueOf(giftList));
                    if (giftList != null) {
                        allGiftList.addAll(giftList);
                    }
                    List<Goods> goodsList = orderGoodsInfos.get(j).getGoodsList();
                    if (orderGoodsInfos.get(j).getSeckillList() != null) {
                        // Seckill items are appended to the group's own goods list, so they get
                        // product rows and payment entries just like ordinary goods.
                        goodsList.addAll(orderGoodsInfos.get(j).getSeckillList());
                    }
                    LogUtil.d("限时特卖商品+普通商品" + goodsList.toString());
                    // A group with gifts but no goods still passes this check and resets the gift
                    // adapter, while its row loop and payment loop run zero times.
                    if ((goodsList != null && goodsList.size() > 0) || (giftList != null && giftList.size() > 0)) {
                        //商品显示
                        for (int i = 0; i < goodsList.size(); i++) {
                            //子商品布局
                            View view = layoutInflater.inflate(R.layout.item_unpaid_detail_product, null);
                            ImageView productImage = (ImageView) view.findViewById(R.id.product_img);
                            TextView proName = (TextView) view.findViewById(R.id.pro_name_txt);
                            TextView priceTxt = (TextView) view.findViewById(R.id.price_txt);
                            TextView integralTxt = (TextView) view.findViewById(R.id.integral_txt);
                            TextView numberTxt = (TextView) view.findViewById(R.id.number_txt);
                            // Captured as final for the click listener below, which opens
                            // GoodsDetailsActivity with this item.
                            final Goods goods = goodsList.get(i);
                            String proNameStr = goods.getName();
                            String imgStr = goods.getImagePath();
                            double discountPrice = goods.getDiscountPrice();
                            int buyNum = goods.getBuyNum();
                            proName.setText(proNameStr + "(" + goods.getProductSize() + ")");
                            // Items typed "gift" show their consume score in place of a price.
                            if ("gift".equals(goods.getType())) {
                                priceTxt.setVisibility(View.GONE);
                                integralTxt.setText(goods.getConsumeScore() + "");
                                integralTxt.setVisibility(View.VISIBLE);
                            } else {
                                LogUtil.d("conmmongoods" + goods.toString());
                                integralTxt.setVisibility(View.GONE);
                                // Unlike the totals, this price is not passed through df, so 5.0
                                // shows as "¥5.0".
                                priceTxt.setText("¥" + discountPrice);
                                priceTxt.setVisibility(View.VISIBLE);
                            }
                            numberTxt.setText("x" + buyNum);
                            // The image path is resolved to a full URL, and the same default
                            // drawable covers both loading and failure.
                            com.bumptech.glide.Glide.with(this).load(UrlHelper.resolvePostUrl(imgStr))
                                    .placeholder(R.drawable.default_waterfall)
                                    .error(R.drawable.default_waterfall)
                                    .into(productImage);
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(OrderUnpaidDetailedActivity.this, GoodsDetailsActivity.class);
                                    intent.putExtra("com.gartenix.key.KEY_FOR_GOODS_TO_REQUEST", goods);
                                    startActivity(intent);
                                }
                            });
                            // Rows are appended to product_layout and never removed, so each
                            // group's rows follow those of the groups before it.
                            product_layout.addView(view);
                        }
                        //设置赠品recycleview
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                        // The adapter is replaced for every qualifying group; the one left holds
                        // allGiftList as gathered up to the last qualifying group.
                        GiftGoodsAdapter giftGoodsAdapter = new GiftGoodsAdapter(this, allGiftList);
                        recyclerView.setAdapter(giftGoodsAdapter);
                        recyclerView.setLayoutManager(linearLayoutManager);
                        //设置支付的查询商品编码
                        // The first entry of the whole order starts with ";" and later entries
                        // with ",;". For example, A1 x2 at 19.9 and B2 x1 at 5.0 give
                        // ";A1;2;19.9,;B2;1;5".
                        for (Goods goods : goodsList) {
                            // The price here does go through df, so 19.90 is written as "19.9" and
                            // 5.0 as "5".
                            if (goodsInfoBuffer.length() == 0) {
                                goodsInfoBuffer.append(";" + goods.getNumber() + ";" + goods.getBuyNum() + ";" + df.format(goods.getDiscountPrice()));
                            } else {
                                goodsInfoBuffer.append(",;" + goods.getNumber() + ";" + goods.getBuyNum() + ";" + df.format(goods.getDiscountPrice()));
                            }
                        }
                    }
                }
            }
            // Reached only if every step above completed; an exception skips this, leaves the
            // container's visibility unchanged and only prints the stack trace.
            slAllContentcontainerForUppaidOrder.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both button ids are handled by this one method and told apart by view id.
     */
    @OnClick({R.id.clace_order_btn, R.id.pay_order_btn})
    public void onClick(View view) {
        Bundle bundle = null;
        switch (view.getId()) {
            case R.id.clace_order_btn:
                cancelOrder();
                break;
            case R.id.pay_order_btn:
                bundle = new Bundle();
                // PaymentMethodActivity receives the order id and the goods string; request code 1
                // is not checked when the result comes back.
                bundle.putLong("orderId", orderId);
                bundle.putString("orderStr", goodsInfoBuffer.toString());
                openActivityForResult(PaymentMethodActivity.class, bundle, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK, whatever the request code, is passed on to this screen's caller and
        // closes this screen.
        if (resultCode == Activity.RESULT_OK) {
            setResult(resultCode);
            finish();
        }
    }


    /**
     * 取消订单
     */
    private void cancelOrder() {
        OrderStatusUpdateRequestQuery requestQuery = new OrderStatusUpdateRequestQuery();
        // Sends a status update with action TWO for this order id; a zero status in the reply is
        // reported to the user as a cancelled order.
        requestQuery.setAction(AIIAction.TWO);
        requestQuery.setId(orderId);
        // Unlike the details request, no progressDialog is passed in here.
        App.getPostClient().send(requestQuery, new AIIResponse(this, true) {
            @Override
            public void onSuccess(Object t, int what) {
                handleCancelResponse((ResponseQuery) t, what);
            }

            public void handleCancelResponse(ResponseQuery ret, int what) {
                // Runs the base success handling before the status is checked.
                super.onSuccess(ret, what);
                if (ret.getStatus() == 0) {
                    AppUtils.showToast("订单取消成功");
                    // The event is posted before finish, so subscribers learn of the cancellation
                    // before this screen closes.
                    postCancelRefresh();
                    dismissLoadingDialog();
                    finish();
                } else {
                    // A non-zero status only shows a failure toast, and the screen stays open.
                    AppUtils.showToast("订单取消失败");
                }
            }


            @Override
            public void onFailure(String msg, int what) {
                // Both error callbacks only defer to AIIResponse.
                super.onFailure(msg, what);
            }

            @Override
            public void onServiceError(String msg, int errorCode, int what) {
                super.onServiceError(msg, errorCode, what);
            }
        });

    }

    /**
     * 通知刷新订单
     */
    private void postCancelRefresh() {
        // Any subscriber for EventTextInfo on the default bus receives this and can match on the
        // title "cancel_refresh".
        EventModels.EventTextInfo eventInfo = new EventModels.EventTextInfo();
        eventInfo.setTitle("cancel_refresh");
        EventBus.getDefault().post(eventInfo);
    }
}
