// Stand-in for the maker's Alipay wrapper (com.gartenix.pay, not served): no payment service here, so every payment is answered as not paid (failure/error), on the main thread.
package com.gartenix.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class PayHelper {

    public interface OnPayResultListener {
        void onPaySuccess();

        void onPayFailure();

        void onCancel();

        void onPayPending();
    }

    public interface PayCallback {
        void onSuccess();

        void onFailure();

        void onCancel();

        void onError();
    }

    /** The last order string a payment was asked for. */
    public static volatile String lastOrderInfo;

    public static void pay(Activity activity, String orderInfo, final OnPayResultListener listener) {
        lastOrderInfo = orderInfo;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onPayFailure();
            }
        });
    }

    public static void pay(Activity activity, String orderInfo, final PayCallback callback) {
        lastOrderInfo = orderInfo;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onError();
            }
        });
    }
}
