/*
 * Adds no state to Entity; parceling delegates to the parent in both directions, and CREATOR lets
 * Android recreate Tag objects.
 */
package com.gartenix.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.openapi.model.Entity;

/**
 * 标签
 */
public class Tag extends Entity {
	public Tag() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
	}

	protected Tag(Parcel in) {
		super(in);
	}

	/**
	 * newArray only allocates an array of the requested size, filled with nulls.
	 */
	public static final Parcelable.Creator<Tag> CREATOR = new Parcelable.Creator<Tag>() {
		@Override
		public Tag createFromParcel(Parcel source) {
			return new Tag(source);
		}

		@Override
		public Tag[] newArray(int size) {
			return new Tag[size];
		}
	};
}
