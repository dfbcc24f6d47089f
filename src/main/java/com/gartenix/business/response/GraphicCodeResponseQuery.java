/*
 * Graphic verification code response: base holds the image as a base64 string, per the class
 * comment, and codeId identifies the code; both are parceled after the ResponseQuery fields.
 */
package com.gartenix.business.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.openapi.model.ResponseQuery;

/**
 * 图形验证码：base64 图片与 codeId
 */
public class GraphicCodeResponseQuery extends ResponseQuery {
	/**
	 * Has no setter, so within this class only the Parcel constructor assigns it.
	 */
	private String base;
	private String codeId;

	public GraphicCodeResponseQuery() {
	}

	public String getBase() {
		return base;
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
		// Order is base then codeId; since both are strings, swapping either side alone would
		// silently exchange the two values on reading.
		dest.writeString(this.base);
		dest.writeString(this.codeId);
	}

	protected GraphicCodeResponseQuery(Parcel in) {
		super(in);
		this.base = in.readString();
		this.codeId = in.readString();
	}

	public static final Parcelable.Creator<GraphicCodeResponseQuery> CREATOR = new Parcelable.Creator<GraphicCodeResponseQuery>() {
		@Override
		public GraphicCodeResponseQuery createFromParcel(Parcel source) {
			return new GraphicCodeResponseQuery(source);
		}

		@Override
		public GraphicCodeResponseQuery[] newArray(int size) {
			return new GraphicCodeResponseQuery[size];
		}
	};
}
