/*
 * A serializable bean for one product, holding descriptive strings, contact and address strings, a
 * tag list and nested ShippingInfo, Region2, ProductSpec and ProductExtra objects. Every field is
 * read and written only through pass-through getters and setters, with no validation or
 * defaulting. The location appears twice: as the flat province, city and district strings and
 * inside the Region2 object. Nothing in the class keeps the two in step, so callers must decide
 * which one they read.
 */
package com.belriro.sasamobileapp.model;

import java.io.Serializable;
import java.util.List;

/**
 * 产品详情
 */
public class ProductDetail implements Serializable{
	/**
	 * The serialization identity is fixed here, so adding fields leaves earlier serialized
	 * instances readable; changing this number makes them unreadable.
	 */
	private static final long serialVersionUID = 1L;
	private String name; // 名称
	private String code; // 编码
	private String type; // 类型
	private String status; // 状态
	/**
	 * Both timestamps are kept as raw strings; no format is parsed or enforced.
	 */
	private String createTime; // 创建时间
	private String updateTime; // 更新时间
	private String remark; // 备注信息
	private String picture; // 图片
	private String description; // 描述
	/**
	 * The nested ShippingInfo returns an empty string instead of null for its address detail and
	 * remark, unlike the plain strings on this class.
	 */
	private ShippingInfo shippingInfo; // 发货信息
	private String phone; // 电话
	private String email; // 邮箱
	private String address; // 地址
	/**
	 * This holds the same province, city and district triple as the three fields below it; setting
	 * one side does not update the other.
	 */
	private Region2 region; // 地区
	private String province; // 省
	private String city; // 市
	private String district; // 区
	private String zipCode; // 邮编
	private String company; // 公司
	private String brand; // 品牌
	private String model; // 型号
	private ProductSpec productSpec; // 规格
	/**
	 * The list is stored and returned by reference, so changes a caller makes to the returned list
	 * change this object.
	 */
	private List<String> tags; // 标签
	private ProductExtra extra; // 扩展字段


	/**
	 * The title is a separate field from name; neither one is derived from the other.
	 */
	private String title;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public ProductExtra getExtra() {
		return extra;
	}
	public void setExtra(ProductExtra extra) {
		this.extra = extra;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public String getUpdateTime() {
		return updateTime;
	}
	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getPicture() {
		return picture;
	}
	public void setPicture(String picture) {
		this.picture = picture;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public ShippingInfo getShippingInfo() {
		return shippingInfo;
	}
	public void setShippingInfo(ShippingInfo shippingInfo) {
		this.shippingInfo = shippingInfo;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public Region2 getRegion() {
		return region;
	}
	public void setRegion(Region2 region) {
		this.region = region;
	}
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
	public String getZipCode() {
		return zipCode;
	}
	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}
	public String getCompany() {
		return company;
	}
	public void setCompany(String company) {
		this.company = company;
	}
	public String getBrand() {
		return brand;
	}
	public void setBrand(String brand) {
		this.brand = brand;
	}
	public String getModel() {
		return model;
	}
	public void setModel(String model) {
		this.model = model;
	}
	public ProductSpec getProductSpec() {
		return productSpec;
	}
	public void setProductSpec(ProductSpec productSpec) {
		this.productSpec = productSpec;
	}
	public List<String> getTags() {
		return tags;
	}
	/**
	 * Null is accepted and stored as is, and getTags then returns null.
	 */
	public void setTags(List<String> tags) {
		this.tags = tags;
	}
}
