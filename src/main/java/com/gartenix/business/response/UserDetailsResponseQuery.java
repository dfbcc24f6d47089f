/*
 * Wraps one User object in a ResponseQuery and makes it Parcelable. writeToParcel writes the
 * inherited fields before the user, and the protected constructor reads them back in that same
 * order, so both must change together.
 */
package com.gartenix.business.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.business.model.User;
import com.gartenix.openapi.model.ResponseQuery;

public class UserDetailsResponseQuery extends ResponseQuery {
	private User user;

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeParcelable(this.user, flags);
	}

	public UserDetailsResponseQuery() {
	}

	protected UserDetailsResponseQuery(Parcel in) {
		super(in);
		// readParcelable uses the User class loader to resolve the class name that writeParcelable
		// stored; a null user comes back as null.
		this.user = in.readParcelable(User.class.getClassLoader());
	}

	public static final Parcelable.Creator<UserDetailsResponseQuery> CREATOR = new Parcelable.Creator<UserDetailsResponseQuery>() {
		public UserDetailsResponseQuery create(Parcel source) {
			return new UserDetailsResponseQuery(source);
		}

		public UserDetailsResponseQuery[] createArray(int size) {
			return new UserDetailsResponseQuery[size];
		}

		@Override
		public UserDetailsResponseQuery createFromParcel(Parcel source) {
			return create(source);
		}

		@Override
		public UserDetailsResponseQuery[] newArray(int size) {
			return createArray(size);
		}
	};

	
}
