/*
 * Carries one Discount as the payload of a ResponseQuery and flattens it into an Android Parcel
 * after the superclass fields; CREATOR rebuilds it through the protected constructor.
 */
package com.gartenix.business.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.business.model.Discount;
import com.gartenix.openapi.model.ResponseQuery;

public class CouponDetailsResponseQuery extends ResponseQuery{
	public CouponDetailsResponseQuery() {
	}
	private Discount discount;

	public Discount getDiscount() {
		return discount;
	}

	public void setDiscount(Discount discount) {
		this.discount = discount;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		super.writeToParcel(parcel, i);
		parcel.writeParcelable(this.discount, i);
	}

	protected CouponDetailsResponseQuery(Parcel parcel) {
		super(parcel);
		// Must stay after super(parcel), because the superclass data occupies the start of the
		// parcel and reading out of order would misread every later value.
		this.discount = parcel.readParcelable(Discount.class.getClassLoader());
	}

	public static final Parcelable.Creator<CouponDetailsResponseQuery> CREATOR = new Parcelable.Creator<CouponDetailsResponseQuery>() {
		@Override
		public CouponDetailsResponseQuery createFromParcel(Parcel parcel) {
			return new CouponDetailsResponseQuery(parcel);
		}

		@Override
		public CouponDetailsResponseQuery[] newArray(int i) {
			return new CouponDetailsResponseQuery[i];
		}
	};
}
