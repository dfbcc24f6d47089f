/*
 * Goods-list request built on ListRequestQuery. It adds the last id of the previous page and an
 * ecpage number, and both are copied through an Android Parcel after the list fields the parent
 * writes.
 */
package com.gartenix.business.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.openapi.model.ListRequestQuery;

/**
 * 获取商品列表
 */
public class GoodsListRequestQuery extends ListRequestQuery {

    /**
     * 上一页的最后一个id
     */
    private long lastId;

    private int ecpage;

    public long getLastId() {
        return lastId;
    }

    public void setLastId(long lastId) {
        this.lastId = lastId;
    }

    public int getEcpage() {
        return ecpage;
    }

    public void setEcpage(int ecpage) {
        this.ecpage = ecpage;
    }

    public GoodsListRequestQuery() {
        super();
    }

    public static final Parcelable.Creator<GoodsListRequestQuery> CREATOR = new Parcelable.Creator<GoodsListRequestQuery>() {
        @Override
        public GoodsListRequestQuery[] newArray(int size) {
            return new GoodsListRequestQuery[size];
        }

        @Override
        public GoodsListRequestQuery createFromParcel(Parcel source) {
            return new GoodsListRequestQuery(source);
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's list fields go first, and the constructor below reads them back first too,
        // so the long and int that follow line up.
        super.writeToParcel(dest, flags);
        dest.writeLong(this.lastId);
        dest.writeInt(this.ecpage);

    }

    /**
     * Reads lastId as a long, then ecpage as an int, mirroring writeToParcel; an unset 0 in either
     * field survives the round trip unchanged.
     */
    protected GoodsListRequestQuery(Parcel in) {
        super(in);
        this.lastId = in.readLong();
        this.ecpage = in.readInt();

    }

}
