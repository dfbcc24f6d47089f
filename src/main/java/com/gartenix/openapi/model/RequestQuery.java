/*
 * Base request with a namespace naming the endpoint and an optional AIIAction sub-operation.
 * namespace is transient, so JSON.fields skips it and it never enters the request body, yet it is
 * still written to the Parcel.
 */
package com.gartenix.openapi.model;

import android.os.Parcel;

import com.gartenix.openapi.json.enums.AIIAction;

/**
 * 请求基类。namespace 为接口名，默认取类名去掉 "RequestQuery"；action 为子操作
 */
public class RequestQuery extends Entity {
	/** 接口名，不随请求体发送 */
	private transient String namespace;
	private AIIAction action;

	public RequestQuery() {
		// Derived from the concrete class, e.g. OrderListRequestQuery yields "OrderList"; every
		// occurrence of the suffix is removed.
		this.namespace = getClass().getSimpleName().replace("RequestQuery", "");
	}

	public RequestQuery(String namespace) {
		this.namespace = namespace;
	}

	protected RequestQuery(Parcel in) {
		super(in);
		this.namespace = in.readString();
		this.action = AIIAction.valueOf(in.readInt());
	}

	public String getNamespace() {
		return namespace;
	}

	public void setNamespace(String namespace) {
		this.namespace = namespace;
	}

	public AIIAction getAction() {
		return action;
	}

	public void setAction(AIIAction action) {
		this.action = action;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(this.namespace);
		// A null action is written as 0, which AIIAction.valueOf(int) maps back to null on
		// reading.
		dest.writeInt(this.action == null ? 0 : this.action.getValue());
	}

	public static final Creator<RequestQuery> CREATOR = new Creator<RequestQuery>() {
		@Override
		public RequestQuery createFromParcel(Parcel source) {
			return new RequestQuery(source);
		}

		@Override
		public RequestQuery[] newArray(int size) {
			return new RequestQuery[size];
		}
	};
}
