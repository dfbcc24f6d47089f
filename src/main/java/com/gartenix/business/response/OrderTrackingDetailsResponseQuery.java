/*
 * Wraps one Tracking object in a ResponseQuery and makes it Parcelable. The inherited fields are
 * written before the tracking object, and the protected constructor reads them back in the same
 * order.
 */
package com.gartenix.business.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.business.model.Tracking;
import com.gartenix.openapi.model.ResponseQuery;

public class OrderTrackingDetailsResponseQuery extends ResponseQuery {

	private Tracking tracking;

	public Tracking getTracking() {
		return tracking;
	}

	public void setTracking(Tracking tracking) {
		this.tracking = tracking;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// flags pass through to the nested Tracking, so its own writeToParcel sees the same flags
		// this call received.
		dest.writeParcelable(this.tracking, flags);
	}

	public OrderTrackingDetailsResponseQuery() {
	}

	protected OrderTrackingDetailsResponseQuery(Parcel in) {
		super(in);
		// A null tracking written above is restored as null.
		this.tracking = in.readParcelable(Tracking.class.getClassLoader());
	}

	public static final Parcelable.Creator<OrderTrackingDetailsResponseQuery> CREATOR = new Parcelable.Creator<OrderTrackingDetailsResponseQuery>() {
		public OrderTrackingDetailsResponseQuery create(Parcel source) {
			// CREATOR is the field the framework looks up to rebuild this type; create and
			// createArray hold the actual work.
			return new OrderTrackingDetailsResponseQuery(source);
		}

		public OrderTrackingDetailsResponseQuery[] createArray(int size) {
			return new OrderTrackingDetailsResponseQuery[size];
		}

		@Override
		public OrderTrackingDetailsResponseQuery createFromParcel(Parcel source) {
			return create(source);
		}

		@Override
		public OrderTrackingDetailsResponseQuery[] newArray(int size) {
			return createArray(size);
		}
	};
}
