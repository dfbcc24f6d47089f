/*
 * Final sign-up step: the user enters a password twice, the app registers the mobile number and
 * SMS key read from preferences, then logs in at once with the same credentials and opens the
 * coupon web page. A TextWatcher on the first password field rates its strength and caps its
 * length. The second field's text turns the submit button on and off. A submit click runs
 * checkAndRegister, then register, then login. Each network call starts only from the previous
 * call's onSuccess, so a failed step stops the chain.
 */
package com.belriro.sasamobileapp.ui.login;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnTextChanged;

import com.gartenix.business.model.User;
import com.gartenix.business.request.UserLoginRequestQuery;
import com.gartenix.business.request.UserRegisterRequestQuery;
import com.gartenix.openapi.json.enums.AIIAction;
import com.gartenix.openapi.model.ResponseQuery;
import com.gartenix.openapi.net.AIIResponse;
import com.gartenix.openapi.utils.LogUtil;
import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.base.App;
import com.belriro.sasamobileapp.base.AppConfig;
import com.belriro.sasamobileapp.base.AnalyticsTracker;
import com.belriro.sasamobileapp.base.BaseActivity;
import com.belriro.sasamobileapp.base.util.AppUtils;
import com.belriro.sasamobileapp.base.util.PreferenceHelper;
import com.belriro.sasamobileapp.base.util.Validator;
import com.belriro.sasamobileapp.event.EventModels.ContactInfo;
import com.belriro.sasamobileapp.inject.ContentView;
import com.belriro.sasamobileapp.ui.homepage.WebActivity;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

/**
 * 完成注册页面
 */

