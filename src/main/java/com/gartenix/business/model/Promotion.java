/*
 * Adds nothing to Entity; parceling and unparceling both defer to the parent, and CREATOR is what
 * Android looks up to recreate a Promotion from a Parcel.
 */
package com.gartenix.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.openapi.model.Entity;

/**
 * 促销信息
 */
public class Promotion extends Entity {
	public Promotion() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
	}

	/**
	 * Reading only the parent's fields keeps it symmetric with writeToParcel.
	 */
	protected Promotion(Parcel in) {
		super(in);
	}

	public static final Parcelable.Creator<Promotion> CREATOR = new Parcelable.Creator<Promotion>() {
		@Override
		public Promotion createFromParcel(Parcel source) {
			return new Promotion(source);
		}

		@Override
		public Promotion[] newArray(int size) {
			return new Promotion[size];
		}
	};
}
