/*
 * Holds five double amounts on top of the ResponseQuery fields and makes them Parcelable.
 * writeToParcel writes the five values in a fixed sequence after the superclass data. The
 * protected constructor reads them back in that same sequence, and CREATOR exposes that
 * constructor to Android.
 */
package com.gartenix.business.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.openapi.model.ResponseQuery;

public class CreateOrderResponseQuery extends ResponseQuery {
	public CreateOrderResponseQuery() {
	}

	private double totalCash;
	private double freight;
	private double discount;
	private double consumptionLoyalty;
	private double actualPayment;

	public double getTotalCash() {
		return totalCash;
	}

	public void setTotalCash(double totalCash) {
		this.totalCash = totalCash;
	}

	public double getFreight() {
		return freight;
	}

	public void setFreight(double freight) {
		this.freight = freight;
	}

	public double getDiscount() {
		return discount;
	}

	public void setDiscount(double discount) {
		this.discount = discount;
	}

	public double getConsumptionLoyalty() {
		return consumptionLoyalty;
	}

	public void setConsumptionLoyalty(double consumptionLoyalty) {
		this.consumptionLoyalty = consumptionLoyalty;
	}

	public double getActualPayment() {
		return actualPayment;
	}

	public void setActualPayment(double actualPayment) {
		this.actualPayment = actualPayment;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		super.writeToParcel(parcel, i);
		// Parcel values carry no field names, so this sequence of totalCash, freight, discount,
		// consumptionLoyalty and actualPayment is the layout. Adding a field means appending it
		// here and in the constructor at the same spot.
		parcel.writeDouble(this.totalCash);
		parcel.writeDouble(this.freight);
		parcel.writeDouble(this.discount);
		parcel.writeDouble(this.consumptionLoyalty);
		parcel.writeDouble(this.actualPayment);
	}

	protected CreateOrderResponseQuery(Parcel parcel) {
		super(parcel);
		// Reads mirror the writes one for one; swapping two lines would silently exchange amounts,
		// since all five are doubles of the same width.
		this.totalCash = parcel.readDouble();
		this.freight = parcel.readDouble();
		this.discount = parcel.readDouble();
		this.consumptionLoyalty = parcel.readDouble();
		this.actualPayment = parcel.readDouble();
	}

	public static final Parcelable.Creator<CreateOrderResponseQuery> CREATOR = new Parcelable.Creator<CreateOrderResponseQuery>() {
		@Override
		public CreateOrderResponseQuery createFromParcel(Parcel parcel) {
			return new CreateOrderResponseQuery(parcel);
		}

		@Override
		public CreateOrderResponseQuery[] newArray(int i) {
			return new CreateOrderResponseQuery[i];
		}
	};
}
