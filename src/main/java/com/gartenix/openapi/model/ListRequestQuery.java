/*
 * Base for paged list requests that adds a Table, parceled after the RequestQuery fields.
 */
package com.gartenix.openapi.model;

import android.os.Parcel;

/**
 * 列表请求基类，带分页表 table(构造时创建)
 */
public class ListRequestQuery extends RequestQuery {
	/**
	 * Created eagerly so getTable is non-null on a new request; JSON parsing keeps it when the
	 * payload has no table key.
	 */
	private Table table = new Table();

	public ListRequestQuery() {
	}

	protected ListRequestQuery(Parcel in) {
		super(in);
		this.table = in.readParcelable(Table.class.getClassLoader());
	}

	public Table getTable() {
		return table;
	}

	public void setTable(Table table) {
		this.table = table;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeParcelable(this.table, flags);
	}
}
