/*
 * Has no fields beyond Entity, so writeToParcel and the Parcel constructor each just call super,
 * which keeps the two sides in step.
 */
package com.gartenix.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.openapi.model.Entity;

/**
 * 地区
 */
public class Region extends Entity {
	public Region() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
	}

	protected Region(Parcel in) {
		super(in);
	}

	/**
	 * Android requires this static CREATOR for a Parcelable; newArray only allocates and fills
	 * nothing.
	 */
	public static final Parcelable.Creator<Region> CREATOR = new Parcelable.Creator<Region>() {
		@Override
		public Region createFromParcel(Parcel source) {
			return new Region(source);
		}

		@Override
		public Region[] newArray(int size) {
			return new Region[size];
		}
	};
}
