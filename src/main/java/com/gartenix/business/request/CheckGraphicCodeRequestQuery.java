/*
 * Carries two strings, a code and a codeId, on top of RequestQuery, and parcels them after the
 * parent's data in that order. Both are plain strings with setters; nothing here checks their
 * format.
 */
package com.gartenix.business.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.openapi.model.RequestQuery;

/**
 * 校验图形验证码
 */
public class CheckGraphicCodeRequestQuery extends RequestQuery {
	private String code;
	/**
	 * codeId is written second, after code, and must be read second.
	 */
	private String codeId;

	public CheckGraphicCodeRequestQuery() {
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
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
		dest.writeString(this.code);
		dest.writeString(this.codeId);
	}

	/**
	 * Both reads are readString, so swapping them would not fail but would exchange the code and
	 * its id.
	 */
	protected CheckGraphicCodeRequestQuery(Parcel in) {
		super(in);
		this.code = in.readString();
		this.codeId = in.readString();
	}

	public static final Parcelable.Creator<CheckGraphicCodeRequestQuery> CREATOR = new Parcelable.Creator<CheckGraphicCodeRequestQuery>() {
		@Override
		public CheckGraphicCodeRequestQuery createFromParcel(Parcel source) {
			return new CheckGraphicCodeRequestQuery(source);
		}

		@Override
		public CheckGraphicCodeRequestQuery[] newArray(int size) {
			return new CheckGraphicCodeRequestQuery[size];
		}
	};
}
