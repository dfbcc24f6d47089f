/*
 * Extends ListRequestQuery rather than RequestQuery and adds no fields, so its Parcel form is
 * exactly what the list base class writes and reads.
 */
package com.gartenix.business.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.openapi.model.ListRequestQuery;

/**
 * 收货地址列表
 */
public class ShippingAddressListRequestQuery extends ListRequestQuery {
	public ShippingAddressListRequestQuery() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Only delegates; a field added here must be written after the super call and read in the
		// constructor at the same position.
		super.writeToParcel(dest, flags);
	}

	protected ShippingAddressListRequestQuery(Parcel in) {
		super(in);
	}

	public static final Parcelable.Creator<ShippingAddressListRequestQuery> CREATOR = new Parcelable.Creator<ShippingAddressListRequestQuery>() {
		@Override
		public ShippingAddressListRequestQuery createFromParcel(Parcel source) {
			return new ShippingAddressListRequestQuery(source);
		}

		@Override
		public ShippingAddressListRequestQuery[] newArray(int size) {
			return new ShippingAddressListRequestQuery[size];
		}
	};
}
