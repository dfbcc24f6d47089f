/*
 * Gathers one response's configuration into a ResponseQuery: a time string, network, update,
 * style, launch image, notice and payment settings, plus lists of home page icons and images. All
 * of it is flattened into an Android Parcel after the superclass data, single objects with
 * writeParcelable and lists with writeTypedList. The protected constructor reads them back in the
 * same order with the matching class loader or CREATOR. CREATOR exposes that constructor for
 * rebuilding.
 */
package com.gartenix.business.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.business.model.HomePageIcon;
import com.gartenix.business.model.Image;
import com.gartenix.business.model.LaunchImage;
import com.gartenix.business.model.NetworkConfig;
import com.gartenix.business.model.Notice;
import com.gartenix.business.model.PaymentConfig;
import com.gartenix.business.model.StyleConfig;
import com.gartenix.business.model.UpdateConfig;
import com.gartenix.openapi.json.annotation.JSONField;
import com.gartenix.openapi.model.ResponseQuery;

import java.util.List;

public class GlobalConfigInfoResponseQuery extends ResponseQuery{
	public GlobalConfigInfoResponseQuery() {
	}
	/** 全局配置时间*/
	private String postTime;

	/** 网络配置*/
	private NetworkConfig networkConfig;
	
	/** 更新配置*/
	private UpdateConfig updateConfig;
	
	/** 样式配置*/
	private StyleConfig styleConfig;
	
	/** 首页图标配置*/
	@JSONField(entityName = "homePageIcon")
	private List<HomePageIcon> homePageIconConfig;
	
	/**
	 * The annotation ties this list to the entity name image, which differs from its Java name
	 * firstLaunchImages, so renaming the field leaves that label unchanged.
	 */
	@JSONField(entityName = "image")
	private List<Image> firstLaunchImages;
	/** 启动界面*/
	private LaunchImage launchImage;
	/** 滚动条*/
	private Notice notice;
	
	/**	支付配置*/
	private PaymentConfig paymentConfig;
	
	public String getPostTime() {
		return postTime;
	}

	public void setPostTime(String postTime) {
		this.postTime = postTime;
	}

	public NetworkConfig getNetworkConfig() {
		return networkConfig;
	}

	public void setNetworkConfig(NetworkConfig networkConfig) {
		this.networkConfig = networkConfig;
	}

	public UpdateConfig getUpdateConfig() {
		return updateConfig;
	}

	public void setUpdateConfig(UpdateConfig updateConfig) {
		this.updateConfig = updateConfig;
	}

	public StyleConfig getStyleConfig() {
		return styleConfig;
	}

	public void setStyleConfig(StyleConfig styleConfig) {
		this.styleConfig = styleConfig;
	}

	public List<HomePageIcon> getHomePageIconConfig() {
		return homePageIconConfig;
	}

	public void setHomePageIconConfig(List<HomePageIcon> homePageIconConfig) {
		this.homePageIconConfig = homePageIconConfig;
	}

	public List<Image> getFirstLaunchImages() {
		return firstLaunchImages;
	}

	public void setFirstLaunchImages(List<Image> firstLaunchImages) {
		this.firstLaunchImages = firstLaunchImages;
	}

	public LaunchImage getLaunchImage() {
		return launchImage;
	}

	public void setLaunchImage(LaunchImage launchImage) {
		this.launchImage = launchImage;
	}

	public Notice getNotice() {
		return notice;
	}

	public void setNotice(Notice notice) {
		this.notice = notice;
	}

	public PaymentConfig getPaymentConfig() {
		return paymentConfig;
	}

	public void setPaymentConfig(PaymentConfig paymentConfig) {
		this.paymentConfig = paymentConfig;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		super.writeToParcel(parcel, i);
		// The write order here is the parcel layout: one string, three single objects, two typed
		// lists, then three single objects. The constructor below mirrors it exactly.
		parcel.writeString(this.postTime);
		parcel.writeParcelable(this.networkConfig, i);
		parcel.writeParcelable(this.updateConfig, i);
		parcel.writeParcelable(this.styleConfig, i);
		// Typed lists carry no class names, so the reader must use HomePageIcon.CREATOR and
		// Image.CREATOR respectively; a null list is written as length -1 and read back as null.
		parcel.writeTypedList(this.homePageIconConfig);
		parcel.writeTypedList(this.firstLaunchImages);
		parcel.writeParcelable(this.launchImage, i);
		parcel.writeParcelable(this.notice, i);
		parcel.writeParcelable(this.paymentConfig, i);
	}

	protected GlobalConfigInfoResponseQuery(Parcel parcel) {
		// super(parcel) must run first, since the superclass wrote its data at the front of the
		// parcel.
		super(parcel);
		this.postTime = parcel.readString();
		// Each single object is resolved with its own class's loader, because writeParcelable
		// stored the concrete class name, which must be found again at read time.
		this.networkConfig = parcel.readParcelable(NetworkConfig.class.getClassLoader());
		this.updateConfig = parcel.readParcelable(UpdateConfig.class.getClassLoader());
		this.styleConfig = parcel.readParcelable(StyleConfig.class.getClassLoader());
		this.homePageIconConfig = parcel.createTypedArrayList(HomePageIcon.CREATOR);
		this.firstLaunchImages = parcel.createTypedArrayList(Image.CREATOR);
		this.launchImage = parcel.readParcelable(LaunchImage.class.getClassLoader());
		this.notice = parcel.readParcelable(Notice.class.getClassLoader());
		this.paymentConfig = parcel.readParcelable(PaymentConfig.class.getClassLoader());
	}

	public static final Parcelable.Creator<GlobalConfigInfoResponseQuery> CREATOR = new Parcelable.Creator<GlobalConfigInfoResponseQuery>() {
		@Override
		public GlobalConfigInfoResponseQuery createFromParcel(Parcel parcel) {
			return new GlobalConfigInfoResponseQuery(parcel);
		}

		@Override
		public GlobalConfigInfoResponseQuery[] newArray(int i) {
			return new GlobalConfigInfoResponseQuery[i];
		}
	};
}
