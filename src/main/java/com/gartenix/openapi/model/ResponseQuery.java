/*
 * Holds the common fields of a server reply and flattens them to and from an Android Parcel. The
 * Parcel constructor and writeToParcel must handle the fields in the same order after the
 * superclass part, and CREATOR rebuilds instances through that constructor.
 */
package com.gartenix.openapi.model;

import android.os.Parcel;

/**
 * 响应基类。status 0 为成功，desc 为服务端消息
 */
public class ResponseQuery extends Entity {
	/**
	 * Reply code; AIIRequest routes replies on the status in the raw JSON, where 0 is success and
	 * 1100 and 1101 go to the login-out path.
	 */
	private int status;
	private String desc;
	private String smsKey;
	private String code;
	private String loginType;
	private long time;
	private String rsp;
	private String msg;

	public ResponseQuery() {
	}

	protected ResponseQuery(Parcel in) {
		// The superclass part comes first here just as writeToParcel writes it first; reordering
		// either side shifts every later value read.
		super(in);
		this.status = in.readInt();
		this.desc = in.readString();
		this.smsKey = in.readString();
		this.code = in.readString();
		this.loginType = in.readString();
		this.time = in.readLong();
		this.rsp = in.readString();
		this.msg = in.readString();
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getSmsKey() {
		return smsKey;
	}

	public void setSmsKey(String smsKey) {
		this.smsKey = smsKey;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getLoginType() {
		return loginType;
	}

	public void setLoginType(String loginType) {
		this.loginType = loginType;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public String getRsp() {
		return rsp;
	}

	public void setRsp(String rsp) {
		this.rsp = rsp;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This order is the contract with the Parcel constructor: a new field must be written here
		// and read there at the same position, with matching int, long or String calls.
		super.writeToParcel(dest, flags);
		dest.writeInt(this.status);
		dest.writeString(this.desc);
		dest.writeString(this.smsKey);
		dest.writeString(this.code);
		dest.writeString(this.loginType);
		dest.writeLong(this.time);
		dest.writeString(this.rsp);
		dest.writeString(this.msg);
	}

	public static final Creator<ResponseQuery> CREATOR = new Creator<ResponseQuery>() {
		@Override
		public ResponseQuery createFromParcel(Parcel source) {
			return new ResponseQuery(source);
		}

		@Override
		public ResponseQuery[] newArray(int size) {
			return new ResponseQuery[size];
		}
	};
}
