/*
 * Adds one color string to the Entity base and passes it through an Android Parcel right after the
 * base state; the color text is stored exactly as given.
 */
package com.gartenix.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.openapi.model.Entity;

/**
 * 商品促销标签(券、赠、满减等)
 */
public class Coupon extends Entity {
	private String color;

	public Coupon() {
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

	protected Coupon(Parcel in) {
		super(in);
		this.color = in.readString();
	}

	/**
	 * readParcelable in other models, such as CartDetail's four promotion tags, finds this field
	 * by name to rebuild each Coupon.
	 */
	public static final Parcelable.Creator<Coupon> CREATOR = new Parcelable.Creator<Coupon>() {
		@Override
		public Coupon createFromParcel(Parcel source) {
			return new Coupon(source);
		}

		@Override
		public Coupon[] newArray(int size) {
			return new Coupon[size];
		}
	};
}
