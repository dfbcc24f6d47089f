/*
 * Bundles an email address, an integer type and a Where value for an email-code call, and writes
 * them to a Parcel after the base request fields in the order the Parcel constructor reads them
 * back.
 */
package com.gartenix.business.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.business.model.Where;
import com.gartenix.openapi.model.RequestQuery;

/**
 * 邮箱验证码：发送(ONE)/校验(TWO)
 */
public class EmailCodeRequestQuery extends RequestQuery {
	private String email;
	/**
	 * Stays 0 until setType is called; this class does not check the value.
	 */
	private int type;
	private Where where;

	public EmailCodeRequestQuery() {
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setWhere(Where where) {
		this.where = where;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(this.email);
		dest.writeInt(this.type);
		// writeParcelable records the concrete class along with the data, so a null where is
		// written as such and read back as null.
		dest.writeParcelable(this.where, flags);
	}

	protected EmailCodeRequestQuery(Parcel in) {
		super(in);
		this.email = in.readString();
		this.type = in.readInt();
		this.where = in.readParcelable(Where.class.getClassLoader());
	}

	public static final Parcelable.Creator<EmailCodeRequestQuery> CREATOR = new Parcelable.Creator<EmailCodeRequestQuery>() {
		@Override
		public EmailCodeRequestQuery createFromParcel(Parcel source) {
			return new EmailCodeRequestQuery(source);
		}

		@Override
		public EmailCodeRequestQuery[] newArray(int size) {
			return new EmailCodeRequestQuery[size];
		}
	};
}
