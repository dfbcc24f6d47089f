/*
 * Request payload for submitting an order. It carries address and region ids, payment method, an
 * id number, points to use, coupon id and code, a commission rate, shipping choice and promotion
 * info, all on top of the RequestQuery fields. writeToParcel and the Parcel constructor must walk
 * these ten values in the same order and with the same types, after the parent's own data.
 * Otherwise every later value would be read from the wrong bytes.
 */
package com.gartenix.business.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.openapi.model.RequestQuery;

public class OrderSubmitRequestQuery extends RequestQuery {

    /**
     * 用户地址id
     */
    private long addrId;

    private long regionId;

    /**
     * 支付方式
     */
    private int payment;
    /**
     * Id身份证
     */
    private String idNumber;

    /**
     * 使用积分
     */
    private String score;
    /**
     * 优惠券id
     */
    private long couponId;

    /**
	 * 优惠券号码
     */
    private String code;

    /**
     * 佣金比例
     */
    private double rate;
    /**
     * 配送方式
     */
    private String shipping;

    private String promotionInfo;


    public long getAddrId() {
        return addrId;
    }

    public void setAddrId(long addrId) {
        this.addrId = addrId;
    }

    public long getRegionId() {
        return regionId;
    }

    public void setRegionId(long regionId) {
        this.regionId = regionId;
    }

    public int getPayment() {
        return payment;
    }

    public void setPayment(int payment) {
        this.payment = payment;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public long getCouponId() {
        return couponId;
    }

    public void setCouponId(long couponId) {
        this.couponId = couponId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public String getShipping() {
        return shipping;
    }

    public void setShipping(String shipping) {
        this.shipping = shipping;
    }

    public String getPromotionInfo() {
        return promotionInfo;
    }

    public void setPromotionInfo(String promotionInfo) {
        this.promotionInfo = promotionInfo;
    }

    public OrderSubmitRequestQuery() {
        super();
    }

    public static final Parcelable.Creator<OrderSubmitRequestQuery> CREATOR = new Parcelable.Creator<OrderSubmitRequestQuery>() {
        @Override
        public OrderSubmitRequestQuery[] newArray(int size) {
            return new OrderSubmitRequestQuery[size];
        }

        @Override
        public OrderSubmitRequestQuery createFromParcel(Parcel source) {
            return new OrderSubmitRequestQuery(source);
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order on the wire: long addrId, long regionId, int payment, string idNumber, string
        // score, long couponId, string code, double rate, string shipping, string promotionInfo.
        super.writeToParcel(dest, flags);
        dest.writeLong(this.addrId);
        dest.writeLong(this.regionId);
        dest.writeInt(this.payment);
        dest.writeString(this.idNumber);
        // score is a String, so it may be null and moves with writeString, while couponId is a
        // long that defaults to 0 when unset.
        dest.writeString(this.score);
        dest.writeLong(this.couponId);
        dest.writeString(this.code);
        // rate is written as a full double, so a value such as 0.05 comes back unchanged bit for
        // bit.
        dest.writeDouble(this.rate);
        dest.writeString(this.shipping);
        dest.writeString(this.promotionInfo);

    }

    /**
     * Each read matches the write at the same position. Mixing a readLong with an earlier
     * writeInt, for example, would shift all following fields.
     */
    protected OrderSubmitRequestQuery(Parcel in) {
        super(in);
        this.addrId = in.readLong();
        this.regionId = in.readLong();
        this.payment = in.readInt();
        this.idNumber = in.readString();
        this.score = in.readString();
        this.couponId = in.readLong();
        this.code = in.readString();
        this.rate = in.readDouble();
        this.shipping = in.readString();
        this.promotionInfo = in.readString();

    }

}
