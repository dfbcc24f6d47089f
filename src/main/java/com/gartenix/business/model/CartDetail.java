/*
 * Represents one shopping-cart line together with totals belonging to the cart that holds it:
 * product ids, quantities and limits, prices, int flags, promotion tags, nested Bonded, Direct and
 * StraightDown sections, gift and promotion lists, and subtotal figures. Apart from the Parcel
 * code it is a plain holder: setters store values as given and no getter computes anything.
 * writeToParcel and the protected constructor form one fixed sequence after the Entity base state,
 * grouped by type (strings, longs, ints, doubles, nested parcelables, typed lists, then the
 * trailing totals), and any change must be made in both at the same spot.
 */
package com.gartenix.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.openapi.model.Entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车行：商品字段与所在购物车(保税/直邮/直采)的汇总字段
 */
public class CartDetail extends Entity {
	private String type;
	private String objIdent;
	private String activityType;
	private String imagePath;
	private String productSize;
	/**
	 * The purchase limit as text, while goodsMaxBuy holds a limit as an int; nothing here keeps
	 * the two in step.
	 */
	private String maxBuyNum;
	private String checkoutTips;
	private long goodsId;
	private long productId;
	private long seckillId;
	private long consumeScore;
	/**
	 * buyNum and goodsMaxBuy are independent ints: setBuyNum accepts any value, including one
	 * above goodsMaxBuy or below zero.
	 */
	private int buyNum;
	private int goodsMaxBuy;
	/**
	 * The ints from isBonded to store are written by one run of writeInt calls and read back by
	 * the same run of readInt calls, so the order of those calls, not of these declarations, fixes
	 * their place in the stream.
	 */
	private int isBonded;
	private int isDirect;
	private int isEnd;
	private int isSelected;
	private int openUp;
	private int store;
	/**
	 * Amounts are doubles and so binary fractions: 0.1 + 0.2 evaluates to 0.30000000000000004,
	 * which matters if these values are summed or compared.
	 */
	private double discountPrice;
	private double originalPrice;
	private double inventory;
	/**
	 * Four promotion tags share the Coupon type; each is written with writeParcelable, so each may
	 * be null on its own and is read back as null.
	 */
	private Coupon coupon;
	private Coupon give;
	private Coupon present;
	private Coupon discounts;
	private StraightDown straightDown;
	private Bonded bonded;
	/**
	 * Same Bonded type as bonded, parceled right after it and read with the same class loader.
	 */
	private Bonded bc;
	private Direct direct;
	/**
	 * Typed lists rebuilt through the OrderGift and Promotion CREATOR fields; a null list comes
	 * back null, not empty.
	 */
	private List<OrderGift> orderGifts;
	private List<Promotion> orderInfo;
	private int hkTotal;
	private int bondedTotal;
	private int goodFreeShipping;
	private int goodFreeShippingDifference;
	private int subtotalConsumeScore;
	/**
	 * The one float among the amounts: float keeps about seven significant digits, so 123456.78f
	 * is stored as 123456.78125, and it must be read with readFloat because a double takes a
	 * different amount of space in the Parcel.
	 */
	private float cartTotalPrice;
	private String number;
	private double subtotal;

