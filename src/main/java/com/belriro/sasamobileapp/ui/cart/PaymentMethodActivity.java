/*
 * Lets the user choose between the zhifubao and weixin rows and then either report the choice or
 * pay an order. initData reads the order id, origin and preset pay method from the intent, marks
 * the last-used way from the stored PayWay, preselects a row and wires the toggles and confirm
 * button. Confirm posts a "payWay" event. Then, unless the origin is FROM_DIRECT, it sends a pay
 * request and passes the returned payment to PayHelper or, parsed as WeiXinPay, to
 * WechatPayHelper. Success returns through OrderPayCallback or an EventState with state 0. Both
 * lead to savePayWayAndFinish, which stores the way, tracks the purchase and closes with
 * RESULT_OK.
 */
package com.belriro.sasamobileapp.ui.cart;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gartenix.business.model.Goods;
import com.gartenix.business.model.GoodsInfo;
import com.gartenix.business.model.WeiXinPay;
import com.gartenix.business.request.OrderDetailsRequestQuery;
import com.gartenix.business.request.PayRequestQuery;
import com.gartenix.business.response.OrderDetailsResponseQuery;
import com.gartenix.business.response.PayResponseQuery;
import com.gartenix.openapi.json.JSON;
import com.gartenix.openapi.net.AIIResponse;
import com.gartenix.pay.PayHelper;
import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.base.AnalyticsTracker;
import com.belriro.sasamobileapp.base.App;
import com.belriro.sasamobileapp.base.BaseActivity;
import com.belriro.sasamobileapp.base.util.AppUtils;
import com.belriro.sasamobileapp.base.util.PreferenceHelper;
import com.belriro.sasamobileapp.event.EventModels;
import com.belriro.sasamobileapp.event.EventState;
import com.belriro.sasamobileapp.event.SasaEventInfo;
import com.belriro.sasamobileapp.helper.WechatPayHelper;
import com.belriro.sasamobileapp.inject.ContentView;
import com.belriro.sasamobileapp.ui.cart.entity.PayWay;

import java.text.DecimalFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@ContentView(R.layout.activity_payment_method)
public class PaymentMethodActivity extends BaseActivity {
	public static final String FROM_EXTRA = "from";
	public static final String ORDER_ID_EXTRA = "orderId";
	/**
	 * Origin value meaning the screen only reports the chosen way and closes without paying.
	 */
	public static final int FROM_DIRECT = 1;
	public static final String ORDER_STR_EXTRA = "orderStr";
	@BindView(R.id.toolbar)
	public Toolbar toolbar;
	@BindView(R.id.weixin_icon_img)
	public ImageView weixin_icon_img;
	@BindView(R.id.weixin_lay)
	public LinearLayout weixin_lay;
	@BindView(R.id.zhifubao_icon_img)
	public ImageView zhifubao_icon_img;
	@BindView(R.id.zhifubao_lay)
	public LinearLayout zhifubao_lay;
	@BindView(R.id.last_play_txt_zhifubao)
	public TextView tvLastPayTxtZhifubao;
	@BindView(R.id.last_play_txt_weixin)
	public TextView tvLastPayTxtWeixin;
	@BindView(R.id.comfig_btn)
	Button comfigBtn;
	/**
	 * Last-used way read from the local database; null when none is stored.
	 */
	private PayWay payWay;
	private String payMethod;

	/**
	 * Current choice. Every toggle and preselect writes it, and confirm refuses to go on while it
	 * is empty.
	 */
	private String selectedPayMethod;
	private int fromSource;
	private long orderId;

