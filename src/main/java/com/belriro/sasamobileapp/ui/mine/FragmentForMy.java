/*
 * Builds the account page: it fills a header, counters and an unread badge from a User, and sends
 * each menu row either to its screen or, when not logged in, to login with a tag naming that row.
 * Startup draws the page from the locally stored user. On resume, or when the fragment is shown
 * again, fetchUserDetails reloads the user from the server, rewrites the stored User and Cart rows
 * and redraws; login and logout events on EventBus redraw it too. Six quick taps on the top bar
 * open a password dialog, then an environment list whose choice logs out, stores a new base URL
 * and restarts the app. Tapping the avatar asks for permissions, opens the image picker and
 * uploads the chosen file.
 */
package com.belriro.sasamobileapp.ui.mine;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartenix.business.model.Cart;
import com.gartenix.business.model.GoodsDetails_Goods;
import com.gartenix.business.model.User;
import com.gartenix.business.request.UploadFilesRequestQuery;
import com.gartenix.business.request.UserDetailsRequestQuery;
import com.gartenix.business.request.UserLogoutRequestQuery;
import com.gartenix.business.response.UserDetailsResponseQuery;
import com.gartenix.openapi.db.AIIDBManager;
import com.gartenix.openapi.json.enums.AIIAction;
import com.gartenix.openapi.model.FileListResponseQuery;
import com.gartenix.openapi.model.ResponseQuery;
import com.gartenix.openapi.net.AIIResponse;
import com.gartenix.openapi.utils.AiiUtil;
import com.gartenix.openapi.utils.LogUtil;
import com.gartenix.openapi.utils.PacketUtil;
import com.gartenix.openapi.utils.ToastUtil;
import com.gartenix.widgets.CircleDialog;
import com.gartenix.widgets.EnvironmentDialog;
import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.base.AnalyticsTracker;
import com.belriro.sasamobileapp.base.App;
import com.belriro.sasamobileapp.base.AppConfig;
import com.belriro.sasamobileapp.base.BaseFragment;
import com.belriro.sasamobileapp.base.util.AppUtils;
import com.belriro.sasamobileapp.base.util.PreferenceHelper;
import com.belriro.sasamobileapp.base.util.UrlHelper;
import com.belriro.sasamobileapp.event.EventMarker;
import com.belriro.sasamobileapp.event.EventModels;
import com.belriro.sasamobileapp.helper.CircleTransform;
import com.belriro.sasamobileapp.helper.ImagePicker;
import com.belriro.sasamobileapp.helper.PermissionHelper;
import com.belriro.sasamobileapp.inject.ContentView;
import com.belriro.sasamobileapp.model.TestApi;
import com.belriro.sasamobileapp.ui.guide.StartPageActivity;
import com.belriro.sasamobileapp.ui.homepage.WebActivity;
import com.belriro.sasamobileapp.ui.login.LoginActivity;
import com.belriro.sasamobileapp.ui.login.RegisterActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * initViews reads the bound view fields at once, so the layout named here must be inflated and
 * bound before it runs.
 */
@ContentView(R.layout.fragment_for_my)
public class FragmentForMy extends BaseFragment {


    /**
     * Shown only while a valid user is displayed; updateUserView swaps it with no_login_layout.
     */
    @BindView(R.id.user_img_layout)
    public LinearLayout user_img_layout;//用户头布局
    @BindView(R.id.sl_all_content_container_for_my)
    public ScrollView slAllContentContainerForMy;
    @BindView(R.id.log_img)
    public ImageView log_img;

    /**
     * Hidden for level 1 and shown for level 2; any other level leaves its visibility as it was.
     */
    @BindView(R.id.vip_icon_img)
    public ImageView vip_icon_img;
    @BindView(R.id.no_login_layout)

    public LinearLayout no_login_layout;
    @BindView(R.id.top_layout)

    public RelativeLayout top_layout;
    @BindView(R.id.notice_img)
    public ImageView notice_img;

    /**
     * Unread badge, filled from the sum of the two unread counts and capped at "99+".
     */
    @BindView(R.id.notice_new_txt)
    public TextView notice_new_txt;
    @BindView(R.id.setting_img)
    public ImageView setting_img;
    @BindView(R.id.login_txt_btn)
    public TextView login_txt_btn;
    @BindView(R.id.register_txt_btn)
    public TextView register_txt_btn;
    @BindView(R.id.login_log_img)
    public ImageView login_log_img;
    @BindView(R.id.collection_layout)
    public LinearLayout collection_layout;
    @BindView(R.id.collection_txt)
    public TextView collection_txt;
    @BindView(R.id.record_layout)
    public LinearLayout record_layout;

