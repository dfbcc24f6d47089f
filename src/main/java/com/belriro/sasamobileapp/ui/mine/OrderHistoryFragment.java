/*
 * Shows order history as a web page. It asks the order list service for a URL filtered by status 1
 * and loads that URL into a WebView, hiding the loading layout once a page finishes. initViews
 * sends the request before configuring the WebView. The response handlers load the URL only while
 * the WebView field is still set, and onDestroyView tears the WebView down and nulls that field.
 * Cached and fresh responses both resolve a relative URL against AppConfig.webBaseUrl before
 * loading it.
 */
package com.belriro.sasamobileapp.ui.mine;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.gartenix.business.model.Where;
import com.gartenix.business.request.OrderListRequestQuery;
import com.gartenix.business.response.OrderListResponseQuery;
import com.gartenix.openapi.model.Table;
import com.gartenix.openapi.net.AIIResponse;
import com.gartenix.openapi.utils.LogUtil;
import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.inject.ContentView;
import com.belriro.sasamobileapp.base.App;
import com.belriro.sasamobileapp.base.AppConfig;
import com.belriro.sasamobileapp.base.BaseFragment;
import com.belriro.sasamobileapp.util.FragmentSetup;

@ContentView(R.layout.yjb_activity_for_web)
public class OrderHistoryFragment extends BaseFragment {

    /**
     * Package-private so OrderHistoryFragment_ViewBinding can assign and clear these fields.
     */
    @BindView(R.id.wv_show_some_with_web)
    WebView wvShowSomeWithWeb;
    @BindView(R.id.rl_first_loading_show_for_webview)
    RelativeLayout rlFirstLoadingShowForWebview;

    @Override
    protected void initViews(View view) {
        loadOrders();
        FragmentSetup.prepare(getActivity());
        initWebView();
    }

    private void initWebView() {
        // No zoom, the page laid out to a wide viewport and scaled to fit, and no HTTP cache so
        // each load fetches fresh content.
        wvShowSomeWithWeb.getSettings().setSupportZoom(false);
        wvShowSomeWithWeb.getSettings().setUseWideViewPort(true);
        wvShowSomeWithWeb.getSettings().setLoadWithOverviewMode(true);
        wvShowSomeWithWeb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        wvShowSomeWithWeb.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        wvShowSomeWithWeb.getSettings().setJavaScriptEnabled(true);
        // Mixed content mode exists only from Lollipop on. Compatibility mode lets an HTTPS page
        // load some HTTP content.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            wvShowSomeWithWeb.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Local files cannot be read through this WebView.
        wvShowSomeWithWeb.getSettings().setAllowFileAccess(false);
        wvShowSomeWithWeb.getSettings().setLightTouchEnabled(true);
        wvShowSomeWithWeb.getSettings().setNeedInitialFocus(false);
        wvShowSomeWithWeb.setWebViewClient(webViewClient);
    }

    /**
     * Returning true after loading the URL here keeps every link inside this WebView instead of
     * handing it to another app.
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
            // Covers a page finishing after onDestroyView has already cleared the field.
            if (wvShowSomeWithWeb != null) {
                rlFirstLoadingShowForWebview.setVisibility(View.GONE);
                wvShowSomeWithWeb.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    public void onDestroyView() {
        // Teardown order: blank the page and history, detach from the parent, then destroy.
        // Nulling the field tells onPageFinished and late network callbacks to leave the view
        // alone.
        if (wvShowSomeWithWeb != null) {
            wvShowSomeWithWeb.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            wvShowSomeWithWeb.clearHistory();
            ((ViewGroup) wvShowSomeWithWeb.getParent()).removeView(wvShowSomeWithWeb);
            wvShowSomeWithWeb.destroy();
            wvShowSomeWithWeb = null;
        }
        super.onDestroyView();
    }

    /**
     * Last URL received from a cached or fresh response, after the base address has been prefixed.
     */
    private String url;

    /**
     * 请求历史订单url
     */
    private void loadOrders() {
        OrderListRequestQuery query = new OrderListRequestQuery();
        Table table = new Table();
        // Status 1 picks which orders the service answers for this page; OrderPaidFragment sends 3
        // through the same request type.
        Where where = new Where();
        where.setStatus(1);
        table.setWhere(where);
        query.setTable(table);
        // onCache and onSuccess each cast the response and load its URL. If both fire, the later
        // load replaces the earlier page.
        App.getPostClient().send(query, new AIIResponse(getContext(), false) {
            @Override
            public void onCache(Object response, int what) {
                handleCache((OrderListResponseQuery) response, what);
            }

            @Override
            public void onSuccess(Object response, int what) {
                handleSuccess((OrderListResponseQuery) response, what);
            }

            public void handleSuccess(OrderListResponseQuery response, int what) {
                // The base class handles the response first, then its URL is read and resolved.
                super.onSuccess(response, what);
                url = response.getUrl();
                LogUtil.i("url:" + url);
                if (!TextUtils.isEmpty(url)) {
                    // relative paths are resolved against the app's base address
                    if(!url.startsWith("http")){
                        // "/orders" becomes AppConfig.webBaseUrl + "/orders". Anything starting with
                        // "http", including https, is used as is.
                        url = AppConfig.webBaseUrl + url;
                    }
                    if (wvShowSomeWithWeb != null) wvShowSomeWithWeb.loadUrl(url);
                }
                LogUtil.d("protocol订单列表-历史订单" + response.toString());
            }

            @Override
            public void onServiceError(String msg, int errorCode, int what) {
                super.onServiceError(msg, errorCode, what);
                // Hides the loading layout so it does not stay up when no page is coming. The
                // WebView is left as it is.
                if (rlFirstLoadingShowForWebview != null) rlFirstLoadingShowForWebview.setVisibility(View.GONE);
            }

            public void handleCache(OrderListResponseQuery response, int what) {
                // Same resolution as handleSuccess, without logging. An empty URL leaves the view
                // untouched.
                super.onCache(response, what);
                url = response.getUrl();
                if (!TextUtils.isEmpty(url)) {
                    if(!url.startsWith("http")){
                        url = AppConfig.webBaseUrl + url;
                    }
                    if (wvShowSomeWithWeb != null) wvShowSomeWithWeb.loadUrl(url);
                }
            }
        });
    }
}
