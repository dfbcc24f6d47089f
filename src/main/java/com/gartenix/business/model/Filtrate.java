/*
 * Represents a filter entry with a type, a value, nested child entries of the same class and a
 * selected flag, and copies the whole tree through an Android Parcel. Children are written
 * recursively through writeTypedList, so each child's own writeToParcel runs in turn, and reading
 * mirrors this through Filtrate.CREATOR.
 */
package com.gartenix.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.openapi.model.Entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选项：类型、值、子项与选中状态
 */
public class Filtrate extends Entity {
	private String type;
	private String value;
	private List<Filtrate> tags;
	private boolean selected;

	public Filtrate() {
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public List<Filtrate> getTags() {
		return tags;
	}

	public void setTags(List<Filtrate> tags) {
		this.tags = tags;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(this.type);
		dest.writeString(this.value);
		dest.writeTypedList(this.tags);
		// The boolean travels as a byte: true becomes 1 and false 0, and on read any nonzero byte
		// counts as true.
		dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
	}

	protected Filtrate(Parcel in) {
		super(in);
		this.type = in.readString();
		this.value = in.readString();
		// Recursion stops at a node whose tags is null or empty; null is read back as null and an
		// empty list as an empty list.
		this.tags = in.createTypedArrayList(Filtrate.CREATOR);
		this.selected = in.readByte() != 0;
	}

	public static final Parcelable.Creator<Filtrate> CREATOR = new Parcelable.Creator<Filtrate>() {
		@Override
		public Filtrate createFromParcel(Parcel source) {
			return new Filtrate(source);
		}

		@Override
		public Filtrate[] newArray(int size) {
			return new Filtrate[size];
		}
	};
}
