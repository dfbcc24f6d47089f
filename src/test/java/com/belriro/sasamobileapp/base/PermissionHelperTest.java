package com.belriro.sasamobileapp.base;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import com.belriro.sasamobileapp.helper.PermissionHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Granted permissions answer at once; missing ones are asked for and the forwarded result decides. */
@RunWith(RobolectricTestRunner.class)
public class PermissionHelperTest {

    @Test
    public void grantedAtOnceOtherwiseAskedAndForwarded() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> calls = new ArrayList<>();
        PermissionHelper helper = new PermissionHelper(activity);
        helper.setCallback(new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted(int requestCode) {
                calls.add("granted " + requestCode);
            }

            @Override
            public void onDenied(int requestCode) {
                calls.add("denied " + requestCode);
            }
        });
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        helper.requestPermission(1, Manifest.permission.CAMERA);
        helper.requestPermission(2, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestedPermissions.length);
        helper.onRequestPermissionsResult(2, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        helper.onRequestPermissionsResult(3, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[0]);

        assertEquals("[granted 1, denied 2, denied 3]", calls.toString());
    }
}
