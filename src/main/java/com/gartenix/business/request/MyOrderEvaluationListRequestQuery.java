/*
 * Request for the user's order-evaluation list that adds nothing to ListRequestQuery. It still
 * declares its own CREATOR, so a parcel yields this subtype rather than the parent.
 */
package com.gartenix.business.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.openapi.model.ListRequestQuery;

/**
 * 我的订单评价列表
  */
public class MyOrderEvaluationListRequestQuery extends ListRequestQuery {

    public MyOrderEvaluationListRequestQuery() {
        super();
    }

    public static final Parcelable.Creator<MyOrderEvaluationListRequestQuery> CREATOR = new Parcelable.Creator<MyOrderEvaluationListRequestQuery>() {
        @Override
        public MyOrderEvaluationListRequestQuery[] newArray(int size) {
            return new MyOrderEvaluationListRequestQuery[size];
        }

        @Override
        public MyOrderEvaluationListRequestQuery createFromParcel(Parcel source) {
            return new MyOrderEvaluationListRequestQuery(source);
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // All content comes from the list fields ListRequestQuery writes, and the Parcel
        // constructor reads only those back through super(in).
        super.writeToParcel(dest, flags);

    }

    protected MyOrderEvaluationListRequestQuery(Parcel in) {
        super(in);

    }

}
