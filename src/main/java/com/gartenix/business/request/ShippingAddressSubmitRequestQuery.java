/*
 * Wraps a single Address object for an add-or-edit address call and parcels it after the base
 * request fields.
 */
package com.gartenix.business.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.business.model.Address;
import com.gartenix.openapi.model.RequestQuery;

/**
 * 新增/修改收货地址
 */
public class ShippingAddressSubmitRequestQuery extends RequestQuery {
	/**
	 * Held by reference; setAddress stores the object passed in as is.
	 */
	private Address address;

	public ShippingAddressSubmitRequestQuery() {
	}

	public Address getAddress() {
		return address;
	}

	public void setAddress(Address address) {
		this.address = address;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// writeParcelable records the Address class along with its data and passes flags through;
		// readParcelable below needs Address's class loader to find that class, and a null address
		// round-trips as null.
		dest.writeParcelable(this.address, flags);
	}

	protected ShippingAddressSubmitRequestQuery(Parcel in) {
		super(in);
		this.address = in.readParcelable(Address.class.getClassLoader());
	}

	public static final Parcelable.Creator<ShippingAddressSubmitRequestQuery> CREATOR = new Parcelable.Creator<ShippingAddressSubmitRequestQuery>() {
		@Override
		public ShippingAddressSubmitRequestQuery createFromParcel(Parcel source) {
			return new ShippingAddressSubmitRequestQuery(source);
		}

		@Override
		public ShippingAddressSubmitRequestQuery[] newArray(int size) {
			return new ShippingAddressSubmitRequestQuery[size];
		}
	};
}
