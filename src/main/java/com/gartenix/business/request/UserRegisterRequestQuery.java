/*
 * Wraps a User object and an SMS key for registration and parcels them after the base request
 * fields, User first.
 */
package com.gartenix.business.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.business.model.User;
import com.gartenix.openapi.model.RequestQuery;

/**
 * 注册
 */
public class UserRegisterRequestQuery extends RequestQuery {
	private User user;
	/**
	 * Kept and parcelled as given; a null value reads back as null.
	 */
	private String smsKey;

	public UserRegisterRequestQuery() {
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public String getSmsKey() {
		return smsKey;
	}

	public void setSmsKey(String smsKey) {
		this.smsKey = smsKey;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// writeParcelable stores the User's class name before its fields, so readParcelable can
		// rebuild it with User's class loader; the smsKey string then follows at the same position
		// on both sides.
		dest.writeParcelable(this.user, flags);
		dest.writeString(this.smsKey);
	}

	protected UserRegisterRequestQuery(Parcel in) {
		super(in);
		this.user = in.readParcelable(User.class.getClassLoader());
		this.smsKey = in.readString();
	}

	public static final Parcelable.Creator<UserRegisterRequestQuery> CREATOR = new Parcelable.Creator<UserRegisterRequestQuery>() {
		@Override
		public UserRegisterRequestQuery createFromParcel(Parcel source) {
			return new UserRegisterRequestQuery(source);
		}

		@Override
		public UserRegisterRequestQuery[] newArray(int size) {
			return new UserRegisterRequestQuery[size];
		}
	};
}
