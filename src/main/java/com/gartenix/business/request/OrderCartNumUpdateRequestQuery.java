/*
 * Request payload for changing a cart item's quantity. It carries a single Goods object that
 * travels through an Android Parcel as a nested Parcelable after the RequestQuery fields.
 */
package com.gartenix.business.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.business.model.Goods;
import com.gartenix.openapi.model.RequestQuery;

public class OrderCartNumUpdateRequestQuery extends RequestQuery {

    private Goods goods;

    public Goods getGoods() {
        return goods;
    }

    public void setGoods(Goods goods) {
        this.goods = goods;
    }

    public OrderCartNumUpdateRequestQuery() {
        super();
    }

    public static final Parcelable.Creator<OrderCartNumUpdateRequestQuery> CREATOR = new Parcelable.Creator<OrderCartNumUpdateRequestQuery>() {
        @Override
        public OrderCartNumUpdateRequestQuery[] newArray(int size) {
            return new OrderCartNumUpdateRequestQuery[size];
        }

        @Override
        public OrderCartNumUpdateRequestQuery createFromParcel(Parcel source) {
            return new OrderCartNumUpdateRequestQuery(source);
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Passing flags on lets Goods apply the same write options as the outer object.
        dest.writeParcelable(this.goods, flags);

    }

    protected OrderCartNumUpdateRequestQuery(Parcel in) {
        super(in);
        // Goods' class loader is used to resolve the nested object's CREATOR; a goods value
        // written as null is read back as null.
        this.goods = in.readParcelable(Goods.class.getClassLoader());

    }

}
