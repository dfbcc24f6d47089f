/*
 * Completes sign-up by binding a mobile number to an account described by Intent extras (openid,
 * nickname, image, sex, partner). The user first requests an SMS code, which starts a 60-second
 * resend countdown run by countdownHandler. Submitting then checks the input, verifies the code
 * with the server to get smsKey, and sends a bind request that carries the User, smsKey and code.
 * A successful bind saves the returned user id to preferences and opens TabHostActivity. The
 * fields mobile, smsKey and smsSent carry state between these asynchronous steps.
 */
package com.belriro.sasamobileapp.ui.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnTextChanged;

import com.gartenix.business.model.User;
import com.gartenix.business.model.Where;
import com.gartenix.business.request.SMSCodeRequestQuery;
import com.gartenix.business.request.UserPartnerBindRequestQuery;
import com.gartenix.business.request.UserResetPasswordRequestQuery;
import com.gartenix.openapi.json.enums.AIIAction;
import com.gartenix.openapi.model.ResponseQuery;
import com.gartenix.openapi.net.AIIResponse;
import com.gartenix.openapi.utils.LogUtil;
import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.inject.ContentView;
import com.belriro.sasamobileapp.base.AnalyticsTracker;
import com.belriro.sasamobileapp.base.App;
import com.belriro.sasamobileapp.base.AppConfig;
import com.belriro.sasamobileapp.base.BaseActivity;
import com.belriro.sasamobileapp.base.util.AppUtils;
import com.belriro.sasamobileapp.base.util.PreferenceHelper;
import com.belriro.sasamobileapp.base.util.Validator;
import com.belriro.sasamobileapp.ui.TabHostActivity;
import com.belriro.sasamobileapp.ui.homepage.WebActivity;

import java.util.List;

/**
 * 注册指定手机
 */
