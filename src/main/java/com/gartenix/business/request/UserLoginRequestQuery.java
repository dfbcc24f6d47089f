/*
 * Carries a password and a code id string, parcelled after the base request fields in that order.
 */
package com.gartenix.business.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.openapi.model.RequestQuery;

/**
 * 登录：账号(name)、密码、图形验证码 id
 */
public class UserLoginRequestQuery extends RequestQuery {
	/**
	 * Stored and parcelled exactly as given, with no hashing or trimming in this class.
	 */
	private String password;
	private String codeId;

	public UserLoginRequestQuery() {
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getCodeId() {
		return codeId;
	}

	public void setCodeId(String codeId) {
		this.codeId = codeId;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// Password is written before codeId, and the constructor reads them in that order; since
		// both are strings, swapping one side would silently exchange their values rather than
		// fail.
		dest.writeString(this.password);
		dest.writeString(this.codeId);
	}

	protected UserLoginRequestQuery(Parcel in) {
		super(in);
		this.password = in.readString();
		this.codeId = in.readString();
	}

	public static final Parcelable.Creator<UserLoginRequestQuery> CREATOR = new Parcelable.Creator<UserLoginRequestQuery>() {
		@Override
		public UserLoginRequestQuery createFromParcel(Parcel source) {
			return new UserLoginRequestQuery(source);
		}

		@Override
		public UserLoginRequestQuery[] newArray(int size) {
			return new UserLoginRequestQuery[size];
		}
	};
}
