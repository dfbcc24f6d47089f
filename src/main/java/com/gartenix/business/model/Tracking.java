/*
 * Has no fields beyond Entity, so writeToParcel and the Parcel constructor only call super, and
 * its parcel layout is the parent's.
 */
package com.gartenix.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.openapi.model.Entity;

/**
 * 售后跟踪
 */
public class Tracking extends Entity {
	public Tracking() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
	}

	protected Tracking(Parcel in) {
		super(in);
	}

	/**
	 * Android finds this static CREATOR by name when unparceling a Tracking.
	 */
	public static final Parcelable.Creator<Tracking> CREATOR = new Parcelable.Creator<Tracking>() {
		@Override
		public Tracking createFromParcel(Parcel source) {
			return new Tracking(source);
		}

		@Override
		public Tracking[] newArray(int size) {
			return new Tracking[size];
		}
	};
}
