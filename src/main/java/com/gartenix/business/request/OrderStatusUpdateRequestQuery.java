/*
 * Adds no fields: every value lives in the base request and both parcel methods only delegate, so
 * the class just gives the request its own type and CREATOR.
 */
package com.gartenix.business.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.openapi.model.RequestQuery;

/**
 * 订单状态更新(取消订单)
 */
public class OrderStatusUpdateRequestQuery extends RequestQuery {
	public OrderStatusUpdateRequestQuery() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
	}

	protected OrderStatusUpdateRequestQuery(Parcel in) {
		super(in);
	}

	/**
	 * Android looks up this static field by name to rebuild the object from a Parcel; newArray
	 * returns an array whose slots are all null.
	 */
	public static final Parcelable.Creator<OrderStatusUpdateRequestQuery> CREATOR = new Parcelable.Creator<OrderStatusUpdateRequestQuery>() {
		@Override
		public OrderStatusUpdateRequestQuery createFromParcel(Parcel source) {
			return new OrderStatusUpdateRequestQuery(source);
		}

		@Override
		public OrderStatusUpdateRequestQuery[] newArray(int size) {
			return new OrderStatusUpdateRequestQuery[size];
		}
	};
}
