/*
 * Describes a picture by its path plus an integer width and height, parceled after the Entity
 * fields in the order path, width, height. HomePageIcon and Notice embed it with writeParcelable
 * and read it back through this class's CREATOR.
 */
package com.gartenix.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.openapi.model.Entity;

/**
 * 图片
 */
public class Image extends Entity {
	private String imagePath;
	/**
	 * width and height stay 0 when never set, which is what an Image built with the no-arg
	 * constructor reports.
	 */
	private int width;
	private int height;

	public Image() {
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(this.imagePath);
		dest.writeInt(this.width);
		dest.writeInt(this.height);
	}

	/**
	 * The two readInt calls must follow readString in this order; swapping width and height here
	 * would silently swap the dimensions.
	 */
	protected Image(Parcel in) {
		super(in);
		this.imagePath = in.readString();
		this.width = in.readInt();
		this.height = in.readInt();
	}

	public static final Parcelable.Creator<Image> CREATOR = new Parcelable.Creator<Image>() {
		@Override
		public Image createFromParcel(Parcel source) {
			return new Image(source);
		}

		@Override
		public Image[] newArray(int size) {
			return new Image[size];
		}
	};
}
