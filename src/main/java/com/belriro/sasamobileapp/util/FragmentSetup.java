/*
 * Static entry point that passes the activity to ActivityHelper.setup before a fragment's web view
 * is created.
 */
package com.belriro.sasamobileapp.util;

import android.app.Activity;

import com.belriro.sasamobileapp.helper.ActivityHelper;

public class FragmentSetup {
    /**
     * 含网页的Fragment在初始化WebView前调用，设置所在Activity的窗口
     */
    public static void prepare(Activity activity) {
        ActivityHelper.setup(activity);
    }
}
