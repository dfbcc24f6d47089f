/*
 * Carries two double amounts on top of Entity and makes them Parcelable, writing the parent's
 * fields and then the two doubles in a fixed order that the Parcel constructor mirrors.
 */
package com.gartenix.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.openapi.model.Entity;

public class Addon extends Entity {

    private double orderChgpointmoney;
    private double orderChgpointscore;

    public double getOrderChgpointmoney() {
        return orderChgpointmoney;
    }

    public void setOrderChgpointmoney(double orderChgpointmoney) {
        this.orderChgpointmoney = orderChgpointmoney;
    }

    public double getOrderChgpointscore() {
        return orderChgpointscore;
    }

    public void setOrderChgpointscore(double orderChgpointscore) {
        this.orderChgpointscore = orderChgpointscore;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Money is written before score, and the constructor must read them in that order: a
        // parcel holds only raw values, so swapping the reads would silently exchange the two
        // amounts.
        dest.writeDouble(this.orderChgpointmoney);
        dest.writeDouble(this.orderChgpointscore);
    }

    public Addon() {
    }

    protected Addon(Parcel in) {
        super(in);
        this.orderChgpointmoney = in.readDouble();
        this.orderChgpointscore = in.readDouble();
    }

    /**
     * CREATOR must keep this exact name for Android to rebuild an Addon from a parcel.
     */
    public static final Parcelable.Creator<Addon> CREATOR = new Parcelable.Creator<Addon>() {
        @Override
        public Addon createFromParcel(Parcel source) {
            return new Addon(source);
        }

        @Override
        public Addon[] newArray(int size) {
            return new Addon[size];
        }
    };
}
