/*
 * Extends ListResponseQuery with an int notRedaNum and a list of Message objects, and makes them
 * Parcelable. Whatever ListResponseQuery writes comes first, then notRedaNum, then the typed list.
 * The protected constructor reads them in that order after super(in).
 */
package com.gartenix.business.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.business.model.Message;
import com.gartenix.openapi.model.ListResponseQuery;

import java.util.List;

public class MessageListResponseQuery extends ListResponseQuery {

	private int notRedaNum;
	private List<Message> messages;

	public int getNotRedaNum() {
		return notRedaNum;
	}

	public void setNotRedaNum(int notRedaNum) {
		this.notRedaNum = notRedaNum;
	}

	public List<Message> getMessages() {
		return messages;
	}

	public void setMessages(List<Message> messages) {
		this.messages = messages;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeInt(this.notRedaNum);
		dest.writeTypedList(messages);
	}

	public MessageListResponseQuery() {
	}

	protected MessageListResponseQuery(Parcel in) {
		super(in);
		this.notRedaNum = in.readInt();
		// Message.CREATOR rebuilds each element; a null list written by writeTypedList comes back
		// as null, and an empty one as an empty ArrayList.
		this.messages = in.createTypedArrayList(Message.CREATOR);
	}

	public static final Parcelable.Creator<MessageListResponseQuery> CREATOR = new Parcelable.Creator<MessageListResponseQuery>() {
		public MessageListResponseQuery create(Parcel source) {
			return new MessageListResponseQuery(source);
		}

		public MessageListResponseQuery[] createArray(int size) {
			return new MessageListResponseQuery[size];
		}

		@Override
		public MessageListResponseQuery createFromParcel(Parcel source) {
			// createFromParcel and newArray only delegate to create and createArray, so both pairs
			// yield the same objects.
			return create(source);
		}

		@Override
		public MessageListResponseQuery[] newArray(int size) {
			return createArray(size);
		}
	};
}
