/*
 * Password change screen. initData sets the toolbar and title, wires listeners and logs an
 * analytics action for the stored userId. The old-password field enables the save button. The
 * new-password field shows a strength icon and limits its length to 16. submit checks the inputs
 * locally and then sends the old and new passwords. A reply with status 0 clears the stored
 * password and finishes the screen with RESULT_OK.
 */
package com.belriro.sasamobileapp.ui.mine;

import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnTextChanged;

import com.gartenix.business.request.UserPasswordUpdateRequestQuery;
import com.gartenix.openapi.model.ResponseQuery;
import com.gartenix.openapi.net.AIIResponse;
import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.inject.ContentView;
import com.belriro.sasamobileapp.base.AnalyticsTracker;
import com.belriro.sasamobileapp.base.App;
import com.belriro.sasamobileapp.base.BaseActivity;
import com.belriro.sasamobileapp.base.util.AppUtils;
import com.belriro.sasamobileapp.base.util.PreferenceHelper;
import com.belriro.sasamobileapp.base.util.Validator;

/**
 * @Description:修改密码
 */
@ContentView(value = R.layout.activity_password_update)
public class PasswordUpdateActivity extends BaseActivity {

    @BindView(R.id.old_paw_edit)
    public EditText old_paw_edit;
    @BindView(R.id.new_paw_edit)
    public EditText new_paw_edit;
    @BindView(R.id.qian_icon_img)
    public ImageView qian_icon_img;
    @BindView(R.id.new_paw_two_edit)
    public EditText new_paw_two_edit;
    @BindView(R.id.btn_save)
    public Button btn_save;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    /**
     * Filled during submit from the trimmed confirmation field.
     */
    private String confirmPassword;


    @Override
    protected void initData() {

        setSupportActionBar(toolbar);
        setTitle("修改密码");
        initPlaceholder();
        bindListeners();
        // When no userId is stored, it is logged as "0".
        AnalyticsTracker.trackAction(String.valueOf(PreferenceHelper.getLong2(this, "userId", 0L).longValue()), "安全中心-密码修改");
    }

    private void initPlaceholder() {
    }

    private void bindListeners() {
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });
        new_paw_edit.addTextChangedListener(new TextWatcher() {
            // Set in beforeTextChanged and compared against maxLength in afterTextChanged.
            private CharSequence previousText;
            private final int maxLength = 16;
            private int selStart, selEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the level "弱" gets its own icon; "中" and every other level show the same
                // drawable.
                String level = Validator.getPasswordStrength(s.toString());
                if (level.equals("弱")) {
                    qian_icon_img.setImageResource(R.drawable.password_ruo_icon);
                } else if (level.equals("中")) {
                    qian_icon_img.setImageResource(R.drawable.password_qian_icon);
                } else {
                    qian_icon_img.setImageResource(R.drawable.password_qian_icon);
                }
                qian_icon_img.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                selStart = new_paw_edit.getSelectionStart();
                selEnd = new_paw_edit.getSelectionEnd();

                // If the recorded text is longer than 16 characters, the character before the
                // cursor, plus any selection, is deleted and the cursor is moved back. setText
                // re-enters this watcher.
                if (previousText.length() > maxLength) {
                    AppUtils.showToast("最多输入16位字符");
                    s.delete(selStart - 1, selEnd);
                    int tempSelection = selStart;
                    new_paw_edit.setText(s);
                    new_paw_edit.setSelection(tempSelection);
                }
            }
        });
    }

    /**
     * The binding calls this on every text change. The save button is enabled only while the
     * old-password field is non-empty.
     */
    @OnTextChanged(R.id.old_paw_edit)
    public void afterTextChanged(Editable text) {
        if (!TextUtils.isEmpty(text.toString())) {
            btn_save.setEnabled(true);
        } else {
            btn_save.setEnabled(false);
        }
    }

    private void submit() {
        UserPasswordUpdateRequestQuery requestQuery = new UserPasswordUpdateRequestQuery();
        // All three inputs are trimmed, so leading and trailing spaces are neither checked nor
        // sent.
        String oldValue = old_paw_edit.getText().toString().trim();
        String password = new_paw_edit.getText().toString().trim();
        confirmPassword = new_paw_two_edit.getText().toString().trim();

        // Each check shows a toast and returns at the first failure, in order: old password, new
        // password, confirmation, format, match.
        if (oldValue.trim().length() == 0) {
            AppUtils.showToast("请输入旧密码");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            AppUtils.showToast("新密码不能为空");
            return;
        } else if (TextUtils.isEmpty(confirmPassword)) {
            AppUtils.showToast("确认新密码不能为空");
            return;
        } else if (password.length() < 6 || Validator.isAllDigits(password)|| Validator.isAllLetters(password)) {
            AppUtils.showToast("请输入至少6位数字加字母组合的密码");
            return;
        } else if (!password.equals(confirmPassword)) {
            AppUtils.showToast("两次输入的密码不一致");
            return;
        }

        // At this point the two passwords are already known to match.
        if (password.equals(confirmPassword)) {
            requestQuery.setPasswordNew(confirmPassword);
        }
        requestQuery.setPassword(oldValue);

        App.getPostClient().send(requestQuery, new AIIResponse(PasswordUpdateActivity.this, true) {

            @Override
            public void onSuccess(Object response, int what) {
                handleResponse((ResponseQuery) response,what);
            }
            public void handleResponse(ResponseQuery response,int what) {
                // Any non-zero status leaves the screen open and does nothing further here.
                if (response.getStatus() == 0) {
                    AppUtils.showToast("密码修改成功");
                    savePassword();
                    setResult(RESULT_OK);
                    dismissLoadingDialog();
                    finish();
                }
            }
        });
    }

    /**
     * 保存密码: the password itself is not kept on the phone, so any stored one is cleared
     */
    private void savePassword() {
        // An empty string is written under the "password" key.
        PreferenceHelper.putString(PasswordUpdateActivity.this, "password", "");
    }
}
