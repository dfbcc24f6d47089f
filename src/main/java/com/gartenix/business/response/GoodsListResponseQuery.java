/*
 * Carries a list of Goods with total, ecpage and maxdate values, and makes the whole response
 * Parcelable. writeToParcel writes the ResponseQuery fields first, then total, goodses, ecpage and
 * maxdate. The protected constructor reads the same sequence after super(in). The two must stay in
 * step because a Parcel stores no field names. CREATOR routes createFromParcel and newArray
 * through its own create and createArray helpers.
 */
package com.gartenix.business.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.business.model.Goods;
import com.gartenix.openapi.model.ResponseQuery;

import java.util.List;

public class GoodsListResponseQuery extends ResponseQuery {

	public GoodsListResponseQuery() {
	}

	private int total;
	private List<Goods> goodses;
	private int ecpage;
	private long maxdate;

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public List<Goods> getGoodses() {
		return goodses;
	}

	public void setGoodses(List<Goods> goodses) {
		this.goodses = goodses;
	}

	public int getEcpage() {
		return ecpage;
	}

	public void setEcpage(int ecpage) {
		this.ecpage = ecpage;
	}

	public long getMaxdate() {
		return maxdate;
	}

	public void setMaxdate(long maxdate) {
		this.maxdate = maxdate;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeInt(this.total);
		// The list sits between two ints, so a misread list would shift ecpage and maxdate;
		// Goods.CREATOR on the read side must match the element type written here.
		dest.writeTypedList(goodses);
		dest.writeInt(this.ecpage);
		dest.writeLong(this.maxdate);
	}

	protected GoodsListResponseQuery(Parcel in) {
		super(in);
		this.total = in.readInt();
		this.goodses = in.createTypedArrayList(Goods.CREATOR);
		this.ecpage = in.readInt();
		this.maxdate = in.readLong();
	}

	public static final Parcelable.Creator<GoodsListResponseQuery> CREATOR = new Parcelable.Creator<GoodsListResponseQuery>() {
		public GoodsListResponseQuery create(Parcel source) {
			return new GoodsListResponseQuery(source);
		}

		public GoodsListResponseQuery[] createArray(int size) {
			return new GoodsListResponseQuery[size];
		}

		@Override
		public GoodsListResponseQuery createFromParcel(Parcel source) {
			return create(source);
		}

		@Override
		public GoodsListResponseQuery[] newArray(int size) {
			return createArray(size);
		}
	};
}
