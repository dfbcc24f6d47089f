/*
 * Represents one order summary with int status flags, totals and a list of Goods, and flattens it
 * into an Android Parcel. writeToParcel writes the Entity part and then each field in a fixed
 * sequence. The protected Parcel constructor, reached through CREATOR, reads them back in that
 * same sequence, so the two must always be edited together. The goods list is nested as a typed
 * list and depends on Goods.CREATOR to rebuild its elements.
 */
package com.gartenix.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.openapi.json.annotation.JSONField;
import com.gartenix.openapi.model.Entity;

import java.util.List;

public class Order extends Entity {
	/**
	 * 订单编号
	 */
	private String orderSn;
	/**
	 * 总 赠送积分
	 */
	private String totalGainScore;
	/**
	 * 总 现金
	 */
	private double totalCash;
	/**
	 * 商品数量
	 */
	private int goodNum;
	/**
	 * 状态
	 * 0.未支付          1.已支付
	 */
	private int status;
	/**
	 * 是否关闭
	 * 0.未关闭          1.已关闭
	 */
	private int close;
	/**
	 * 支付状态
	 * 0.未支付           1.支付成功
	 */
	private int payStatus;
	/**
	 * 物流状态
	 * 0.未发货           1.已发货     2.已收货     3.已取消
	 */
	private int shipStatus;
	/**
	 * 发票编号
	 */
	private int number;
	/**
	 * 订单类型
	 * 0.拍下后立即减库存           1.先付款再减库存
	 */
	private int orderType;
	/**
	 * 订单时间
	 */
	private String orderTime;
	/**
	 * 支付方式
	 * 0.先款后货           1.货到付款
	 */
	private int payMent;
	/**
	 * 消费积分
	 */
	private int consumptionIntegral;
	/**
	 * 商品
	 */
	@JSONField(entityName = "goods")
	private List<Goods> goodses;
	
	
	
	public String getOrderSn() {
		return orderSn;
	}
	public void setOrderSn(String orderSn) {
		this.orderSn = orderSn;
	}
	/**
	 * totalGainScore is kept as a String here while totalCash is a double, so a caller must parse
	 * the score before doing arithmetic with it.
	 */
	public String getTotalGainScore() {
		return totalGainScore;
	}
	public void setTotalGainScore(String totalGainScore) {
		this.totalGainScore = totalGainScore;
	}
	public double getTotalCash() {
		return totalCash;
	}
	public void setTotalCash(double totalCash) {
		this.totalCash = totalCash;
	}
	public int getGoodNum() {
		return goodNum;
	}
	public void setGoodNum(int goodNum) {
		this.goodNum = goodNum;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	/**
	 * close, status, payStatus and shipStatus are independent int codes that this class never
	 * cross-checks. For example, status 1 together with close 1 is stored and parcelled exactly as
	 * given.
	 */
	public int getClose() {
		return close;
	}
	public void setClose(int close) {
		this.close = close;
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
	public int getNumber() {
		return number;
	}
	public void setNumber(int number) {
		this.number = number;
	}
	public int getOrderType() {
		return orderType;
	}
	public void setOrderType(int orderType) {
		this.orderType = orderType;
	}
	public String getOrderTime() {
		return orderTime;
	}
	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}
	public int getPayMent() {
		return payMent;
	}
	public void setPayMent(int payMent) {
		this.payMent = payMent;
	}
	public int getConsumptionIntegral() {
		return consumptionIntegral;
	}
	public void setConsumptionIntegral(int consumptionIntegral) {
		this.consumptionIntegral = consumptionIntegral;
	}
	
	/**
	 * The getter hands back the stored list reference itself, so a caller that adds or removes
	 * Goods changes this Order's contents.
	 */
	public List<Goods> getGoodses() {
		return goodses;
	}
	public void setGoodses(List<Goods> goodses) {
		this.goodses = goodses;
	}
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The sequence is Entity fields, orderSn, totalGainScore, totalCash as a double, then
		// seven ints, then orderTime, then two more ints, and finally the goods list. The
		// constructor below reads it back in this same order.
		super.writeToParcel(dest, flags);
		dest.writeString(this.orderSn);
		dest.writeString(this.totalGainScore);
		dest.writeDouble(this.totalCash);
		dest.writeInt(this.goodNum);
		dest.writeInt(this.status);
		dest.writeInt(this.close);
		dest.writeInt(this.payStatus);
		dest.writeInt(this.shipStatus);
		dest.writeInt(this.number);
		dest.writeInt(this.orderType);
		dest.writeString(this.orderTime);
		dest.writeInt(this.payMent);
		dest.writeInt(this.consumptionIntegral);
		
		// writeTypedList stores the element count and then each Goods inline without its class
		// name. A null list is written as count -1, which lets it come back as null.
		dest.writeTypedList(goodses);
	}

	public Order() {
	}

	protected Order(Parcel in) {
		super(in);
		this.orderSn = in.readString();
		this.totalGainScore = in.readString();
		this.totalCash = in.readDouble();
		this.goodNum = in.readInt();
		this.status = in.readInt();
		this.close = in.readInt();
		this.payStatus = in.readInt();
		this.shipStatus = in.readInt();
		this.number = in.readInt();
		this.orderType = in.readInt();
		this.orderTime = in.readString();
		this.payMent = in.readInt();
		this.consumptionIntegral = in.readInt();
		// createTypedArrayList rebuilds the list through Goods.CREATOR as a new ArrayList. It
		// returns null if a null list was written.
		this.goodses = in.createTypedArrayList(Goods.CREATOR);
	}

	public static final Parcelable.Creator<Order> CREATOR = new Parcelable.Creator<Order>() {
		@Override
		public Order createFromParcel(Parcel source) {
			return new Order(source);
		}

		@Override
		public Order[] newArray(int size) {
			return new Order[size];
		}
	};
	
}
