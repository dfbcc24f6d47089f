/*
 * Extends Entity with an English name string, parceled after the parent's data and read back in
 * that order by the Parcel constructor.
 */
package com.gartenix.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.openapi.model.Entity;

/**
 * 系列
 */
public class Series extends Entity {
	/**
	 * A null name is preserved, since Parcel string writes and reads carry null through.
	 */
	private String englishName;

	public Series() {
	}

	public String getEnglishName() {
		return englishName;
	}

	public void setEnglishName(String englishName) {
		this.englishName = englishName;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(this.englishName);
	}

	/**
	 * super must run first because the parent's fields come before englishName in the Parcel.
	 */
	protected Series(Parcel in) {
		super(in);
		this.englishName = in.readString();
	}

	public static final Parcelable.Creator<Series> CREATOR = new Parcelable.Creator<Series>() {
		@Override
		public Series createFromParcel(Parcel source) {
			return new Series(source);
		}

		@Override
		public Series[] newArray(int size) {
			return new Series[size];
		}
	};
}
