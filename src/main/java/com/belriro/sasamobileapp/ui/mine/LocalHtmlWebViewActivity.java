/*
 * Shows a web page inside the app, with the address and toolbar title taken from the caller's
 * intent. loadWebPage first normalizes the address: it adds a noheader=1 query flag and resolves
 * relative paths against the configured web base. It then configures the WebView, tags its user
 * agent with an app marker and the device token, and loads the page. A WebViewClient keeps
 * followed links inside the view and swaps a loading overlay with the page during each load. The
 * back key walks the page history before closing.
 */
package com.belriro.sasamobileapp.ui.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.gartenix.openapi.utils.AiiUtil;
import com.gartenix.openapi.utils.LogUtil;
import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.inject.ContentView;
import com.belriro.sasamobileapp.base.AnalyticsTracker;
import com.belriro.sasamobileapp.base.AppConfig;
import com.belriro.sasamobileapp.base.BaseActivity;
import com.belriro.sasamobileapp.base.util.PreferenceHelper;

@ContentView(R.layout.activity_local_html_web_view)
public class LocalHtmlWebViewActivity extends BaseActivity {

    @BindView(R.id.rl_first_loading_show_for_webview)
    RelativeLayout rlFirstLoadingShowForWebview;

    /* 对应的网址和标题 */
    private String url;
    /**
     * Both come from the launching intent. loadWebPage rewrites url in place, so afterwards it
     * holds the address actually loaded.
     */
    private String title;
    @BindView(R.id.webview)
    public  WebView myWebView;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @Override
    protected void initData() {
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");

        setupToolbar(toolbar);
        setTitle(title);
        loadWebPage();
        AnalyticsTracker.trackAction(String.valueOf(PreferenceHelper.getLong2(this, "userId", 0l)), title);
    }

    private void loadWebPage() {
        // The flag is added once: "page?id=2" becomes "page?id=2&noheader=1", "page" becomes
        // "page?noheader=1", and an address already containing noheader=1 is left alone. The url
        // extra must be non-null, since contains is called on it directly.
        if (!url.contains("noheader=1")) {
            if (url.contains("?")) {
                url = url + "&noheader=1";
            } else {
                url = url + "?noheader=1";
            }
        }
        String hostYu = PreferenceHelper.getString2(this, "get_base_url", AppConfig.DEFAULT_BASE_URL);
        hostYu = hostYu.substring(0, hostYu.length() - 4);
        // relative addresses are resolved against the base url
        if (!url.startsWith("http") && !url.startsWith("file")) {
            // Anything not starting with http (which also covers https) or file counts as
            // relative. The join keeps exactly one slash: base "h/" with "/a" and base "h" with
            // "a" both give "h/a", and the mixed cases concatenate as is.
            if (AppConfig.webBaseUrl.endsWith("/") && url.startsWith("/")) {
                url = AppConfig.webBaseUrl.substring(0, AppConfig.webBaseUrl.length() - 1) + url;
            } else if (!AppConfig.webBaseUrl.endsWith("/") && !url.startsWith("/")) {
                url = AppConfig.webBaseUrl + "/" + url;
            } else {
                url = AppConfig.webBaseUrl + url;
            }
        }
        LogUtil.i("devlog", "打开的网址为：" + url);
        try {
            myWebView.getSettings().setJavaScriptEnabled(true);///WEBVIEW 支持 js方法
            myWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存:
            myWebView.getSettings().setAppCacheEnabled(false);//是否支持APP缓存的设置
            myWebView.getSettings().setUseWideViewPort(true);
            myWebView.getSettings().setLoadWithOverviewMode(true);
            myWebView.getSettings().setJavaScriptEnabled(true);
            if (Build.VERSION.SDK_INT >= 21) {
                myWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            myWebView.destroyDrawingCache();
            myWebView.clearCache(false);
            //在自定义该头部时候是根据安卓手机的不同进行判断后跟再添加自定义的头部例如:user-agent: Linux; Android 6.0;
            String oldAgent = myWebView.getSettings().getUserAgentString();
            String deviceToken = AiiUtil.getString(LocalHtmlWebViewActivity.this, "deviceToken");
            // The user agent is the default agent plus "/SasaAPP/Android/" and the stored device
            // token, so requests from this view carry both.
            myWebView.getSettings().setUserAgentString(oldAgent + "/SasaAPP/Android/" + deviceToken);
            myWebView.loadUrl(url);

            myWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    // The overlay shows and the WebView hides while a page loads, and
                    // onPageFinished reverses this. Every navigation, not only the first, shows
                    // the overlay.
                    if (myWebView != null) {
                        rlFirstLoadingShowForWebview.setVisibility(View.VISIBLE);
                        myWebView.setVisibility(View.GONE);
                    }

                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    if (myWebView != null) {
                        rlFirstLoadingShowForWebview.setVisibility(View.GONE);
                        myWebView.setVisibility(View.VISIBLE);
                    }
                }
            });
        } catch (Exception e) {
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView's history and closes the activity when none is
        // left. Both branches return true, so the default back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (myWebView.canGoBack()) {
                myWebView.goBack();
                return true;
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
