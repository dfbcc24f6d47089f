/*
 * Shows a web page in a WebView inside a fragment and routes the page's navigations. The url field
 * is the shared state: initViews builds it from the 'url' argument and resolves relative paths
 * against AppConfig.webBaseUrl, link clicks, the login response and the tab tag may replace it,
 * and setupWebView configures the view and loads whatever it holds. When a logged-in user needs a
 * session, requestLoginUrl first sends the url to the server and then loads the address the server
 * returns. Links with the shopappcn scheme open native screens, payment schemes go to Alipay or
 * WeChat, and everything else loads in place.
 */
package com.belriro.sasamobileapp.ui.common;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.gartenix.business.model.Category;
import com.gartenix.business.model.Goods;
import com.gartenix.business.request.GetJumpAddressRequestQuery;
import com.gartenix.business.response.GetJumpAddressResponseQuery;
import com.gartenix.openapi.net.AIIResponse;
import com.gartenix.openapi.utils.AiiUtil;
import com.gartenix.openapi.utils.LogUtil;
import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.base.App;
import com.belriro.sasamobileapp.base.AppConfig;
import com.belriro.sasamobileapp.base.BaseFragment;
import com.belriro.sasamobileapp.base.util.PreferenceHelper;
import com.belriro.sasamobileapp.inject.ContentView;
import com.belriro.sasamobileapp.ui.TabHostActivity;
import com.belriro.sasamobileapp.ui.category.entity.BrandInfo;
import com.belriro.sasamobileapp.ui.gooddetails.GoodsDetailsActivity;
import com.belriro.sasamobileapp.ui.homepage.BrandEventsActivity;
import com.belriro.sasamobileapp.ui.homepage.BrandPageActivity;
import com.belriro.sasamobileapp.ui.homepage.GoodsListActivity;
import com.belriro.sasamobileapp.ui.login.LoginActivity;

/**
 * 通用网页页面
 */
@ContentView(value = R.layout.fragment_local_webview)
public class WebviewFragment extends BaseFragment {
    /**
     * Holds the current page address. setupWebView loads its value at call time, so any code that
     * changes it must run before that call.
     */
    public String url;

    @BindView(value = R.id.webview)
    WebView myWebView;

    @BindView(value = R.id.rl_first_loading_show_for_webview)
    RelativeLayout rlFirstLoadingShowForWebview;


    /**
     * initViews overwrites this from the 'login' argument, which Bundle.getBoolean reads as false
     * when the key is absent. onResume checks this flag, but onHiddenChanged does not.
     */
    private boolean loginRequired = true;     // 登录凭证标记


    public String getUrl()
    {
        return url;
    }

    public void setUrl2(String url)
    {
        this.url = url;
    }

    @Override
    protected void initViews(View rootView) {
        // The arguments must be set and must hold 'url'; a missing key yields null, and the
        // startsWith check below then throws.
        url = getArguments().getString("url");
        LogUtil.d("M2 fragment tag:",getTag());

        String tempBaseUrl = PreferenceHelper.getString2(getContext(), "get_base_url", AppConfig.DEFAULT_BASE_URL);
        tempBaseUrl = tempBaseUrl.substring(0,tempBaseUrl.length() - 4);
        // Absolute http(s) and file addresses are kept as they are. Any other address is joined to
        // the base with exactly one slash, so 'base/' plus '/a.html' and 'base' plus 'a.html' both
        // give 'base/a.html'.
        if(!url.startsWith("http") && !url.startsWith("file")){
            // 相对地址拼接成完整URL
            if(AppConfig.webBaseUrl.endsWith("/") && url.startsWith("/")){
                url = AppConfig.webBaseUrl.substring(0,AppConfig.webBaseUrl.length() - 1) + url;
            } else if(!AppConfig.webBaseUrl.endsWith("/") && !url.startsWith("/")){
                url = AppConfig.webBaseUrl + "/" + url;
            } else {
                url = AppConfig.webBaseUrl + url;
            }
        }
        LogUtil.d("M2 webviewFragment init url:", url);


        loginRequired = getArguments().getBoolean("login");
        // Only a logged-in user goes through requestLoginUrl; in every other case the page loads
        // at once without a session.
        if(loginRequired){     // 需要加登录凭证才显示H5页面,自动登录页面
            if(isLoggedIn()){  // 只有已经登录过才做自动登录
                LogUtil.d("M2 haslogin");
                requestLoginUrl();
            } else {
                LogUtil.d("M2 nologin");
                setupWebView();
            }
        }else {
            LogUtil.d("M2 nologin");
            setupWebView();
        }

    }


