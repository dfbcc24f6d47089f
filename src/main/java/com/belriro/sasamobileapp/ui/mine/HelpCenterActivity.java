/*
 * Shows the shop's web help center inside a WebView that has JavaScript, DOM storage and multiple
 * windows turned on, with a native title bar that mirrors the page title. initData binds the
 * views, then sets up and loads the WebView, then records an analytics action tagged with the
 * stored user id. The page client keeps each navigation inside this WebView and closes the
 * activity when a link goes to the shop home page. Pop-up windows are routed back through that
 * same client. currentUrl, which is set when a page finishes loading, and a URL-to-title cache are
 * shared between the clients and the back button handlers.
 */
package com.belriro.sasamobileapp.ui.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.inject.ContentView;
import com.belriro.sasamobileapp.base.AnalyticsTracker;
import com.belriro.sasamobileapp.base.BaseActivity;
import com.belriro.sasamobileapp.base.util.PreferenceHelper;

import java.util.HashMap;

/**
 * 帮助中心
 */
@ContentView(value = R.layout.activity_help_center)
public class HelpCenterActivity extends BaseActivity {

    WebView webView;
    TextView titleView;
    RelativeLayout goBackLayout;
    RelativeLayout goHomeLayout;
    private static final String HELP_CENTER_URL = "https://www.shop.example/wap/article-help-i-1.html?noheader=1";
    /**
     * Address of the last page that finished loading; it starts as the help center URL, and the
     * back button reads it to decide whether to close the activity.
     */
    private String currentUrl;
    /**
     * Cache of shortened page titles keyed by the URL the WebView reported when each title
     * arrived, so a revisited page shows its title as soon as it starts loading.
     */
    private HashMap pageTitles = new HashMap();

    @Override
    protected void initData() {
        bindViews();
        initWebView();
        // The user id is read from preferences, defaults to 0 when none is stored, and is sent as
        // text together with the action label.
        AnalyticsTracker.trackAction(String.valueOf(PreferenceHelper.getLong2(this, "userId", 0L).longValue()), "我的-帮助中心");
    }

    private void bindViews(){
        webView = (WebView) findViewById(R.id.wv_help_center);
        titleView = (TextView) findViewById(R.id.tv_title_for_help_center);
        goBackLayout = (RelativeLayout) findViewById(R.id.rl_go_back);
        goHomeLayout = (RelativeLayout) findViewById(R.id.rl_go_home_pager);
    }

    /**
     * Hands the help center address to whichever app handles ACTION_VIEW for it, so it opens
     * outside this WebView.
     */
    private void openHelpInBrowser(){
        Uri uri = Uri.parse(HELP_CENTER_URL);
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    private void initWebView() {
        currentUrl = HELP_CENTER_URL;
        WebSettings settings = webView.getSettings();
        settings.setSupportZoom(true);
        settings.setLoadWithOverviewMode(true);
        // setMixedContentMode exists only from API 21. MIXED_CONTENT_COMPATIBILITY_MODE keeps http
        // scripts out of the https help page.
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setUseWideViewPort(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setLoadsImagesAutomatically(true);
        settings.setJavaScriptEnabled(true);
        // Storage and multi-window settings are applied before the clients are set and the first
        // URL is loaded, so the first page already runs with them.
        enableStorage(settings);
        enableMultiWindow(settings);
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(pageClient);
        webView.loadUrl(HELP_CENTER_URL);
        bindClickListeners();
    }

    private void bindClickListeners(){
        goBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // goBack works asynchronously, so the check below still sees the URL of the page
                // that was on screen when the button was tapped; on the help center start page the
                // activity closes instead.
                if(webView.canGoBack()){
                    webView.goBack();
                }
                //back to app
                if(currentUrl.contains(HELP_CENTER_URL)){
                    finish();
                }
            }
        });
        // Home closes the activity wherever the WebView happens to be.
        goHomeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    WebViewClient pageClient = new WebViewClient(){

        // Returning true for every URL keeps all link clicks in this WebView rather than in
        // another app; only the shop home page, over http or https, closes the activity instead.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //跳转首页,关闭activity
            if("https://www.shop.example/wap/index.html".equals(url) || "http://www.shop.example/wap/index.html".equals(url)){
                finish();
            }else{
                view.loadUrl(url);
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // A title cached on an earlier visit is shown at once; on a first visit the old title
            // stays until onReceivedTitle fires.
            String pageTitle = (String) pageTitles.get(url);
            if(pageTitle != null){
                titleView.setText(pageTitle);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Only finished pages update currentUrl, so a page that is still loading never counts
            // as the current one.
            currentUrl = url;
        }
    };

    WebChromeClient chromeClient = new WebChromeClient(){

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The regex is a single-character class of hyphen, comma, underscore and bar, and only
            // the text before the first match is kept; for example "Payment-Shop Help" becomes
            // "Payment", and a title with none of these characters is kept whole.
            String fixTitle = title.split("[-,_,|]{1}")[0];
            titleView.setText(fixTitle);
            // Keyed by view.getUrl(), the URL the WebView reports at this moment, which
            // onPageStarted later looks up.
            pageTitles.put(view.getUrl(), fixTitle);
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            // The new window is a placeholder view; its first navigation is shown in this WebView.
            WebView newView = new WebView(view.getContext());
            // The client's only job is to catch the new window's first navigation and pass it to
            // pageClient with the main webView, so the target URL either loads here or closes the
            // activity.
            newView.setWebViewClient(new WebViewClient(){
                @Override
                public boolean shouldOverrideUrlLoading(WebView v, String url) {
                    return pageClient.shouldOverrideUrlLoading(webView, url);
                }
            });
            // The new view must be placed in the transport carried by resultMsg and the message
            // must be sent for WebView to go on opening the window; returning true tells it a
            // window was supplied.
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(newView);
            resultMsg.sendToTarget();
            return true;
        }
    };

    private void enableMultiWindow(WebSettings settings){
        //支持打开新窗口
        settings.setSupportMultipleWindows(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
    }

    private void enableStorage(WebSettings settings){
        //开启DOM storage
        settings.setDomStorageEnabled(true);
        //开启Database storage
        settings.setDatabaseEnabled(true);
        //开启Application Cache storage并设置缓存路径
        settings.setAppCacheEnabled(true);
        settings.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key first steps back through the page history, and falls through to
        // the inherited handling only when no history is left.
        if(keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()){
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if(webView != null){
            // The WebView is blanked and its history cleared, then removed from its parent before
            // destroy, which expects a view no longer in the hierarchy; the field is then nulled.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup)webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
