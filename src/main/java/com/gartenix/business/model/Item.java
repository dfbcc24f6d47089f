/*
 * Keeps an account type string and an int status on top of Entity, writing them to a Parcel after
 * the parent's data and reading them back in the same order.
 */
package com.gartenix.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.openapi.model.Entity;

/**
 * 选项(标签、找回的账号)
 */
public class Item extends Entity {
	/**
	 * Has a getter but no setter, so in this class only the Parcel constructor fills it.
	 */
	private String accountType;
	/**
	 * Stays 0 until setStatus or unparceling sets it.
	 */
	private int status;

	public Item() {
	}

	public String getAccountType() {
		return accountType;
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
		dest.writeString(this.accountType);
		dest.writeInt(this.status);
	}

	protected Item(Parcel in) {
		super(in);
		this.accountType = in.readString();
		this.status = in.readInt();
	}

	public static final Parcelable.Creator<Item> CREATOR = new Parcelable.Creator<Item>() {
		@Override
		public Item createFromParcel(Parcel source) {
			return new Item(source);
		}

		@Override
		public Item[] newArray(int size) {
			return new Item[size];
		}
	};
}
