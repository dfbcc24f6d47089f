/*
 * Request payload for a graphic code, holding one int flag, isRefresh, on top of the RequestQuery
 * fields and sending it through an Android Parcel after the parent's data.
 */
package com.gartenix.business.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.openapi.model.RequestQuery;

public class GraphicCodeRequestQuery extends RequestQuery {

    /**
     * Kept as an int rather than a boolean, so it is moved with writeInt and readInt; it is 0
     * until set.
     */
    private int isRefresh;

    public int getIsRefresh() {
        return isRefresh;
    }

    public void setIsRefresh(int isRefresh) {
        this.isRefresh = isRefresh;
    }

    public GraphicCodeRequestQuery() {
        super();
    }

    public static final Parcelable.Creator<GraphicCodeRequestQuery> CREATOR = new Parcelable.Creator<GraphicCodeRequestQuery>() {
        @Override
        public GraphicCodeRequestQuery[] newArray(int size) {
            return new GraphicCodeRequestQuery[size];
        }

        @Override
        public GraphicCodeRequestQuery createFromParcel(Parcel source) {
            return new GraphicCodeRequestQuery(source);
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.isRefresh);

    }

    protected GraphicCodeRequestQuery(Parcel in) {
        super(in);
        this.isRefresh = in.readInt();

    }

}
