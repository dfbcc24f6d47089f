/*
 * Holds the two int display flags described in its doc comment plus one Image, and parcels them
 * after the base Entity data in the order isShowNow, isShowEveryLaunch, image. The Parcel
 * constructor reads them back in the same order, loading the nested Image with Image's class
 * loader. The flags stay ints, so any value set is carried as is; nothing in this class acts on
 * them.
 */
package com.gartenix.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.openapi.model.Entity;

public class LaunchImage extends Entity {

	/**
	 * “isShowNow”: 1, // 是否立刻展示： 1-是, 0-否
	 * “isShowEveryLaunch”: 1, // 如果”isShowNow”为0是否每次打开页面都展示： 1-是， 0-否
	 * “image”: {},
	 */

	private int isShowNow;
	private int isShowEveryLaunch;
	private Image image;

	public int getIsShowNow()
	{
		return isShowNow;
	}

	public void setIsShowNow(int isShowNow)
	{
		this.isShowNow = isShowNow;
	}

	public int getIsShowEveryLaunch()
	{
		return isShowEveryLaunch;
	}

	public void setIsShowEveryLaunch(int isShowEveryLaunch)
	{
		this.isShowEveryLaunch = isShowEveryLaunch;
	}

	public Image getImage()
	{
		return image;
	}

	public void setImage(Image image)
	{
		this.image = image;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest , int flags)
	{
		super.writeToParcel(dest , flags);
		dest.writeInt(this.isShowNow);
		dest.writeInt(this.isShowEveryLaunch);
		// writeParcelable allows a null image, and readParcelable in the constructor then returns
		// null.
		dest.writeParcelable(this.image , flags);
	}

	public LaunchImage()
	{
	}

	protected LaunchImage(Parcel in)
	{
		super(in);
		this.isShowNow = in.readInt();
		this.isShowEveryLaunch = in.readInt();
		this.image = in.readParcelable(Image.class.getClassLoader());
	}

	public static final Parcelable.Creator<LaunchImage> CREATOR = new Parcelable.Creator<LaunchImage>()
	{
		@Override
		public LaunchImage createFromParcel(Parcel source)
		{
			return new LaunchImage(source);
		}

		@Override
		public LaunchImage[] newArray(int size)
		{
			return new LaunchImage[size];
		}
	};
}
