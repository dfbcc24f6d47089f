/*
 * Holds the result of submitting an order: a long orderId, an OrderSubmit_Order and an int pay,
 * and makes them Parcelable. The parcel holds the ResponseQuery fields, then orderId, order and
 * pay. The protected constructor reads exactly that sequence after super(in). The order field also
 * carries a JSONField annotation with entityName order, which plays no part in the Parcel path.
 */
package com.gartenix.business.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.business.model.OrderSubmit_Order;
import com.gartenix.openapi.json.annotation.JSONField;
import com.gartenix.openapi.model.ResponseQuery;

public class OrderSubmitResponseQuery extends ResponseQuery {
	
	
	private long orderId;
	@JSONField(entityName="order")
	private OrderSubmit_Order order;
	private int pay ;
	
	
	public long getOrderId() {
		return orderId;
	}
	public void setOrderId(long orderId) {
		this.orderId = orderId;
	}
	public OrderSubmit_Order getOrder() {
		return order;
	}
	public void setOrder(OrderSubmit_Order order) {
		this.order = order;
	}


	public int getPay() {
		return pay;
	}
	public void setPay(int pay) {
		this.pay = pay;
	}
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeLong(this.orderId);
		dest.writeParcelable(this.order, flags);
		dest.writeInt(this.pay);
	}

	public OrderSubmitResponseQuery() {
	}

	protected OrderSubmitResponseQuery(Parcel in) {
		super(in);
		// The long is read with readLong and the trailing pay with readInt, matching the widths
		// written; swapping either call would misalign every later value.
		this.orderId = in.readLong();
		this.order = in.readParcelable(OrderSubmit_Order.class.getClassLoader());
		this.pay = in.readInt();
	}

	public static final Parcelable.Creator<OrderSubmitResponseQuery> CREATOR = new Parcelable.Creator<OrderSubmitResponseQuery>() {
		public OrderSubmitResponseQuery create(Parcel source) {
			return new OrderSubmitResponseQuery(source);
		}

		public OrderSubmitResponseQuery[] createArray(int size) {
			return new OrderSubmitResponseQuery[size];
		}

		@Override
		public OrderSubmitResponseQuery createFromParcel(Parcel source) {
			return create(source);
		}

		@Override
		public OrderSubmitResponseQuery[] newArray(int size) {
			return createArray(size);
		}
	};
}
