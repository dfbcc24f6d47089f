/*
 * Paged coupon list: Discount records on top of ListResponseQuery, whose total gives the overall
 * count. Parceling writes the ResponseQuery data, then total, then the discounts, and the Parcel
 * constructor reads them back in exactly that sequence.
 */
package com.gartenix.business.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.business.model.Discount;
import com.gartenix.openapi.model.ListResponseQuery;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券列表
 */
public class CouponListResponseQuery extends ListResponseQuery {
	private List<Discount> discounts;

	public CouponListResponseQuery() {
	}

	public List<Discount> getDiscounts() {
		return discounts;
	}

	public void setDiscounts(List<Discount> discounts) {
		this.discounts = discounts;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeTypedList(this.discounts);
	}

	protected CouponListResponseQuery(Parcel in) {
		super(in);
		// Discount.CREATOR rebuilds each element; a list written as null comes back as null, not
		// as an empty list.
		this.discounts = in.createTypedArrayList(Discount.CREATOR);
	}

	public static final Parcelable.Creator<CouponListResponseQuery> CREATOR = new Parcelable.Creator<CouponListResponseQuery>() {
		@Override
		public CouponListResponseQuery createFromParcel(Parcel source) {
			return new CouponListResponseQuery(source);
		}

		@Override
		public CouponListResponseQuery[] newArray(int size) {
			return new CouponListResponseQuery[size];
		}
	};
}
