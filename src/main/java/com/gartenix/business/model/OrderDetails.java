/*
 * Models a full order view: status codes and placement time, money totals such as cash, freight,
 * discount, tax and actual payment, nested contacts, invoice, payment and add-on objects, and
 * lists of goods, promotions and coupons. It moves between Android components as a Parcel.
 * writeToParcel emits the Entity part and then all twenty-two fields in one fixed order, and the
 * protected Parcel constructor, reached through CREATOR, reads them back in that same order.
 * Single nested objects go through writeParcelable and readParcelable with a class loader. Lists
 * go through typed-list calls that rely on each element type's CREATOR.
 */
package com.gartenix.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.openapi.model.Entity;

import java.util.List;

public class OrderDetails extends Entity {
	/**
	 * 订单编号
	 */
	private String orderSn;
	/**
	 * 状态
	 * 0.未支付          1.已支付
	 */
	private String status;
	/**
	 * 是否关闭
	 * 0.未关闭          1.已关闭
	 */
	private int close;
	/**
	 * 总 赠送积分
	 */
	private double totalGainScore;
	/**
	 * 下单时间
	 */
	private long placeOrderTime;
	/**
	 * 0.未支付           1.支付成功
	 */
	private int payStatus;
	/**
	 * 物流状态
	 * 0.未发货           1.已发货     2.已收货     3.已取消
	 */
	private int shipStatus;
	/**
	 * 已支付积分
	 */
	private int num;

	/**
	 * 联系人
	 */
	private Contacts contacts;
	/**
	 * 商品
	 */
	private List<GoodsInfo> goodsInfos;

	/**
	 * 发票
	 */
	private Invoice invoice;
	/**
	 * 支付方式
	 */
	private Payment payment;
	/**
	 * 优惠促销情况
	 */
	private String promotionInfo;
	/**
	 * 总 现金
	 */
	private double totalCash;

	// 运费
	private double freight;
	// 折扣金额
	private double discountPrice;
	// 发票税金
	private double taxPrice;
	//消费积分
	private double consumptionLoyalty;
	//实际支付
	private double actualPayment;
	//促销信息
	private List<Promotion> promotions;
	//优惠券信息
	private List<Coupon> coupons;
	//附加信息
	private Addon addon;

	public String getOrderSn() {
		return orderSn;
	}

	public void setOrderSn(String orderSn) {
		this.orderSn = orderSn;
	}

	/**
	 * status is a String here, while close, payStatus and shipStatus are ints, so status checks
	 * must use string equality rather than numeric comparison.
	 */
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public int getClose() {
		return close;
	}

	public void setClose(int close) {
		this.close = close;
	}

	public double getTotalGainScore() {
		return totalGainScore;
	}

	public void setTotalGainScore(double totalGainScore) {
		this.totalGainScore = totalGainScore;
	}

	/**
	 * placeOrderTime is a long that this class never converts. It is stored and parcelled exactly
	 * as received.
	 */
	public long getPlaceOrderTime() {
		return placeOrderTime;
	}

	public void setPlaceOrderTime(long placeOrderTime) {
		this.placeOrderTime = placeOrderTime;
	}

	public int getPayStatus() {
		return payStatus;
	}

	public void setPayStatus(int payStatus) {
		this.payStatus = payStatus;
	}

	public int getShipStatus() {
		return shipStatus;
	}

