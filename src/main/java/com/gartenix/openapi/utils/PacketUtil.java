package com.gartenix.openapi.utils;

import android.content.Context;

/**
 * 会话 id 与缓存目录
 */
public class PacketUtil {
	/** 服务端会话 id(登录后由响应头 X-Session-Id 给出)，同时保存在 AiiUtil 的 "sessonId" */
	public static String session_id;

	public static String getCacheDir(Context context) {
		return context.getCacheDir().getAbsolutePath();
	}
}
