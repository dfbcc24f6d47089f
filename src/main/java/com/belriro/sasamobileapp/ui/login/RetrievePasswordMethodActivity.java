/*
 * Runs the forgot-password flow. On start it loads the saved mobile and codeId, asks the server
 * which phone and email belong to the account, and fills a picker with those choices. After the
 * user sends and enters a code and the server accepts it, the returned smsKey is stored and the
 * screen switches from the code step to the new-password step. The new password is then sent with
 * that smsKey, and the user goes back to login. The click listeners are only attached after the
 * account lookup succeeds, because setupMethodPicker runs from that callback and is what calls
 * bindClickListeners. A Handler drives the resend countdown and has its pending messages cleared
 * in onDestroy.
 */
package com.belriro.sasamobileapp.ui.login;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnTextChanged;

import com.gartenix.business.model.Item;
import com.gartenix.business.model.Where;
import com.gartenix.business.request.AccountFindRequestQuery;
import com.gartenix.business.request.EmailCodeRequestQuery;
import com.gartenix.business.request.SMSCodeRequestQuery;
import com.gartenix.business.request.UserResetPasswordRequestQuery;
import com.gartenix.business.response.AccountFindResponseQuery;
import com.gartenix.openapi.json.enums.AIIAction;
import com.gartenix.openapi.model.ResponseQuery;
import com.gartenix.openapi.net.AIIResponse;
import com.gartenix.openapi.utils.LogUtil;
import com.gartenix.widget.linkageview.LinkagePopupWindow;
import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.base.App;
import com.belriro.sasamobileapp.base.AnalyticsTracker;
import com.belriro.sasamobileapp.base.BaseActivity;
import com.belriro.sasamobileapp.base.util.AppUtils;
import com.belriro.sasamobileapp.base.util.PreferenceHelper;
import com.belriro.sasamobileapp.base.util.Validator;
import com.belriro.sasamobileapp.inject.ContentView;
import com.belriro.sasamobileapp.ui.mine.OnSingleSelectedListener;
import com.belriro.sasamobileapp.ui.mine.SinglePickerHelper;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_retrieve_password_method)
public class RetrievePasswordMethodActivity extends BaseActivity {

    /**
     * mobile starts as the saved value and is replaced by the looked-up phone; email is only set
     * by the lookup. codeId is read from preferences and sent with SMS requests only when it is
     * not empty.
     */
    private String mobile, email, codeId, verifyCode;
    /**
     * Seconds left before the resend button is enabled again; the handler resets it to 60 when it
     * reaches zero.
     */
    private int countdownSeconds = 60;
    private ResendCountdown countdown;
    private List<String> methodLabels;
    @BindView(R.id.result_layout)
    public LinearLayout result_layout;
    /**
     * 选择的方式性标签
     **/
    @BindView(R.id.lable_txt)
    public TextView lable_txt;
    @BindView(R.id.edit_layout)
    public LinearLayout edit_layout;
    @BindView(R.id.verification_txt)
    public TextView verification_txt;
    @BindView(R.id.btn_confirm)
    public Button btn_confirm;
    /**
     * 输入新密码
     **/
    @BindView(R.id.new_paw_edit)
    public EditText new_paw_edit;
    @BindView(R.id.new_paw_two_edit)
    public EditText new_paw_two_edit;
    @BindView(R.id.qian_icon_img)
    public ImageView qian_icon_img;
    @BindView(R.id.btn_save)
    public TextView btn_save;
    /**
     * 验证码的EditText
     **/
    @BindView(R.id.verification_edit)
    public EditText verification_edit;
    @BindView(R.id.rl_retrieve_method)
    public RelativeLayout rl_retrieve_method;
    /**
     * 弹出框TextView
     **/
    @BindView(R.id.tv_retrieve_pwd_method)
    public TextView tv_retrieve_pwd_method;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    // SMS key for step verification
    private String smsKey;

    /**
     * provide list of accounts bound
     **/
    List<Item> accountItems = new ArrayList<>();

    @Override
    protected void initData() {
        // The countdown is created before the account request, so it exists before any listener
        // that starts it has been attached.
        setupToolbar(toolbar);
        setTitle("找回密码");
        edit_layout.setVisibility(View.VISIBLE);
        countdown = new ResendCountdown(countdownHandler, verification_txt);
        requestAccountInfo();
        // The saved user id defaults to 0 when none is stored, so the action is still tracked
        // under id 0.
        AnalyticsTracker.trackAction(String.valueOf(PreferenceHelper.getLong2(this,"userId", 0L).longValue()),"找回密码");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard for all three text inputs, so it does not stay open while the screen
        // is in the background.
        AppUtils.hideKeyboard(verification_edit, getApplicationContext());
        AppUtils.hideKeyboard(new_paw_edit, getApplicationContext());
        AppUtils.hideKeyboard(new_paw_two_edit, getApplicationContext());
    }

