/*
 * Adds a single timestampLatest string to RequestQuery's parameters and lets it survive a Parcel
 * round trip. The parent's data goes first, then the string, and the protected constructor reads
 * in the same order after super(in); CREATOR is the hook Android uses to recreate instances.
 */
package com.gartenix.business.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.openapi.model.RequestQuery;

public class BrandListRequestQuery extends RequestQuery {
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
        dest.writeString(this.timestampLatest);
    }

    public BrandListRequestQuery() {
    }

    /**
     * super(in) must come first so readString lands on the value written after the parent's data.
     */
    protected BrandListRequestQuery(Parcel in) {
        super(in);
        this.timestampLatest = in.readString();
    }

    public static final Parcelable.Creator<BrandListRequestQuery> CREATOR = new Parcelable.Creator<BrandListRequestQuery>() {
        @Override
        public BrandListRequestQuery createFromParcel(Parcel source) {
            return new BrandListRequestQuery(source);
        }

        @Override
        public BrandListRequestQuery[] newArray(int size) {
            return new BrandListRequestQuery[size];
        }
    };
}
