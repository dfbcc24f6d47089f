/*
 * Bundles a User object with an SMS key and a code string for binding a third-party account to a
 * phone, and parcels the three after the base request fields.
 */
package com.gartenix.business.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.business.model.User;
import com.gartenix.openapi.model.RequestQuery;

/**
 * 第三方账号绑定手机
 */
public class UserPartnerBindRequestQuery extends RequestQuery {
	private User user;
	private String smsKey;
	private String code;

	public UserPartnerBindRequestQuery() {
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
		// The order is User, smsKey, code, and the constructor must read them the same way; User
		// goes through writeParcelable, which stores its class name so readParcelable can rebuild
		// it.
		dest.writeParcelable(this.user, flags);
		dest.writeString(this.smsKey);
		dest.writeString(this.code);
	}

	protected UserPartnerBindRequestQuery(Parcel in) {
		super(in);
		// A null user is written as null and comes back as null here.
		this.user = in.readParcelable(User.class.getClassLoader());
		this.smsKey = in.readString();
		this.code = in.readString();
	}

	public static final Parcelable.Creator<UserPartnerBindRequestQuery> CREATOR = new Parcelable.Creator<UserPartnerBindRequestQuery>() {
		@Override
		public UserPartnerBindRequestQuery createFromParcel(Parcel source) {
			return new UserPartnerBindRequestQuery(source);
		}

		@Override
		public UserPartnerBindRequestQuery[] newArray(int size) {
			return new UserPartnerBindRequestQuery[size];
		}
	};
}
