/*
 * Paged list of the user's own evaluations as Comment records, extending ListResponseQuery so a
 * total count travels with them. When parceled, superclass data goes first and the comments list
 * last.
 */
package com.gartenix.business.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.business.model.Comment;
import com.gartenix.openapi.model.ListResponseQuery;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的评价列表
 */
public class MyOrderEvaluationListResponseQuery extends ListResponseQuery {
	/**
	 * Only the Parcel constructor sets this within the class; a freshly constructed instance
	 * returns null from getComments.
	 */
	private List<Comment> comments;

	public MyOrderEvaluationListResponseQuery() {
	}

	public List<Comment> getComments() {
		return comments;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeTypedList(this.comments);
	}

	protected MyOrderEvaluationListResponseQuery(Parcel in) {
		super(in);
		// Must stay after super(in) because writeToParcel writes the list last; Comment.CREATOR
		// rebuilds each element.
		this.comments = in.createTypedArrayList(Comment.CREATOR);
	}

	public static final Parcelable.Creator<MyOrderEvaluationListResponseQuery> CREATOR = new Parcelable.Creator<MyOrderEvaluationListResponseQuery>() {
		@Override
		public MyOrderEvaluationListResponseQuery createFromParcel(Parcel source) {
			return new MyOrderEvaluationListResponseQuery(source);
		}

		@Override
		public MyOrderEvaluationListResponseQuery[] newArray(int size) {
			return new MyOrderEvaluationListResponseQuery[size];
		}
	};
}
