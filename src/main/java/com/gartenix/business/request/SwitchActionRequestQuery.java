/*
 * Carries one int switch value after the base request fields and round-trips it through a Parcel.
 */
package com.gartenix.business.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.openapi.model.RequestQuery;

/**
 * 推送开关
 */
public class SwitchActionRequestQuery extends RequestQuery {
	/**
	 * There is no getter; after setOpen the value leaves the object only through writeToParcel. It
	 * stays 0 if setOpen is never called.
	 */
	private int open;

	public SwitchActionRequestQuery() {
	}

	public void setOpen(int open) {
		this.open = open;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeInt(this.open);
	}

	protected SwitchActionRequestQuery(Parcel in) {
		super(in);
		// Read after super(in) to mirror the write order.
		this.open = in.readInt();
	}

	public static final Parcelable.Creator<SwitchActionRequestQuery> CREATOR = new Parcelable.Creator<SwitchActionRequestQuery>() {
		@Override
		public SwitchActionRequestQuery createFromParcel(Parcel source) {
			return new SwitchActionRequestQuery(source);
		}

		@Override
		public SwitchActionRequestQuery[] newArray(int size) {
			return new SwitchActionRequestQuery[size];
		}
	};
}
