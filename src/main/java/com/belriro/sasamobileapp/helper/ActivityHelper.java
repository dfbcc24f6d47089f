/*
 * Static window setup for an activity; holds no state.
 */
package com.belriro.sasamobileapp.helper;

import android.app.Activity;
import android.view.WindowManager;

public class ActivityHelper {
    /**
     * 网页页面的窗口设置：开启硬件加速
     */
    public static void setup(Activity activity) {
        // Passing the flag as both value and mask sets only this bit and leaves the other window
        // flags as they were.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
    }
}
