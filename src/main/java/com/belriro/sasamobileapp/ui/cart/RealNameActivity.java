/*
 * Lets the user enter a Chinese name and an ID card number, checks them, and passes them on to the
 * rest of the app. On start it reads the first stored Certification row from the app database to
 * pre-fill both fields, and it shows a guide text whose fixed character range is a link to a web
 * page. On submit the inputs go through four checks in order, each stopping with a toast. Valid
 * input is posted on the default EventBus as a "certification" event and replaces the stored row,
 * and then the screen closes.
 */
package com.belriro.sasamobileapp.ui.cart;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.inject.ContentView;
import com.belriro.sasamobileapp.base.App;
import com.belriro.sasamobileapp.base.AnalyticsTracker;
import com.belriro.sasamobileapp.base.BaseActivity;
import com.belriro.sasamobileapp.base.util.AppUtils;
import com.belriro.sasamobileapp.base.util.PreferenceHelper;
import com.belriro.sasamobileapp.base.util.Validator;
import com.belriro.sasamobileapp.event.SasaEventInfo;
import com.belriro.sasamobileapp.ui.cart.entity.Certification;
import com.belriro.sasamobileapp.ui.homepage.WebActivity;

import org.greenrobot.eventbus.EventBus;

@ContentView(R.layout.activity_real_name)
public class RealNameActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.user_name)
    EditText userName;
    @BindView(R.id.user_rael_no)
    EditText userRaelNo;
    @BindView(R.id.shiming_guide_txt)
    TextView shinming_guid;
    /**
     * Stays null when nothing is stored or the lookup throws; showCertification then leaves both
     * fields empty.
     */
    private Certification savedCertification;

    @Override
    protected void initData() {
        setupToolbar(toolbar);
        setTitle("实名认证");

        // Must come before showCertification, which only reads the field filled here.
        loadCertification();
        showCertification();
        // The user id comes from preferences, with 0 passed as the fallback, so a missing id is
        // tracked as "0".
        AnalyticsTracker.trackAction(String.valueOf(PreferenceHelper.getLong2(RealNameActivity.this, "userId", 0L).longValue()), "结算-保税品-实名认证");
    }

    private void loadCertification() {
        try {
            // Submitting from this screen deletes every row before saving one, so after a submit
            // here this is the last certification entered.
            savedCertification = App.getDbManager().findFirst(Certification.class);
        } catch (Exception e) {
            // Errors are only printed, so a database failure shows up as an empty form rather than
            // a crash.
            e.printStackTrace();
        }
    }

    private void showCertification() {
        if (savedCertification != null) {
            userName.setText(savedCertification.getName());
            userRaelNo.setText(savedCertification.getIdCardNumber());
        }

        if (shinming_guid != null){
            shinming_guid.setText(createPrivacyText("优品网“香港特快直送”、“香港直送”及“国内保税仓”商品发货期间，需要完成清关手续。根据海关要求，需要您填写订单人的身份证资料进行个人物品入境申报，因为海关会对您的身份信息和在支付公司付款的信息进行验证。请确保资料填写正确，否则商品有可能无法正常通关。我们承诺致力保护您的个人资料不被滥用，详情请参考优品网站内的《隐私政策》"));

            // Without LinkMovementMethod the ClickableSpan is still drawn, but taps on it never
            // reach its onClick.
            shinming_guid.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    @OnClick(R.id.submit_btn)
    public void onClick() {
        String name = userName.getText().toString().trim();
        String idCardNo = userRaelNo.getText().toString().trim();
        if (name == null || "".equals(name.trim())) {
            AppUtils.showToast("请先填写您的姓名");
            return;
        }
        // Only characters from U+4E00 to U+9FA5 pass: "张三" is accepted, but "Zhang" or "张 三" is
        // rejected, because trim keeps the inner space. The "*" would also accept an empty string,
        // which the check above already stops.
        if (!name.matches("^[\\u4e00-\\u9fa5]*$")) {
            AppUtils.showToast("姓名只能为中文");
            return;
        }
        if (idCardNo == null || "".equals(idCardNo)) {
            AppUtils.showToast("请先填写您的身份证号码");
            return;
        }
        // Only the boolean from Validator.isValidIdCard decides here; no message tells the user
        // which part of the number is wrong.
        if (!Validator.isValidIdCard(idCardNo)) {
            AppUtils.showToast("您填写的身份证号码格式不正确");
            return;
        }

        SasaEventInfo sasaEventInfo = new SasaEventInfo();
        Certification certification = new Certification();
        // The fixed id 1 gives every saved certification the same key.
        certification.setId(1L);
        certification.setName(name);
        certification.setIdCardNumber(idCardNo);
        sasaEventInfo.setData(certification);
        sasaEventInfo.setType("certification");

        // Listeners get the certification object in the event itself; the database is replaced
        // only afterwards, and deleteAll followed by save keeps a single row.
        EventBus.getDefault().post(sasaEventInfo);
        App.getDbManager().deleteAll(Certification.class);
        App.getDbManager().save(certification);
        finish();
    }

    /**
     * 末尾的《隐私政策》（156 到 162）可点击，打开隐私政策页面
     */
    private SpannableString createPrivacyText(String strPrivacyText) {
        SpannableString spannablePrivacyString = new SpannableString(strPrivacyText);
        spannablePrivacyString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                toPrivacyList();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#ec3e7d"));
                // Turning the underline off means the colour alone marks the link.
                ds.setUnderlineText(false);
            }
        }, 156, 162, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannablePrivacyString;
    }

    /**
     * WebActivity has to read the URL and title under exactly these two extra key strings, or the
     * page opens without them.
     */
    private void toPrivacyList() {
        Intent intent = new Intent(RealNameActivity.this, WebActivity.class);
        intent.putExtra("com.gartenix.key.KEY_FOR_WEBVIEW_URL", "https://www.mall.example/wap/article-help_members-552.html");
        intent.putExtra("com.gartenix.key.KEY_FOR_WEBVIEW_TITLE", "隐私政策");
        startActivity(intent);
    }
}
