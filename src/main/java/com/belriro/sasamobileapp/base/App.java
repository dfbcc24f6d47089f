/*
 * Holds the process-wide objects the rest of the app reaches through static getters: the
 * Application instance, one request client for GET and one for POST calls, a shared database
 * manager, an optional per-user database manager, and the list of live activities. onCreate first
 * fills AppConfig from saved preferences and only then builds the clients, because each client
 * copies its base URL from AppConfig when it is created. The static fields stay null until
 * onCreate has run. The base activity classes keep the activity list current by adding themselves
 * in onCreate and removing themselves in onDestroy, and finishAllActivities ends every activity in
 * that list.
 */
package com.belriro.sasamobileapp.base;

import android.app.Activity;
import android.app.Application;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.gartenix.openapi.db.AIIDBManager;
import com.gartenix.openapi.net.AIIRequest;
import com.belriro.sasamobileapp.base.util.AppConstants;
import com.belriro.sasamobileapp.base.util.AppUtils;
import com.belriro.sasamobileapp.base.util.PreferenceHelper;
import com.belriro.sasamobileapp.receiver.NetworkChangedReceiver;

import java.util.ArrayList;
import java.util.List;

/**
 * Application：请求客户端、数据库、存活的Activity列表
 */
public class App extends Application {
    /**
     * Assigned at the start of onCreate, so getInstance returns null before the Application has
     * been created.
     */
    private static App instance;
    /**
     * GET 请求（get）客户端
     */
    private static AIIRequest getClient;
    /**
     * POST 请求（send/sendFiles）客户端
     */
    private static AIIRequest postClient;
    private static AIIDBManager dbManager;
    /**
     * 当前登录用户的数据库（浏览记录），未登录时为null
     */
    private static AIIDBManager userDbManager;
    /**
     * Changed only through the package-private addActivity/removeActivity, which BaseActivity and
     * BaseActivity_M call from their onCreate and onDestroy.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static boolean cartPageCreated;
    public static boolean skipCartRefresh;
    public static boolean cartSyncDisabled;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppUtils.init(this);
        // Must run before the clients below: setUrl reads AppConfig.getBaseUrl and postBaseUrl,
        // which stay null until loadConfig assigns them.
        loadConfig();
        getClient = new AIIRequest(this);
        getClient.setUrl(AppConfig.getBaseUrl);
        postClient = new AIIRequest(this);
        postClient.setUrl(AppConfig.postBaseUrl);
        dbManager = new AIIDBManager(this);
        // A saved id above 0 opens that user's database at startup; with the default of -1,
        // userDbManager stays null until setUserDbManager is called.
        long userId = PreferenceHelper.getLong2(this, AppConstants.USER_ID, -1L);
        if (userId > 0) {
            userDbManager = new AIIDBManager(this, userId);
        }
        // 网络切换广播只送达运行时注册的接收器
        registerReceiver(new NetworkChangedReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * 用户选择的环境（get_base_url）为准，GlobalConfig 保存过的地址优先
     */
    private void loadConfig() {
        String base = PreferenceHelper.getString2(this, "get_base_url", AppConfig.DEFAULT_BASE_URL);
        // 去掉末尾的 "/api" 得到站点地址
        String host = base.endsWith("/api") ? base.substring(0, base.length() - 4) : base;
        // Each address uses its own saved key when present; the chosen base, or host plus "/", is
        // only the fallback when that key has never been written.
        AppConfig.getBaseUrl = PreferenceHelper.getString2(this, AppConstants.GET_BASE_URL, base);
        AppConfig.postBaseUrl = PreferenceHelper.getString2(this, AppConstants.POST_BASE_URL, base);
        AppConfig.webBaseUrl = PreferenceHelper.getString2(this, AppConstants.WEB_PATH, host + "/");
        AppConfig.picCdnPath = PreferenceHelper.getString2(this, AppConstants.PIC_CDN_PATH, host + "/");
        AppConfig.extCdnPath = PreferenceHelper.getString2(this, AppConstants.EXT_CDN_PATH, host + "/");
        AppConfig.activityCdnPath = PreferenceHelper.getString2(this, AppConstants.ACTIVITY_CDN_PATH, host + "/");
        AppConfig.mePath = PreferenceHelper.getString2(this, AppConstants.ME_PATH, host + "/");
    }

    public static App getInstance() {
        return instance;
    }

    public static AIIRequest getGetClient() {
        return getClient;
    }

    public static AIIRequest getPostClient() {
        return postClient;
    }

    public static AIIDBManager getDbManager() {
        return dbManager;
    }

    public static AIIDBManager getUserDbManager() {
        return userDbManager;
    }

    public static void setUserDbManager(AIIDBManager manager) {
        userDbManager = manager;
    }

    void addActivity(Activity activity) {
        activities.add(activity);
    }

    void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishAllActivities() {
        // Loops over a copy so the list can change during the loop, for example through
        // removeActivity from onDestroy, without a ConcurrentModificationException. Removing an
        // activity that clear already dropped is a no-op.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }

    /**
     * Only finishes the registered activities; nothing here ends the process.
     */
    public void exitApp() {
        finishAllActivities();
    }
}
