/*
 * Gathers int totals and shipping figures, a float total price, two Bonded sections and a Direct
 * section, order-level promotions, order gifts and three strings. It extends Entity and is
 * Parcelable. writeToParcel writes the parent's state and then each field in one fixed order, and
 * the Parcel constructor replays that order.
 */
package com.gartenix.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.openapi.json.annotation.JSONField;
import com.gartenix.openapi.model.Entity;

import java.util.List;

public class Cart extends Entity {

    private int hkTotal;
    private int bondedTotal;
    private int goodFreeShipping;
    private int goodFreeShippingDifference;
    private int goodsMaxBuy;
    private float cartTotalPrice;
    private int subtotalConsumeScore;
    private Bonded bonded;
    /**
     * bc has the same Bonded type as bonded and is parcelled right after it, so only their
     * position tells the two apart.
     */
    private Bonded bc;
    private Direct direct;
    /**
     * The annotation's entityName is order while the field is orderInfo; getOrderInfo and
     * setOrderInfo use the field name.
     */
    @JSONField(entityName = "order")
    private List<Promotion> orderInfo;
    private List<OrderGift> orderGifts;
    private String promotionInfo;
    /**
     * Stored as a String, not a boolean; its only accessors are getVirual and setVirual.
     */
    private String is_virtual;
    private String checkoutTips;

    public String getVirual() {
        return is_virtual;
    }

    public void setVirual(String is_virtual) {
        this.is_virtual = is_virtual;
    }

    public String getPromotionInfo() {
        return promotionInfo;
    }

    public void setPromotionInfo(String promotionInfo) {
        this.promotionInfo = promotionInfo;
    }

    public List<OrderGift> getOrderGifts() {
        return orderGifts;
    }

    public void setOrderGifts(List<OrderGift> orderGifts) {
        this.orderGifts = orderGifts;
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

    public int getGoodsMaxBuy() {
        return goodsMaxBuy;
    }

    public void setGoodsMaxBuy(int goodsMaxBuy) {
        this.goodsMaxBuy = goodsMaxBuy;
    }

    public float getCartTotalPrice() {
        return cartTotalPrice;
    }

    public void setCartTotalPrice(float cartTotalPrice) {
        this.cartTotalPrice = cartTotalPrice;
    }

    public int getSubtotalConsumeScore() {
        return subtotalConsumeScore;
    }

    public void setSubtotalConsumeScore(int subtotalConsumeScore) {
        this.subtotalConsumeScore = subtotalConsumeScore;
    }

    public Bonded getBonded() {
        return bonded;
    }

    public void setBonded(Bonded bonded) {
        this.bonded = bonded;
    }

    public Direct getDirect() {
        return direct;
    }

    public void setDirect(Direct direct) {
        this.direct = direct;
    }

    public List<Promotion> getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(List<Promotion> orderInfo) {
        this.orderInfo = orderInfo;
    }

    public Bonded getBc() {
        return bc;
    }

    public void setBc(Bonded bc) {
        this.bc = bc;
    }

    public String getCheckoutTips() {
        return checkoutTips;
    }

    public void setCheckoutTips(String checkoutTips) {
        this.checkoutTips = checkoutTips;
    }

    /**
     * The no-argument constructor leaves every field at its default: zeros for the numbers and
     * null for the sections, lists and strings.
     */
    public Cart() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.hkTotal);
        dest.writeInt(this.bondedTotal);
        dest.writeInt(this.goodFreeShipping);
        dest.writeInt(this.goodFreeShippingDifference);
        dest.writeInt(this.goodsMaxBuy);
        // cartTotalPrice is a float and must be read with readFloat; reading it as an int or a
        // double would misalign every field after it.
        dest.writeFloat(this.cartTotalPrice);
        dest.writeInt(this.subtotalConsumeScore);
        // Each section is written with its class name, so readParcelable needs a class loader that
        // can load Bonded or Direct. A null section reads back as null.
        dest.writeParcelable(this.bonded, flags);
        dest.writeParcelable(this.bc, flags);
        dest.writeParcelable(this.direct, flags);
        // orderInfo and orderGifts are typed lists without class names and are rebuilt with
        // Promotion.CREATOR and OrderGift.CREATOR respectively.
        dest.writeTypedList(this.orderInfo);
        dest.writeTypedList(this.orderGifts);
        dest.writeString(this.promotionInfo);
        dest.writeString(this.is_virtual);
        dest.writeString(this.checkoutTips);
    }

    protected Cart(Parcel in) {
        super(in);
        this.hkTotal = in.readInt();
        this.bondedTotal = in.readInt();
        this.goodFreeShipping = in.readInt();
        this.goodFreeShippingDifference = in.readInt();
        this.goodsMaxBuy = in.readInt();
        this.cartTotalPrice = in.readFloat();
        this.subtotalConsumeScore = in.readInt();
        this.bonded = in.readParcelable(Bonded.class.getClassLoader());
        this.bc = in.readParcelable(Bonded.class.getClassLoader());
        this.direct = in.readParcelable(Direct.class.getClassLoader());
        this.orderInfo = in.createTypedArrayList(Promotion.CREATOR);
        this.orderGifts = in.createTypedArrayList(OrderGift.CREATOR);
        this.promotionInfo = in.readString();
        // is_virtual is read between promotionInfo and checkoutTips, matching the write. All three
        // are strings, so swapping them here would not fail but would mix up their values.
        this.is_virtual = in.readString();
        this.checkoutTips = in.readString();
    }

    /**
     * CREATOR is the static field Android uses to rebuild a Cart; newArray returns an array of
     * nulls.
     */
    public static final Parcelable.Creator<Cart> CREATOR = new Parcelable.Creator<Cart>() {
        @Override
        public Cart createFromParcel(Parcel source) {
            return new Cart(source);
        }

        @Override
        public Cart[] newArray(int size) {
            return new Cart[size];
        }
    };
}
