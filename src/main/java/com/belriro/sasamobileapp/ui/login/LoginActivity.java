/*
 * Runs the login screen. For an account login it checks the typed account and password and sends a
 * request through App.getPostClient(). After three service errors a graphic code must be checked
 * before the next login is sent. The same screen handles third-party sign-in, where ShareHelper
 * reports back through the UMAuthListener callbacks and onComplete hands the profile to
 * partnerLogin. Both paths store the userId, report the sign-in to analytics and post an EventBus
 * event. They then either switch to tab 4 or open the page named by openTag, and in that second
 * case finish only once loadUserDetails has run.
 */
package com.belriro.sasamobileapp.ui.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.gartenix.business.model.Cart;
import com.gartenix.business.model.User;
import com.gartenix.business.request.CheckGraphicCodeRequestQuery;
import com.gartenix.business.request.GraphicCodeRequestQuery;
import com.gartenix.business.request.UserDetailsRequestQuery;
import com.gartenix.business.request.UserLoginRequestQuery;
import com.gartenix.business.request.UserPartnerLoginRequestQuery;
import com.gartenix.business.response.CheckGraphicCodeResponseQuery;
import com.gartenix.business.response.GraphicCodeResponseQuery;
import com.gartenix.business.response.UserDetailsResponseQuery;
import com.gartenix.business.response.UserPartnerLoginResponseQuery;
import com.gartenix.openapi.db.AIIDBManager;
import com.gartenix.openapi.json.enums.AIIAction;
import com.gartenix.openapi.model.ResponseQuery;
import com.gartenix.openapi.net.AIIResponse;
import com.gartenix.openapi.utils.LogUtil;
import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.inject.ContentView;
import com.belriro.sasamobileapp.base.App;
import com.belriro.sasamobileapp.base.AnalyticsTracker;
import com.belriro.sasamobileapp.base.AppConfig;
import com.belriro.sasamobileapp.base.BaseActivity;
import com.belriro.sasamobileapp.base.util.AppUtils;
import com.belriro.sasamobileapp.base.util.DrawableUtil;
import com.belriro.sasamobileapp.base.util.PreferenceHelper;
import com.belriro.sasamobileapp.base.util.Validator;
import com.belriro.sasamobileapp.event.EventModels;
import com.belriro.sasamobileapp.helper.ShareHelper;
import com.belriro.sasamobileapp.ui.homepage.WebActivity;
import com.belriro.sasamobileapp.ui.TabHostActivity;
import com.belriro.sasamobileapp.ui.mine.AfterSalesConsultationActivity;
import com.belriro.sasamobileapp.ui.mine.ArrivalNoticeActivity;
import com.belriro.sasamobileapp.ui.mine.BrowseRecordActivity;
import com.belriro.sasamobileapp.ui.mine.DeliveryAddressListActivity;
import com.belriro.sasamobileapp.ui.mine.ExclusiveNumberActivity;
import com.belriro.sasamobileapp.ui.mine.IntegralCenterActivity;
import com.belriro.sasamobileapp.ui.mine.MyCollectionsActivity;
import com.belriro.sasamobileapp.ui.mine.MyCouponsActivity;
import com.belriro.sasamobileapp.ui.mine.MyEvaluationActivity;
import com.belriro.sasamobileapp.ui.mine.MyOrdersActivity;
import com.belriro.sasamobileapp.ui.mine.SecurityCenterActivity;
import com.belriro.sasamobileapp.ui.mine.UserInfoEditActivity;
import com.belriro.sasamobileapp.ui.mine.MessageCenterActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * The layout comes from the ContentView annotation rather than a setContentView call here, and
 * each BindView field below refers to a view id in that layout.
 */
