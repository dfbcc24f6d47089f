/*
 * Describes a delivery address (email, mobile, street, zip code, region id, a selected flag, a
 * list of Region entries and a Telephone) and serializes it to and from an Android Parcel. Nested
 * objects go through their own Parcelable code: the Region list through Region.CREATOR and the
 * Telephone through writeParcelable and readParcelable. Both directions follow one field order
 * after the Entity base state.
 */
package com.gartenix.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.openapi.model.Entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址
 */
public class Address extends Entity {
	private String email;
	private String mobile;
	private String street;
	private String zipCode;
	private long regionId;
	/**
	 * An int rather than a boolean; no range is checked, so any int value survives the Parcel
	 * round trip unchanged.
	 */
	private int selected;
	private List<Region> regionInfo;
	private Telephone telephone;

	public Address() {
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getStreet() {
		return street;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public String getZipCode() {
		return zipCode;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

	public long getRegionId() {
		return regionId;
	}

	public void setRegionId(long regionId) {
		this.regionId = regionId;
	}

	public int getSelected() {
		return selected;
	}

	public void setSelected(int selected) {
		this.selected = selected;
	}

	public List<Region> getRegionInfo() {
		return regionInfo;
	}

	public Telephone getTelephone() {
		return telephone;
	}

	public void setTelephone(Telephone telephone) {
		this.telephone = telephone;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(this.email);
		dest.writeString(this.mobile);
		dest.writeString(this.street);
		dest.writeString(this.zipCode);
		dest.writeLong(this.regionId);
		dest.writeInt(this.selected);
		// writeTypedList writes the length, or -1 for null, then each Region without its class
		// name, which is why the reader must name Region.CREATOR.
		dest.writeTypedList(this.regionInfo);
		// writeParcelable records the object's class name before its contents, and null is stored
		// as a null name, so a missing telephone is read back as null.
		dest.writeParcelable(this.telephone, flags);
	}

	protected Address(Parcel in) {
		super(in);
		this.email = in.readString();
		this.mobile = in.readString();
		this.street = in.readString();
		this.zipCode = in.readString();
		this.regionId = in.readLong();
		this.selected = in.readInt();
		this.regionInfo = in.createTypedArrayList(Region.CREATOR);
		// The Telephone class loader is what lets readParcelable resolve the class name written by
		// writeParcelable.
		this.telephone = in.readParcelable(Telephone.class.getClassLoader());
	}

	public static final Parcelable.Creator<Address> CREATOR = new Parcelable.Creator<Address>() {
		@Override
		public Address createFromParcel(Parcel source) {
			return new Address(source);
		}

		@Override
		public Address[] newArray(int size) {
			return new Address[size];
		}
	};
}
