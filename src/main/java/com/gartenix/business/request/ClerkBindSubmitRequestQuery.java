/*
 * Adds one code string to RequestQuery and moves it across a Parcel right after the parent's data;
 * CREATOR restores it on the other side.
 */
package com.gartenix.business.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.openapi.model.RequestQuery;

/**
 * 专属导购号校验/绑定
 */
public class ClerkBindSubmitRequestQuery extends RequestQuery {
	/**
	 * Only setCode and the Parcel constructor assign this field; a null code round-trips as null.
	 */
	private String code;

	public ClerkBindSubmitRequestQuery() {
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(this.code);
	}

	/**
	 * Reading super before code matches writeToParcel's order and keeps the Parcel aligned.
	 */
	protected ClerkBindSubmitRequestQuery(Parcel in) {
		super(in);
		this.code = in.readString();
	}

	public static final Parcelable.Creator<ClerkBindSubmitRequestQuery> CREATOR = new Parcelable.Creator<ClerkBindSubmitRequestQuery>() {
		@Override
		public ClerkBindSubmitRequestQuery createFromParcel(Parcel source) {
			return new ClerkBindSubmitRequestQuery(source);
		}

		@Override
		public ClerkBindSubmitRequestQuery[] newArray(int size) {
			return new ClerkBindSubmitRequestQuery[size];
		}
	};
}
