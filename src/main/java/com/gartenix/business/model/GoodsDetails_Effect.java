/*
 * Carries no fields of its own: it parcels only what Entity writes and reads, and its CREATOR lets
 * GoodsDetails_Goods rebuild its effects list with createTypedArrayList.
 */
package com.gartenix.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.openapi.model.Entity;

public class GoodsDetails_Effect extends Entity
{

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest , int flags)
	{
		// Only base data is written, so the Parcel constructor must read nothing beyond super(in).
		super.writeToParcel(dest , flags);
	}

	public GoodsDetails_Effect()
	{
	}

	protected GoodsDetails_Effect(Parcel in)
	{
		super(in);
	}

	public static final Parcelable.Creator<GoodsDetails_Effect> CREATOR = new Parcelable.Creator<GoodsDetails_Effect>()
	{
		@Override
		public GoodsDetails_Effect createFromParcel(Parcel source)
		{
			return new GoodsDetails_Effect(source);
		}

		@Override
		public GoodsDetails_Effect[] newArray(int size)
		{
			return new GoodsDetails_Effect[size];
		}
	};
}
