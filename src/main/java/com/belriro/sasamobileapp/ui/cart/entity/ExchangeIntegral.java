/*
 * Holds a points amount and its equivalent money value, both as strings, on top of whatever state
 * Entity itself parcels.
 */
package com.belriro.sasamobileapp.ui.cart.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.openapi.model.Entity;

/**
 * 积分兑换
 */

public class ExchangeIntegral extends Entity{

    private String integral;//积分数
    private String exchangeMoney;//对等的金额

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getExchangeMoney() {
        return exchangeMoney;
    }

    public void setExchangeMoney(String exchangeMoney) {
        this.exchangeMoney = exchangeMoney;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent state is written first, so the Parcel constructor must call super(in) before it
        // reads integral and then exchangeMoney, in this same order.
        super.writeToParcel(dest, flags);
        dest.writeString(this.integral);
        dest.writeString(this.exchangeMoney);
    }

    public ExchangeIntegral() {
    }

    protected ExchangeIntegral(Parcel in) {
        super(in);
        this.integral = in.readString();
        this.exchangeMoney = in.readString();
    }

    /**
     * Rebuilds instances from a Parcel through the protected constructor, which restores the
     * parent state before the two string fields.
     */
    public static final Parcelable.Creator<ExchangeIntegral> CREATOR = new Parcelable.Creator<ExchangeIntegral>() {
        @Override
        public ExchangeIntegral createFromParcel(Parcel source) {
            return new ExchangeIntegral(source);
        }

        @Override
        public ExchangeIntegral[] newArray(int size) {
            return new ExchangeIntegral[size];
        }
    };
}
