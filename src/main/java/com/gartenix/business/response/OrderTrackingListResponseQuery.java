/*
 * Carries only an after-sales page url, per the class comment; it extends ResponseQuery rather
 * than ListResponseQuery, so no total count is parceled.
 */
package com.gartenix.business.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.openapi.model.ResponseQuery;

/**
 * 售后页面地址
 */
public class OrderTrackingListResponseQuery extends ResponseQuery {
	private String url;

	public OrderTrackingListResponseQuery() {
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// Appended after the superclass data; the Parcel constructor reads url from this same
		// position, so both sides must change together.
		dest.writeString(this.url);
	}

	protected OrderTrackingListResponseQuery(Parcel in) {
		super(in);
		this.url = in.readString();
	}

	public static final Parcelable.Creator<OrderTrackingListResponseQuery> CREATOR = new Parcelable.Creator<OrderTrackingListResponseQuery>() {
		@Override
		public OrderTrackingListResponseQuery createFromParcel(Parcel source) {
			return new OrderTrackingListResponseQuery(source);
		}

		@Override
		public OrderTrackingListResponseQuery[] newArray(int size) {
			return new OrderTrackingListResponseQuery[size];
		}
	};
}
