/*
 * Response to a clerk bind submission whose single value string holds the clerk name, per the
 * class comment, parceled after its ResponseQuery fields.
 */
package com.gartenix.business.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.openapi.model.ResponseQuery;

/**
 * 专属导购：value 为导购名
 */
public class ClerkBindSubmitResponseQuery extends ResponseQuery {
	private String value;

	public ClerkBindSubmitResponseQuery() {
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// Must mirror the read in the Parcel constructor: superclass data first, then value;
		// appending a field means adding it last on both sides.
		dest.writeString(this.value);
	}

	protected ClerkBindSubmitResponseQuery(Parcel in) {
		super(in);
		this.value = in.readString();
	}

	public static final Parcelable.Creator<ClerkBindSubmitResponseQuery> CREATOR = new Parcelable.Creator<ClerkBindSubmitResponseQuery>() {
		@Override
		public ClerkBindSubmitResponseQuery createFromParcel(Parcel source) {
			return new ClerkBindSubmitResponseQuery(source);
		}

		@Override
		public ClerkBindSubmitResponseQuery[] newArray(int size) {
			return new ClerkBindSubmitResponseQuery[size];
		}
	};
}
