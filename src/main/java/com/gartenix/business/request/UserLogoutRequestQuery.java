/*
 * Holds nothing beyond the base request; its parcel methods only delegate, so it serves as a typed
 * request with its own CREATOR.
 */
package com.gartenix.business.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.openapi.model.RequestQuery;

/**
 * 退出登录
 */
public class UserLogoutRequestQuery extends RequestQuery {
	public UserLogoutRequestQuery() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Nothing is written after the base fields, so the constructor reads nothing more either.
		super.writeToParcel(dest, flags);
	}

	protected UserLogoutRequestQuery(Parcel in) {
		super(in);
	}

	public static final Parcelable.Creator<UserLogoutRequestQuery> CREATOR = new Parcelable.Creator<UserLogoutRequestQuery>() {
		@Override
		public UserLogoutRequestQuery createFromParcel(Parcel source) {
			return new UserLogoutRequestQuery(source);
		}

		@Override
		public UserLogoutRequestQuery[] newArray(int size) {
			return new UserLogoutRequestQuery[size];
		}
	};
}
