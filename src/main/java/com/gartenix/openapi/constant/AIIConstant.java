package com.gartenix.openapi.constant;

/**
 * 请求层发出的广播
 */
public class AIIConstant {
	/** 账号在别处登录 */
	public static final String FILTER_ACTION_LOGIN_ON_OTHER = "com.gartenix.openapi.action.LOGIN_ON_OTHER";
	/** 请求地址出错 */
	public static final String ACTION_FOR_URL_ERROR_WHEN_REQUEST = "com.gartenix.openapi.action.URL_ERROR_WHEN_REQUEST";
}