    @BindView(R.id.record_txt)
    public TextView record_txt;
    @BindView(R.id.integral_layout)
    public LinearLayout integral_layout;
    @BindView(R.id.integral_txt)
    public TextView integral_txt;
    @BindView(R.id.unpaid_layout)
    public LinearLayout unpaid_layout;
    @BindView(R.id.paid_layout)

    public LinearLayout paid_layout;
    @BindView(R.id.evaluated_layout)

    public LinearLayout evaluated_layout;
    @BindView(R.id.arrival_notice_layout)

    public LinearLayout arrival_notice_layout;
    @BindView(R.id.sales_question_layout)

    public LinearLayout sales_question_layout;
    @BindView(R.id.my_order_layout)

    public LinearLayout my_order_layout;
    @BindView(R.id.my_coupons_layout)

    public LinearLayout my_coupons_layout;
    @BindView(R.id.my_pingjia_layout)

    public LinearLayout my_pingjia_layout;
    @BindView(R.id.exclusive_number_layout)

    public LinearLayout exclusive_number_layout;
    @BindView(R.id.order_unpaid_layout)

    public LinearLayout order_unpaid_layout;
    @BindView(R.id.order_paid_layout)

    public LinearLayout order_paid_layout;
    @BindView(R.id.order_evaluated_layout)

    public LinearLayout order_evaluated_layout;
    @BindView(R.id.order_arrival_notice_layout)

    public LinearLayout order_arrival_notice_layout;
    @BindView(R.id.order_sales_question_layout)

    public LinearLayout order_sales_question_layout;
    /**
     * Device-token row, hidden when the base URL starts with one of the production prefixes
     * checked in initViews and shown again by switchEnvironment.
     */
    @BindView(R.id.token_show_layout)

    public LinearLayout token_show_layout;
    @BindView(R.id.contact_us_layout)

    public LinearLayout contact_us_layout;
    @BindView(R.id.privacy_layout)

    public LinearLayout privacy_layout;
    @BindView(R.id.common_problem_layout)

    public LinearLayout common_problem_layout;
    @BindView(R.id.user_img)

    public ImageView user_img;
    @BindView(R.id.user_name_txt)

    public TextView user_name_txt;
    /**
     * Copied from the last user passed to updateUserView.
     */
    private String nickname;
    private int level;
    private ImagePicker avatarPicker;
    private PermissionHelper permissionHelper;
    /**
     * -1 means no tap yet; the reset test requires a positive value, so the first tap always
     * counts up.
     */
    private long lastTapTime = -1;
    /**
     * Last known points balance; openPoints passes it to the points screen as "loyalty".
     */
    private int loyalty;      //积分余额

    /**
     * Created on first use and reused; showPasswordDialog replaces its listeners each time.
     */
    private CircleDialog passwordDialog;

    private EnvironmentDialog envDialog;

    /**
     * Built once, so the token text it shows is the one read on the first opening.
     */
    AlertDialog tokenDialog;
    /**
     * Read from resources in initViews and compared with the text typed into passwordDialog.
     */
    private String testPassword;
    private String baseUrl = "";
    public final int pageType = 1;


    /**
     * Created on the thread that builds the fragment; it runs the delayed restart, and onDestroy
     * clears it.
     */
    private Handler handler = new Handler();
    /**
     * Counts quick taps on top_layout; the password dialog opens once it has reached 5.
     */
    private int tapCount = 0;
    /**
     * Position of a newly added environment, found by its URL in the rebuilt list; it keeps the
     * old value if no match is found.
     */
    private int selectedEnvIndex = 0;

    /**
     * Rows read from the per-user database by loadCachedGoods; never null after that method runs
     * without error.
     */
    private List<GoodsDetails_Goods> cachedGoods = new ArrayList<>();

    /**
     * Bound through ButterKnife's OnClick rather than through bindListeners.
     */
    @OnClick(R.id.online_customer_service)
    public void onClickOnlineCustomerService() {
        openOnlineService();
    }

