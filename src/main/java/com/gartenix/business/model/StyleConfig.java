/*
 * Carries nothing beyond Entity, so its parceled form equals the parent's and both directions
 * simply call super; CREATOR rebuilds instances and arrays.
 */
package com.gartenix.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.openapi.model.Entity;

/**
 * 样式配置
 */
public class StyleConfig extends Entity {
	public StyleConfig() {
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
	 * A field added to this class has to be written after super in writeToParcel and read after
	 * super here, at the same position.
	 */
	protected StyleConfig(Parcel in) {
		super(in);
	}

	public static final Parcelable.Creator<StyleConfig> CREATOR = new Parcelable.Creator<StyleConfig>() {
		@Override
		public StyleConfig createFromParcel(Parcel source) {
			return new StyleConfig(source);
		}

		@Override
		public StyleConfig[] newArray(int size) {
			return new StyleConfig[size];
		}
	};
}
