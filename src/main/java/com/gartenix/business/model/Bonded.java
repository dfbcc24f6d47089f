/*
 * Groups several Goods lists, a list of Promotion entries and a tag string into one Parcelable
 * section built on Entity. Three lists share the Goods type, so only their position in the parcel
 * tells them apart. writeToParcel puts them down as goodses, intergrals, seckills, and the Parcel
 * constructor must read them back in that order.
 */
package com.gartenix.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.openapi.json.annotation.JSONField;
import com.gartenix.openapi.model.Entity;

import java.util.List;

public class Bonded extends Entity {

    private List<Goods> goodses;
    /**
     * The annotation's entityName differs from the field name, so renaming this field does not
     * change that name; the same holds for seckills.
     */
    @JSONField(entityName = "intergral")
    private List<Goods> intergrals;
    @JSONField(entityName = "seckill")
    private List<Goods> seckills;

    private List<Promotion> orderInfo;
    private String goodsTag;

    public List<Goods> getGoodses() {
        return goodses;
    }

    public void setGoodses(List<Goods> goodses) {
        this.goodses = goodses;
    }

    public List<Goods> getIntergrals() {
        return intergrals;
    }

    public void setIntergrals(List<Goods> intergrals) {
        this.intergrals = intergrals;
    }

    public List<Goods> getSeckills() {
        return seckills;
    }

    public void setSeckills(List<Goods> seckills) {
        this.seckills = seckills;
    }

    public List<Promotion> getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(List<Promotion> orderInfo) {
        this.orderInfo = orderInfo;
    }

    public String getGoodsTag() {
        return goodsTag;
    }

    public void setGoodsTag(String goodsTag) {
        this.goodsTag = goodsTag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeTypedList stores no class names, so each list is read back with the matching
        // CREATOR. A null list is written as a -1 count and comes back as null.
        dest.writeTypedList(this.goodses);
        dest.writeTypedList(this.intergrals);
        dest.writeTypedList(this.seckills);
        dest.writeTypedList(this.orderInfo);
        dest.writeString(this.goodsTag);
    }

    public Bonded() {
    }

    protected Bonded(Parcel in) {
        super(in);
        this.goodses = in.createTypedArrayList(Goods.CREATOR);
        this.intergrals = in.createTypedArrayList(Goods.CREATOR);
        this.seckills = in.createTypedArrayList(Goods.CREATOR);
        this.orderInfo = in.createTypedArrayList(Promotion.CREATOR);
        this.goodsTag = in.readString();
    }

    public static final Parcelable.Creator<Bonded> CREATOR = new Parcelable.Creator<Bonded>() {
        @Override
        public Bonded createFromParcel(Parcel source) {
            return new Bonded(source);
        }

        @Override
        public Bonded[] newArray(int size) {
            return new Bonded[size];
        }
    };
}
