/*
 * Carries one numeric order id after the base request fields and round-trips it through a Parcel
 * as a 64-bit long.
 */
package com.gartenix.business.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.openapi.model.RequestQuery;

/**
 * 订单详情
 */
public class OrderDetailsRequestQuery extends RequestQuery {
	/**
	 * Defaults to 0 when setOrderId is never called, and that 0 is parcelled like any other value.
	 */
	private long orderId;

	public OrderDetailsRequestQuery() {
	}

	public long getOrderId() {
		return orderId;
	}

	public void setOrderId(long orderId) {
		this.orderId = orderId;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// writeLong pairs with readLong in the constructor; both take 8 bytes, so their types must
		// stay matched.
		dest.writeLong(this.orderId);
	}

	protected OrderDetailsRequestQuery(Parcel in) {
		super(in);
		this.orderId = in.readLong();
	}

	public static final Parcelable.Creator<OrderDetailsRequestQuery> CREATOR = new Parcelable.Creator<OrderDetailsRequestQuery>() {
		@Override
		public OrderDetailsRequestQuery createFromParcel(Parcel source) {
			return new OrderDetailsRequestQuery(source);
		}

		@Override
		public OrderDetailsRequestQuery[] newArray(int size) {
			return new OrderDetailsRequestQuery[size];
		}
	};
}
