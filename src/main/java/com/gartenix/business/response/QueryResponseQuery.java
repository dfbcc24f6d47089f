/*
 * General-purpose query result carrying one value string, parceled right after its ResponseQuery
 * fields.
 */
package com.gartenix.business.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.openapi.model.ResponseQuery;

/**
 * 通用查询结果
 */
public class QueryResponseQuery extends ResponseQuery {
	private String value;

	public QueryResponseQuery() {
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// The Parcel constructor reads value right after super(in), matching this write.
		dest.writeString(this.value);
	}

	protected QueryResponseQuery(Parcel in) {
		super(in);
		this.value = in.readString();
	}

	public static final Parcelable.Creator<QueryResponseQuery> CREATOR = new Parcelable.Creator<QueryResponseQuery>() {
		@Override
		public QueryResponseQuery createFromParcel(Parcel source) {
			return new QueryResponseQuery(source);
		}

		@Override
		public QueryResponseQuery[] newArray(int size) {
			return new QueryResponseQuery[size];
		}
	};
}
