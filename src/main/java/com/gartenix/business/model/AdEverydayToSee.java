/*
 * Holds the image and click action (an int type, a name and a content string) of an ad and copies
 * them through an Android Parcel. The order of calls in writeToParcel and in the protected
 * constructor is the wire format: both start with the Entity base state and then handle imagePath,
 * actionType, actionName and actionContent in that sequence.
 */
package com.gartenix.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.openapi.model.Entity;

/**
 * 每日必看广告
 */
public class AdEverydayToSee extends Entity {
	private String imagePath;
	/**
	 * Defaults to 0 when not set; this class attaches no meaning to any particular value.
	 */
	private int actionType;
	private String actionName;
	private String actionContent;

	public AdEverydayToSee() {
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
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

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(this.imagePath);
		dest.writeInt(this.actionType);
		dest.writeString(this.actionName);
		dest.writeString(this.actionContent);
	}

	/**
	 * Called by CREATOR; swapping two reads of the same type, such as actionName and
	 * actionContent, would raise no error but would silently exchange their values.
	 */
	protected AdEverydayToSee(Parcel in) {
		super(in);
		this.imagePath = in.readString();
		this.actionType = in.readInt();
		this.actionName = in.readString();
		this.actionContent = in.readString();
	}

	public static final Parcelable.Creator<AdEverydayToSee> CREATOR = new Parcelable.Creator<AdEverydayToSee>() {
		@Override
		public AdEverydayToSee createFromParcel(Parcel source) {
			return new AdEverydayToSee(source);
		}

		@Override
		public AdEverydayToSee[] newArray(int size) {
			return new AdEverydayToSee[size];
		}
	};
}
