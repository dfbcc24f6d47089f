/*
 * Carries a partner-login reply with one int, needBind, on top of ResponseQuery, and makes it
 * Parcelable. The int follows the inherited fields in writeToParcel and is read after super(in) in
 * the protected constructor.
 */
package com.gartenix.business.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.openapi.model.ResponseQuery;

public class UserPartnerLoginResponseQuery extends ResponseQuery {
	/**
	 * 是否需要绑定,值为1,需要
	 */
	protected int needBind;

	public int getNeedBind() {
		return needBind;
	}

	public void setNeedBind(int needBind) {
		this.needBind = needBind;
	}

	/**
	 * describeContents is not overridden here, so whatever ResponseQuery returns applies to this
	 * type.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeInt(this.needBind);
	}

	public UserPartnerLoginResponseQuery() {
	}

	protected UserPartnerLoginResponseQuery(Parcel in) {
		super(in);
		// readInt must stay after super(in) so that it picks up the value written after the base
		// fields.
		this.needBind = in.readInt();
	}

	public static final Parcelable.Creator<UserPartnerLoginResponseQuery> CREATOR = new Parcelable.Creator<UserPartnerLoginResponseQuery>() {
		public UserPartnerLoginResponseQuery create(Parcel source) {
			return new UserPartnerLoginResponseQuery(source);
		}

		public UserPartnerLoginResponseQuery[] createArray(int size) {
			return new UserPartnerLoginResponseQuery[size];
		}

		@Override
		public UserPartnerLoginResponseQuery createFromParcel(Parcel source) {
			return create(source);
		}

		@Override
		public UserPartnerLoginResponseQuery[] newArray(int size) {
			return createArray(size);
		}
	};
}
