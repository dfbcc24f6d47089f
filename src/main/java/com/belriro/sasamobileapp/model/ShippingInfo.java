/*
 * A serializable bean for delivery data: receiver name and phone, address and postal code,
 * delivery date and time, invoice title and tax number, coupon, payment method, tracking number
 * and a nested Region2. Most accessors pass values straight through. getAddressDetail and
 * getRemark are the exceptions: each replaces a null field with an empty string and stores it.
 * Callers of those two never get null, while every other getter can return null.
 */
package com.belriro.sasamobileapp.model;

import java.io.Serializable;

/**
 * 发货信息
 */
public class ShippingInfo implements Serializable{
	private static final long serialVersionUID = 1L;
	private String receiverName; // 收货人姓名
	private String receiverPhone; // 收货人电话
	private String addressDetail; // 详细地址
	private String postalCode; // 邮编
	private String remark;//备注
	/**
	 * The date and time are kept as two separate, unparsed strings.
	 */
	private String deliveryDate; // 交货日期
	private String deliveryTime; // 交货时间
	private String invoiceTitle; // 发票抬头
	private String invoiceTaxNo; // 发票税号
	private String couponCode; // 优惠券码
	private String paymentMethod; // 付款方法
	private String trackingNo; // 追踪号
	private Region2 region; // 地区
	public String getReceiverName() {
		return receiverName;
	}
	public void setReceiverName(String receiverName) {
		this.receiverName = receiverName;
	}
	public String getReceiverPhone() {
		return receiverPhone;
	}
	public void setReceiverPhone(String receiverPhone) {
		this.receiverPhone = receiverPhone;
	}
	public String getAddressDetail() {
		// The empty string is written back into the field, so from the first read onward the
		// object itself holds it; a later setAddressDetail(null) brings back null only until the
		// next read.
		if(addressDetail==null){
			addressDetail="";
		}
		return addressDetail;
	}
	public void setAddressDetail(String addressDetail) {
		this.addressDetail = addressDetail;
	}
	public String getPostalCode() {
		return postalCode;
	}
	public void setPostalCode(String postalCode) {
		this.postalCode = postalCode;
	}
	public String getRemark() {
		// Same lazy default as getAddressDetail: a null remark is replaced by an empty string, and
		// that value stays stored.
		if(remark==null){
			remark="";
		}
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getDeliveryDate() {
		return deliveryDate;
	}
	public void setDeliveryDate(String deliveryDate) {
		this.deliveryDate = deliveryDate;
	}
	public String getDeliveryTime() {
		return deliveryTime;
	}
	public void setDeliveryTime(String deliveryTime) {
		this.deliveryTime = deliveryTime;
	}
	public String getInvoiceTitle() {
		return invoiceTitle;
	}
	public void setInvoiceTitle(String invoiceTitle) {
		this.invoiceTitle = invoiceTitle;
	}
	public String getInvoiceTaxNo() {
		return invoiceTaxNo;
	}
	public void setInvoiceTaxNo(String invoiceTaxNo) {
		this.invoiceTaxNo = invoiceTaxNo;
	}
	public String getCouponCode() {
		return couponCode;
	}
	public void setCouponCode(String couponCode) {
		this.couponCode = couponCode;
	}
	public String getPaymentMethod() {
		return paymentMethod;
	}
	public void setPaymentMethod(String paymentMethod) {
		this.paymentMethod = paymentMethod;
	}
	public String getTrackingNo() {
		return trackingNo;
	}
	public void setTrackingNo(String trackingNo) {
		this.trackingNo = trackingNo;
	}
	public Region2 getRegion() {
		return region;
	}
	public void setRegion(Region2 region) {
		this.region = region;
	}
}
