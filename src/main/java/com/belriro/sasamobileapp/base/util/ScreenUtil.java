/*
 * Screen-related helpers: display size in pixels, dp-to-pixel conversion, dimming the window,
 * measuring a view before layout, and reading the locally stored cart count.
 */
package com.belriro.sasamobileapp.base.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.gartenix.business.model.Cart;
import com.belriro.sasamobileapp.base.App;

public class ScreenUtil {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 3dp at density 1.5 gives 4.5 +
        // 0.5 = 5, not 4.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 设置窗口透明度（弹窗时变暗，1为恢复）
     */
    public static void setBackgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        // The attributes must be set back for the new alpha to take effect; 0.5 dims the window
        // and 1 restores it.
        activity.getWindow().setAttributes(lp);
    }

    /**
     * 测量未显示的View，返回{宽, 高}
     */
    public static int[] measureView(View view) {
        // UNSPECIFIED with size 0 lets the view report the size it wants, so this works before the
        // view is attached or laid out.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        return new int[]{view.getMeasuredWidth(), view.getMeasuredHeight()};
    }

    /**
     * 本地保存的购物车商品数量
     */
    public static int getCartCount(Context context) {
        try {
            Cart cart = App.getDbManager().findFirst(Cart.class);
            // Reads the first Cart row; a missing cart or any exception gives 0.
            return cart == null ? 0 : cart.getBondedTotal();
        } catch (Exception e) {
            return 0;
        }
    }
}
