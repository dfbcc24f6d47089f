/*
 * Runs the phone-number registration screen: the user enters a mobile number, requests an SMS
 * code, types the code, agrees to the terms and submits. initData sets up the toolbar, the
 * agreement links, the resend countdown and the click listeners. requestSmsCode checks the number
 * and sends an action ONE query; on success it starts the countdown that countdownHandler ticks.
 * Submitting checks the form and sends an action TWO query carrying the code. A non-empty smsKey
 * in the reply opens RegisterCompleteActivity, and the mobile and key are saved to preferences
 * either way. The mobile field is captured on each code request and reused by validation and
 * submission.
 */
package com.belriro.sasamobileapp.ui.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnTextChanged;

import com.gartenix.business.model.Where;
import com.gartenix.business.request.SMSCodeRequestQuery;
import com.gartenix.openapi.json.enums.AIIAction;
import com.gartenix.openapi.model.ResponseQuery;
import com.gartenix.openapi.net.AIIResponse;
import com.gartenix.openapi.utils.LogUtil;
import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.base.AnalyticsTracker;
import com.belriro.sasamobileapp.base.App;
import com.belriro.sasamobileapp.base.AppConfig;
import com.belriro.sasamobileapp.base.BaseActivity;
import com.belriro.sasamobileapp.base.util.AppUtils;
import com.belriro.sasamobileapp.base.util.PreferenceHelper;
import com.belriro.sasamobileapp.base.util.Validator;
import com.belriro.sasamobileapp.inject.ContentView;
import com.belriro.sasamobileapp.ui.mine.LocalHtmlWebViewActivity;

/**
 * 注册
 */
