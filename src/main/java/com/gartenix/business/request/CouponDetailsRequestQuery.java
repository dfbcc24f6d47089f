/*
 * Carries one coupon code on top of the base request fields and lets the request pass between
 * Android components as a Parcel, writing the base fields first and the code after them.
 */
package com.gartenix.business.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.openapi.model.RequestQuery;

/**
 * 按券码查询优惠券
 */
public class CouponDetailsRequestQuery extends RequestQuery {
	private String code;

	public CouponDetailsRequestQuery() {
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Base fields go first because the Parcel constructor also calls super first, so both
		// sides walk the Parcel in the same order.
		super.writeToParcel(dest, flags);
		dest.writeString(this.code);
	}

	protected CouponDetailsRequestQuery(Parcel in) {
		super(in);
		this.code = in.readString();
	}

	public static final Parcelable.Creator<CouponDetailsRequestQuery> CREATOR = new Parcelable.Creator<CouponDetailsRequestQuery>() {
		@Override
		public CouponDetailsRequestQuery createFromParcel(Parcel source) {
			return new CouponDetailsRequestQuery(source);
		}

		@Override
		public CouponDetailsRequestQuery[] newArray(int size) {
			return new CouponDetailsRequestQuery[size];
		}
	};
}
