/*
 * Wraps a single Cart in a ResponseQuery so it can be passed through an Android Parcel. CREATOR
 * rebuilds it through the protected constructor, which reads fields in write order.
 */
package com.gartenix.business.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.business.model.Cart;
import com.gartenix.openapi.model.ResponseQuery;

public class CartDetailsResponseQuery extends ResponseQuery{
	public CartDetailsResponseQuery() {
	}
	private Cart cart;

	public Cart getCart() {
		return cart;
	}

	public void setCart(Cart cart) {
		this.cart = cart;
	}

	@Override
	public int describeContents() {
		// Zero means the flattened form carries no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		super.writeToParcel(parcel, i);
		// The flags argument is passed through so the nested write sees the same flags as the
		// outer call.
		parcel.writeParcelable(this.cart, i);
	}

	protected CartDetailsResponseQuery(Parcel parcel) {
		super(parcel);
		this.cart = parcel.readParcelable(Cart.class.getClassLoader());
	}

	public static final Parcelable.Creator<CartDetailsResponseQuery> CREATOR = new Parcelable.Creator<CartDetailsResponseQuery>() {
		@Override
		public CartDetailsResponseQuery createFromParcel(Parcel parcel) {
			return new CartDetailsResponseQuery(parcel);
		}

		@Override
		public CartDetailsResponseQuery[] newArray(int i) {
			return new CartDetailsResponseQuery[i];
		}
	};
}
