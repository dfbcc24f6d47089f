/*
 * Holds an activity's title, image path, content, end time and list of groups, and moves them
 * through an Android Parcel. writeToParcel and the protected Parcel constructor must handle the
 * fields in the same order, after the Entity base state, because a Parcel stores values by
 * position, not by name.
 */
package com.gartenix.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.openapi.model.Entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动详情：标题、图片、内容、结束时间与商品分组
 */
public class Active extends Entity {
	private String title;
	private String imagePath;
	private String content;
	/**
	 * Written with writeLong and read with readLong, so the type must stay long on both sides or
	 * every later read shifts.
	 */
	private long endTime;
	private List<Group> groups;

	public Active() {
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

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public long getEndTime() {
		return endTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public List<Group> getGroups() {
		return groups;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(this.title);
		dest.writeString(this.imagePath);
		dest.writeString(this.content);
		dest.writeLong(this.endTime);
		// A null list is written as a -1 length marker, so createTypedArrayList in the constructor
		// returns null for it rather than an empty list.
		dest.writeTypedList(this.groups);
	}

	protected Active(Parcel in) {
		super(in);
		this.title = in.readString();
		this.imagePath = in.readString();
		this.content = in.readString();
		this.endTime = in.readLong();
		// Each element is rebuilt through Group.CREATOR; groups is assigned only here, so an
		// Active built with the no-arg constructor keeps a null list.
		this.groups = in.createTypedArrayList(Group.CREATOR);
	}

	public static final Parcelable.Creator<Active> CREATOR = new Parcelable.Creator<Active>() {
		@Override
		public Active createFromParcel(Parcel source) {
			return new Active(source);
		}

		@Override
		public Active[] newArray(int size) {
			return new Active[size];
		}
	};
}
