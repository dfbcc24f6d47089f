/*
 * Lets the user enter a coupon code, look it up on the server, see the coupon's details and then
 * apply it. Each text change enables the submit button only while the field holds text. Submitting
 * sends the code and, when a coupon comes back, keeps it in the discount field and fills the
 * details panel. The use button sends that coupon's prefix back to the server, posts an event
 * carrying the kept discount, and closes the host activity. The discount field is the only state
 * shared by the two requests, and only a successful lookup sets it.
 */
package com.belriro.sasamobileapp.ui.cart;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnTextChanged;

import com.bumptech.glide.Glide;
import com.gartenix.business.model.Discount;
import com.gartenix.business.request.CouponDetailsRequestQuery;
import com.gartenix.business.request.QueryRequestQuery;
import com.gartenix.business.response.CouponDetailsResponseQuery;
import com.gartenix.openapi.json.enums.AIIAction;
import com.gartenix.openapi.model.ResponseQuery;
import com.gartenix.openapi.net.AIIResponse;
import com.gartenix.openapi.utils.LogUtil;
import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.base.AnalyticsTracker;
import com.belriro.sasamobileapp.base.App;
import com.belriro.sasamobileapp.base.BaseFragment;
import com.belriro.sasamobileapp.base.util.AppUtils;
import com.belriro.sasamobileapp.base.util.PreferenceHelper;
import com.belriro.sasamobileapp.base.util.UrlHelper;
import com.belriro.sasamobileapp.event.SasaEventInfo;
import com.belriro.sasamobileapp.inject.ContentView;

import org.greenrobot.eventbus.EventBus;

@ContentView(R.layout.fragment_coupons_code)
public class CouponCodeFragment extends BaseFragment {

	@BindView(R.id.coupons_code_txt)
	public EditText coupons_code_txt; //代金券兑换码
	@BindView(R.id.coupons_sumbit_btn)
	public Button coupons_sumbit_btn;//提交优惠券码按钮
	@BindView(R.id.goods_img)
	public ImageView goods_img; //优惠券图片
	@BindView(R.id.desc_txt)
	public TextView desc_txt; //代金券文字描述
	@BindView(R.id.lable_txt)
	public TextView lable_txt;
	@BindView(R.id.lable2_txt)
	public TextView lable2_txt;
	@BindView(R.id.lable3_txt)
	public TextView lable3_txt;
	@BindView(R.id.coupons_content_layout)
	public LinearLayout coupons_content_layout; //代金券详情
	@BindView(R.id.use_btn)
	public Button use_btn;
	@BindView(R.id.tv_introduction_about_coupons)
	public TextView tv_introduction_about_coupons;
	@BindView(R.id.no_txt)
	public TextView no_txt;
	/**
	 * Coupon from the last lookup whose id was above 0. It is written only in handleCouponDetails
	 * and read by the use button and by the event posted after use.
	 */
	private Discount discount;


	@Override
	protected void initViews(View view) {
		bindClickListeners();
		// A missing preference falls back to 0, so tracking still runs with the id "0".
		long memberId = PreferenceHelper.getLong2(getActivity(), "", 0L);
		AnalyticsTracker.trackAction(String.valueOf(memberId), "");
	}


	private void bindClickListeners() {
		coupons_sumbit_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submitCouponCode();
			}
		});
		use_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				useCoupon(discount);
			}
		});
	}

	private void submitCouponCode() {
		CouponDetailsRequestQuery couponDetailsRequestQuery = new CouponDetailsRequestQuery();
		// The field text is sent as typed; the submit button is disabled while it is empty.
		couponDetailsRequestQuery.setCode(coupons_code_txt.getText().toString());
		App.getPostClient().send(couponDetailsRequestQuery, new AIIResponse(getActivity(), false) {
			@Override
			public void onSuccess(Object result, int what) {
				CouponDetailsResponseQuery couponDetailsResponseQuery = (CouponDetailsResponseQuery) result;
				handleCouponDetails(couponDetailsResponseQuery, what);
			}

			public void handleCouponDetails(CouponDetailsResponseQuery couponDetailsResponseQuery, int what) {
				LogUtil.d("");
				Discount discount = couponDetailsResponseQuery.getDiscount();
				// Only a non-null discount with a positive id counts as found. A null discount or
				// an id of 0 hides the panel and shows a toast, and the discount kept from an
				// earlier lookup stays as it was.
				if (discount != null && discount.getId() > 0) {
					// Written through CouponCodeFragment.this because the local variable of the
					// same name shadows the field.
					CouponCodeFragment.this.discount = discount;
					coupons_content_layout.setVisibility(View.VISIBLE);
					showCouponDetails(couponDetailsResponseQuery.getDiscount());
				} else {
					coupons_content_layout.setVisibility(View.GONE);
					AppUtils.showToast("");
				}
			}
		});

	}

	private void showCouponDetails(Discount discount) {

		// The logo path is turned into a loadable url by UrlHelper; the placeholder drawable shows
		// until the image arrives.
		Glide.with(getActivity())
				.load(UrlHelper.resolvePostUrl(discount.getCounponLogo()))
				.placeholder(com.belriro.sasamobileapp.R.drawable.default_waterfall)
				.into(goods_img);

		desc_txt.setText(discount.getTitle());
		no_txt.setText(discount.getCpnsPrefix());

		lable_txt.setText("");
		// Keeps only the first 10 characters of the end time, so a 19-character value shows just
		// its first 10. A value shorter than 10 characters makes substring throw
		// StringIndexOutOfBoundsException.
		lable2_txt.setText(discount.getToTime().substring(0, 10));
		lable3_txt.setVisibility(View.GONE);
		tv_introduction_about_coupons.setText(discount.getDescription());
	}

	private void useCoupon(Discount discount) {
		QueryRequestQuery queryRequestQuery = new QueryRequestQuery();

		queryRequestQuery.setAction(AIIAction.TWO);
		// The coupon is identified by its prefix, the same value shown in no_txt.
		queryRequestQuery.setCode(discount.getCpnsPrefix());
		App.getPostClient().send(queryRequestQuery, new AIIResponse(getActivity(), true) {
			@Override
			public void onSuccess(Object result, int what) {
				ResponseQuery responseQuery = (ResponseQuery) result;
				handleUseCouponResult(responseQuery, what);
			}

			public void handleUseCouponResult(ResponseQuery responseQuery, int what) {
				SasaEventInfo eventInfo = new SasaEventInfo();
				eventInfo.setType("");
				// Carries the field rather than the parameter; the use button passes the field, so
				// both are the same object.
				eventInfo.setData(CouponCodeFragment.this.discount);

				EventBus.getDefault().post(eventInfo);

				// The event is posted before the activity finishes, so it goes out while this
				// screen is still alive.
				AppUtils.showToast("");
				hideProgress();
				CouponCodeFragment.this.getActivity().finish();
			}
		});
	}

	@OnTextChanged(R.id.coupons_code_txt)
	public void afterTextChanged(Editable s) {
		// Runs on each text change through the binding class. Empty text disables submit again,
		// e.g. after the user deletes the last character.
		if (!TextUtils.isEmpty(s.toString())) {
			coupons_sumbit_btn.setEnabled(true);
		} else {
			coupons_sumbit_btn.setEnabled(false);
		}
	}

}
