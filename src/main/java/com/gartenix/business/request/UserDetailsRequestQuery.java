/*
 * Carries no fields beyond the base request; both parcel methods simply delegate, giving this
 * request its own type and CREATOR.
 */
package com.gartenix.business.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.openapi.model.RequestQuery;

/**
 * 用户详情
 */
public class UserDetailsRequestQuery extends RequestQuery {
	public UserDetailsRequestQuery() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
	}

	protected UserDetailsRequestQuery(Parcel in) {
		super(in);
	}

	/**
	 * Must stay public, static and named CREATOR, since Android finds it by reflection when
	 * unparceling.
	 */
	public static final Parcelable.Creator<UserDetailsRequestQuery> CREATOR = new Parcelable.Creator<UserDetailsRequestQuery>() {
		@Override
		public UserDetailsRequestQuery createFromParcel(Parcel source) {
			return new UserDetailsRequestQuery(source);
		}

		@Override
		public UserDetailsRequestQuery[] newArray(int size) {
			return new UserDetailsRequestQuery[size];
		}
	};
}
