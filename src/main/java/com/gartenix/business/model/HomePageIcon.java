/*
 * Bundles a nested Image with an action type, name and content, and round-trips all of them
 * through a Parcel. writeToParcel writes the Entity data, then the image, then the int and the two
 * strings; the Parcel constructor reads them back in exactly that sequence.
 */
package com.gartenix.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.openapi.model.Entity;

/**
 * 首页图标入口
 */
public class HomePageIcon extends Entity {
	private Image image;
	private int actionType;
	private String actionName;
	private String actionContent;

	public HomePageIcon() {
	}

	public Image getImage() {
		return image;
	}

	public void setImage(Image image) {
		this.image = image;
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
		// writeParcelable records the concrete class name before the Image's own fields, and a
		// null image is written as a null marker, so it reads back as null.
		dest.writeParcelable(this.image, flags);
		dest.writeInt(this.actionType);
		dest.writeString(this.actionName);
		dest.writeString(this.actionContent);
	}

	protected HomePageIcon(Parcel in) {
		super(in);
		// Image's class loader is needed to resolve the recorded class name when the nested object
		// is rebuilt.
		this.image = in.readParcelable(Image.class.getClassLoader());
		this.actionType = in.readInt();
		this.actionName = in.readString();
		this.actionContent = in.readString();
	}

	public static final Parcelable.Creator<HomePageIcon> CREATOR = new Parcelable.Creator<HomePageIcon>() {
		@Override
		public HomePageIcon createFromParcel(Parcel source) {
			return new HomePageIcon(source);
		}

		@Override
		public HomePageIcon[] newArray(int size) {
			return new HomePageIcon[size];
		}
	};
}
