/*
 * Drives the checkout screen from the cart's selected items to payment. On start, `initData` loads
 * the delivery mode, then the shipping addresses, then runs a trial order calculation
 * (`submitOrder(1, 1)`); only when that trial returns an order does `showContent` build the
 * visible page. Later choices arrive as EventBus events: address, coupon, loyalty points, payment
 * way and real-name data. Each choice reloads the delivery mode and reruns the trial, which
 * refreshes the prices. Pressing submit sends the real order (`submitOrder(2, 0)`), then
 * `requestPayment`. The payment outcome routes through `completeOrder` or one of the `finishWith`
 * methods to `ShoppingCartSettlementResultActivity`. A background thread polls `handler` every 500
 * ms so that a dropped network or a failed load sends the user to `LoadDefeatActivity`.
 */
package com.belriro.sasamobileapp.ui.cart;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.gartenix.business.model.Address;
import com.gartenix.business.model.CartDetail;
import com.gartenix.business.model.Discount;
import com.gartenix.business.model.Goods;
import com.gartenix.business.model.GoodsInfo;
import com.gartenix.business.model.OrderSubmit_Order;
import com.gartenix.business.model.Region;
import com.gartenix.business.model.User;
import com.gartenix.business.model.WeiXinPay;
import com.gartenix.business.request.CancelCouponRequestQuery;
import com.gartenix.business.request.OrderDetailsRequestQuery;
import com.gartenix.business.request.OrderSubmitRequestQuery;
import com.gartenix.business.request.PayRequestQuery;
import com.gartenix.business.request.ShippingAddressListRequestQuery;
import com.gartenix.business.request.UserDetailsRequestQuery;
import com.gartenix.business.response.DeliveryModeResponseQuery;
import com.gartenix.business.response.OrderDetailsResponseQuery;
import com.gartenix.business.response.OrderSubmitResponseQuery;
import com.gartenix.business.response.PayResponseQuery;
import com.gartenix.business.response.ShippingAddressListResponseQuery;
import com.gartenix.business.response.UserDetailsResponseQuery;
import com.gartenix.openapi.json.JSON;
import com.gartenix.openapi.json.enums.AIIAction;
import com.gartenix.openapi.model.RequestQuery;
import com.gartenix.openapi.model.ResponseQuery;
import com.gartenix.openapi.net.AIIResponse;
import com.gartenix.openapi.utils.AiiUtil;
import com.gartenix.openapi.utils.LogUtil;
import com.gartenix.pay.PayHelper;
import com.gartenix.widgets.CircleDialog;
import com.gartenix.widgets.IdentifyDialog;
import com.bumptech.glide.Glide;
import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.inject.ContentView;
import com.belriro.sasamobileapp.base.AnalyticsTracker;
import com.belriro.sasamobileapp.base.App;
import com.belriro.sasamobileapp.base.BaseActivity;
import com.belriro.sasamobileapp.base.util.AppUtils;
import com.belriro.sasamobileapp.base.util.PreferenceHelper;
import com.belriro.sasamobileapp.base.util.UrlHelper;
import com.belriro.sasamobileapp.event.EventModels;
import com.belriro.sasamobileapp.event.EventState;
import com.belriro.sasamobileapp.helper.NetworkUtils;
import com.belriro.sasamobileapp.helper.WechatPayHelper;
import com.belriro.sasamobileapp.event.SasaEventInfo;
import com.belriro.sasamobileapp.ui.cart.entity.Certification;
import com.belriro.sasamobileapp.ui.cart.entity.ExchangeIntegral;
import com.belriro.sasamobileapp.ui.cart.entity.PayWay;
import com.belriro.sasamobileapp.ui.gooddetails.GoodsDetailsActivity;
import com.belriro.sasamobileapp.ui.homepage.LoadDefeatActivity;
import com.belriro.sasamobileapp.ui.mine.ContactUsActivity;
import com.belriro.sasamobileapp.ui.mine.DeliveryAddressListActivity;
import com.belriro.sasamobileapp.ui.mine.LocalHtmlWebViewActivity;
import com.belriro.sasamobileapp.ui.mine.adapter.OrderGiftAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description:"提交订单" Activity
 */
