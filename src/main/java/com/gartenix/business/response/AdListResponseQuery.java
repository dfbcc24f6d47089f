/*
 * Holds a list of Ad objects for an ad listing response and parcels it after the base response
 * fields.
 */
package com.gartenix.business.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.business.model.Ad;
import com.gartenix.openapi.model.ResponseQuery;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告列表
 */
public class AdListResponseQuery extends ResponseQuery {
	private List<Ad> ads;

	public AdListResponseQuery() {
	}

	/**
	 * Returns the stored list itself, so a caller that changes it also changes this response.
	 */
	public List<Ad> getAds() {
		return ads;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeTypedList(this.ads);
	}

	protected AdListResponseQuery(Parcel in) {
		super(in);
		// createTypedArrayList builds a new ArrayList, using Ad.CREATOR for each element to match
		// writeTypedList above; ads is null if a null list was written.
		this.ads = in.createTypedArrayList(Ad.CREATOR);
	}

	public static final Parcelable.Creator<AdListResponseQuery> CREATOR = new Parcelable.Creator<AdListResponseQuery>() {
		@Override
		public AdListResponseQuery createFromParcel(Parcel source) {
			return new AdListResponseQuery(source);
		}

		@Override
		public AdListResponseQuery[] newArray(int size) {
			return new AdListResponseQuery[size];
		}
	};
}
