/*
 * Holds a payment response, a payUrl and payment string, an orderId, a WeiXinPay object and an
 * amount, and makes them Parcelable. writeToParcel writes the ResponseQuery fields, then payUrl,
 * payment, orderId, wxpay and amount. The protected constructor reads the same five values in the
 * same order after super(in). The strings and the nested object may be null, since writeString and
 * writeParcelable record nulls and the read calls restore them.
 */
package com.gartenix.business.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.business.model.WeiXinPay;
import com.gartenix.openapi.json.annotation.JSONField;
import com.gartenix.openapi.model.ResponseQuery;

public class PayResponseQuery extends ResponseQuery {

	private String payUrl;
	private String payment;
	/**
	 * The annotation names this field order_id, which differs from the Java field name orderId.
	 */
	@JSONField(name = "order_id")
	private long orderId;
	private WeiXinPay wxpay;
	private double amount;

	public String getPayUrl() {
		return payUrl;
	}

	public void setPayUrl(String payUrl) {
		this.payUrl = payUrl;
	}

	public String getPayment() {
		return payment;
	}

	public void setPayment(String payment) {
		this.payment = payment;
	}

	public long getOrderId() {
		return orderId;
	}

	public void setOrderId(long orderId) {
		this.orderId = orderId;
	}

	public WeiXinPay getWxpay() {
		return wxpay;
	}

	public void setWxpay(WeiXinPay wxpay) {
		this.wxpay = wxpay;
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(this.payUrl);
		dest.writeString(this.payment);
		dest.writeLong(this.orderId);
		dest.writeParcelable(this.wxpay, flags);
		// amount is written last as a double and read last with readDouble; a field added before
		// it moves its position on both sides.
		dest.writeDouble(this.amount);
	}

	public PayResponseQuery() {
	}

	protected PayResponseQuery(Parcel in) {
		super(in);
		this.payUrl = in.readString();
		this.payment = in.readString();
		this.orderId = in.readLong();
		this.wxpay = in.readParcelable(WeiXinPay.class.getClassLoader());
		this.amount = in.readDouble();
	}

	public static final Parcelable.Creator<PayResponseQuery> CREATOR = new Parcelable.Creator<PayResponseQuery>() {
		public PayResponseQuery create(Parcel source) {
			return new PayResponseQuery(source);
		}

		public PayResponseQuery[] createArray(int size) {
			return new PayResponseQuery[size];
		}

		@Override
		public PayResponseQuery createFromParcel(Parcel source) {
			return create(source);
		}

		@Override
		public PayResponseQuery[] newArray(int size) {
			return createArray(size);
		}
	};
}
