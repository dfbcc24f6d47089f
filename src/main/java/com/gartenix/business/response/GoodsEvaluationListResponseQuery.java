/*
 * Holds a page of GoodsComment objects with an int total and a double pointTotal, and makes them
 * Parcelable. writeToParcel writes the inherited ResponseQuery state first, then total, pointTotal
 * and the comment list. The protected Parcel constructor reads them back in that same order after
 * super(in), so a new field must go at the same position in both. CREATOR builds instances from a
 * Parcel and sizes arrays for the framework.
 */
package com.gartenix.business.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.business.model.GoodsComment;
import com.gartenix.openapi.model.ResponseQuery;

import java.util.List;

public class GoodsEvaluationListResponseQuery extends ResponseQuery {

	private int total;
	private double pointTotal;//好评率
	private List<GoodsComment> comments;
	public int getTotal() {
		return total;
	}
	public void setTotal(int total) {
		this.total = total;
	}
	public double getPointTotal() {
		return pointTotal;
	}
	public void setPointTotal(double pointTotal) {
		this.pointTotal = pointTotal;
	}
	public List<GoodsComment> getComments() {
		return comments;
	}
	public void setComments(List<GoodsComment> comments) {
		this.comments = comments;
	}
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeInt(this.total);
		dest.writeDouble(this.pointTotal);
		// writeTypedList marks a null list, so createTypedArrayList below returns null, not an
		// empty list, when no comments were set.
		dest.writeTypedList(comments);
	}
	public GoodsEvaluationListResponseQuery() {
	}

	protected GoodsEvaluationListResponseQuery(Parcel in) {
		super(in);
		this.total = in.readInt();
		this.pointTotal = in.readDouble();
		this.comments = in.createTypedArrayList(GoodsComment.CREATOR);
	}

	public static final Parcelable.Creator<GoodsEvaluationListResponseQuery> CREATOR = new Parcelable.Creator<GoodsEvaluationListResponseQuery>() {
		public GoodsEvaluationListResponseQuery create(Parcel source) {
			return new GoodsEvaluationListResponseQuery(source);
		}

		public GoodsEvaluationListResponseQuery[] createArray(int size) {
			return new GoodsEvaluationListResponseQuery[size];
		}

		@Override
		public GoodsEvaluationListResponseQuery createFromParcel(Parcel source) {
			return create(source);
		}

		@Override
		public GoodsEvaluationListResponseQuery[] newArray(int size) {
			return createArray(size);
		}
	};
}