@ContentView(value = R.layout.activity_register)
public class BindMobileActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    /** 立即注册 **/
    @BindView(R.id.btn_register)
    public TextView btn_register;

    @BindView(R.id.et_register_mobile)
    public EditText et_register_mobile;
    @BindView(R.id.et_code)
    public EditText et_code;
    @BindView(R.id.tv_head_right)
    public TextView tv_head_right;
    @BindView(R.id.btn_register_smscode)
    public TextView btn_register_smscode;
    @BindView(R.id.tiaokuan_txt)
    public TextView tiaokuan_txt;
    @BindView(R.id.btn_save)
    public TextView btn_save;
    /** 用户名部分 **/
    @BindView(R.id.edit_layout)
    public LinearLayout edit_layout;
    @BindView(R.id.qian_icon_img)
    public ImageView qian_icon_img;
    @BindView(R.id.new_paw_edit)
    public EditText new_paw_edit;
    @BindView(R.id.new_paw_two_edit)
    public EditText new_paw_two_edit;
    @BindView(R.id.result_layout)
    public LinearLayout result_layout;

    protected User user;
    /**
     * Counts down to 0 in countdownHandler and is reset to 60 there, so each later send starts a
     * full wait again.
     */
    private int countdownSeconds = 60;// 倒计时秒数
    /**
     * Set only when the server answers the code request with status 0. checkRegisterInput refuses
     * to submit until then, and nothing sets it back to false.
     */
    private boolean smsSent = false;// 短信已发送
    /**
     * Filled by the verification step. bindPartner and resetPassword send it, and saveSmsState
     * stores it even when it is null.
     */
    private String smsKey;// 验证成功后，服务端返回短信验证码标识
    /**
     * Written by checkAndSendSms and again by checkRegisterInput, so verification uses the number
     * that is in the field at submit time.
     */
    private String mobile;
    private ResendCountdown smsCountdown;// 短信验证码重新发送倒记时

    /**
     * The Handler is created on the main thread, so its ticks run there and may touch views
     * directly.
     */
    @SuppressLint("HandlerLeak")
    private Handler countdownHandler = new Handler(){
        public void handleMessage(android.os.Message msg) {
            // Each message with what 1 is one tick. Starting from 60, ticks 1 to 59 bring the
            // count down to 1 and refresh the button through smsCountdown; tick 60 reaches 0,
            // restores 60 and re-enables the button with its resend label.
            switch (msg.what) {
                case 1:
                    countdownSeconds--;
                    if (countdownSeconds > 0) {
                        smsCountdown.updateCountdown(btn_register_smscode);
                    } else {
                        countdownSeconds = 60;// 至于原始值，便于下次重用
                        btn_register_smscode.setEnabled(true);
                        btn_register_smscode.setText("重新发送");
                        btn_register_smscode.setBackgroundResource(R.drawable.radius_shite_yellow_bg_3);
                    }
                    break;
            }
        };
    };

    @Override
    protected void initData() {
        setupToolbar(toolbar);
        btn_register.setText("确定");
        setTitle("完善资料");
        // Must be built before any code request succeeds, because both handleSmsSent and the
        // handler use it.
        smsCountdown = new ResendCountdown(countdownHandler, btn_register_smscode);
        setupAgreementText();
        bindListeners();
        // Assumes the Intent has extras, since a null bundle makes the next lines throw. A missing
        // string extra becomes null, and a missing partner becomes 0.
        Bundle bundle = getIntent().getExtras();
        user = new User();
        user.setOpenId(bundle.getString("openid"));
        user.setName(bundle.getString("nickname"));
        user.setImagePath(bundle.getString("imagePath"));
        user.setSex(bundle.getString("sex"));
        user.setPartner(bundle.getInt("partner"));
        // Falls back to 0 when no userId is stored, and that 0 is what the analytics event
        // records.
        long userId = PreferenceHelper.getLong2(this, "userId", 0l);
        AnalyticsTracker.trackAction(String.valueOf(userId), "完善资料");

    }

    @Override
    protected void onPause() {
        super.onPause();
        hideKeyboard();
    }

    /**
     * 隐藏软键盘
     */
    private void hideKeyboard() {
        AppUtils.hideKeyboard(et_register_mobile, this.getApplicationContext());
        AppUtils.hideKeyboard(et_code, this.getApplicationContext());
    }

    /**
     * 设置协议描述文字
     */
    private void setupAgreementText() {
        // The span offsets in buildAgreementSpan depend on this exact text: the space is at index
        // 7, the first link starts at 8 and the second at 13.
        String tiaokuan = "你已阅读及接受 使用条款及隐私政策";
        tiaokuan_txt.setText(buildAgreementSpan(tiaokuan));
        // Without LinkMovementMethod the ClickableSpans are drawn but never receive clicks.
        tiaokuan_txt.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 设置协议描述文字点击事件
     */
    private SpannableString buildAgreementSpan(String agreementText) {
        SpannableString tiaokuan_ss = new SpannableString(agreementText);
        ClickableSpan click_tiaokuan = new ClickableSpan() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(BindMobileActivity.this, WebActivity.class);
                intent.putExtra("com.gartenix.key.KEY_FOR_WEBVIEW_TITLE", "使用条款");
                intent.putExtra("com.gartenix.key.KEY_FOR_WEBVIEW_URL", AppConfig.TERMS_URL);
                startActivity(intent);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                // Keeps the default link styling from super, then replaces the colour and removes
                // the underline.
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#ec3e7d"));
                /**去除下划线**/
                ds.setUnderlineText(false);
            }
        };
        // Covers indices 8 to 11 (the end index 12 is exclusive), the four characters of the terms
        // phrase. Any change to the sentence means recomputing these offsets.
        tiaokuan_ss.setSpan(click_tiaokuan, 8, "使用条款".length() + 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan click_privacy = new ClickableSpan() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(BindMobileActivity.this, WebActivity.class);
                intent.putExtra("com.gartenix.key.KEY_FOR_WEBVIEW_URL", AppConfig.PRIVACY_URL);
                intent.putExtra("com.gartenix.key.KEY_FOR_WEBVIEW_TITLE", "隐私政策");
                startActivity(intent);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#ec3e7d"));
                /**去除下划线**/
                ds.setUnderlineText(false);
            }
        };
        // Covers indices 13 to 16, past the connector character at 12, so the two links do not
        // touch.
        tiaokuan_ss.setSpan(click_privacy, 13, "隐私政策".length() + 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return tiaokuan_ss;
    }

    /**
     * 绑定监听器
     */
    private void bindListeners() {
        btn_register_smscode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAndSendSms();
            }
        });
        btn_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {// 检测输入内容的合理性
                // The loading dialog opened here is closed by the verify or bind callbacks, not by
                // this listener.
                if(checkRegisterInput()){
                    // 验证短信验证码
                    showLoadingDialog();
                    verifySmsCode();
                }
            }
        });
    }

    /**
     * 检查发送短信验证码是否合理
     */
    private void checkAndSendSms() {
        // Stored in the field because requestSmsCode reads mobile rather than the EditText.
        mobile = et_register_mobile.getText().toString();
        // 先检测手机号码是否为空
        if (TextUtils.isEmpty(mobile)) {
            AppUtils.showToast("请输入电话号码");
        } else {
            if(!Validator.isMobile(mobile)){
                AppUtils.showToast("请输入正确的手机的号码");
            }else {
                requestSmsCode();
            }
        }
    }

    /**
     * Butter Knife calls this on each change to the code field, and the submit button is enabled
     * only while that field holds text.
     */
    @OnTextChanged(R.id.et_code)
    public void afterTextChanged(Editable s){
        if(!TextUtils.isEmpty(s.toString())){
            btn_register.setEnabled(true);
        }else {
            btn_register.setEnabled(false);
        }
    }

    /**
     * 向服务端请求短信验证码
     */
    private void requestSmsCode() {
        SMSCodeRequestQuery query = new SMSCodeRequestQuery();
        query.setAction(AIIAction.ONE);
        query.setType(6);
        query.setMobile(mobile);
        App.getPostClient().send(query, new AIIResponse(this, true) {
            @Override
            public void onSuccess(Object result, int what) {
                handleSmsSent((ResponseQuery) result, what);
            }
            public void handleSmsSent(ResponseQuery response, int what) {
                // Only status 0 marks the code as sent and starts the countdown; any other status
                // leaves smsSent unchanged.
                if (response.getStatus() == 0) {
                    smsSent = true;
                    LogUtil.d("M2 protocol注册-获取短信验证码");
                    dismissLoadingDialog();
                    smsCountdown.startCountdown(btn_register_smscode);
                }
            }
            @Override
            public void onServiceError(String msg, int errorCode, int what) {
                AppUtils.showToast(msg);
                dismissLoadingDialog();
            }

        });
    }

    /**
     * 检查输入是否合理
     */
    private boolean checkRegisterInput() {
        // The checks run in the order code, mobile format, smsSent, and only the first failure is
        // shown.
        boolean result = false;
        mobile = et_register_mobile.getText().toString();
        String scode = et_code.getText().toString();
        if (TextUtils.isEmpty(scode)) {
            AppUtils.showToast("请输入短信验证码");
        } else if (!Validator.isMobile(mobile)) {
            AppUtils.showToast("请输入正确的手机的号码");
        } else if (smsSent == false) {
            AppUtils.showToast("请先点击发送短信验证码按钮");
        } else {
            result = true;
        }
        return result;
    }

    /**
     * 发送验证请求
     */
    private void verifySmsCode() {
        // The code is trimmed here, while bindPartner sends the untrimmed field text.
        String smsCode = et_code.getText().toString().trim();
        SMSCodeRequestQuery query = new SMSCodeRequestQuery();
        query.setAction(AIIAction.TWO);
        query.setType(6);
        query.setMobile(mobile);
        Where where = new Where();
        where.setCode(smsCode);
        query.setWhere(where);
        App.getPostClient().send(query, new AIIResponse(this, true) {
            @Override
            public void onSuccess(Object result, int what) {
                handleSmsVerified((ResponseQuery) result, what);
            }
            public void handleSmsVerified(ResponseQuery response, int what) {
                LogUtil.d("protocol注册-验证注册手机验证码 验证通过");
                smsKey = response.getSmsKey();// 保存返回的smsKey
                // A non-empty smsKey goes on to bindPartner and leaves the loading dialog up for
                // that request; an empty or null key just closes the dialog.
                if (smsKey != null && smsKey.length() > 0) {
                    bindPartner();
                } else {
                    dismissLoadingDialog();
                }
                // Runs whether or not binding started, and writes mobile and smsKey to
                // preferences.
                saveSmsState();
            }
            @Override
            public void onFailure(String msg, int what) {
                // super keeps AIIResponse's own failure handling; the dialog from the submit
                // listener is closed after it.
                super.onFailure(msg, what);
                dismissLoadingDialog();
            }
            @Override
            public void onServiceError(String msg, int errorCode, int what) {
                super.onServiceError(msg, errorCode, what);
                dismissLoadingDialog();
            }

        });
    }

    /**
     * 去到home页面
     */
    private void gotoMain() {
        openActivity(TabHostActivity.class);
        // Finishing removes this screen, so Back from the home tabs does not return here.
        finish();
    }

    private void saveSmsState() {
        PreferenceHelper.putString(this, "mobile", mobile);
        PreferenceHelper.putString(this, "smsKey", smsKey);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending countdown ticks so handleMessage does not reach the views of a destroyed
        // activity.
        countdownHandler.removeCallbacksAndMessages(null);
    }

    @NonNull
    private String joinWithComma(List<String> interestsList) {
        // Adds commas only between items: [a, b, c] gives a,b,c, one item gives just that item,
        // and an empty list gives an empty string.
        StringBuffer interests = new StringBuffer();
        int size = interestsList.size();
        for (int i = 0; i < size; i ++) {
            if (i != size - 1) {
                interests.append(interestsList.get(i)).append(",");
            } else {
                interests.append(interestsList.get(i));
            }
        }
        return interests.toString();
    }


    /**
     * 注册绑定第三方账号
     */
    private void bindPartner() {
        UserPartnerBindRequestQuery query = new UserPartnerBindRequestQuery();
        // The number is read again from the field here instead of taken from the mobile field.
        user.setMobile(et_register_mobile.getText().toString());
        query.setUser(user);
        query.setSmsKey(smsKey);
        query.setCode(et_code.getText().toString());
        App.getPostClient().send(query, new AIIResponse(this, false) {
            @Override
            public void onSuccess(Object result, int what) {
                handleBindResult((ResponseQuery) result, what);
            }
            public void handleBindResult(ResponseQuery response, int what) {
                // Long.valueOf parses the id from the response, and it is stored under the same
                // userId key that initData reads for analytics.
                PreferenceHelper.putLong(BindMobileActivity.this.getApplicationContext(), "userId", Long.valueOf(response.getId()));
                gotoMain();
            }
            @Override
            public void onFinish(int what) {
                // Closes the loading dialog that has stayed open since the verify step.
                super.onFinish(what);
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 设置新密码
     */
    public void initPasswordWatcher(){
        try {
            // Hides the edit section and shows the result section before the watcher is attached.
            edit_layout.setVisibility(View.GONE);
            result_layout.setVisibility(View.VISIBLE);
            new_paw_edit.addTextChangedListener(new TextWatcher() {
                private CharSequence text;
                private int selStart;
                private int selEnd;
                private final int maxLength = 16;
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Maps the strength label to an icon; any label other than 弱 gets the same
                    // icon as 中.
                    String resultStr = Validator.getPasswordStrength(s.toString());
                    switch (resultStr) {
                        case "弱":
                            qian_icon_img.setImageResource(R.drawable.password_ruo_icon);
                            break;
                        case "中":
                            qian_icon_img.setImageResource(R.drawable.password_qian_icon);
                            break;
                        default:
                            qian_icon_img.setImageResource(R.drawable.password_qian_icon);
                            break;
                    }
                    qian_icon_img.setVisibility(View.VISIBLE);
                }
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    text = s;
                }
                @Override
                public void afterTextChanged(Editable s) {
                    selStart = new_paw_edit.getSelectionStart();
                    selEnd = new_paw_edit.getSelectionEnd();
                    if (text.length() > maxLength) {
                        AppUtils.showToast("最多输入16位字符");
                        s.delete(selStart - 1, selEnd);
                        int tempSelection = selStart;
                        new_paw_edit.setText(s);
                        new_paw_edit.setSelection(tempSelection);
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * 设置新密码
     */
    private void resetPassword() {
        String newPassword = new_paw_edit.getText().toString();
        String newPwdCfm = new_paw_two_edit.getText().toString();
        // Mismatch is checked before emptiness, so two blank fields pass this test and are caught
        // by the blank check below.
        if (!newPassword.equals(newPwdCfm)) {
            AppUtils.showToast("两次输入的密码不一致");
        } else {
            UserResetPasswordRequestQuery query = new UserResetPasswordRequestQuery();
            query.setMobile(et_register_mobile.getText().toString().trim());
            if (newPassword != null && newPassword.trim().length() > 0) {
                // At this point newPwdCfm equals newPassword, so it holds the same password.
                query.setPassword(newPwdCfm);
            } else {
                AppUtils.showToast("请输入新密码");
                return;
            }
            // Takes smsKey from the verification step; it stays null until that step has returned.
            query.setSmsKey(smsKey);
            LogUtil.d("protocol忘记密码-重置密码");
            App.getPostClient().send(query, new AIIResponse(this, true) {
                @Override
                public void onSuccess(Object result, int what) {
                    handleResetResult((ResponseQuery) result, what);
                }
                public void handleResetResult(ResponseQuery response, int what) {
                    LogUtil.d("protocol-设置密码成功");
                    AppUtils.showToast("设置密码成功");
                    // Closes this screen once the server accepts the new password.
                    finish();
                }
            });
        }
    }

}
