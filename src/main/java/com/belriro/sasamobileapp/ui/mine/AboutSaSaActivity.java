/*
 * About screen. initData sets up the toolbar and title and shows the app version. It then wires
 * the rows to open the info screen or a local HTML page, and logs a page action with the stored
 * user id. The matching _ViewBinding fills the fields, looking up each @Nullable one optionally,
 * so those rows may be null when the layout lacks them.
 */
package com.belriro.sasamobileapp.ui.mine;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.base.AnalyticsTracker;
import com.belriro.sasamobileapp.base.BaseActivity;
import com.belriro.sasamobileapp.base.util.AppUtils;
import com.belriro.sasamobileapp.base.util.PreferenceHelper;
import com.belriro.sasamobileapp.inject.ContentView;

/**
 * Tells BaseActivity which layout to inflate; the bindings are looked up in that layout.
 */
@ContentView(R.layout.activity_about_sasa)
public class AboutSaSaActivity extends BaseActivity {
    @Nullable
    @BindView(R.id.ll_about_sasa)
    public LinearLayout ll_about_sasa;
    @BindView(R.id.version_txt)
    public TextView version_txt;
    @Nullable
    @BindView(R.id.help_layout)
    public LinearLayout help_layout;
    @Nullable
    @BindView(R.id.useterms_layout)
    public LinearLayout useterms_layout;
    @Nullable
    @BindView(R.id.contact_layout)
    public LinearLayout contact_layout;
    @Nullable
    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @Override
    protected void initData() {
        setupToolbar(toolbar);
        setTitle("关于悦颜");
        // Only element 0 of the array returned by getAppVersion is shown, prefixed with "Android
        // APP ".
        version_txt.setText("Android APP "+AppUtils.getAppVersion(getApplicationContext())[0]);
        setClickListeners();
        // When no userId has been saved, the default 0 is used, so the action is tracked under
        // "0".
        long userId = PreferenceHelper.getLong2(this, "userId", 0l);
        AnalyticsTracker.trackAction(String.valueOf(userId), "我的 - 设置 - 关于悦颜");
    }

    private void setClickListeners() {
        // Opens the second about page, AboutSasaInfoActivity.
        ll_about_sasa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AboutSaSaActivity.this, AboutSasaInfoActivity.class));
            }
        });
        help_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //隐私政策
                Intent intent = new Intent(AboutSaSaActivity.this, LocalHtmlWebViewActivity.class);
                intent.putExtra("title", "隐私政策");
                // Both policy rows open LocalHtmlWebViewActivity and differ only in the title and
                // relative url extras; the postId query value selects which page.
                intent.putExtra("url", "helpCenter/detail.html?categoryid=4&postId=8");
                startActivity(intent);
            }
        });
        useterms_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //使用条款
                Intent intent = new Intent(AboutSaSaActivity.this, LocalHtmlWebViewActivity.class);
                intent.putExtra("title", "使用条款");
                intent.putExtra("url", "helpCenter/detail.html?categoryid=4&postId=19");
                startActivity(intent);
            }
        });
    }

}
