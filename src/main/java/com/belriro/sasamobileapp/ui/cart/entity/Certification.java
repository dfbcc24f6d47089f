/*
 * Parcelable entity that adds an ID card number to the inherited Entity fields, such as name.
 */
package com.belriro.sasamobileapp.ui.cart.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.openapi.model.Entity;

/**
 * 实名认证信息：姓名(name)与身份证号，保存在本地数据库
 */
public class Certification extends Entity {
	private String idCardNumber;

	public Certification() {
	}

	public String getIdCardNumber() {
		return idCardNumber;
	}

	public void setIdCardNumber(String idCardNumber) {
		this.idCardNumber = idCardNumber;
	}

	@Override
	public int describeContents() {
		// No file descriptors are written into the parcel, so the content flags are 0.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Base fields first, then idCardNumber; the Parcel constructor reads in this same order.
		super.writeToParcel(dest, flags);
		dest.writeString(this.idCardNumber);
	}

	protected Certification(Parcel in) {
		super(in);
		this.idCardNumber = in.readString();
	}

	/**
	 * Static creator that the platform uses to rebuild single instances and arrays from a Parcel.
	 */
	public static final Parcelable.Creator<Certification> CREATOR = new Parcelable.Creator<Certification>() {
		@Override
		public Certification createFromParcel(Parcel source) {
			return new Certification(source);
		}

		@Override
		public Certification[] newArray(int size) {
			return new Certification[size];
		}
	};
}
