/*
 * Request payload submitting an arrival notice for goods. It wraps a single Notice object and
 * passes it through an Android Parcel after the fields RequestQuery flattens.
 */
package com.gartenix.business.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.business.model.Notice;
import com.gartenix.openapi.model.RequestQuery;

public class GoodsArrivalNoticeSubmitRequestQuery extends RequestQuery {

    /**
     * 实体
     */
    private Notice notice;

    public Notice getNotice() {
        return notice;
    }

    public void setNotice(Notice notice) {
        this.notice = notice;
    }

    public GoodsArrivalNoticeSubmitRequestQuery() {
        super();
    }

    public static final Parcelable.Creator<GoodsArrivalNoticeSubmitRequestQuery> CREATOR = new Parcelable.Creator<GoodsArrivalNoticeSubmitRequestQuery>() {
        @Override
        public GoodsArrivalNoticeSubmitRequestQuery[] newArray(int size) {
            return new GoodsArrivalNoticeSubmitRequestQuery[size];
        }

        @Override
        public GoodsArrivalNoticeSubmitRequestQuery createFromParcel(Parcel source) {
            return new GoodsArrivalNoticeSubmitRequestQuery(source);
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Notice is written as a nested Parcelable using the caller's flags; a null notice is
        // recorded as null and comes back as null when read.
        dest.writeParcelable(this.notice, flags);

    }

    protected GoodsArrivalNoticeSubmitRequestQuery(Parcel in) {
        super(in);
        // Notice's class loader is passed so the nested object's CREATOR can be found when the
        // parcel is unpacked.
        this.notice = in.readParcelable(Notice.class.getClassLoader());

    }

}
