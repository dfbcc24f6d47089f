/*
 * Holds a gift's product id, count, price, discount price, image path and an int bonded flag, and
 * passes them through an Android Parcel after the Entity base state. writeToParcel and the
 * protected constructor use the same order, each value with the matching typed call: long, int,
 * double, double, String, int.
 */
package com.gartenix.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.openapi.model.Entity;

/**
 * 赠品
 */
public class Gift extends Entity {
	private long productId;
	/**
	 * An int with no bounds check; 0 until a setter or the Parcel fills it.
	 */
	private int num;
	/**
	 * price and discountPrice are independent doubles; nothing here requires discountPrice to be
	 * at most price.
	 */
	private double price;
	private double discountPrice;
	private String imagePath;
	private int isBonded;

	public Gift() {
	}

	public long getProductId() {
		return productId;
	}

	public void setProductId(long productId) {
		this.productId = productId;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public double getDiscountPrice() {
		return discountPrice;
	}

	public void setDiscountPrice(double discountPrice) {
		this.discountPrice = discountPrice;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public int getIsBonded() {
		return isBonded;
	}

	public void setIsBonded(int isBonded) {
		this.isBonded = isBonded;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeLong(this.productId);
		dest.writeInt(this.num);
		dest.writeDouble(this.price);
		dest.writeDouble(this.discountPrice);
		dest.writeString(this.imagePath);
		dest.writeInt(this.isBonded);
	}

	protected Gift(Parcel in) {
		super(in);
		this.productId = in.readLong();
		this.num = in.readInt();
		this.price = in.readDouble();
		this.discountPrice = in.readDouble();
		this.imagePath = in.readString();
		this.isBonded = in.readInt();
	}

	public static final Parcelable.Creator<Gift> CREATOR = new Parcelable.Creator<Gift>() {
		@Override
		public Gift createFromParcel(Parcel source) {
			return new Gift(source);
		}

		@Override
		public Gift[] newArray(int size) {
			return new Gift[size];
		}
	};
}
