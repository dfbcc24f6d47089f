/*
 * Shows one web page in a WebView and connects it to the app's native screens. initData sets up
 * the five bottom tabs and builds the shared url field. It then either asks the server for a
 * logged-in redirect url or calls setupWebView directly; both paths end with setupWebView loading
 * url. The WebViewClient intercepts every navigation: app-scheme links go to handleAppUrl, payment
 * schemes open external apps, and anything else reloads in the same WebView. File-picker requests
 * from the page park their callback in a field that onActivityResult answers, and onDestroy clears
 * cookies and tears the WebView down.
 */
package com.belriro.sasamobileapp.ui.homepage;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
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
import com.belriro.sasamobileapp.base.BaseActivity;
import com.belriro.sasamobileapp.inject.ContentView;
import com.belriro.sasamobileapp.ui.TabHostActivity;
import com.belriro.sasamobileapp.ui.category.entity.BrandInfo;
import com.belriro.sasamobileapp.ui.gooddetails.GoodsDetailsActivity;
import com.belriro.sasamobileapp.ui.login.LoginActivity;

/**
 * 内嵌的网页
 */
@ContentView(R.layout.yjb_activity_for_web)
public class WebActivity extends BaseActivity {

    /**
     * Loading overlay, shown in place of the WebView between onPageStarted and onPageFinished.
     */
    @BindView(R.id.rl_first_loading_show_for_webview)
    RelativeLayout rlFirstLoadingShowForWebview;

    @BindView(R.id.wv_show_some_with_web)
    WebView wvShowSomeWithWeb;

    /**
     * Page address: built by initUrl, possibly replaced by the server response in
     * requestLoginRedirectUrl, then loaded by setupWebView.
     */
    private String url;
    /**
     * Single-Uri callback from the older openFileChooser path, answered in onActivityResult.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Multi-Uri callback from onShowFileChooser; onActivityResult answers it in preference to
     * uploadMessage whenever it is non-null.
     */
    private ValueCallback<Uri[]> fileChooserCallback;
    /**
     * One request code shared by both chooser launches, so onActivityResult can recognise their
     * results; it reads it as this.requestCode because its own parameter has the same name.
     */
    private final int requestCode = 9;

    /**
     * Bottom tab items; each reopens TabHostActivity on a fixed tab index.
     */
    @BindView(R.id.mainpage)
    LinearLayout mainpage;
    @BindView(R.id.fenlei)
    LinearLayout fenlei;
    @BindView(R.id.xianshi)
    LinearLayout xianshi;
    @BindView(R.id.buycar)
    LinearLayout buycar;
    @BindView(R.id.myinfo)
    LinearLayout myinfo;

    @Override
    protected void initData() {

        setTabClickListeners();
        // Must run before either branch below, because requestLoginRedirectUrl and setupWebView
        // both read url.
        initUrl();

        //配置WebView
        if (isLoggedIn()) {//判断当前自动登陆状态
            //已登录-进行登录，设置值后会执行SetupWebView()
            requestLoginRedirectUrl();
        } else {
            //未登录-直接设置值
            setupWebView();
        }
    }

