/*
 * Password-recovery screen with two flows that share state. In the first flow, the user types a
 * phone number or email and the picture code fetched from the server. validateInput checks the
 * format, queryAccount confirms the account exists, checkGraphicCode verifies the code with its
 * codeId, and then the details are saved to preferences and RetrievePasswordMethodActivity opens.
 * In the second flow, sendSmsForReset requests an SMS for new_phone_edit and starts a 60-second
 * resend countdown through countdownHandler, and verifySmsCode checks the entered SMS code before
 * the same save and navigation. codeId and verificationCode are overwritten by several responses,
 * so call order decides which values get sent and stored.
 */
package com.belriro.sasamobileapp.ui.login;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnTextChanged;

import com.gartenix.business.model.Item;
import com.gartenix.business.model.Where;
import com.gartenix.business.request.AccountFindRequestQuery;
import com.gartenix.business.request.CheckGraphicCodeRequestQuery;
import com.gartenix.business.request.GraphicCodeRequestQuery;
import com.gartenix.business.request.SMSCodeRequestQuery;
import com.gartenix.business.response.AccountFindResponseQuery;
import com.gartenix.business.response.CheckGraphicCodeResponseQuery;
import com.gartenix.business.response.GraphicCodeResponseQuery;
import com.gartenix.openapi.json.enums.AIIAction;
import com.gartenix.openapi.model.ResponseQuery;
import com.gartenix.openapi.net.AIIResponse;
import com.gartenix.openapi.utils.LogUtil;
import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.base.AnalyticsTracker;
import com.belriro.sasamobileapp.base.App;
import com.belriro.sasamobileapp.base.BaseActivity;
import com.belriro.sasamobileapp.base.util.AppUtils;
import com.belriro.sasamobileapp.base.util.DrawableUtil;
import com.belriro.sasamobileapp.base.util.PreferenceHelper;
import com.belriro.sasamobileapp.base.util.Validator;
import com.belriro.sasamobileapp.inject.ContentView;

import java.util.ArrayList;
import java.util.List;

/**
 * 找回密码页面
 */

