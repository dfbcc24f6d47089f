/*
 * Carries a code string and a double rate after the base request fields and parcels both in that
 * order, with the constructor reading them back the same way.
 */
package com.gartenix.business.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.openapi.model.RequestQuery;

/**
 * 通用查询(收藏状态、使用券码、积分抵扣，由 action 区分)
 */
public class QueryRequestQuery extends RequestQuery {
	private String code;
	/**
	 * A double, so it is 0.0 when setRate is never called; writeDouble and readDouble keep its
	 * full precision across the Parcel.
	 */
	private double rate;

	public QueryRequestQuery() {
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public double getRate() {
		return rate;
	}

	public void setRate(double rate) {
		this.rate = rate;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// Code is written before rate; reversing only one side would read string bytes as a
		// double.
		dest.writeString(this.code);
		dest.writeDouble(this.rate);
	}

	protected QueryRequestQuery(Parcel in) {
		super(in);
		this.code = in.readString();
		this.rate = in.readDouble();
	}

	public static final Parcelable.Creator<QueryRequestQuery> CREATOR = new Parcelable.Creator<QueryRequestQuery>() {
		@Override
		public QueryRequestQuery createFromParcel(Parcel source) {
			return new QueryRequestQuery(source);
		}

		@Override
		public QueryRequestQuery[] newArray(int size) {
			return new QueryRequestQuery[size];
		}
	};
}
