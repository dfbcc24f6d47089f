/*
 * Pairs a code string with an int status on top of Entity and round-trips both through a Parcel,
 * writing code and then status after the parent's data.
 */
package com.gartenix.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.openapi.model.Entity;

/**
 * 列表/验证码请求的条件
 */
public class Where extends Entity {
	private String code;
	/**
	 * Stays 0 until setStatus or unparceling assigns it.
	 */
	private int status;

	public Where() {
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(this.code);
		dest.writeInt(this.status);
	}

	/**
	 * Reads code before status, matching writeToParcel; reversing them would misread both values.
	 */
	protected Where(Parcel in) {
		super(in);
		this.code = in.readString();
		this.status = in.readInt();
	}

	public static final Parcelable.Creator<Where> CREATOR = new Parcelable.Creator<Where>() {
		@Override
		public Where createFromParcel(Parcel source) {
			return new Where(source);
		}

		@Override
		public Where[] newArray(int size) {
			return new Where[size];
		}
	};
}