    /**
     * Each tab starts TabHostActivity with extra "tabHost" set to its index (mainpage 0, fenlei 1,
     * xianshi 2, buycar 3, myinfo 4) and then finishes this activity. handleAppUrl uses the same
     * indices for its tab links.
     */
    private void setTabClickListeners() {
        mainpage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(WebActivity.this, TabHostActivity.class);
                intent.putExtra("tabHost", 0);
                startActivity(intent);
                finish();
            }
        });

        fenlei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(WebActivity.this, TabHostActivity.class);
                intent.putExtra("tabHost", 1);
                startActivity(intent);
                finish();
            }
        });

        xianshi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(WebActivity.this, TabHostActivity.class);
                intent.putExtra("tabHost", 2);
                startActivity(intent);
                finish();
            }
        });

        buycar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(WebActivity.this, TabHostActivity.class);
                intent.putExtra("tabHost", 3);
                startActivity(intent);
                finish();
            }
        });

        myinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(WebActivity.this, TabHostActivity.class);
                intent.putExtra("tabHost", 4);
                startActivity(intent);
                finish();
            }
        });

    }

    private void initUrl() {
        url = getIntent().getStringExtra("com.gartenix.key.KEY_FOR_WEBVIEW_URL");

        //如果url为空，则取默认值
        if (TextUtils.isEmpty(url)) {
            url = "https://www.shop.example";
        }

        //增加参数，不显示header
        if (!url.contains("noheader=1")) {
            if (url.contains("?")) {
                url += "&noheader=1";
            } else {
                url += "?noheader=1";
            }
        }

        //如果url不是以http开头.则拼接
        if (!url.startsWith("http")) {
            // The three branches leave exactly one slash between base and path: both slashes means
            // the base's is dropped, no slash means one is inserted, and exactly one slash means a
            // plain join.
            if (AppConfig.webBaseUrl.endsWith("/") && url.startsWith("/")) {
                url = (AppConfig.webBaseUrl.substring(0, AppConfig.webBaseUrl.length() - 1)) + url;
            } else if (!AppConfig.webBaseUrl.endsWith("/") && !url.startsWith("/")) {
                url = AppConfig.webBaseUrl + "/" + url;
            } else {
                url = AppConfig.webBaseUrl + url;
            }
        }

        LogUtil.d("M2 webactivity url ", "打开的网址为：" + url);
    }

    /**
     * Configures settings, the user agent and both clients, then loads url. It does nothing when
     * the view is null, and any exception is printed, not rethrown. It is called once, from
     * initData or from one of the server response callbacks.
     */
    private void setupWebView() {

        try {

            if (wvShowSomeWithWeb != null) {
                wvShowSomeWithWeb.getSettings().setSupportZoom(false);
                wvShowSomeWithWeb.getSettings().setUseWideViewPort(true);
                wvShowSomeWithWeb.getSettings().setLoadWithOverviewMode(true);
                // No cache, so every load goes to the network.
                wvShowSomeWithWeb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                wvShowSomeWithWeb.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                wvShowSomeWithWeb.getSettings().setJavaScriptEnabled(true);
                // setMixedContentMode exists only from API 21, hence the version check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    wvShowSomeWithWeb.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                }
                wvShowSomeWithWeb.getSettings().setAllowFileAccess(false);
                wvShowSomeWithWeb.getSettings().setLightTouchEnabled(true);
                wvShowSomeWithWeb.getSettings().setAppCacheEnabled(true);
                wvShowSomeWithWeb.getSettings().setLightTouchEnabled(true);
                wvShowSomeWithWeb.getSettings().setDomStorageEnabled(true);
                wvShowSomeWithWeb.getSettings().setDatabaseEnabled(true);

                //在UA后拼接设备token
                final String oldua = wvShowSomeWithWeb.getSettings().getUserAgentString();
                final String deviceToken = AiiUtil.getString(this, "deviceToken");
                final String newua = oldua + "/SasaAPP/Android/" + deviceToken;
                wvShowSomeWithWeb.getSettings().setUserAgentString(newua);

                wvShowSomeWithWeb.setWebViewClient(webViewClient);
                wvShowSomeWithWeb.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                wvShowSomeWithWeb.setWebChromeClient(new WebChromeClient() {

                    //当点击网页中需要 出现文件选择器时触发此方法，此方法在5.0以下. 5.0版本以上不会被调用
                    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                        LogUtil.e("openFileChooser============acceptType:" + acceptType + "   capture:" + capture);
                        uploadMessage = uploadMsg;
                        // The chosen intent lets the user pick any openable content, filtered only
                        // by the MIME type set below.
                        final Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                        i.addCategory(Intent.CATEGORY_OPENABLE);
                        StringBuilder typeBuilder = new StringBuilder();
                        if (!TextUtils.isEmpty(acceptType) && acceptType.contains(".")) {
                            if (acceptType.contains("mp4")) {
                                typeBuilder.append("video/*");
                            }
                            if (acceptType.contains("jpg") || acceptType.contains("png") || acceptType.contains("bmp") || acceptType.contains("gif")) {
                                if (typeBuilder.length() > 0) {
                                    typeBuilder.append(";");
                                }
                                typeBuilder.append("image/*");
                            }
                            if (acceptType.contains("mp3")) {
                                if (typeBuilder.length() > 0) {
                                    typeBuilder.append(";");
                                }
                                typeBuilder.append("audio/*");
                            }
                        }
                        if (typeBuilder.length() == 0) {
                            typeBuilder.append("*/*");
                        }
                        i.setType(typeBuilder.toString());
                        startActivityForResult(Intent.createChooser(i, "文件选择"), requestCode);
                    }
                    // 5.0
                    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                    @Override
                    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                        fileChooserCallback = filePathCallback;
                        String[] acceptTypes = null;
                        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                        i.addCategory(Intent.CATEGORY_OPENABLE);
                        if (fileChooserParams.getAcceptTypes() != null) {
                            acceptTypes = fileChooserParams.getAcceptTypes();
                            // Only logs the requested types; the choice below rereads
                            // getAcceptTypes().
                            for (String acceptType : acceptTypes) {
                                LogUtil.e("acceptType>>" + acceptType);
                            }
                        }
                        i.setType("*/*");
                        if (fileChooserParams.getAcceptTypes() != null && fileChooserParams.getAcceptTypes().length == 1
                                && !TextUtils.isEmpty(fileChooserParams.getAcceptTypes()[0])) {
                            String string = fileChooserParams.getAcceptTypes()[0];
                            //带点的后缀形式转换成对应的mimeType
                            if (string.contains(".")) {
                                StringBuilder typeBuilder = new StringBuilder();
                                if (string.contains("mp4")) {
                                    typeBuilder.append("video/*");
                                }
                                if (string.contains("jpg") || string.contains("png") || string.contains("bmp") || string.contains("gif")) {
                                    if (typeBuilder.length() > 0) {
                                        typeBuilder.append(";");
                                    }
                                    typeBuilder.append("image/*");
                                }
                                if (string.contains("mp3")) {
                                    if (typeBuilder.length() > 0) {
                                        typeBuilder.append(";");
                                    }
                                    typeBuilder.append("audio/*");
                                }
                                if (typeBuilder.length() == 0) {
                                    typeBuilder.append("*/*");
                                }
                                i.setType(typeBuilder.toString());
                            } else {
                                i.setType(string);
                            }
                        }
                        startActivityForResult(Intent.createChooser(i, "文件选择"), requestCode);
                        return true;
                    }
                });

                LogUtil.d("M2:", "当前SETVIEW的url为：" + url);
                wvShowSomeWithWeb.loadUrl(url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both shouldOverrideUrlLoading overloads route identically: the String one serves older
     * WebViews and the request one serves API 21+. Each branch returns true, so the WebView never
     * navigates on its own, and ordinary links are reloaded explicitly through loadUrl.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView wv, String url) {
            LogUtil.i("当前打开的url为：" + url);
            // Only links with this exact scheme, host and "?activity=" prefix become native
            // navigation.
            if (url.startsWith("sasaappcn://belriro.com/?activity=")) {
                handleAppUrl(url);
            } else if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                final Activity activity = WebActivity.this;
                // startActivity throws when no installed app handles the scheme. The catch then
                // offers a dialog whose positive button opens the download page in a browser.
                try {
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                } catch (Exception e) {
                    new AlertDialog.Builder(activity).setMessage("未检测到支付宝客户端，请安装后重试。").setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Uri alipayUrl = Uri.parse("https://d.alipay.com");
                            activity.startActivity(new Intent("android.intent.action.VIEW", alipayUrl));
                        }
                    }).setNegativeButton("取消", null).show();
                }
            } else if (url.startsWith("weixin://wap/pay?")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            } else {
                // Reloading in the same view keeps navigation inside this activity rather than an
                // external browser.
                wv.loadUrl(url);
            }
            return true;
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            LogUtil.d("当前打开的url为：" + url);
            // Same routing as the String overload above; keep the two in step when adding schemes.
            if (url.startsWith("sasaappcn://belriro.com/?activity=")) {
                handleAppUrl(url);
            } else if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                final Activity activity = WebActivity.this;
                try {
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                } catch (Exception e) {
                    new AlertDialog.Builder(activity).setMessage("未检测到支付宝客户端，请安装后重试。").setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Uri alipayUrl = Uri.parse("https://d.alipay.com");
                            activity.startActivity(new Intent("android.intent.action.VIEW", alipayUrl));
                        }
                    }).setNegativeButton("取消", null).show();
                }
            } else if (url.startsWith("weixin://wap/pay?")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            } else {
                view.loadUrl(url);
            }
            return true;
        }

        // Runs on every navigation, including redirects. It hides the WebView behind the overlay
        // until onPageFinished reverses it. The null check skips this after onDestroy has nulled
        // the field.
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            CookieManager.getInstance().getCookie(url);
            if (wvShowSomeWithWeb != null) {
                rlFirstLoadingShowForWebview.setVisibility(View.VISIBLE);
                wvShowSomeWithWeb.setVisibility(View.GONE);
            }

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (wvShowSomeWithWeb != null) {
                rlFirstLoadingShowForWebview.setVisibility(View.GONE);
                wvShowSomeWithWeb.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
            LogUtil.d("M2 webactivity client onloadresource url", url);
        }
    };

    /**
     * 处理APP自有链接
     *
     * @param url
     */
    private void handleAppUrl(String url) {
        Intent intent = new Intent();
        // NEW_TASK is set on the shared intent, so it applies to every branch.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (url.contains("activity=home")) {
            //首页
            intent.setClass(this, TabHostActivity.class);
            intent.putExtra("tabHost", 0);
            startActivity(intent);
            finish();
        } else if (url.contains("activity=activity")) {
            //品牌活动页面
            try {
                // Brand-event id: a failed parse is printed and no screen opens.
                String[] split = url.split("=");
                long brandId = Long.valueOf(split[split.length - 1]);
                intent.setClass(this, BrandEventsActivity.class);
                intent.putExtra("com.gartenix.key.KEY_FOR_BRAND_EVENTS_ID", brandId);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (url.contains("activity=goodsDetailed")) {
            //商品详情页
            String[] split = url.split("=");
            long goodsId = Long.valueOf(split[split.length - 1]);
            intent.setClass(this, GoodsDetailsActivity.class);
            Goods goods = new Goods();
            goods.setProductId(goodsId);
            intent.putExtra("com.gartenix.key.KEY_FOR_GOODS_TO_REQUEST", goods);
            startActivity(intent);
        } else if (url.contains("activity=shoppingCart")) {
            //购物车页
            intent.setClass(this, TabHostActivity.class);
            intent.putExtra("tabHost", 3);
            startActivity(intent);
            finish();
        } else if (url.contains("activity=seckill")) {
            //限时特卖
            intent.setClass(this, TabHostActivity.class);
            intent.putExtra("tabHost", 2);
            startActivity(intent);
            finish();
        } else if (url.contains("activity=my")) {
            //我的
            intent.setClass(this, TabHostActivity.class);
            intent.putExtra("tabHost", 4);
            startActivity(intent);
            finish();
        } else if (url.contains("activity=categoryList")) {
            //商品列表
            if (url.contains("categoryId=")) {
                String[] strings = url.split("=");
                long categoryId = Long.valueOf(strings[strings.length - 1]);
                //包含品类
                Category category = new Category();
                category.setId(categoryId);
                intent.setClass(this, GoodsListActivity.class);
                intent.putExtra("com.gartenix.key.KEY_FOR_SEARCH_CATEGORY", category);
                startActivity(intent);
            } else {
                //不包含品类
                intent.setClass(this, TabHostActivity.class);
                intent.putExtra("tabHost", 1);
                startActivity(intent);
                finish();
            }

        } else if (url.contains("activity=brand")) {
            //品牌
            String[] strings = url.split("=");
            long brandId = Long.valueOf(strings[strings.length - 1]);
            intent.setClass(this, BrandPageActivity.class);
            BrandInfo brandInfo = new BrandInfo();
            brandInfo.setId(brandId);
            intent.setClass(this, BrandPageActivity.class);
            intent.putExtra("com.gartenix.key.KEY_FOR_SEARCH_BRAND", brandInfo);
            startActivity(intent);
        } else if (url.contains("activity=login")) {
            //登录
            if (url.indexOf("&redirecturl=") != -1) {
                //有跳转地址
                intent.putExtra("tag", url.substring(url.indexOf("&redirecturl=") + "&redirecturl=".length()));
            }
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 针对需要登录的内嵌网页，需要调用接口，服务端自动登录后，返回真正需要打开的URL地址
     */
    private void requestLoginRedirectUrl() {

        GetJumpAddressRequestQuery request = new GetJumpAddressRequestQuery();
        request.setUrl(url);
        LogUtil.d("M2:", "webactivity 当前loginWebAndReturnUrl的url为：" + url);
        App.getPostClient().send(request, new AIIResponse(this, false) {
            @Override
            public void onSuccess(Object object, int what) {
                handleJumpResponse((GetJumpAddressResponseQuery) object, what);
            }

            public void handleJumpResponse(GetJumpAddressResponseQuery object, int what) {
                // Calls the base onSuccess first, then applies the returned url.
                super.onSuccess(object, what);
                if (object.getUrl() != null) {
                    url = object.getUrl();
                    LogUtil.d("M2", "webactivity 端自动登录后返回的url为：" + object.getUrl());
                }
                setupWebView();
            }

            @Override
            public void onFailure(String msg, int what) {
                super.onFailure(msg, what);
                setupWebView();
            }

            @Override
            public void onServiceError(String msg, int errorCode, int what) {
                super.onServiceError(msg, errorCode, what);
                setupWebView();
            }
        });

    }

    /**
     * Clears session and persistent cookies and persists the removal: flush on API 21+,
     * CookieSyncManager.sync before that, which is why createInstance runs first. The WebView is
     * then blanked, its history cleared, detached from its parent and destroyed, in that order.
     * Nulling the field makes the client callbacks skip their view updates afterwards.
     */
    @Override
    protected void onDestroy() {

        //在结束时进行同步方式清除cookie
        CookieSyncManager.createInstance(getApplicationContext());
        CookieManager cookieManager = CookieManager.getInstance();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeSessionCookies(null);
            cookieManager.removeAllCookie();
            cookieManager.flush();
        } else {
            cookieManager.removeSessionCookie();
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();
        }

        if (wvShowSomeWithWeb != null) {
            //重要==停止页面中正在播放的视频
            wvShowSomeWithWeb.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            wvShowSomeWithWeb.clearHistory();

            ((ViewGroup) wvShowSomeWithWeb.getParent()).removeView(wvShowSomeWithWeb);
            wvShowSomeWithWeb.destroy();
            wvShowSomeWithWeb = null;
        }
        super.onDestroy();
    }

    /**
     * Acts only on the shared chooser request code. OK with data answers with the single picked
     * Uri; cancel or no data answers null, so the page's pending request always completes. Neither
     * callback field is cleared, so once fileChooserCallback is set it keeps taking precedence.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);
        if (requestCode == this.requestCode) {
            if (resultCode == RESULT_OK && resultData != null) {
                if (fileChooserCallback != null) {
                    fileChooserCallback.onReceiveValue(new Uri[]{resultData.getData()});
                } else if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(resultData.getData());
                }
            } else {
                if (fileChooserCallback != null) {
                    fileChooserCallback.onReceiveValue(null);
                } else if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                }
            }
        }
    }
}
