/*
 * Reacts to a connectivity-change broadcast by looking up the Wi-Fi and mobile network info and
 * showing a short toast that names the active type. Wi-Fi is tested first, so when both networks
 * are up only the Wi-Fi message shows. The no-network message shows when neither is connected or
 * connecting.
 */
package com.belriro.sasamobileapp.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.belriro.sasamobileapp.R;

/**
 * 类名: NetworkChangedReceiver<br>
 * 描述:  监听网络类型切换的广播接收器<br>
 */
public class NetworkChangedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        // Any other action is ignored, so registering this receiver for further actions has no
        // effect.
        if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent
                .getAction())) {

            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            // 移动网络信息，设备不支持时为空
            NetworkInfo mobNetInfo = connectivityManager
                    .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // wifi 网络信息，设备不支持时为空
            NetworkInfo wifiNetInfo = connectivityManager
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);

            // isConnectedOrConnecting also counts a network that is still being set up, so the
            // Wi-Fi toast can appear before the link is usable.
            if (wifiNetInfo != null && wifiNetInfo.isConnectedOrConnecting()) {
                Toast.makeText(context, context.getString(R.string.WIFINetwork), Toast.LENGTH_SHORT).show();
            } else if (mobNetInfo != null && mobNetInfo.isConnectedOrConnecting()) {
                Toast.makeText(context, context.getString(R.string.MobileNetwork), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, context.getString(R.string.NoNetwork), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
