/*
 * Carries one URL string on top of the base request fields, parcels it after those fields and
 * reads it back in the same order in the Parcel constructor.
 */
package com.gartenix.business.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.openapi.model.RequestQuery;

/**
 * 取得免登录跳转地址
 */
public class GetJumpAddressRequestQuery extends RequestQuery {
	private String url;

	public GetJumpAddressRequestQuery() {
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// Written after super.writeToParcel because the constructor reads the base fields before
		// the url; swapping either side would misalign every later read.
		dest.writeString(this.url);
	}

	protected GetJumpAddressRequestQuery(Parcel in) {
		super(in);
		this.url = in.readString();
	}

	public static final Parcelable.Creator<GetJumpAddressRequestQuery> CREATOR = new Parcelable.Creator<GetJumpAddressRequestQuery>() {
		@Override
		public GetJumpAddressRequestQuery createFromParcel(Parcel source) {
			return new GetJumpAddressRequestQuery(source);
		}

		@Override
		public GetJumpAddressRequestQuery[] newArray(int size) {
			return new GetJumpAddressRequestQuery[size];
		}
	};
}
