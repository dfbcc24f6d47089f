/*
 * Adds a shipping string, a rate and three further values to ResponseQuery and makes the result
 * Parcelable. writeToParcel and the protected constructor handle the superclass first, then the
 * five fields in one shared order, and CREATOR calls that constructor.
 */
package com.gartenix.business.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.openapi.model.ResponseQuery;

public class DeliveryModeResponseQuery extends ResponseQuery {
	/**
	 * Kept as one string; nothing in this class splits or parses it.
	 */
	private String shippings;
	private double rate;
	/**最大保险分值(用户评分*/
	private int maxSureScore;
	/**最大保险金额*/
	private double maxSureMoney;
	/**判断是否有身份证等信息*/
	private int isIdentify;

	public String getShippings() {
		return shippings;
	}

	public void setShippings(String shippings) {
		this.shippings = shippings;
	}

	public double getRate() {
		return rate;
	}

	public void setRate(double rate) {
		this.rate = rate;
	}

	public int getMaxSureScore() {
		return maxSureScore;
	}

	public void setMaxSureScore(int maxSureScore) {
		this.maxSureScore = maxSureScore;
	}

	public double getMaxSureMoney() {
		return maxSureMoney;
	}

	public void setMaxSureMoney(double maxSureMoney) {
		this.maxSureMoney = maxSureMoney;
	}

	public int getIsIdentify() {
		return isIdentify;
	}

	public void setIsIdentify(int isIdentify) {
		this.isIdentify = isIdentify;
	}

	public DeliveryModeResponseQuery() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// writeString accepts null, so an unset shippings reads back as null rather than failing.
		dest.writeString(this.shippings);
		dest.writeDouble(this.rate);
		// Int and double writes alternate here, and the constructor must alternate the same way,
		// since reading an int where a double was written shifts every later value.
		dest.writeInt(this.maxSureScore);
		dest.writeDouble(this.maxSureMoney);
		dest.writeInt(this.isIdentify);
	}

	protected DeliveryModeResponseQuery(Parcel in) {
		super(in);
		this.shippings = in.readString();
		this.rate = in.readDouble();
		this.maxSureScore = in.readInt();
		this.maxSureMoney = in.readDouble();
		this.isIdentify = in.readInt();
	}

	public static final Parcelable.Creator<DeliveryModeResponseQuery> CREATOR = new Parcelable.Creator<DeliveryModeResponseQuery>() {
		@Override
		public DeliveryModeResponseQuery createFromParcel(Parcel parcel) {
			return new DeliveryModeResponseQuery(parcel);
		}

		@Override
		public DeliveryModeResponseQuery[] newArray(int i) {
			return new DeliveryModeResponseQuery[i];
		}
	};
}
