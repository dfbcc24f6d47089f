/*
 * Holds two lists of GoodsDetails_Attribute, sizes and then colors, and parcels them as typed
 * lists after Entity's data. Each element is written through its own writeToParcel and rebuilt
 * with GoodsDetails_Attribute.CREATOR on read.
 */
package com.gartenix.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.openapi.model.Entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品规格：尺寸与颜色
 */
public class Spec extends Entity {
	/**
	 * Only the Parcel constructor assigns sizes in this class; there is no setter.
	 */
	private List<GoodsDetails_Attribute> sizes;
	private List<GoodsDetails_Attribute> colors;

	public Spec() {
	}

	public List<GoodsDetails_Attribute> getSizes() {
		return sizes;
	}

	public List<GoodsDetails_Attribute> getColors() {
		return colors;
	}

	public void setColors(List<GoodsDetails_Attribute> colors) {
		this.colors = colors;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// writeTypedList stores the element count first and writes a null list as -1, so a null
		// list comes back as null rather than empty.
		dest.writeTypedList(this.sizes);
		dest.writeTypedList(this.colors);
	}

	protected Spec(Parcel in) {
		super(in);
		// Reads sizes before colors, the order they were written; swapping the two lines would
		// swap the lists.
		this.sizes = in.createTypedArrayList(GoodsDetails_Attribute.CREATOR);
		this.colors = in.createTypedArrayList(GoodsDetails_Attribute.CREATOR);
	}

	public static final Parcelable.Creator<Spec> CREATOR = new Parcelable.Creator<Spec>() {
		@Override
		public Spec createFromParcel(Parcel source) {
			return new Spec(source);
		}

		@Override
		public Spec[] newArray(int size) {
			return new Spec[size];
		}
	};
}
