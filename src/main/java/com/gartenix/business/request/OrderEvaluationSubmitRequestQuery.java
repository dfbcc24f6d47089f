/*
 * Pairs an order id string with a Comment object for an evaluation submission and parcels both
 * after the base request fields, the id first and the Comment second, matching the read order of
 * the Parcel constructor.
 */
package com.gartenix.business.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.business.model.Comment;
import com.gartenix.openapi.model.RequestQuery;

/**
 * 提交订单商品评价(id 为 productId)
 */
public class OrderEvaluationSubmitRequestQuery extends RequestQuery {
	private String orderId;
	private Comment comment;

	public OrderEvaluationSubmitRequestQuery() {
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public Comment getComment() {
		return comment;
	}

	public void setComment(Comment comment) {
		this.comment = comment;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(this.orderId);
		// writeParcelable stores the Comment's class name ahead of its data, which lets
		// readParcelable rebuild it with the given class loader; a null comment comes back as
		// null.
		dest.writeParcelable(this.comment, flags);
	}

	protected OrderEvaluationSubmitRequestQuery(Parcel in) {
		super(in);
		this.orderId = in.readString();
		this.comment = in.readParcelable(Comment.class.getClassLoader());
	}

	public static final Parcelable.Creator<OrderEvaluationSubmitRequestQuery> CREATOR = new Parcelable.Creator<OrderEvaluationSubmitRequestQuery>() {
		@Override
		public OrderEvaluationSubmitRequestQuery createFromParcel(Parcel source) {
			return new OrderEvaluationSubmitRequestQuery(source);
		}

		@Override
		public OrderEvaluationSubmitRequestQuery[] newArray(int size) {
			return new OrderEvaluationSubmitRequestQuery[size];
		}
	};
}
