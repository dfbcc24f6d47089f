/*
 * Runs a two-step change of the account's bound mobile number. The user first proves control of
 * the contact shown in tv_old_phone (the mobile, or the email when no mobile is set) by requesting
 * and entering a code. Success swaps old_verification_layout for edit_layout. A code is then sent
 * to the new number, and a verified reply carries an smsKey and loginType that updateMobile
 * submits with that number. On final success the User from the intent gets the new mobile, is
 * saved locally and RESULT_OK is set, while two Handlers, each with its own seconds counter, drive
 * the resend countdowns for the old and new code labels.
 */
package com.belriro.sasamobileapp.ui.mine;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.gartenix.business.request.MobileUpdateRequestQuery;
import com.gartenix.business.request.SMSCodeRequestQuery;
import com.gartenix.openapi.json.enums.AIIAction;
import com.gartenix.openapi.model.ResponseQuery;
import com.gartenix.openapi.net.AIIResponse;
import com.gartenix.openapi.utils.LogUtil;
import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.base.App;
import com.belriro.sasamobileapp.base.AnalyticsTracker;
import com.belriro.sasamobileapp.base.BaseActivity;
import com.belriro.sasamobileapp.base.util.AppUtils;
import com.belriro.sasamobileapp.base.util.PreferenceHelper;
import com.belriro.sasamobileapp.base.util.Validator;
import com.belriro.sasamobileapp.inject.ContentView;
import com.belriro.sasamobileapp.ui.login.ResendCountdown;

