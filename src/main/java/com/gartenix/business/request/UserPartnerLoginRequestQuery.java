/*
 * Wraps one User object for a third-party login and parcels it after the base request fields.
 */
package com.gartenix.business.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.business.model.User;
import com.gartenix.openapi.model.RequestQuery;

/**
 * 第三方账号登录
 */
public class UserPartnerLoginRequestQuery extends RequestQuery {
	/**
	 * Held by reference; setUser keeps the caller's object rather than a copy.
	 */
	private User user;

	public UserPartnerLoginRequestQuery() {
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeParcelable(this.user, flags);
	}

	protected UserPartnerLoginRequestQuery(Parcel in) {
		super(in);
		// Reads the User with User's class loader so the class recorded by writeParcelable can be
		// found; a null written there is returned as null.
		this.user = in.readParcelable(User.class.getClassLoader());
	}

	public static final Parcelable.Creator<UserPartnerLoginRequestQuery> CREATOR = new Parcelable.Creator<UserPartnerLoginRequestQuery>() {
		@Override
		public UserPartnerLoginRequestQuery createFromParcel(Parcel source) {
			return new UserPartnerLoginRequestQuery(source);
		}

		@Override
		public UserPartnerLoginRequestQuery[] newArray(int size) {
			return new UserPartnerLoginRequestQuery[size];
		}
	};
}
