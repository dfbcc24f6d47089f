/*
 * Builds full request URLs by prefixing relative paths with the GET or POST base from AppConfig,
 * and reports whether required AppConfig values are empty or null.
 */
package com.belriro.sasamobileapp.base.util;

import android.text.TextUtils;

import com.belriro.sasamobileapp.base.AppConfig;

/**
 * url处理
 *
 */
public class UrlHelper {
    /**
     * 只在没有http的时加上。
     *
     * @param getUrl get method 的地址
     * @return
     */
    public static String resolveGetUrl(String getUrl) {
        // Any value starting with http, https included, is returned unchanged; "user/info" becomes
        // getBaseUrl followed by "user/info".
        if (!getUrl.startsWith("http")) {
            return AppConfig.getBaseUrl + getUrl;
        }
        return getUrl;
    }

    /**
     * 只在没有http的时加上。
     *
     * @param postUrl post method 的地址
     * @return
     */
    public static String resolvePostUrl(String postUrl) {
        if (!postUrl.startsWith("http")) {
            return AppConfig.postBaseUrl + postUrl;
        }
        return postUrl;
    }

    public static boolean isConfigMissing() {
        return TextUtils.isEmpty(AppConfig.apiToken)
                || TextUtils.isEmpty(AppConfig.appId)
                || TextUtils.isEmpty(AppConfig.getBaseUrl)
                || TextUtils.isEmpty(AppConfig.postBaseUrl);
    }
}
