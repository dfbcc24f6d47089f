/*
 * Groups seven lists of Filtrate entries (categories, brands, efficacies, goods tags, promotion
 * tags, prices and tags) into one ResponseQuery and makes it Parcelable. A JSONField annotation
 * ties each list to a singular entity name, while the Java field name is plural. writeToParcel
 * appends the seven lists after the superclass data in a fixed order. The protected constructor
 * reads them back with Filtrate.CREATOR in that order, and CREATOR wraps the constructor.
 */
package com.gartenix.business.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.business.model.Filtrate;
import com.gartenix.openapi.json.annotation.JSONField;
import com.gartenix.openapi.model.ResponseQuery;

import java.util.List;

public class FiltrateResponseQuery extends ResponseQuery {
	public FiltrateResponseQuery() {
	}
	/**
	 * The annotation's entityName, not the field name, is the label given to this list; the other
	 * six lists follow the same pattern.
	 */
	@JSONField(entityName = "category")
	private List<Filtrate> categorys;
	@JSONField(entityName = "brand")
	private List<Filtrate> brands;
	@JSONField(entityName = "efficacy")
	private List<Filtrate> efficacys;
	@JSONField(entityName = "goodsTag")
	private List<Filtrate> goodsTags;
	@JSONField(entityName = "promotionTag")
	private List<Filtrate> promotionTags;
	@JSONField(entityName = "price")
	private List<Filtrate> prices;
	@JSONField(entityName = "tag")
	private List<Filtrate> tags;

	public List<Filtrate> getCategorys() {
		return categorys;
	}

	public void setCategorys(List<Filtrate> categorys) {
		this.categorys = categorys;
	}

	public List<Filtrate> getBrands() {
		return brands;
	}

	public void setBrands(List<Filtrate> brands) {
		this.brands = brands;
	}

	public List<Filtrate> getEfficacys() {
		return efficacys;
	}

	public void setEfficacys(List<Filtrate> efficacys) {
		this.efficacys = efficacys;
	}

	public List<Filtrate> getGoodsTags() {
		return goodsTags;
	}

	public void setGoodsTags(List<Filtrate> goodsTags) {
		this.goodsTags = goodsTags;
	}

	public List<Filtrate> getPromotionTags() {
		return promotionTags;
	}

	public void setPromotionTags(List<Filtrate> promotionTags) {
		this.promotionTags = promotionTags;
	}

	public List<Filtrate> getPrices() {
		return prices;
	}

	public void setPrices(List<Filtrate> prices) {
		this.prices = prices;
	}

	public List<Filtrate> getTags() {
		return tags;
	}

	public void setTags(List<Filtrate> tags) {
		this.tags = tags;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		super.writeToParcel(parcel, i);
		// Each list is written as a length followed by the element contents without class names,
		// and a null list as length -1; the reader relies on all seven holding Filtrate.
		parcel.writeTypedList(this.categorys);
		parcel.writeTypedList(this.brands);
		parcel.writeTypedList(this.efficacys);
		parcel.writeTypedList(this.goodsTags);
		parcel.writeTypedList(this.promotionTags);
		parcel.writeTypedList(this.prices);
		parcel.writeTypedList(this.tags);
	}

	protected FiltrateResponseQuery(Parcel parcel) {
		super(parcel);
		// Lists are created in the order they were written. Moving one line would pour one group's
		// entries into another with no error, since all share the Filtrate type.
		this.categorys = parcel.createTypedArrayList(Filtrate.CREATOR);
		this.brands = parcel.createTypedArrayList(Filtrate.CREATOR);
		this.efficacys = parcel.createTypedArrayList(Filtrate.CREATOR);
		this.goodsTags = parcel.createTypedArrayList(Filtrate.CREATOR);
		this.promotionTags = parcel.createTypedArrayList(Filtrate.CREATOR);
		this.prices = parcel.createTypedArrayList(Filtrate.CREATOR);
		this.tags = parcel.createTypedArrayList(Filtrate.CREATOR);
	}

	public static final Parcelable.Creator<FiltrateResponseQuery> CREATOR = new Parcelable.Creator<FiltrateResponseQuery>() {
		@Override
		public FiltrateResponseQuery createFromParcel(Parcel parcel) {
			return new FiltrateResponseQuery(parcel);
		}

		@Override
		public FiltrateResponseQuery[] newArray(int i) {
			return new FiltrateResponseQuery[i];
		}
	};
}
