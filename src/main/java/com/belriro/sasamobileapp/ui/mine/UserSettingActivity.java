/*
 * Settings screen for the user. It shows the cache size and a push-notification toggle, and routes
 * taps to the profile, address, third-party binding, security, about and login screens. initData
 * sets things up in order: toolbar, cache and toggle state, logout visibility, then click
 * listeners. Clearing the cache, turning push off and logging out first pass through
 * showConfirmDialog, which picks its action by a tag string. Push changes and logout are server
 * requests, and their success callbacks then update the Umeng push agent, local preferences, the
 * User table and the tab host.
 */
package com.belriro.sasamobileapp.ui.mine;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;

import com.gartenix.business.model.User;
import com.gartenix.business.request.SwitchActionRequestQuery;
import com.gartenix.business.request.UserLogoutRequestQuery;
import com.gartenix.openapi.json.enums.AIIAction;
import com.gartenix.openapi.model.ResponseQuery;
import com.gartenix.openapi.net.AIIResponse;
import com.gartenix.openapi.utils.AiiUtil;
import com.gartenix.openapi.utils.LogUtil;
import com.gartenix.openapi.utils.ToastUtil;
import com.gartenix.widgets.CircleDialog;
import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.inject.ContentView;
import com.belriro.sasamobileapp.base.App;
import com.belriro.sasamobileapp.base.AnalyticsTracker;
import com.belriro.sasamobileapp.base.AppConfig;
import com.belriro.sasamobileapp.base.BaseActivity;
import com.belriro.sasamobileapp.base.util.AppUtils;
import com.belriro.sasamobileapp.base.util.PreferenceHelper;
import com.belriro.sasamobileapp.event.EventModels;
import com.belriro.sasamobileapp.helper.CacheUtils;
import com.belriro.sasamobileapp.ui.homepage.WebActivity;
import com.belriro.sasamobileapp.ui.TabHostActivity;
import com.belriro.sasamobileapp.ui.login.LoginActivity;
import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * 用户设置
 */
@ContentView(value = R.layout.activity_user_setting)
public class UserSettingActivity extends BaseActivity implements UMAuthListener {

    @BindView(R.id.user_edit_layout)
    public LinearLayout user_edit_layout;

    @BindView(R.id.address_layout)
    public LinearLayout address_layout;

    @BindView(R.id.vip_layout)
    public LinearLayout vip_layout;

    @BindView(R.id.third_party_binding_layout)
    public LinearLayout third_party_binding_layout;

    @BindView(R.id.security_center_layout)
    public LinearLayout security_center_layout;

    @BindView(R.id.ll_clean_cache)
    public LinearLayout ll_clean_cache;

    @BindView(R.id.about_sasa_layout)
    public LinearLayout about_sasa_layout;

    @BindView(R.id.toggle_btn)
    public ToggleButton toggle_btn;

    @BindView(R.id.login_out_layout)
    public LinearLayout login_out_layout;

    @BindView(R.id.loginout_line)
    public View loginout_line;

    @BindView(R.id.disk_size_txt)
    public TextView disk_size_txt;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    /**
     * Last tag handed to showConfirmDialog: "cleanCache", "closeNotice" or "logout".
     */
    private String pendingDialogTag;

    /**
     * The toggle and the logout button take their state before any listener is attached, then an
     * analytics action is logged for the stored user id.
     */
    @Override
    protected void initData() {
        setupToolbar(toolbar);
        setTitle("设置");
        initCacheAndPushToggle();
        updateLoginOutVisibility();
        bindClickListeners();
        initExtra();

        // userId falls back to 0 when none is stored, and clearUserData stores -1, so a logged-out
        // user is tracked as 0 or -1.
        AnalyticsTracker.trackAction(String.valueOf(PreferenceHelper.getLong2(this, "userId", Long.valueOf(0L)).longValue()), "我的 - 设置 列表");
    }

