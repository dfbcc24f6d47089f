/*
 * Pairs a Bonded section with a Direct section as one Android Parcelable model built on Entity.
 * The parent's state goes into the parcel first, then the two nested parcelables, and the Parcel
 * constructor reads them back in that same order.
 */
package com.gartenix.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.openapi.model.Entity;

public class ACart extends Entity {

    private Bonded bonded;

    private Direct direct;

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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeParcelable also records each object's class name. A null section is written as a
        // null marker and reads back as null.
        dest.writeParcelable(this.bonded, flags);
        dest.writeParcelable(this.direct, flags);
    }

    public ACart() {
    }

    protected ACart(Parcel in) {
        super(in);
        this.bonded = in.readParcelable(Bonded.class.getClassLoader());
        this.direct = in.readParcelable(Direct.class.getClassLoader());
    }

    public static final Parcelable.Creator<ACart> CREATOR = new Parcelable.Creator<ACart>() {
        @Override
        public ACart createFromParcel(Parcel source) {
            return new ACart(source);
        }

        @Override
        public ACart[] newArray(int size) {
            return new ACart[size];
        }
    };
}
