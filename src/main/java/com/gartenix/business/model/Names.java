/*
 * Holds a single surname string on top of the shared Entity fields and moves it through Android
 * Parcels. writeToParcel writes the Entity part and then the surname, and the protected Parcel
 * constructor, reached through CREATOR, reads them back in that same order.
 */
package com.gartenix.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.openapi.model.Entity;

public class Names extends Entity {

	public String getSurnames() {
		return surnames;
	}
	public void setSurnames(String surnames) {
		this.surnames = surnames;
	}

	
	private String surnames;//姓
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(this.surnames);
		
	}

	public Names() {
	}

	protected Names(Parcel in) {
		super(in);
		this.surnames = in.readString();
		
	}

	public static final Parcelable.Creator<Names> CREATOR = new Parcelable.Creator<Names>() {
		@Override
		public Names createFromParcel(Parcel source) {
			return new Names(source);
		}

		@Override
		public Names[] newArray(int size) {
			return new Names[size];
		}
	};
}
