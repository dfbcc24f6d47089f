/*
 * Paged order response that can carry a list of Order records or an order page url, per the class
 * comment, plus the total from ListResponseQuery. writeToParcel writes both fields, the list
 * before the url.
 */
package com.gartenix.business.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.business.model.Order;
import com.gartenix.openapi.model.ListResponseQuery;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表(或订单页面地址 url)
 */
public class OrderListResponseQuery extends ListResponseQuery {
	private List<Order> orders;
	private String url;

	public OrderListResponseQuery() {
	}

	public List<Order> getOrders() {
		return orders;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// A null orders list is written as a null marker, so a response holding only a url still
		// parcels and reads back with orders null.
		dest.writeTypedList(this.orders);
		dest.writeString(this.url);
	}

	protected OrderListResponseQuery(Parcel in) {
		super(in);
		this.orders = in.createTypedArrayList(Order.CREATOR);
		// Read after the orders list to match the write order.
		this.url = in.readString();
	}

	public static final Parcelable.Creator<OrderListResponseQuery> CREATOR = new Parcelable.Creator<OrderListResponseQuery>() {
		@Override
		public OrderListResponseQuery createFromParcel(Parcel source) {
			return new OrderListResponseQuery(source);
		}

		@Override
		public OrderListResponseQuery[] newArray(int size) {
			return new OrderListResponseQuery[size];
		}
	};
}
