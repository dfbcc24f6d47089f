/*
 * Checks the update prompt that AppUpdater builds from the update part of the start-up config.
 * Each test first asks the server replacement for that config as an app of a given version. It
 * then opens a screen to host the dialog and calls dispatchUpdate with a page URL, an update
 * option and a prompt text. The optional case follows the download to the installer intent, which
 * Phone records in its outside list. The forced case inspects the dialog's buttons and its cancel
 * rules.
 */
package com.belriro.sasamobileapp.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.app.AlertDialog;

import com.belriro.sasamobileapp.base.App;
import com.belriro.sasamobileapp.console.Phone;
import com.belriro.sasamobileapp.ui.mine.IntegralCenterSpecifyActivity;
import com.gartenix.business.model.UpdateConfig;
import com.gartenix.business.response.GlobalConfigInfoResponseQuery;
import com.gartenix.openapi.enums.VerifyType;
import com.gartenix.openapi.net.AIIResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.HashMap;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The update prompt from the start-up config: optional or forced, downloading the package to a file. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdaterTest {

    /** The update part of the start-up config, asked for as an app of the given version. */
    private static UpdateConfig config(Phone phone, String version) {
        // The version sent in v decides the answer: 0.9.0 gets an update, while 1.0.0 gets option
        // 0 in the second test.
        HashMap<String, String> p = new HashMap<>();
        p.put("deviceType", "2");
        p.put("v", version);
        // This is a one-element array because the anonymous callback can only capture effectively
        // final locals but must still hand its result back.
        final UpdateConfig[] got = {null};
        App.getGetClient().get("/GlobalConfigInfo", p, VerifyType.NONE, new AIIResponse<GlobalConfigInfoResponseQuery>(RuntimeEnvironment.getApplication(), false) {
            @Override
            public void onSuccess(GlobalConfigInfoResponseQuery r, int what) {
                got[0] = r.getUpdateConfig();
            }
        });
        // Waits through Phone.waitFor until onSuccess has run. A request that never succeeds
        // leaves the slot null, so this assertion fails instead of returning null.
        assertTrue(phone.waitFor(() -> got[0] != null));
        return got[0];
    }

    @Test
    public void optionalUpdateDownloadsThePackageAndOpensTheInstaller() throws Exception {
        Phone phone = new Phone();
        UpdateConfig update = config(phone, "0.9.0");
        // The download is written under external storage, so that storage must report as mounted
        // first.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity screen = phone.open(IntegralCenterSpecifyActivity.class, null);
        new AppUpdater(screen).dispatchUpdate(update.getUpdatePageUrl(), update.getUpdateOption(), update.getPromote());
        assertTrue(phone.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(prompt.getButton(DialogInterface.BUTTON_NEGATIVE));
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The last intent that left the app is the installer launch, sent once the download
        // finishes.
        assertTrue(phone.waitFor(() -> !phone.outside.isEmpty()));
        Intent install = phone.outside.get(phone.outside.size() - 1);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Exactly one non-empty file must be in the download folder, with the package name at the
        // end of its file name.
        File dir = new File(Environment.getExternalStorageDirectory(), "download");
        File[] files = dir.listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].getName().endsWith("_sasa-1.0.0.apk") && files[0].length() > 0);
    }

    @Test
    public void forcedUpdateOffersNoWayOutAndCurrentVersionsGetNone() throws Exception {
        Phone phone = new Phone();
        // Version 1.0.0 is answered with option 0, meaning no update, so the forced dialog below
        // comes from passing option 1 directly.
        assertEquals(0, config(phone, "1.0.0").getUpdateOption());
        Activity screen = phone.open(IntegralCenterSpecifyActivity.class, null);
        new AppUpdater(screen).dispatchUpdate(phone.server.origin() + "/download/sasa-1.0.0.apk", 1, "请更新");
        // No waiting is needed: the forced prompt is already showing when dispatchUpdate returns.
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        // The negative button exists but is hidden, and a touch outside does not dismiss the
        // dialog, so the prompt leaves no way out.
        assertEquals(android.view.View.GONE, ((AlertDialog) prompt).getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        assertTrue(!shadowOf(prompt).isCancelableOnTouchOutside());
    }
}
