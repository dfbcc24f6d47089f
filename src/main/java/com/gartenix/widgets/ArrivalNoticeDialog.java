/*
 * Collects an email address and/or a mobile number for an arrival notice in a full-width dialog
 * that slides in at the bottom. BaseDialog's constructor inflates the layout and calls bindViews,
 * which wires the cancel icon, the submit text and the keyboard Done action. show prefills both
 * fields from the first stored User, and dismissing clears them. A submit that passes validation
 * closes the dialog and hands the trimmed phone and email to the listener set through
 * setSubmitListener.
 */
package com.gartenix.widgets;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartenix.business.model.User;
import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.base.App;
import com.belriro.sasamobileapp.base.util.AppUtils;
import com.belriro.sasamobileapp.base.util.Validator;

/**
 * 到货通知对话框
 * 
 */
public class ArrivalNoticeDialog extends BaseDialog {
    // 邮箱地址
    EditText          emailInput;
    // 手机号码
    EditText          phoneInput;

    /**
     * Read at click time, so it can be set after construction; when null, a valid submit only
     * closes the dialog.
     */
    private OnArrivalNoticeSubmitListener submitListener;

    public ArrivalNoticeDialog(Context context) {
        super(context);
    }

    @Override
    protected float getWidthRatio() {
        return 1.0f;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.yjb_popupwindow_for_arrival_notice;
    }

    @Override
    protected void bindViews() {
        // Runs inside BaseDialog's constructor, before this class's constructor body; the inputs
        // assigned here have no initializers, so nothing resets them once super returns.
        super.bindViews();
        setAnimation(R.style.BottomAnimationStyle);
        setGravity2(Gravity.BOTTOM);
        // 取消
        ImageView cancelIv = (ImageView) findViewById(R.id.iv_cancel_popupwindow_for_arrival_notice);
        emailInput = (EditText) findViewById(R.id.et_your_emial_address_for_arrival_notice);
        phoneInput = (EditText) findViewById(R.id.et_your_phone_number_for_arrival_notice);
        // 提交
        final TextView submitTv = (TextView) findViewById(R.id.tv_submit_for_arrival_notice);
        // 取消
        cancelIv.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        
        // Clearing on dismiss means the next show starts from the stored User values or empty
        // fields, not from the last typed text.
        setOnDismissListener(new OnDismissListener() {
            
            @Override
            public void onDismiss(DialogInterface dialog) {
                emailInput.setText("");
                phoneInput.setText("");
            }
        });
        
        // 提交
        submitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String emailAddress = emailInput.getText().toString().trim();
                String phoneNumber = phoneInput.getText().toString().trim();
                // At least one field is required, and each non-empty field must pass its own
                // check: an empty email with a valid phone is accepted, while a valid email with a
                // malformed phone is refused.
                if ("".equals(emailAddress) && "".equals(phoneNumber)) {
                    AppUtils.showToast("请填写你的手机号码或邮箱地址以做登记");
                } else if (!"".equals(emailAddress) && !Validator.isEmail(emailAddress)) {
                    AppUtils.showToast("请正确填写邮箱地址");
                } else if (!"".equals(phoneNumber) && !Validator.isMobile(phoneNumber)) {
                    AppUtils.showToast("请输入正确的手机的号码");
                } else {
                    // Both values are already held in locals, so the dismiss listener clearing the
                    // inputs cannot change what is passed on; the phone comes first, then the
                    // email.
                    cancel();
                    if (submitListener != null) {
                        submitListener.onSubmit(phoneNumber, emailAddress);
                    }
                }
            }
        });
        
        phoneInput.setSingleLine();
        phoneInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // Done on the phone field replays the submit click, so it goes through the same
        // validation; other actions return false.
        phoneInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submitTv.performClick();
                    handled = true;
                }
                return handled;
            }
        });
    }

    @Override
    public void show() {
        // The prefill below runs even when BaseDialog.show skips an already visible dialog,
        // replacing what was typed.
        super.show();
        // 获取对应的User,获取电子邮箱和手机号码
        User user = null;
        // Lookup failures are only printed, and the fields keep their current text.
        try {
            user = App.getDbManager().findFirst(User.class);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        if (user != null) {
            emailInput.setText(user.getEmail());
            phoneInput.setText(user.getMobile());
        }
    }

    public void setSubmitListener(OnArrivalNoticeSubmitListener onArrivalNoticeSubmitListener) {
        this.submitListener = onArrivalNoticeSubmitListener;
    }

    public interface OnArrivalNoticeSubmitListener {
        void onSubmit(String phoneNumber, String emailAddress);
    }
}
