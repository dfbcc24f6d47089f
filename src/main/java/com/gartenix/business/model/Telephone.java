/*
 * Splits a fixed-line number into area code and number strings and adds a separate order telephone
 * string. All three go to the Parcel after Entity's data in the order area code, number, order
 * telephone, and the Parcel constructor reads them back in that order.
 */
package com.gartenix.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.openapi.model.Entity;

/**
 * 固定电话
 */
public class Telephone extends Entity {
	/**
	 * As a string, an area code keeps any leading zeros, which an int field would drop.
	 */
	private String areaCode;
	private String telephoneNum;
	private String orderTelephone;

	public Telephone() {
	}

	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public String getTelephoneNum() {
		return telephoneNum;
	}

	public void setTelephoneNum(String telephoneNum) {
		this.telephoneNum = telephoneNum;
	}

	public String getOrderTelephone() {
		return orderTelephone;
	}

	public void setOrderTelephone(String orderTelephone) {
		this.orderTelephone = orderTelephone;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(this.areaCode);
		dest.writeString(this.telephoneNum);
		dest.writeString(this.orderTelephone);
	}

	/**
	 * All three reads are readString, so only their order ties each value to its field.
	 */
	protected Telephone(Parcel in) {
		super(in);
		this.areaCode = in.readString();
		this.telephoneNum = in.readString();
		this.orderTelephone = in.readString();
	}

	public static final Parcelable.Creator<Telephone> CREATOR = new Parcelable.Creator<Telephone>() {
		@Override
		public Telephone createFromParcel(Parcel source) {
			return new Telephone(source);
		}

		@Override
		public Telephone[] newArray(int size) {
			return new Telephone[size];
		}
	};
}
