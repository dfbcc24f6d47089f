/*
 * Response holding a list of Brand records that can be passed in a Parcel. The inherited
 * ResponseQuery state is written and read first and the list last, so the write order in
 * writeToParcel and the read order in the Parcel constructor must stay identical.
 */
package com.gartenix.business.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.business.model.Brand;
import com.gartenix.openapi.model.ResponseQuery;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌列表
 */
public class BrandListResponseQuery extends ResponseQuery {
	/**
	 * Only the Parcel constructor assigns this within the class, so a default-constructed instance
	 * returns null from getBrands.
	 */
	private List<Brand> brands;

	public BrandListResponseQuery() {
	}

	public List<Brand> getBrands() {
		return brands;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeTypedList(this.brands);
	}

	protected BrandListResponseQuery(Parcel in) {
		super(in);
		this.brands = in.createTypedArrayList(Brand.CREATOR);
	}

	public static final Parcelable.Creator<BrandListResponseQuery> CREATOR = new Parcelable.Creator<BrandListResponseQuery>() {
		@Override
		public BrandListResponseQuery createFromParcel(Parcel source) {
			return new BrandListResponseQuery(source);
		}

		@Override
		public BrandListResponseQuery[] newArray(int size) {
			return new BrandListResponseQuery[size];
		}
	};
}
