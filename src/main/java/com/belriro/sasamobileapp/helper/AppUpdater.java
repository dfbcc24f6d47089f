/*
 * Offers an app update to the user and, for an .apk link, downloads it and opens the package
 * installer. dispatchUpdate shows a dialog for priority 1 right away, or routes priority 2 through
 * the Handler to a dismissible dialog. Both "update" buttons lead to handleDownloadUrl. That
 * method either opens a non-.apk URL in WebActivity or downloads the .apk into a download folder
 * on external storage. The ProgressDialog and a notification built by updateProgressNotification
 * follow the progress listener, and each update callback reads the totalSize that onPreExecute
 * stored.
 */
package com.belriro.sasamobileapp.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.gartenix.openapi.net.AIIRequest;
import com.gartenix.openapi.net.ProgressResponseBody;
import com.gartenix.openapi.utils.AiiUtil;
import com.gartenix.openapi.utils.LogUtil;
import com.gartenix.openapi.utils.ToastUtil;
import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.base.util.AppUtils;
import com.belriro.sasamobileapp.ui.homepage.WebActivity;

import java.io.File;
import java.util.Random;

public class AppUpdater {
    /**
     * What tag for priority-2 messages; the handler switches on the literal 1, which equals this
     * value.
     */
    private static final int MSG_UPDATE = 1;
    private Context context;
    private NotificationManager notificationManager;
    private int notificationId;
    private long totalSize;
    private AIIRequest request;
    private Dialog updateDialog;
    private ProgressDialog progressDialog;
    private UpdateCallback callback;

    public void setCallback(UpdateCallback callback) {
        this.callback = callback;
    }

    /**
     * The dialogs need a window and showVersionDialog casts context to Activity, so an Activity
     * context is expected. The ProgressDialog, notification manager and request are created once
     * and reused for every download.
     */
    public AppUpdater(Context context) {
        this.context = context;
        progressDialog = new ProgressDialog(context);
        notificationManager = (NotificationManager) context.getSystemService(Activity.NOTIFICATION_SERVICE);
        request = new AIIRequest(context);
    }

    /**
     * Priority 1 shows showUpdateDialog directly. Priority 2 packs info and URL into a Bundle
     * under the keys the handler reads back, and posts MSG_UPDATE. Any other priority shows
     * nothing.
     */
    public void dispatchUpdate(String downloadUrl, int priority, String info) {
        if (priority == 1) {
            showUpdateDialog(info, downloadUrl);

        } else if (priority == 2) {
            Message msg = handler.obtainMessage();
            Bundle bundle = new Bundle();

            bundle.putString("description",info);
            bundle.putString("trackViewUrl",downloadUrl);
            msg.setData(bundle);
            msg.what = MSG_UPDATE;
            handler.sendMessage(msg);
        }
    }

