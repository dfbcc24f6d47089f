/*
 * Converts between Date and text with Locale.CHINA; a new SimpleDateFormat is built on each call
 * because that class is not thread-safe.
 */
package com.gartenix.openapi.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期与字符串互转，默认格式 yyyy-MM-dd HH:mm:ss
 */
public class DateUtil {
	public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

	/** 解析失败返回 null */
	public static Date str2Date(String str) {
		try {
			// Text whose start does not match the default pattern gives null.
			return new SimpleDateFormat(DEFAULT_PATTERN, Locale.CHINA).parse(str);
		} catch (ParseException e) {
			return null;
		}
	}

	public static String date2Str(Date date, String pattern) {
		return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
	}
}
