/*
 * String helper; isEmpty is true for null or zero-length strings, while whitespace counts as
 * content.
 */
package com.gartenix.openapi.json.utils;

/**
 * 字符串工具
 */
public class TextUtils {
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}
}
