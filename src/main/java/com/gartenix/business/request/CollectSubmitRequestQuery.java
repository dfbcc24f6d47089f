/*
 * Holds one Goods object as a request parameter on top of RequestQuery and makes it parcelable.
 * The parent's data is written first and the goods after it with writeParcelable; the protected
 * constructor reads both in that order, and CREATOR lets Android rebuild instances.
 */
package com.gartenix.business.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.business.model.Goods;
import com.gartenix.openapi.model.RequestQuery;

public class CollectSubmitRequestQuery extends RequestQuery {

	private Goods goods;

	public Goods getGoods() {
		return goods;
	}

	public void setGoods(Goods goods) {
		this.goods = goods;
	}

	@Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.goods, flags);
    }

    public CollectSubmitRequestQuery() {
    }

    protected CollectSubmitRequestQuery(Parcel in) {
        super(in);
        // The Goods class loader resolves the stored class name; a null goods reads back as null.
        this.goods = in.readParcelable(Goods.class.getClassLoader());
    }

    public static final Parcelable.Creator<CollectSubmitRequestQuery> CREATOR = new Parcelable.Creator<CollectSubmitRequestQuery>() {
        @Override
        public CollectSubmitRequestQuery createFromParcel(Parcel source) {
            return new CollectSubmitRequestQuery(source);
        }

        @Override
        public CollectSubmitRequestQuery[] newArray(int size) {
            return new CollectSubmitRequestQuery[size];
        }
    };
}
