/*
 * A serializable province, city and district triple with plain accessors. ProductDetail and
 * ShippingInfo both nest it, and it neither checks nor defaults any value.
 */
package com.belriro.sasamobileapp.model;

import java.io.Serializable;

/**
 * 地区
 */
public class Region2 implements Serializable{
	private static final long serialVersionUID = 1L;
	private String province; // 省
	private String city; // 市
	private String district; // 区
	public String getProvince() {
		return province;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getDistrict() {
		return district;
	}
	public void setDistrict(String district) {
		this.district = district;
	}
}
