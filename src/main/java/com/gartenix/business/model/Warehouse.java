/*
 * Carries tax, free-shipping and delivery texts plus a list of Tag objects, with annotations that
 * give the five string fields snake_case JSON names while tags keeps its plain name. It is
 * parcelable: writeToParcel writes Entity's data, then the strings in an order that differs from
 * their declaration order, then the tags, and the protected constructor reads them back in exactly
 * that order.
 */
package com.gartenix.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.openapi.json.annotation.JSONField;
import com.gartenix.openapi.model.Entity;

import java.util.List;

public class Warehouse extends Entity {

	@JSONField(name = "tax_title")
	private String taxTitle; //免税title

	@JSONField(name = "tax_notice")
	private String taxNotice; //免税

	@JSONField(name = "delivery_time")
	private String deliveryTime;

	private List<Tag> tags;


	@JSONField(name = "free_shipping_notice")
	private String freeShippingNotice; //免邮
	@JSONField(name = "free_shipping_title")
	private String freeShippingTitle;

	public String getFreeShippingNotice() {
		return freeShippingNotice;
	}

	public void setFreeShippingNotice(String freeShippingNotice) {
		this.freeShippingNotice = freeShippingNotice;
	}

	public String getFreeShippingTitle() {
		return freeShippingTitle;
	}

	public void setFreeShippingTitle(String freeShippingTitle) {
		this.freeShippingTitle = freeShippingTitle;
	}

	public String getTaxTitle() {
		return taxTitle;
	}

	public void setTaxTitle(String taxTitle) {
		this.taxTitle = taxTitle;
	}

	public String getTaxNotice() {
		return taxNotice;
	}

	public void setTaxNotice(String taxNotice) {
		this.taxNotice = taxNotice;
	}

	public String getDeliveryTime() {
		return deliveryTime;
	}

	public void setDeliveryTime(String deliveryTime) {
		this.deliveryTime = deliveryTime;
	}

	public List<Tag> getTags() {
		return tags;
	}

	public void setTags(List<Tag> tags) {
		this.tags = tags;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// The write order (free-shipping pair, tax pair, delivery time, tags) is what the Parcel
		// constructor follows, not the order of the field declarations.
		dest.writeString(this.freeShippingNotice);
		dest.writeString(this.freeShippingTitle);
		dest.writeString(this.taxTitle);
		dest.writeString(this.taxNotice);
		dest.writeString(this.deliveryTime);
		// writeTypedList stores the size, or -1 for a null list, then each Tag;
		// createTypedArrayList with Tag.CREATOR turns -1 back into null.
		dest.writeTypedList(this.tags);
	}

	/**
	 * Leaves every field null until set.
	 */
	public Warehouse() {
	}

	protected Warehouse(Parcel in) {
		super(in);
		this.freeShippingNotice = in.readString();
		this.freeShippingTitle = in.readString();
		this.taxTitle = in.readString();
		this.taxNotice = in.readString();
		this.deliveryTime = in.readString();
		this.tags = in.createTypedArrayList(Tag.CREATOR);
	}

	public static final Parcelable.Creator<Warehouse> CREATOR = new Parcelable.Creator<Warehouse>() {
		@Override
		public Warehouse createFromParcel(Parcel source) {
			return new Warehouse(source);
		}

		@Override
		public Warehouse[] newArray(int size) {
			return new Warehouse[size];
		}
	};
}
