/*
 * Holds the reply to a file upload, a long time, rsp and msg strings, and an Image under data.
 * Unlike the other responses here it extends Entity rather than ResponseQuery, so it keeps its own
 * time, rsp and msg fields. writeToParcel writes the Entity state, then time, rsp, msg and data.
 * The protected constructor reads them back in that order after super(in).
 */
package com.gartenix.business.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.business.model.Image;
import com.gartenix.openapi.json.annotation.JSONField;
import com.gartenix.openapi.model.Entity;

public class UploadFilesResponseQuery extends Entity {


	private long time;
	private String rsp;
	private String msg;

	/**
	 * The annotation gives data as the entity name for the Image field.
	 */
	@JSONField(entityName = "data")
	private Image data;

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public String getRsp() {
		return rsp;
	}

	public void setRsp(String rsp) {
		this.rsp = rsp;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public Image getData() {
		return data;
	}

	public void setData(Image data) {
		this.data = data;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeLong(this.time);
		dest.writeString(this.rsp);
		dest.writeString(this.msg);
		dest.writeParcelable(this.data, flags);
	}

	public UploadFilesResponseQuery() {
	}

	protected UploadFilesResponseQuery(Parcel in) {
		super(in);
		this.time = in.readLong();
		this.rsp = in.readString();
		this.msg = in.readString();
		// Image is read with its own class loader; a null data written above comes back as null,
		// as do null rsp and msg strings.
		this.data = in.readParcelable(Image.class.getClassLoader());
	}

	public static final Parcelable.Creator<UploadFilesResponseQuery> CREATOR = new Parcelable.Creator<UploadFilesResponseQuery>() {
		public UploadFilesResponseQuery create(Parcel source) {
			return new UploadFilesResponseQuery(source);
		}

		public UploadFilesResponseQuery[] createArray(int size) {
			return new UploadFilesResponseQuery[size];
		}

		@Override
		public UploadFilesResponseQuery createFromParcel(Parcel source) {
			return create(source);
		}

		@Override
		public UploadFilesResponseQuery[] newArray(int size) {
			return createArray(size);
		}
	};
}
