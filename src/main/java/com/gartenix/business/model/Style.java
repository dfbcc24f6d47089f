/*
 * Has no fields of its own; writeToParcel and the Parcel constructor just defer to Entity, and
 * CREATOR exposes both to Android.
 */
package com.gartenix.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.openapi.model.Entity;

/**
 * 样式
 */
public class Style extends Entity {
	public Style() {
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
	 * Stays in step with writeToParcel by reading only the parent's data.
	 */
	protected Style(Parcel in) {
		super(in);
	}

	public static final Parcelable.Creator<Style> CREATOR = new Parcelable.Creator<Style>() {
		@Override
		public Style createFromParcel(Parcel source) {
			return new Style(source);
		}

		@Override
		public Style[] newArray(int size) {
			return new Style[size];
		}
	};
}
