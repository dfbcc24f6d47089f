/*
 * Holds a list of AdEverydayToSee items and an int total on top of ResponseQuery. It flattens both
 * into an Android Parcel after the superclass fields so CREATOR can rebuild the object.
 */
package com.gartenix.business.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.business.model.AdEverydayToSee;
import com.gartenix.openapi.model.ResponseQuery;

import java.util.List;

public class AdEverydayToSeeListResponseQuery extends ResponseQuery {
	public AdEverydayToSeeListResponseQuery() {
	}

	private int total;
	private List<AdEverydayToSee> ads;

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public List<AdEverydayToSee> getAds() {
		return ads;
	}

	public void setAds(List<AdEverydayToSee> ads) {
		this.ads = ads;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		super.writeToParcel(parcel, i);
		parcel.writeInt(this.total);
		// writeTypedList stores only each element's contents, not its class name, so the reader
		// must supply AdEverydayToSee.CREATOR. A null list is written as a -1 length and read back
		// as null.
		parcel.writeTypedList(this.ads);
	}

	protected AdEverydayToSeeListResponseQuery(Parcel parcel) {
		super(parcel);
		this.total = parcel.readInt();
		this.ads = parcel.createTypedArrayList(AdEverydayToSee.CREATOR);
	}

	public static final Parcelable.Creator<AdEverydayToSeeListResponseQuery> CREATOR = new Parcelable.Creator<AdEverydayToSeeListResponseQuery>() {
		@Override
		public AdEverydayToSeeListResponseQuery createFromParcel(Parcel parcel) {
			return new AdEverydayToSeeListResponseQuery(parcel);
		}

		@Override
		public AdEverydayToSeeListResponseQuery[] newArray(int i) {
			return new AdEverydayToSeeListResponseQuery[i];
		}
	};
}
