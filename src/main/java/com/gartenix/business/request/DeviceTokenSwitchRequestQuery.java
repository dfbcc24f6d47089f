/*
 * Request parameters holding a device token string, an int open and a Style object on top of
 * RequestQuery, made parcelable. writeToParcel writes the parent's data, then deviceToken, open
 * and style in that order, and the protected constructor reads them back in the same order after
 * super(in); CREATOR rebuilds instances through that constructor.
 */
package com.gartenix.business.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.business.model.Style;
import com.gartenix.openapi.model.RequestQuery;

public class DeviceTokenSwitchRequestQuery extends RequestQuery {
    private String  deviceToken;
    private int     open;
    private Style   style;

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public int getOpen() {
        return open;
    }

    public void setOpen(int open) {
        this.open = open;
    }

    public Style getStyle() {
        return style;
    }

    public void setStyle(Style style) {
        this.style = style;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.deviceToken);
        dest.writeInt(this.open);
        // style goes through writeParcelable, which stores its class name or a null marker, so a
        // missing Style comes back as null.
        dest.writeParcelable(this.style, flags);
    }

    /**
     * Fields start as null, 0 and null.
     */
    public DeviceTokenSwitchRequestQuery() {
    }

    protected DeviceTokenSwitchRequestQuery(Parcel in) {
        super(in);
        this.deviceToken = in.readString();
        this.open = in.readInt();
        // The Style class loader resolves the class name written by writeParcelable.
        this.style = in.readParcelable(Style.class.getClassLoader());
    }

    public static final Parcelable.Creator<DeviceTokenSwitchRequestQuery> CREATOR = new Parcelable.Creator<DeviceTokenSwitchRequestQuery>() {
        @Override
        public DeviceTokenSwitchRequestQuery createFromParcel(Parcel source) {
            return new DeviceTokenSwitchRequestQuery(source);
        }

        @Override
        public DeviceTokenSwitchRequestQuery[] newArray(int size) {
            return new DeviceTokenSwitchRequestQuery[size];
        }
    };
}