    /**
     * This runs on every resume, on every show and after each login response. Each call reapplies
     * the settings, installs a new client and reloads url. Any exception is logged and dropped,
     * which leaves the view as it was.
     */
    private void setupWebView() {     // 初始化webview
        LogUtil.d("M2 wbfragment setViews url:", url);

        try {

            myWebView.getSettings().setSupportZoom(false);  // 不支持缩放
            myWebView.getSettings().setUseWideViewPort(true);
            myWebView.getSettings().setLoadWithOverviewMode(true);
            // Pages are always fetched from the network and never from the HTTP cache, so each
            // reload triggered by onResume reaches the server.
            myWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

            myWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);  // 支持js自动打开窗口

            myWebView.getSettings().setJavaScriptEnabled(true);  // enable javascript
            if (Build.VERSION.SDK_INT >= 21) {
                myWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);  // 阻止http脚本，图片等被动内容仍可混合显示
            }
            myWebView.getSettings().setAllowFileAccess(true);  // 允许从文件中读取数据
            myWebView.getSettings().setLightTouchEnabled(true);
            myWebView.getSettings().setAppCacheEnabled(true);
            myWebView.getSettings().setLightTouchEnabled(true);
            myWebView.getSettings().setDomStorageEnabled(true);
            myWebView.getSettings().setDatabaseEnabled(true);

            // Strips any suffix that an earlier call appended before it appends the device token,
            // so repeated setup keeps a single suffix: 'UA/ShopAPP/Android/old' becomes
            // 'UA/ShopAPP/Android/' followed by the current token.
            String newUa = myWebView.getSettings().getUserAgentString();
            int suffixIndex = newUa.indexOf("/ShopAPP/Android/");
            if (suffixIndex != -1) {
                newUa = newUa.substring(0, suffixIndex);
            }
            String deviceToken = AiiUtil.getString(getActivity(), "deviceToken");
            myWebView.getSettings().setUserAgentString( newUa+"/ShopAPP/Android/"+deviceToken);
            // Renders this view in software instead of on a hardware layer.
            myWebView.setLayerType(View.LAYER_TYPE_SOFTWARE,null);

