/*
 * Holds an invoice title and an int isTax flag and parcels them after the base Entity data: title
 * as a string, then isTax as an int, read back by the Parcel constructor in that order. CREATOR
 * builds instances from a Parcel or allocates arrays of null slots.
 */
package com.gartenix.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.openapi.model.Entity;

public class Invoice extends Entity {

	/**
	 * 发票详情
	 */

	private String title;
	/**
	 * Kept as an int, so any value set is carried through the Parcel as is.
	 */
	private int isTax;

	public String getTitle()
	{
		return title;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public int getIsTax()
	{
		return isTax;
	}

	public void setIsTax(int isTax)
	{
		this.isTax = isTax;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest , int flags)
	{
		super.writeToParcel(dest , flags);
		dest.writeString(this.title);
		dest.writeInt(this.isTax);
	}

	public Invoice()
	{
	}

	protected Invoice(Parcel in)
	{
		super(in);
		this.title = in.readString();
		this.isTax = in.readInt();
	}

	public static final Parcelable.Creator<Invoice> CREATOR = new Parcelable.Creator<Invoice>()
	{
		@Override
		public Invoice createFromParcel(Parcel source)
		{
			return new Invoice(source);
		}

		@Override
		public Invoice[] newArray(int size)
		{
			return new Invoice[size];
		}
	};
}
