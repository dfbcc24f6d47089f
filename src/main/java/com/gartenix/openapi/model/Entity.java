/*
 * Base entity with id, name and timestamp that parcels itself and supports shallow copies through
 * clone. Subclasses such as RequestQuery extend the Parcel format by calling super first in
 * writeToParcel and in their Parcel constructor, so these three fields come first in the stream.
 */
package com.gartenix.openapi.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 实体基类：id、name、timestamp，可序列化(Parcelable)、可复制
 */
public class Entity implements Parcelable, Cloneable {
	protected long id;
	protected String name;
	/** 时间戳(服务端给出的字符串) */
	protected String timestamp;

	public Entity() {
	}

	protected Entity(Parcel in) {
		this.id = in.readLong();
		this.name = in.readString();
		this.timestamp = in.readString();
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	@Override
	public Object clone() {
		try {
			// Object.clone copies field values, so referenced objects are shared, not duplicated;
			// CloneNotSupportedException cannot occur because Entity implements Cloneable.
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(this.id);
		dest.writeString(this.name);
		dest.writeString(this.timestamp);
	}

	/**
	 * Builds a plain Entity, so subclasses that need typed unparceling declare their own CREATOR.
	 */
	public static final Creator<Entity> CREATOR = new Creator<Entity>() {
		@Override
		public Entity createFromParcel(Parcel source) {
			return new Entity(source);
		}

		@Override
		public Entity[] newArray(int size) {
			return new Entity[size];
		}
	};
}