            myWebView.setWebViewClient(new WebViewClient()
            {
                // This is the pre-API-21 callback and mirrors the WebResourceRequest overload
                // below, so a routing change belongs in both. Returning true means the WebView
                // never navigates on its own; the last branch loads the link itself.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    LogUtil.d("M2 wbfragment shouldOverideurlloading url：", url);

                    if(url.startsWith("shopappcn://shop.example/?activity=")){
                        handleAppUrl(url);
                    } else if((url.startsWith("alipays:") || url.startsWith("alipay"))){  // 支付宝支付
                        final Activity activity = getActivity();
                        try {
                            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                            activity.startActivity(intent);
                        } catch (Exception e) {
                            new AlertDialog.Builder(activity)
                                    .setMessage("未检测到支付宝客户端，请安装后重试。")
                                    .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i2) {
                                            Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                            activity.startActivity(new Intent("android.intent.action.VIEW", alipayUrl));
                                        }
                                    }).setNegativeButton("取消", null).show();
                        }
                    } else if(url.startsWith("weixin://wap/pay?")){  // 微信支付
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } else {
                        LogUtil.d("M2 wbfragment shouldOverrideUrlLoading no shopappcn", url);
                        // The link is recorded first, so a later resume reloads this page rather
                        // than the first one.
                        resetUrl(url);
                        view.loadUrl(url);
                    }
                    return true;
                }

                // This is the API 21+ variant with the same routing; it reads the address from the
                // request.
                @TargetApi(21)
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    String url = request.getUrl().toString();
                    LogUtil.d("M2 wbfragment shouldOverrideUrlLoading url：" , url);
                    if(url.startsWith("shopappcn://shop.example/?activity=")){
                        handleAppUrl(url);
                    } else if((url.startsWith("alipays:") || url.startsWith("alipay"))){  // 支付宝支付
                        final Activity activity = getActivity();
                        try {
                            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                            activity.startActivity(intent);
                        } catch (Exception e) {
                            new AlertDialog.Builder(activity)
                                    .setMessage("未检测到支付宝客户端，请安装后重试。")
                                    .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                            activity.startActivity(new Intent("android.intent.action.VIEW", alipayUrl));
                                        }
                                    }).setNegativeButton("取消", null).show();
                        }
                    } else if(url.startsWith("weixin://wap/pay?")){  // 微信支付
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    }
                    else {
                        LogUtil.d("M2  wbfragment shouldOverrideUrlLoading noshopappcn url", url);
                        resetUrl(url);
                        view.loadUrl(url);
                    }
                    return true;
                }

                // While a page loads, the overlay is shown and the WebView is hidden;
                // onPageFinished swaps them back. The cookie is read only for logging.
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    String cookieStr = CookieManager.getInstance().getCookie(url);
                    LogUtil.d("M2 webviewfragemnt onpagestarted cookiestr", cookieStr == null ?" null " + url :url);
                    if(myWebView != null){
                        rlFirstLoadingShowForWebview.setVisibility(View.VISIBLE);
                        myWebView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    if(myWebView != null){
                        rlFirstLoadingShowForWebview.setVisibility(View.GONE);
                        myWebView.setVisibility(View.VISIBLE);

                        String cookieStr = CookieManager.getInstance().getCookie(url);
                        LogUtil.d("M2 webviewfragemnt onpagefinished cookiestr", cookieStr == null ?" null " + url :url);
                    }
                }

                @Override
                public void onLoadResource(WebView view, String url) {     // 所有html页面加载的资源和图片都会通知此url
                    super.onLoadResource(view, url);
                    LogUtil.d("M2 webview client onloadresource url", url);
                }


            });
            LogUtil.d("M2  webfragement setViews myWebView url :", url);
            myWebView.loadUrl(url);
            LogUtil.d("M2  webfragement setViews myWebView.geturl :", myWebView.getUrl());

        } catch (Exception ex) {
            LogUtil.d("M2 wbfragment setupWebView error", String.valueOf(ex));
            ex.printStackTrace();
        }

    }

    /**
     * The branches are tested top to bottom with contains, so the first match wins. Ids are the
     * text after the last '=', so '...&x=42' gives 42. TabHostActivity receives a tab index: 0 for
     * home, 1 for category, 2 for seckill, 3 for cart and 4 for my. An activity value that matches
     * no branch does nothing.
     */
    private void handleAppUrl(String url) {     // 处理跳转回App的URL
        LogUtil.d("M2 return to app url: ", url);
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (url.contains("activity=home")) {
            intent.setClass(getActivity(), TabHostActivity.class);
            intent.putExtra("tabHost", 0);
            startActivity(intent);
        } else if (url.contains("activity=activity")) {   // 活动页面
            try {
                // A non-numeric tail is caught here, and no screen opens.
                String[] params = url.split("=");
                long id = Long.valueOf(params[params.length - 1]);

                intent.setClass(getActivity(), BrandEventsActivity.class);
                intent.putExtra("com.gartenix.key.KEY_FOR_BRAND_EVENTS_ID", id);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (url.contains("activity=goodsDetailed")) {     // 商品详情
            String[] params = url.split("=");
            long productId = Long.valueOf(params[params.length - 1]);
            intent.setClass(getActivity(), GoodsDetailsActivity.class);
            Goods g = new Goods();
            g.setProductId(productId);
            intent.putExtra("com.gartenix.key.KEY_FOR_GOODS_TO_REQUEST", g);
            startActivity(intent);
        } else if (url.contains("activity=shoppingCart")) {
            intent.setClass(getActivity(), TabHostActivity.class);
            intent.putExtra("tabHost", 3);
            startActivity(intent);
        } else if (url.contains("activity=seckill")) {
            intent.setClass(getActivity(), TabHostActivity.class);
            intent.putExtra("tabHost", 2);
            startActivity(intent);
        } else if (url.contains("activity=my")) {
            intent.setClass(getActivity(), TabHostActivity.class);
            intent.putExtra("tabHost", 4);
            startActivity(intent);
        } else if (url.contains("activity=categoryList")) {
            // With a categoryId, the goods list for that category opens; without one, the category
            // tab is shown.
            if (url.contains("categoryId=")) {
                String[] params = url.split("=");
                long categoryId = Long.valueOf(params[params.length - 1]);
                Category category = new Category();
                category.setId(categoryId);
                intent.setClass(getActivity(), GoodsListActivity.class);
                intent.putExtra("com.gartenix.key.KEY_FOR_SEARCH_CATEGORY", category);
                startActivity(intent);
            } else {
                intent.setClass(getActivity(), TabHostActivity.class);
                intent.putExtra("tabHost", 1);
                startActivity(intent);
            }
        } else if (url.contains("activity=brand")) {
            String[] params = url.split("=");
            long id = Long.valueOf(params[params.length - 1]);

            intent.setClass(getActivity(), BrandPageActivity.class);
            BrandInfo brand = new BrandInfo();
            brand.setId(id);

            intent.setClass(getActivity(), BrandPageActivity.class);
            intent.putExtra("com.gartenix.key.KEY_FOR_SEARCH_BRAND", brand);
            startActivity(intent);
        } else if (url.contains("activity=login")) {
            if(url.indexOf("&redirecturl=") != -1){
                // Everything after '&redirecturl=' is passed on, later parameters included, so
                // '...&redirecturl=/a?b=1&c=2' gives '/a?b=1&c=2'.
                String redirectStr = url.substring(url.indexOf("&redirecturl=") + "&redirecturl=".length());
                intent.putExtra("redirecturl", redirectStr);
                intent.putExtra("tag", "web");
            }
            intent.setClass(getActivity(), LoginActivity.class);
            startActivity(intent);
        }
    }



    /**
     * Asks the server for an address for the current url. On success it stores that address in url
     * and runs setupWebView; if the returned address is null, no page is loaded.
     */
    private void requestLoginUrl() {
        GetJumpAddressRequestQuery request = new GetJumpAddressRequestQuery();
        request.setUrl(url);
        LogUtil.d("M2:", "当前loginWebAndReturnUrl的url为："+url);
        App.getPostClient().send(request, new AIIResponse(getActivity(), false) {
            @Override
            public void onSuccess(Object response, int what) {
                handleLoginUrlResponse((GetJumpAddressResponseQuery) response, what);
            }

            public void handleLoginUrlResponse(GetJumpAddressResponseQuery response, int what) {
                // Runs the base class's success handling before url is replaced.
                super.onSuccess(response, what);

                if (response.getUrl() != null) {
                    WebviewFragment.this.url = response.getUrl();
                    LogUtil.d("M2" , "web端自动登录后返回的url为："+ response.getUrl());
                    WebviewFragment.this.setupWebView();
                }
            }
        });
    }

  
    /**
     * Repeats the choice made in initViews on each resume, so the page is set up and reloaded
     * every time the fragment resumes. When the user is not logged in or loginRequired is false,
     * the current url loads directly.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(isLoggedIn() && loginRequired){
            LogUtil.d("M2 wbfragemnt onresume islogin yes ");
            requestLoginUrl();
        } else {
            LogUtil.d("M2 wbfragemnt onresume islogin no ");
            setupWebView();
        }
    }

    /**
     * Hiding the fragment clears cookies, and showing it picks the tab's url and reloads it. The
     * show path checks only isLoggedIn, not loginRequired.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.d("M2 wbfragemnt onHide url:", url);
        if(hidden){     // 隐藏了fragment的时候,清mywebview的cookie
            LogUtil.d("M2 wbfragemnt onHide hidden :", url);
            if(myWebView != null){
                // CookieManager is process-wide, so this clears cookies for every WebView in the
                // app, not only this one. createInstance must run before
                // CookieSyncManager.getInstance is called in the older branch.
                CookieSyncManager.createInstance(getContext());
                CookieManager cookieManager = CookieManager.getInstance();
                if (Build.VERSION.SDK_INT >= 21){    // android5.0以后
                    // removeSessionCookies(null) runs without a callback, and flush then writes
                    // the cleared store to disk.
                    cookieManager.removeSessionCookies(null);
                    cookieManager.removeAllCookie();
                    cookieManager.flush();
                }else{
                    cookieManager.removeSessionCookie();
                    cookieManager.removeAllCookie();
                    CookieSyncManager.getInstance().sync();
                }
            }
        } else {    // 显示fragment
            // This runs first so that the login request or direct load below uses the tab's
            // address.
            resolveTabUrl();
            if (isLoggedIn()){   // 已登录的,用loginwebandreturnurl
                LogUtil.d("M2 wbfragment onhide islogin yes", url);
                requestLoginUrl();
            } else {
                LogUtil.d("M2 wbfragment onhide islogin no", getUrl());

                setupWebView();
            }
        }
    }

    private void resetUrl(String url) {
        this.url = url;
        LogUtil.d("M2 wbfragment reseturl ", getUrl());
    }

    /**
     * Maps the fragment tag to a fixed page under the base url, with the base's trailing slash
     * stripped; for example, base 'base/' and the tag mapped to '/cart.html' give
     * 'base/cart.html'. A null tag or an unlisted tag leaves url unchanged.
     */
    private void resolveTabUrl() {     // 解析tab获取url
        String tabName = getTag();
        LogUtil.d("M2 wbfragment setini tag", tabName);
        String baseUrlTemp = "";
        if(AppConfig.webBaseUrl.endsWith("/")){
            baseUrlTemp = AppConfig.webBaseUrl.substring(0,AppConfig.webBaseUrl.length() - 1);
        } else {
            baseUrlTemp = AppConfig.webBaseUrl;
        }

        if(tabName != null){
            switch (tabName){
                case "分类":
                    setUrl2(baseUrlTemp.concat("/category.html"));
                    break;
                case "限时特卖":
                    setUrl2(baseUrlTemp.concat("/seller/special.html"));
                    break;
                case "购物车":
                    setUrl2(baseUrlTemp.concat("/cart.html"));
                    LogUtil.d("M2 webfragment setini 购物车 url", getUrl());
                    break;
            }
        }

    }



}
