/*
 * Declares no fields, so its Parcel form is exactly what Entity writes; CREATOR rebuilds an
 * instance through the protected Parcel constructor and also allocates typed arrays.
 */
package com.gartenix.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.openapi.model.Entity;

/**
 * 支付配置
 */
public class PaymentConfig extends Entity {
	public PaymentConfig() {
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
	 * Delegates entirely to Entity, so its reads match writeToParcel, which also adds nothing
	 * after super.
	 */
	protected PaymentConfig(Parcel in) {
		super(in);
	}

	public static final Parcelable.Creator<PaymentConfig> CREATOR = new Parcelable.Creator<PaymentConfig>() {
		@Override
		public PaymentConfig createFromParcel(Parcel source) {
			return new PaymentConfig(source);
		}

		@Override
		public PaymentConfig[] newArray(int size) {
			return new PaymentConfig[size];
		}
	};
}
