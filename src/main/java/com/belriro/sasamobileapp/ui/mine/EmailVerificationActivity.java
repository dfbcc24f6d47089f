/*
 * Runs a two-step flow that changes the signed-in user's email address. First the user proves
 * control of the current contact, an email or, when no email is stored, the mobile number, by
 * requesting a code and submitting it; success hides old_verification_layout and shows
 * edit_layout. Then a code is requested for a new address, and submitting it returns a key and
 * login type that updateEmail sends to the server. On success the local User record, the activity
 * result and an EventBus event are updated, and result_layout is shown. Two
 * Handler/ResendCountdown pairs drive separate resend timers for the two code buttons.
 */
package com.belriro.sasamobileapp.ui.mine;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnTextChanged;

import com.gartenix.business.model.User;
import com.gartenix.business.model.Where;
import com.gartenix.business.request.EmailCodeRequestQuery;
import com.gartenix.business.request.EmailUpdateRequestQuery;
import com.gartenix.business.request.SMSCodeRequestQuery;
import com.gartenix.openapi.json.enums.AIIAction;
import com.gartenix.openapi.model.ResponseQuery;
import com.gartenix.openapi.net.AIIResponse;
import com.gartenix.openapi.utils.LogUtil;
import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.inject.ContentView;
import com.belriro.sasamobileapp.base.AnalyticsTracker;
import com.belriro.sasamobileapp.base.App;
import com.belriro.sasamobileapp.base.BaseActivity;
import com.belriro.sasamobileapp.base.util.AppUtils;
import com.belriro.sasamobileapp.base.util.PreferenceHelper;
import com.belriro.sasamobileapp.base.util.Validator;
import com.belriro.sasamobileapp.event.EventModels.ContactInfo;
import com.belriro.sasamobileapp.ui.login.ResendCountdown;

import org.greenrobot.eventbus.EventBus;

@ContentView(R.layout.activity_email_verification)
public class EmailVerificationActivity extends BaseActivity {

    /**
     * Read from the launching Intent under "user"; email and mobile are copied from it only when
     * it is present and has a positive id, otherwise both stay null.
     */
    private User user;
    @BindView(R.id.old_verification_layout)
    public LinearLayout old_verification_layout;
    @BindView(R.id.old_email)
    public TextView old_email;
    @BindView(R.id.pe_verification_txt)
    public TextView pe_verification_txt;
    @BindView(R.id.et_old_email_code)
    public EditText et_old_email_code;
    @BindView(R.id.pe_confirm_btn)
    public Button pe_confirm_btn;
    @BindView(R.id.edit_layout)
    public LinearLayout edit_layout;
    @BindView(R.id.email_edit)
    public EditText email_edit;
    @BindView(R.id.verification_txt)
    public TextView verification_txt;
    @BindView(R.id.et_new_email_code)
    public EditText et_new_email_code;
    @BindView(R.id.confirm_btn)
    public Button confirm_btn;
    @BindView(R.id.result_layout)
    public LinearLayout result_layout;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    private String mobile;
    private String email;
    /**
     * Set only by readNewEmail, so it holds the trimmed address from the latest click on
     * verification_txt; the later verify and update requests reuse that value even if email_edit
     * has changed since.
     */
    private String newEmail;

    private boolean sending = false;

    /**
     * Each countdown is paired with one Handler and one button text, so the old-contact and
     * new-email timers run independently.
     */
    private ResendCountdown peCountdown;
    private ResendCountdown verificationCountdown;
    /**
     * Seconds remaining before the matching resend text is re-enabled; each handler resets its
     * counter to 60 once it reaches zero, so the next countdown starts full.
     */
    private int peSecondsLeft = 60;
    private int verificationSecondsLeft = 60;

