/*
 * An Entity subtype with no fields of its own, so its parcel form is exactly Entity's and it is
 * rebuilt through super(in).
 */
package com.belriro.sasamobileapp.ui.cart.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.openapi.model.Entity;

/**
 * 支付方式
 */

public class PayWay extends Entity {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public PayWay() {
    }

    protected PayWay(Parcel in) {
        super(in);
    }

    /**
     * Rebuilds a PayWay, rather than a plain Entity, when Android reads this class back from a
     * Parcel.
     */
    public static final Parcelable.Creator<PayWay> CREATOR = new Parcelable.Creator<PayWay>() {
        @Override
        public PayWay createFromParcel(Parcel source) {
            return new PayWay(source);
        }

        @Override
        public PayWay[] newArray(int size) {
            return new PayWay[size];
        }
    };
}
