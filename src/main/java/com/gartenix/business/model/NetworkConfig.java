/*
 * Holds seven string prefixes and carries them through Android Parcels on top of the Entity
 * fields. The prefixes are named for the POST and GET API bases, image and extension CDN paths,
 * web pages, activity images and a share domain. Each field has a plain getter and setter.
 * writeToParcel and the Parcel constructor walk the same field sequence, so a field added to one
 * must be added to the other at the same position.
 */
package com.gartenix.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.openapi.model.Entity;

public class NetworkConfig extends Entity {




	private String postApiPath;//请求接口前缀(用于拼接请求
	private String getApiPath;//get请求接口前缀(用于拼接请求)  
	private String picCdnPath;//图片地址前缀(用于拼接图片地址)  
	private String extCdnPath;//  扩展（活动等图片）地址前缀(用于拼接图片地址) 
	private String webPath;//   WEB页面请求地址前缀(用于拼接WEB页面跳转地址) 
	private String activityCdnPath;//活动赞助专用图片路径前缀
	private String mePath;//分享到微信的域名

	public String getPostApiPath() {
		return postApiPath;
	}
	public void setPostApiPath(String postApiPath) {
		this.postApiPath = postApiPath;
	}
	public String getGetApiPath() {
		return getApiPath;
	}
	public void setGetApiPath(String getApiPath) {
		this.getApiPath = getApiPath;
	}
	public String getPicCdnPath() {
		return picCdnPath;
	}
	public void setPicCdnPath(String picCdnPath) {
		this.picCdnPath = picCdnPath;
	}
	public String getExtCdnPath() {
		return extCdnPath;
	}
	public void setExtCdnPath(String extCdnPath) {
		this.extCdnPath = extCdnPath;
	}
	public String getWebPath() {
		return webPath;
	}
	public void setWebPath(String webPath) {
		this.webPath = webPath;
	}
	


    public String getActivityCdnPath() {
		return activityCdnPath;
	}
	public void setActivityCdnPath(String activityCdnPath) {
		this.activityCdnPath = activityCdnPath;
	}
	/**
	 * 分享到微信的域名
	 * @return
	 */
	public String getMePath() {
		return mePath;
	}
	public void setMePath(String mePath) {
		this.mePath = mePath;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order is fixed: Entity fields first, then the seven strings in declaration
		// order. A null string is written as a null marker and reads back as null, so unset
		// prefixes survive the round trip as null rather than as empty text.
		super.writeToParcel(dest, flags);
		dest.writeString(this.postApiPath);
		dest.writeString(this.getApiPath);
		dest.writeString(this.picCdnPath);
		dest.writeString(this.extCdnPath);
		dest.writeString(this.webPath);
		dest.writeString(this.activityCdnPath);
		dest.writeString(this.mePath);
	}
	public NetworkConfig() {
	}

	/**
	 * Reads must mirror writeToParcel exactly, since a Parcel stores no field names. Swapping two
	 * readString calls here would raise no error but would put, for example, the GET prefix into
	 * postApiPath.
	 */
	protected NetworkConfig(Parcel in) {
		super(in);
		this.postApiPath = in.readString();
		this.getApiPath = in.readString();
		this.picCdnPath = in.readString();
		this.extCdnPath = in.readString();
		this.webPath = in.readString();
		this.activityCdnPath = in.readString();
		this.mePath = in.readString();
	}

	public static final Parcelable.Creator<NetworkConfig> CREATOR = new Parcelable.Creator<NetworkConfig>() {
		@Override
		public NetworkConfig createFromParcel(Parcel source) {
			return new NetworkConfig(source);
		}

		@Override
		public NetworkConfig[] newArray(int size) {
			return new NetworkConfig[size];
		}
	};
	

}
