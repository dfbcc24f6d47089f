/*
 * Carries a set of string fields, a list of GoodsInfo and a ShippingInfo between Android
 * components as a Parcel, on top of the state Entity already holds. writeToParcel and the Parcel
 * constructor mirror each other: the Entity part goes first through super, then the fields follow
 * in one fixed order. A field added to one of them must be added to the other at the same
 * position. CREATOR is what Android uses to rebuild instances from a Parcel.
 */
package com.belriro.sasamobileapp.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.business.model.GoodsInfo;
import com.gartenix.openapi.model.Entity;

import java.util.ArrayList;
import java.util.List;

public class CartGoods extends Entity {

    private String rule_id;
    private String cart_display;
    private String desc;
    private String desc_tag;
    private String goods_name;
    private String discount_amount;
    private List<GoodsInfo> goods_info;
    private ShippingInfo tag_info;

    public String getRule_id() {
        return rule_id;
    }

    public void setRule_id(String rule_id) {
        this.rule_id = rule_id;
    }

    public String getCart_display() {
        return cart_display;
    }

    public void setCart_display(String cart_display) {
        this.cart_display = cart_display;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDesc_tag() {
        return desc_tag;
    }

    public void setDesc_tag(String desc_tag) {
        this.desc_tag = desc_tag;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public List<GoodsInfo> getGoods_info() {
        return goods_info;
    }

    public void setGoods_info(List<GoodsInfo> goods_info) {
        this.goods_info = goods_info;
    }

    public String getDiscount_amount() {
        return discount_amount;
    }

    public void setDiscount_amount(String discount_amount) {
        this.discount_amount = discount_amount;
    }

    public ShippingInfo getTag_info() {
        return tag_info;
    }

    public void setTag_info(ShippingInfo tag_info) {
        this.tag_info = tag_info;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Entity's state is written first so that super(in) in the Parcel constructor reads it
        // back before the subclass fields; changing either order misaligns every read that
        // follows.
        super.writeToParcel(dest, flags);
        dest.writeString(this.rule_id);
        dest.writeString(this.cart_display);
        dest.writeString(this.desc);
        dest.writeString(this.desc_tag);
        dest.writeString(this.goods_name);
        // goods_info is written ahead of discount_amount, unlike the declaration order, and the
        // constructor reads in this same sequence.
        dest.writeList(this.goods_info);
        dest.writeString(this.discount_amount);
        // Written with Java serialization instead of as a Parcelable, so ShippingInfo and
        // everything it references must be Serializable.
        dest.writeSerializable(this.tag_info);
    }

    public CartGoods() {
    }

    protected CartGoods(Parcel in) {
        super(in);
        this.rule_id = in.readString();
        this.cart_display = in.readString();
        this.desc = in.readString();
        this.desc_tag = in.readString();
        this.goods_name = in.readString();
        // A fresh ArrayList is assigned and then filled by readList, so a rebuilt object always
        // has a non-null goods_info; elements are loaded with GoodsInfo's class loader.
        this.goods_info = new ArrayList<GoodsInfo>();
        in.readList(this.goods_info, GoodsInfo.class.getClassLoader());
        this.discount_amount = in.readString();
        this.tag_info = (ShippingInfo) in.readSerializable();
    }

    public static final Parcelable.Creator<CartGoods> CREATOR = new Parcelable.Creator<CartGoods>() {
        @Override
        public CartGoods createFromParcel(Parcel source) {
            return new CartGoods(source);
        }

        @Override
        public CartGoods[] newArray(int size) {
            return new CartGoods[size];
        }
    };
}