@ContentView(R.layout.activity_register_complete)
public class RegisterCompleteActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.result_layout)
    public LinearLayout result_layout;
    @BindView(R.id.new_paw_edit)
    public EditText new_paw_edit;
    @BindView(R.id.new_paw_two_edit)
    public EditText new_paw_two_edit;
    @BindView(R.id.exclusive_number)
    public EditText exclusive_number;
    @BindView(R.id.btn_register_complete)
    public Button btn_register_complete;
    @BindView(R.id.qian_icon_img)
    public ImageView qian_icon_img;

    private int passwordLevel = 1;//密码强度几颗星 1.弱 2.中 3.强
    /**
     * Recomputed only in the first field's onTextChanged, so typing in the second field alone
     * never changes it.
     */
    private boolean bothFilled = false;//两次填写的密码都有东西
    private String mobile;
    private String smsKey;
    private String confirmPassword;
    private String exclusiveNumber;

    @Override
    protected void initData() {
        setupToolbar(toolbar);
        setTitle("注册");
        showResultLayout();
        setListeners();
        // Records the page action tagged with the stored userId, or "0" when none has been saved
        // yet.
        AnalyticsTracker.trackAction(String.valueOf(PreferenceHelper.getLong2(RegisterCompleteActivity.this, "userId", 0L).longValue()), "注册");
    }

    private void setListeners(){
        // Runs on every edit of the first password: rates strength and updates the icon during the
        // change, then enforces the 16-character limit after it.
        new_paw_edit.addTextChangedListener(new TextWatcher() {
            private CharSequence beforeString;
            private int selectionStart;
            private int selectionEnd;
            // Used both in the toast text and in the length check below.
            private final int maxLen = 16;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String pw22 = new_paw_two_edit.getText().toString();
                String level = Validator.getPasswordStrength(s.toString());
                // Maps the strength text to a level: "弱" gives 1 with the weak icon, "中" gives 2,
                // and any other result gives 3, both with the same icon.
                if(level.equals("弱")){
                    passwordLevel = 1;
                    qian_icon_img.setImageResource(R.drawable.password_ruo_icon);
                }else if(level.equals("中")){
                    passwordLevel = 2;
                    qian_icon_img.setImageResource(R.drawable.password_qian_icon);
                }else{
                    passwordLevel = 3;
                    qian_icon_img.setImageResource(R.drawable.password_qian_icon);
                }
                qian_icon_img.setVisibility(View.VISIBLE);

                // Both fields are measured at the moment the first field changes; an empty first
                // or second field makes this false.
                if(s.toString().length() > 0 && pw22.length() > 0){
                    bothFilled = true;
                }else{
                    bothFilled = false;
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Keeps the pre-edit text so afterTextChanged can measure how long it was.
                beforeString = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                selectionStart = new_paw_edit.getSelectionStart();
                selectionEnd = new_paw_edit.getSelectionEnd();
                // Trims only when the pre-edit text was already longer than 16. It deletes from
                // one before the cursor to the selection end, then re-sets the text and puts the
                // cursor back at the saved start. For example, with the cursor at 18 it deletes
                // the character at index 17.
                if (beforeString.length() > maxLen) {
                    AppUtils.showToast("最多输入" + maxLen + "位字符");
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart;
                    new_paw_edit.setText(s);
                    new_paw_edit.setSelection(tempSelection);
                }
            }
        });

        // Submit is not gated on passwordLevel or bothFilled; only the checks inside
        // checkAndRegister apply.
        btn_register_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkAndRegister();
            }
        });
    }

    /**
     * 显示结果
     */
    private void showResultLayout() {
        result_layout.setVisibility(View.VISIBLE);
    }

    /**
     * Bound to the second password field, so the button is enabled exactly while that field has
     * text, whatever the first field holds.
     */
    @OnTextChanged(R.id.new_paw_two_edit)
    public void afterTextChanged2(Editable s) {
        if (!TextUtils.isEmpty(s.toString())) {
            btn_register_complete.setEnabled(true);
        } else {
            btn_register_complete.setEnabled(false);
        }
    }

    /**
     * 检测两个密码输入框，如果输入两次都正确，则完成注册
     * 否则弹窗提示
     */
    private void checkAndRegister() {
        String pw21 = new_paw_edit.getText().toString();
        confirmPassword = new_paw_two_edit.getText().toString();

        // Format is checked on the first entry before the entries are compared, so an invalid
        // password shows the format toast even when the two entries differ.
        if(Validator.isValidPassword(pw21)){
            if(pw21.equals(confirmPassword)){//密码一样
                register(confirmPassword);
            }else{
                AppUtils.showToast("两次输入的密码不一致");
            }
        }else{
            AppUtils.showToast("请输入至少6位数字加字母组合的密码");
        }
    }

    /**
     * Sends the mobile and smsKey read from preferences (null when absent) together with the given
     * password. login is reached only from onSuccess, so a failed registration never logs in.
     */
    private void register(final String password){
        UserRegisterRequestQuery userRegisterRequestQuery = new UserRegisterRequestQuery();

        // Stored into a field so the login started from the callback uses the same mobile that was
        // registered.
        mobile = PreferenceHelper.getString2(this, "mobile", null);
        smsKey = PreferenceHelper.getString2(this, "smsKey", null);

        User user = new User();
        user.setMobile(mobile);
        user.setPassword(password);
        userRegisterRequestQuery.setUser(user);
        userRegisterRequestQuery.setSmsKey(smsKey);

        App.getPostClient().send(userRegisterRequestQuery, new AIIResponse(this, true) {
            @Override
            public void onSuccess(Object o, int what) {
                ResponseQuery responseQuery = (ResponseQuery) o;
                LogUtil.d("protocol注册完成手机 返回userid");
                AnalyticsTracker.trackRegistration();
                savePassword();//本地不保存明文密码
                // Logs in with the password argument, because the stored password value was just
                // blanked.
                login(mobile, password);
            }
        });
    }

    /**
     * Action ONE login. On success it saves the returned id as userId, reports the sign-in, posts
     * a ContactInfo named "loginIn" on the default EventBus, and opens the coupon page in
     * WebActivity. It then closes the loading dialog and finishes, so Back does not return to this
     * screen.
     */
    private void login(String username, String password){
        UserLoginRequestQuery userLoginRequestQuery = new UserLoginRequestQuery();
        userLoginRequestQuery.setAction(AIIAction.ONE);
        userLoginRequestQuery.setName(username);
        userLoginRequestQuery.setPassword(password);

        App.getPostClient().send(userLoginRequestQuery, new AIIResponse(RegisterCompleteActivity.this, false) {
            @Override
            public void onSuccess(Object o, int what) {
                ResponseQuery responseQuery = (ResponseQuery) o;
                super.onSuccess(responseQuery, what);
                PreferenceHelper.putLong(RegisterCompleteActivity.this.getApplicationContext(), "userId", responseQuery.getId());
                MobclickAgent.onProfileSignIn(responseQuery.getId() + "");
                AnalyticsTracker.trackLogin(responseQuery.getId() + "");
                AppUtils.showToast("注册成功");
                ContactInfo contactEvent = new ContactInfo();
                contactEvent.setName("loginIn");
                EventBus.getDefault().post(contactEvent);

                final String mainUrl = PreferenceHelper.getString2(RegisterCompleteActivity.this, "get_base_url", AppConfig.DEFAULT_BASE_URL);
                final String newMainUrl = mainUrl.substring(0, mainUrl.length()-4);

                Intent intent = new Intent(RegisterCompleteActivity.this, WebActivity.class);
                intent.putExtra("com.gartenix.key.KEY_FOR_WEBVIEW_URL", "/user/coupon.html");
                intent.putExtra("com.gartenix.key.KEY_FOR_WEBVIEW_TITLE", "我的优惠劵");
                startActivity(intent);
                dismissLoadingDialog();
                finish();
            }
        });
    }

    private void savePassword(){
        // The password itself is not kept on the phone: nothing reads it, and app data can be read
        PreferenceHelper.putString(this, "password", "");
    }
}
