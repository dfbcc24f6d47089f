/*
 * Request parameters carrying one string, timestampLatest, on top of what RequestQuery holds.
 * writeToParcel writes the parent's data first and then the string; the protected constructor
 * calls super(in) and then reads the string, so both sides stay aligned, and CREATOR lets Android
 * rebuild instances through that constructor.
 */
package com.gartenix.business.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.openapi.model.RequestQuery;

public class BrandDetailsRequestQuery extends RequestQuery {
    private String timestampLatest;

    public String getTimestampLatest() {
        return timestampLatest;
    }

    public void setTimestampLatest(String timestampLatest) {
        this.timestampLatest = timestampLatest;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // A null timestampLatest is written and read back as null.
        dest.writeString(this.timestampLatest);
    }

    public BrandDetailsRequestQuery() {
    }

    protected BrandDetailsRequestQuery(Parcel in) {
        super(in);
        this.timestampLatest = in.readString();
    }

    public static final Parcelable.Creator<BrandDetailsRequestQuery> CREATOR = new Parcelable.Creator<BrandDetailsRequestQuery>() {
        @Override
        public BrandDetailsRequestQuery createFromParcel(Parcel source) {
            return new BrandDetailsRequestQuery(source);
        }

        @Override
        public BrandDetailsRequestQuery[] newArray(int size) {
            return new BrandDetailsRequestQuery[size];
        }
    };
}
