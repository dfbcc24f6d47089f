/*
 * Request payload submitting order-tracking data. It holds one Tracking object that is parceled as
 * a nested Parcelable after whatever RequestQuery writes.
 */
package com.gartenix.business.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.business.model.Tracking;
import com.gartenix.openapi.model.RequestQuery;

public class OrderTrackingSubmitRequestQuery extends RequestQuery {

    private Tracking tracking;

    public Tracking getTracking() {
        return tracking;
    }

    public void setTracking(Tracking tracking) {
        this.tracking = tracking;
    }

    public OrderTrackingSubmitRequestQuery() {
        super();
    }

    public static final Parcelable.Creator<OrderTrackingSubmitRequestQuery> CREATOR = new Parcelable.Creator<OrderTrackingSubmitRequestQuery>() {
        @Override
        public OrderTrackingSubmitRequestQuery[] newArray(int size) {
            return new OrderTrackingSubmitRequestQuery[size];
        }

        @Override
        public OrderTrackingSubmitRequestQuery createFromParcel(Parcel source) {
            return new OrderTrackingSubmitRequestQuery(source);
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Uses the same flags as the outer write, so Tracking sees identical write options.
        dest.writeParcelable(this.tracking, flags);

    }

    /**
     * super(in) must run first because the parent's fields sit ahead of tracking in the parcel;
     * Tracking's class loader resolves its CREATOR.
     */
    protected OrderTrackingSubmitRequestQuery(Parcel in) {
        super(in);
        this.tracking = in.readParcelable(Tracking.class.getClassLoader());

    }

}
