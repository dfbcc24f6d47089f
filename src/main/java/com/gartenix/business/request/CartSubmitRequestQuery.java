/*
 * Request parameters holding a Goods object and an int allowBc on top of RequestQuery.
 * writeToParcel puts the parent's data first, then the goods via writeParcelable, then allowBc;
 * the protected constructor reads in that same order after super(in), and CREATOR uses it to
 * rebuild instances.
 */
package com.gartenix.business.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.business.model.Goods;
import com.gartenix.openapi.model.RequestQuery;

public class CartSubmitRequestQuery extends RequestQuery {
    private Goods goods;
    private int allowBc;

    public Goods getGoods() {
        return goods;
    }

    public void setGoods(Goods goods) {
        this.goods = goods;
    }

    public int getAllowBc() {
        return allowBc;
    }

    public void setAllowBc(int allowBc) {
        this.allowBc = allowBc;
    }

    /**
     * Leaves goods null and allowBc 0.
     */
    public CartSubmitRequestQuery() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.goods, flags);
        // allowBc follows the goods in the stream, so readInt must come after readParcelable;
        // swapping them would misread both values.
        dest.writeInt(this.allowBc);
    }

    protected CartSubmitRequestQuery(Parcel in) {
        super(in);
        this.goods = in.readParcelable(Goods.class.getClassLoader());
        this.allowBc = in.readInt();
    }

    public static final Parcelable.Creator<CartSubmitRequestQuery> CREATOR = new Parcelable.Creator<CartSubmitRequestQuery>() {
        @Override
        public CartSubmitRequestQuery createFromParcel(Parcel source) {
            return new CartSubmitRequestQuery(source);
        }

        @Override
        public CartSubmitRequestQuery[] newArray(int size) {
            return new CartSubmitRequestQuery[size];
        }
    };
}
