/*
 * Parcelable model that adds no fields or behaviour to Bonded; its parcel constructor hands the
 * whole parcel to Bonded, and its own CREATOR rebuilds instances as Direct.
 */
package com.gartenix.business.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 直采
 *
 */
public class Direct extends Bonded
{
	public Direct()
	{
	}

	protected Direct(Parcel in)
	{
		super(in);
	}

	// 自带 CREATOR：否则反序列化时找到继承来的 Bonded.CREATOR，得到 Bonded 而非 Direct
	public static final Parcelable.Creator<Direct> CREATOR = new Parcelable.Creator<Direct>()
	{
		@Override
		public Direct createFromParcel(Parcel source)
		{
			return new Direct(source);
		}

		@Override
		public Direct[] newArray(int size)
		{
			return new Direct[size];
		}
	};
}
