/*
 * Points-exchange request that adds no fields of its own. It is a distinct Parcelable type whose
 * parcel content is exactly what RequestQuery writes.
 */
package com.gartenix.business.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.openapi.model.RequestQuery;

/**
 * 积分兑换
 */
public class IntegralExchangeRequestQuery extends RequestQuery {

    public IntegralExchangeRequestQuery() {
        super();
    }

    public static final Parcelable.Creator<IntegralExchangeRequestQuery> CREATOR = new Parcelable.Creator<IntegralExchangeRequestQuery>() {
        @Override
        public IntegralExchangeRequestQuery[] newArray(int size) {
            return new IntegralExchangeRequestQuery[size];
        }

        @Override
        public IntegralExchangeRequestQuery createFromParcel(Parcel source) {
            return new IntegralExchangeRequestQuery(source);
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the parent's fields are written, so the Parcel constructor must read nothing beyond
        // super(in).
        super.writeToParcel(dest, flags);

    }

    protected IntegralExchangeRequestQuery(Parcel in) {
        super(in);

    }

}
