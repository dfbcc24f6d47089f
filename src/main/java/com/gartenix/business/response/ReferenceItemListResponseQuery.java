/*
 * Reference tags for writing an evaluation, held as Item records; it extends plain ResponseQuery,
 * so unlike the paged lists no total is parceled.
 */
package com.gartenix.business.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.business.model.Item;
import com.gartenix.openapi.model.ResponseQuery;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价参考标签
 */
public class ReferenceItemListResponseQuery extends ResponseQuery {
	/**
	 * Set only by the Parcel constructor within this class; null on a default-constructed
	 * instance.
	 */
	private List<Item> items;

	public ReferenceItemListResponseQuery() {
	}

	public List<Item> getItems() {
		return items;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeTypedList(this.items);
	}

	protected ReferenceItemListResponseQuery(Parcel in) {
		super(in);
		// Item.CREATOR rebuilds each element in written order; a list written as null stays null.
		this.items = in.createTypedArrayList(Item.CREATOR);
	}

	public static final Parcelable.Creator<ReferenceItemListResponseQuery> CREATOR = new Parcelable.Creator<ReferenceItemListResponseQuery>() {
		@Override
		public ReferenceItemListResponseQuery createFromParcel(Parcel source) {
			return new ReferenceItemListResponseQuery(source);
		}

		@Override
		public ReferenceItemListResponseQuery[] newArray(int size) {
			return new ReferenceItemListResponseQuery[size];
		}
	};
}