    /**
     * Order matters: the subscriber is registered before any event can arrive, the stored user is
     * drawn before listeners exist, and the picker and permission helper are built before any
     * avatar tap can use them.
     */
    @Override
    protected void initViews(View view) {
        showProgress();
        // Paired with the unregister in onDestroyView, so a new view registers once more without a
        // duplicate registration.
        EventBus.getDefault().register(this);
        // May be null, in which case updateUserView shows the logged-out layout.
        User userDB = getCurrentUser();
        LogUtil.d("userinfo:" + userDB);
        updateUserView(userDB);
        bindListeners();
        testPassword = getResources().getString(R.string.test_password);
        // The user id falls back to 0 when none is stored.
        AnalyticsTracker.trackAction(String.valueOf(PreferenceHelper.getLong2(getActivity(), "userId", 0L).longValue()), "我的");
        // A null stored URL falls back to the online URL resource, so baseUrl is never null below.
        baseUrl = PreferenceHelper.getString2(getActivity(), "get_base_url", null);
        if (baseUrl == null) {
            baseUrl = getResources().getString(R.string.sasa_online_url);
        }
        LogUtil.d("base_url" + baseUrl);
        // For example, a stored URL that begins with the online URL hides the token row, while any
        // other host shows it.
        if (baseUrl.startsWith(getResources().getString(R.string.sasa_online_url))
                || baseUrl.startsWith("https://www.store.example")
                || baseUrl.startsWith("https://app.store.example")) {
            token_show_layout.setVisibility(View.GONE);
        } else {
            token_show_layout.setVisibility(View.VISIBLE);
        }
        // 初始化图库工具
        avatarPicker = new ImagePicker(this, user_img);
        avatarPicker.setUseSmallLimit(true);
        // Picker results go straight to uploadAvatar with the chosen file; the index is not used.
        avatarPicker.setCallback(new ImagePicker.ImageCallback() {
            @Override
            public void onImageSelected(File file, int index) {
                // 上传头像
                uploadAvatar(file);
            }
        });

        // 初始化权限工具
        permissionHelper = new PermissionHelper(this);
        // Only request code 1, the one sent by the avatar tap, opens the picker dialog; a denial
        // does nothing.
        permissionHelper.setCallback(new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted(int requestCode) {
                if (requestCode == 1) {
                    avatarPicker.showDialog(1);
                }
            }

            @Override
            public void onDenied(int requestCode) {

            }
        });
        hideProgress();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }


    /**
     * "loginIn" only starts the progress indicator, and hideProgress is called from the
     * fetchUserDetails callbacks; "loginOut", which switchEnvironment also posts, resets the page
     * to the logged-out layout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginIn(EventModels.ContactInfo contactInfo) {
        if (contactInfo.getName().equals("loginIn")) {
            showProgress();

        } else if (contactInfo.getName().equals("loginOut")) {
            updateUserView(null);
        }
    }

    /**
     * Any EventMarker post resets the page to the logged-out layout, whatever it carries.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginOut(EventMarker eventMarker) {
        updateUserView(null);
    }

    /**
     * Reloads the user from the server. Success replaces the stored user and redraws; a service
     * error or a network failure clears the stored user and cart and shows the logged-out page.
     */
    private void fetchUserDetails() {
        UserDetailsRequestQuery requestQuery = new UserDetailsRequestQuery();
        App.getPostClient().send(requestQuery, new AIIResponse<UserDetailsResponseQuery>(getActivity(), false) {

            @Override
            public void onSuccess(UserDetailsResponseQuery responseQuery, int what) {
                super.onSuccess(responseQuery, what);
                User user = responseQuery.getUser();
                // Runs before the context check, so a reply that arrives after the fragment is
                // detached still leaves no stored user.
                App.getDbManager().deleteAll(User.class);
                if (getContext() != null) {
                    // A null user or an id of 0 or less leaves the table empty and the page as it
                    // was.
                    if (user != null && user.getId() > 0) {
                        App.getDbManager().save(user);
                        PreferenceHelper.putLong(getContext(), "userId", user.getId());
                        // The per-user database is created only when none exists, so an existing
                        // manager is kept even if the id differs.
                        if (App.getUserDbManager() == null) {
                            App.setUserDbManager(new AIIDBManager(getContext().getApplicationContext(), user.getId()));
                        }
                        updateUserView(user);
                        // Keeps exactly one Cart row: a stored cart with a positive bonded total
                        // is kept, otherwise a new one takes the user's cart count. For example, a
                        // stored total of 3 stays 3, while a stored total of 0 and a user count of
                        // 5 gives a new cart with 5.
                        if (!App.cartSyncDisabled) {
                            EventModels.ContactInfo contactInfo = new EventModels.ContactInfo();
                            contactInfo.setName("getCartGoodsNumber");
                            EventBus.getDefault().post(contactInfo);
                            try {
                                Cart cart = App.getDbManager().findFirst(Cart.class);

                                if (cart == null || cart.getBondedTotal() <= 0) {
                                    cart = new Cart();
                                    cart.setBondedTotal(user.getCartGoodsNumber());
                                }
                                App.getDbManager().deleteAll(Cart.class);
                                App.getDbManager().save(cart);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                // Reached on every success, whether or not a valid user came back.
                hideProgress();
            }

            // A service error is treated like a logout: the cart and user rows are cleared and the
            // logged-out page is drawn.
            @Override
            public void onServiceError(String msg, int errorCode, int what) {
                super.onServiceError(msg, errorCode, what);
                App.getDbManager().deleteAll(Cart.class);
                App.getDbManager().deleteAll(User.class);
                updateUserView(null);
                hideProgress();
            }

            @Override
            public void onFailure(String msg, int what) {
                super.onFailure(msg, what);
                App.getDbManager().deleteAll(Cart.class);
                App.getDbManager().deleteAll(User.class);
                updateUserView(null);
                hideProgress();
            }
        });
    }

    /**
     * A user counts as logged in only when it is non-null with an id above 0; anything else resets
     * the page. The try wraps all view access, because a callback can arrive while the activity is
     * finishing and the views are gone.
     */
    private void updateUserView(User responseUser) {
        try {
            if (responseUser != null && responseUser.getId() > 0) {
                //获得 User等级
                level = responseUser.getLevel();
                //昵称
                nickname = responseUser.getNickname();
                integral_txt.setText(String.valueOf(responseUser.getLoyalty()));
                loyalty = responseUser.getLoyalty();
                collection_txt.setText(String.valueOf(responseUser.getCollectionNumber()));
                record_txt.setText(String.valueOf(responseUser.getBrowsingNumber()));
                if (level == 1) {
                    vip_icon_img.setVisibility(View.GONE);
                } else if (level == 2) {
                    vip_icon_img.setVisibility(View.VISIBLE);
                }

                // The name falls back from nickname to mobile to email; if all are empty, the
                // previous text stays.
                if (!TextUtils.isEmpty(nickname)) {
                    user_name_txt.setText(nickname);
                } else if (!TextUtils.isEmpty(responseUser.getMobile())) {
                    user_name_txt.setText(responseUser.getMobile());
                } else if (!TextUtils.isEmpty(responseUser.getEmail())) {
                    user_name_txt.setText(responseUser.getEmail());
                }

                // For example, 60 + 50 = 110 shows "99+", 7 shows "7", and 0 hides the badge.
                int notRedaNum = responseUser.getNotRedaNum() + responseUser.getMessageNotRedaNum();
                if (notRedaNum > 0) {
                    if (notRedaNum > 99) {
                        notice_new_txt.setText("99+");
                    } else {
                        notice_new_txt.setText(String.valueOf(notRedaNum));
                    }
                    notice_new_txt.setVisibility(View.VISIBLE);
                } else {
                    notice_new_txt.setVisibility(View.GONE);
                }
                //用户头像
                no_login_layout.setVisibility(View.GONE);
                log_img.setVisibility(View.VISIBLE);
                user_img_layout.setVisibility(View.VISIBLE);
                // A value not starting with "http" is treated as a path, so "a/b.jpg" becomes
                // picCdnPath followed by "a/b.jpg". A null value throws here, and the catch below
                // leaves the avatar unloaded.
                String urlImage = responseUser.getHeadpic();
                if (!urlImage.startsWith("http")) {
                    urlImage = AppConfig.picCdnPath + urlImage;
                }
                // Glide crops to the centre and then makes the image round; the same drawable
                // serves as placeholder and as error image.
                com.bumptech.glide.Glide.with(this)
                        .load(urlImage)
                        .error(R.drawable.user_img_buf)
                        .placeholder(R.drawable.user_img_buf).transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(getActivity()), new CircleTransform(getActivity())}).into(user_img);
                // Refreshes cachedGoods for the logged-in user; the returned list is not used
                // here.
                this.loadCachedGoods();
            } else {
                // The logged-out state: counters read "0", the name is blank, and the badge is
                // emptied and hidden.
                no_login_layout.setVisibility(View.VISIBLE);
                log_img.setVisibility(View.INVISIBLE);
                // 收起用户头布局
                user_img_layout.setVisibility(View.GONE);
                //  消息数字提醒框消失
                notice_new_txt.setVisibility(View.GONE);
                notice_new_txt.setText("");
                collection_txt.setText("0");
                record_txt.setText("0");
                integral_txt.setText("0");
                user_name_txt.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i("dev_tag", "这个回调的时候activity正好finish，则视图就可能为null");
        }
    }


    /**
     * Points the app at the environment at index in getEnvironmentList. It clears the session id
     * in memory and in preferences, stores the URL and the index under "get_base_url" and "hj",
     * removes the stored user, posts "loginOut", and restarts from StartPageActivity. The index
     * must match the list's current order: stored rows first, then the resource defaults.
     */
    private void switchEnvironment(int index) {
        PacketUtil.session_id = null;
        AiiUtil.putString(getActivity(), "sessonId", null);
        token_show_layout.setVisibility(View.VISIBLE);
        AppConfig.getBaseUrl = getEnvironmentList().get(index).getUrl();
        PreferenceHelper.putString(getActivity(), "get_base_url", AppConfig.getBaseUrl);
        PreferenceHelper.putInt(getActivity(), "hj", index);
        //所以数据清空
        App.getDbManager().deleteAll(User.class);
        updateUserView(null);
        EventModels.ContactInfo eventMarker = new EventModels.ContactInfo();
        eventMarker.setName("loginOut");
        EventBus.getDefault().post(eventMarker);

        AppUtils.showToast("程序正在重启,请稍后..");
        // The restart runs 1680 ms later; onDestroy removes pending callbacks, so it does not
        // happen if the fragment is destroyed first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                App.getInstance().finishAllActivities();
                startActivity(new Intent(getActivity(), StartPageActivity.class));
            }
        }, 1680);
    }


    /**
     * The dialog is created once, but its listener is replaced on every call. Adding saves the
     * URL, finds it in the rebuilt list and switches to it; choosing switches to that position;
     * deleting removes the stored rows and refreshes the list.
     */
    private void showEnvironmentDialog() {
        if (envDialog == null) {
            envDialog = new EnvironmentDialog(getActivity());
        }
        envDialog.setTitle("请选择环境");
        envDialog.show();
        envDialog.setMode(1);
        envDialog.setData(getEnvironmentList());
        envDialog.setListener(new EnvironmentDialog.OnEnvironmentListener() {
            @Override
            public void onEnvironmentAdded(String url) {
                if (!TextUtils.isEmpty(url)) {
                    addEnvironment(url);
                    // Stored rows come before the defaults, so the first match for a URL that is
                    // also a default is the stored copy.
                    List<TestApi> links = getEnvironmentList();
                    int size = links.size();
                    for (int i = 0; i < size; i++) {
                        if (url.equals(links.get(i).getUrl())) {
                            selectedEnvIndex = i;
                            break;
                        }
                    }
                    logoutAndSwitch(selectedEnvIndex);
                    envDialog.hide();
                } else {
                    AppUtils.showToast("添加环境地址不能为空");
                }
            }

            @Override
            public void onEnvironmentSelected(String url, int position) {
                logoutAndSwitch(position);
                envDialog.hide();
            }

            @Override
            public void onEnvironmentDeleted(String url) {
                deleteEnvironment(url);
                AppUtils.showToast("删除成功");
                envDialog.setData(getEnvironmentList());
            }
        });
    }


    /**
     * Get test environments: local cache + defaults
     */
    private List<TestApi> getEnvironmentList() {
        List<TestApi> links = new ArrayList<TestApi>();
        try {
            links.addAll(App.getDbManager().findAll(TestApi.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String[] apis = getResources().getStringArray(R.array.apis);
        String[] names = getResources().getStringArray(R.array.api_names);
        for (int i = 0; i < apis.length; i++) {
            links.add(new TestApi(names[i], apis[i]));
        }
        return links;
    }


    /**
     * Add the test environment to the list
     *
     * @param url
     */
    private void addEnvironment(String url) {
        TestApi testLink = new TestApi("", url);
        App.getDbManager().save(testLink);
    }

    /**
     * Deletes the test environment in the list
     *
     * @param url
     */
    private void deleteEnvironment(String url) {
        // Removes every stored row with this exact URL; defaults reappear because they are rebuilt
        // from resources on each list call.
        App.getDbManager().delete(TestApi.class, "url=?", new String[]{url});
    }

    /**
     * Log out, clear local cached data, enter test environment.
     *
     * @param index environment position in list
     */
    private void logoutAndSwitch(final int index) {
        UserLogoutRequestQuery requestQuery = new UserLogoutRequestQuery();
        App.getPostClient().send(requestQuery, new AIIResponse<ResponseQuery>(getActivity(), true) {
            @Override
            public void onSuccess(ResponseQuery responseQuery, int what) {
                // Only these two statuses go on to switch the environment (1100, not logged in,
                // arrives in onLoginOut). Any other service error leaves the current environment
                // and session in place.
                if (responseQuery.getStatus() == 0 || responseQuery.getStatus() == 1100) {


                    LogUtil.d("protocol用户登出");
                    switchEnvironment(index);
                }
            }

            @Override
            public void onLoginOut(int method) {
                switchEnvironment(index);
            }

            @Override
            public void onServiceError(String msg, int errorCode, int what) {
                super.onServiceError(msg, errorCode, what);

            }
        });
    }

    /**
     * Wires every row click, then reveals the scroll view, so the page is not shown before its
     * rows respond.
     */
    private void bindListeners() {

        // 连续点击后，跳出密码输入框
        top_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tapCount < 5) {
                    long time = System.currentTimeMillis();
                    if (time - lastTapTime > 2000 && lastTapTime > 0) {
                        tapCount = 1;
                    } else {
                        tapCount++;
                    }
                    lastTapTime = time;
                    return;
                }
                showPasswordDialog();
                tapCount = 1;
            }
        });

        //设置
        setting_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSettings();
            }
        });
        //通知
        notice_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLoggedIn()) {
                    openMessageCenter();
                } else {
                    openLoginWithTag("messageCenter");
                }

            }
        });
        //登录按钮
        login_txt_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLogin();
            }
        });
        //注册按钮
        register_txt_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openRegister();
            }
        });
        //收藏
        collection_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLoggedIn()) {
                    openWishList();
                } else {
                    openLoginWithTag("collection");
                }


            }
        });
        //记录
        record_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLoggedIn()) {
                    openBrowsingHistory();
                } else {
                    openLoginWithTag("record");

                }
            }
        });
        //积分
        integral_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLoggedIn()) {
                    openPoints();
                } else {
                    openLoginWithTag("integral");

                }
            }
        });
        //待付款
        unpaid_layout.setOnClickListener(new View.OnClickListener() {
            // "1" maps to pending orders in openOrders, "2" below to processing, and "all" to
            // every order.
            @Override
            public void onClick(View v) {
                if (isLoggedIn()) {
                    openOrders("1");
                } else {
                    openLoginWithTag("unpaid");

                }

            }
        });
        //已付款
        paid_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLoggedIn()) {
                    openOrders("2");
                } else {
                    openLoginWithTag("paid");

                }

            }
        });
        //待评价
        evaluated_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLoggedIn()) {
                    openEvaluations();
                } else {
                    openLoginWithTag("evaluated");

                }
            }
        });
        //到货通知
        arrival_notice_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLoggedIn()) {
                    openArrivalNotice();
                } else {
                    openLoginWithTag("arrivalNotice");

                }
            }
        });
        //售后
        sales_question_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLoggedIn()) {
                    openAfterSales();
                } else {
                    openLoginWithTag("salesQuestion");

                }
            }
        });
        //我的订单
        my_order_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLoggedIn()) {
                    openOrders("all");
                } else {
                    openLoginWithTag("myOrder");

                }
            }
        });
        //我的优惠劵
        my_coupons_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isLoggedIn()) {
                    openCoupons();
                } else {
                    openLoginWithTag("myCoupons");
                }
            }
        });
        //我的评价
        my_pingjia_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isLoggedIn()) {
                    openEvaluations();
                } else {
                    openLoginWithTag("myPingjia");

                }
            }
        });
        //常见问题
        common_problem_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openHelpCenter();

            }
        });

        //用户专属编号
        exclusive_number_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLoggedIn()) {
                    openExclusiveNumber();
                } else {
                    openLoginWithTag("exclusiveNumber");

                }
            }
        });


        token_show_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTokenDialog();
            }
        });

        //联系我们
        contact_us_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a fixed help-centre article in ContactUsActivity; no login is needed.
                Intent intent3 = new Intent(getActivity(), ContactUsActivity.class);
                intent3.putExtra("com.gartenix.key.KEY_FOR_WEBVIEW_URL", "user/helpCenter/detail.html?categoryid=25&postId=42");
                intent3.putExtra("com.gartenix.key.KEY_FOR_WEBVIEW_TITLE", "联系我们");
                startActivity(intent3);

            }
        });

        //隐私政策
        privacy_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPrivacyPolicy();
            }
        });


        // 点击头像时动态权限请求
        user_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 is the code the permission callback in initViews checks before
                // opening the picker.
                permissionHelper.requestPermission(1, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
            }
        });
        slAllContentContainerForMy.setVisibility(View.VISIBLE);
    }


    /**
     * The dialog is shown before setupWindow is called on it. An empty entry or a wrong password
     * shows a toast and leaves the dialog open; the right one opens the environment dialog and
     * hides this one.
     */
    private void showPasswordDialog() {
        if (passwordDialog == null) {
            passwordDialog = new CircleDialog(getActivity(), 1);
        }
        passwordDialog.setTitleText("请输入密码");
        passwordDialog.show();
        passwordDialog.setupWindow();
        passwordDialog.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(passwordDialog.getPassword())) {
                    if (testPassword.equals(passwordDialog.getPassword())) {
                        showEnvironmentDialog();
                        passwordDialog.hide();
                    } else {
                        AppUtils.showToast("输入的密码不正确");
                    }
                } else {
                    AppUtils.showToast("输入的密码不能为空");
                }
            }
        });
        passwordDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passwordDialog.hide();
            }
        });
    }

    /**
     * The token is read only when the dialog is first built. An empty token is replaced by a
     * placeholder message, and "复制" then copies that message.
     */
    private void showTokenDialog() {
        if (tokenDialog == null) {
            String token = AiiUtil.getString(getActivity(), "deviceToken");
            if (TextUtils.isEmpty(token)) {
                token = "暂时没有获取到设备号";
            }
            final String finalToken = token;
            tokenDialog = new AlertDialog.Builder(getActivity())
                    .setTitle(token)
                    .setPositiveButton("复制", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            tokenDialog.dismiss();
                            copyToClipboard(finalToken);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            tokenDialog.dismiss();
                        }
                    })
                    .create();
        }
        tokenDialog.show();
    }

    // 将字符串复制到剪贴板
    public void copyToClipboard(String message) {
        // Puts the text on the clipboard as plain text with a fixed label, then shows a toast.
        ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("友盟token", message);
        clipboardManager.setPrimaryClip(clipData);
        ToastUtil.show(getActivity(), "复制成功"); // 提示用户复制成功
    }


    /**
     * 打开设置界面
     */
    public void openSettings() {
        startActivity(new Intent(getActivity(), UserSettingActivity.class));
    }

    /**
     * 打消息中心
     */
    public void openMessageCenter() {
        startActivity(new Intent(getActivity(), MessageCenterActivity.class));
    }

    public void openRegister() {
        startActivity(new Intent(getActivity(), RegisterActivity.class));
    }

    /**
     * 打开收藏列表
     */
    public void openWishList() {
        Intent intent3 = new Intent(getActivity(), MyCollectionsActivity.class);
        intent3.putExtra("com.gartenix.key.KEY_FOR_WEBVIEW_URL", "user/wishList.html");
        intent3.putExtra("com.gartenix.key.KEY_FOR_WEBVIEW_TITLE", "我的收藏");
        startActivity(intent3);
    }

    /**
     * 打开浏览记录
     */
    public void openBrowsingHistory() {
        Intent intent3 = new Intent(getActivity(), BrowseRecordActivity.class);
        intent3.putExtra("com.gartenix.key.KEY_FOR_WEBVIEW_URL", "user/browsingHistory.html");
        intent3.putExtra("com.gartenix.key.KEY_FOR_WEBVIEW_TITLE", "浏览记录");
        startActivity(intent3);
    }

    /**
     * 打开积分中心
     */
    public void openPoints() {
        // The points screen gets the loyalty balance from the last updateUserView, so it shows 0
        // for a user that was never loaded.
        String baseUrl = PreferenceHelper.getString2(getActivity(), "get_base_url", AppConfig.DEFAULT_BASE_URL);
        String pointsUrl = baseUrl.substring(0, baseUrl.length() - 4);
        Intent intent3 = new Intent(getActivity(), IntegralCenterActivity.class).putExtra("loyalty", loyalty);
        intent3.putExtra("com.gartenix.key.KEY_FOR_WEBVIEW_URL", "user/points.html");
        intent3.putExtra("com.gartenix.key.KEY_FOR_WEBVIEW_TITLE", "积分中心");
        startActivity(intent3);
    }

    /**
     * 打开订单列表
     */
    public void openOrders(String type) {
        // The raw type is also passed as "tag". A type other than the three cases gets no URL
        // extra, only the title.
        Intent intent3 = new Intent(getActivity(), MyOrdersActivity.class).putExtra("tag", type);
        switch (type) {
            case "all":
                intent3.putExtra("com.gartenix.key.KEY_FOR_WEBVIEW_URL", "user/myOrder/list.html?status=all");
                break;

            case "1":
                intent3.putExtra("com.gartenix.key.KEY_FOR_WEBVIEW_URL", "user/myOrder/list.html?status=pending");
                break;

            case "2":
                intent3.putExtra("com.gartenix.key.KEY_FOR_WEBVIEW_URL", "user/myOrder/list.html?status=processing");
                break;

        }
        intent3.putExtra("com.gartenix.key.KEY_FOR_WEBVIEW_TITLE", "订单");
        startActivity(intent3);
    }

    /**
     * 打开到货通知列表
     */
    public void openArrivalNotice() {
        Intent intent3 = new Intent(getActivity(), ArrivalNoticeActivity.class);
        intent3.putExtra("com.gartenix.key.KEY_FOR_WEBVIEW_URL", "user/arrivalNotice.html");
        intent3.putExtra("com.gartenix.key.KEY_FOR_WEBVIEW_TITLE", "到货通知");
        startActivity(intent3);
    }

    /**
     * 打开售后记录列表
     */
    public void openAfterSales() {
        Intent intent3 = new Intent(getActivity(), AfterSalesConsultationActivity.class);
        intent3.putExtra("com.gartenix.key.KEY_FOR_WEBVIEW_URL", "user/afterSaleRecords/list.html");
        intent3.putExtra("com.gartenix.key.KEY_FOR_WEBVIEW_TITLE", "售后记录");
        startActivity(intent3);
    }

    /**
     * 打开我的优惠劵列表
     */
    public void openCoupons() {
        Intent intent3 = new Intent(getActivity(), MyCouponsActivity.class);
        intent3.putExtra("com.gartenix.key.KEY_FOR_WEBVIEW_URL", "user/coupon.html");
        intent3.putExtra("com.gartenix.key.KEY_FOR_WEBVIEW_TITLE", "我的优惠劵");
        startActivity(intent3);
    }

    /**
     * 打开我的评价列表
     */
    public void openEvaluations() {
        Intent intent3 = new Intent(getActivity(), MyEvaluationActivity.class);
        intent3.putExtra("com.gartenix.key.KEY_FOR_WEBVIEW_URL", "user/myEvaluation.html");
        intent3.putExtra("com.gartenix.key.KEY_FOR_WEBVIEW_TITLE", "我的评价");
        startActivity(intent3);
    }

    /**
     * 打开帮助中心列表
     */
    public void openHelpCenter() {
        Intent intent3 = new Intent(getActivity(), HelpCenterStaticActivity.class);
        intent3.putExtra("com.gartenix.key.KEY_FOR_WEBVIEW_URL", "helpCenter.html");
        intent3.putExtra("com.gartenix.key.KEY_FOR_WEBVIEW_TITLE", "帮助中心");
        startActivity(intent3);
    }

    /**
     * 打开用户编号
     */
    public void openExclusiveNumber() {
        // Starts ExclusiveNumberActivity with no extras.
        Intent intent = new Intent();
        intent.setClass(getActivity(), ExclusiveNumberActivity.class);
        startActivity(intent);
    }

    /**
     * 打开隐私政策页面
     */
    public void openPrivacyPolicy() {
        Intent intent3 = new Intent(getActivity(), WebActivity.class);
        intent3.putExtra("com.gartenix.key.KEY_FOR_WEBVIEW_URL", "helpCenter/detail.html?categoryid=4&postId=8");
        intent3.putExtra("com.gartenix.key.KEY_FOR_WEBVIEW_TITLE", "隐私政策");
        startActivity(intent3);
    }

    /**
     * 打开在线客服
     */
    public void openOnlineService() {
        Intent intent3 = new Intent(getActivity(), WebActivity.class);
        // The address comes from AppConfig at click time.
        intent3.putExtra("com.gartenix.key.KEY_FOR_WEBVIEW_URL", AppConfig.onlineServiceUrl);
        intent3.putExtra("com.gartenix.key.KEY_FOR_WEBVIEW_TITLE", "在线客服");
        startActivity(intent3);
    }

    /**
     * The row name goes to LoginActivity under the "tag" extra.
     */
    public void openLoginWithTag(String login) {
        Intent intent3 = new Intent(getActivity(), LoginActivity.class);
        intent3.putExtra("tag", login);
        startActivity(intent3);
    }


    public void openLogin() {
        startActivity(new Intent(getActivity(), LoginActivity.class));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the pending restart posted by switchEnvironment.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Loads only when the URL configuration is present and a session exists; otherwise the
        // page keeps what initViews or the last event drew.
        if (!UrlHelper.isConfigMissing() && isLoggedIn()) {
            fetchUserDetails();
        }

    }

    /**
     * The per-user database exists only after a successful fetchUserDetails; until then
     * cachedGoods keeps its earlier contents. A null result becomes an empty list, and a failed
     * query leaves the previous list.
     */
    private List<GoodsDetails_Goods> loadCachedGoods() {
        try {
            if (App.getUserDbManager() != null) {
                cachedGoods = App.getUserDbManager().findAll(GoodsDetails_Goods.class);    // 查询数据表中所有的Goods对象数据
            }
            if (cachedGoods == null) {
                cachedGoods = new ArrayList<>();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cachedGoods;
    }


    /**
     * 上传头像
     *
     * @param file 图片文件
     */
    private void uploadAvatar(File file) {
        // A missing file sends nothing and shows nothing. The form sends action "3" plus the file
        // keyed by its own name; only success shows a toast.
        if (file.exists()) {
            LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
            UploadFilesRequestQuery uploadFilesQuery = new UploadFilesRequestQuery();
            uploadFilesQuery.setAction(AIIAction.THREE);
            params.put("action", "3");
            params.put(file.getName(), file);
            App.getPostClient().sendFiles(uploadFilesQuery, params, new AIIResponse<FileListResponseQuery>(getActivity()) {
                @Override
                public void onSuccess(FileListResponseQuery responseQuery, int what) {
                    super.onSuccess(responseQuery, what);
                    AppUtils.showToast("设置成功");
                }
            });
        }
    }

    /**
     * 处理图片选择结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result goes to the picker, which must recognise its own request codes.
        avatarPicker.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 保存图片选择状态
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the picker keep its pending-selection state across recreation.
        avatarPicker.saveState(outState);
    }

    /**
     * 恢复图片选择状态
     */
    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // On first creation savedInstanceState is null and is passed on as is.
        avatarPicker.restoreState(savedInstanceState);
    }

    /**
     * 处理权限请求结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The helper receives every result and hands request code 1 grants to the picker callback.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * hidden为false且已登录时重新加载用户数据
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        // Fragments switched by show and hide do not get onResume, so this refreshes the user when
        // the page becomes visible again.
        super.onHiddenChanged(hidden);
        if (!hidden && !UrlHelper.isConfigMissing() && isLoggedIn()) {
            // 重新加载数据
            fetchUserDetails();
        }
    }

}
