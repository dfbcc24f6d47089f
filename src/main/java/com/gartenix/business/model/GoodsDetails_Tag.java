/*
 * Holds one image path on top of the fields Entity already carries, and moves it across Android
 * Parcels: writeToParcel appends the path after the parent's data, and the Parcel constructor
 * reads it back in the same order.
 */
package com.gartenix.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.openapi.model.Entity;

/**
 * 商品/品牌标签
 */
public class GoodsDetails_Tag extends Entity {
	private String imagePath;

	public GoodsDetails_Tag() {
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(this.imagePath);
	}

	/**
	 * Calls super first and then reads imagePath, mirroring writeToParcel; a Parcel is read in
	 * sequence, so any change in order misreads every later value.
	 */
	protected GoodsDetails_Tag(Parcel in) {
		super(in);
		this.imagePath = in.readString();
	}

	public static final Parcelable.Creator<GoodsDetails_Tag> CREATOR = new Parcelable.Creator<GoodsDetails_Tag>() {
		@Override
		public GoodsDetails_Tag createFromParcel(Parcel source) {
			return new GoodsDetails_Tag(source);
		}

		@Override
		public GoodsDetails_Tag[] newArray(int size) {
			return new GoodsDetails_Tag[size];
		}
	};
}
