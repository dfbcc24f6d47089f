/*
 * Request for order-tracking details that wraps one Table object from the openapi model and moves
 * it through an Android Parcel after the RequestQuery fields.
 */
package com.gartenix.business.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.openapi.model.RequestQuery;
import com.gartenix.openapi.model.Table;

public class OrderTrackingDetailsRequestQuery extends RequestQuery {

    private Table table;

    public Table getTable() {
        return table;
    }

    public void setTable(Table table) {
        this.table = table;
    }

    public OrderTrackingDetailsRequestQuery() {
        super();
    }

    public static final Parcelable.Creator<OrderTrackingDetailsRequestQuery> CREATOR = new Parcelable.Creator<OrderTrackingDetailsRequestQuery>() {
        @Override
        public OrderTrackingDetailsRequestQuery[] newArray(int size) {
            return new OrderTrackingDetailsRequestQuery[size];
        }

        @Override
        public OrderTrackingDetailsRequestQuery createFromParcel(Parcel source) {
            return new OrderTrackingDetailsRequestQuery(source);
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The table is written as a nested Parcelable, preceded by its class name so the reader
        // can find its CREATOR; a null table is allowed.
        dest.writeParcelable(this.table, flags);

    }

    protected OrderTrackingDetailsRequestQuery(Parcel in) {
        super(in);
        // Reads back with Table's class loader; the result is null when a null table was written.
        this.table = in.readParcelable(Table.class.getClassLoader());

    }

}
