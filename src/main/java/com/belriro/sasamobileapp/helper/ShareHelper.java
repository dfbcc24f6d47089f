/*
 * Holds share content set through setters, then builds a web-link share for a chosen platform,
 * adding a thumbnail only when an image path is set. A single shared listener shows a toast on
 * success and on failure and ignores start and cancel. fetchPlatformInfo hands a platform's
 * profile to the caller's listener. onActivityResult2 passes activity results to the SDK; the host
 * activity calls it from its own onActivityResult, as the binding activity below does.
 */
package com.belriro.sasamobileapp.helper;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.gartenix.openapi.utils.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 友盟分享/第三方登录的封装：分享一个网页链接（标题、描述、缩略图），或取第三方平台的用户资料。
 */
public class ShareHelper {
    private Activity activity;
    private String imagePath;
    private String shareUrl;
    private String title;
    private String content;

    /**
     * One listener is reused for every share from this helper, and its toasts use the helper's
     * activity.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.show(activity, "分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable error) {
            ToastUtil.show(activity, "分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    public ShareHelper(Activity activity) {
        this.activity = activity;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void share(SHARE_MEDIA platform) {
        // URL, title and description are read when share is called, so the setters must run first;
        // fields that were never set are passed on as null.
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle(title);
        web.setDescription(content);
        // A null or empty path skips the thumbnail instead of building a UMImage from nothing.
        if (!TextUtils.isEmpty(imagePath)) {
            web.setThumb(new UMImage(activity, imagePath));
        }
        new ShareAction(activity).setPlatform(platform).withMedia(web).setCallback(shareListener).share();
    }

    /** 第三方登录：取平台用户资料，结果交给 listener。 */
    public void fetchPlatformInfo(SHARE_MEDIA platform, UMAuthListener listener) {
        // The result arrives later, through the listener's onComplete, onError or onCancel.
        UMShareAPI.get(activity).getPlatformInfo(activity, platform, listener);
    }

    public void onActivityResult2(int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }
}