    /** 初始化缓存大小和push开关状态 */
    private void initCacheAndPushToggle() {
        try {
            // A failure here is only printed, and the label keeps its layout text.
            disk_size_txt.setText(CacheUtils.getAllCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A logged-in user with a positive id takes the server's isPush flag (1 means on) and
        // copies it into the local "openMsgPush" preference. Every other case reads that
        // preference, defaulting to on.
        boolean isOpenMsgPush = true;
        if (isLoggedIn()) {
            // A null user falls through to the stored preference, like a user whose id is not
            // positive.
            User user = getCurrentUser();
            if (user != null && user.getId() > 0L) {
                if (user.getIsPush() == 1) {
                    isOpenMsgPush = true;
                    AiiUtil.putBoolean(this, "openMsgPush", true);
                } else {
                    isOpenMsgPush = false;
                    AiiUtil.putBoolean(this, "openMsgPush", false);
                }

            } else {
                isOpenMsgPush = AiiUtil.getBoolean(this, "openMsgPush", true);

            }
        } else {
            isOpenMsgPush = AiiUtil.getBoolean(this, "openMsgPush", true);

        }
        toggle_btn.setChecked(isOpenMsgPush);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Measured again on every resume, so the size is current when the user comes back from
            // another screen.
            disk_size_txt.setText(CacheUtils.getAllCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /** 根据登录状态显示/隐藏退出按钮 */
    private void updateLoginOutVisibility() {
        // The button and its divider line are shown or hidden together.
        if (isLoggedIn()) {
            login_out_layout.setVisibility(View.VISIBLE);
            loginout_line.setVisibility(View.VISIBLE);
        } else {
            login_out_layout.setVisibility(View.GONE);
            loginout_line.setVisibility(View.GONE);
        }
    }

    private void initExtra() {
    }

    /** 绑定所有点击事件 */
    private void bindClickListeners() {
        // Profile, address and security need a login. Without one they open LoginActivity with a
        // tag naming the entry: "user", "address" or "security".
        user_edit_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isLoggedIn()) {
                    String base_url = PreferenceHelper.getString2(UserSettingActivity.this,
                            "get_base_url", AppConfig.DEFAULT_BASE_URL);
                    String lh_url = base_url.substring(0, base_url.length() - 4);
                    Intent intent = new Intent(UserSettingActivity.this, UserInfoEditActivity.class);
                    // The target screen receives a relative page path and a title through these
                    // two extras.
                    intent.putExtra("com.gartenix.key.KEY_FOR_WEBVIEW_URL", "user/profile.html");
                    intent.putExtra("com.gartenix.key.KEY_FOR_WEBVIEW_TITLE", "个人资料");
                    startActivity(intent);
                } else {
                    openLogin("user");
                }
            }
        });
        address_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isLoggedIn()) {
                    String base_url = PreferenceHelper.getString2(UserSettingActivity.this,
                            "get_base_url", AppConfig.DEFAULT_BASE_URL);
                    String lh_url = base_url.substring(0, base_url.length() - 4);
                    Intent intent = new Intent(UserSettingActivity.this, DeliveryAddressListActivity.class);
                    intent.putExtra("com.gartenix.key.KEY_FOR_WEBVIEW_URL", "user/AddressManage.html");
                    intent.putExtra("com.gartenix.key.KEY_FOR_WEBVIEW_TITLE", "收货地址");
                    startActivity(intent);
                } else {
                    openLogin("address");
                }
            }
        });
        third_party_binding_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens without a login check, unlike the three entries above it.
                startActivity(new Intent(UserSettingActivity.this, ThirdPartyBindingLoginActivity.class));
            }
        });
        security_center_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isLoggedIn()) {
                    String base_url = PreferenceHelper.getString2(UserSettingActivity.this,
                            "get_base_url", AppConfig.DEFAULT_BASE_URL);
                    String lh_url = base_url.substring(0, base_url.length() - 4);
                    Intent intent = new Intent(UserSettingActivity.this, SecurityCenterActivity.class);
                    intent.putExtra("com.gartenix.key.KEY_FOR_WEBVIEW_URL", "user/accountSafety.html");
                    intent.putExtra("com.gartenix.key.KEY_FOR_WEBVIEW_TITLE", "安全中心");
                    startActivity(intent);
                } else {
                    openLogin("security");
                }
            }
        });
        ll_clean_cache.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only records the tag and asks for confirmation; the cache is cleared in the
                // dialog's sure listener.
                pendingDialogTag = "cleanCache";
                showConfirmDialog("确定清除缓存?", pendingDialogTag);
            }
        });
        about_sasa_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UserSettingActivity.this, AboutSaSaActivity.class);
                startActivity(intent);
            }
        });
        toggle_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //点击回调中 isChecked 已是切换后的状态；关闭前先恢复选中并弹框确认
                boolean isCheck = toggle_btn.isChecked();
                if (isCheck) {
                    // Turning push on needs no confirmation and sends the request at once.
                    setMsgPush(1);
                } else {
                    toggle_btn.setChecked(true);
                    pendingDialogTag = "closeNotice";
                    showConfirmDialog("关闭之后可能错过最新优惠信息，确认关闭吗？", pendingDialogTag);
                }
            }
        });
        login_out_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pendingDialogTag = "logout";
                showConfirmDialog("确定退出?", pendingDialogTag);
            }
        });
    }

    /**
     * 消息推送
     *
     * @param open 1启动 2关闭
     */
    private void setMsgPush(int open) {
        final int is_open = open;
        // The request carries AIIAction.ONE and the open flag, 1 for on and 2 for off. The Umeng
        // agent is switched only inside the success callback of this server call.
        SwitchActionRequestQuery query = new SwitchActionRequestQuery();
        query.setAction(AIIAction.ONE);
        query.setOpen(is_open);
        App.getPostClient().send(query, new AIIResponse(this, true) {

            @Override
            public void onSuccess(Object obj, int what) {
                ResponseQuery response = (ResponseQuery) obj;
                // PushAgent.getInstance gives the Umeng push agent for this context. It is enabled
                // or disabled to match is_open.
                PushAgent mPushAgent = PushAgent.getInstance(UserSettingActivity.this);
                if (is_open == 1) {
                    mPushAgent.enable(new IUmengCallback() {

                        @Override
                        public void onSuccess() {
                            // The preference is saved only after the agent confirms the change, so
                            // it follows the agent rather than the toggle.
                            AiiUtil.putBoolean(UserSettingActivity.this, "openMsgPush", true);
                        }

                        @Override
                        public void onFailure(String s, String s1) {
                            // runOnUiThread is used because views must be touched on the main
                            // thread.
                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    ToastUtil.show(UserSettingActivity.this, "开启失败");
                                    // The toggle was checked before the request, so a failed
                                    // enable turns it back off.
                                    toggle_btn.setChecked(false);
                                }
                            });
                        }
                    });
                } else {
                    mPushAgent.disable(new IUmengCallback() {

                        @Override
                        public void onSuccess() {
                            AiiUtil.putBoolean(UserSettingActivity.this, "openMsgPush", false);
                        }

                        @Override
                        public void onFailure(String s, String s1) {
                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    // The sure button unchecked the toggle before calling
                                    // setMsgPush(2), so a failed disable turns it back on.
                                    toggle_btn.setChecked(true);
                                    ToastUtil.show(UserSettingActivity.this, "关闭失败");
                                }
                            });
                        }
                    });
                }
            }

        });
    }

    /**
     * The tag selects the action. A tag matching no branch shows no dialog. Both buttons dismiss
     * the dialog in every branch.
     */
    public void showConfirmDialog(String title, String tag) {
        if (tag.equals("cleanCache")) {
            final CircleDialog dialog = new CircleDialog(this);
            dialog.setTitleText(title);
            dialog.show();
            dialog.setupWindow();

            dialog.setSureListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CacheUtils.clearAllCache(UserSettingActivity.this);
                    // The label is set to 0KB directly instead of measuring the cache again after
                    // clearing.
                    disk_size_txt.setText("0KB");
                    AppUtils.showToast("清除缓存成功");
                    dialog.dismiss();
                }
            });
            dialog.setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        } else if (tag.equals("closeNotice")) {
            final CircleDialog dialog = new CircleDialog(this);
            dialog.setTitleText(title);
            dialog.show();
            dialog.setupWindow();

            dialog.setSureListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unchecked before the request is sent. Cancel leaves the toggle checked,
                    // because the click handler re-checked it before this dialog opened.
                    toggle_btn.setChecked(false);

                    setMsgPush(2);
                    dialog.dismiss();
                }
            });
            dialog.setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        } else if (tag.equals("logout")) {
            final CircleDialog dialog = new CircleDialog(this);
            dialog.setTitleText(title);
            dialog.show();
            dialog.setupWindow();

            dialog.setSureListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // logout runs asynchronously. The dialog is dismissed at once, and local data is
                    // cleared only when the response arrives.
                    logout();
                    dialog.dismiss();
                }
            });
            dialog.setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }

    }

    /** 调用登出接口，处理后清理用户数据 */
    private void logout() {
        UserLogoutRequestQuery query = new UserLogoutRequestQuery();
        App.getPostClient().send(query, new AIIResponse(this, true) {

            @Override
            public void onSuccess(Object obj, int what) {
                ResponseQuery query = (ResponseQuery) obj;
                // Nothing is cleared unless the status is 0. Any other status leaves the stored
                // account and the logout button as they are.
                if (query.getStatus() == 0) {
                    LogUtil.d("protocol用户登出");
                    // Local credentials and the User table are cleared first. Then OAuth grants
                    // for SINA, QQ and WEIXIN are revoked, with this activity as the listener.
                    clearUserData();
                    UMShareAPI umShareAPI = UMShareAPI.get(UserSettingActivity.this);
                    umShareAPI.deleteOauth(UserSettingActivity.this, SHARE_MEDIA.SINA, UserSettingActivity.this);
                    umShareAPI.deleteOauth(UserSettingActivity.this, SHARE_MEDIA.QQ, UserSettingActivity.this);
                    umShareAPI.deleteOauth(UserSettingActivity.this, SHARE_MEDIA.WEIXIN, UserSettingActivity.this);
                    AppUtils.showToast("退出成功");
                    // Only the button is hidden here, since the next step moves the user to the
                    // tab host.
                    login_out_layout.setVisibility(View.GONE);
                    // Index 4 is passed as the "tabHost" extra to TabHostActivity.
                    refreshState(4);
                    postLoginOutEvent();
                }
            }
        });
    }

    public void openLogin(String value) {
        // The "tag" extra tells LoginActivity which settings entry sent the user there.
        Intent intent = new Intent(UserSettingActivity.this, LoginActivity.class);
        intent.putExtra("tag", value);
        startActivity(intent);
    }

    /** 清除本地数据库账号密码及userId */
    private void clearUserData() {
        // Blank strings and a userId of -1 mark that no account is stored. After this, initData's
        // analytics call reports -1.
        PreferenceHelper.putString(this, "mobile", "");
        PreferenceHelper.putString(this, "email", "");
        PreferenceHelper.putString(this, "password", "");
        PreferenceHelper.putLong(this, "userId", Long.valueOf(-1L));

        // Removes every stored User row, not only the current user's.
        App.getDbManager().deleteAll(User.class);
    }

    /** 回到首页框架的第 index 个标签（"我的"）以显示新的登录状态 */
    private void refreshState(int index) {
        Intent intent = new Intent(this, TabHostActivity.class);
        intent.putExtra("tabHost", index);
        startActivity(intent);
    }

    /** 发布登出事件 */
    private void postLoginOutEvent() {
        // Subscribers on the default EventBus receive a ContactInfo whose name is "loginOut".
        EventModels.ContactInfo event = new EventModels.ContactInfo();
        event.setName("loginOut");
        // Posted after refreshState has asked for the tab host, at the end of a successful logout.
        EventBus.getDefault().post(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * These UMAuthListener callbacks receive the results of the deleteOauth calls in logout. All
     * four are empty, so those results are ignored.
     */
    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {

    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {

    }
}
