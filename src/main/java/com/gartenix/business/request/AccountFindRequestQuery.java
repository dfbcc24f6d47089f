/*
 * Extends RequestQuery with a mobile number string, written to the Parcel after RequestQuery's own
 * data and read back in the same order.
 */
package com.gartenix.business.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.openapi.model.RequestQuery;

/**
 * 找回密码：按手机号/邮箱查找账号
 */
public class AccountFindRequestQuery extends RequestQuery {
	/**
	 * Stored as a string, so nothing here parses or checks the number; a null value round-trips as
	 * null.
	 */
	private String mobile;

	public AccountFindRequestQuery() {
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(this.mobile);
	}

	/**
	 * super must read RequestQuery's fields first, since they come before mobile in the Parcel.
	 */
	protected AccountFindRequestQuery(Parcel in) {
		super(in);
		this.mobile = in.readString();
	}

	public static final Parcelable.Creator<AccountFindRequestQuery> CREATOR = new Parcelable.Creator<AccountFindRequestQuery>() {
		@Override
		public AccountFindRequestQuery createFromParcel(Parcel source) {
			return new AccountFindRequestQuery(source);
		}

		@Override
		public AccountFindRequestQuery[] newArray(int size) {
			return new AccountFindRequestQuery[size];
		}
	};
}
