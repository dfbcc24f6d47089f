/*
 * Paged list of shipping addresses as Address records, with the overall count inherited from
 * ListResponseQuery. Parceling writes the ResponseQuery data, then total, then the addresses, and
 * reading follows the same order.
 */
package com.gartenix.business.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.business.model.Address;
import com.gartenix.openapi.model.ListResponseQuery;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址列表
 */
public class ShippingAddressListResponseQuery extends ListResponseQuery {
	/**
	 * No setter; within the class only the Parcel constructor fills it, so a default-constructed
	 * instance returns null.
	 */
	private List<Address> addresses;

	public ShippingAddressListResponseQuery() {
	}

	public List<Address> getAddresses() {
		return addresses;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeTypedList(this.addresses);
	}

	protected ShippingAddressListResponseQuery(Parcel in) {
		super(in);
		// A list written as null comes back null; an empty list comes back empty.
		this.addresses = in.createTypedArrayList(Address.CREATOR);
	}

	public static final Parcelable.Creator<ShippingAddressListResponseQuery> CREATOR = new Parcelable.Creator<ShippingAddressListResponseQuery>() {
		@Override
		public ShippingAddressListResponseQuery createFromParcel(Parcel source) {
			return new ShippingAddressListResponseQuery(source);
		}

		@Override
		public ShippingAddressListResponseQuery[] newArray(int size) {
			return new ShippingAddressListResponseQuery[size];
		}
	};
}
