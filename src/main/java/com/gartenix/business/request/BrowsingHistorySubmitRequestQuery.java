/*
 * Wraps one Goods object as a request parameter on top of RequestQuery and makes the whole query
 * parcelable. writeToParcel stores the parent's data and then the goods through writeParcelable;
 * the protected constructor reads them back in the same order, and CREATOR rebuilds instances from
 * a Parcel.
 */
package com.gartenix.business.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.business.model.Goods;
import com.gartenix.openapi.model.RequestQuery;

public class BrowsingHistorySubmitRequestQuery extends RequestQuery {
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
        // writeParcelable stores the goods' class name before its data, or a null marker, so a
        // null goods survives the trip as null.
        dest.writeParcelable(this.goods, flags);
    }

    public BrowsingHistorySubmitRequestQuery() {
    }

    protected BrowsingHistorySubmitRequestQuery(Parcel in) {
        super(in);
        // The Goods class loader resolves the stored class name.
        this.goods = in.readParcelable(Goods.class.getClassLoader());
    }

    public static final Parcelable.Creator<BrowsingHistorySubmitRequestQuery> CREATOR = new Parcelable.Creator<BrowsingHistorySubmitRequestQuery>() {
        @Override
        public BrowsingHistorySubmitRequestQuery createFromParcel(Parcel source) {
            return new BrowsingHistorySubmitRequestQuery(source);
        }

        @Override
        public BrowsingHistorySubmitRequestQuery[] newArray(int size) {
            return new BrowsingHistorySubmitRequestQuery[size];
        }
    };
}