    /**
     * Built with the Handler(Callback) constructor, so messages run on the looper of the thread
     * that created this AppUpdater. Returning false still lets Handler.handleMessage run after the
     * callback.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String description = msg.getData().getString("description");
                    String trackViewUrl = msg.getData().getString("trackViewUrl");
                    showVersionDialog(description, trackViewUrl);
                    break;
            }

            return false;
        }
    });


    /**
     * 显示版本更新提示对话框，当用户点击更新时，开启后台线程下载
     */
    private void showVersionDialog(String info, final String downloadUrl) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(info);
        LogUtil.d("M2 versioncheck showVersionDialog downloadUrl", downloadUrl);
        builder.setPositiveButton("马上更新", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                LogUtil.d("M2 versioncheck showVersionDialog  OnClickListener downloadUrl", downloadUrl);

                handleDownloadUrl(downloadUrl);
            }
        });
        builder.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });



        if (!((Activity) context).isFinishing()) {
            builder.create().show();
        }
    }

    /**
     * 显示版本更新提示对话框，当用户点击更新时，开启后台线程下载
     */
    private void showUpdateDialog(String info, final String downloadUrl) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(info);
        builder.setPositiveButton("马上更新", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                LogUtil.d("M2 versioncheck dialogclick downloadUrl", downloadUrl);
                handleDownloadUrl(downloadUrl);
            }
        });
        updateDialog = builder.create();
        updateDialog.setCanceledOnTouchOutside(false);
        // Shows the dialog unless context is an AppCompatActivity whose fragment manager is
        // already destroyed.
        if (!(context instanceof AppCompatActivity) || context == null || (context != null && !((AppCompatActivity) context).getSupportFragmentManager().isDestroyed())) {
            updateDialog.show();
        }
    }
    /**
     * Null or empty input returns two quote characters, but other results are not wrapped in
     * quotes. '/', backspace and form feed become backslash escapes; newline, carriage return and
     * tab are dropped; quotes and backslashes are copied unchanged.
     */
    private static String escapeJsonString(String value) {
        if(value == null || value.length() == 0) {
            return "\"\"";
        }
        // Shift binds looser than +, so capacity is (length + 2) * 16; a 3-char value reserves 80.
        StringBuilder builder = new StringBuilder(value.length() + 2 << 4);
        int len = value.length();
        for(int i = 0; i < len; i++) {
            char c = value.charAt(i);
            builder.append(
                    c == '/' ? "\\/" :
                    c == '\b' ? "\\b" :
                    c == '\f' ? "\\f" :
                    c == '\n' ? "" :
                    c == '\r' ? "" :
                    c == '\t' ? "" : c);
        }
        return builder.toString();
    }

    /**
     * Three outcomes: a null URL shows an error toast, a URL not ending in .apk opens in
     * WebActivity, and an .apk URL is downloaded.
     */
    private void handleDownloadUrl(String downloadUrl) {
        String fileName;
        if (downloadUrl == null || !downloadUrl.endsWith(".apk")) {
            if (downloadUrl != null && !downloadUrl.endsWith(".apk")) {
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("com.gartenix.key.KEY_FOR_WEBVIEW_URL", downloadUrl);
                context.startActivity(intent);
            } else {
                AppUtils.showToast("抱歉，下载出现异常");
            }

        } else {
            // The priority-1 dialog has no dismiss button, so it is closed here before the
            // download starts.
            if (updateDialog != null && updateDialog.isShowing()) {
                updateDialog.dismiss();
            }
            // 开启后台线程下载版本更新    
            if (!AiiUtil.isSDCardEnable()) {
                ToastUtil.show(context, "sdcard不存在或不可用，请检查sdcard");
                return;
            }
            // SD 卡根目录  
            String file = null;
            // Keeps the text after the last '/' and prefixes "t", a random 0–99 and "_";
            // ".../app.apk" might become "t42_app.apk". The prefix lowers the chance of reusing an
            // older file's name.
            String name = "t" + new Random().nextInt(100) + "_" + downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1, downloadUrl.length());
            fileName = name;
            // If no SD card path is reported, the folder resolves to "/download/" from the
            // filesystem root.
            if (!TextUtils.isEmpty(AiiUtil.getSDCardPath())) {
                file = AiiUtil.getSDCardPath();
            } else {
                file = "";
            }
            file = file + "/download/";

            File dir = new File(file);
            // mkdir creates only the last folder level, so the SD card root must already exist.
            if (!dir.exists()) {
                dir.mkdir();
            }
            progressDialog.setMessage("正在下载......");
            String saveFileName = file + fileName;
            if (!TextUtils.isEmpty(downloadUrl)) {
                if (!progressDialog.isShowing()) {
                    progressDialog.show();
                }
                LogUtil.d("M2 versioncheck download url :", downloadUrl);

                try {

                    // The listener's callbacks update the dialog and notification. onSuccess and
                    // onFailure each close the ProgressDialog.
                    request.download(downloadUrl, new File(saveFileName), new ProgressResponseBody.ProgressListener() {

                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onPreExecute(long contentLength) {
                            // Stored so update can compute the notification percentage; update
                            // reads this value, so onPreExecute has to run first.
                            totalSize = contentLength;
                        }

                        @Override
                        public void update(long totalBytes, long remainingBytes, int progress) {
                            // progress is the percent the library reports for the dialog. The
                            // notification instead derives its own percent from totalBytes and
                            // totalSize.
                            LogUtil.d("M2 versioncheck download update :", String.valueOf(totalSize));
                            progressDialog.setMessage("下载中 " + progress + "%");
                            updateProgressNotification(totalBytes, totalSize);
                        }

                        @Override
                        public void onSuccess(File saveFile) {
                            // Sets the "isFirstApp" preference to true before the installer is
                            // launched.
                            AiiUtil.putBoolean(context, "isFirstApp", true);
                            LogUtil.i("----下载完成----file-" + saveFile);
                            Intent intent = new Intent();
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setAction(Intent.ACTION_VIEW);

                            if (Build.VERSION.SDK_INT >= 24) {
                                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                                String authority = context.getPackageName() + ".android7.fileprovider";
                                Uri uri = FileProvider.getUriForFile(context, authority, saveFile);
                                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                            } else {
                                intent.setDataAndType(Uri.fromFile(saveFile), "application/vnd.android.package-archive");
                            }

                            context.startActivity(intent);
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }

                        }

                        @Override
                        public void onFailure() {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            ToastUtil.show(context, "抱歉，下载出现异常");

                        }

                    });
                } catch (Exception e) {
                    if (this.progressDialog != null && this.progressDialog.isShowing()) {
                        this.progressDialog.dismiss();
                    }
                    ToastUtil.show(context, "抱歉，下载网络出现异常");
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * The percent is currSize * 100 / totalSize, so 512 of 2048 bytes gives 25. totalSize must be
     * nonzero because it is the divisor. Posting with the same notificationId replaces the earlier
     * notification instead of adding a new one.
     */
    @SuppressLint("NewApi")
    private void updateProgressNotification(long currSize, long totalSize) {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getSystemService(Activity.NOTIFICATION_SERVICE);
        }
        Notification notify2 = null;
        // A fresh RemoteViews is inflated on every call, so each post carries the latest text and
        // bar.
        RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.notification_version);
        int progress = (int) (currSize * 100 / totalSize);
        contentView.setTextViewText(R.id.n_title, "当前进度：" + progress + "% ");
        contentView.setProgressBar(R.id.n_progress, 100, 0, false);
        // Below API 16, Notification.Builder.build is unavailable, so the legacy fields are filled
        // by hand.
        if (Build.VERSION.SDK_INT < 16) {
            notify2 = new Notification();
            notify2.when = System.currentTimeMillis();
            notify2.number = 1;
            notify2.contentView = contentView;
            notify2.flags |= Notification.FLAG_NO_CLEAR;//清除全部通知时不清除
            notify2.sound = null;
            notify2.vibrate = null;
        } else {
            Notification.Builder builder = new Notification.Builder(context)
                    .setContent(contentView)
                    .setWhen(System.currentTimeMillis())//设置时间，默认为系统发出通知的时间
                    .setAutoCancel(false)
                    .setSmallIcon(R.mipmap.app_icon);
            notify2 = builder.build();
        }
        // Moves the bar from the 0 set earlier to the computed progress, on the view attached to
        // the built notification.
        notify2.contentView.setProgressBar(R.id.n_progress, 100, progress, false);
        //id值必须保持一致  
        notificationManager.notify(notificationId, notify2);
        // Once the byte count reaches the total, the progress notification is removed.
        if (currSize >= totalSize) {
            notificationManager.cancel(notificationId);
        }
    }

    public interface UpdateCallback {
        void onUpdate();
    }
}
