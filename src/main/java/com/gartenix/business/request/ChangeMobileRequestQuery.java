/*
 * Request parameters carrying a new mobile number string and a long smscodeId on top of
 * RequestQuery. The parent's data is parcelled first, then mobileNew with writeString and
 * smscodeId with writeLong; the protected constructor reads them back in that order, and CREATOR
 * rebuilds instances through it.
 */
package com.gartenix.business.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.openapi.model.RequestQuery;

public class ChangeMobileRequestQuery extends RequestQuery {
    private String mobileNew;
    private long smscodeId;

    public String getMobileNew() {
        return mobileNew;
    }

    public void setMobileNew(String mobileNew) {
        this.mobileNew = mobileNew;
    }

    public long getSmscodeId() {
        return smscodeId;
    }

    public void setSmscodeId(long smscodeId) {
        this.smscodeId = smscodeId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.mobileNew);
        // smscodeId is a long, so the reader must use readLong, not readInt, to stay aligned with
        // anything that follows.
        dest.writeLong(this.smscodeId);
    }

    /**
     * Leaves mobileNew null and smscodeId 0 until set.
     */
    public ChangeMobileRequestQuery() {
    }

    protected ChangeMobileRequestQuery(Parcel in) {
        super(in);
        this.mobileNew = in.readString();
        this.smscodeId = in.readLong();
    }

    public static final Parcelable.Creator<ChangeMobileRequestQuery> CREATOR = new Parcelable.Creator<ChangeMobileRequestQuery>() {
        @Override
        public ChangeMobileRequestQuery createFromParcel(Parcel source) {
            return new ChangeMobileRequestQuery(source);
        }

        @Override
        public ChangeMobileRequestQuery[] newArray(int size) {
            return new ChangeMobileRequestQuery[size];
        }
    };
}
