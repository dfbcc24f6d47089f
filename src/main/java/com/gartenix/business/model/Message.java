/*
 * Holds the text and time fields of a message plus three int flags, all copied to and from a
 * Parcel. writeToParcel writes six strings and then three ints after Entity's data, and the Parcel
 * constructor reads the same nine values in identical order, so a new field has to go in at
 * matching positions in both. Times are kept as plain strings; nothing here parses them.
 */
package com.gartenix.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.openapi.model.Entity;

/**
 * 消息(推送消息与站内信)
 */
public class Message extends Entity {
	private String title;
	private String content;
	private String comment;
	/**
	 * msg, planTime and action_type have getters only; within this class the Parcel constructor is
	 * the only code that sets them.
	 */
	private String msg;
	private String time;
	private String planTime;
	private int action_type;
	/**
	 * isRead is an int flag rather than a boolean; it is 0 for a new Message.
	 */
	private int isRead;
	private int status;

	public Message() {
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getMsg() {
		return msg;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getPlanTime() {
		return planTime;
	}

	public int getAction_type() {
		return action_type;
	}

	public int getIsRead() {
		return isRead;
	}

	public void setIsRead(int isRead) {
		this.isRead = isRead;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(this.title);
		dest.writeString(this.content);
		dest.writeString(this.comment);
		dest.writeString(this.msg);
		dest.writeString(this.time);
		dest.writeString(this.planTime);
		dest.writeInt(this.action_type);
		dest.writeInt(this.isRead);
		dest.writeInt(this.status);
	}

	/**
	 * Reads the strings before the ints, matching writeToParcel; one extra or missing read would
	 * shift every value after it.
	 */
	protected Message(Parcel in) {
		super(in);
		this.title = in.readString();
		this.content = in.readString();
		this.comment = in.readString();
		this.msg = in.readString();
		this.time = in.readString();
		this.planTime = in.readString();
		this.action_type = in.readInt();
		this.isRead = in.readInt();
		this.status = in.readInt();
	}

	public static final Parcelable.Creator<Message> CREATOR = new Parcelable.Creator<Message>() {
		@Override
		public Message createFromParcel(Parcel source) {
			return new Message(source);
		}

		@Override
		public Message[] newArray(int size) {
			return new Message[size];
		}
	};
}
