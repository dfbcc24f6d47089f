/*
 * Request payload for changing an account's email. It carries the new address, an SMS key and a
 * login type on top of the fields RequestQuery already holds, and can be flattened into an Android
 * Parcel and rebuilt from one. Writing and reading both hand the parent's fields to RequestQuery
 * first, then handle the three strings in the same fixed order.
 */
package com.gartenix.business.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.openapi.model.RequestQuery;

public class EmailUpdateRequestQuery extends RequestQuery {

    private String emailNew;
    private String smsKey;
    private String loginType;

    public String getEmailNew() {
        return emailNew;
    }

    public void setEmailNew(String emailNew) {
        this.emailNew = emailNew;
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

    public EmailUpdateRequestQuery() {
        super();
    }

    /**
     * Android rebuilds instances through this field and looks it up by name, so it must stay
     * public static final and be called CREATOR.
     */
    public static final Parcelable.Creator<EmailUpdateRequestQuery> CREATOR = new Parcelable.Creator<EmailUpdateRequestQuery>() {
        @Override
        public EmailUpdateRequestQuery[] newArray(int size) {
            return new EmailUpdateRequestQuery[size];
        }

        @Override
        public EmailUpdateRequestQuery createFromParcel(Parcel source) {
            return new EmailUpdateRequestQuery(source);
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.emailNew);
        dest.writeString(this.smsKey);
        dest.writeString(this.loginType);

    }

    /**
     * Reads must mirror writeToParcel exactly: parent fields first, then emailNew, smsKey,
     * loginType. Swapping two reads would silently exchange their values.
     */
    protected EmailUpdateRequestQuery(Parcel in) {
        super(in);
        this.emailNew = in.readString();
        this.smsKey = in.readString();
        this.loginType = in.readString();

    }

}
