// Stand-in for the Umeng social SDK's Weibo share callback Activity: a plain Activity that closes at once (no Weibo here).
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
