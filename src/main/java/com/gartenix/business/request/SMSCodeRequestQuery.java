/*
 * Bundles a mobile number, an integer type, a code id string and a Where value for an SMS-code
 * call, and parcels them after the base request fields. The constructor reads the four values back
 * in the same order they are written, so the two methods must change together.
 */
package com.gartenix.business.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.business.model.Where;
import com.gartenix.openapi.model.RequestQuery;

/**
 * 短信验证码：发送(ONE)/校验(TWO)
 */
public class SMSCodeRequestQuery extends RequestQuery {
	private String mobile;
	private int type;
	private String codeId;
	private Where where;

	public SMSCodeRequestQuery() {
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getCodeId() {
		return codeId;
	}

	public void setCodeId(String codeId) {
		this.codeId = codeId;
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
		dest.writeString(this.mobile);
		dest.writeInt(this.type);
		dest.writeString(this.codeId);
		// Where goes last and through writeParcelable, which also writes its class name;
		// readParcelable uses Where's class loader to rebuild it, or returns null if null was
		// written.
		dest.writeParcelable(this.where, flags);
	}

	protected SMSCodeRequestQuery(Parcel in) {
		super(in);
		this.mobile = in.readString();
		this.type = in.readInt();
		this.codeId = in.readString();
		this.where = in.readParcelable(Where.class.getClassLoader());
	}

	public static final Parcelable.Creator<SMSCodeRequestQuery> CREATOR = new Parcelable.Creator<SMSCodeRequestQuery>() {
		@Override
		public SMSCodeRequestQuery createFromParcel(Parcel source) {
			return new SMSCodeRequestQuery(source);
		}

		@Override
		public SMSCodeRequestQuery[] newArray(int size) {
			return new SMSCodeRequestQuery[size];
		}
	};
}
