/*
 * Wraps one Message in a ResponseQuery and makes it Parcelable. The base fields go first and the
 * message follows as a nested Parcelable, which the protected constructor reads back after
 * super(in) in the same order.
 */
package com.gartenix.business.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.business.model.Message;
import com.gartenix.openapi.model.ResponseQuery;

public class MessageDetailsResponseQuery extends ResponseQuery {

	private Message message;

	public Message getMessage() {
		return message;
	}

	public void setMessage(Message message) {
		this.message = message;
	}




	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// writeParcelable stores the concrete class name with the object, so a null message comes
		// back as null, and readParcelable needs a class loader that can find Message.
		dest.writeParcelable(this.message, flags);
	}

	public MessageDetailsResponseQuery() {
	}

	protected MessageDetailsResponseQuery(Parcel in) {
		super(in);
		this.message = in.readParcelable(Message.class.getClassLoader());
	}

	public static final Parcelable.Creator<MessageDetailsResponseQuery> CREATOR = new Parcelable.Creator<MessageDetailsResponseQuery>() {
		public MessageDetailsResponseQuery create(Parcel source) {
			return new MessageDetailsResponseQuery(source);
		}

		public MessageDetailsResponseQuery[] createArray(int size) {
			return new MessageDetailsResponseQuery[size];
		}

		@Override
		public MessageDetailsResponseQuery createFromParcel(Parcel source) {
			return create(source);
		}

		@Override
		public MessageDetailsResponseQuery[] newArray(int size) {
			return createArray(size);
		}
	};
}
