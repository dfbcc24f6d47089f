/*
 * Wraps a single Brand in a ResponseQuery and makes it Parcelable: writeToParcel and the protected
 * Parcel constructor both defer to the superclass first, then handle the brand, and CREATOR calls
 * that constructor.
 */
package com.gartenix.business.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.business.model.Brand;
import com.gartenix.openapi.model.ResponseQuery;

public class BrandDetailsResponseQuery extends ResponseQuery{
	public BrandDetailsResponseQuery() {
	}

	private Brand brand;

	public Brand getBrand() {
		return brand;
	}

	public void setBrand(Brand brand) {
		this.brand = brand;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		super.writeToParcel(parcel, i);
		// writeParcelable records the Brand's class name ahead of its data, and readParcelable
		// resolves that name with Brand's class loader; a null brand round-trips as null.
		parcel.writeParcelable(this.brand, i);
	}

	protected BrandDetailsResponseQuery(Parcel parcel) {
		super(parcel);
		this.brand = parcel.readParcelable(Brand.class.getClassLoader());
	}

	public static final Parcelable.Creator<BrandDetailsResponseQuery> CREATOR = new Parcelable.Creator<BrandDetailsResponseQuery>() {
		@Override
		public BrandDetailsResponseQuery createFromParcel(Parcel parcel) {
			return new BrandDetailsResponseQuery(parcel);
		}

		@Override
		public BrandDetailsResponseQuery[] newArray(int i) {
			return new BrandDetailsResponseQuery[i];
		}
	};
}
