/*
 * Lets the user pick QQ, WEIXIN or SINA, fetches that account's profile through ShareHelper, and
 * opens the mobile-binding page with it. The activity is its own UMAuthListener: onComplete maps
 * the SDK's profile keys into extras, onError shows a toast, and start and cancel do nothing.
 * onActivityResult passes results on to the SDK so the authorization flow can report back.
 */
package com.belriro.sasamobileapp.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.base.BaseActivity;
import com.belriro.sasamobileapp.base.util.AppUtils;
import com.belriro.sasamobileapp.helper.ShareHelper;
import com.belriro.sasamobileapp.inject.ContentView;
import com.belriro.sasamobileapp.ui.login.BindMobileActivity;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 第三方账号绑定：取QQ/微信/微博的用户资料后，到绑定手机页面把该账号绑到手机号上
 */
@ContentView(R.layout.activity_third_party_binding_login)
public class ThirdPartyBindingLoginActivity extends BaseActivity implements UMAuthListener {
    private ShareHelper shareHelper;

    @Override
    protected void initData() {
        setupToolbar((Toolbar) findViewById(R.id.toolbar));
        setTitle("第三方账号绑定");
        // Created before the click handlers that use it are attached.
        shareHelper = new ShareHelper(this);
        bindPlatform(R.id.qq_binding_layout, SHARE_MEDIA.QQ);
        bindPlatform(R.id.weixin_binding_layout, SHARE_MEDIA.WEIXIN);
        bindPlatform(R.id.sina_binding_layout, SHARE_MEDIA.SINA);
    }

    private void bindPlatform(int id, final SHARE_MEDIA platform) {
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap starts a new profile fetch; the answer comes back through this
                // activity's listener methods.
                shareHelper.fetchPlatformInfo(platform, ThirdPartyBindingLoginActivity.this);
            }
        });
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> map) {
        // Defaults to the platform uid; for WEIXIN a non-empty unionid replaces it.
        String openId = map.get("uid");
        if (share_media == SHARE_MEDIA.WEIXIN && !TextUtils.isEmpty(map.get("unionid"))) {
            openId = map.get("unionid");
        }
        Bundle extras = new Bundle();
        extras.putString("openid", openId);
        // The keys name, iconurl and gender are passed on under the binding page's own extra
        // names; a missing key becomes a null extra.
        extras.putString("nickname", map.get("name"));
        extras.putString("imagePath", map.get("iconurl"));
        extras.putString("sex", map.get("gender"));
        // Partner code: QQ gives 1, WEIXIN 2, and any other platform, here only SINA, gives 3.
        extras.putInt("partner", share_media == SHARE_MEDIA.QQ ? 1 : share_media == SHARE_MEDIA.WEIXIN ? 2 : 3);
        openActivityWithData(BindMobileActivity.class, extras);
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {
        AppUtils.showToast("授权失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int action) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the same result to the SDK through the helper after the base class has handled it.
        shareHelper.onActivityResult2(requestCode, resultCode, data);
    }
}