	public CartDetail() {
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getObjIdent() {
		return objIdent;
	}

	public void setObjIdent(String objIdent) {
		this.objIdent = objIdent;
	}

	public String getActivityType() {
		return activityType;
	}

	public void setActivityType(String activityType) {
		this.activityType = activityType;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public String getProductSize() {
		return productSize;
	}

	public void setProductSize(String productSize) {
		this.productSize = productSize;
	}

	public String getMaxBuyNum() {
		return maxBuyNum;
	}

	public void setMaxBuyNum(String maxBuyNum) {
		this.maxBuyNum = maxBuyNum;
	}

	public String getCheckoutTips() {
		return checkoutTips;
	}

	public void setCheckoutTips(String checkoutTips) {
		this.checkoutTips = checkoutTips;
	}

	public long getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(long goodsId) {
		this.goodsId = goodsId;
	}

	public long getProductId() {
		return productId;
	}

	public void setProductId(long productId) {
		this.productId = productId;
	}

	public long getSeckillId() {
		return seckillId;
	}

	public void setSeckillId(long seckillId) {
		this.seckillId = seckillId;
	}

	public long getConsumeScore() {
		return consumeScore;
	}

	public void setConsumeScore(long consumeScore) {
		this.consumeScore = consumeScore;
	}

	public int getBuyNum() {
		return buyNum;
	}

	public void setBuyNum(int buyNum) {
		this.buyNum = buyNum;
	}

	public int getGoodsMaxBuy() {
		return goodsMaxBuy;
	}

	public void setGoodsMaxBuy(int goodsMaxBuy) {
		this.goodsMaxBuy = goodsMaxBuy;
	}

	public int getIsBonded() {
		return isBonded;
	}

	public void setIsBonded(int isBonded) {
		this.isBonded = isBonded;
	}

	public int getIsDirect() {
		return isDirect;
	}

	public void setIsDirect(int isDirect) {
		this.isDirect = isDirect;
	}

	public int getIsEnd() {
		return isEnd;
	}

	public void setIsEnd(int isEnd) {
		this.isEnd = isEnd;
	}

	public int getIsSelected() {
		return isSelected;
	}

	public void setIsSelected(int isSelected) {
		this.isSelected = isSelected;
	}

	public int getOpenUp() {
		return openUp;
	}

	public void setOpenUp(int openUp) {
		this.openUp = openUp;
	}

	public int getStore() {
		return store;
	}

	public void setStore(int store) {
		this.store = store;
	}

	public double getDiscountPrice() {
		return discountPrice;
	}

	public void setDiscountPrice(double discountPrice) {
		this.discountPrice = discountPrice;
	}

	public double getOriginalPrice() {
		return originalPrice;
	}

	public void setOriginalPrice(double originalPrice) {
		this.originalPrice = originalPrice;
	}

	public double getInventory() {
		return inventory;
	}

	public void setInventory(double inventory) {
		this.inventory = inventory;
	}

	public Coupon getCoupon() {
		return coupon;
	}

	public void setCoupon(Coupon coupon) {
		this.coupon = coupon;
	}

	public Coupon getGive() {
		return give;
	}

	public void setGive(Coupon give) {
		this.give = give;
	}

	public Coupon getPresent() {
		return present;
	}

	public void setPresent(Coupon present) {
		this.present = present;
	}

	public Coupon getDiscounts() {
		return discounts;
	}

	public void setDiscounts(Coupon discounts) {
		this.discounts = discounts;
	}

	public StraightDown getStraightDown() {
		return straightDown;
	}

	public void setStraightDown(StraightDown straightDown) {
		this.straightDown = straightDown;
	}

	public Bonded getBonded() {
		return bonded;
	}

	public void setBonded(Bonded bonded) {
		this.bonded = bonded;
	}

	public Bonded getBc() {
		return bc;
	}

	public void setBc(Bonded bc) {
		this.bc = bc;
	}

	public Direct getDirect() {
		return direct;
	}

	public void setDirect(Direct direct) {
		this.direct = direct;
	}

	public List<OrderGift> getOrderGifts() {
		return orderGifts;
	}

	public void setOrderGifts(List<OrderGift> orderGifts) {
		this.orderGifts = orderGifts;
	}

	public List<Promotion> getOrderInfo() {
		return orderInfo;
	}

	public void setOrderInfo(List<Promotion> orderInfo) {
		this.orderInfo = orderInfo;
	}

	public int getHkTotal() {
		return hkTotal;
	}

	public void setHkTotal(int hkTotal) {
		this.hkTotal = hkTotal;
	}

	public int getBondedTotal() {
		return bondedTotal;
	}

	public void setBondedTotal(int bondedTotal) {
		this.bondedTotal = bondedTotal;
	}

	public int getGoodFreeShipping() {
		return goodFreeShipping;
	}

	public void setGoodFreeShipping(int goodFreeShipping) {
		this.goodFreeShipping = goodFreeShipping;
	}

	public int getGoodFreeShippingDifference() {
		return goodFreeShippingDifference;
	}

	public void setGoodFreeShippingDifference(int goodFreeShippingDifference) {
		this.goodFreeShippingDifference = goodFreeShippingDifference;
	}

	public int getSubtotalConsumeScore() {
		return subtotalConsumeScore;
	}

	public void setSubtotalConsumeScore(int subtotalConsumeScore) {
		this.subtotalConsumeScore = subtotalConsumeScore;
	}

	public float getCartTotalPrice() {
		return cartTotalPrice;
	}

	public void setCartTotalPrice(float cartTotalPrice) {
		this.cartTotalPrice = cartTotalPrice;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public double getSubtotal() {
		return subtotal;
	}

	public void setSubtotal(double subtotal) {
		this.subtotal = subtotal;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The Entity base state goes first through super.writeToParcel and is read first by super(in);
	 * after it, each call's position is its field's only identity in the stream.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(this.type);
		dest.writeString(this.objIdent);
		dest.writeString(this.activityType);
		dest.writeString(this.imagePath);
		dest.writeString(this.productSize);
		dest.writeString(this.maxBuyNum);
		dest.writeString(this.checkoutTips);
		dest.writeLong(this.goodsId);
		dest.writeLong(this.productId);
		dest.writeLong(this.seckillId);
		dest.writeLong(this.consumeScore);
		dest.writeInt(this.buyNum);
		dest.writeInt(this.goodsMaxBuy);
		dest.writeInt(this.isBonded);
		dest.writeInt(this.isDirect);
		dest.writeInt(this.isEnd);
		dest.writeInt(this.isSelected);
		dest.writeInt(this.openUp);
		dest.writeInt(this.store);
		dest.writeDouble(this.discountPrice);
		dest.writeDouble(this.originalPrice);
		dest.writeDouble(this.inventory);
		// writeParcelable stores a class name plus contents, and flags is passed on so nested
		// objects are written with the same flags as this one.
		dest.writeParcelable(this.coupon, flags);
		dest.writeParcelable(this.give, flags);
		dest.writeParcelable(this.present, flags);
		dest.writeParcelable(this.discounts, flags);
		dest.writeParcelable(this.straightDown, flags);
		dest.writeParcelable(this.bonded, flags);
		dest.writeParcelable(this.bc, flags);
		dest.writeParcelable(this.direct, flags);
		// writeTypedList writes the length, or -1 for null, then each element without its class
		// name, so the reader must name the element type's CREATOR.
		dest.writeTypedList(this.orderGifts);
		dest.writeTypedList(this.orderInfo);
		// The cart-level totals follow the lists; a field added here needs its read added at the
		// matching point after orderInfo in the constructor.
		dest.writeInt(this.hkTotal);
		dest.writeInt(this.bondedTotal);
		dest.writeInt(this.goodFreeShipping);
		dest.writeInt(this.goodFreeShippingDifference);
		dest.writeInt(this.subtotalConsumeScore);
		dest.writeFloat(this.cartTotalPrice);
		dest.writeString(this.number);
		dest.writeDouble(this.subtotal);
	}

	/**
	 * Reads fields in the exact order writeToParcel wrote them; if one readInt were moved, each
	 * later value would land in the wrong field with no exception, as Parcel does not check types
	 * of primitive reads.
	 */
	protected CartDetail(Parcel in) {
		super(in);
		this.type = in.readString();
		this.objIdent = in.readString();
		this.activityType = in.readString();
		this.imagePath = in.readString();
		this.productSize = in.readString();
		this.maxBuyNum = in.readString();
		this.checkoutTips = in.readString();
		this.goodsId = in.readLong();
		this.productId = in.readLong();
		this.seckillId = in.readLong();
		this.consumeScore = in.readLong();
		this.buyNum = in.readInt();
		this.goodsMaxBuy = in.readInt();
		this.isBonded = in.readInt();
		this.isDirect = in.readInt();
		this.isEnd = in.readInt();
		this.isSelected = in.readInt();
		this.openUp = in.readInt();
		this.store = in.readInt();
		this.discountPrice = in.readDouble();
		this.originalPrice = in.readDouble();
		this.inventory = in.readDouble();
		// Each Coupon is read with Coupon's class loader, which readParcelable uses to find the
		// class named in the stream.
		this.coupon = in.readParcelable(Coupon.class.getClassLoader());
		this.give = in.readParcelable(Coupon.class.getClassLoader());
		this.present = in.readParcelable(Coupon.class.getClassLoader());
		this.discounts = in.readParcelable(Coupon.class.getClassLoader());
		this.straightDown = in.readParcelable(StraightDown.class.getClassLoader());
		this.bonded = in.readParcelable(Bonded.class.getClassLoader());
		this.bc = in.readParcelable(Bonded.class.getClassLoader());
		this.direct = in.readParcelable(Direct.class.getClassLoader());
		// createTypedArrayList returns null for the -1 marker and otherwise a new ArrayList filled
		// through each element type's CREATOR.
		this.orderGifts = in.createTypedArrayList(OrderGift.CREATOR);
		this.orderInfo = in.createTypedArrayList(Promotion.CREATOR);
		this.hkTotal = in.readInt();
		this.bondedTotal = in.readInt();
		this.goodFreeShipping = in.readInt();
		this.goodFreeShippingDifference = in.readInt();
		this.subtotalConsumeScore = in.readInt();
		this.cartTotalPrice = in.readFloat();
		this.number = in.readString();
		this.subtotal = in.readDouble();
	}

	public static final Parcelable.Creator<CartDetail> CREATOR = new Parcelable.Creator<CartDetail>() {
		@Override
		public CartDetail createFromParcel(Parcel source) {
			return new CartDetail(source);
		}

		@Override
		public CartDetail[] newArray(int size) {
			return new CartDetail[size];
		}
	};
}
