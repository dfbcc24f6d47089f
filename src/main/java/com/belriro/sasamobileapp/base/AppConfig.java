package com.belriro.sasamobileapp.base;

import com.belriro.sasamobileapp.BuildConfig;

/**
 * 地址与路径配置。App.onCreate 从保存的设置（get_base_url 及 GlobalConfig 写入的 com.gartenix.key.*）填入，
 * 启动页取到 GlobalConfig 后更新。
 */
public class AppConfig {
    /**
     * 没有保存 get_base_url 时使用的接口地址
     */
    public static final String DEFAULT_BASE_URL = "http://localhost:8080/api";
    /**
     * GET 接口地址前缀
     */
    public static String getBaseUrl;
    /**
     * POST 接口地址前缀
     */
    public static String postBaseUrl;
    /**
     * WEB页面地址前缀
     */
    public static String webBaseUrl;
    /**
     * 图片地址前缀
     */
    public static String picCdnPath;
    /**
     * 扩展（活动等图片）地址前缀
     */
    public static String extCdnPath;
    /**
     * 活动赞助专用图片路径前缀
     */
    public static String activityCdnPath;
    /**
     * 分享到微信的域名
     */
    public static String mePath;
    public static String onlineServiceUrl = "onlineService.html";
    /** Held by the app alone (signature level); its receivers take broadcasts only from holders. */
    public static final String BROADCAST_PERMISSION = "com.belriro.sasamobileapp.permission.BROADCAST";

    public static final String TERMS_URL = "helpCenter/detail.html?categoryid=4&postId=19";
    public static final String PRIVACY_URL = "helpCenter/detail.html?categoryid=4&postId=8";
    public static String appId = BuildConfig.APPLICATION_ID;
    public static String apiToken = "sasamobile";
}
