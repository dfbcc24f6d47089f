/*
 * Holds a list of Item results for an account lookup and restores it from a Parcel after the base
 * response fields.
 */
package com.gartenix.business.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.business.model.Item;
import com.gartenix.openapi.model.ResponseQuery;

import java.util.ArrayList;
import java.util.List;

/**
 * 找到的账号
 */
public class AccountFindResponseQuery extends ResponseQuery {
	private List<Item> items;

	public AccountFindResponseQuery() {
	}

	public List<Item> getItems() {
		return items;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// writeTypedList writes no class names, only the element count and each Item's data, so
		// the constructor must use Item.CREATOR to read them back; a null list comes back as null.
		dest.writeTypedList(this.items);
	}

	protected AccountFindResponseQuery(Parcel in) {
		super(in);
		this.items = in.createTypedArrayList(Item.CREATOR);
	}

	public static final Parcelable.Creator<AccountFindResponseQuery> CREATOR = new Parcelable.Creator<AccountFindResponseQuery>() {
		@Override
		public AccountFindResponseQuery createFromParcel(Parcel source) {
			return new AccountFindResponseQuery(source);
		}

		@Override
		public AccountFindResponseQuery[] newArray(int size) {
			return new AccountFindResponseQuery[size];
		}
	};
}
