/*
 * Holds one search keyword with an integer id and parcels it as the id first, then the string. The
 * Parcel constructor reads them back in that same order, so the two methods must change together.
 */
package com.belriro.sasamobileapp.ui.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchStr implements Parcelable {
    /**
     * Leaves the keyword null and the id 0 until the setters are called.
     */
    public SearchStr() {
    }

    public SearchStr(String searchKeyStr, int keyStrId) {
        this.searchKeyStr = searchKeyStr;
        this.keyStrId = keyStrId;
    }

    /**
     * 搜索关键字
     */
    private String searchKeyStr;
    private int keyStrId;

    public String getSearchKeyStr() {
        return searchKeyStr;
    }

    public void setSearchKeyStr(String searchKeyStr) {
        this.searchKeyStr = searchKeyStr;
    }

    public int getKeyStrId() {
        return keyStrId;
    }

    public void setKeyStrId(int keyStrId) {
        this.keyStrId = keyStrId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The int goes first, so a reader that read the string first would misread both values.
        dest.writeInt(this.keyStrId);
        dest.writeString(this.searchKeyStr);
    }

    protected SearchStr(Parcel in) {
        this.keyStrId = in.readInt();
        this.searchKeyStr = in.readString();
    }

    public static final Creator<SearchStr> CREATOR = new Creator<SearchStr>() {
        @Override
        public SearchStr createFromParcel(Parcel source) {
            return new SearchStr(source);
        }

        @Override
        public SearchStr[] newArray(int size) {
            return new SearchStr[size];
        }
    };

    @Override
    public String toString() {
        return "SearchStr{" +
                "keyStrId=" + keyStrId +
                ", searchKeyStr='" + searchKeyStr + '\'' +
                '}';
    }
}
