/*
 * Holds six string parameters, all exposed through getters only, and parcels them after Entity's
 * data in declaration order. The Parcel constructor reads the same six strings back in that order,
 * and it is the only place in this class where the fields are assigned.
 */
package com.gartenix.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.openapi.json.annotation.JSONField;
import com.gartenix.openapi.model.Entity;

/**
 * 微信支付参数(PayReq)
 */
public class WeiXinPay extends Entity {
	private String appid;
	private String partnerid;
	private String prepayid;
	/**
	 * The JSON key is package, which cannot be a Java field name because it is a reserved word, so
	 * the annotation maps it onto packageValue.
	 */
	@JSONField(name = "package")
	private String packageValue;
	private String noncestr;
	private String sign;

	public WeiXinPay() {
	}

	public String getAppid() {
		return appid;
	}

	public String getPartnerid() {
		return partnerid;
	}

	public String getPrepayid() {
		return prepayid;
	}

	public String getPackageValue() {
		return packageValue;
	}

	public String getNoncestr() {
		return noncestr;
	}

	public String getSign() {
		return sign;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(this.appid);
		dest.writeString(this.partnerid);
		dest.writeString(this.prepayid);
		dest.writeString(this.packageValue);
		dest.writeString(this.noncestr);
		dest.writeString(this.sign);
	}

	/**
	 * Since every field is a string, a wrong read order would not fail; it would silently put one
	 * parameter's value into another.
	 */
	protected WeiXinPay(Parcel in) {
		super(in);
		this.appid = in.readString();
		this.partnerid = in.readString();
		this.prepayid = in.readString();
		this.packageValue = in.readString();
		this.noncestr = in.readString();
		this.sign = in.readString();
	}

	public static final Parcelable.Creator<WeiXinPay> CREATOR = new Parcelable.Creator<WeiXinPay>() {
		@Override
		public WeiXinPay createFromParcel(Parcel source) {
			return new WeiXinPay(source);
		}

		@Override
		public WeiXinPay[] newArray(int size) {
			return new WeiXinPay[size];
		}
	};
}