@ContentView(R.layout.activity_retrieve_password)
public class RetrievePasswordActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.edit_layout)
    public LinearLayout edit_layout;
    @BindView(R.id.phone_edit) public EditText phone_edit;
    @BindView(R.id.verification_edit) public EditText verification_edit;
    @BindView(R.id.iv_showCode) public ImageView iv_showCode;
    @BindView(R.id.btn_confirm) public Button btn_confirm;
    @BindView(R.id.verification_txt) public TextView verification_txt;
    @BindView(R.id.result_layout) public LinearLayout result_layout;
    @BindView(R.id.new_paw_edit) public EditText new_paw_edit;
    @BindView(R.id.new_paw_two_edit) public EditText new_paw_two_edit;
    @BindView(R.id.verification2_txt) public TextView verification2_txt;
    @BindView(R.id.new_phone_edit) public TextView new_phone_edit;
    @BindView(R.id.new_phone_code_edit) public TextView new_phone_code_edit;
    @BindView(R.id.btn_save) public Button btn_save;//找回密码1 最后一步的保存
    @BindView(R.id.btn_save2) public Button btn_save2;//找回密码2 最后一步的保存

    private String account;
    private String verificationCode;
    private String codeId;
    /**
     * Seconds left before another SMS can be requested; reset to 60 when it reaches zero.
     */
    private int countdownSeconds = 60;
    private String newPhone;

    private ResendCountdown countdown;
    /**
     * Each message with what == 1 is one tick. Starting from 60, ticks 1 to 59 update the label.
     * The 60th tick reaches 0, resets the count to 60 and re-enables the resend label with its
     * yellow background. Other what values are ignored.
     */
    private Handler countdownHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==1){//倒计时
                countdownSeconds--;
                if(countdownSeconds>0){
                    countdown.updateCountdown(verification2_txt);
                }else{
                    countdownSeconds = 60;
                    verification2_txt.setEnabled(true);
                    verification2_txt.setText("重新发送");
                    verification2_txt.setBackgroundResource(R.drawable.radius_shite_yellow_bg_3);
                }
            }
        }
    };

    /**
     * Replaced by the account-search response; only a non-empty list lets the picture-code check
     * run.
     */
    List<Item> accountItems = new ArrayList<>();

    @Override
    protected void initData() {
        setupToolbar(toolbar);
        setTitle("找回密码");
        edit_layout.setVisibility(View.VISIBLE);
        // Built with countdownHandler and the resend label. It must exist before any SMS response
        // calls startCountdown.
        countdown = new ResendCountdown(countdownHandler, verification2_txt);

        // Loads the first picture code and its codeId, which checkGraphicCode later sends.
        refreshGraphicCode();
        setupClickListeners();
        AnalyticsTracker.trackAction(String.valueOf(PreferenceHelper.getLong2(RetrievePasswordActivity.this, "userId", 0L).longValue()), "找回密码");
    }

    private void setupClickListeners(){
        verification_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the typed code so it is not checked against the new image.
                verification_edit.setText("");
                refreshGraphicCode();
            }
        });

        btn_confirm.setOnClickListener(new View.OnClickListener() {//点击确认
            @Override
            public void onClick(View view) {
                AppUtils.hideKeyboard(RetrievePasswordActivity.this);
                validateInput();
            }
        });

        verification2_txt.setOnClickListener(new View.OnClickListener() {//点击重新先获取验证码
            @Override
            public void onClick(View view) {
                sendSmsForReset();
            }
        });

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                verifySmsCode();
            }
        });
    }

    /**
     * Confirm is enabled only while the account field has text; validateInput does the real format
     * checks.
     */
    @OnTextChanged(R.id.phone_edit)
    public void afterTextChanged1(Editable s) {
        if (!TextUtils.isEmpty(s.toString())) {
            btn_confirm.setEnabled(true);
        } else {
            btn_confirm.setEnabled(false);
        }
    }

    @OnTextChanged(R.id.new_phone_code_edit)
    public void afterTextChanged2(Editable s) {
        if (!TextUtils.isEmpty(s.toString())) {
            btn_save.setEnabled(true);
        } else {
            btn_save.setEnabled(false);
        }
    }

    /**
     * Enables btn_save2 only while the bound field has text.
     */
    @OnTextChanged(2131755359)
    public void afterTextChanged3(Editable s) {
        if (!TextUtils.isEmpty(s.toString())) {
            btn_save2.setEnabled(true);
        } else {
            btn_save2.setEnabled(false);
        }
    }

    /**
     * 验证已填写项是否符合规则
     */
    private void validateInput() {
        // Inputs go into fields first because queryAccount, checkGraphicCode and saveResetInfo
        // read them later from network callbacks.
        readInputs();
        boolean canNext = true;
        if(TextUtils.isEmpty(account)){//手机号码为空
            canNext = false;
            AppUtils.showToast("请输入手机号或者邮箱");
        }else{
            // Input that isEmail accepts goes straight on to the code check. Anything else must
            // pass isMobile, or it gets a toast and an early return.
            if(Validator.isEmail(account)){//邮箱
                if(!Validator.isEmail(account)){
                    canNext = false;
                    AppUtils.showToast("邮箱格式不正确");
                    return;
                }
            }else{
                if(!Validator.isMobile(account)){
                    canNext = false;
                    AppUtils.showToast("请输入正确的手机的号码");
                    return;
                }
            }

            // An empty picture code blocks the account query and shows its own toast.
            if(TextUtils.isEmpty(verificationCode)){
                canNext = false;
                AppUtils.showToast("请输入右侧验证码");
            }
        }

        if(canNext){
            queryAccount();
        }
    }

    /**
     * 查询帐号
     */
    private void queryAccount() {

        // The account is sent in the mobile field whether it is a phone number or an email.
        AccountFindRequestQuery queryP = new AccountFindRequestQuery();//协议
        queryP.setMobile(account);

        App.getPostClient().send(queryP, new AIIResponse(this, true) {
            @Override
            public void onSuccess(Object o, int what) {
                AccountFindResponseQuery responseQuery = (AccountFindResponseQuery) o;
                accountItems = responseQuery.getItems();

                for (Item item:accountItems){
                    LogUtil.d("账号查找" + item.getName() + ":" + item.getAccountType());
                }

                // An empty result stops here with no message; only a found account goes on to the
                // picture-code check.
                if (accountItems.size() != 0)
                    checkGraphicCode();
            }
        });
    }

    /**
     * 刷新
     */
    private void refreshGraphicCode(){
        GraphicCodeRequestQuery requestQuery = new GraphicCodeRequestQuery();
        // Action TWO with isRefresh 1 asks for a new image. On success the decoded bitmap is shown
        // and codeId is replaced, so codeId follows the latest image that decoded and displayed
        // without error.
        requestQuery.setAction(AIIAction.TWO);
        requestQuery.setIsRefresh(1);
        App.getPostClient().send(requestQuery, new AIIResponse(this, true) {
            @Override
            public void onSuccess(Object o, int what) {
                GraphicCodeResponseQuery responseQuery = (GraphicCodeResponseQuery) o;

                // Any failure while decoding or showing the image is caught and logged. If it
                // happens before the assignment, the previous codeId stays.
                try {
                    iv_showCode.setImageBitmap(DrawableUtil.decodeBitmap(responseQuery.getBase()));
                    LogUtil.d("protocol找回密码1-获取图形验证码" + DrawableUtil.decodeBitmap(responseQuery.getBase()));
                    codeId = responseQuery.getCodeId();
                }catch (Exception e){
                    e.printStackTrace();
                    LogUtil.i("demo_user", "这个回调的时候能activity正好finish，则视图就可能为null");
                }
            }
        });
    }
    /**
     * 图片验证码验证
     */
    private void checkGraphicCode() {
        CheckGraphicCodeRequestQuery checkGraphicCodeRequestQuery = new CheckGraphicCodeRequestQuery();
        checkGraphicCodeRequestQuery.setAction(AIIAction.TWO);
        checkGraphicCodeRequestQuery.setCode(verificationCode);
        checkGraphicCodeRequestQuery.setCodeId(codeId);
        App.getPostClient().send(checkGraphicCodeRequestQuery, new AIIResponse(this, true) {
            @Override
            public void onSuccess(Object o, int what) {
                CheckGraphicCodeResponseQuery responseQuery = (CheckGraphicCodeResponseQuery) o;
                // Only status 0 continues. The returned codeId replaces the one that was sent, and
                // that new id is what saveResetInfo stores. Other statuses do nothing here.
                if (responseQuery.getStatus() == 0) {//状态为0，表示成功
                    codeId = responseQuery.getCodeId();//验证的ID
                    saveResetInfo();

                    LogUtil.d("protocol找回密码1-验证图形验证码"+codeId+"mobile"+account);

                    startActivity(new Intent(RetrievePasswordActivity.this, RetrievePasswordMethodActivity.class));
                }
            }
        });
    }

    /**
     * 获取短信验证码
     */
    private void sendSmsForReset(){
        newPhone = new_phone_edit.getText().toString();
        SMSCodeRequestQuery smsCodeRequestQuery = new SMSCodeRequestQuery();
        smsCodeRequestQuery.setAction(AIIAction.ONE);
        // Type 2 with action ONE requests an SMS for the number in new_phone_edit, sent together
        // with the current codeId.
        smsCodeRequestQuery.setType(2);
        smsCodeRequestQuery.setMobile(newPhone);
        smsCodeRequestQuery.setCodeId(codeId);

        App.getPostClient().send(smsCodeRequestQuery, new AIIResponse(this, true) {
            @Override
            public void onSuccess(Object o, int what) {
                ResponseQuery responseQuery = (ResponseQuery) o;
                if (responseQuery.getStatus() == 0) {
                    LogUtil.d("protocol找回密码2-获取短信验证码");
                    // verificationCode is overwritten with the code from the response, so a later
                    // saveResetInfo stores this value instead of the typed picture code.
                    verificationCode = responseQuery.getCode();
                    // The countdown starts only after a successful send, so a failed request
                    // starts no countdown.
                    countdown.startCountdown(verification2_txt);
                }
            }
        });
    }

    /**
     * 验证短信验证码
     */
    private void verifySmsCode(){
        newPhone = new_phone_edit.getText().toString();
        SMSCodeRequestQuery smsCodeRequestQuery = new SMSCodeRequestQuery();
        // Action TWO checks the code typed in new_phone_code_edit for the same number and type 2;
        // codeId is not sent in this request.
        smsCodeRequestQuery.setAction(AIIAction.TWO);
        smsCodeRequestQuery.setType(2);
        smsCodeRequestQuery.setMobile(newPhone);

        Where where = new Where();
        where.setCode(new_phone_code_edit.getText().toString());
        smsCodeRequestQuery.setWhere(where);

        App.getPostClient().send(smsCodeRequestQuery, new AIIResponse(this, true) {
            @Override
            public void onSuccess(Object o, int what) {
                ResponseQuery responseQuery = (ResponseQuery) o;
                if (responseQuery.getStatus() == 0) {
                    LogUtil.d("protocol找回密码2-验证短信验证码"+newPhone);

                    // Stores account from the first flow under "mobile", not newPhone.
                    saveResetInfo();
                    startActivity(new Intent(RetrievePasswordActivity.this, RetrievePasswordMethodActivity.class));
                }
            }
        });
    }

    private void readInputs() {
        account = phone_edit.getText().toString().trim();
        verificationCode = verification_edit.getText().toString().trim();
    }

    /**
     * 保存找回密码所需的验证信息
     */
    private void saveResetInfo(){
        // "mobile" is the same key that register() in RegisterCompleteActivity reads back.
        PreferenceHelper.putString(this, "mobile", account);
        PreferenceHelper.putString(this, "codeId", codeId);
        PreferenceHelper.putString(this, "code", verificationCode);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every resume, so returning from another screen shows a fresh image and
        // codeId.
        refreshGraphicCode();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending countdown messages so none reaches handleMessage after the screen is
        // destroyed.
        countdownHandler.removeCallbacksAndMessages(null);
    }
}
