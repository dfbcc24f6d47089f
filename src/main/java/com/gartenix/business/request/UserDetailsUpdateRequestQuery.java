/*
 * Wraps one User object for a profile update and parcels it after the base request fields.
 */
package com.gartenix.business.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.business.model.User;
import com.gartenix.openapi.model.RequestQuery;

/**
 * 修改个人资料
 */
public class UserDetailsUpdateRequestQuery extends RequestQuery {
	/**
	 * Stored by reference, so changes made to the passed User after setUser also show up in this
	 * request.
	 */
	private User user;

	public UserDetailsUpdateRequestQuery() {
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
		// writeParcelable writes the User's class name before its data; the constructor's
		// readParcelable uses User's class loader to rebuild it, and a null user comes back as
		// null.
		dest.writeParcelable(this.user, flags);
	}

	protected UserDetailsUpdateRequestQuery(Parcel in) {
		super(in);
		this.user = in.readParcelable(User.class.getClassLoader());
	}

	public static final Parcelable.Creator<UserDetailsUpdateRequestQuery> CREATOR = new Parcelable.Creator<UserDetailsUpdateRequestQuery>() {
		@Override
		public UserDetailsUpdateRequestQuery createFromParcel(Parcel source) {
			return new UserDetailsUpdateRequestQuery(source);
		}

		@Override
		public UserDetailsUpdateRequestQuery[] newArray(int size) {
			return new UserDetailsUpdateRequestQuery[size];
		}
	};
}
