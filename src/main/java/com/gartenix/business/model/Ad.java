/*
 * Carries an ad's title, image path, width and height, and a click action given as an int type
 * plus a name and a content string, and round-trips them through an Android Parcel. The Parcel
 * constructor reads fields in exactly the order writeToParcel wrote them, after the Entity base
 * state, so a new field must go in at the same position in both.
 */
package com.gartenix.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.openapi.model.Entity;

/**
 * 广告：图片、尺寸与点击动作(actionType/actionName/actionContent)
 */
public class Ad extends Entity {
	private String title;
	private String imagePath;
	/**
	 * width and height are plain ints with no checks here; 0 is what a new Ad holds until a setter
	 * or the Parcel fills them.
	 */
	private int width;
	private int height;
	private int actionType;
	private String actionName;
	private String actionContent;

	public Ad() {
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public int getActionType() {
		return actionType;
	}

	public void setActionType(int actionType) {
		this.actionType = actionType;
	}

	public String getActionName() {
		return actionName;
	}

	public void setActionName(String actionName) {
		this.actionName = actionName;
	}

	public String getActionContent() {
		return actionContent;
	}

	public void setActionContent(String actionContent) {
		this.actionContent = actionContent;
	}

	/**
	 * Returns 0 because no field holds a file descriptor that the Parcel would have to handle
	 * specially.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(this.title);
		dest.writeString(this.imagePath);
		dest.writeInt(this.width);
		dest.writeInt(this.height);
		dest.writeInt(this.actionType);
		dest.writeString(this.actionName);
		dest.writeString(this.actionContent);
	}

	protected Ad(Parcel in) {
		super(in);
		this.title = in.readString();
		this.imagePath = in.readString();
		this.width = in.readInt();
		this.height = in.readInt();
		this.actionType = in.readInt();
		this.actionName = in.readString();
		this.actionContent = in.readString();
	}

	/**
	 * Android finds this field by its exact name CREATOR when it rebuilds an Ad from a Parcel;
	 * newArray returns an array whose slots are all null.
	 */
	public static final Parcelable.Creator<Ad> CREATOR = new Parcelable.Creator<Ad>() {
		@Override
		public Ad createFromParcel(Parcel source) {
			return new Ad(source);
		}

		@Override
		public Ad[] newArray(int size) {
			return new Ad[size];
		}
	};
}