@ContentView(R.layout.activity_login)
public class LoginActivity extends BaseActivity implements UMAuthListener {
    /**
     * Tag value for which openTargetPage only sets RESULT_OK and starts nothing, so after login
     * the caller receives a result instead of a new page.
     */
    public static final String BACK_TO_ORIGIN_PAGE = "backToOriginPage";
    /**
     * Extra key read in initViews to choose the page opened after a successful login; when it is
     * absent, login returns to tab 4 of TabHostActivity.
     */
    public static final String TAG_EXTRA = "tag";
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tv_head_right)
    public TextView tv_head_right;
    @BindView(R.id.btn_login)
    public Button btn_login;
    @BindView(R.id.close_img)
    public ImageView close_img;
    @BindView(R.id.tv_login_forget_password)
    public TextView tv_login_forget_password;

    @BindView(R.id.et_pwd)
    public EditText et_pwd;
    @BindView(R.id.tv_show_or_hide)
    public TextView tv_show_or_hide;
    @BindView(R.id.dividing_line)
    public View dividing_line;
    @BindView(R.id.rl_graphic)
    public RelativeLayout rl_graphic;
    @BindView(R.id.et_user)
    public EditText et_user;
    @BindView(R.id.verification_edit)
    public EditText verification_edit;
    @BindView(R.id.iv_showCode)
    public ImageView iv_showCode;

    /**
     * Copied from et_user by attemptLogin, trimmed, and reused by login and by the success toast.
     */
    private String account;
    /**
     * Copied from et_pwd as typed, without trimming, so leading or trailing spaces are sent with
     * it.
     */
    private String password;
    /**
     * Created in initViews; the QQ, WEIXIN and SINA click handlers and onActivityResult all call
     * it directly, so it must exist before any of them run.
     */
    private ShareHelper socialLogin;
    /**
     * Toggled by tv_show_or_hide; false means et_pwd masks its text, which is the starting state.
     */
    private boolean passwordVisible = false;
    /**
     * Set from TAG_EXTRA; when null or empty, both login paths go to tab 4 instead of calling
     * openTargetPage.
     */
    private String openTag;
    /**
     * Counts service errors from account login in this activity instance. Nothing shown resets it,
     * so once it reaches 3 every later error shows and refreshes the graphic code again.
     */
    private int loginFailCount;
    /**
     * Only read by the "web" case of openTargetPage, and opened only when isSiteUrl accepts it.
     */
    private String redirectUrl;
    // 1 once the graphic code has been verified, 0 otherwise
    private int graphicCodeState = 0;
    // whether the last graphic code check passed
    private boolean graphicCodeVerified = false;
    /**
     * Id of the graphic code currently shown, set by refreshGraphicCode and sent both in the check
     * request and in the login request.
     */
    private String codeId;

    /**
     * Sets up the views before binding listeners, so the toolbar, hidden graphic row and
     * ShareHelper exist before any click handler can run.
     */
    @Override
    protected void initData() {
        initViews();
        bindListeners();
    }

    /**
     * Hides the keyboard for both fields whenever the screen leaves the foreground, for example
     * when the register or forgot-password screen opens on top of it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        AppUtils.hideKeyboard(et_user, getApplicationContext());
        AppUtils.hideKeyboard(et_pwd, getApplicationContext());

    }

    /**
     * Reads the launch extras into openTag and redirectUrl, sets the initial visibility of the
     * header and graphic code row, and creates the ShareHelper.
     */
    private void initViews() {
        setupToolbar(toolbar);
        setTitle("");
        Intent intent = getIntent();
        // The tag may come as a direct string extra or inside the extras bundle. If neither holds
        // it, openTag stays null, which the later TextUtils.isEmpty checks treat like an empty
        // tag.
        if (intent.hasExtra(TAG_EXTRA)) {
            openTag = intent.getStringExtra(TAG_EXTRA);
        } else {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                openTag = bundle.getString(TAG_EXTRA);
            }
        }
        // Uses the literal key "redirecturl" rather than a constant; without it redirectUrl stays
        // null and the "web" tag opens nothing.
        if (intent.hasExtra("redirecturl")) {
            redirectUrl = intent.getStringExtra("redirecturl");
        }
        tv_title.setTextColor(getResources().getColor(R.color.colorPrimary));
        tv_head_right.setVisibility(View.VISIBLE);
        tv_head_right.setText("");
        // The divider and graphic code row start hidden. login() takes rl_graphic's visibility as
        // the sign that the graphic code step is needed, so it sends plain requests until the
        // third service error shows the row.
        dividing_line.setVisibility(View.GONE);
        rl_graphic.setVisibility(View.GONE);
        // Reports the stored userId, falling back to 0L when none has been saved.
        AnalyticsTracker.trackAction(String.valueOf(PreferenceHelper.getLong2(LoginActivity.this, "userId", 0L)), "");
        socialLogin = new ShareHelper(this);
    }

    /**
     * Validates the account and password from the login form and starts the
     * login if they pass. Invalid input is reported with a toast and no login
     * attempt is made.
     */
    private void attemptLogin(String tag) {

        // Store values at the time of the login attempt.
        account = et_user.getText().toString().trim();
        // Read after the account but only checked after both account checks, so an empty password
        // is reported only once the account passes.
        password = et_pwd.getText().toString();


        // An account of only spaces is trimmed to empty and stops here.
        if (TextUtils.isEmpty(account)) {
            AppUtils.showToast("");
            return;
        }
        if (Validator.isNumeric(account)) {
            if (!Validator.isMobile(account)) {
                AppUtils.showToast("");
                return;
            }

        } else if (!Validator.isEmail(account)) {
            AppUtils.showToast("");
            return;
        }

        if (TextUtils.isEmpty(password)) {
            AppUtils.showToast("");
            return;
        }

        // Reached only when all checks pass; the tag is passed on so the success handler can
        // choose the next page.
        login(tag);

    }


    /**
     * Wires the plain click listeners. The third-party icons and the et_user watcher are bound
     * through ButterKnife annotations instead.
     */
    private void bindListeners() {
        tv_head_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // register
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
            }
        });

        tv_show_or_hide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps between the masking and plain transformation methods and flips
                // passwordVisible to match. The cursor is then put at the end of the text so
                // typing continues after the last character.
                if (passwordVisible) {
                    et_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    tv_show_or_hide.setText("");
                    et_pwd.setSelection(et_pwd.getText().toString().length());
                    passwordVisible = false;
                } else {
                    et_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    tv_show_or_hide.setText("");
                    et_pwd.setSelection(et_pwd.getText().toString().length());
                    passwordVisible = true;
                }
            }
        });
        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // login
                AppUtils.hideKeyboard(et_user, getApplicationContext());
                AppUtils.hideKeyboard(et_pwd, getApplicationContext());
                // Uses openTag from the launch intent, so the same target page applies to every
                // attempt on this screen.
                attemptLogin(openTag);
            }
        });
        tv_login_forget_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(LoginActivity.this, RetrievePasswordActivity.class));
            }
        });

        close_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the field fires afterTextChanged, which disables btn_login and hides
                // close_img again.
                et_user.setText("");
            }
        });
        iv_showCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the typed answer before asking for a new image, since that text would
                // belong to the old code.
                verification_edit.setText("");
                refreshGraphicCode();
            }
        });
    }

    /**
     * Enables the login button only while et_user has text; an empty password is caught later in
     * attemptLogin.
     */
    @OnTextChanged(R.id.et_user)
    public void afterTextChanged(Editable s) {

        if (!TextUtils.isEmpty(s.toString())) {
            btn_login.setEnabled(true);
            close_img.setVisibility(View.VISIBLE);
        } else {
            btn_login.setEnabled(false);
            close_img.setVisibility(View.GONE);
        }
    }

    /**
     * Asks ShareHelper for the platform's user info with this activity as the UMAuthListener, so
     * the outcome arrives in onComplete, onError or onCancel.
     */
    @OnClick(R.id.iv_qq_login_icon)
    public void onClickQQLogin() {
        socialLogin.fetchPlatformInfo(SHARE_MEDIA.QQ, this);
    }

    @OnClick(R.id.iv_wx_login_icon)
    public void onClickWeixinLogin() {
        socialLogin.fetchPlatformInfo(SHARE_MEDIA.WEIXIN, this);
    }

    @OnClick(R.id.iv_wb_login_icon)
    public void onClickSinaLogin() {
        socialLogin.fetchPlatformInfo(SHARE_MEDIA.SINA, this);
    }

    /**
     * Builds the account login request and decides whether the graphic code must be handled first.
     */
    private void login(String tag) {
        // 发起登录请求
        UserLoginRequestQuery userLoginRequestQuery = new UserLoginRequestQuery();
        userLoginRequestQuery.setAction(AIIAction.ONE);
        userLoginRequestQuery.setName(account);
        userLoginRequestQuery.setPassword(password);
        // The row is only visible after three service errors, so before then the request goes
        // straight out.
        if (rl_graphic.getVisibility() == View.VISIBLE) {
            // graphic code is shown
            String vtext = verification_edit.getText().toString();
            // An empty code shows a toast and returns, so no request is sent.
            if (TextUtils.isEmpty(vtext)) {
                AppUtils.showToast("");
                return;
            } else {
                // State 1 means the current code already passed, so its codeId is attached and
                // login sent at once. State 0 means it must be checked first, and
                // verifyGraphicCode sends the login only if the check passes.
                if (graphicCodeState == 1) {
                    userLoginRequestQuery.setCodeId(codeId);
                    // 可以进行登录
                    sendLoginRequest(tag, userLoginRequestQuery);
                } else if (graphicCodeState == 0) {
                    // verify the graphic code first, then log in
                    verifyGraphicCode(tag, userLoginRequestQuery);
                }
            }
        } else {
            sendLoginRequest(tag, userLoginRequestQuery);
        }
    }

    /**
     * Shows the loading dialog and sends the request. Each outcome (success, service error and
     * failure) dismisses the dialog itself.
     */
    private void sendLoginRequest(final String tag, UserLoginRequestQuery userLoginRequestQuery) {
        showLoadingDialog();
        LogUtil.d("M2 login:start");
        App.getPostClient().send(userLoginRequestQuery, new AIIResponse(LoginActivity.this, false) {
            @Override
            public void onSuccess(Object response, int what) {
                onLoginResponse((ResponseQuery) response, what);
            }

            @Override
            public void onServiceError(String msg, int errorCode, int what) {
                LogUtil.d("M2 login response serviceError");
                AppUtils.showToast(msg);
                // Errors 1 and 2 only show the message. Error 3 and every later one show the
                // graphic row and fetch a new code, and that refresh resets graphicCodeState to 0,
                // so the next attempt must verify the new code.
                loginFailCount++;
                LogUtil.d("" + loginFailCount + "");
                if (loginFailCount >= 3) {
                    dividing_line.setVisibility(View.VISIBLE);
                    rl_graphic.setVisibility(View.VISIBLE);
                    refreshGraphicCode();
                }
                // Any service error also clears the stored mobile, email, password, userId and
                // User rows.
                clearSavedCredentials();
                LoginActivity.this.dismissLoadingDialog();
            }

            @Override
            public void onFailure(String msg, int what) {
                LogUtil.d("M2 login Failure");
                // A failed request clears the stored login data just as a service error does, but
                // does not count toward loginFailCount.
                clearSavedCredentials();
                AppUtils.showToast("");
                LoginActivity.this.dismissLoadingDialog();
            }

            public void onLoginResponse(ResponseQuery response, int action) {
                LogUtil.d("M2 login response ok:", response.toString());
                LoginActivity.this.dismissLoadingDialog();
                // Only status 0 is handled. Any other status leaves the screen open with the
                // dialog already dismissed and nothing stored.
                switch (response.getStatus()) {
                    case 0:
                        // The userId is stored before analytics, the event and navigation, so
                        // anything reacting to the login event can read it.
                        PreferenceHelper.putLong(LoginActivity.this.getApplicationContext(), "userId", response.getId());
                        MobclickAgent.onProfileSignIn(response.getId() + "");
                        AnalyticsTracker.trackLogin(response.getId() + "");
                        postLoginEvent();
                        // Without a tag the user goes to tab 4 and this screen finishes at once.
                        // With a tag the target page opens first, and loadUserDetails finishes
                        // this screen when its request ends.
                        if (TextUtils.isEmpty(tag)) {
                            AppUtils.showToast(account + "");
                            LoginActivity.this.selectTab(4);
                            LoginActivity.this.finish();
                        } else {
                            openTargetPage(tag);
                            loadUserDetails();
                        }
                        break;
                }
            }
        });
    }

    /**
     * Resets the saved mobile, email and password to empty, sets userId to -1, and deletes every
     * stored User.
     */
    private void clearSavedCredentials() {
        PreferenceHelper.putString(LoginActivity.this, "mobile", "");
        PreferenceHelper.putString(LoginActivity.this, "email", "");
        PreferenceHelper.putString(LoginActivity.this, "password", "");
        PreferenceHelper.putLong(LoginActivity.this, "userId", -1L);
        App.getDbManager().deleteAll(User.class);

    }

    /**
     * Fetches the logged-in user's details after a login that opened a target page. The activity
     * is finished in onFinish rather than in onSuccess, so it stays behind the new page until this
     * request ends.
     */
    private void loadUserDetails() {
        UserDetailsRequestQuery userRequest = new UserDetailsRequestQuery();
        App.getPostClient().send(userRequest, new AIIResponse(getApplicationContext(), progressDialog, true) {

            @Override
            public void onSuccess(Object response, int what) {
                onUserDetailsResponse((UserDetailsResponseQuery) response, what);
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                LoginActivity.this.finish();
            }

            // Overridden with an empty body, so this request runs no logout handling of its own
            // here.
            @Override
            public void onLoginOut(int action) {
            }

            public void onUserDetailsResponse(UserDetailsResponseQuery
                                                      response, int action) {
                super.onSuccess(response, action);
                User user = response.getUser();
                // Only a user with a positive id is saved; otherwise nothing is written and the
                // activity still finishes in onFinish.
                if (user != null && user.getId() > 0) {
                    try {
                        Cart cart = App.getDbManager().findFirst(Cart.class);
                        // A stored cart with a positive bonded total is kept; otherwise a new Cart
                        // takes the user's cart goods number. For example, a stored total of 0 and
                        // 5 goods gives a new cart of 5. Either way the Cart table is cleared and
                        // exactly that one cart saved.
                        if (cart == null || cart.getBondedTotal() <= 0) {
                            cart = new Cart();
                            cart.setBondedTotal(user.getCartGoodsNumber());
                        }
                        App.getDbManager().deleteAll(Cart.class);
                        App.getDbManager().save(cart);
                        App.getDbManager().save(user);
                        // The per-user database is created from the user id only when App has none
                        // yet, so an existing one is kept.
                        if (App.getUserDbManager() == null) {
                            AIIDBManager aiiDBManager = new AIIDBManager(LoginActivity.this.getApplicationContext(), user.getId());
                            App.setUserDbManager(aiiDBManager);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Both login paths call this after storing the userId. It posts a ContactInfo named "loginIn"
     * on the default EventBus for any subscriber.
     */
    private void postLoginEvent() {
        EventModels.ContactInfo contactInfo = new EventModels.ContactInfo();
        contactInfo.setName("loginIn");
        EventBus.getDefault().post(contactInfo);
    }

    /**
     * Requests a new graphic code with action SIX and isRefresh set to 1.
     */
    private void refreshGraphicCode() {
        GraphicCodeRequestQuery query = new GraphicCodeRequestQuery();
        query.setAction(AIIAction.SIX);
        query.setIsRefresh(1);
        App.getPostClient().send(query, new AIIResponse(this, true) {
            @Override
            public void onSuccess(Object response, int what) {
                onGraphicCodeResponse((GraphicCodeResponseQuery) response, what);
            }

            public void onGraphicCodeResponse(GraphicCodeResponseQuery response, int action) {
                // Decodes the image from the response's base field, stores the new codeId and
                // resets the state to 0, so any earlier check no longer counts.
                iv_showCode.setImageBitmap(DrawableUtil.decodeBitmap(response.getBase()));
                codeId = response.getCodeId();
                graphicCodeState = 0;
            }
        });
    }

    /**
     * Sends the typed code with the current codeId.
     */
    private boolean verifyGraphicCode(final String tag, final UserLoginRequestQuery userLoginRequestQuery) {
        final String code = verification_edit.getText().toString();
        CheckGraphicCodeRequestQuery query = new CheckGraphicCodeRequestQuery();
        query.setAction(AIIAction.SIX);
        query.setCode(code);
        query.setCodeId(codeId);
        App.getPostClient().send(query, new AIIResponse(this, true) {
            @Override
            public void onSuccess(Object response, int what) {
                onGraphicCodeChecked((CheckGraphicCodeResponseQuery) response, what);
            }

            @Override
            public void onServiceError(String msg, int errorCode, int what) {
                // need to renew graphic code
                graphicCodeState = 0;
                AppUtils.showToast(msg);
                graphicCodeVerified = false;
            }

            public void onGraphicCodeChecked(CheckGraphicCodeResponseQuery response, int action) {
                // On status 0 the code is marked verified and the login is sent with codeId. Any
                // other status does nothing further.
                if (response.getStatus() == 0) {
                    graphicCodeState = 1;
                    graphicCodeVerified = true;
                    userLoginRequestQuery.setCodeId(codeId);
                    sendLoginRequest(tag, userLoginRequestQuery);
                }
            }
        });
        return graphicCodeVerified;
    }

    /**
     * Maps a tag to an activity and passes it a relative page path under KEY_FOR_WEBVIEW_URL.
     * Unknown tags start nothing. It is only called with a non-empty tag, which matters because
     * switching on a null String throws NullPointerException.
     */
    private void openTargetPage(String tag) {
        LogUtil.d("loginActivity opentag:", tag);
        switch (tag) {


            case "address":
                String s = PreferenceHelper.getString2(this, "get_base_url", AppConfig.DEFAULT_BASE_URL);
                s.substring(0, s.length() - 4);
                Intent intent = new Intent(LoginActivity.this, DeliveryAddressListActivity.class);
                // The path is relative, for example "user/AddressManage.html".
                intent.putExtra("com.gartenix.key.KEY_FOR_WEBVIEW_URL", "user/AddressManage.html");
                intent.putExtra("com.gartenix.key.KEY_FOR_WEBVIEW_TITLE", "");
                startActivity(intent);
                break;
            case "user":
                String s1 = PreferenceHelper.getString2(this, "get_base_url", AppConfig.DEFAULT_BASE_URL);
                s1.substring(0, s1.length() - 4);
                Intent intent1 = new Intent(LoginActivity.this, UserInfoEditActivity.class);
                intent1.putExtra("com.gartenix.key.KEY_FOR_WEBVIEW_URL", "user/profile.html");
                intent1.putExtra("com.gartenix.key.KEY_FOR_WEBVIEW_TITLE", "");
                startActivity(intent1);
                break;
            case "security":
                String s2 = PreferenceHelper.getString2(this, "get_base_url", AppConfig.DEFAULT_BASE_URL);
                s2.substring(0, s2.length() - 4);
                Intent intent2 = new Intent(LoginActivity.this, SecurityCenterActivity.class);
                intent2.putExtra("com.gartenix.key.KEY_FOR_WEBVIEW_URL", "user/accountSafety.html");
                intent2.putExtra("com.gartenix.key.KEY_FOR_WEBVIEW_TITLE", "");
                startActivity(intent2);
                break;

            case "messageCenter":
                startActivity(new Intent(LoginActivity.this, MessageCenterActivity.class));
                break;
            case "collection":
                String s3 = PreferenceHelper.getString2(this, "get_base_url", AppConfig.DEFAULT_BASE_URL);
                s3.substring(0, s3.length() - 4);
                Intent intent3 = new Intent(LoginActivity.this, MyCollectionsActivity.class);
                intent3.putExtra("com.gartenix.key.KEY_FOR_WEBVIEW_URL", "user/wishList.html");
                intent3.putExtra("com.gartenix.key.KEY_FOR_WEBVIEW_TITLE", "");
                startActivity(intent3);
                break;
            case "record":
                String s4 = PreferenceHelper.getString2(this, "get_base_url", AppConfig.DEFAULT_BASE_URL);
                s4.substring(0, s4.length() - 4);
                Intent intent4 = new Intent(LoginActivity.this, BrowseRecordActivity.class);
                intent4.putExtra("com.gartenix.key.KEY_FOR_WEBVIEW_URL", "user/browsingHistory.html");
                intent4.putExtra("com.gartenix.key.KEY_FOR_WEBVIEW_TITLE", "");
                startActivity(intent4);
                break;

            case "integral":
                String s5 = PreferenceHelper.getString2(this, "get_base_url", AppConfig.DEFAULT_BASE_URL);
                s5.substring(0, s5.length() - 4);
                Intent intent5 = new Intent(LoginActivity.this, IntegralCenterActivity.class);
                intent5.putExtra("com.gartenix.key.KEY_FOR_WEBVIEW_URL", "user/points.html");
                intent5.putExtra("com.gartenix.key.KEY_FOR_WEBVIEW_TITLE", "");
                startActivity(intent5);
                break;
            // The three order tags become the codes "1", "2" and "all", and openOrderList turns
            // each into a status query.
            case "unpaid":
                openOrderList("1");
                break;
            case "paid":
                openOrderList("2");
                break;
            case "myOrder":
                openOrderList("all");
                break;
            case "evaluated":
                String s6 = PreferenceHelper.getString2(this, "get_base_url", AppConfig.DEFAULT_BASE_URL);
                s6.substring(0, s6.length() - 4);
                Intent intent6 = new Intent(LoginActivity.this, MyEvaluationActivity.class);
                intent6.putExtra("com.gartenix.key.KEY_FOR_WEBVIEW_URL", "user/myEvaluation.html");
                intent6.putExtra("com.gartenix.key.KEY_FOR_WEBVIEW_TITLE", "");
                startActivity(intent6);
                break;
            case "arrivalNotice":
                String s7 = PreferenceHelper.getString2(this, "get_base_url", AppConfig.DEFAULT_BASE_URL);
                s7.substring(0, s7.length() - 4);
                Intent intent7 = new Intent(LoginActivity.this, ArrivalNoticeActivity.class);
                intent7.putExtra("com.gartenix.key.KEY_FOR_WEBVIEW_URL", "user/arrivalNotice.html");
                intent7.putExtra("com.gartenix.key.KEY_FOR_WEBVIEW_TITLE", "");
                startActivity(intent7);
                break;
            case "salesQuestion":
                String s8 = PreferenceHelper.getString2(this, "get_base_url", AppConfig.DEFAULT_BASE_URL);
                s8.substring(0, s8.length() - 4);
                Intent intent8 = new Intent(LoginActivity.this, AfterSalesConsultationActivity.class);
                intent8.putExtra("com.gartenix.key.KEY_FOR_WEBVIEW_URL", "user/afterSaleRecords/list.html");
                intent8.putExtra("com.gartenix.key.KEY_FOR_WEBVIEW_TITLE", "");
                startActivity(intent8);
                break;
            case "myCoupons":
                String s9 = PreferenceHelper.getString2(this, "get_base_url", AppConfig.DEFAULT_BASE_URL);
                s9.substring(0, s9.length() - 4);
                Intent intent9 = new Intent(LoginActivity.this, MyCouponsActivity.class);
                intent9.putExtra("com.gartenix.key.KEY_FOR_WEBVIEW_URL", "user/coupon.html");
                intent9.putExtra("com.gartenix.key.KEY_FOR_WEBVIEW_TITLE", "");
                startActivity(intent9);
                break;
            // Opens the same activity and page as "evaluated".
            case "myPingjia":
                String s10 = PreferenceHelper.getString2(this, "get_base_url", AppConfig.DEFAULT_BASE_URL);
                s10.substring(0, s10.length() - 4);
                Intent intent10 = new Intent(LoginActivity.this, MyEvaluationActivity.class);
                intent10.putExtra("com.gartenix.key.KEY_FOR_WEBVIEW_URL", "user/myEvaluation.html");
                intent10.putExtra("com.gartenix.key.KEY_FOR_WEBVIEW_TITLE", "");
                startActivity(intent10);
                break;

            case "exclusiveNumber":
                startActivity(new Intent(this, ExclusiveNumberActivity.class));
                break;
            case "web":
                // Opens only a non-empty redirectUrl that isSiteUrl accepts; otherwise nothing
                // starts, but loadUserDetails still finishes this screen.
                if (!TextUtils.isEmpty(redirectUrl) && isSiteUrl(redirectUrl)) {
                    Intent intent0 = new Intent(LoginActivity.this, WebActivity.class);
                    intent0.putExtra("com.gartenix.key.KEY_FOR_WEBVIEW_URL", redirectUrl);
                    intent0.putExtra("com.gartenix.key.KEY_FOR_WEBVIEW_TITLE", "Sasa");
                    startActivity(intent0);
                }
                break;
            case BACK_TO_ORIGIN_PAGE:

                // Starts nothing. The activity finishes once loadUserDetails ends, so RESULT_OK
                // reaches the caller.
                setResult(RESULT_OK);
                break;

            default:
                break;
        }
    }

    /**
     * 回到首页框架并切换到第 index 个标签
     */
    private void selectTab(int index) {
        // Both login paths pass index 4 when no tag is set.
        Intent intent = new Intent(this, TabHostActivity.class);
        intent.putExtra("tabHost", index);
        startActivity(intent);
    }

    private boolean isSiteUrl(String url) {
        Uri uri = Uri.parse(url);
        if (uri.getScheme() == null && uri.getAuthority() == null) {
            return true;
        }
        String scheme = uri.getScheme();
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
            return false;
        }
        String baseHost = Uri.parse(PreferenceHelper.getString2(this, "get_base_url", AppConfig.DEFAULT_BASE_URL)).getHost();
        return uri.getHost() != null && uri.getHost().equalsIgnoreCase(baseHost);
    }

    /**
     * Starts MyOrdersActivity with the code under the "tag" extra and a matching list URL. For
     * example "1" adds status=pending and "2" adds status=processing.
     */
    public void openOrderList(String orderList) {
        String s = PreferenceHelper.getString2(this, "get_base_url", AppConfig.DEFAULT_BASE_URL);
        s.substring(0, s.length() - 4);
        Intent intent10 = new Intent(LoginActivity.this, MyOrdersActivity.class).putExtra("tag", orderList);
        switch (orderList) {
            case "1"://待付款
                intent10.putExtra("com.gartenix.key.KEY_FOR_WEBVIEW_URL", "user/myOrder/list.html?status=pending");
                break;
            case "2"://待收货
                intent10.putExtra("com.gartenix.key.KEY_FOR_WEBVIEW_URL", "user/myOrder/list.html?status=processing");
                break;
            case "all":
                intent10.putExtra("com.gartenix.key.KEY_FOR_WEBVIEW_URL", "user/myOrder/list.html?status=comment&tabActive=0");
                break;
            // An unknown code adds no URL extra, but the activity is still started with the title
            // extra.
            default:
                break;
        }
        intent10.putExtra("com.gartenix.key.KEY_FOR_WEBVIEW_TITLE", "");
        startActivity(intent10);
    }

    /**
     * Sends the third-party profile as a User with the partner code from onComplete. The success
     * handler mirrors the account login path but reads openTag directly.
     */
    public void partnerLogin(String openId, String nickname, String headimgurl, String sex, final int partner) {
        // 发起登录请求
        UserPartnerLoginRequestQuery userLoginRequestQuery = new UserPartnerLoginRequestQuery();
        User user = new User();
        user.setOpenId(openId);
        user.setName(nickname);
        user.setImagePath(headimgurl);
        user.setSex(sex);
        user.setPartner(partner);
        userLoginRequestQuery.setUser(user);
        App.getPostClient().send(userLoginRequestQuery, new AIIResponse(this, progressDialog, true) {
            @Override
            public void onSuccess(Object response, int what) {
                onPartnerLoginResponse((UserPartnerLoginResponseQuery) response, what);
            }

            public void onPartnerLoginResponse(UserPartnerLoginResponseQuery response, int action) {
                super.onSuccess(response, action);
                // The userId is stored, sign-in reported and the event posted before needBind is
                // checked, so this also happens when binding is still required.
                PreferenceHelper.putLong(LoginActivity.this.getApplicationContext(), "userId", response.getId());
                MobclickAgent.onProfileSignIn(response.getId() + "");
                AnalyticsTracker.trackLogin(response.getId() + "");
                postLoginEvent();

                // needBind 0 finishes the login like an account login. Any other value opens
                // BindMobileActivity with the profile so a mobile number can be linked.
                if (response.getNeedBind() == 0) { // 登录
                    if (TextUtils.isEmpty(openTag)) {
                        AppUtils.showToast("");
                        LoginActivity.this.selectTab(4);
                        // On this path the dialog is dismissed explicitly before finishing.
                        dismissLoadingDialog();
                        LoginActivity.this.finish();
                    } else {
                        openTargetPage(openTag);
                        loadUserDetails();
                    }
                } else { // 绑定手机号信息
                    // These bundle keys are what BindMobileActivity receives, with partner stored
                    // as an int.
                    Bundle extras = new Bundle();
                    extras.putString("openid", openId);
                    extras.putString("nickname", nickname);
                    extras.putString("imagePath", headimgurl);
                    extras.putString("", sex);
                    extras.putInt("partner", partner);
                    LoginActivity.this.openActivityWithData(BindMobileActivity.class, extras);
                }
            }

        });
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> map) {
        String openId = "", nickname = "", headimgurl = "", sex = "", unionid = "";
        Set<Map.Entry<String, String>> entries = map.entrySet();
        for (Map.Entry<String, String> entry : entries) {
            String key = entry.getKey();
            // nickname
            if ((key.equals("screen_name") || key.equals("nickname") || key.equals("name")) && !TextUtils.isEmpty(entry.getValue())) {
                nickname = entry.getValue();
            }

            // openId/uid
            if (key.equals("uid") || key.equals("openId") || key.equals("openid")) {
                openId = entry.getValue();
            }
            // sex
            if (key.equals("gender") || key.equals("")) {
                sex = entry.getValue();
            }
            // avatar url
            if (key.equals("profile_image_url") || key.equals("headimgurl") || key.equals("figureurl") || key.equals("iconurl")) {
                headimgurl = entry.getValue();
            }

            if (key.equals("unionid")) {
                unionid = entry.getValue();
            }
        }
        if (sex.equals("")) {
            sex = "1";
        } else if (sex.equals("")) {
            sex = "2";
        }
        // SINA maps to 3, QQ to 1 and WEIXIN to 2; any other platform sends 0.
        int partner = 0;// 0 / 1 qq / 2 wx /3 wb
        if (share_media == SHARE_MEDIA.SINA) {
            partner = 3;
        } else if (share_media == SHARE_MEDIA.QQ) {
            partner = 1;
        } else if (share_media == SHARE_MEDIA.WEIXIN) {
            partner = 2;
            // For WEIXIN a non-empty unionid replaces the openId sent to the server.
            if (!TextUtils.isEmpty(unionid)) {
                openId = unionid;
            }
        }
        partnerLogin(openId, nickname, headimgurl, sex, partner);
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {
        LogUtil.w("\u7b2c\u4e09\u767b\u5f55\u5931\u8d25 " + action + "  " + throwable.getMessage());
        AppUtils.showToast("");
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        socialLogin.onActivityResult2(requestCode, resultCode, data);
    }

}
