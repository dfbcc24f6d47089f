/*
 * Wraps one reply text on top of Entity and passes it through an Android Parcel after the base
 * state.
 */
package com.gartenix.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.openapi.model.Entity;

/**
 * 客服回复
 */
public class CusComment extends Entity {
	private String comment;

	public CusComment() {
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(this.comment);
	}

	protected CusComment(Parcel in) {
		super(in);
		this.comment = in.readString();
	}

	/**
	 * GoodsComment rebuilds its list of replies with this CREATOR through createTypedArrayList, so
	 * the field must stay public and static.
	 */
	public static final Parcelable.Creator<CusComment> CREATOR = new Parcelable.Creator<CusComment>() {
		@Override
		public CusComment createFromParcel(Parcel source) {
			return new CusComment(source);
		}

		@Override
		public CusComment[] newArray(int size) {
			return new CusComment[size];
		}
	};
}
