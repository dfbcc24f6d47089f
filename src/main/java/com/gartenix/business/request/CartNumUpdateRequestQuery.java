/*
 * Carries one Goods object as a request parameter on top of RequestQuery. writeToParcel writes the
 * parent's data and then the goods with writeParcelable; the protected constructor calls super(in)
 * and reads the goods back, keeping the same order, and CREATOR rebuilds instances from a Parcel.
 */
package com.gartenix.business.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.business.model.Goods;
import com.gartenix.openapi.model.RequestQuery;

public class CartNumUpdateRequestQuery extends RequestQuery {
    private Goods goods;

    public Goods getGoods() {
        return goods;
    }

    public void setGoods(Goods goods) {
        this.goods = goods;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.goods, flags);
    }

    public CartNumUpdateRequestQuery() {
    }

    protected CartNumUpdateRequestQuery(Parcel in) {
        super(in);
        // Uses the Goods class loader to resolve the class name writeParcelable stored; a null
        // goods comes back as null.
        this.goods = in.readParcelable(Goods.class.getClassLoader());
    }

    public static final Parcelable.Creator<CartNumUpdateRequestQuery> CREATOR = new Parcelable.Creator<CartNumUpdateRequestQuery>() {
        @Override
        public CartNumUpdateRequestQuery createFromParcel(Parcel source) {
            return new CartNumUpdateRequestQuery(source);
        }

        @Override
        public CartNumUpdateRequestQuery[] newArray(int size) {
            return new CartNumUpdateRequestQuery[size];
        }
    };
}
