/*
 * Combines display settings (an Image, two show flags, an action) with an email, a mobile number
 * and two long ids, and round-trips them all through a Parcel. After Entity's data it writes the
 * nested Image, three ints, three strings and two longs; the Parcel constructor reads them back in
 * exactly that order. isShow and isShowEveryLaunch are int flags that are 0 unless set.
 */
package com.gartenix.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.openapi.model.Entity;

/**
 * 公告(全局配置)与到货通知的提交内容
 */
public class Notice extends Entity {
	/**
	 * Written with writeParcelable, so a null image survives the round trip as null and a non-null
	 * one is rebuilt through Image's CREATOR.
	 */
	private Image image;
	private int isShow;
	private int isShowEveryLaunch;
	private int actionType;
	private String actionContent;
	private String email;
	private String mobile;
	/**
	 * goodsId and productId are longs and stay 0 when not set.
	 */
	private long goodsId;
	private long productId;

	public Notice() {
	}

	public Image getImage() {
		return image;
	}

	public void setImage(Image image) {
		this.image = image;
	}

	public int getIsShow() {
		return isShow;
	}

	public void setIsShow(int isShow) {
		this.isShow = isShow;
	}

	public int getIsShowEveryLaunch() {
		return isShowEveryLaunch;
	}

	public void setIsShowEveryLaunch(int isShowEveryLaunch) {
		this.isShowEveryLaunch = isShowEveryLaunch;
	}

	public int getActionType() {
		return actionType;
	}

	public void setActionType(int actionType) {
		this.actionType = actionType;
	}

	public String getActionContent() {
		return actionContent;
	}

	public void setActionContent(String actionContent) {
		this.actionContent = actionContent;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public long getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(long goodsId) {
		this.goodsId = goodsId;
	}

	public long getProductId() {
		return productId;
	}

	public void setProductId(long productId) {
		this.productId = productId;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeParcelable(this.image, flags);
		dest.writeInt(this.isShow);
		dest.writeInt(this.isShowEveryLaunch);
		dest.writeInt(this.actionType);
		dest.writeString(this.actionContent);
		dest.writeString(this.email);
		dest.writeString(this.mobile);
		dest.writeLong(this.goodsId);
		dest.writeLong(this.productId);
	}

	/**
	 * Reads in the order writeToParcel writes; Image's class loader lets readParcelable resolve
	 * the recorded class name.
	 */
	protected Notice(Parcel in) {
		super(in);
		this.image = in.readParcelable(Image.class.getClassLoader());
		this.isShow = in.readInt();
		this.isShowEveryLaunch = in.readInt();
		this.actionType = in.readInt();
		this.actionContent = in.readString();
		this.email = in.readString();
		this.mobile = in.readString();
		this.goodsId = in.readLong();
		this.productId = in.readLong();
	}

	public static final Parcelable.Creator<Notice> CREATOR = new Parcelable.Creator<Notice>() {
		@Override
		public Notice createFromParcel(Parcel source) {
			return new Notice(source);
		}

		@Override
		public Notice[] newArray(int size) {
			return new Notice[size];
		}
	};
}
