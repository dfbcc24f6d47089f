package com.belriro.sasamobileapp.event;

/**
 * 账号在别处登录、需要退出登录的事件
 */
public class EventMarker {
}