@ContentView(R.layout.activity_shopping_cart_settlement)
public class ShoppingCartSettlementActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.coupons_content)
    public TextView coupons_content;
    @BindView(R.id.coupons_txt_right)
    public TextView coupons_txt_right;
    @BindView(R.id.coupons_del_right)
    public TextView coupons_del_right;
    @BindView(R.id.integral_txt_right)
    public TextView integral_txt_right;
    @BindView(R.id.integral_txt)
    public TextView integral_txt;
    @BindView(R.id.integral_rlayout)
    public RelativeLayout integral_rlayout;
    @BindView(R.id.payment_method_layout)
    public LinearLayout payment_method_layout;
    @BindView(R.id.payment_method_select_layout)
    public RelativeLayout payment_method_select_layout;
    @BindView(R.id.tv_payway_selected)
    public TextView tv_payway_selected;
    @BindView(R.id.tv_pay_method_value)
    public TextView tvPayMethodValue;
    @BindView(R.id.submit_order_btn)
    public Button submit_order_btn;
    /**
     * Preference key under which `completeOrder` stores the used coupon's description, or null
     * when no coupon was used.
     */
    private static final String lastUsedDiscountKey = "lastUsedDiscount";
    @BindView(R.id.address_cait_txt)
    public TextView address_cait_txt;
    @BindView(R.id.address_name_txt)
    public TextView address_name_txt;
    @BindView(R.id.address_phone_txt)
    public TextView address_phone_txt;
    @BindView(R.id.address_txt)
    public TextView address_txt;
    @BindView(R.id.address_left_layout)
    public LinearLayout address_left_layout;
    @BindView(R.id.address_left_emty_layout)
    public LinearLayout address_left_emty_layout;
    @BindView(R.id.address_edit_layout)
    public LinearLayout address_edit_layout;
    @BindView(R.id.coupons_layout)
    public RelativeLayout coupons_layout;
    @BindView(R.id.integral_value_layout)
    public LinearLayout integral_value_layout;
    @BindView(R.id.playway_content_description)
    public TextView playway_content_description;
    @BindView(R.id.goods_listview)
    public LinearLayout goods_listview;
    @BindView(R.id.real_name_title)
    public TextView real_name_title;
    @BindView(R.id.real_name_content)
    public TextView real_name_content;
    @BindView(R.id.real_name_jiantou)
    public ImageView real_name_jiantou;
    @BindView(R.id.ll_real_name)
    public LinearLayout ll_real_name;
    @BindView(R.id.ll_real_name_container)
    public LinearLayout ll_real_name_container;
    @BindView(R.id.tiaokuan_lable)
    public TextView tiaokuan_lable;
    @BindView(R.id.v_real_name_divider)
    public View vRealNameDivider;
    @BindView(R.id.tv_cancel_use_integral)
    public TextView tv_cancel_use_integral;
    @BindView(R.id.tv_unselected_default_pay)
    public TextView tv_unselected_default_pay;
    /**
     * Scroll container for the whole page; `showContent` turns it visible only after the first
     * trial calculation has produced an order.
     */
    @BindView(R.id.main_scrollview)
    ScrollView mainScrollview;
    /**
     * Hosts the order-gift list; `showGoodsList` attaches an `OrderGiftAdapter` here for an item
     * of type "ordergift", and a later such item replaces the earlier adapter.
     */
    @BindView(R.id.settment_recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.rl_tax)
    public RelativeLayout rl_tax;
    /**
     * The price text views below are written only by `updatePriceViews`, from the most recent
     * trial `order`.
     */
    @BindView(R.id.price_totle)
    TextView priceTotle;
    @BindView(R.id.logistics_txt)
    TextView logisticsTxt;
    @BindView(R.id.youhui_price)
    TextView youhuiPrice;
    @BindView(R.id.xiaofei_integer)
    TextView xiaofeiInteger;
    @BindView(R.id.order_bottom_total_amount)
    TextView orderBottomTotalAmount;
    @BindView(R.id.can_integrated_txt)
    TextView canIntegratedTxt;
    @BindView(R.id.order_total_amount)
    TextView orderTotalAmount;

    /**
     * Pattern "0.#" keeps at most one decimal digit and drops a trailing zero: 12.0 prints as "12"
     * and 12.46 as "12.5".
     */
    private DecimalFormat decimalFormat;
    /**
     * Replaced in `initExtras` by the "cartSettlement" extra, which may be null; every reader
     * checks for null before use.
     */
    private List<CartDetail> cartDetails = new ArrayList<>();
    /**
     * Address sent with the real submission; `submitOrder` with `from` other than 1 dereferences
     * it, so the submit button refuses to proceed while it is null.
     */
    private Address selectedAddress;
    private List<Address> addressList;
    /**
     * Result of the latest trial calculation (`from == 1`); `updatePriceViews` shows nothing while
     * it is null.
     */
    private OrderSubmit_Order order;
    private LayoutInflater inflater;

    /**
     * Points the user chose to spend, set by the "useIntegral" event; when present, `submitOrder`
     * sends its integral as the score, and resetting it to "0" withdraws the points.
     */
    private ExchangeIntegral exchangeIntegral;
    private Certification certification;
    /**
     * Last payment way read from the local database in `initExtras`; when present, `initViews`
     * shows it as the preselected method.
     */
    private PayWay payWay;
    /**
     * Coupon currently applied; `onDestroy` cancels it on the server unless a payment finished,
     * and a successful manual cancel sets it back to null.
     */
    private Discount coupon;
    /**
     * Taken from the first cart item's `getIsDirect()` equal to 1.
     */
    private boolean isDirect;
    /**
     * Load flags used by the poll in `handler`. `allLoaded` starts true, and each callback
     * combines it with `&`, so a single failure latches it false for the rest of the screen's
     * life.
     */
    private boolean deliveryLoaded, addressLoaded, submitDone, redirected, allLoaded = true;
    /**
     * Set on the main thread in `handler` and read by the polling thread, hence volatile; it
     * becomes true once delivery, address and trial have all reported, or once the failure
     * redirect has fired.
     */
    private volatile boolean dataReady; // read by the load check thread
    private final int pageSize = 1;
    /**
     * Shipping value sent with every order query; first taken from the intent, then overwritten by
     * each successful delivery-mode response.
     */
    private String shipping;
    private String promotionInfo;

    private CircleDialog loadingDialog;

    /**
     * Set before leaving for the result screen, so that `onDestroy` does not cancel a coupon that
     * belongs to a placed order.
     */
    private boolean payFinished = false;
    /**
     * True outside `onStart`/`onStop`; `onWechatPayResult` ignores events while it is true.
     */
    private boolean stopped = true;
    /**
     * -1 until `requestPayment` stores the real id; the WeChat result handler and
     * `finishWithPaySuccess` read this field.
     */
    private long orderId = -1;

    /**
     * Becomes true once the identity dialog has been confirmed, letting the next submit tap go
     * through even if `needIdentify` is set.
     */
    private boolean identityChecked = false;
    /**
     * Refreshed from each delivery-mode response whose `getIsIdentify()` equals 1; together with
     * `identityChecked`, it gates submission behind `identifyDialog`.
     */
    private boolean needIdentify = false;
    private IdentifyDialog identifyDialog;
    /**
     * Delivery mode captured on the initial load; `applyDeliveryMode` compares later responses
     * against it to decide whether spent points must be reset.
     */
    private DeliveryModeResponseQuery deliveryMode;
    // Opens the load failure page when offline or when a request has failed
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 0 is the only one handled; it is posted every 500 ms by
            // `startLoadCheckThread`.
            switch(msg.what) {
                case 0:
                    // Recomputed on each tick, so the polling thread stops once all three initial
                    // loads have reported.
                    dataReady = deliveryLoaded && addressLoaded && submitDone;
                    if(!NetworkUtils.isNetworkConnected(getApplicationContext()) || !allLoaded) {
                        // `redirected` keeps the failure page from being opened more than once,
                        // and forcing `dataReady` true also ends the polling thread.
                        if(!redirected) {
                            redirected = true;
                            dataReady = true;
                            Intent intent = new Intent(ShoppingCartSettlementActivity.this, LoadDefeatActivity.class);
                            intent.putExtra("currentClass", ShoppingCartSettlementActivity.class);
                            // Hands the cart items and shipping value on, so that the failure page
                            // can reopen this screen with the same input.
                            intent.putParcelableArrayListExtra("cartSettlement", (ArrayList<CartDetail>)cartDetails);
                            intent.putExtra("shipping", shipping);
                            startActivity(intent);
                            dismissLoadingDialog();
                            finish();
                        }
                    }
            }
        }
    };

    @Override
    protected void initData() {
        // Order matters: the EventBus registration and `initExtras` must happen before
        // `loadDeliveryMode(null)`, whose chain ends by drawing views that `initExtras` prepared.
        // Any exception here is only printed.
        try {
            showLoadingDialog();
            EventBus.getDefault().register(ShoppingCartSettlementActivity.this);
            setupToolbar(toolbar);
            setTitle("");
            initExtras();
            // A null callback marks the initial load: on success, it stores `deliveryMode` and
            // goes on to load the addresses.
            loadDeliveryMode(null);
            startLoadCheckThread();
            AnalyticsTracker.trackAction(String.valueOf(PreferenceHelper.getLong2(this, "userId", 0L)), "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Passing `false` releases the coupon on the server without reloading prices or touching
        // views, because the screen is going away.
        if(!payFinished && coupon != null)
            cancelCoupon(false);
        EventBus.getDefault().unregister(this);
        // Drops pending tick messages so that no redirect runs against a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Polls on a plain thread and posts to `handler` rather than touching views; the loop exits
     * when `dataReady` turns true or the activity is destroyed.
     */
    private void startLoadCheckThread() {
        new Thread() {
            public void run() {
                while(!dataReady && !isDestroyed()) {
                    try {
                        // Each tick waits 500 ms before posting, so the first check happens half a
                        // second after start.
                        Thread.sleep(500);
                        handler.sendEmptyMessage(0);
                    } catch(InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    /**
     * Reads the intent extras and the locally stored certification and payment way, then builds
     * the two dialogs; it must run before any view is filled, because `inflater` and
     * `decimalFormat` are set here.
     */
    private void initExtras() {
        cartDetails = getIntent().getParcelableArrayListExtra("cartSettlement");
        shipping = getIntent().getStringExtra("shipping");
        promotionInfo = getIntent().getStringExtra("promotionInfo");
        LogUtil.d("promotionInfo" + promotionInfo);
        decimalFormat = new DecimalFormat("0.#");
        int isBonded = 0;
        // Only the first cart item decides `isDirect` and the bonded flag; with an empty or
        // missing list both keep their defaults (false and 0).
        if(cartDetails != null && cartDetails.size() > 0) {
            if(cartDetails.get(0).getIsDirect() == 1)
                isDirect = true;
            else
                isDirect = false;
            isBonded = cartDetails.get(0).getIsBonded();
        }
        // The tax row is shown for bonded values 1 and 3 only; any other value, including the
        // default 0, hides it.
        if(isBonded == 1 || isBonded == 3)
            rl_tax.setVisibility(View.VISIBLE);
        else
            rl_tax.setVisibility(View.GONE);
        inflater = getLayoutInflater();
        try {
            // `findFirst` returns the first stored row; a database error is printed and leaves the
            // field null, and the screen then behaves as if nothing had been saved.
            certification = App.getDbManager().findFirst(Certification.class);
            payWay = App.getDbManager().findFirst(PayWay.class);
        } catch(Exception e) {
            e.printStackTrace();
        }
        loadingDialog = new CircleDialog(this);
        loadingDialog.setTitle("");
        loadingDialog.setupWindow();
        loadingDialog.setCanceledOnTouchOutside(true);
        loadingDialog.setCancelable(true);
        loadingDialog.setCancelListener(new View.OnClickListener() {
            public void onClick(View v) {
                loadingDialog.cancel();
            }
        });
        loadingDialog.setSureListener(new View.OnClickListener() {
            public void onClick(View v) {
                loadingDialog.cancel();
            }
        });
        // Any dismissal of this dialog, including one after it was reused to show a server error
        // in `submitOrder`, triggers a refresh of the cached user details.
        loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialog) {
                refreshUserInfo();
            }
        });
        identifyDialog = new IdentifyDialog(this);
        // The identity dialog cannot be cancelled by back or an outside tap, so the user must
        // confirm it.
        identifyDialog.setCancelable(false);
        identifyDialog.setCanceledOnTouchOutside(false);
        identifyDialog.setOnConfirmListener(new IdentifyDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                // With no certification yet, confirming sends the user to enter one; in both cases
                // `identityChecked` is set, so the next submit tap skips the dialog.
                if(certification == null)
                    openActivity(RealNameActivity.class);
                identityChecked = true;
            }
        });
    }

    /**
     * Called only from the trial calculation with update type 1, so the page is built once, after
     * the first order result exists.
     */
    private void showContent() {
        // `createAgreementText` adds links only when its text reaches 52 characters;
        // `LinkMovementMethod` is what makes the spans respond to taps.
        tiaokuan_lable.setText(createAgreementText(""));
        tiaokuan_lable.setMovementMethod(LinkMovementMethod.getInstance());
        initViews();
        initListeners();
        dismissLoadingDialog();
        mainScrollview.setVisibility(View.VISIBLE);
    }

    /**
     * The screens opened here report back through EventBus events that `onEventMainThread`
     * handles, not through activity results.
     */
    private void initListeners() {
        ll_real_name.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(ShoppingCartSettlementActivity.this, RealNameActivity.class);
                startActivity(intent);
            }
        });
        coupons_layout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(ShoppingCartSettlementActivity.this, UseCouponActivity.class);
                startActivity(intent);
            }
        });
        integral_rlayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(ShoppingCartSettlementActivity.this, UseIntegralActivity.class);
                // Passes both the stored delivery mode (with its point limits) and the current
                // point choice, so the points screen can start from the present state.
                intent.putExtra("useIntegral", deliveryMode);
                intent.putExtra("exchangeIngegral", exchangeIntegral);
                startActivity(intent);
            }
        });
        payment_method_layout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("from", 1);
                openActivityWithData(PaymentMethodActivity.class, bundle);
            }
        });
        payment_method_select_layout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Tells the payment screen which method is current; the bundle key and the "from"
                // flag of 1 are what `PaymentMethodActivity` receives.
                if(payment_method_select_layout.getVisibility() == View.VISIBLE) {
                    String text = tvPayMethodValue.getText().toString();
                    if(text.contains("")) {
                        bundle.putString("payMethod", "");
                    } else if(text.contains("")) {
                        bundle.putString("payMethod", "");
                    }
                } else {
                    bundle.putString("payMethod", "");
                }
                bundle.putInt("from", 1);
                openActivityWithData(PaymentMethodActivity.class, bundle);
            }
        });
        submit_order_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // An address is required because the real submission dereferences
                // `selectedAddress`.
                if(selectedAddress == null) {
                    AppUtils.showToast("");
                    return;
                }
                // When the delivery mode asks for identification and the dialog has not been
                // confirmed, the tap only shows the dialog; the user must tap submit again.
                if(!identityChecked && needIdentify) {
                    identifyDialog.show();
                    return;
                }
                // `from` 2 selects the real submission; the update type 0 is ignored on that path.
                submitOrder(2, 0);
            }
        });
        // Shows the loading dialog first; `cancelCoupon(true)` dismisses it on server refusal, and
        // otherwise reruns the price trial.
        coupons_del_right.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showLoadingDialog();
                cancelCoupon(true);
            }
        });
    }

    /**
     * Handles an address picked on the address list screen: events with any other name are
     * ignored, and a match reloads the delivery mode and reruns the price trial with update type
     * 4.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadAddress(EventModels.ShippingAddressInfo info) {
        if(info.getName().equals("loadAddressData")) {
            selectedAddress = info.getAddress();
            showAddress(info.getAddress());
            showLoadingDialog();
            loadDeliveryMode(new DeliveryModeCallback() {
                public void onDeliveryModeLoaded(DeliveryModeResponseQuery response) {
                    applyDeliveryMode(response);
                    submitOrder(1, 4);
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SasaEventInfo eventInfo) {
        if("payWay".equals(eventInfo.getType())) {
            PayWay selectPayWay = (PayWay)eventInfo.getData();
            payment_method_layout.setVisibility(View.GONE);
            tvPayMethodValue.setText(selectPayWay.getName());
            payment_method_select_layout.setVisibility(View.VISIBLE);
            // Persists the chosen way at once, so that `initExtras` picks it up on the next
            // checkout.
            App.getDbManager().save(selectPayWay);
        } else if("certification".equals(eventInfo.getType())) {
            real_name_title.setTextColor(getResources().getColor(R.color.black5));
            certification = (Certification)eventInfo.getData();
            // Shows name and id number in parentheses; the same certification is later sent with
            // the real submission.
            String messageString = "(" + certification.getName() + "   " + certification.getIdCardNumber() + ")";
            real_name_content.setText(messageString);
            real_name_jiantou.setImageResource(R.drawable.right_arrow);
            real_name_content.setVisibility(View.VISIBLE);
        } else if("useIntegral".equals(eventInfo.getType())) {
            exchangeIntegral = (ExchangeIntegral)eventInfo.getData();
            // Only a positive exchange value triggers a reload; a value of 0, or a negative one,
            // updates `exchangeIntegral` but leaves prices and the points row as they were. A
            // non-numeric string throws `NumberFormatException` out of this handler.
            double i = Double.parseDouble(exchangeIntegral.getExchangeMoney());
            if(i > 0) {
                showLoadingDialog();
                loadDeliveryMode(new DeliveryModeCallback() {
                    public void onDeliveryModeLoaded(DeliveryModeResponseQuery response) {
                        applyDeliveryMode(response);
                        // Update type 2 shows the points row with the chosen amount, then
                        // refreshes the prices.
                        submitOrder(1, 2);
                    }
                });
            }
        } else if("useCoupon".equals(eventInfo.getType())) {
            // The coupon is applied through the trial call; its prefix is what `cancelCoupon`
            // later sends to release it.
            coupon = (Discount)eventInfo.getData();
            coupons_content.setText(coupon.getCpnsPrefix());
            coupons_content.setVisibility(View.VISIBLE);
            coupons_txt_right.setVisibility(View.GONE);
            coupons_del_right.setVisibility(View.VISIBLE);
            showLoadingDialog();
            loadDeliveryMode(new DeliveryModeCallback() {
                public void onDeliveryModeLoaded(DeliveryModeResponseQuery response) {
                    applyDeliveryMode(response);
                    submitOrder(1, 4);
                }
            });
        } else if("hasDeleteAddress".equals(eventInfo.getType())) {
            // Clearing the address makes the submit button refuse to proceed until a new one is
            // picked.
            selectedAddress = null;
            address_left_layout.setVisibility(View.GONE);
            address_left_emty_layout.setVisibility(View.VISIBLE);
            LogUtil.d("");
        }
    }

    /**
     * Fills the page from stored state once the first order is known; it attaches listeners that
     * depend on `exchangeIntegral` and `selectedAddress`, and it ends by drawing the prices.
     */
    private void initViews() {
        if(certification != null) {
            real_name_title.setTextColor(getResources().getColor(R.color.black5));
            String message = "(" + certification.getName() + "   " + certification.getIdCardNumber() + ")";
            real_name_content.setText(message);
            real_name_jiantou.setImageResource(R.drawable.right_arrow);
            real_name_content.setVisibility(View.VISIBLE);
        }
        if(payWay != null) {
            payment_method_layout.setVisibility(View.GONE);
            tv_payway_selected.setText("上次支付方式");
            tvPayMethodValue.setText(payWay.getName());
            AiiUtil.getString(ShoppingCartSettlementActivity.this, lastUsedDiscountKey);
            playway_content_description.setVisibility(View.GONE);
            payment_method_select_layout.setVisibility(View.VISIBLE);
        }
        showGoodsList();
        // The extra is compared to the literal "true"; any other value, or its absence, keeps the
        // points and coupon rows visible.
        String isVirualStr = getIntent().getStringExtra("isVirual");
        if("true".equals(isVirualStr)) {
            integral_rlayout.setVisibility(View.GONE);
            coupons_layout.setVisibility(View.GONE);
        }
        // The real-name rows are made visible on every checkout, whatever `needIdentify` says.
        vRealNameDivider.setVisibility(View.VISIBLE);
        ll_real_name.setVisibility(View.VISIBLE);
        ll_real_name_container.setVisibility(View.VISIBLE);
        tv_cancel_use_integral.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Assumes a points choice has been made, since the cancel link is only shown after
                // one; the points are zeroed locally before the reload so that the trial sends a
                // score of "0".
                exchangeIntegral.setIntegral("0");
                exchangeIntegral.setExchangeMoney("0");
                showLoadingDialog();
                loadDeliveryMode(new DeliveryModeCallback() {
                    public void onDeliveryModeLoaded(DeliveryModeResponseQuery response) {
                        // Unlike the other reloads, this one skips `applyDeliveryMode`; update
                        // type 3 hides the points row before refreshing the prices.
                        submitOrder(1, 3);
                    }
                });
            }
        });
        updatePriceViews();
        address_edit_layout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(ShoppingCartSettlementActivity.this, DeliveryAddressListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("tag", "settlement");
                // Passes the current address, so the list screen can mark it; the choice returns
                // as a `ShippingAddressInfo` event.
                if(selectedAddress != null) {
                    bundle.putParcelable("selectedAddress", selectedAddress);
                }
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        // Covers the initial load, where `loadShippingAddresses` picked an address before the page
        // was built.
        if(selectedAddress != null)
            showAddress(selectedAddress);
    }

    /**
     * Compares a freshly loaded delivery mode with the one stored at start. If the max score, max
     * money or rate differs, the spent points are reset to "0", the points row is hidden and the
     * new mode replaces the stored one. For example, a max score that drops from 500 to 300 clears
     * the user's point choice. If nothing differs, the stored mode is kept. Exceptions, such as a
     * stored mode that is still null, are printed and logged.
     */
    private void applyDeliveryMode(DeliveryModeResponseQuery response) {
        try {
            double money = response.getMaxSureMoney();
            double rate = response.getRate();
            int integral = response.getMaxSureScore();
            // Comparisons use exact `double` equality, so any difference in these fields counts as
            // a change.
            double defaultMoney = deliveryMode.getMaxSureMoney();
            double defaultRate = deliveryMode.getRate();
            if(integral != deliveryMode.getMaxSureScore() || money != defaultMoney || rate != defaultRate) {
                if(exchangeIntegral != null) {
                	exchangeIntegral.setIntegral("0");
                    exchangeIntegral.setExchangeMoney("0");
                }
                integral_value_layout.setVisibility(View.GONE);
                tv_cancel_use_integral.setVisibility(View.GONE);
                integral_txt_right.setVisibility(View.VISIBLE);
                deliveryMode = response;
            }
        } catch(Exception e) {
            e.printStackTrace();
            LogUtil.i("logtag", "设置使用积分的视图显示--失败(在处理执行该方法时按返回按钮会出现的异常)");
        }
    }

    /**
     * Fills the address card; the layouts are switched to "filled" before the fields are read, so
     * an exception part-way leaves the card visible with older text.
     */
    public void showAddress(Address address) {
        try {
            LogUtil.i("logtag", "地址信息为：" + address.toString());
            address_left_emty_layout.setVisibility(View.GONE);
            address_left_layout.setVisibility(View.VISIBLE);
            List<Region> regionInfos = address.getRegionInfo();
            String regionInfo = "";
            // Three or more regions use the first three names joined without separators, and fewer
            // use the first two; with fewer than two regions, `get` throws and the catch below
            // logs it.
            if(regionInfos.size() >= 3) {
                regionInfo = regionInfos.get(0).getName() + regionInfos.get(1).getName() + regionInfos.get(2).getName();
            } else {
                regionInfo = regionInfos.get(0).getName() + regionInfos.get(1).getName();
            }
            address_name_txt.setText(address.getName());
            address_phone_txt.setText(address.getMobile());
            address_cait_txt.setText(regionInfo);
            address_txt.setText(address.getStreet());
        } catch(Exception ex) {
            LogUtil.i("logtag", "填充地址出错了");
            ex.printStackTrace();
        }
    }

    /**
     * Writes the trial order's totals into the price views; with no order yet it does nothing.
     * Amounts pass through `decimalFormat`, so 59.70 shows as "59.7".
     */
    private void updatePriceViews() {
        try {
            if(order != null) {
                priceTotle.setText("" + decimalFormat.format(order.getTotalCash()));
                logisticsTxt.setText("" + decimalFormat.format(order.getFreight()));
                double discount = order.getDiscount();
                // A discount of zero or more is shown as a number; a negative discount is shown as
                // blank text instead.
                if(discount >= 0)
                    youhuiPrice.setText("" + decimalFormat.format(discount));
                else
                    youhuiPrice.setText("");
                // Loyalty values of zero or below display as "0"; the consumable score below
                // follows the same rule.
                if(order.getConsumptionLoyalty() > 0) {
                    xiaofeiInteger.setText("" + order.getConsumptionLoyalty());
                } else {
                    xiaofeiInteger.setText("0");
                }
                // The actual payment fills both the summary line and the bottom bar, so the two
                // always match.
                orderTotalAmount.setText("" + decimalFormat.format(order.getActualPayment()));
                if(order.getTotalConsumeScore() > 0) {
                    canIntegratedTxt.setText("" + order.getTotalConsumeScore());
                } else {
                    canIntegratedTxt.setText("0");
                }
                orderBottomTotalAmount.setText("" + decimalFormat.format(order.getActualPayment()));
            }
        } catch(Exception ex) {
            ex.printStackTrace();
            LogUtil.i("logtag", "填写试算价格的结果--失败(在处理执行该方法时按返回按钮会出现的异常)");
        }
    }

    /**
     * Wraps the text in a `SpannableString`; text shorter than 52 characters is returned without
     * links, because the last span ends at index 52. Longer text gets three tappable, underlined,
     * theme-coloured ranges: 8–12 opens the terms page, 43–47 the delivery description page, and
     * 48–52 the contact screen.
     */
    private SpannableString createAgreementText(String discountText) {
        SpannableString spannableString = new SpannableString(discountText);
        if(discountText.length() < 52) return spannableString;
        spannableString.setSpan(new ClickableSpan() {
            public void onClick(View widget) {
                Intent intent = new Intent(ShoppingCartSettlementActivity.this, LocalHtmlWebViewActivity.class);
                intent.putExtra("title", "");
                intent.putExtra("url", "file:///android_asset/useterms.html");
                startActivity(intent);
            }

            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.theme_color));
                ds.setUnderlineText(true);
            }
        }, 8, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            public void onClick(View widget) {
                Intent intent = new Intent(ShoppingCartSettlementActivity.this, LocalHtmlWebViewActivity.class);
                intent.putExtra("title", "");
                intent.putExtra("url", "file:///android_asset/Distributiondescription.html");
                startActivity(intent);
            }

            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.theme_color));
                ds.setUnderlineText(true);
            }
        }, 43, 47, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            public void onClick(View widget) {
                Intent intent = new Intent(ShoppingCartSettlementActivity.this, ContactUsActivity.class);
                startActivity(intent);
            }

            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.theme_color));
                ds.setUnderlineText(true);
            }
        }, 48, 52, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Splits the cart items into four buckets by `getType()` and adds a title plus rows for each
     * non-empty bucket, in the fixed order goods, seckill, integral, gift. Types not listed in the
     * switch are skipped; an "ordergift" item feeds the separate recycler instead of a bucket.
     */
    private void showGoodsList() {
        if(cartDetails != null && cartDetails.size() > 0) {
            List<CartDetail> goods = new ArrayList<>();
            List<CartDetail> seckills = new ArrayList<>();
            List<CartDetail> integrals = new ArrayList<>();
            List<CartDetail> gifts = new ArrayList<>();
            int selectedSize = cartDetails.size();
            for(int j = 0; j < selectedSize; j++) {
                CartDetail selectedGoods = cartDetails.get(j);
                LogUtil.d("selectedGoods:", selectedGoods.toString());
                String goodsType = selectedGoods.getType();
                LogUtil.d("goodsType:", goodsType);
                switch(goodsType) {
                    case "goods":
                        goods.add(selectedGoods);
                        LogUtil.d("goods" + goods.toString());
                        break;
                    case "seckill":
                        seckills.add(selectedGoods);
                        LogUtil.d("seckill" + seckills.toString());
                        break;
                    case "integral":
                        integrals.add(selectedGoods);
                        LogUtil.d("integral" + integrals.toString());
                        break;
                    case "gift":
                        gifts.add(selectedGoods);
                        LogUtil.d("gift" + gifts.toString());
                        break;
                    case "ordergift":
                        // Each "ordergift" item sets up the recycler again, so only the last such
                        // item's gifts are shown.
                        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                        OrderGiftAdapter adapter = new OrderGiftAdapter(this, selectedGoods.getOrderGifts(), 1);
                        recyclerView.setLayoutManager(layoutManager);
                        recyclerView.setAdapter(adapter);
                        break;
                }
            }

            if(goods.size() > 0) {
                View goodsTitle = createGoodsTitleView("");
                goods_listview.addView(goodsTitle);
                addGoodsRows(goods, null);
            }
            if(seckills.size() > 0) {
                View seckillTitle = createGoodsTitleView("");
                goods_listview.addView(seckillTitle);
                addGoodsRows(seckills, null);
            }
            if(integrals.size() > 0) {
                View integralTitle = createGoodsTitleView("");
                goods_listview.addView(integralTitle);
                // The type tag makes rows show points instead of price; "goodsDonation" below
                // makes rows non-clickable.
                addGoodsRows(integrals, "integralGoods");
            }
            if(gifts.size() > 0) {
                View giftTitle = createGoodsTitleView("");
                goods_listview.addView(giftTitle);
                addGoodsRows(gifts, "goodsDonation");
            }
        }
    }

    /**
     * Inflates one product row per item into `goods_listview`. Integral rows show the item's
     * consume score, and the others show the line total, `getDiscountPrice() * getBuyNum()`: for
     * example 19.9 × 3 prints as "59.7".
     */
    private void addGoodsRows(List<CartDetail> data, final String type) {
        int size = data.size();
        for(int j = 0; j < size; j++) {
            View view = inflater.inflate(R.layout.item_unpaid_detail_product, null);
            ImageView productImg = (ImageView)view.findViewById(R.id.product_img);
            TextView proNameTxt = (TextView)view.findViewById(R.id.pro_name_txt);
            TextView priceTxt = (TextView)view.findViewById(R.id.price_txt);
            TextView integralTxt = (TextView)view.findViewById(R.id.integral_txt);
            TextView numberTxt = (TextView)view.findViewById(R.id.number_txt);
            final CartDetail detail = data.get(j);
            String name = detail.getName();
            String imagePath = detail.getImagePath();
            double unitPrice = detail.getDiscountPrice();
            final int buyNum = detail.getBuyNum();
            // The product size, when present, is appended in parentheses after the name.
            if(!TextUtils.isEmpty(detail.getProductSize())) {
                proNameTxt.setText(name + "(" + detail.getProductSize() + ")");
            } else {
                proNameTxt.setText(name);
            }
            if(type != null && "integralGoods".equals(type)) {
                integralTxt.setText("" + detail.getConsumeScore());
                priceTxt.setVisibility(View.GONE);
                integralTxt.setVisibility(View.VISIBLE);
            } else {
                priceTxt.setText("" + decimalFormat.format(unitPrice * buyNum));
                integralTxt.setVisibility(View.GONE);
                priceTxt.setVisibility(View.VISIBLE);
            }
            numberTxt.setText("" + buyNum);
            Glide.with(getApplicationContext()).load(UrlHelper.resolvePostUrl(imagePath)).placeholder(R.drawable.default_waterfall).into(productImg);
            view.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Gift rows do nothing on tap; other rows open the product details page with a
                    // `Goods` built from this cart item.
                    if(!"goodsDonation".equals(type)) {
                        Goods goods = new Goods();
                        goods.setId(detail.getId());
                        goods.setProductId(detail.getProductId());
                        String objIdent = detail.getObjIdent();
                        String objType = null;
                        if(objIdent != null && objIdent.length() > 0) {
                            // The product type is the part of `getObjIdent()` before the first
                            // underscore, so "goods_123" gives "goods"; an empty or missing ident
                            // leaves the type unset.
                            objType = objIdent.split("_")[0];
                        }
                        if(objType != null && objType.length() > 0)
                            goods.setType(objType);
                        // A seckill id is passed only when positive, so the details page treats
                        // the item as a seckill only then.
                        if(detail.getSeckillId() > 0) {
                            goods.setSeckillId(detail.getSeckillId());
                        }
                        Intent intent = new Intent(ShoppingCartSettlementActivity.this, GoodsDetailsActivity.class);
                        intent.putExtra("com.gartenix.key.KEY_FOR_GOODS_TO_REQUEST", goods);
                        startActivity(intent);
                    }
                }
            });
            goods_listview.addView(view);
        }
    }

    /**
     * Inflates a section header for `showGoodsList`; the caller adds it to the list before that
     * section's rows.
     */
    private View createGoodsTitleView(String title) {
        View view = inflater.inflate(R.layout.yjb_goods_list_type_title, null);
        TextView titletxt = (TextView)view.findViewById(R.id.tv_goods_list_type_title);
        titletxt.setText(title);
        return view;
    }

    /**
     * Mode 2 shows the chosen points and exchange value together with the cancel link; mode 3
     * restores the "choose points" state; any other value changes nothing. Exceptions are printed
     * and logged.
     */
    private void updateIntegralRow(int from) {
        try {
            if(from == 2) {
                integral_txt_right.setVisibility(View.GONE);
                tv_cancel_use_integral.setVisibility(View.VISIBLE);
                String text = exchangeIntegral.getIntegral() + "" + exchangeIntegral.getExchangeMoney();
                integral_txt.setText(text);
                integral_value_layout.setVisibility(View.VISIBLE);
            } else if(from == 3) {
                integral_value_layout.setVisibility(View.GONE);
                tv_cancel_use_integral.setVisibility(View.GONE);
                integral_txt_right.setVisibility(View.VISIBLE);
            }
        } catch(Exception e) {
            e.printStackTrace();
            LogUtil.i("logtag", "改变使用积分栏的显示--失败(在处理执行该方法时按返回按钮会出现的异常)");
        }
    }

    /**
     * Releases the applied coupon on the server using its prefix as the code, so it must not be
     * called while `coupon` is null. With `reset`, a status of 0 reloads the delivery mode, reruns
     * the price trial and clears the coupon UI; a non-zero status shows a toast and closes the
     * loader. Without `reset`, the response changes nothing locally.
     */
    private void cancelCoupon(final boolean reset) {
        CancelCouponRequestQuery query = new CancelCouponRequestQuery();
        query.setCode(coupon.getCpnsPrefix());
        App.getPostClient().send(query, new AIIResponse(this, false) {
            public void onSuccess(Object r, int what) { handleSuccess((ResponseQuery)r, what); }
            public void handleSuccess(ResponseQuery response, int what) {
                super.onSuccess(response, what);
                try {
                    if(response.getStatus() == 0) {
                        // The coupon is cleared only inside the delivery callback, so a failed
                        // reload leaves `coupon` set and the coupon row unchanged.
                        if(reset) {
                            loadDeliveryMode(new DeliveryModeCallback() {
                                public void onDeliveryModeLoaded(DeliveryModeResponseQuery response) {
                                    applyDeliveryMode(response);
                                    submitOrder(1, 4);
                                    AppUtils.showToast("");
                                    coupon = null;
                                    coupons_content.setVisibility(View.GONE);
                                    coupons_txt_right.setVisibility(View.VISIBLE);
                                    coupons_del_right.setVisibility(View.GONE);
                                }
                            });
                        }
                    } else {
                        if(reset) {
                            AppUtils.showToast("");
                            dismissLoadingDialog();
                        }
                    }
                } catch(Exception ex) {
                    ex.printStackTrace();
                    LogUtil.i("logtag", "");
                }
            }
            public void onFailure(String msg, int what) { super.onFailure(msg, what); }
            public void onServiceError(String msg, int errorCode, int what) { super.onServiceError(msg, errorCode, what); }
        });
    }

    /**
     * Fetches the user's addresses and picks the one whose `getSelected()` equals 1, falling back
     * to the first entry. It then starts the first price trial and marks the address load done. A
     * failure or service error marks it failed, which latches `allLoaded` false and lets the poll
     * redirect.
     */
    private void loadShippingAddresses() {
        ShippingAddressListRequestQuery query = new ShippingAddressListRequestQuery();
        App.getPostClient().send(query, new AIIResponse(this, false) {
            public void onSuccess(Object r, int what) { handleSuccess((ShippingAddressListResponseQuery)r, what); }
            public void handleSuccess(ShippingAddressListResponseQuery response, int what) {
                addressList = response.getAddresses();
                // A null list is treated as empty; in that case `selectedAddress` stays null and
                // the trial still runs, because the trial path does not send an address.
                if(addressList == null) addressList = new ArrayList<>();
                if(addressList != null && addressList.size() > 0) {
                    int size = addressList.size();
                    for(int j = 0; j < size; j++) {
                        Address address = addressList.get(j);
                        if(address.getSelected() == 1) {
                            selectedAddress = address;
                            break;
                        }
                    }
                    if(selectedAddress == null)
                        selectedAddress = addressList.get(0);
                }
                // The update type of 1 is what later calls `showContent`, so the page appears only
                // after this chain completes.
                submitOrder(1, 1);
                addressLoaded = true;
                allLoaded = allLoaded & true;
            }

            public void onFailure(String msg, int what) {
                addressLoaded = false;
                allLoaded = allLoaded & false;
            }

            public void onServiceError(String msg, int errorCode, int what) {
                addressLoaded = false;
                allLoaded = allLoaded & false;
            }
        });
    }

    /**
     * Loads the delivery mode. On status 0, a missing shipping value ends the screen with a toast.
     * A null callback means the initial load: it chains to the address load and stores the mode.
     * Otherwise the callback receives the response, and `deliveryMode` is left for
     * `applyDeliveryMode` to compare. `needIdentify` and `deliveryLoaded` are updated even when
     * the status is not 0.
     */
    private void loadDeliveryMode(final DeliveryModeCallback callback) {
        RequestQuery query = new RequestQuery();
        query.setNamespace("DeliveryMode");
        App.getPostClient().send(query, new AIIResponse(this, false) {
            public void onSuccess(Object r, int what) { handleSuccess((DeliveryModeResponseQuery)r, what); }
            public void handleSuccess(DeliveryModeResponseQuery response, int what) {
                super.onSuccess(response, what);
                if(response.getStatus() == 0) {
                    shipping = response.getShippings();
                    if(shipping == null) {
                        AppUtils.showToast("");
                        finish();
                        return;
                    }
                    if(callback == null) {
                        // `loadShippingAddresses` is started before `deliveryMode` is assigned;
                        // both run on this thread, so the address response cannot arrive before
                        // the assignment.
                        loadShippingAddresses();
                        deliveryMode = response;
                    } else
                        callback.onDeliveryModeLoaded(response);
                }
                needIdentify = response.getIsIdentify() == 1;
                deliveryLoaded = true;
                allLoaded = allLoaded & true;
            }

            public void onFailure(String msg, int what) {
                deliveryLoaded = false;
                allLoaded = allLoaded & false;
            }

            public void onServiceError(String msg, int errorCode, int what) {
                deliveryLoaded = false;
                allLoaded = allLoaded & false;
            }
        });
    }

    /**
     * With `from == 1`, it runs a price trial (action ONE) that returns an `order` and redraws
     * according to `updatePriceType`: 1 builds the page, 2 and 3 show or hide the points row and
     * refresh prices, 4 refreshes prices only. Any other `from` places the real order (action TWO)
     * with payment code, identity, promotion info and address, then moves to payment. Both paths
     * send the chosen score and the shipping value.
     */
    private void submitOrder(final int from, final int updatePriceType) {
        OrderSubmitRequestQuery query = new OrderSubmitRequestQuery();
        if(from == 1) {
            query.setAction(AIIAction.ONE);
        } else {
            showLoadingDialog();
            query.setAction(AIIAction.TWO);
            // The payment code is chosen from the text of the displayed method; when no method row
            // is shown, code 1 is used.
            if(payment_method_select_layout.getVisibility() == View.VISIBLE) {
                String text = tvPayMethodValue.getText().toString();
                if(text.contains("")) {
                    query.setPayment(1);
                } else if(text.contains("")) {
                    query.setPayment(2);
                }
            } else {
                query.setPayment(1);
            }
            // Identity fields are sent only when a certification exists; otherwise the query
            // carries none.
            if(certification != null) {
                query.setName(certification.getName());
                query.setIdNumber(certification.getIdCardNumber());
            }
            query.setPromotionInfo(promotionInfo);
            query.setAddrId(selectedAddress.getId());
            query.setRegionId(selectedAddress.getRegionId());
        }

        if(exchangeIntegral != null) {
            query.setScore(exchangeIntegral.getIntegral());
            LogUtil.d("submitOrder--exchangeIntegral:" + exchangeIntegral.getIntegral());
        }
        query.setShipping(shipping);
        App.getPostClient().send(query, new AIIResponse(this, false) {
            public void onSuccess(Object r, int what) { handleSuccess((OrderSubmitResponseQuery)r, what); }
            public void handleSuccess(OrderSubmitResponseQuery response, int what) {
                super.onSuccess(response, what);
                LogUtil.d("订单提交是否成功...");
                if(from == 1) {
                    order = response.getOrder();
                    // A trial that returns no order ends the screen with a toast, since there is
                    // nothing to price.
                    if(order == null) {
                        dismissLoadingDialog();
                        AppUtils.showToast("");
                        finish();
                        return;
                    }
                    if(updatePriceType == 1) {
                        showContent();
                    } else if(updatePriceType == 2) {
                        updateIntegralRow(2);
                        updatePriceViews();
                    } else if(updatePriceType == 3) {
                        updateIntegralRow(3);
                        updatePriceViews();
                    } else if(updatePriceType == 4) {
                        updatePriceViews();
                    }
                    dismissLoadingDialog();
                } else {
                    if(response.getStatus() == 0) {
                        // A pay value of 2 skips the payment request: the order is reported, the
                        // cart is told to refresh, and the result screen opens with result 0.
                        if(response.getPay() == 2) {
                            payFinished = true;
                            reportOrderDetails(response.getOrderId());
                            Intent intent = new Intent(ShoppingCartSettlementActivity.this, ShoppingCartSettlementResultActivity.class);
                            intent.putExtra("payResult", 0);
                            intent.putExtra("orderId", response.getOrderId());
                            sendBroadcast(new Intent("com.gartenix.action.ACTION_FOR_NEED_TO_REFRESH_SHOPPING_CART"));
                            startActivity(intent);
                            finish();
                        } else {
                            // Otherwise payment starts with the same code rule used when building
                            // the query, so the order and the payment request agree on the method.
                            if(payment_method_select_layout.getVisibility() == View.VISIBLE) {
                                String text = tvPayMethodValue.getText().toString();
                                if(text.contains("")) {
                                    requestPayment(response.getOrderId(), 1);
                                } else if(text.contains("")) {
                                    requestPayment(response.getOrderId(), 2);
                                }
                            } else {
                                requestPayment(response.getOrderId(), 1);
                            }
                        }
                    } else {
                        AppUtils.showToast("");
                        dismissLoadingDialog();
                    }
                }
                // Marks the trial as done for the load poll; on the submission path this is set as
                // well, which is harmless once `dataReady` has turned true.
                submitDone = true;
                allLoaded = allLoaded & true;
            }

            public void onFailure(String msg, int what) {
                // A message containing this mixed-warehouse phrase refreshes the cart and shows a
                // dialog that leads back. Every failure latches `allLoaded` false, so during the
                // initial load the poll also redirects.
                if(msg != null && msg.contains("不同仓库的商品")) {
                    dismissLoadingDialog();
                    submitDone = true;
                    allLoaded = allLoaded & false;
                    sendBroadcast(new Intent("com.gartenix.action.ACTION_FOR_NEED_TO_REFRESH_SHOPPING_CART"));
                    showOrderError(msg);
                } else {
                    dismissLoadingDialog();
                    submitDone = true;
                    allLoaded = allLoaded & false;
                }
            }

            public void onServiceError(String msg, int errorCode, int what) {
                if(msg != null && msg.contains("不同仓库的商品")) {
                    dismissLoadingDialog();
                    submitDone = true;
                    allLoaded = allLoaded & false;
                    sendBroadcast(new Intent("com.gartenix.action.ACTION_FOR_NEED_TO_REFRESH_SHOPPING_CART"));
                    showOrderError(msg);
                } else {
                    dismissLoadingDialog();
                    submitDone = true;
                    allLoaded = allLoaded & false;
                    // A service error with any other message reuses the loading dialog to show it;
                    // dismissing that dialog triggers `refreshUserInfo`.
                    loadingDialog.setTitleText(msg);
                    loadingDialog.show();
                }
            }
        });
    }

    /**
     * Shows the server message in a dialog where both buttons go back a screen and then close the
     * dialog.
     */
    private void showOrderError(String message) {
        final CircleDialog dialog = new CircleDialog(this);
        dialog.setTitleText(message);
        dialog.show();
        dialog.setupWindow();
        dialog.setSureListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
                dialog.dismiss();
            }
        });
        dialog.setCancelListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
                dialog.dismiss();
            }
        });
    }

    /**
     * Requests the payment parameters for an order and hands them to the matching SDK helper. Code
     * 1 goes to `PayHelper` with a `PaymentResultListener`; code 2 parses the payload as
     * `WeiXinPay` for `WechatPayHelper`, whose result arrives later as an `EventState`. The order
     * id is stored first, because the WeChat result handler reads it from the field.
     */
    private void requestPayment(long orderId, final int payment) {
        this.orderId = orderId;
        showLoadingDialog();
        PayRequestQuery query = new PayRequestQuery();
        query.setOrderId(orderId);
        query.setPayment(payment);
        App.getPostClient().send(query, new AIIResponse(this, false) {
            public void onSuccess(Object r, int what) { handleSuccess((PayResponseQuery)r, what); }

            public void handleSuccess(PayResponseQuery response, int what) {
                super.onSuccess(response, what);
                if(response.getStatus() == 0) {
                    if(payment == 1) {
                        PayHelper.pay(ShoppingCartSettlementActivity.this, response.getPayment(), new PaymentResultListener(orderId));
                    } else if(payment == 2) {
                        WeiXinPay pay = JSON.parseObject(response.getPayment(), WeiXinPay.class);
                        // An unparseable WeChat payload leaves the loader showing and starts no
                        // payment.
                        if(pay != null) WechatPayHelper.pay(ShoppingCartSettlementActivity.this, pay);
                    }
                } else {
                    dismissLoadingDialog();
                    AppUtils.showToast("");
                }
            }

            public void onFailure(String msg, int what) {
                super.onFailure(msg, what);
                LogUtil.d("onFailure" + msg);
                dismissLoadingDialog();
            }

            public void onServiceError(String msg, int errorCode, int what) {
                super.onServiceError(msg, errorCode, what);
                dismissLoadingDialog();
            }

            // Closes the loader when the client reports a repeated or too-fast request as well.
            public void onOptionFast(int requestType, int actionCount) {
                super.onOptionFast(requestType, actionCount);
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Leaves for the result screen with only a result code, without an order id or a cart refresh;
     * the payment listener passes 1 and 3 here.
     */
    private void finishWithPayResult(int result) {
        payFinished = true;
        dismissLoadingDialog();
        Intent intent = new Intent(this, ShoppingCartSettlementResultActivity.class);
        intent.putExtra("payResult", result);
        startActivity(intent);
        finish();
    }

    /**
     * Leaves for the result screen with result 2, the stored order id and a cart-refresh
     * broadcast; it is reached from a payment cancel and from WeChat state 2.
     */
    private void finishWithPaySuccess() {
        payFinished = true;
        dismissLoadingDialog();
        Intent intent = new Intent(this, ShoppingCartSettlementResultActivity.class);
        intent.putExtra("payResult", 2);
        intent.putExtra("orderId", orderId);
        sendBroadcast(new Intent("com.gartenix.action.ACTION_FOR_NEED_TO_REFRESH_SHOPPING_CART"));
        startActivity(intent);
        finish();
    }

    /**
     * Runs after a successful payment. It persists the certification and replaces every stored
     * payment way with one row whose id is `payType`, so the next checkout preselects it. It
     * stores the coupon description, or null, under the last-discount key, reports the purchase,
     * refreshes the cart and opens the result screen with result 0.
     */
    public void completeOrder(int payType, final long orderId) {
        payFinished = true;
        dismissLoadingDialog();
        if(certification != null) {
            App.getDbManager().save(certification);
        }
        PayWay payWay = new PayWay();
        if(payType == 1) {
            payWay.setName("");
        } else if(payType == 2) {
            payWay.setName("");
        }
        payWay.setId(payType);
        // `deleteAll` before `save` keeps at most one `PayWay` row, which is what `findFirst` in
        // `initExtras` reads.
        App.getDbManager().deleteAll(PayWay.class);
        App.getDbManager().save(payWay);
        if(coupon != null) {
            AiiUtil.putString(this, lastUsedDiscountKey, coupon.getDescription());
        } else {
            AiiUtil.putString(this, lastUsedDiscountKey, null);
        }
        reportOrderDetails(orderId);
        Intent intent = new Intent(this, ShoppingCartSettlementResultActivity.class);
        intent.putExtra("payResult", 0);
        intent.putExtra("orderId", orderId);
        sendBroadcast(new Intent("com.gartenix.action.ACTION_FOR_NEED_TO_REFRESH_SHOPPING_CART"));
        startActivity(intent);
        finish();
    }

    /**
     * Reloads the user record and replaces the cached copy; because the table is cleared first, a
     * null user or one with an id of 0 or below leaves no cached user at all.
     */
    private void refreshUserInfo() {
        UserDetailsRequestQuery query = new UserDetailsRequestQuery();
        App.getPostClient().send(query, new AIIResponse(this, false) {
            public void onSuccess(Object r, int what) { handleSuccess((UserDetailsResponseQuery)r, what); }
            public void handleSuccess(UserDetailsResponseQuery responseQuery, int what) {
                super.onSuccess(responseQuery, what);
                User user = responseQuery.getUser();
                App.getDbManager().deleteAll(User.class);
                if(user != null && user.getId() > 0) {
                    App.getDbManager().save(user);
                }
                dismissLoadingDialog();
            }
        });
    }

    /**
     * `stopped` tracks visibility, so WeChat results are handled only while this screen is
     * started.
     */
    @Override
    protected void onStart() { super.onStart(); stopped = false; }

    @Override
    protected void onStop() { super.onStop(); stopped = true; }

    /**
     * WeChat results arrive as events: state 0 completes the order as payment type 2 using
     * `orderId` from `requestPayment`, state 1 reports result 1, and state 2 goes to
     * `finishWithPaySuccess`. Other states and events received while stopped are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWechatPayResult(EventState eventState) {
        LogUtil.e(stopped + "支付完成回调" + eventState.getState());
        if(stopped) return;
        switch(eventState.getState()) {
            case 0:
                completeOrder(2, orderId);
                break;
            case 1:
                finishWithPayResult(1);
                break;
            case 2:
                finishWithPaySuccess();
                break;
        }
    }

    /**
     * Fetches the placed order and sends its line items to analytics as one string. Each item adds
     * ";number;buyNum;price", and items after the first are preceded by a comma. For example, two
     * items give ";A1;2;9.5,;B2;1;20". It uses the application context so that the callback does
     * not depend on this activity.
     */
    private void reportOrderDetails(final long orderId) {
        final long userId = PreferenceHelper.getLong2(this, "userId", 0L);
        OrderDetailsRequestQuery query = new OrderDetailsRequestQuery();
        query.setOrderId(orderId);
        App.getPostClient().send(query, new AIIResponse(getApplicationContext(), false) {
            public void onSuccess(Object r, int what) { handleSuccess((OrderDetailsResponseQuery)r, what); }
            public void handleSuccess(OrderDetailsResponseQuery responseQuery, int actionCount) {
                List<GoodsInfo> list = responseQuery.getOrder().getGoodsInfos();
                DecimalFormat df = new DecimalFormat("0.#");
                StringBuilder goods = new StringBuilder();
                if(list != null && list.size() > 0) {
                    for(int i = 0; i < list.size(); i++) {
                        List<Goods> goodsList = list.get(i).getGoodsList();
                        // Seckill items are appended into the same list as the regular goods, so
                        // both are reported together.
                        if (list.get(i).getSeckillList() != null) goodsList.addAll(list.get(i).getSeckillList());
                        for(Goods goods_temp : goodsList) {
                            // `actionCount` starts at the callback's `what` value and is then used
                            // as the item counter; the comma is left out only while it is 0.
                            if(actionCount == 0) goods.append(";" + goods_temp.getNumber() + ";" + goods_temp.getBuyNum() + ";" + df.format(goods_temp.getDiscountPrice()));
                            else goods.append("," + ";" + goods_temp.getNumber() + ";" + goods_temp.getBuyNum() + ";" + df.format(goods_temp.getDiscountPrice()));
                            actionCount++;
                        }
                    }
                }
                AnalyticsTracker.trackPurchase(String.valueOf(userId), goods.toString(), String.valueOf(orderId));
            }
        });
    }

    /**
     * Lets each reload of the delivery mode chain its own follow-up, usually `applyDeliveryMode`
     * and a price trial; passing null instead selects the initial-load path.
     */
    private interface DeliveryModeCallback { void onDeliveryModeLoaded(DeliveryModeResponseQuery response); }

    /**
     * Maps `PayHelper` outcomes for one order: success completes the order as payment type 1,
     * failure reports result 1, cancel goes to `finishWithPaySuccess`, and pending reports result
     * 3.
     */
    class PaymentResultListener implements PayHelper.OnPayResultListener {
        private long orderId;
        public PaymentResultListener(long orderId) { this.orderId = orderId; }
        @Override
        public void onPaySuccess() { completeOrder(1, orderId); }
        @Override
        public void onPayFailure() { finishWithPayResult(1); }
        @Override
        public void onCancel() { finishWithPaySuccess(); }
        @Override
        public void onPayPending() { finishWithPayResult(3); }
    }
}
