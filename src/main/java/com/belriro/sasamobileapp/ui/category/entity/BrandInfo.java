/*
 * Parcelable brand entry for a lettered brand list: names, a tag, a sort index, an index letter
 * and a selection flag on top of Entity's id and name. Several getters are aliases: getBrandId
 * returns the inherited id, getChineseName the inherited name, getLetter and getFirstLetter the
 * same index letter, and getHeaderId the sort index. The parcel is written and read field by field
 * in one fixed order.
 */
package com.belriro.sasamobileapp.ui.category.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.openapi.model.Entity;

/**
 * 品牌列表项：名称、索引字母(排序号即吸顶头的 id)、独家标签、是否选中
 */
public class BrandInfo extends Entity {
	private String englishName;
	private String fullName;
	private String exclusiveTag;
	private int sortIndex;
	private String indexLetter;
	private boolean selected;

	public BrandInfo() {
	}

	public long getBrandId() {
		return id;
	}

	public String getEnglishName() {
		return englishName;
	}

	public void setEnglishName(String englishName) {
		this.englishName = englishName;
	}

	public String getChineseName() {
		return name;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	/** 显示名：全名，没有时用名称 */
	public String getBrandName() {
		// A null or empty fullName falls back to name; e.g. fullName "" with name "X" gives "X".
		return fullName != null && fullName.length() > 0 ? fullName : name;
	}

	public void setExclusiveTag(String exclusiveTag) {
		this.exclusiveTag = exclusiveTag;
	}

	/**
	 * Returns exclusiveTag; there is no separate attribute field.
	 */
	public String getAttribute() {
		return exclusiveTag;
	}

	public int getSortIndex() {
		return sortIndex;
	}

	public void setSortIndex(int sortIndex) {
		this.sortIndex = sortIndex;
	}

	/** 同一字母的品牌共用一个吸顶头 */
	public long getHeaderId() {
		// Widened from int to long; grouping follows sortIndex, not indexLetter itself.
		return sortIndex;
	}

	public void setIndexLetter(String indexLetter) {
		this.indexLetter = indexLetter;
	}

	public String getLetter() {
		return indexLetter;
	}

	public String getFirstLetter() {
		return indexLetter;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(englishName);
		dest.writeString(fullName);
		dest.writeString(exclusiveTag);
		dest.writeInt(sortIndex);
		dest.writeString(indexLetter);
		// selected is written as one byte, 1 or 0; the reader treats any non-zero byte as true.
		dest.writeByte(selected ? (byte) 1 : (byte) 0);
	}

	/**
	 * Reads in exactly the write order above; a new field has to go in at the same position in
	 * both.
	 */
	protected BrandInfo(Parcel in) {
		super(in);
		englishName = in.readString();
		fullName = in.readString();
		exclusiveTag = in.readString();
		sortIndex = in.readInt();
		indexLetter = in.readString();
		selected = in.readByte() != 0;
	}

	public static final Parcelable.Creator<BrandInfo> CREATOR = new Parcelable.Creator<BrandInfo>() {
		@Override
		public BrandInfo createFromParcel(Parcel source) {
			return new BrandInfo(source);
		}

		@Override
		public BrandInfo[] newArray(int size) {
			return new BrandInfo[size];
		}
	};
}
