/*
 * Holds the text fields of one coupon and moves them between Android components as a Parcel. Every
 * field is a String, including amounts, rates and times, and writeToParcel and the Parcel
 * constructor handle them in one shared order. getExpireTime is the only accessor with logic: on
 * the first read it turns a numeric seconds value into a formatted date and stores the result back
 * in the field. The getter therefore changes state, and the formatted text is what gets parceled
 * afterwards.
 */
package com.belriro.sasamobileapp.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 优惠券
 */
public class Coupons implements Parcelable {
    /**
     * 优惠券编号
     */
    private String couponId;

    /**
     *优惠券名称
     */
    private String name;

    /**
     * 优惠券类型
     */
    private String type;

    /**
     * 优惠券面额
     */
    private String amount;

    /**
     * 门槛金额（最小金额 元）
     */
    private String minAmount;

    /**
     * 标题
     */
    private String title;

    /**
     * 使用规则
     */
    private String rules;

    /**
     * 状态
     */
    private String status;

    /**
     * 有效起始时间
     */
    private String validFrom;

    /**
     * 有效截至时间
     */
    private String validTo;

    /**
     * 使用范围
     */
    private String description;

    private String goodsScope;

    /**
     * 到期时间
     */
    private String expireTime;

    /**
     * 使用条件
     */
    private String useCondition;

    /**
     * 使用范围
     */
    private String scope;

    /**
     * 折扣率
     */
    private String discountRate;

    /**
     * 优惠券编码
     */
    private String couponCode;

    /**
     * 优惠券种类
     */
    private String couponKind;
    /**
     * 适用的平台
     */
    private String platform;
    /**
     * 分类
     */
    private String category;
    /**
     * 图片地址
     */
    private String imageUrl;
    /**
     * 优惠券备注
     */
   private String remark;
    /**
     * 标签
     */
    public String label;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getCouponKind() {
        return couponKind;
    }

    public void setCouponKind(String couponKind) {
        this.couponKind = couponKind;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getDiscountRate() {
        return discountRate;
    }

    public void setDiscountRate(String discountRate) {
        this.discountRate = discountRate;
    }

    public String getUseCondition() {
        return scope;
    }

    public void setUseCondition(String scope) {
        this.scope = scope;
    }

    public String getExpireTime() {
        // 秒级时间戳转为日期文本，已转换过的不再处理
        if (expireTime != null && !expireTime.equals("") && expireTime.indexOf("年") < 0) {
            // A new formatter is built on each call because SimpleDateFormat keeps mutable state
            // and is not safe to share between threads. It uses the device's default locale and
            // time zone, and H:m prints hours and minutes without zero padding, so five past nine
            // shows as 9:5.
            final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日 H:m");
            // The stored value counts seconds and Date takes milliseconds, so "1500" becomes
            // 1500000. A non-empty value without 年 that is not a whole number makes Long.valueOf
            // throw NumberFormatException out of the getter.
            Date date = new Date(Long.valueOf(expireTime) * 1000);
            // The formatted text replaces the raw seconds, and because it contains 年 the check
            // above skips it on every later call; null and empty values are returned untouched.
            expireTime = dateFormat.format(date);
        }
        return expireTime;
    }

    /**
     * Storing a new raw seconds value undoes the cached form, and the next getExpireTime call
     * formats it again.
     */
    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public String getDescription() {
        return useCondition;
    }

    public void setDescription(String useCondition) {
        this.useCondition = useCondition;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getValidFrom() {
        return validFrom;
    }

    public void setValidFrom(String validFrom) {
        this.validFrom = validFrom;
    }

    public String getValidTo() {
        return validTo;
    }

    public void setValidTo(String validTo) {
        this.validTo = validTo;
    }

    public String getScope() {
        return description;
    }

    public void setScope(String description) {
        this.description = description;
    }

    public String getGoodsScope() {
        return goodsScope;
    }

    public void setGoodsScope(String goodsScope) {
        this.goodsScope = goodsScope;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMinAmount() {
        return minAmount;
    }

    public void setMinAmount(String minAmount) {
        this.minAmount = minAmount;
    }

    public String getRules() {
        return rules;
    }

    public void setRules(String rules) {
        this.rules = rules;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special contents to flag.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes all 23 fields as strings in this exact order, and the Parcel constructor reads
        // them in the same order. Adding, removing or reordering a field must be done in both
        // places, or every later value lands in the wrong field.
        dest.writeString(this.couponId);
        dest.writeString(this.name);
        dest.writeString(this.type);
        dest.writeString(this.amount);
        dest.writeString(this.minAmount);
        dest.writeString(this.title);
        dest.writeString(this.rules);
        dest.writeString(this.status);
        dest.writeString(this.validFrom);
        dest.writeString(this.validTo);
        dest.writeString(this.description);
        dest.writeString(this.goodsScope);
        // Whatever expireTime holds now is written, so if getExpireTime ran earlier the receiver
        // gets the formatted text and does not convert it again.
        dest.writeString(this.expireTime);
        dest.writeString(this.useCondition);
        dest.writeString(this.scope);
        dest.writeString(this.discountRate);
        dest.writeString(this.couponCode);
        dest.writeString(this.couponKind);
        dest.writeString(this.platform);
        dest.writeString(this.category);
        dest.writeString(this.imageUrl);
        dest.writeString(this.remark);
        dest.writeString(this.label);
    }

    /**
     * Leaves every field null; values arrive only through the setters or the public label field.
     */
    public Coupons() {
    }

    /**
     * Reads field for field in the order writeToParcel writes.
     */
    protected Coupons(Parcel in) {
        this.couponId = in.readString();
        this.name = in.readString();
        this.type = in.readString();
        this.amount = in.readString();
        this.minAmount = in.readString();
        this.title = in.readString();
        this.rules = in.readString();
        this.status = in.readString();
        this.validFrom = in.readString();
        this.validTo = in.readString();
        this.description = in.readString();
        this.goodsScope = in.readString();
        this.expireTime = in.readString();
        this.useCondition = in.readString();
        this.scope = in.readString();
        this.discountRate = in.readString();
        this.couponCode = in.readString();
        this.couponKind = in.readString();
        this.platform = in.readString();
        this.category = in.readString();
        this.imageUrl = in.readString();
        this.remark = in.readString();
        // Read last because it is written last; label has no getter or setter and is reached
        // directly as a public field.
        this.label = in.readString();
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild Coupons from a Parcel and
     * to allocate arrays of them.
     */
    public static final Parcelable.Creator<Coupons> CREATOR = new Parcelable.Creator<Coupons>() {
        @Override
        public Coupons createFromParcel(Parcel source) {
            return new Coupons(source);
        }

        @Override
        public Coupons[] newArray(int size) {
            return new Coupons[size];
        }
    };
}