	public void setShipStatus(int shipStatus) {
		this.shipStatus = shipStatus;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public Contacts getContacts() {
		return contacts;
	}

	public void setContacts(Contacts contacts) {
		this.contacts = contacts;
	}

	public List<GoodsInfo> getGoodsInfos() {
		return goodsInfos;
	}

	public void setGoodsInfos(List<GoodsInfo> goodsInfos) {
		this.goodsInfos = goodsInfos;
	}

	public Invoice getInvoice() {
		return invoice;
	}

	public void setInvoice(Invoice invoice) {
		this.invoice = invoice;
	}

	public Payment getPayment() {
		return payment;
	}

	public void setPayment(Payment payment) {
		this.payment = payment;
	}

	public String getPromotionInfo() {
		return promotionInfo;
	}

	public void setPromotionInfo(String promotionInfo) {
		this.promotionInfo = promotionInfo;
	}

	public double getTotalCash() {
		return totalCash;
	}

	public void setTotalCash(double totalCash) {
		this.totalCash = totalCash;
	}

	public double getFreight() {
		return freight;
	}

	public void setFreight(double freight) {
		this.freight = freight;
	}

	public double getDiscountPrice() {
		return discountPrice;
	}

	public void setDiscountPrice(double discountPrice) {
		this.discountPrice = discountPrice;
	}

	public double getTaxPrice() {
		return taxPrice;
	}

	public void setTaxPrice(double taxPrice) {
		this.taxPrice = taxPrice;
	}

	public double getConsumptionLoyalty() {
		return consumptionLoyalty;
	}

	public void setConsumptionLoyalty(double consumptionLoyalty) {
		this.consumptionLoyalty = consumptionLoyalty;
	}

	/**
	 * actualPayment is stored on its own; nothing here derives it from totalCash, freight,
	 * discountPrice and taxPrice. Those values are therefore not kept consistent with it by this
	 * class.
	 */
	public double getActualPayment() {
		return actualPayment;
	}

	public void setActualPayment(double actualPayment) {
		this.actualPayment = actualPayment;
	}

	public List<Promotion> getPromotions() {
		return promotions;
	}

	public void setPromotions(List<Promotion> promotions) {
		this.promotions = promotions;
	}


	public List<Coupon> getCoupons() {
		return coupons;
	}

	public void setCoupons(List<Coupon> coupons) {
		this.coupons = coupons;
	}


	public Addon getAddon() {
		return addon;
	}

	public void setAddon(Addon addon) {
		this.addon = addon;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(this.orderSn);
		dest.writeString(this.status);
		dest.writeInt(this.close);
		dest.writeDouble(this.totalGainScore);
		dest.writeLong(this.placeOrderTime);
		dest.writeInt(this.payStatus);
		dest.writeInt(this.shipStatus);
		dest.writeInt(this.num);
		// writeParcelable records the object's class name before its contents. A null contacts,
		// invoice, payment or addon is written as a null marker and reads back as null.
		dest.writeParcelable(this.contacts, flags);
		// writeTypedList writes only the element data, not the class, so the reader must name
		// GoodsInfo.CREATOR, Promotion.CREATOR and Coupon.CREATOR explicitly.
		dest.writeTypedList(goodsInfos);
		dest.writeParcelable(this.invoice, flags);
		dest.writeParcelable(this.payment, flags);
		dest.writeString(this.promotionInfo);
		dest.writeDouble(this.totalCash);
		dest.writeDouble(this.freight);
		dest.writeDouble(this.discountPrice);
		dest.writeDouble(this.taxPrice);
		dest.writeDouble(this.consumptionLoyalty);
		dest.writeDouble(this.actualPayment);
		dest.writeTypedList(promotions);
		dest.writeTypedList(coupons);
		dest.writeParcelable(this.addon, flags);
	}

	public OrderDetails() {
	}

	/**
	 * Each read must match the write sequence above. For example, reading freight before totalCash
	 * would silently swap the two doubles.
	 */
	protected OrderDetails(Parcel in) {
		super(in);
		this.orderSn = in.readString();
		this.status = in.readString();
		this.close = in.readInt();
		this.totalGainScore = in.readDouble();
		this.placeOrderTime = in.readLong();
		this.payStatus = in.readInt();
		this.shipStatus = in.readInt();
		this.num = in.readInt();
		// The Contacts class loader is passed so readParcelable can resolve the class name that
		// writeParcelable stored. The same pattern repeats below for Invoice, Payment and Addon.
		this.contacts = in.readParcelable(Contacts.class.getClassLoader());
		this.goodsInfos = in.createTypedArrayList(GoodsInfo.CREATOR);
		this.invoice = in.readParcelable(Invoice.class.getClassLoader());
		this.payment = in.readParcelable(Payment.class.getClassLoader());
		this.promotionInfo = in.readString();
		this.totalCash = in.readDouble();
		this.freight = in.readDouble();
		this.discountPrice = in.readDouble();
		this.taxPrice = in.readDouble();
		this.consumptionLoyalty = in.readDouble();
		this.actualPayment = in.readDouble();
		this.promotions = in.createTypedArrayList(Promotion.CREATOR);
		this.coupons = in.createTypedArrayList(Coupon.CREATOR);
		this.addon = in.readParcelable(Addon.class.getClassLoader());
	}

	public static final Parcelable.Creator<OrderDetails> CREATOR = new Parcelable.Creator<OrderDetails>() {
		@Override
		public OrderDetails createFromParcel(Parcel source) {
			return new OrderDetails(source);
		}

		@Override
		public OrderDetails[] newArray(int size) {
			return new OrderDetails[size];
		}
	};

}
