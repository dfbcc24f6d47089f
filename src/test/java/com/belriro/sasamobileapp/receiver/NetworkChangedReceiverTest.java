/*
 * Feeds fake connectivity states to the receiver the app registers at start and reads the toast it
 * shows. The change helper sets both network types and broadcasts the connectivity action. It then
 * runs the main looper so the receiver handles the broadcast, and returns the text of the latest
 * toast.
 */
package com.belriro.sasamobileapp.receiver;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.belriro.sasamobileapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A change of network, broadcast by the system to the receiver the app registers at its start, shows which network is on. */
@RunWith(RobolectricTestRunner.class)
public class NetworkChangedReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private String change(boolean wifi, boolean mobile) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both types are set on every call, so each state fully replaces the previous one instead
        // of adding to it.
        for (int type : new int[]{ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
            boolean on = type == ConnectivityManager.TYPE_WIFI ? wifi : mobile;
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(on ? NetworkInfo.DetailedState.CONNECTED
                    : NetworkInfo.DetailedState.DISCONNECTED, type, 0, on, on));
        }
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Runs the queued broadcast; without this step the toast from the previous call would be
        // read.
        ShadowLooper.idleMainLooper();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void toastTellsWifiMobileOrNoNetwork() {
        // Wi-Fi wins when both networks are connected, and mobile is reported only without Wi-Fi.
        assertEquals(app.getString(R.string.WIFINetwork), change(true, true));
        assertEquals(app.getString(R.string.MobileNetwork), change(false, true));
        assertEquals(app.getString(R.string.NoNetwork), change(false, false));
    }
}
