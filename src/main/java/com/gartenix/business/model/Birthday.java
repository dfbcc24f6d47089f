/*
 * Stores a birthday as three strings for year, month and day and passes them through an Android
 * Parcel in that order after the Entity base state.
 */
package com.gartenix.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.openapi.model.Entity;

/**
 * 生日：年、月、日
 */
public class Birthday extends Entity {
	/**
	 * Kept as strings, so no numeric range or calendar check applies; a month given as "02" or as
	 * "2" round-trips exactly as written.
	 */
	private String year;
	private String month;
	private String day;

	public Birthday() {
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public String getDay() {
		return day;
	}

	public void setDay(String day) {
		this.day = day;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(this.year);
		dest.writeString(this.month);
		dest.writeString(this.day);
	}

	protected Birthday(Parcel in) {
		super(in);
		this.year = in.readString();
		this.month = in.readString();
		this.day = in.readString();
	}

	/**
	 * Rebuilding a Birthday from a Parcel goes through this field, found by its name CREATOR.
	 */
	public static final Parcelable.Creator<Birthday> CREATOR = new Parcelable.Creator<Birthday>() {
		@Override
		public Birthday createFromParcel(Parcel source) {
			return new Birthday(source);
		}

		@Override
		public Birthday[] newArray(int size) {
			return new Birthday[size];
		}
	};
}