	@Override
	protected void initData() {
		setSupportActionBar(toolbar);
		setTitle("");
		orderId = getIntent().getLongExtra(ORDER_ID_EXTRA, 0);
		fromSource = getIntent().getIntExtra(FROM_EXTRA, 0);
		payMethod = getIntent().getStringExtra("payMethod");
		// With no positive order id from getLongExtra, all three values are read again from the
		// extras bundle, which also overwrites fromSource and payMethod.
		if (orderId <= 0){
			Bundle bundle = getIntent().getExtras();
			if (bundle != null){
				orderId = bundle.getLong(ORDER_ID_EXTRA, 0);
				fromSource = bundle.getInt(FROM_EXTRA, 0);
				payMethod = bundle.getString("payMethod");
			}
		}

		initPayMethod();
		// The userId field is declared further down; loadOrderDetails reads it again for purchase
		// tracking.
		userId = PreferenceHelper.getLong2(this, "userId", 0L);
		AnalyticsTracker.trackAction(String.valueOf(userId), "");

		// Needed so onWechatPayResult receives EventState events; onDestroy unregisters.
		EventBus.getDefault().register(this);
	}


	private void initPayMethod() {
		// Any exception is only printed, and the rest of the setup, including the click listeners
		// below it, is then skipped.
		try {
			payWay = App.getDbManager().findFirst(PayWay.class);
			if (payWay != null) {
				String name = payWay.getName();
				if (name.contains("")) {
					tvLastPayTxtZhifubao.setVisibility(View.VISIBLE);
					tvLastPayTxtWeixin.setVisibility(View.GONE);
				} else if (name.contains("")) {
					tvLastPayTxtZhifubao.setVisibility(View.GONE);
					tvLastPayTxtWeixin.setVisibility(View.VISIBLE);
				}

			} else {
				tvLastPayTxtZhifubao.setVisibility(View.GONE);
				tvLastPayTxtWeixin.setVisibility(View.GONE);
			}

			// An explicit payMethod extra takes precedence over the stored way; with neither
			// present, the zhifubao row is preselected.
			if (TextUtils.isEmpty(payMethod)) {
				if (payWay != null) {
					String name = payWay.getName();
					if (name.contains("")) {
						zhifubao_icon_img.setImageResource(R.drawable.sasa_check_select_icon);
						// The view tag "selected" or "unselected" is the toggle state that the
						// click listeners read back.
						zhifubao_lay.setTag("selected");
						selectedPayMethod = "";
					} else if (name.contains("")) {
						weixin_icon_img.setImageResource(R.drawable.sasa_check_select_icon);
						weixin_lay.setTag("selected");
						selectedPayMethod = "";
					}
				} else {

					zhifubao_icon_img.setImageResource(R.drawable.sasa_check_select_icon);
					zhifubao_lay.setTag("selected");
					selectedPayMethod = "";
				}

			} else {
				if (payMethod.contains("")) {
					zhifubao_icon_img.setImageResource(R.drawable.sasa_check_select_icon);
					zhifubao_lay.setTag("selected");
					selectedPayMethod = "";
				} else if (payMethod.contains("")) {
					weixin_icon_img.setImageResource(R.drawable.sasa_check_select_icon);
					weixin_lay.setTag("selected");
					selectedPayMethod = "";
				}
			}

			zhifubao_lay.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Clicking the selected row deselects it and empties the choice. Clicking the
					// other row first clears both rows, so at most one row is ever selected.
					if ("selected".equals(zhifubao_lay.getTag())) {
						zhifubao_icon_img.setImageResource(R.drawable.sasa_check_icon);
						zhifubao_lay.setTag("unselected");
						selectedPayMethod = "";
					} else {
						resetPayMethodSelection();
						zhifubao_icon_img.setImageResource(R.drawable.sasa_check_select_icon);
						zhifubao_lay.setTag("selected");
						selectedPayMethod = "";
					}
				}
			});

			weixin_lay.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if ("selected".equals(weixin_lay.getTag())) {
						weixin_icon_img.setImageResource(R.drawable.sasa_check_icon);
						weixin_lay.setTag("unselected");
						selectedPayMethod = "";
					} else {
						resetPayMethodSelection();
						weixin_icon_img.setImageResource(R.drawable.sasa_check_select_icon);
						weixin_lay.setTag("selected");
						selectedPayMethod = "";
					}
				}
			});


			comfigBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// With no choice, only a toast is shown; no event is posted and no dialog
					// opens.
					if (TextUtils.isEmpty(selectedPayMethod)) {
						AppUtils.showToast("");
						return;
					}
					showLoadingDialog();
					SasaEventInfo eventInfo = new SasaEventInfo();
					// The posted PayWay always has id 1 and carries the chosen name.
					PayWay payWay = new PayWay();
					payWay.setId(1);
					payWay.setName(selectedPayMethod);
					eventInfo.setType("payWay");
					eventInfo.setData(payWay);

					EventBus.getDefault().post(eventInfo);

					// Any origin other than FROM_DIRECT, including the default 0, goes on to pay
					// the order.
					if (fromSource != FROM_DIRECT) {
						submitPayment();
					} else {
						finish();
					}

				}
			});


		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void resetPayMethodSelection() {
		zhifubao_icon_img.setImageResource(R.drawable.sasa_check_icon);
		zhifubao_lay.setTag("unselected");
		weixin_icon_img.setImageResource(R.drawable.sasa_check_icon);
		weixin_lay.setTag("unselected");
	}

	private void submitPayment() {
		PayRequestQuery requestQuery = new PayRequestQuery();
		requestQuery.setOrderId(orderId);
		// The chosen way maps to payment code 1 or 2, and the order is sent as a repeat payment.
		if (selectedPayMethod.contains("")) {
			requestQuery.setPayment(1);
		} else if (selectedPayMethod.contains("")) {
			requestQuery.setPayment(2);
		}
		requestQuery.setPayAgain(1);
		App.getPostClient().send(requestQuery, new AIIResponse(this, false) {
			@Override
			public void onSuccess(Object result, int what) {
				PayResponseQuery payResponseQuery = (PayResponseQuery) result;
				handlePayResponse(payResponseQuery, what);
			}

			public void handlePayResponse(PayResponseQuery payResponseQuery, int what) {
				// Only status 0 starts a payment; any other status does nothing here beyond
				// onFinish closing the dialog.
				if (payResponseQuery.getStatus() == 0) {
					if (selectedPayMethod.contains("")) {
						PayHelper.pay(PaymentMethodActivity.this, payResponseQuery.getPayment(), new OrderPayCallback(payResponseQuery.getOrderId()));
					} else if (selectedPayMethod.contains("")) {
						String payment = payResponseQuery.getPayment();
						// The payment string is parsed as JSON into a WeiXinPay. A null result
						// skips the call, and the outcome then arrives later as an EventState.
						WeiXinPay weiXinPay = JSON.parseObject(payment, WeiXinPay.class);
						if (weiXinPay != null) {
							WechatPayHelper.pay(PaymentMethodActivity.this, weiXinPay);
						}
					}
				}
			}

			@Override
			public void onFinish(int what) {
				super.onFinish(what);
				// Closes the loading dialog opened by the confirm click.
				PaymentMethodActivity.this.dismissLoadingDialog();
			}
		});

	}

	/**
	 * payWayId is 2 from the EventState path and 1 from OrderPayCallback; only 2 selects the other
	 * stored name.
	 */
	private void savePayWayAndFinish(int payWayId, long orderId) {
		dismissLoadingDialog();

		loadOrderDetails(orderId);

		AppUtils.showToast("");

		PayWay payWay = new PayWay();
		payWay.setId(payWayId);
		if (payWayId == 2) {
			payWay.setName("");
		} else {
			payWay.setName("");
		}

		// Deleting before saving keeps at most one PayWay row, which is the row that
		// initPayMethod's findFirst reads next time.
		App.getDbManager().deleteAll(PayWay.class);

		App.getDbManager().save(payWay);

		EventModels.EventTextInfo displayInitInfo = new EventModels.EventTextInfo();
		displayInitInfo.setTitle("2");
		EventBus.getDefault().post(displayInitInfo);

		// The caller receives RESULT_OK only after a successful payment, never when the screen
		// closes from the FROM_DIRECT branch.
		setResult(RESULT_OK);


		finish();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onWechatPayResult(EventState event) {
		int state = event.getState();
		// Only state 0 counts as success; other states are ignored and leave the screen open.
		switch (state) {
			case 0:
				savePayWayAndFinish(2, orderId);
				break;
		}
	}

	/**
	 * Holds the order id from the pay response, not the activity's field. Success saves way 1 and
	 * finishes, failure and error show a toast, and cancel only closes the dialog.
	 */
	class OrderPayCallback implements PayHelper.PayCallback {

		private long orderId;

		public OrderPayCallback(long orderId) {
			this.orderId = orderId;
		}

		@Override
		public void onSuccess() {
			savePayWayAndFinish(1, orderId);
		}

		@Override
		public void onFailure() {
			dismissLoadingDialog();
			AppUtils.showToast("");
		}

		@Override
		public void onCancel() {
			dismissLoadingDialog();
		}

		@Override
		public void onError() {
			dismissLoadingDialog();
			AppUtils.showToast("");
		}
	}

	private long userId;

	private void loadOrderDetails(long orderId) {
		OrderDetailsRequestQuery requestQuery = new OrderDetailsRequestQuery();
		requestQuery.setOrderId(orderId);
		App.getPostClient().send(requestQuery, new AIIResponse(getApplicationContext(), false) {
			@Override
			public void onSuccess(Object result, int what) {
				OrderDetailsResponseQuery orderDetailsResponseQuery = (OrderDetailsResponseQuery) result;
				showOrderGoods(orderDetailsResponseQuery, what);
			}

			public void showOrderGoods(OrderDetailsResponseQuery orderDetailsResponseQuery, int tag) {
				StringBuilder sb = new StringBuilder();
				// Each GoodsInfo's seckill list is appended to its goods list, so both kinds are
				// reported in one pass.
				List<GoodsInfo> goodsInfos = orderDetailsResponseQuery.getOrder().getGoodsInfos();
				// Keeps at most one decimal place: a price of 12.0 becomes "12" and 12.5 stays
				// "12.5".
				DecimalFormat df = new DecimalFormat("0.#");
				if (goodsInfos != null && goodsInfos.size() > 0) {
					for (int i = 0; i < goodsInfos.size(); i++) {
						//合并秒杀商品和普通商品的列表
						List<Goods> goodsArrayList = goodsInfos.get(i).getGoodsList();
						List<Goods> seckillList = goodsInfos.get(i).getSeckillList();
						if (seckillList != null) goodsArrayList.addAll(seckillList);

						// tag also counts the appended items: only an item at count 0 gets no leading comma
						for (Goods goods : goodsArrayList) {
							if (tag == 0) {
								// Each item adds ";number;buyNum;price". Starting from tag 0,
								// items 1001 x2 at 9.5 and 1002 x1 at 3.0 give
								// ";1001;2;9.5,;1002;1;3".
								sb.append(";" + goods.getNumber() + ";" + goods.getBuyNum() + ";" + df.format(goods.getDiscountPrice()));
							} else {
								sb.append(",;" + goods.getNumber() + ";" + goods.getBuyNum() + ";" + df.format(goods.getDiscountPrice()));
							}

							tag++;
						}
					}
				}

				// orderId here is the parameter of loadOrderDetails, captured by this callback,
				// not the activity field.
				AnalyticsTracker.trackPurchase(String.valueOf(userId), sb.toString(), String.valueOf(orderId));
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the register call in initData, so no EventState is delivered to this activity
		// after it is destroyed.
		EventBus.getDefault().unregister(this);
	}
}
