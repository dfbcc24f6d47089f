package com.belriro.sasamobileapp.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.belriro.sasamobileapp.base.App;
import com.belriro.sasamobileapp.base.AppConfig;
import com.belriro.sasamobileapp.base.util.PreferenceHelper;
import com.belriro.sasamobileapp.ui.mine.IntegralCenterSpecifyActivity;
import com.gartenix.business.model.UpdateConfig;
import com.gartenix.business.response.GlobalConfigInfoResponseQuery;
import com.gartenix.openapi.enums.VerifyType;
import com.gartenix.openapi.net.AIIResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.HashMap;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The update prompt from the start-up config: optional or forced, downloading the package to a file. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdaterTest {

    private static void idleUntil(java.util.concurrent.Callable<Boolean> c) throws Exception {
        long end = System.currentTimeMillis() + 8000;
        while (!c.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /** The update part of the start-up config, asked for as an app of the given version. */
    private static UpdateConfig config(ShopServer server, String version) throws Exception {
        PreferenceHelper.putString(RuntimeEnvironment.getApplication(), "get_base_url", server.baseUrl());
        AppConfig.getBaseUrl = server.baseUrl();
        App.getGetClient().setUrl(server.baseUrl());
        HashMap<String, String> p = new HashMap<>();
        p.put("deviceType", "2");
        p.put("v", version);
        final UpdateConfig[] got = {null};
        App.getGetClient().get("/GlobalConfigInfo", p, VerifyType.NONE, new AIIResponse<GlobalConfigInfoResponseQuery>(RuntimeEnvironment.getApplication(), false) {
            @Override
            public void onSuccess(GlobalConfigInfoResponseQuery r, int what) {
                got[0] = r.getUpdateConfig();
            }
        });
        idleUntil(() -> got[0] != null);
        return got[0];
    }

    @Test
    public void optionalUpdateDownloadsThePackageAndOpensTheInstaller() throws Exception {
        ShopServer server = ShopServer.start();
        UpdateConfig update = config(server, "0.9.0");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity screen = Robolectric.buildActivity(IntegralCenterSpecifyActivity.class).setup().get();
        new AppUpdater(screen).dispatchUpdate(update.getUpdatePageUrl(), update.getUpdateOption(), update.getPromote());
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(prompt.getButton(DialogInterface.BUTTON_NEGATIVE));
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent install = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File dir = new File(Environment.getExternalStorageDirectory(), "download");
        File[] files = dir.listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].getName().endsWith("_sasa-1.0.0.apk") && files[0].length() > 0);
    }

    @Test
    public void forcedUpdateOffersNoWayOutAndCurrentVersionsGetNone() throws Exception {
        ShopServer server = ShopServer.start();
        assertEquals(0, config(server, "1.0.0").getUpdateOption());
        Activity screen = Robolectric.buildActivity(IntegralCenterSpecifyActivity.class).setup().get();
        new AppUpdater(screen).dispatchUpdate(server.origin() + "/download/sasa-1.0.0.apk", 1, "请更新");
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertEquals(android.view.View.GONE, ((AlertDialog) prompt).getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        assertTrue(!shadowOf(prompt).isCancelableOnTouchOutside());
    }
}
