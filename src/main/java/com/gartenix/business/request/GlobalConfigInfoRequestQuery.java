/*
 * Request payload for fetching global configuration, carrying a device type and a string v beside
 * the RequestQuery fields. It round-trips through an Android Parcel with the parent's fields
 * first, then deviceType as an int and v as a string.
 */
package com.gartenix.business.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.openapi.model.RequestQuery;

public class GlobalConfigInfoRequestQuery extends RequestQuery {

    /**
     * 设备类型
     */
    private int deviceType;
    private String v;

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }


    public String getV() {
        return v;
    }

    public void setV(String v) {
        this.v = v;
    }

    public GlobalConfigInfoRequestQuery() {
        super();
    }

    public static final Parcelable.Creator<GlobalConfigInfoRequestQuery> CREATOR = new Parcelable.Creator<GlobalConfigInfoRequestQuery>() {
        @Override
        public GlobalConfigInfoRequestQuery[] newArray(int size) {
            return new GlobalConfigInfoRequestQuery[size];
        }

        @Override
        public GlobalConfigInfoRequestQuery createFromParcel(Parcel source) {
            return new GlobalConfigInfoRequestQuery(source);
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.deviceType);
        dest.writeString(this.v);

    }

    /**
     * Reads in write order, int before string; reading v first would take the int's slot as the
     * string and shift every later value.
     */
    protected GlobalConfigInfoRequestQuery(Parcel in) {
        super(in);
        this.deviceType = in.readInt();
        this.v = in.readString();

    }

}
