/*
 * Result of checking a graphic code: one codeId string on top of the ResponseQuery fields,
 * parceled after them so it can travel in a Parcel.
 */
package com.gartenix.business.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.openapi.model.ResponseQuery;

/**
 * 图形验证码校验结果
 */
public class CheckGraphicCodeResponseQuery extends ResponseQuery {
	private String codeId;

	public CheckGraphicCodeResponseQuery() {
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
		// Written after the superclass fields; the Parcel constructor reads it back from the same
		// position, so both sides must change together.
		dest.writeString(this.codeId);
	}

	protected CheckGraphicCodeResponseQuery(Parcel in) {
		super(in);
		// readString gives null when null was written, so a missing codeId survives the round trip
		// as null.
		this.codeId = in.readString();
	}

	public static final Parcelable.Creator<CheckGraphicCodeResponseQuery> CREATOR = new Parcelable.Creator<CheckGraphicCodeResponseQuery>() {
		@Override
		public CheckGraphicCodeResponseQuery createFromParcel(Parcel source) {
			return new CheckGraphicCodeResponseQuery(source);
		}

		@Override
		public CheckGraphicCodeResponseQuery[] newArray(int size) {
			return new CheckGraphicCodeResponseQuery[size];
		}
	};
}
