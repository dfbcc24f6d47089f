/*
 * A serializable bean for a single product specification, holding its name, value, unit and image
 * as separate strings with plain accessors. ProductDetail keeps one instance of it, and no field
 * is checked or defaulted.
 */
package com.belriro.sasamobileapp.model;

import java.io.Serializable;

public class ProductSpec implements Serializable{
	private static final long serialVersionUID = 1L;
	private String specName; // 规格名称
	private String specValue; // 规格值
	private String specUnit; // 规格单位
	private String specImage; // 规格图片
	public String getSpecName() {
		return specName;
	}
	public void setSpecName(String specName) {
		this.specName = specName;
	}
	public String getSpecValue() {
		return specValue;
	}
	public void setSpecValue(String specValue) {
		this.specValue = specValue;
	}
	public String getSpecUnit() {
		return specUnit;
	}
	public void setSpecUnit(String specUnit) {
		this.specUnit = specUnit;
	}
	public String getSpecImage() {
		return specImage;
	}
	public void setSpecImage(String specImage) {
		this.specImage = specImage;
	}
}
