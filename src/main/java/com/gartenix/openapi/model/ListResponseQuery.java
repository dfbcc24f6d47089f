/*
 * Base for paged list responses adding the total row count, parceled right after the ResponseQuery
 * fields and before any subclass fields.
 */
package com.gartenix.openapi.model;

import android.os.Parcel;

/**
 * 列表响应基类，total 为总条数
 */
public class ListResponseQuery extends ResponseQuery {
	private int total;

	public ListResponseQuery() {
	}

	protected ListResponseQuery(Parcel in) {
		super(in);
		this.total = in.readInt();
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeInt(this.total);
	}
}
