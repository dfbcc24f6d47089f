/*
 * Adds no fields of its own to Entity; its Parcel code only forwards to the base class, so what it
 * carries is exactly the Entity state.
 */
package com.gartenix.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.openapi.model.Entity;

/**
 * 分类(只用到 id 与 name)
 */
public class Category extends Entity {
	public Category() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
	}

	protected Category(Parcel in) {
		super(in);
	}

	/**
	 * Needed even with no extra fields, since rebuilding a Category from a Parcel goes through the
	 * CREATOR of the Category class itself.
	 */
	public static final Parcelable.Creator<Category> CREATOR = new Parcelable.Creator<Category>() {
		@Override
		public Category createFromParcel(Parcel source) {
			return new Category(source);
		}

		@Override
		public Category[] newArray(int size) {
			return new Category[size];
		}
	};
}