@ContentView(value = R.layout.activity_register)
public class RegisterActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.btn_register)
    public TextView btn_register;
    @BindView(R.id.et_register_mobile)
    public EditText et_register_mobile;
    @BindView(R.id.et_code)
    public EditText et_code;
    @BindView(R.id.btn_register_smscode)
    public TextView btn_register_smscode;
    @BindView(R.id.que_icon)
    public ImageView que_icon;
    @BindView(R.id.tiaokuan_txt)
    public TextView tiaokuan_txt;

    /**
     * Set only in requestSmsCode from the field's text at that moment. Later edits to the field do
     * not change it until the next code request.
     */
    private String mobile;
    private String smsKey;
    private ResendCountdown smsCodeTimer;
    /**
     * Starts true, so the terms count as accepted until que_icon is tapped.
     */
    private boolean agreed = true;

    /**
     * Seconds left before the code button becomes active again; reset to 60 each time the
     * countdown ends.
     */
    private int countdownSeconds = 60;
    @SuppressLint("HandlerLeak")
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only messages with what 1 count as a tick. For example, from 60 the first tick gives
            // 59 and updates the button through smsCodeTimer. The sixtieth tick reaches 0, resets
            // the counter to 60 and turns the button back into an enabled resend button.
            if (msg.what == 1) {
                countdownSeconds--;
                if (countdownSeconds > 0) {
                    smsCodeTimer.updateCountdown(btn_register_smscode);
                } else {
                    countdownSeconds = 60;
                    btn_register_smscode.setEnabled(true);
                    btn_register_smscode.setText("重新发送");
                    btn_register_smscode.setBackgroundResource(R.drawable.radius_shite_yellow_bg_3);
                }
            }
        }
    };

    @Override
    protected void initData() {
        setupToolbar(toolbar);
        setTitle("注册");
        // Must follow view binding and come before any code request, since the success callback
        // uses smsCodeTimer.
        smsCodeTimer = new ResendCountdown(countdownHandler, btn_register_smscode);

        setupAgreementText();

        bindListeners();
        // The user id is read from preferences with a default of 0 when none has been stored.
        AnalyticsTracker.trackAction(String.valueOf(PreferenceHelper.getLong2(this, "userId", 0l).longValue()),"注册");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard for both inputs whenever the screen loses the foreground.
        hideKeyboard();
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        AppUtils.hideKeyboard(et_register_mobile, getApplicationContext());
        AppUtils.hideKeyboard(et_code, getApplicationContext());
    }

    private void setupAgreementText() {
        tiaokuan_txt.setText(buildAgreementSpan("同意禾木坊使用条款和隐私保护政策"));
        // Without LinkMovementMethod, taps on the clickable spans below would not be delivered.
        tiaokuan_txt.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private SpannableString buildAgreementSpan(String text) {
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                String url = PreferenceHelper.getString2(RegisterActivity.this, "get_base_url", AppConfig.DEFAULT_BASE_URL);
                url = url.substring(0, url.length() - 4);

                Intent intent = new Intent(RegisterActivity.this, LocalHtmlWebViewActivity.class);
                intent.putExtra("title", "使用条款");
                // The page path is relative; LocalHtmlWebViewActivity receives it along with the
                // title.
                intent.putExtra("url", "helpCenter/detail.html?categoryid=4&postId=19");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Both links share this colour and drop the default underline.
                ds.setColor(Color.parseColor("#ec3e7d"));
                ds.setUnderlineText(false);
            }
        }, 5, 9, 33);// 5 - 9之间 的字符----"使用条款"
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(RegisterActivity.this, LocalHtmlWebViewActivity.class);
                intent.putExtra("title", "隐私保护政策");
                intent.putExtra("url", "helpCenter/detail.html?categoryid=4&postId=8");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#ec3e7d"));
                ds.setUnderlineText(false);
            }
        }, 10, 16, 33);   // 10 - 16之间 的字符---"隐私保护政策"
        return spannableString;
    }

    private void bindListeners() {
        btn_register_smscode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestSmsCode();
            }
        });
        btn_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // register runs only when validateForm returns true; otherwise a toast explains
                // the first failed check.
                if(validateForm()){
                    register();
                }
            }
        });
        que_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips agreed and swaps the icon, so the icon always shows the current
                // choice.
                if (agreed) {
                    que_icon.setImageResource(R.drawable.sasa_check_icon);
                    agreed = false;
                } else {
                    que_icon.setImageResource(R.drawable.cheng_gong_icon);
                    agreed = true;
                }
            }
        });

    }

    private void requestSmsCode(){
        mobile = et_register_mobile.getText().toString();

        // Checks run in order: empty first, then format. Only a number passing both triggers the
        // request.
        if (TextUtils.isEmpty(mobile)) {
            AppUtils.showToast("请输入电话号码");
        }else if(!Validator.isMobile(mobile)){
            AppUtils.showToast("请输入正确的手机的号码");
        }else {
            sendSmsRequest();
        }
    }

    @OnTextChanged(R.id.et_register_mobile)
    public void afterTextChanged(Editable s) {
        // Enables the register button whenever the mobile field holds any text. The format is not
        // checked here; that waits for requestSmsCode and validateForm.
        if(!TextUtils.isEmpty(s.toString())){
                btn_register.setEnabled(true);
            }else {
                btn_register.setEnabled(false);
            }
    }

    /**
     * 发送短信验证码
     */
    private void sendSmsRequest(){
        SMSCodeRequestQuery query = new SMSCodeRequestQuery();
        // Action ONE with type 1 asks for a code to be sent to the captured mobile. register
        // reuses type 1 with action TWO.
        query.setAction(AIIAction.ONE);
        query.setType(1);
        query.setMobile(mobile);

        App.getPostClient().send(query,  new AIIResponse(this, true) {
            @Override
            public void onSuccess(Object result, int what) {
                handleSuccess((ResponseQuery) result, what);
            }

            public void handleSuccess(ResponseQuery result, int what){
                // Status 0 is the only case that dismisses the dialog and starts the countdown.
                // Any other status leaves the button as it was.
                if (result.getStatus() == 0) {
                    LogUtil.d("protocol注册-获取短信验证码");

                    dismissLoadingDialog();
                    smsCodeTimer.startCountdown(btn_register_smscode);
                }
            }

            @Override
            public void onServiceError(String msg, int errorCode, int what) {
                // Shows the service's message and closes the loading dialog; the countdown is not
                // started.
                AppUtils.showToast(msg);
                dismissLoadingDialog();
            }
        });

    }

    private boolean validateForm(){
        boolean valid = false;
        // The code must be non-empty. The number is checked as it was captured at the last code
        // request, and the terms must be accepted.
        if(TextUtils.isEmpty(et_code.getText().toString())){
            AppUtils.showToast("请输入短信验证码");
        }
        else if(!Validator.isMobile(mobile)){
            AppUtils.showToast("请输入正确的手机的号码");
        }
        else if(!agreed){
            AppUtils.showToast("请同意条款和政策");
        }else {
            valid = true;
        }
        return valid;
    }

    /**
     * 验证注册手机验证码
     */
    private void register(){
        // Only the code is trimmed; the mobile is sent as captured.
        String code = et_code.getText().toString().trim();
        SMSCodeRequestQuery query = new SMSCodeRequestQuery();
        query.setAction(AIIAction.TWO);
        query.setType(1);
        query.setMobile(mobile);
        Where where = new Where();
        where.setCode(code);
        query.setWhere(where);
        App.getPostClient().send(query, new AIIResponse(this, true) {
            @Override
            public void onSuccess(Object result, int what) {
                handleSuccess((ResponseQuery) result, what);
            }

            public void handleSuccess(ResponseQuery result, int what){
                 LogUtil.d("protocol注册-验证注册手机验证码 验证通过");
                 smsKey = result.getSmsKey();
                // Moves on only when the reply carries a non-empty key.
                if (smsKey != null && smsKey.length() > 0) {
                    dismissLoadingDialog();
                    dismissLoadingDialog();
                    goToComplete();
                }
                // Runs whatever the key check found, so a null or empty key is saved as well.
                saveSession();
            }
        });
    }

    private void goToComplete() {
        Intent intent = new Intent(this, RegisterCompleteActivity.class);
        startActivity(intent);
        // Finishing removes this screen from the back stack, so back from the completion screen
        // does not return here.
        finish();
    }

    private void saveSession(){
        PreferenceHelper.putString(this, "mobile", mobile);
        PreferenceHelper.putString(this, "smsKey", smsKey);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending tick messages so the handler does not touch views after the activity
        // is destroyed.
        countdownHandler.removeCallbacksAndMessages(null);
    }
}
