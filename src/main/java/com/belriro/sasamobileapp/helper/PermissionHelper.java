/*
 * Wraps one runtime permission request for an activity or a fragment and routes the outcome to a
 * single PermissionCallback. setCallback has to run before requestPermission, because when
 * everything is already granted the callback is called at once. The page has to pass its own
 * onRequestPermissionsResult to this helper.
 */
package com.belriro.sasamobileapp.helper;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请：已全部授予时直接回调 onGranted，否则向系统申请未授予的权限，
 * 结果需由页面的 onRequestPermissionsResult 转交过来。
 */
public class PermissionHelper {
    private final Activity activity;
    /**
     * Null for activity use; when set, it decides which requestPermissions path is taken.
     */
    private Fragment fragment;
    private PermissionCallback callback;

    public interface PermissionCallback {
        void onGranted(int requestCode);

        void onDenied(int requestCode);
    }

    public PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * 由Fragment申请时结果交给该Fragment的onRequestPermissionsResult
     */
    public PermissionHelper(Fragment fragment) {
        this(fragment.getActivity());
        this.fragment = fragment;
    }

    public void setCallback(PermissionCallback callback) {
        this.callback = callback;
    }

    public void requestPermission(int requestCode, String... permissions) {
        // Only permissions not yet granted are requested; duplicates in the input are kept as
        // given.
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            // Reports with the caller's requestCode, so one callback can tell several requests
            // apart.
            callback.onGranted(requestCode);
        } else if (fragment != null) {
            fragment.requestPermissions(missing.toArray(new String[0]), requestCode);
        } else {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        }
    }

    /**
     * 全部授予才算授予；用户取消（结果为空）算拒绝
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Starts true only when results exist, then ANDs in each result; e.g. [GRANTED, DENIED]
        // gives false, and an empty array stays false.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            callback.onGranted(requestCode);
        } else {
            callback.onDenied(requestCode);
        }
    }
}
