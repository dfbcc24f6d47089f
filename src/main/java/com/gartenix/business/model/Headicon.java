/*
 * Carries a single path string beyond the Entity fields and parcels it right after the parent's
 * data.
 */
package com.gartenix.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.openapi.model.Entity;

/**
 * 用户头像
 */
public class Headicon extends Entity {
	/**
	 * Only the Parcel constructor assigns path in this class; there is no setter, so a
	 * default-constructed Headicon returns null from getPath.
	 */
	private String path;

	public Headicon() {
	}

	public String getPath() {
		return path;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(this.path);
	}

	/**
	 * Reads path after super, the same order writeToParcel used.
	 */
	protected Headicon(Parcel in) {
		super(in);
		this.path = in.readString();
	}

	public static final Parcelable.Creator<Headicon> CREATOR = new Parcelable.Creator<Headicon>() {
		@Override
		public Headicon createFromParcel(Parcel source) {
			return new Headicon(source);
		}

		@Override
		public Headicon[] newArray(int size) {
			return new Headicon[size];
		}
	};
}
