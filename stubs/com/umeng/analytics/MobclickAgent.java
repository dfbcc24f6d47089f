// Stand-in for the Umeng analytics SDK: records nothing (no analytics service in this build).
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void reportError(Context context, Throwable error) {
    }

    public static void onProfileSignIn(String userId) {
    }
}
