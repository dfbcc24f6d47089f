/*
 * Gathers six text fields for a feedback submission and copies them through a Parcel after the
 * base request fields, so the request can be passed between Android components. All six are plain
 * strings, so any of them may be null, and readString returns null for a null written by
 * writeString.
 */
package com.gartenix.business.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.openapi.model.RequestQuery;

/**
 * 意见反馈
 */
public class FeedbackRequestQuery extends RequestQuery {
	private String title;
	private String content;
	private String email;
	private String sex;
	/**
	 * The order id is kept as text here, unlike the long used by the order-details request.
	 */
	private String orderId;
	private String address;

	public FeedbackRequestQuery() {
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

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// The six strings are written in a fixed order, and the Parcel constructor must read them
		// in exactly this order, since a Parcel carries no field names.
		dest.writeString(this.title);
		dest.writeString(this.content);
		dest.writeString(this.email);
		dest.writeString(this.sex);
		dest.writeString(this.orderId);
		dest.writeString(this.address);
	}

	protected FeedbackRequestQuery(Parcel in) {
		super(in);
		this.title = in.readString();
		this.content = in.readString();
		this.email = in.readString();
		this.sex = in.readString();
		this.orderId = in.readString();
		this.address = in.readString();
	}

	public static final Parcelable.Creator<FeedbackRequestQuery> CREATOR = new Parcelable.Creator<FeedbackRequestQuery>() {
		@Override
		public FeedbackRequestQuery createFromParcel(Parcel source) {
			return new FeedbackRequestQuery(source);
		}

		@Override
		public FeedbackRequestQuery[] newArray(int size) {
			return new FeedbackRequestQuery[size];
		}
	};
}
