package com.gartenix.business.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.business.model.Goods;
import com.gartenix.openapi.model.RequestQuery;

/**
 * Request payload for selecting products in an order, pairing an int all-selected flag with one
 * Goods object, both parceled after the RequestQuery fields.
 */
public class OrderProductSelectRequestQuery extends RequestQuery {

    /**
     * 是否全选
     */
    private int isAll;

    private Goods goods;

    public int getIsAll() {
        return isAll;
    }

    public void setIsAll(int isAll) {
        this.isAll = isAll;
    }

    public Goods getGoods() {
        return goods;
    }

    public void setGoods(Goods goods) {
        this.goods = goods;
    }

    public OrderProductSelectRequestQuery() {
        super();
    }

    public static final Parcelable.Creator<OrderProductSelectRequestQuery> CREATOR = new Parcelable.Creator<OrderProductSelectRequestQuery>() {
        @Override
        public OrderProductSelectRequestQuery[] newArray(int size) {
            return new OrderProductSelectRequestQuery[size];
        }

        @Override
        public OrderProductSelectRequestQuery createFromParcel(Parcel source) {
            return new OrderProductSelectRequestQuery(source);
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.isAll);
        // isAll goes before goods, and the constructor reads them in that same order: int first,
        // then the nested Parcelable.
        dest.writeParcelable(this.goods, flags);

    }

    protected OrderProductSelectRequestQuery(Parcel in) {
        super(in);
        this.isAll = in.readInt();
        // Uses Goods' class loader to find the nested CREATOR; a null goods round-trips as null.
        this.goods = in.readParcelable(Goods.class.getClassLoader());

    }

}
