/*
 * Shows after-sales records in a WebView. initData first reads a URL from the intent, with a
 * fallback default, then sends an OrderTrackingList request. On success the response's URL
 * replaces it, again with the default if blank, and only then is the WebView configured and
 * loaded, so the page shown always comes from the response. onDestroy tears the WebView down and
 * nulls the field, and every callback checks that field before use.
 */
package com.belriro.sasamobileapp.ui.mine;

import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.gartenix.business.response.OrderTrackingListResponseQuery;
import com.gartenix.openapi.model.RequestQuery;
import com.gartenix.openapi.net.AIIResponse;
import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.base.App;
import com.belriro.sasamobileapp.base.BaseActivity;
import com.belriro.sasamobileapp.helper.ActivityHelper;
import com.belriro.sasamobileapp.inject.ContentView;

@ContentView(R.layout.activity_after_sales_consultation)
public class AfterSalesConsultationActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.wv_after_sale_information)
    WebView wvAfterSaleInformation;
    private String url;


    @Override
    protected void initData() {
        setupToolbar(toolbar);
        setTitle("售后记录");

        readUrlFromIntent();

        requestUrl();
        ActivityHelper.setup(this);
    }

    private void requestUrl() {
        RequestQuery query = new RequestQuery("OrderTrackingList");
        App.getPostClient().send(query, new AIIResponse(this, false) {
            @Override
            public void onSuccess(Object response, int what) {
                // The base response handler runs first, before the response is cast and used.
                super.onSuccess(response, what);
                OrderTrackingListResponseQuery responseQuery = (OrderTrackingListResponseQuery) response;
                url = responseQuery.getUrl();
                // Trimming makes a whitespace-only URL count as empty here, unlike the check in
                // readUrlFromIntent.
                if (url == null || url.trim().length() <= 0) {
                    url = "www.yueyan.example";
                }
                // setupWebView is reached only from this success path, so a failed request leaves
                // the WebView unloaded.
                setupWebView();
            }
        });
    }

    /**
     * Loads every navigated link inside this WebView and returns true, so links do not leave the
     * app. The url parameter shadows the field, which is not updated.
     */
    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The null check covers a page finishing after onDestroy has released the WebView.
            if (wvAfterSaleInformation != null) {
                wvAfterSaleInformation.setVisibility(View.VISIBLE);
            }
        }
    };

    private void readUrlFromIntent() {
        Intent intent = getIntent();
        url = intent.getStringExtra("com.gartenix.key.KEY_FOR_WEBVIEW_URL");
        // Only null or exactly "" falls back here; a whitespace-only extra is kept.
        if (url == null || ("").equals(url)) {
            url = "www.yueyan.example";
        }
    }

    private void setupWebView() {
        // The request can complete after onDestroy, and then the field is null and nothing is
        // loaded.
        if (wvAfterSaleInformation != null) {
            wvAfterSaleInformation.getSettings().setSupportZoom(false);//禁止页面缩放
            wvAfterSaleInformation.getSettings().setUseWideViewPort(true);
            wvAfterSaleInformation.getSettings().setLoadWithOverviewMode(true);//是否使用预览模式加载界面
            wvAfterSaleInformation.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
            wvAfterSaleInformation.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);// 设置允许JS弹窗
            wvAfterSaleInformation.getSettings().setJavaScriptEnabled(true);// 设置支持JS
            // Android 5.0以上默认不支持Mixed Content
            if (Build.VERSION.SDK_INT >= 21) {
                // WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE keeps HTTPS pages from loading HTTP
                // scripts. The setter exists only from API 21.
                wvAfterSaleInformation.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            wvAfterSaleInformation.getSettings().setAllowFileAccess(true);// 允许访问文件
            wvAfterSaleInformation.getSettings().setLightTouchEnabled(true);
            wvAfterSaleInformation.getSettings().setNeedInitialFocus(false);

            wvAfterSaleInformation.setWebViewClient(webViewClient);
            // The client is set before loadUrl, so the first page and its links go through
            // webViewClient.
            wvAfterSaleInformation.loadUrl(url);
        }
    }

    @Override
    protected void onDestroy() {
        if (wvAfterSaleInformation != null) {
            // Loading an empty page stops the current content before the history is cleared.
            wvAfterSaleInformation.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            wvAfterSaleInformation.clearHistory();

            ((ViewGroup) wvAfterSaleInformation.getParent()).removeView(wvAfterSaleInformation);
            // The view is removed from its parent before destroy, and the field is then nulled so
            // the late callbacks above skip it.
            wvAfterSaleInformation.destroy();
            wvAfterSaleInformation = null;
        }
        // The superclass teardown runs only after the WebView is released.
        super.onDestroy();
    }
}
