/*
 * Response carrying a single url for a jump without login, stored after the ResponseQuery fields
 * when written to a Parcel.
 */
package com.gartenix.business.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.openapi.model.ResponseQuery;

/**
 * 免登录跳转地址
 */
public class GetJumpAddressResponseQuery extends ResponseQuery {
	private String url;

	public GetJumpAddressResponseQuery() {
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
		dest.writeString(this.url);
	}

	protected GetJumpAddressResponseQuery(Parcel in) {
		super(in);
		// Reads url from the same position writeToParcel wrote it; a new field must be appended on
		// both sides in the same order.
		this.url = in.readString();
	}

	public static final Parcelable.Creator<GetJumpAddressResponseQuery> CREATOR = new Parcelable.Creator<GetJumpAddressResponseQuery>() {
		@Override
		public GetJumpAddressResponseQuery createFromParcel(Parcel source) {
			return new GetJumpAddressResponseQuery(source);
		}

		@Override
		public GetJumpAddressResponseQuery[] newArray(int size) {
			return new GetJumpAddressResponseQuery[size];
		}
	};
}
