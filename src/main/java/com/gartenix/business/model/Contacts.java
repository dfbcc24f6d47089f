/*
 * Holds an order contact's address, area and mobile strings and writes them to an Android Parcel
 * in that order after the Entity base state; the protected constructor reads them back in the same
 * order.
 */
package com.gartenix.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.openapi.model.Entity;

/**
 * 订单联系人
 */
public class Contacts extends Entity {
	private String address;
	private String area;
	private String mobile;

	public Contacts() {
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getArea() {
		return area;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(this.address);
		// area is carried through the Parcel like the other strings; a null string is written as a
		// null marker and read back as null.
		dest.writeString(this.area);
		dest.writeString(this.mobile);
	}

	protected Contacts(Parcel in) {
		super(in);
		this.address = in.readString();
		this.area = in.readString();
		this.mobile = in.readString();
	}

	public static final Parcelable.Creator<Contacts> CREATOR = new Parcelable.Creator<Contacts>() {
		@Override
		public Contacts createFromParcel(Parcel source) {
			return new Contacts(source);
		}

		@Override
		public Contacts[] newArray(int size) {
			return new Contacts[size];
		}
	};
}
