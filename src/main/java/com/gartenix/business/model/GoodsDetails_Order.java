/*
 * Holds one order entry of a product's details: five strings (solution, a description tag and its
 * colour, type and value) and an int isSoldOut. writeToParcel writes base Entity data followed by
 * those six fields in declaration order, and the protected Parcel constructor reads them back in
 * the same order. GoodsDetails_Goods rebuilds its orderInfo list through this class's CREATOR.
 */
package com.gartenix.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.openapi.model.Entity;

public class GoodsDetails_Order extends Entity
{

	private String solution;
	private String descTag;
	private String descTagColor;
	private String type;
	private String value;
	/**
	 * An int flag rather than a boolean, parcelled as an int, so any value stored by the setter
	 * survives the round trip unchanged.
	 */
	private int isSoldOut;
	public String getSolution()
	{
		return solution;
	}

	public void setSolution(String solution)
	{
		this.solution = solution;
	}

	public String getDescTag()
	{
		return descTag;
	}

	public void setDescTag(String descTag)
	{
		this.descTag = descTag;
	}

	public String getDescTagColor()
	{
		return descTagColor;
	}

	public void setDescTagColor(String descTagColor)
	{
		this.descTagColor = descTagColor;
	}

	public String getType()
	{
		return type;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	public String getValue()
	{
		return value;
	}

	public void setValue(String value)
	{
		this.value = value;
	}



	public int getIsSoldOut()
	{
		return isSoldOut;
	}

	public void setIsSoldOut(int isSoldOut)
	{
		this.isSoldOut = isSoldOut;
	}

	public GoodsDetails_Order()
	{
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
		dest.writeString(this.solution);
		dest.writeString(this.descTag);
		dest.writeString(this.descTagColor);
		dest.writeString(this.type);
		dest.writeString(this.value);
		// The int goes last in both write and read; inserting a field before it here without the
		// same change in the constructor shifts every later read.
		dest.writeInt(this.isSoldOut);
	}

	protected GoodsDetails_Order(Parcel in)
	{
		super(in);
		this.solution = in.readString();
		this.descTag = in.readString();
		this.descTagColor = in.readString();
		this.type = in.readString();
		this.value = in.readString();
		this.isSoldOut = in.readInt();
	}

	public static final Parcelable.Creator<GoodsDetails_Order> CREATOR = new Parcelable.Creator<GoodsDetails_Order>()
	{
		@Override
		public GoodsDetails_Order createFromParcel(Parcel source)
		{
			return new GoodsDetails_Order(source);
		}

		@Override
		public GoodsDetails_Order[] newArray(int size)
		{
			return new GoodsDetails_Order[size];
		}
	};
}
