/*
 * Carries the current and new password strings and parcels them after the base request fields,
 * current first.
 */
package com.gartenix.business.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.openapi.model.RequestQuery;

/**
 * 修改密码
 */
public class UserPasswordUpdateRequestQuery extends RequestQuery {
	private String password;
	/**
	 * Has only a setter; once set, the value leaves the object only through writeToParcel.
	 */
	private String passwordNew;

	public UserPasswordUpdateRequestQuery() {
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setPasswordNew(String passwordNew) {
		this.passwordNew = passwordNew;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// Both values are strings, so a mismatch between this write order and the constructor's
		// read order would swap the old and new passwords without any error.
		dest.writeString(this.password);
		dest.writeString(this.passwordNew);
	}

	protected UserPasswordUpdateRequestQuery(Parcel in) {
		super(in);
		this.password = in.readString();
		this.passwordNew = in.readString();
	}

	public static final Parcelable.Creator<UserPasswordUpdateRequestQuery> CREATOR = new Parcelable.Creator<UserPasswordUpdateRequestQuery>() {
		@Override
		public UserPasswordUpdateRequestQuery createFromParcel(Parcel source) {
			return new UserPasswordUpdateRequestQuery(source);
		}

		@Override
		public UserPasswordUpdateRequestQuery[] newArray(int size) {
			return new UserPasswordUpdateRequestQuery[size];
		}
	};
}
