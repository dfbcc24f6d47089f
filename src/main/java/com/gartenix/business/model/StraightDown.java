/*
 * Stores a color string on top of Entity and carries it across a Parcel directly after the
 * parent's fields.
 */
package com.gartenix.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.openapi.model.Entity;

/**
 * 直降标签
 */
public class StraightDown extends Entity {
	/**
	 * Kept as a raw string; nothing in this class parses or checks the color value.
	 */
	private String color;

	public StraightDown() {
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(this.color);
	}

	/**
	 * Reads color after super, the order writeToParcel used.
	 */
	protected StraightDown(Parcel in) {
		super(in);
		this.color = in.readString();
	}

	public static final Parcelable.Creator<StraightDown> CREATOR = new Parcelable.Creator<StraightDown>() {
		@Override
		public StraightDown createFromParcel(Parcel source) {
			return new StraightDown(source);
		}

		@Override
		public StraightDown[] newArray(int size) {
			return new StraightDown[size];
		}
	};
}
