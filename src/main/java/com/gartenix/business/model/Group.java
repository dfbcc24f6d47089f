/*
 * Adds no fields of its own, so parceling passes straight through to Entity; the CREATOR lets
 * Android rebuild a Group from a Parcel or allocate typed arrays of it.
 */
package com.gartenix.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.openapi.model.Entity;

/**
 * 活动商品分组
 */
public class Group extends Entity {
	public Group() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
	}

	/**
	 * Reads only what Entity wrote, which keeps it in step with writeToParcel, since that also
	 * adds nothing after super.
	 */
	protected Group(Parcel in) {
		super(in);
	}

	public static final Parcelable.Creator<Group> CREATOR = new Parcelable.Creator<Group>() {
		@Override
		public Group createFromParcel(Parcel source) {
			return new Group(source);
		}

		@Override
		public Group[] newArray(int size) {
			return new Group[size];
		}
	};
}
