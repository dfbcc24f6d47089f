/*
 * Holds a list of numeric ids and a type string for a delete call, and flattens them into a Parcel
 * after the base request fields, rebuilding them in the same order.
 */
package com.gartenix.business.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.openapi.model.RequestQuery;

import java.util.ArrayList;
import java.util.List;

/**
 * 删除(地址、收藏、到货通知、消息、购物车行，由 action 区分)
 */
public class DeleteActionRequestQuery extends RequestQuery {
	private List<Long> ids;
	private String type;

	public DeleteActionRequestQuery() {
	}

	public void setIds(List<Long> ids) {
		this.ids = ids;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// writeList tags each element with its type, so the boxed Long values survive the round
		// trip.
		dest.writeList(this.ids);
		dest.writeString(this.type);
	}

	protected DeleteActionRequestQuery(Parcel in) {
		super(in);
		// readList appends into the list it is given, so a fresh list is created first; as a
		// result ids is never null after unparceling.
		this.ids = new ArrayList<Long>();
		in.readList(this.ids, Long.class.getClassLoader());
		this.type = in.readString();
	}

	public static final Parcelable.Creator<DeleteActionRequestQuery> CREATOR = new Parcelable.Creator<DeleteActionRequestQuery>() {
		@Override
		public DeleteActionRequestQuery createFromParcel(Parcel source) {
			return new DeleteActionRequestQuery(source);
		}

		@Override
		public DeleteActionRequestQuery[] newArray(int size) {
			return new DeleteActionRequestQuery[size];
		}
	};
}
