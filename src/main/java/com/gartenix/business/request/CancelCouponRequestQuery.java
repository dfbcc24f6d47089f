/*
 * Adds a code string to RequestQuery and parcels it straight after the parent's data; CREATOR
 * rebuilds the query from a Parcel.
 */
package com.gartenix.business.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.openapi.model.RequestQuery;

/**
 * 取消使用优惠券
 */
public class CancelCouponRequestQuery extends RequestQuery {
	/**
	 * A null code passes through parceling unchanged, since Parcel string writes and reads carry
	 * null.
	 */
	private String code;

	public CancelCouponRequestQuery() {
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
		super.writeToParcel(dest, flags);
		dest.writeString(this.code);
	}

	/**
	 * Reads code after super, so the order mirrors writeToParcel.
	 */
	protected CancelCouponRequestQuery(Parcel in) {
		super(in);
		this.code = in.readString();
	}

	public static final Parcelable.Creator<CancelCouponRequestQuery> CREATOR = new Parcelable.Creator<CancelCouponRequestQuery>() {
		@Override
		public CancelCouponRequestQuery createFromParcel(Parcel source) {
			return new CancelCouponRequestQuery(source);
		}

		@Override
		public CancelCouponRequestQuery[] newArray(int size) {
			return new CancelCouponRequestQuery[size];
		}
	};
}