    private final Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only messages with what == 1 count as ticks. Starting from 60, the 59th tick leaves
            // 1 and updates the label; the 60th tick reaches 0, resets to 60, and makes the resend
            // text clickable again.
            if (msg.what == 1) {
                countdownSeconds--;
                if (countdownSeconds > 0) {
                    countdown.updateCountdown(verification_txt);
                } else {
                    countdownSeconds = 60;
                    verification_txt.setEnabled(true);
                    verification_txt.setText("重新发送");
                    verification_txt.setBackgroundResource(R.drawable.radius_shite_yellow_bg_3);
                }
            }
        }
    };

    private void bindClickListeners() {
        verification_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The countdown starts before the request is sent, so the button is locked even if
                // the request fails.
                countdown.startCountdown(verification_txt);

                // The label is trimmed because the picker writes it with a trailing space (see
                // setupMethodPicker). A label that is neither phone nor email sends nothing.
                if (lable_txt.getText().toString().trim().equals("手机")) {
                    sendSmsCode();
                } else if (lable_txt.getText().toString().trim().equals("邮箱")) {
                    sendEmailCode();
                }
            }
        });

        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //键盘收起
                AppUtils.hideKeyboard(RetrievePasswordMethodActivity.this);
                // checkMethodChosen only shows a toast; the early return below is what actually
                // stops verification when no method is chosen.
                checkMethodChosen();
                if (TextUtils.isEmpty(tv_retrieve_pwd_method.getText().toString())) {
                    return;
                }
                // Verification always goes through the SMS request, using whatever account text is
                // shown as the mobile.
                verifySmsCode();
            }
        });


        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toast check does not stop the save; submitNewPassword runs its own checks.
                checkPasswordInput();
                submitNewPassword();
            }
        });
    }

    private void setupMethodPicker() {
        // Each picker entry has the form label + space + account, as built in requestAccountInfo.
        // For example, "手机 " followed by a number gives substring(0, 3) = "手机 " (space included)
        // for the label and the number alone for the account text.
        final LinkagePopupWindow picker = new SinglePickerHelper().createPicker(this, methodLabels, new OnSingleSelectedListener() {
            @Override
            public void onSelected(String selected) {
                LogUtil.i("jdoe", "选中的是：" + selected);
                lable_txt.setText(selected.substring(0, 3));
                tv_retrieve_pwd_method.setText(selected.substring(3));
            }
        });
        picker.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full opacity when the popup closes, undoing the 0.7 dimming applied
                // when it opens.
                picker.setBackgroundAlpha(1f);
            }
        });

        rl_retrieve_method.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.hideKeyboard(verification_edit, getApplicationContext());
                AppUtils.hideKeyboard(new_paw_edit, getApplicationContext());
                AppUtils.hideKeyboard(new_paw_two_edit, getApplicationContext());
                picker.setBackgroundAlpha(0.7f);
                picker.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            }
        });
        // Click listeners for resend, confirm and save are attached only here, so those controls
        // do nothing until the account lookup has returned.
        bindClickListeners();
    }

    /**
     * 查询账号绑定的找回方式
     */
    private void requestAccountInfo() {
        //数据持久化
        loadSavedAccount();
        // Makes a new label list on each call, so labels from an earlier lookup are not carried
        // over.
        methodLabels = new ArrayList<>();
        AccountFindRequestQuery query = new AccountFindRequestQuery();
        // The query uses the mobile that loadSavedAccount just read, which is why that call must
        // come first.
        query.setMobile(mobile);
        App.getPostClient().send(query, new AIIResponse(this, true) {
            @Override
            public void onSuccess(Object response, int what) {
                handleAccountInfo((AccountFindResponseQuery) response, what);
            }

            public void handleAccountInfo(AccountFindResponseQuery accountFindResponseQuery, int what) {
                accountItems = accountFindResponseQuery.getItems();
                for (Item item : accountItems) {
                    LogUtil.d("账号查找-密码找回" + item.getName() + ":" + item.getAccountType());
                }

                String phone = "";
                String email = "";
                // If several items share a type, the last one wins, both in the local variable and
                // in the activity field.
                for (int i = 0; i < accountItems.size(); i++) {
                    if (accountItems.get(i).getAccountType().equals("手机")) {
                        phone = accountItems.get(i).getName();
                        mobile = accountItems.get(i).getName();
                    } else if (accountItems.get(i).getAccountType().equals("邮箱")) {
                        email = accountItems.get(i).getName();
                        RetrievePasswordMethodActivity.this.email = accountItems.get(i).getName();
                    }
                }

                // Phone is added before email, so the picker shows the phone first when both
                // exist.
                if (!TextUtils.isEmpty(phone)) {
                    methodLabels.add("手机 " + phone);
                }
                if (!TextUtils.isEmpty(email)) {
                    methodLabels.add("邮箱 " + email);
                }
                LogUtil.d("protocol找回密码2-初始化找回方式" + codeId + "mobile" + phone + "email" + email);

                // The phone is preselected when present; if neither exists, both views stay empty
                // and confirm will show the choose-method toast.
                if (!TextUtils.isEmpty(phone)) {
                    lable_txt.setText("手机");
                    tv_retrieve_pwd_method.setText(phone);
                } else if (!TextUtils.isEmpty(email)) {
                    lable_txt.setText("邮箱");
                    tv_retrieve_pwd_method.setText(email);
                }
                setupMethodPicker();
            }
        });
    }


    /**
     * protocol3验证码接口
     **/
    public void sendSmsCode() {
        SMSCodeRequestQuery query = new SMSCodeRequestQuery();
        // Action ONE with type 2 asks for a code to be sent. Action TWO with the same type, in
        // verifySmsCode, checks a code.
        query.setAction(AIIAction.ONE);
        query.setType(2);
        query.setMobile(mobile);
        if (!TextUtils.isEmpty(codeId)) {
            query.setCodeId(codeId);
        }
        App.getPostClient().send(query, new AIIResponse(this, true) {

            @Override
            public void onSuccess(Object response, int what) {
                handleSmsCode((ResponseQuery) response, what);
            }

            public void handleSmsCode(ResponseQuery response, int what) {
                // Stores the returned code in verifyCode.
                verifyCode = response.getCode();
                LogUtil.d("protocol3找回密码-获取短信验证码code");
            }

            @Override
            public void onServiceError(String msg, int errorCode, int what) {
                super.onServiceError(msg, errorCode, what);
                // Any service error closes the whole screen, not just this request.
                finish();
            }
        });
    }

    /**
     * 获取邮箱验证码
     **/
    public void sendEmailCode() {
        EmailCodeRequestQuery query = new EmailCodeRequestQuery();
        query.setAction(AIIAction.ONE);
        query.setType(2);
        query.setEmail(email);
        App.getPostClient().send(query, new AIIResponse(this, true) {
            @Override
            public void onSuccess(Object response, int what) {
                handleEmailCode((ResponseQuery) response, what);
            }

            public void handleEmailCode(ResponseQuery response, int what) {
                LogUtil.d("protocol找回密码3-获取邮箱验证码");
                // The email path gets its smsKey when the code is sent; the phone path gets it
                // only after verifySmsCode succeeds.
                smsKey = response.getSmsKey();
            }

            @Override
            public void onServiceError(String msg, int errorCode, int what) {
                super.onServiceError(msg, errorCode, what);
                finish();
            }
        });
    }

    /**
     * 找回方式没选中的友好提示
     */
    private void checkMethodChosen() {
        if (TextUtils.isEmpty(tv_retrieve_pwd_method.getText().toString())) {
            AppUtils.showToast("请选择找回方式");
        }
    }

    /**
     * 输入新密码又没输入确认新密码的友好提示
     */
    private void checkPasswordInput() {
        if (TextUtils.isEmpty(new_paw_edit.getText().toString())) {
            AppUtils.showToast("新密码不能为空");
        } else if (TextUtils.isEmpty(new_paw_two_edit.getText().toString())) {
            AppUtils.showToast("确认新密码不能为空");
        }
    }

    /**
     * 忘记密码-验证手机验证码
     */
    private void verifySmsCode() {
        // The mobile is read from the displayed account text, not from the mobile field, so it
        // reflects whatever the picker last selected.
        final String mobile = tv_retrieve_pwd_method.getText().toString().trim();
        SMSCodeRequestQuery query = new SMSCodeRequestQuery();
        query.setAction(AIIAction.TWO);
        query.setType(2);
        query.setMobile(mobile);
        Where w = new Where();
        // The typed code is sent untrimmed inside a Where clause.
        w.setCode(verification_edit.getText().toString());
        query.setWhere(w);
        App.getPostClient().send(query, new AIIResponse(this, true) {

            @Override
            public void onSuccess(Object response, int what) {
                handleSmsVerify((ResponseQuery) response, what);
            }

            public void handleSmsVerify(ResponseQuery responseQuery, int what) {
                smsKey = responseQuery.getSmsKey();
                LogUtil.d("protocol忘记密码-验证手机验证码smskey");
                // The screen only moves to the password step after the server accepts the code.
                showResetStep();
            }
        });
    }

    /**
     * 显示新密码输入步骤
     */
    public void showResetStep() {
        try {
            // Hides the code step and shows the password step in its place.
            edit_layout.setVisibility(View.GONE);
            result_layout.setVisibility(View.VISIBLE);
            //密码强度显示 和 光标位置
            new_paw_edit.addTextChangedListener(new TextWatcher() {
                private CharSequence previousText;
                private int selectionStart;
                private int selectionEnd;
                private final int maxLength = 16;

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // Stores the CharSequence reference passed in, and afterTextChanged later
                    // reads its length.
                    previousText = s;
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // 在文本变化时更新密码强度图标
                    String passwordStrength = Validator.getPasswordStrength(s.toString());
                    // "弱" shows the weak icon; "中" and every other result show the other icon.
                    switch (passwordStrength) {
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
                public void afterTextChanged(Editable s) {
                    selectionStart = new_paw_edit.getSelectionStart();
                    selectionEnd = new_paw_edit.getSelectionEnd();
                    // When previousText holds more than 16 characters, the character before the
                    // cursor is removed. For example, typing a 17th character at the end with the
                    // cursor at 17 deletes range 16..17, then the text is set again and the cursor
                    // is put back at 17.
                    if (previousText.length() > maxLength) {
                        AppUtils.showToast("最多输入16位字符");
                        s.delete(selectionStart - 1, selectionEnd);
                        int tempSelection = selectionStart;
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
     * protocol2找回密码-重置密码
     **/
    private void submitNewPassword() {
        // 获取输入的新密码和确认密码
        String newPassword = new_paw_edit.getText().toString();
        // Equality is checked first, so a mismatch is reported even when the passwords would also
        // fail validation.
        String confirmPassword = new_paw_two_edit.getText().toString();
        // 检查两次输入的密码是否一致
        if (!newPassword.equals(confirmPassword)) {
            AppUtils.showToast("两次输入的密码不一致");
        } else if (!Validator.isValidPassword(confirmPassword)) {
            AppUtils.showToast("请输入至少6位数字加字母组合的密码");
        } else {
            UserResetPasswordRequestQuery query = new UserResetPasswordRequestQuery();
            // 设置手机号
            query.setMobile(tv_retrieve_pwd_method.getText().toString().trim());
            // 检查新密码是否为空
            if (newPassword != null && newPassword.trim().length() > 0) {
                // The confirm value is sent; at this point it equals newPassword.
                query.setPassword(confirmPassword);
                // 设置短信验证的smskey
                query.setSmsKey(smsKey);
                LogUtil.d("protocol忘记密码-重置密码smskey");
                // 发送请求给服务器
                App.getPostClient().send(query, new AIIResponse(this, true) {

                    @Override
                    public void onSuccess(Object response, int what) {
                        handleResetResult((ResponseQuery) response, what);
                    }

                    public void handleResetResult(ResponseQuery response, int what) {
                        LogUtil.d("protocol找回密码4-重置密码成功");
                        AppUtils.showToast("重置密码成功");
                        // Success returns to LoginActivity and finishes this screen, so Back does
                        // not return to the reset form.
                        startActivity(new Intent(RetrievePasswordMethodActivity.this, LoginActivity.class));
                        finish();
                    }
                });
            } else {
                AppUtils.showToast("请输入新密码");
            }
        }
    }

    private void loadSavedAccount() {
        // Both values default to an empty string when nothing has been saved.
        mobile = PreferenceHelper.getString2(this, "mobile", "");
        codeId = PreferenceHelper.getString2(this, "codeId", "");
    }

    /**
     * Confirm is enabled only while the code field has text.
     */
    @OnTextChanged(R.id.verification_edit)
    public void afterTextChanged1(Editable s) {
        //根据输入内容设置按钮是否可用
        if (!TextUtils.isEmpty(s.toString())) {
            btn_confirm.setEnabled(true);
        } else {
            btn_confirm.setEnabled(false);
        }
    }

    /**
     * This method and afterTextChanged3 both set btn_save, so whichever field was edited last
     * decides whether save is enabled.
     */
    @OnTextChanged(R.id.new_phone_code_edit)
    public void afterTextChanged2(Editable s) {
        //根据输入内容设置按钮是否可用
        if (!TextUtils.isEmpty(s.toString())) {
            btn_save.setEnabled(true);
        } else {
            btn_save.setEnabled(false);
        }
    }

    @OnTextChanged(R.id.new_paw_edit)
    public void afterTextChanged3(Editable s) {
        //根据输入内容设置按钮是否可用
        if (!TextUtils.isEmpty(s.toString())) {
            btn_save.setEnabled(true);
        } else {
            btn_save.setEnabled(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes pending countdown messages, so none arrive after destruction and touch the
        // destroyed views.
        countdownHandler.removeCallbacksAndMessages(null);
    }
}
