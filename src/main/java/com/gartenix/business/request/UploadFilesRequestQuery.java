/*
 * Adds no fields of its own; its parcel methods only pass through to the base request, so it
 * exists as a separately typed request with its own CREATOR.
 */
package com.gartenix.business.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.openapi.model.RequestQuery;

/**
 * 上传文件(评价图片、头像)
 */
public class UploadFilesRequestQuery extends RequestQuery {
	public UploadFilesRequestQuery() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
	}

	/**
	 * Reads nothing beyond what the base constructor consumes, matching writeToParcel.
	 */
	protected UploadFilesRequestQuery(Parcel in) {
		super(in);
	}

	public static final Parcelable.Creator<UploadFilesRequestQuery> CREATOR = new Parcelable.Creator<UploadFilesRequestQuery>() {
		@Override
		public UploadFilesRequestQuery createFromParcel(Parcel source) {
			return new UploadFilesRequestQuery(source);
		}

		@Override
		public UploadFilesRequestQuery[] newArray(int size) {
			return new UploadFilesRequestQuery[size];
		}
	};
}
