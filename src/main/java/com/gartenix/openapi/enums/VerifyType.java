/*
 * Request verification modes; only NONE is defined.
 */
package com.gartenix.openapi.enums;

/**
 * 请求的校验方式
 */
public enum VerifyType {
	NONE
}
