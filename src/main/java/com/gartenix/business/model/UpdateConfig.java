/*
 * Holds an update page URL, an int update option and a prompt string, with getters only; in this
 * class the values are assigned only by the Parcel constructor. writeToParcel writes them after
 * Entity's data in the order URL, option, prompt.
 */
package com.gartenix.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.openapi.model.Entity;

/**
 * 版本更新配置
 */
public class UpdateConfig extends Entity {
	private String updatePageUrl;
	/**
	 * Is 0 for a default-constructed UpdateConfig; no code here gives its other values a meaning.
	 */
	private int updateOption;
	private String promote;

	public UpdateConfig() {
	}

	public String getUpdatePageUrl() {
		return updatePageUrl;
	}

	public int getUpdateOption() {
		return updateOption;
	}

	public String getPromote() {
		return promote;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(this.updatePageUrl);
		dest.writeInt(this.updateOption);
		dest.writeString(this.promote);
	}

	/**
	 * The read order string, int, string must match writeToParcel exactly.
	 */
	protected UpdateConfig(Parcel in) {
		super(in);
		this.updatePageUrl = in.readString();
		this.updateOption = in.readInt();
		this.promote = in.readString();
	}

	public static final Parcelable.Creator<UpdateConfig> CREATOR = new Parcelable.Creator<UpdateConfig>() {
		@Override
		public UpdateConfig createFromParcel(Parcel source) {
			return new UpdateConfig(source);
		}

		@Override
		public UpdateConfig[] newArray(int size) {
			return new UpdateConfig[size];
		}
	};
}
