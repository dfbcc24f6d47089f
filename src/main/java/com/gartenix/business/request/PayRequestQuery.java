/*
 * Payment request naming an order id, a payment method and a pay-again flag, all numeric, on top
 * of the RequestQuery fields. The Parcel write and the Parcel constructor move them as a long and
 * then two ints, after the parent's data.
 */
package com.gartenix.business.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.openapi.model.RequestQuery;

/**
 * 支付请求
 */
public class PayRequestQuery extends RequestQuery {

    /**
     * 订单id
     */
    private long orderId;

    /**
     * 支付方式
     */
    private int payment;

    /**
     * 是否再次支付
     */
    private int payAgain;

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public int getPayment() {
        return payment;
    }

    public void setPayment(int payment) {
        this.payment = payment;
    }

    /**
     * payAgain is an int flag rather than a boolean; it stays 0 unless set.
     */
    public int getPayAgain() {
        return payAgain;
    }

    public void setPayAgain(int payAgain) {
        this.payAgain = payAgain;
    }

    public PayRequestQuery() {
        super();
    }

    public static final Parcelable.Creator<PayRequestQuery> CREATOR = new Parcelable.Creator<PayRequestQuery>() {
        @Override
        public PayRequestQuery[] newArray(int size) {
            return new PayRequestQuery[size];
        }

        @Override
        public PayRequestQuery createFromParcel(Parcel source) {
            return new PayRequestQuery(source);
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(this.orderId);
        dest.writeInt(this.payment);
        dest.writeInt(this.payAgain);

    }

    /**
     * Reads orderId, payment, payAgain in write order. Because payment and payAgain are both ints,
     * swapping their reads would exchange the values without any error.
     */
    protected PayRequestQuery(Parcel in) {
        super(in);
        this.orderId = in.readLong();
        this.payment = in.readInt();
        this.payAgain = in.readInt();

    }

}
