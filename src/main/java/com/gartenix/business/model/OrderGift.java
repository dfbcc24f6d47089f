/*
 * Describes one gift line in an order: product id, name, quantities, prices, consume score, image
 * path, stock and bonded flag. It parcels these fields after the Entity fields. writeToParcel and
 * the Parcel constructor walk the ten fields in the same order, with the long, int, double and
 * String calls matched one to one. Changing a field's type therefore means changing both calls
 * together.
 */
package com.gartenix.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.openapi.model.Entity;

public class OrderGift extends Entity {

	/**
	 * 商品编号 此字段为整型
	 */
	private long productId;
	/**
	 * 商品名
	 */
	private String name;
	/**
	 * 购买数量 此字段为整型
	 */
	private int buyNum;
	/**
	 * 商品原价 此字段允许为浮点型
	 */
	private double originalPrice;
	/**
	 * 商品优惠价 此字段允许为浮点型
	 */
	private double discountPrice;
	/**
	 * 消费积分 此字段为整型
	 */
	private long consumeScore;
	/**
	 * 图片路径
	 */
	private String imagePath;
	/**
	 * 商品库存 此字段为浮点型
	 */
	private double inventory;
	/**
	 * 是否保税 0.否 1.是
	 */
	private int isBonded;
	/**
	 * 最大购买数量 此字段为整型
	 */
	private int maxBuyNum;

	public long getProductId() {
		return productId;
	}

	public void setProductId(long productId) {
		this.productId = productId;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String name) {
		this.name = name;
	}

	public int getBuyNum() {
		return buyNum;
	}

	public void setBuyNum(int buyNum) {
		this.buyNum = buyNum;
	}

	public double getOriginalPrice() {
		return originalPrice;
	}

	public void setOriginalPrice(double originalPrice) {
		this.originalPrice = originalPrice;
	}

	public double getDiscountPrice() {
		return discountPrice;
	}

	public void setDiscountPrice(double discountPrice) {
		this.discountPrice = discountPrice;
	}

	public long getConsumeScore() {
		return consumeScore;
	}

	public void setConsumeScore(long consumeScore) {
		this.consumeScore = consumeScore;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	/**
	 * inventory is a double while buyNum and maxBuyNum are ints, so comparisons between them widen
	 * the int. For example, inventory 3.0 and buyNum 3 compare as equal.
	 */
	public double getInventory() {
		return inventory;
	}

	public void setInventory(double inventory) {
		this.inventory = inventory;
	}

	public int getIsBonded() {
		return isBonded;
	}

	public void setIsBonded(int isBonded) {
		this.isBonded = isBonded;
	}

	public int getMaxBuyNum() {
		return maxBuyNum;
	}

	public void setMaxBuyNum(int maxBuyNum) {
		this.maxBuyNum = maxBuyNum;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// productId and consumeScore use writeLong and readLong, which take eight bytes each.
		// Using writeInt on one side, which takes four bytes, would shift every later value and
		// corrupt the rest of the object.
		dest.writeLong(this.productId);
		dest.writeString(this.name);
		dest.writeInt(this.buyNum);
		dest.writeDouble(this.originalPrice);
		dest.writeDouble(this.discountPrice);
		dest.writeLong(this.consumeScore);
		dest.writeString(this.imagePath);
		dest.writeDouble(this.inventory);
		dest.writeInt(this.isBonded);
		dest.writeInt(this.maxBuyNum);
	}

	public OrderGift() {
	}

	protected OrderGift(Parcel in) {
		super(in);
		this.productId = in.readLong();
		this.name = in.readString();
		this.buyNum = in.readInt();
		this.originalPrice = in.readDouble();
		this.discountPrice = in.readDouble();
		this.consumeScore = in.readLong();
		this.imagePath = in.readString();
		this.inventory = in.readDouble();
		this.isBonded = in.readInt();
		this.maxBuyNum = in.readInt();
	}

	public static final Parcelable.Creator<OrderGift> CREATOR = new Parcelable.Creator<OrderGift>() {
		@Override
		public OrderGift createFromParcel(Parcel source) {
			return new OrderGift(source);
		}

		@Override
		public OrderGift[] newArray(int size) {
			return new OrderGift[size];
		}
	};

}
