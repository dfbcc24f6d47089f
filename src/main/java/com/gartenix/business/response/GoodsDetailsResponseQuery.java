/*
 * Wraps a single GoodsDetails_Goods in a ResponseQuery and makes it Parcelable, writing it after
 * the superclass data and reading it back in the same position through CREATOR.
 */
package com.gartenix.business.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.business.model.GoodsDetails_Goods;
import com.gartenix.openapi.model.ResponseQuery;

public class GoodsDetailsResponseQuery extends ResponseQuery{
	public GoodsDetailsResponseQuery() {
	}

	private GoodsDetails_Goods goods;

	public GoodsDetails_Goods getGoods() {
		return goods;
	}

	public void setGoods(GoodsDetails_Goods goods) {
		this.goods = goods;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		super.writeToParcel(parcel, i);
		parcel.writeParcelable(this.goods, i);
	}

	protected GoodsDetailsResponseQuery(Parcel parcel) {
		super(parcel);
		// readParcelable needs the class loader of GoodsDetails_Goods to find the class name that
		// writeParcelable stored; a null goods comes back as null.
		this.goods = parcel.readParcelable(GoodsDetails_Goods.class.getClassLoader());
	}

	public static final Parcelable.Creator<GoodsDetailsResponseQuery> CREATOR = new Parcelable.Creator<GoodsDetailsResponseQuery>() {
		@Override
		public GoodsDetailsResponseQuery createFromParcel(Parcel parcel) {
			return new GoodsDetailsResponseQuery(parcel);
		}

		@Override
		public GoodsDetailsResponseQuery[] newArray(int i) {
			return new GoodsDetailsResponseQuery[i];
		}
	};
}
