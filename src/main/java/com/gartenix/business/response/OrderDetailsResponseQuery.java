/*
 * Wraps one OrderDetails object in a ResponseQuery and makes the pair Parcelable. writeToParcel
 * puts the base fields before the order, and the protected constructor reads them in that order. A
 * new field has to be added to both methods at the same spot.
 */
package com.gartenix.business.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.business.model.OrderDetails;
import com.gartenix.openapi.model.ResponseQuery;

public class OrderDetailsResponseQuery extends ResponseQuery {

	private OrderDetails order;

	public OrderDetails getOrder() {
		return order;
	}

	public void setOrder(OrderDetails order) {
		this.order = order;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeParcelable(this.order, flags);
	}

	public OrderDetailsResponseQuery() {
	}

	protected OrderDetailsResponseQuery(Parcel in) {
		super(in);
		// The OrderDetails class loader lets readParcelable resolve the class name stored by
		// writeParcelable; a null order written above comes back as null.
		this.order = in.readParcelable(OrderDetails.class.getClassLoader());
	}

	public static final Parcelable.Creator<OrderDetailsResponseQuery> CREATOR = new Parcelable.Creator<OrderDetailsResponseQuery>() {
		public OrderDetailsResponseQuery create(Parcel source) {
			return new OrderDetailsResponseQuery(source);
		}

		public OrderDetailsResponseQuery[] createArray(int size) {
			return new OrderDetailsResponseQuery[size];
		}

		@Override
		public OrderDetailsResponseQuery createFromParcel(Parcel source) {
			return create(source);
		}

		@Override
		public OrderDetailsResponseQuery[] newArray(int size) {
			return createArray(size);
		}
	};
}
