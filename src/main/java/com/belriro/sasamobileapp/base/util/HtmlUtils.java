/*
 * Wraps an HTML fragment in a page with a device-width viewport and images capped at screen width,
 * then loads it into the given WebView.
 */
package com.belriro.sasamobileapp.base.util;

import android.webkit.WebView;

public class HtmlUtils {
    /**
     * 加载html片段，图片宽度适应屏幕
     */
    public static void loadHtml(WebView webView, String html) {
        String page = "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<style>img{max-width:100%;height:auto;}</style></head><body>" + html + "</body></html>";
        // The fragment is placed in the body as given, and the base URL is null, so relative paths
        // have no site to resolve against.
        webView.loadDataWithBaseURL(null, page, "text/html", "utf-8", null);
    }
}
