/*
 * Wraps a single Active in a ResponseQuery so the pair can be written to an Android Parcel and
 * rebuilt from it, with CREATOR as the entry point for rebuilding.
 */
package com.gartenix.business.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.business.model.Active;
import com.gartenix.openapi.model.ResponseQuery;

public class ActiveDetailsResponseQuery extends ResponseQuery{
	public ActiveDetailsResponseQuery() {
	}

	private Active active;

	public Active getActive() {
		return active;
	}

	public void setActive(Active active) {
		this.active = active;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		super.writeToParcel(parcel, i);
		// Written after the superclass fields, so the Parcel constructor must read it in this same
		// position.
		parcel.writeParcelable(this.active, i);
	}

	protected ActiveDetailsResponseQuery(Parcel parcel) {
		super(parcel);
		// The class loader of Active is needed to resolve the concrete class name that
		// writeParcelable recorded.
		this.active = parcel.readParcelable(Active.class.getClassLoader());
	}

	public static final Parcelable.Creator<ActiveDetailsResponseQuery> CREATOR = new Parcelable.Creator<ActiveDetailsResponseQuery>() {
		@Override
		public ActiveDetailsResponseQuery createFromParcel(Parcel parcel) {
			return new ActiveDetailsResponseQuery(parcel);
		}

		@Override
		public ActiveDetailsResponseQuery[] newArray(int i) {
			return new ActiveDetailsResponseQuery[i];
		}
	};
}