    /**
     * Advances the old-contact resend timer by one step for each message whose what is 1 and
     * ignores other messages.
     */
    private Handler peHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                peSecondsLeft--;
                // Starting from 60, the first 59 messages leave 59 down to 1 and only refresh the
                // text; the 60th brings the counter to 0 and takes the else branch.
                if (peSecondsLeft > 0) {
                    peCountdown.updateCountdown(pe_verification_txt);
                } else {
                    peSecondsLeft = 60;
                    pe_verification_txt.setEnabled(true);
                    pe_verification_txt.setText("重新发送");
                    pe_verification_txt.setBackgroundResource(R.drawable.radius_shite_yellow_bg_3);
                }
            }
        }
    };

    /**
     * Snapshot of the text shown in old_email, taken in showOldEmail, that a new address is
     * compared against before a code is sent to it.
     */
    private String oldEmail;

    /**
     * Same countdown logic as peHandler, but for verification_txt on the new-email step.
     */
    private Handler verificationHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                verificationSecondsLeft--;
                if (verificationSecondsLeft > 0) {
                    verificationCountdown.updateCountdown(verification_txt);
                } else {
                    verificationSecondsLeft = 60;
                    verification_txt.setEnabled(true);
                    verification_txt.setText("重新发送");
                    verification_txt.setBackgroundResource(R.drawable.radius_shite_yellow_bg_3);
                }
            }
        }
    };

    /**
     * The countdowns are built after the user fields are read and before bindListeners, so every
     * click handler finds them already set.
     */
    @Override
    protected void initData() {
        setupToolbar(toolbar);
        setTitle("邮箱验证");
        user = getIntent().getParcelableExtra("user");
        if (user != null && user.getId() > 0) {
            mobile = user.getMobile();
            email = user.getEmail();
        }
        peCountdown = new ResendCountdown(peHandler, pe_verification_txt);
        verificationCountdown = new ResendCountdown(verificationHandler, verification_txt);
        showOldEmail();
        bindListeners();
        // A missing userId preference falls back to 0, which is then sent as the string "0".
        long userId = PreferenceHelper.getLong2(this, "userId", 0L);
        AnalyticsTracker.trackAction(String.valueOf(userId), "安全中心-邮箱验证");
    }

    /**
     * Hides the soft keyboard for all three input fields whenever the activity leaves the
     * foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        clearInputs();

    }

    private void clearInputs() {
        AppUtils.hideKeyboard(et_old_email_code, getApplicationContext());
        AppUtils.hideKeyboard(email_edit, getApplicationContext());
        AppUtils.hideKeyboard(et_new_email_code, getApplicationContext());
    }

    /**
     * Prefers the stored email and falls back to the mobile number; the click handlers later test
     * this same text to decide between the email and SMS requests.
     */
    private void showOldEmail() {
        old_verification_layout.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(email)) {
            old_email.setText(email);
        } else {
            old_email.setText(mobile);
        }
        oldEmail = old_email.getText().toString();
    }

    /**
     * Wires the four click handlers. The two old-contact handlers branch on whether old_email's
     * text validates as an email or as a mobile number, and do nothing if it is neither.
     */
    private void bindListeners() {
        pe_verification_txt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The countdown starts on every click, before the text is checked, so it runs even
                // when neither branch sends a request.
                peCountdown.startCountdown(pe_verification_txt);
                String oldEmail1 = old_email.getText().toString();
                if (Validator.isEmail(oldEmail1)) {
                    sendOldEmailCode();
                } else if (Validator.isMobile(oldEmail1)) {
                    sendOldMobileCode();
                }
            }
        });

        verification_txt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // validateNewEmail also refreshes newEmail, so the comparison below and the send
                // use the address just typed.
                if (validateNewEmail()) {
                    if (!newEmail.equals(oldEmail)) {
                        sendNewEmailCode();
                    } else {
                        AppUtils.showToast("此邮箱已经绑定过了");
                        dismissLoadingDialog();
                    }
                }
            }

        });

        pe_confirm_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String oldEmail1 = old_email.getText().toString();
                if (Validator.isEmail(oldEmail1)) {
                    verifyOldEmailCode();
                } else if (Validator.isMobile(oldEmail1)) {
                    verifyOldMobileCode();
                }

            }
        });

        // confirm_btn's enabled state follows email_edit (see afterTextChanged1), not the new-code
        // field whose text is read here.
        confirm_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verifyNewEmailCode();
            }
        });
    }

    /**
     * Asks the server to send a code to the displayed mobile number: AIIAction.ONE with type 5 and
     * no Where clause.
     */
    private void sendOldMobileCode() {
        SMSCodeRequestQuery requestQuery = new SMSCodeRequestQuery();
        requestQuery.setAction(AIIAction.ONE);
        requestQuery.setType(5);
        requestQuery.setMobile(old_email.getText().toString());
        // AIIResponse is constructed with the activity and true, and every success path here calls
        // dismissLoadingDialog.
        App.getPostClient().send(requestQuery, new AIIResponse(this, true) {
            @Override
            public void onSuccess(Object object, int what) {
                handleResponse((ResponseQuery) object, what);
            }

            public void handleResponse(ResponseQuery response, int what) {
                LogUtil.d("protocol邮箱--手机验证-获取旧手机验证码");
                dismissLoadingDialog();
            }
        });

    }

    /**
     * Sends the typed code untrimmed, unlike the two email verify paths, with AIIAction.TWO and
     * the same type and number as the send request.
     */
    private void verifyOldMobileCode() {

        String code = et_old_email_code.getText().toString();
        SMSCodeRequestQuery requestQuery = new SMSCodeRequestQuery();
        requestQuery.setAction(AIIAction.TWO);
        requestQuery.setType(5);
        requestQuery.setMobile(old_email.getText().toString());
        Where where = new Where();
        where.setCode(code);
        requestQuery.setWhere(where);
        App.getPostClient().send(requestQuery, new AIIResponse(this, true) {
            @Override
            public void onSuccess(Object object, int what) {
                handleResponse((ResponseQuery) object, what);
            }

            public void handleResponse(ResponseQuery response, int what) {
                LogUtil.d("protocol邮箱--手机验证-验证旧手机验证码");
                dismissLoadingDialog();
                // Moving to the new-email step happens only inside onSuccess, so the layouts
                // switch only after a successful response.
                old_verification_layout.setVisibility(View.GONE);
                edit_layout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Email counterpart of sendOldMobileCode, using type 1 and the email field read from the user
     * rather than the displayed text.
     */
    public void sendOldEmailCode() {

        EmailCodeRequestQuery requestQuery = new EmailCodeRequestQuery();
        requestQuery.setAction(AIIAction.ONE);
        requestQuery.setType(1);
        requestQuery.setEmail(email);
        App.getPostClient().send(requestQuery, new AIIResponse(this, true) {
            @Override
            public void onSuccess(Object object, int what) {
                handleResponse((ResponseQuery) object, what);
            }

            public void handleResponse(ResponseQuery response, int what) {
                LogUtil.d("protocol邮箱验证-获取旧邮箱验证码");
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Trims the code and submits it with the same type 1 and address as sendOldEmailCode.
     */
    private void verifyOldEmailCode() {
        String code = et_old_email_code.getText().toString().trim();
        EmailCodeRequestQuery requestQuery = new EmailCodeRequestQuery();
        requestQuery.setAction(AIIAction.TWO);
        requestQuery.setType(1);
        requestQuery.setEmail(email);
        Where where = new Where();
        where.setCode(code);
        requestQuery.setWhere(where);
        App.getPostClient().send(requestQuery, new AIIResponse(this, true) {
            @Override
            public void onSuccess(Object object, int what) {
                handleResponse((ResponseQuery) object, what);
            }

            public void handleResponse(ResponseQuery response, int what) {
                LogUtil.d("protocol邮箱验证-验证旧邮箱验证码 邮箱验证ok");
                dismissLoadingDialog();
                old_verification_layout.setVisibility(View.GONE);
                edit_layout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Reads email_edit into newEmail, then shows one toast for an empty or badly formatted address
     * and returns false; returns true only for an address Validator accepts.
     */
    private boolean validateNewEmail() {
        boolean valid = false;
        readNewEmail();
        if (TextUtils.isEmpty(newEmail)) {
            AppUtils.showToast("请输入邮箱");
        } else if (!Validator.isEmail(newEmail)) {
            AppUtils.showToast("邮箱格式不正确");
        } else {
            valid = true;
        }
        return valid;
    }

    /**
     * Unlike the old-contact flow, the new-email countdown starts only after the server reports
     * success, so failed requests leave verification_txt clickable.
     */
    public void sendNewEmailCode() {
        EmailCodeRequestQuery requestQuery = new EmailCodeRequestQuery();
        requestQuery.setAction(AIIAction.ONE);
        requestQuery.setType(1);
        requestQuery.setEmail(newEmail);
        App.getPostClient().send(requestQuery, new AIIResponse(this, true) {
            @Override
            public void onSuccess(Object object, int what) {
                handleResponse((ResponseQuery) object, what);
            }

            public void handleResponse(ResponseQuery response, int what) {
                LogUtil.d("protocol邮箱验证-获取新邮箱验证码");
                verificationCountdown.startCountdown(verification_txt);
                dismissLoadingDialog();
                AppUtils.showToast("验证码已经发送到您的邮箱，请查看");
            }
        });
    }

    /**
     * Submits the code against newEmail. Its success path chains straight into updateEmail,
     * passing the returned login type and smsKey rather than using anything typed by the user.
     */
    private void verifyNewEmailCode() {
        String code = et_new_email_code.getText().toString().trim();
        EmailCodeRequestQuery requestQuery = new EmailCodeRequestQuery();
        requestQuery.setAction(AIIAction.TWO);
        requestQuery.setType(1);
        requestQuery.setEmail(newEmail);
        Where where = new Where();
        where.setCode(code);
        requestQuery.setWhere(where);
        App.getPostClient().send(requestQuery, new AIIResponse(this, true) {
            @Override
            public void onSuccess(Object object, int what) {
                handleResponse((ResponseQuery) object, what);
            }

            public void handleResponse(ResponseQuery response, int what) {
                dismissLoadingDialog();
                String type = response.getLoginType();
                String smsKey = response.getSmsKey();
                LogUtil.d("protocol新邮箱验证成功" + type);
                updateEmail(smsKey, type);
            }
        });
    }

    /**
     * Final request that carries the new address together with the key and type from the
     * verification response.
     */
    private void updateEmail(String smsKey, String type) {
        EmailUpdateRequestQuery emailUpdateRequestQuery = new EmailUpdateRequestQuery();
        emailUpdateRequestQuery.setEmailNew(newEmail);
        emailUpdateRequestQuery.setSmsKey(smsKey);
        emailUpdateRequestQuery.setLoginType(type);
        App.getPostClient().send(emailUpdateRequestQuery, new AIIResponse(this, true) {
            @Override
            public void onSuccess(Object object, int what) {
                handleResponse((ResponseQuery) object, what);
            }

            public void handleResponse(ResponseQuery response, int what) {
                user.setEmail(newEmail);
                // Clearing every stored User row before saving leaves exactly one, the updated
                // user.
                App.getDbManager().deleteAll(User.class);
                App.getDbManager().save(user);
                // RESULT_OK and the "emailUpdate" event let the caller and other subscribers pick
                // up the change; the result layout replaces both input steps.
                setResult(RESULT_OK);
                postEmailUpdateEvent();
                clearInputs();
                old_verification_layout.setVisibility(View.GONE);
                edit_layout.setVisibility(View.GONE);
                result_layout.setVisibility(View.VISIBLE);
            }
        });
    }

    private void readNewEmail() {
        newEmail = email_edit.getText().toString().trim();
    }

    private void saveEmailLocally() {
        PreferenceHelper.putString(this, "email", newEmail);
    }

    /**
     * The event carries the fixed name "emailUpdate" and the new address in remark, so subscribers
     * can tell it apart from other ContactInfo events.
     */
    private void postEmailUpdateEvent() {
        ContactInfo model = new ContactInfo();
        model.setName("emailUpdate");
        model.setRemark(newEmail);
        EventBus.getDefault().post(model);
    }

    /**
     * Runs on each text change of the old-code field and enables pe_confirm_btn only while the
     * field is non-empty.
     */
    @OnTextChanged(R.id.et_old_email_code)
    public void afterTextChanged(Editable editable) {
        if (!TextUtils.isEmpty(editable.toString())) {
            pe_confirm_btn.setEnabled(true);
        } else {
            pe_confirm_btn.setEnabled(false);
        }
    }

    /**
     * Runs on each change of email_edit and enables confirm_btn only while an address is typed.
     */
    @OnTextChanged(R.id.email_edit)
    public void afterTextChanged1(Editable editable) {
        if (!TextUtils.isEmpty(editable.toString())) {
            confirm_btn.setEnabled(true);
        } else {
            confirm_btn.setEnabled(false);
        }
    }

    /**
     * Removing all pending messages stops queued countdown steps from touching views after the
     * activity is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        peHandler.removeCallbacksAndMessages(null);
        verificationHandler.removeCallbacksAndMessages(null);
    }
}
