/*
 * Extends ListResponseQuery with a list of Region items and makes it Parcelable. The inherited
 * list fields are written first and the region list last, and the protected constructor reads them
 * in that order.
 */
package com.gartenix.business.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.business.model.Region;
import com.gartenix.openapi.json.annotation.JSONField;
import com.gartenix.openapi.model.ListResponseQuery;

import java.util.List;

public class RegionListResponseQuery extends ListResponseQuery {

	/**
	 * The annotation gives region as the entity name for the items list, apart from its Java field
	 * name.
	 */
	@JSONField(entityName = "region")
	private List<Region> items;

	public List<Region> getItems() {
		return items;
	}

	public void setItems(List<Region> items) {
		this.items = items;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeTypedList(items);
	}

	public RegionListResponseQuery() {
	}

	protected RegionListResponseQuery(Parcel in) {
		super(in);
		// Region.CREATOR rebuilds each element; a null list comes back as null.
		this.items = in.createTypedArrayList(Region.CREATOR);
	}

	public static final Parcelable.Creator<RegionListResponseQuery> CREATOR = new Parcelable.Creator<RegionListResponseQuery>() {
		public RegionListResponseQuery create(Parcel source) {
			return new RegionListResponseQuery(source);
		}

		public RegionListResponseQuery[] createArray(int size) {
			return new RegionListResponseQuery[size];
		}

		@Override
		public RegionListResponseQuery createFromParcel(Parcel source) {
			return create(source);
		}

		@Override
		public RegionListResponseQuery[] newArray(int size) {
			return createArray(size);
		}
	};
}
