/*
 * Shows the account's security options and routes to the screens that change them. initData sets
 * up the toolbar, loads the current user and marks the phone and email rows as modifiable when
 * those values are set, then attaches click handlers. The phone and email screens are started with
 * the User as an intent extra, and any RESULT_OK coming back reloads the user and redraws the
 * rows.
 */
package com.belriro.sasamobileapp.ui.mine;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gartenix.business.model.User;
import com.gartenix.openapi.utils.LogUtil;
import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.base.AnalyticsTracker;
import com.belriro.sasamobileapp.base.BaseActivity;
import com.belriro.sasamobileapp.base.util.PreferenceHelper;
import com.belriro.sasamobileapp.inject.ContentView;

@ContentView(R.layout.activity_security_center)
public class SecurityCenterActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.email_more_txt)
    public TextView email_more_txt;
    @BindView(R.id.phone_more_txt)
    public TextView phone_more_txt;
    @BindView(R.id.email_icon_img)
    public ImageView email_icon_img;
    @BindView(R.id.phone_icon_img)
    public ImageView phone_icon_img;
    @BindView(R.id.email_layout)
    public LinearLayout email_layout;
    @BindView(R.id.phone_layout)
    public LinearLayout phone_layout;
    @BindView(R.id.login_pwa_layout)
    public LinearLayout login_pwa_layout;
    /**
     * Held so the click handlers can pass it to the verification screens; replaced from
     * getCurrentUser after a successful change.
     */
    private User user;
    private String mobile;
    private String email;

    @Override
    protected void initData() {
        initToolbarAndUser();
        setClickListeners();
    }

    private void initToolbarAndUser() {
        setupToolbar(toolbar);
        setTitle("安全中心");
        user = getCurrentUser();
        // With no current user the rows keep their layout defaults.
        if (user != null) {
            showUserInfo(user);
        }

        // Logs a visit to this screen under the stored user id, or 0 when none is stored.
        String str = String.valueOf(PreferenceHelper.getLong2(this, "userId",0L).longValue());
        AnalyticsTracker.trackAction(str,"安全中心");
    }

    private void showUserInfo(User userInfo) {
        mobile = userInfo.getMobile();
        email = userInfo.getEmail();
        LogUtil.d("安全中心-查询个人信息" + mobile + email + userInfo.toString());
        // Only non-empty values change label and icon; an empty value leaves what is already
        // shown, so a redraw never resets a row.
        if (!TextUtils.isEmpty(mobile)) {
            phone_more_txt.setText("修改");
            phone_icon_img.setImageResource(R.drawable.phone_security_icon);
        }
        if (!TextUtils.isEmpty(email)) {
            email_more_txt.setText("修改");
            email_icon_img.setImageResource(R.drawable.email_security_icon);

        }
    }

    private void setClickListeners() {

        login_pwa_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three screens use request code 1; onActivityResult looks only at the result
                // code.
                openActivityForResult(PasswordUpdateActivity.class, null, 1);
            }
        });

        phone_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SecurityCenterActivity.this, PhoneVerificationActivity.class);
                // PhoneVerificationActivity reads this extra in initData and uses its contacts
                // only when the id is positive.
                intent.putExtra("user", user);
                startActivityForResult(intent, 1);

            }
        });

        email_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SecurityCenterActivity.this, EmailVerificationActivity.class);
                intent.putExtra("user", user);
                startActivityForResult(intent, 1);

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // PhoneVerificationActivity returns RESULT_OK only after the new mobile is saved, so this
        // reload follows a completed change.
        if (resultCode == RESULT_OK) {
            user = getCurrentUser();
            showUserInfo(user);
        }
    }

}
