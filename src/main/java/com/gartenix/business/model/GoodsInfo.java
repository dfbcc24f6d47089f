/*
 * Groups three lists of Goods and parcels them. Each list goes out with writeTypedList in the
 * order goodsList, giftsList, seckillList, and the Parcel constructor rebuilds them with
 * Goods.CREATOR in that same order. Because all three share one element type, swapping two reads
 * would not fail but would silently swap the lists.
 */
package com.gartenix.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.openapi.json.annotation.JSONField;
import com.gartenix.openapi.model.Entity;

import java.util.List;

public class GoodsInfo extends Entity
{
	/**
	 * All three lists give the openapi JSON layer the same entityName "goods"; only the Java field
	 * names differ.
	 */
	@JSONField(entityName = "goods")
	private List<Goods> goodsList; // 商品

	@JSONField(entityName = "goods")
	private List<Goods> giftsList; // 赠品

	@JSONField(entityName = "goods")
	private List<Goods> seckillList; // 秒杀商品

	public List<Goods> getSeckillList()
	{
		return seckillList;
	}

	public void setSeckillList(List<Goods> seckillList)
	{
		this.seckillList = seckillList;
	}

	public List<Goods> getGoodsList()
	{
		return goodsList;
	}

	public void setGoodsList(List<Goods> goodsList)
	{
		this.goodsList = goodsList;
	}

	public List<Goods> getGiftsList()
	{
		return giftsList;
	}

	public void setGiftsList(List<Goods> giftsList)
	{
		this.giftsList = giftsList;
	}

	public GoodsInfo()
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
		dest.writeTypedList(this.goodsList);
		dest.writeTypedList(this.giftsList);
		dest.writeTypedList(this.seckillList);
	}

	protected GoodsInfo(Parcel in)
	{
		super(in);
		// A list written as null comes back null, not empty, so callers must still check each list
		// for null after unparcelling.
		this.goodsList = in.createTypedArrayList(Goods.CREATOR);
		this.giftsList = in.createTypedArrayList(Goods.CREATOR);
		this.seckillList = in.createTypedArrayList(Goods.CREATOR);
	}

	public static final Parcelable.Creator<GoodsInfo> CREATOR = new Parcelable.Creator<GoodsInfo>()
	{
		@Override
		public GoodsInfo createFromParcel(Parcel source)
		{
			return new GoodsInfo(source);
		}

		@Override
		public GoodsInfo[] newArray(int size)
		{
			return new GoodsInfo[size];
		}
	};
}
