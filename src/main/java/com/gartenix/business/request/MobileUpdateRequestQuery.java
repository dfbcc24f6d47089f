/*
 * Request payload for changing the account's mobile number, holding the new number, an SMS key and
 * a login type beside the RequestQuery fields. writeToParcel and the Parcel constructor both defer
 * to RequestQuery first and then move the three strings in one fixed order. A new field must
 * therefore be added at the same position in both.
 */
package com.gartenix.business.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.openapi.model.RequestQuery;

/**
 * 手机更新
 */
public class MobileUpdateRequestQuery extends RequestQuery {

    /**
     * 新的手机号码
     */
    private String mobileNew;

    /**
     * 验证码
     */
    private String smsKey;

    /**
     * 登录方式
     */
    private String loginType;

    public String getMobileNew() {
        return mobileNew;
    }

    public void setMobileNew(String mobileNew) {
        this.mobileNew = mobileNew;
    }

    public String getSmsKey() {
        return smsKey;
    }

    public void setSmsKey(String smsKey) {
        this.smsKey = smsKey;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public MobileUpdateRequestQuery() {
        super();
    }

    /**
     * Android finds this creator by its exact name when unpacking, and uses newArray when it needs
     * typed arrays of this class.
     */
    public static final Parcelable.Creator<MobileUpdateRequestQuery> CREATOR = new Parcelable.Creator<MobileUpdateRequestQuery>() {
        @Override
        public MobileUpdateRequestQuery[] newArray(int size) {
            return new MobileUpdateRequestQuery[size];
        }

        @Override
        public MobileUpdateRequestQuery createFromParcel(Parcel source) {
            return new MobileUpdateRequestQuery(source);
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.mobileNew);
        dest.writeString(this.smsKey);
        dest.writeString(this.loginType);

    }

    /**
     * Reads mobileNew, smsKey, loginType in the order they were written; a string written as null
     * comes back as null.
     */
    protected MobileUpdateRequestQuery(Parcel in) {
        super(in);
        this.mobileNew = in.readString();
        this.smsKey = in.readString();
        this.loginType = in.readString();

    }

}
