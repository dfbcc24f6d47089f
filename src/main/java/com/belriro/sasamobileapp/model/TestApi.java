/*
 * Parcelable entity that adds a url to the inherited name and other base fields.
 */
package com.belriro.sasamobileapp.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.openapi.model.Entity;

/**
 * 测试环境接口地址：名称(name)与地址(url)，保存在本地数据库
 */
public class TestApi extends Entity {
	private String url;

	public TestApi() {
	}

	public TestApi(String name, String url) {
		// name belongs to the Entity base class; only url is declared here.
		this.name = name;
		this.url = url;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Base fields are written first and url last; the Parcel constructor reads in the same
		// order, so the two must change together.
		super.writeToParcel(dest, flags);
		dest.writeString(this.url);
	}

	protected TestApi(Parcel in) {
		super(in);
		this.url = in.readString();
	}

	public static final Parcelable.Creator<TestApi> CREATOR = new Parcelable.Creator<TestApi>() {
		@Override
		public TestApi createFromParcel(Parcel source) {
			// Rebuilds through the protected Parcel constructor.
			return new TestApi(source);
		}

		@Override
		public TestApi[] newArray(int size) {
			return new TestApi[size];
		}
	};
}
