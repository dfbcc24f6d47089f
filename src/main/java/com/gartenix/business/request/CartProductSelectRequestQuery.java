/*
 * Wraps a Goods object in a RequestQuery and parcels it as a nested Parcelable after the parent's
 * data. The Parcel constructor reads it back with Goods' class loader so that the recorded class
 * can be resolved.
 */
package com.gartenix.business.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.business.model.Goods;
import com.gartenix.openapi.model.RequestQuery;

/**
 * 购物车勾选/取消勾选(action ONE 单条, TWO 整组)
 */
public class CartProductSelectRequestQuery extends RequestQuery {
	private Goods goods;

	public CartProductSelectRequestQuery() {
	}

	public Goods getGoods() {
		return goods;
	}

	public void setGoods(Goods goods) {
		this.goods = goods;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// writeParcelable writes the class name ahead of the object's data; a null goods is
		// written as a null marker and reads back as null.
		dest.writeParcelable(this.goods, flags);
	}

	protected CartProductSelectRequestQuery(Parcel in) {
		super(in);
		// readParcelable rebuilds the object through its CREATOR, taking it from the position
		// where writeToParcel left it.
		this.goods = in.readParcelable(Goods.class.getClassLoader());
	}

	public static final Parcelable.Creator<CartProductSelectRequestQuery> CREATOR = new Parcelable.Creator<CartProductSelectRequestQuery>() {
		@Override
		public CartProductSelectRequestQuery createFromParcel(Parcel source) {
			return new CartProductSelectRequestQuery(source);
		}

		@Override
		public CartProductSelectRequestQuery[] newArray(int size) {
			return new CartProductSelectRequestQuery[size];
		}
	};
}
