// Stand-in for the Umeng push SDK: there is no push service here, so push is always off: enabling fails, disabling succeeds.
package com.umeng.message;

import android.content.Context;

public class PushAgent {

    private static final PushAgent INSTANCE = new PushAgent();

    public static PushAgent getInstance(Context context) {
        return INSTANCE;
    }

    public void enable(IUmengCallback callback) {
        callback.onFailure("-1", "no push service in this build");
    }

    public void disable(IUmengCallback callback) {
        callback.onSuccess();
    }
}