@ContentView(R.layout.activity_phone_verification)
public class PhoneVerificationActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.verification_txt)
    public TextView verification_txt;
    @BindView(R.id.et_new_phone)
    public EditText et_new_phone;
    @BindView(R.id.result_layout)
    public LinearLayout result_layout;
    @BindView(R.id.tv_old_phone)
    public TextView tv_old_phone;
    @BindView(R.id.pe_confirm_btn)
    public Button pe_confirm_btn;
    @BindView(R.id.et_old_phone_code)
    public EditText et_old_phone_code;
    @BindView(R.id.old_verification_layout)
    public LinearLayout old_verification_layout;
    @BindView(R.id.confirm_btn)
    public Button confirm_btn;
    @BindView(R.id.et_new_phone_code)
    public EditText et_new_phone_code;
    @BindView(R.id.pe_verification_txt)
    public TextView pe_verification_txt;
    @BindView(R.id.edit_layout)
    public LinearLayout edit_layout;

    /**
     * Filled from the intent's User in initData only when that user has a positive id;
     * showOldPhone prefers oldMobile and falls back to oldEmail.
     */
    private String oldMobile;
    private String oldEmail;
    private User user;

    /**
     * Snapshot of whichever contact tv_old_phone shows; the new-number click handler refuses a
     * number equal to it.
     */
    private String oldPhoneText;
    /**
     * Set from et_new_phone when a code is requested, not on each keystroke; verifyNewSmsCode and
     * updateMobile reuse this value, so editing the field after requesting a code does not change
     * the number being verified.
     */
    private String newMobile;
    private String newPhoneCode;

    private ResendCountdown oldPhoneCountdown;
    private ResendCountdown newPhoneCountdown;

    private boolean codeVerified = false;

    /**
     * Seconds left on each resend countdown; the matching handler decrements it per tick and puts
     * it back to 60 on reaching zero, so the next countdown starts again from 60.
     */
    private int oldCountdownSeconds = 60;
    private int newCountdownSeconds = 60;
    /**
     * Upper bound the et_new_phone watcher enforces by truncating; validateNewPhone separately
     * requires exactly 11 characters.
     */
    private final int maxPhoneLength=11;

    // message 1 is a countdown tick
    private Handler oldPhoneHandler = new Handler() {
      @Override
      public void handleMessage(Message msg) {
        // The handler is bound to the looper of the thread that builds the activity, so this runs
        // there and may touch views. From 60, ticks 1 to 59 leave 59 down to 1 and refresh the
        // label through oldPhoneCountdown; tick 60 reaches 0, resets the counter and re-enables
        // the label as a resend button.
        if (msg.what == 1) {
          oldCountdownSeconds--;
          if (oldCountdownSeconds > 0) {
            oldPhoneCountdown.updateCountdown(pe_verification_txt);
          } else {
            oldCountdownSeconds = 60;
            pe_verification_txt.setEnabled(true);
            pe_verification_txt.setText("重新发送");
            pe_verification_txt.setBackgroundResource(R.drawable.radius_shite_yellow_bg_3);
          }
        }
      }
    };

    private Handler newPhoneHandler = new Handler() {
      @Override
      public void handleMessage(Message msg) {
        // Same tick logic as oldPhoneHandler but on newCountdownSeconds and verification_txt, so
        // the two countdowns run independently.
        if (msg.what == 1) {
          newCountdownSeconds--;
          if (newCountdownSeconds > 0) {
            newPhoneCountdown.updateCountdown(verification_txt);
          } else {
            newCountdownSeconds = 60;
            verification_txt.setEnabled(true);
            verification_txt.setText("重新发送");
            verification_txt.setBackgroundResource(R.drawable.radius_shite_yellow_bg_3);
          }
        }
      }
    };


  @Override
  protected void initData() {
    setupToolbar(toolbar);
    setTitle("手机验证");

    //获取个人信息
    user = (User) getIntent().getParcelableExtra("user");
    if (user != null && user.getId() > 0) {
      oldMobile = user.getMobile();
      oldEmail = user.getEmail();
    }

    // Each countdown is paired with its own handler and label; both must exist before setListeners
    // wires the clicks that start them.
    oldPhoneCountdown = new ResendCountdown(oldPhoneHandler, pe_verification_txt);
    newPhoneCountdown = new ResendCountdown(newPhoneHandler, verification_txt);

    showOldPhone();
    setListeners();

    // Reads the stored user id, defaulting to 0, and reports a visit to this screen under it.
    String str = String.valueOf(PreferenceHelper.getLong2(this, "userId",0L).longValue());
    AnalyticsTracker.trackAction(str,"安全中心-手机验证");

  }

  @Override
  protected void onPause() {
    super.onPause();
    // Dismisses the soft keyboard for any of the three input fields that might hold focus when the
    // screen leaves the foreground.
    hideKeyboard();
  }

  private void hideKeyboard() {
    AppUtils.hideKeyboard(et_old_phone_code, getApplicationContext());
    AppUtils.hideKeyboard(et_new_phone, getApplicationContext());
    AppUtils.hideKeyboard(et_new_phone_code, getApplicationContext());
  }

  private void showOldPhone() {
    old_verification_layout.setVisibility(View.VISIBLE);
    if (!TextUtils.isEmpty(oldMobile)) {
      tv_old_phone.setText(oldMobile);
    } else {
      tv_old_phone.setText(oldEmail);
    }
    // Captured after the text is set, so it holds the mobile when one exists and otherwise the
    // email.
    oldPhoneText = tv_old_phone.getText().toString();
  }

  private void setListeners() {

    // sends a code to the old phone or email
    pe_verification_txt.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        // The countdown starts at the click, before any request; the request then follows the
        // shown text: an email address gets an email code, a mobile number an SMS code, and text
        // matching neither sends nothing.
        oldPhoneCountdown.startCountdown(pe_verification_txt);
        String phoneNum = tv_old_phone.getText().toString();
        if (Validator.isEmail(phoneNum)) {
          sendOldEmailCode();
        } else if (Validator.isMobile(phoneNum)) {
          sendOldSmsCode();
        }
      }
    });

    verification_txt.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Requires a non-empty 11-character number that differs from the old contact; this label's
        // countdown starts only once sendNewSmsCode gets a success reply.
        if (validateNewPhone()) {
          if (!et_new_phone.getText().toString().equals(oldPhoneText)) {
            sendNewSmsCode();
          } else {
            AppUtils.showToast("此手机已经绑定过了");
            dismissLoadingDialog();
          }
        }
      }
    });

    pe_confirm_btn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Uses the same email-or-mobile test as the send click, so the code is checked on the
        // channel it was sent through.
        String phoneNum = tv_old_phone.getText().toString();
        if (Validator.isEmail(phoneNum)) {
          verifyOldEmailCode();
        } else if (Validator.isMobile(phoneNum)) {
          verifyOldSmsCode();
        }
      }
    });

    confirm_btn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Rechecks the number field first; verifyNewSmsCode then checks the code field for
        // emptiness itself.
        if (validateNewPhone()) {
          verifyNewSmsCode();
        }
      }
    });

    et_new_phone.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // Keeps only the first 11 characters; pasting 13 digits deletes characters 11 and 12. The
        // delete fires this watcher again, but the length is then 11 and nothing more is removed.
        if (s.length() > maxPhoneLength)
          s.delete(maxPhoneLength,s.length());
      }
    });
  }

  public void sendOldEmailCode() {
    EmailCodeRequestQuery query = new EmailCodeRequestQuery();
    // ONE asks for a code to be sent and TWO checks one, as the paired send and verify methods
    // here use them; type 1 is repeated in verifyOldEmailCode.
    query.setAction(AIIAction.ONE);
    query.setType(1);
    // Sent to the address on screen, which is oldEmail whenever showOldPhone fell back to it.
    query.setEmail(tv_old_phone.getText().toString());

    App.getPostClient().send(query, new AIIResponse(this, true) {
      @Override
      public void onSuccess(Object obj, int what) {
        onResult((ResponseQuery)obj, what);
      }

      public void onResult(ResponseQuery responseQuery, int tag) {
        LogUtil.d("protocol邮箱验证-获取旧邮箱验证码");
        dismissLoadingDialog();
      }
    });
  }

  private void verifyOldEmailCode() {
    String code = et_old_phone_code.getText().toString().trim();
    EmailCodeRequestQuery query = new EmailCodeRequestQuery();
    query.setAction(AIIAction.TWO);
    query.setType(1);
    query.setEmail(oldEmail);

    // The trimmed typed code travels in a Where object next to the same action type and email.
    Where where = new Where();
    where.setCode(code);
    query.setWhere(where);

    App.getPostClient().send(query, new AIIResponse(this, true) {
      @Override
      public void onSuccess(Object obj, int what) {
        onResult((ResponseQuery)obj, what);
      }

      public void onResult(ResponseQuery responseQuery, int tag) {
        LogUtil.d("protocol邮箱验证-验证旧邮箱验证码 邮箱验证ok");
        dismissLoadingDialog();
        // Only the success callback moves on to step two; no other path hides
        // old_verification_layout.
        old_verification_layout.setVisibility(View.GONE);
        edit_layout.setVisibility(View.VISIBLE);
      }
    });
  }

  private boolean validateNewPhone() {
    String phoneNum = et_new_phone.getText().toString();
    if (TextUtils.isEmpty(phoneNum)) {
      AppUtils.showToast("请输入手机号");
      return false;
    }
    // Only the length is checked, not the characters; with the watcher capping input at 11, only
    // shorter input fails here.
    if (phoneNum.length() == 11) {
      return true;
    } else {
      AppUtils.showToast("请输入正确的手机的号码");
      return false;
    }
  }

  private void sendOldSmsCode() {
    SMSCodeRequestQuery query = new SMSCodeRequestQuery();
    query.setAction(AIIAction.ONE);
    // Type 5 is used for both sending and checking the old-number code, while the new number uses
    // type 3.
    query.setType(5);
    query.setMobile(oldMobile);
    App.getPostClient().send(query, new AIIResponse(this, true) {
      @Override
      public void onSuccess(Object obj, int what) {
        onResult((ResponseQuery)obj, what);
      }

      public void onResult(ResponseQuery responseQuery, int tag) {
        LogUtil.d("protocol手机验证-获取旧手机验证码");
        dismissLoadingDialog();
      }
    });
  }

  private void verifyOldSmsCode() {
    String code = et_old_phone_code.getText().toString().trim();
    SMSCodeRequestQuery query = new SMSCodeRequestQuery();
    query.setAction(AIIAction.TWO);
    query.setType(5);
    query.setMobile(oldMobile);

    Where where = new Where();
    where.setCode(code);
    query.setWhere(where);

    App.getPostClient().send(query, new AIIResponse(this, true) {
      @Override
      public void onSuccess(Object obj, int what) {
        onResult((ResponseQuery)obj, what);
      }

      public void onResult(ResponseQuery responseQuery, int tag) {
        LogUtil.d("protocol手机验证-验证旧手机验证码");
        dismissLoadingDialog();
        old_verification_layout.setVisibility(View.GONE);
        edit_layout.setVisibility(View.VISIBLE);
      }
    });
  }

  private void sendNewSmsCode() {
    // The trimmed number is kept in newMobile for the later verify and update calls.
    newMobile = et_new_phone.getText().toString().trim();
    SMSCodeRequestQuery query = new SMSCodeRequestQuery();
    query.setAction(AIIAction.ONE);
    query.setType(3);
    query.setMobile(newMobile);

    App.getPostClient().send(query, new AIIResponse(this, true) {
      @Override
      public void onSuccess(Object obj, int what) {
        onResult((ResponseQuery)obj, what);
      }

      public void onResult(ResponseQuery responseQuery, int tag) {
        LogUtil.d("protocol手机验证-获取新手机验证码 返回");
        // The new-number countdown starts only after the server accepts the send, unlike the
        // old-contact countdown, which starts at the click.
        newPhoneCountdown.startCountdown(verification_txt);
        dismissLoadingDialog();
      }
    });
  }

  private void verifyNewSmsCode() {
    newPhoneCode = et_new_phone_code.getText().toString().trim();
    // An empty code stops here with a toast and no request.
    if (TextUtils.isEmpty(newPhoneCode)) {
      AppUtils.showToast("请输入验证码");
    } else {
      SMSCodeRequestQuery query = new SMSCodeRequestQuery();
      query.setAction(AIIAction.TWO);
      query.setType(3);
      query.setMobile(newMobile);

      Where where = new Where();
      where.setCode(newPhoneCode);
      query.setWhere(where);

      App.getPostClient().send(query, new AIIResponse(this, true) {
        @Override
        public void onSuccess(Object obj, int what) {
            onResult((ResponseQuery)obj, what);
        }

        public void onResult(ResponseQuery responseQuery, int tag) {
          String smsKey = responseQuery.getSmsKey();
          String loginType = responseQuery.getLoginType();
          // Only a non-empty smsKey counts as verified and leads on to updateMobile; otherwise the
          // callback does nothing more.
          if (smsKey != null && smsKey.length() > 0) {
            dismissLoadingDialog();
            codeVerified = true;
            LogUtil.d("protocol新手机验证成功" + loginType);
            updateMobile(smsKey, loginType);
          }
        }

        @Override
        public void onServiceError(String msg, int errorCode, int what) {
          // Error code 1004 gets a fixed wrong-code message; any other service error shows the
          // server's own message.
          if (errorCode == 1004) {
            AppUtils.showToast("验证码错误");
          } else {
            AppUtils.showToast(msg);
          }
        }
      });
    }
  }

  private void updateMobile(String smsKey, String loginType) {
    MobileUpdateRequestQuery query = new MobileUpdateRequestQuery();
    // Uses newMobile as saved when the code was requested, plus the key and login type from the
    // verify reply.
    query.setMobileNew(newMobile);
    query.setSmsKey(smsKey);
    query.setLoginType(loginType);

    App.getPostClient().send(query, new AIIResponse(this, true) {
      @Override
      public void onSuccess(Object obj, int what) {
        onResult((ResponseQuery)obj, what);
      }

      public void onResult(ResponseQuery responseQuery, int tag) {

        LogUtil.d("protocol修改新手机ok");
        //把新的手机号更新到本地
        user.setMobile(newMobile);
        App.getDbManager().deleteAll(User.class);
        App.getDbManager().save(user);
        // RESULT_OK is set only here, after a successful update, and is what makes
        // SecurityCenterActivity reload and redraw the user.
        setResult(RESULT_OK);
        hideKeyboard();
        // Hides both step layouts so only result_layout is left visible.
        old_verification_layout.setVisibility(View.GONE);
        edit_layout.setVisibility(View.GONE);
        result_layout.setVisibility(View.VISIBLE);
      }
    });
  }

  @OnTextChanged(R.id.et_old_phone_code)
  public void afterTextChanged(Editable editable) {
    // Reached through the binding class on each text change of et_old_phone_code: the old-contact
    // confirm button is enabled only while a code is typed.
    if (!TextUtils.isEmpty(editable.toString())) {
      pe_confirm_btn.setEnabled(true);
    } else {
      pe_confirm_btn.setEnabled(false);
    }
  }

  @OnTextChanged(R.id.et_new_phone)
  public void afterTextChanged1(Editable editable) {
    // Same rule for confirm_btn, but driven by et_new_phone rather than the new code field, so it
    // enables as soon as any number is typed.
    if (!TextUtils.isEmpty(editable.toString())) {
      confirm_btn.setEnabled(true);
    } else {
      confirm_btn.setEnabled(false);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Drops queued countdown ticks so neither handler updates views after the activity is
    // destroyed; passing null removes all callbacks and messages.
    oldPhoneHandler.removeCallbacksAndMessages(null);
    newPhoneHandler.removeCallbacksAndMessages(null);
  }
}
