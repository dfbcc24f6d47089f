/*
 * Describes a paged list query with a page number starting at 1, a page size of 10 unless set, and
 * an optional filter entity, carried through a Parcel.
 */
package com.gartenix.openapi.model;

import android.os.Parcel;

/**
 * 列表查询条件：页码、每页条数、过滤条件
 */
public class Table extends Entity {
	private int page = 1;
	private int limit = 10;
	private Entity where;

	public Table() {
	}

	protected Table(Parcel in) {
		super(in);
		this.page = in.readInt();
		this.limit = in.readInt();
		// A null filter survives the round trip, since writeParcelable writes a null marker that
		// readParcelable reads back as null; the class loader lets the concrete filter class be
		// found.
		this.where = in.readParcelable(Entity.class.getClassLoader());
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getLimit() {
		return limit;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

	public Entity getWhere() {
		return where;
	}

	public void setWhere(Entity where) {
		this.where = where;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeInt(this.page);
		dest.writeInt(this.limit);
		dest.writeParcelable(this.where, flags);
	}

	public static final Creator<Table> CREATOR = new Creator<Table>() {
		@Override
		public Table createFromParcel(Parcel source) {
			return new Table(source);
		}

		@Override
		public Table[] newArray(int size) {
			return new Table[size];
		}
	};
}
