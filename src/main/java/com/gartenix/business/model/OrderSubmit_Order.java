/*
 * Holds the money and score totals of an order submission: cash, freight, score discount, total
 * and consumed scores, actual payment, and a message. It carries them through Android Parcels
 * after the Entity fields. The write and read sequences list the seven fields in declaration order
 * and must stay aligned.
 */
package com.gartenix.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.openapi.model.Entity;

public class OrderSubmit_Order extends Entity {
	/**
	 * 总 现金
	 */
	private double totalCash;
	/**
	 * 运费 此字段允许为浮点型
	 */
	private double freight;
	/**
	 * 花费积分抵扣 此字段允许为浮点型
	 */
	private double discount;
	/**
	 * 总消费积分 此字段为整型
	 */
	private int totalConsumeScore;
	/**
	 * 消费积分
	 * 
	 * 此字段为整型
	 */
	private int consumptionLoyalty;

	/**
	 * 支付金额
	 */
	private double actualPayment;

	/**
	 * 附加消息
	 */
	private String msg;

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

	public double getDiscount() {
		return discount;
	}

	public void setDiscount(double discount) {
		this.discount = discount;
	}

	public int getTotalConsumeScore() {
		return totalConsumeScore;
	}

	public void setTotalConsumeScore(int totalConsumeScore) {
		this.totalConsumeScore = totalConsumeScore;
	}

	/**
	 * totalConsumeScore and consumptionLoyalty are ints here, while OrderDetails keeps
	 * consumptionLoyalty as a double, so moving values between the two needs a conversion.
	 */
	public int getConsumptionLoyalty() {
		return consumptionLoyalty;
	}

	public void setConsumptionLoyalty(int consumptionLoyalty) {
		this.consumptionLoyalty = consumptionLoyalty;
	}

	/**
	 * actualPayment is stored as given; the class never computes it from the other totals. For
	 * example, cash 100, freight 10 and discount 5 leave actualPayment at whatever was set, not
	 * 105.
	 */
	public double getActualPayment() {
		return actualPayment;
	}

	public void setActualPayment(double actualPayment) {
		this.actualPayment = actualPayment;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeDouble(this.totalCash);
		dest.writeDouble(this.freight);
		dest.writeDouble(this.discount);
		dest.writeInt(this.totalConsumeScore);
		dest.writeInt(this.consumptionLoyalty);
		dest.writeDouble(this.actualPayment);
		dest.writeString(this.msg);
	}

	public OrderSubmit_Order() {
	}

	protected OrderSubmit_Order(Parcel in) {
		super(in);
		// The layout is two doubles, then two ints, then a double and a String. Reading an int
		// where a double was written would misalign everything after it.
		this.totalCash = in.readDouble();
		this.freight = in.readDouble();
		this.discount = in.readDouble();
		this.totalConsumeScore = in.readInt();
		this.consumptionLoyalty = in.readInt();
		this.actualPayment = in.readDouble();
		this.msg = in.readString();
	}

	public static final Parcelable.Creator<OrderSubmit_Order> CREATOR = new Parcelable.Creator<OrderSubmit_Order>() {
		@Override
		public OrderSubmit_Order createFromParcel(Parcel source) {
			return new OrderSubmit_Order(source);
		}

		@Override
		public OrderSubmit_Order[] newArray(int size) {
			return new OrderSubmit_Order[size];
		}
	};

}
