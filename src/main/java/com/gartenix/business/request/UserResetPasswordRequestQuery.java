/*
 * Carries a mobile number, a new password and an SMS key for a password reset, all strings
 * parcelled after the base request fields in that order.
 */
package com.gartenix.business.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.openapi.model.RequestQuery;

/**
 * 重置密码
 */
public class UserResetPasswordRequestQuery extends RequestQuery {
	private String mobile;
	private String password;
	/**
	 * May be null; writeString and readString carry a null through unchanged.
	 */
	private String smsKey;

	public UserResetPasswordRequestQuery() {
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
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
		// The three strings have no labels in the Parcel, so the constructor relies on reading
		// mobile, password and smsKey in exactly this order; swapping two would exchange their
		// values without error.
		dest.writeString(this.mobile);
		dest.writeString(this.password);
		dest.writeString(this.smsKey);
	}

	protected UserResetPasswordRequestQuery(Parcel in) {
		super(in);
		this.mobile = in.readString();
		this.password = in.readString();
		this.smsKey = in.readString();
	}

	public static final Parcelable.Creator<UserResetPasswordRequestQuery> CREATOR = new Parcelable.Creator<UserResetPasswordRequestQuery>() {
		@Override
		public UserResetPasswordRequestQuery createFromParcel(Parcel source) {
			return new UserResetPasswordRequestQuery(source);
		}

		@Override
		public UserResetPasswordRequestQuery[] newArray(int size) {
			return new UserResetPasswordRequestQuery[size];
		}
	};
}
