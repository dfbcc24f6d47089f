/*
 * Screen for editing the signed-in user's profile: nickname, surname, given name, a sex choice, a
 * three-part birthday and a skin option. initData wires three bottom popup pickers, each writing
 * its choice into a TextView, then fetches the user's details, replaces the locally stored User
 * with the result and fills the form from it. Submitting first copies each view's text into the
 * activity's String fields and the skin index, then builds a fresh User from them and posts it; a
 * success status closes the screen. The option lists must exist before the fetch returns, because
 * showUser maps stored codes through them.
 */
package com.belriro.sasamobileapp.ui.mine;

import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gartenix.business.model.Birthday;
import com.gartenix.business.model.Names;
import com.gartenix.business.model.User;
import com.gartenix.business.request.UserDetailsRequestQuery;
import com.gartenix.business.request.UserDetailsUpdateRequestQuery;
import com.gartenix.business.response.UserDetailsResponseQuery;
import com.gartenix.openapi.model.ResponseQuery;
import com.gartenix.openapi.net.AIIResponse;
import com.gartenix.openapi.utils.LogUtil;
import com.gartenix.widget.linkageview.LinkagePopupWindow;
import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.base.App;
import com.belriro.sasamobileapp.base.AnalyticsTracker;
import com.belriro.sasamobileapp.base.BaseActivity;
import com.belriro.sasamobileapp.base.util.PreferenceHelper;
import com.belriro.sasamobileapp.base.util.AppUtils;
import com.belriro.sasamobileapp.inject.ContentView;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_user_info_edit)
public class UserInfoEditActivity extends BaseActivity {

    @BindView(R.id.ll_sex) public LinearLayout ll_sex;
    @BindView(R.id.user_nick) public EditText user_nick;
    @BindView(R.id.surname_edit) public EditText surname_edit;
    @BindView(R.id.name_edit) public EditText name_edit;
    @BindView(R.id.sex_txt) public TextView sex_txt;
    @BindView(R.id.ll_your_birthday) public LinearLayout ll_your_birthday;
    @BindView(R.id.year_txt) public TextView year_txt;
    @BindView(R.id.month_txt) public TextView month_txt;
    @BindView(R.id.day_txt) public TextView day_txt;
    @BindView(R.id.ll_your_fuzhi) public LinearLayout ll_your_fuzhi;
    @BindView(R.id.fuzhi_txt) public TextView fuzhi_txt;
    @BindView(R.id.sumbit_btn) public Button sumbit_btn;
    @BindView(R.id.toolbar) public Toolbar toolbar;

    /**
     * Snapshot of the form taken by collectAndSubmit; submitUserInfo reads these fields, not the
     * views.
     */
    private String nickname;
    private String appellation;
    private String surname;
    private String givenName;
    private String birthYear;
    private String birthMonth;
    private String birthDay;
    /**
     * Position of the chosen skin option in skinOptions, set by collectAndSubmit; -1 until a match
     * is found, and any out-of-range value makes submitUserInfo send "100".
     */
    private int skinIndex = -1;

    /**
     * Display labels for the pickers; a label's position in its list is the code stored in User's
     * sex or skin, which showUser and submitUserInfo map between.
     */
    private List<String> sexOptions;
    private List<String> skinOptions;

    @Override
    protected void initData() {
        // Order matters: the three setup calls create sexOptions and skinOptions before
        // loadUserInfo, whose callback indexes them in showUser. The analytics call uses the
        // stored userId, or 0 when none is saved.
        setupToolbar(toolbar);
        setTitle("");
        setupSexPicker();
        setupBirthdayPicker();
        setupSkinPicker();
        loadUserInfo();
        bindSubmitListener();
        AnalyticsTracker.trackAction(String.valueOf(PreferenceHelper.getLong2(this, "userId", Long.valueOf(0L)).longValue()),
                "我的 - 设置 - 个人资料");
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideKeyboard();
    }

    /**
     * Called on pause and before any picker opens; passes each of the three text inputs in turn.
     */
    private void hideKeyboard() {
        AppUtils.hideKeyboard(user_nick, getApplicationContext());
        AppUtils.hideKeyboard(surname_edit, getApplicationContext());
        AppUtils.hideKeyboard(name_edit, getApplicationContext());
    }

    private void bindSubmitListener() {
        // Submission reads the current view contents at click time, so edits made after loading
        // are what get sent.
        sumbit_btn.setOnClickListener(view -> collectAndSubmit());
    }

    private void setupSexPicker() {
        // Two labels; index 0 and 1 are the sex codes that showUser accepts.
        sexOptions = new ArrayList<>();
        sexOptions.add("");
        sexOptions.add("");

        final LinkagePopupWindow sexPicker = new SinglePickerHelper().createPicker(this, sexOptions, new OnSingleSelectedListener() {
            @Override
            public void onSelected(String selected) {
                sex_txt.setText(selected);
            }
        });
        // Opening dims the window to 0.7 alpha; the dismiss listener restores full alpha.
        sexPicker.setOnDismissListener(() -> sexPicker.setBackgroundAlpha(1.0f));
        ll_sex.setOnClickListener(view -> {
            hideKeyboard();
            sexPicker.setBackgroundAlpha(0.7f);
            sexPicker.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        });
    }

    private void setupSkinPicker() {
        // Six labels; index 0 to 5 are the only skin codes that showUser displays or
        // submitUserInfo sends as a number.
        skinOptions = new ArrayList<>();
        skinOptions.add("");
        skinOptions.add("");
        skinOptions.add("");
        skinOptions.add("");
        skinOptions.add("");
        skinOptions.add("");

        final LinkagePopupWindow skinPicker = new SinglePickerHelper().createPicker(this, skinOptions, new OnSingleSelectedListener() {
            @Override
            public void onSelected(String selected) {
                fuzhi_txt.setText(selected);
            }
        });
        skinPicker.setOnDismissListener(() -> skinPicker.setBackgroundAlpha(1.0f));
        ll_your_fuzhi.setOnClickListener(view -> {
            hideKeyboard();
            skinPicker.setBackgroundAlpha(0.7f);
            skinPicker.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        });
    }

    private void setupBirthdayPicker() {
        // Years and months must be loaded into DatePickerData before getDates supplies the three
        // picker columns.
        DatePickerData d = new DatePickerData();
        d.loadYears();
        d.loadMonths();
        final LinkagePopupWindow birthdayPicker = new LinkagePickerHelper().createPicker(this, d.getDates(), new OnTripleSelectedListener() {
            @Override
            public void onSelected(String dateTime, String month, String day) {
                // The first four characters of the first column become the year; the month and day
                // columns each keep only the first piece of their split.
                String yearStr = dateTime.substring(0, 4);
                String[] monthArray = month.split("");
                String[] dayArray = day.split("");
                year_txt.setText(yearStr);
                month_txt.setText(monthArray[0]);
                day_txt.setText(dayArray[0]);
            }
        });
        birthdayPicker.setOnDismissListener(() -> birthdayPicker.setBackgroundAlpha(1.0f));
        ll_your_birthday.setOnClickListener(view -> {
            hideKeyboard();
            birthdayPicker.setBackgroundAlpha(0.7f);
            birthdayPicker.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        });
    }

    /**
     * Status 0 clears every stored User before saving the fetched one, so only that user remains
     * locally; any other status leaves the form as it is.
     */
    private void loadUserInfo() {
        UserDetailsRequestQuery requestQuery = new UserDetailsRequestQuery();
        App.getPostClient().send(requestQuery, new AIIResponse(this, true) {
            @Override
            public void onSuccess(Object response, int what) {
                UserDetailsResponseQuery responseQuery = (UserDetailsResponseQuery) response;
                handleUserDetails(responseQuery, what);
            }

            public void handleUserDetails(UserDetailsResponseQuery responseQuery, int what) {
                if (responseQuery.getStatus() == 0) {
                    App.getDbManager().deleteAll(User.class);
                    App.getDbManager().save(responseQuery.getUser());
                    LogUtil.d("protocol个人信息获取" + responseQuery.toString());
                    showUser(responseQuery.getUser());
                }
            }
        });
    }

    private void showUser(User user) {
        user_nick.setText(user.getNickname());
        // A missing or blank sex code becomes "100", which is outside the two-entry list, so
        // sex_txt keeps its current text. A non-numeric code makes Integer.valueOf throw
        // NumberFormatException.
        String sex = "";
        if (user.getSex() != null && user.getSex().trim().length() > 0) {
            sex = user.getSex();
        } else {
            sex = "100";
        }
        int index = Integer.valueOf(sex);
        // Acts as a bounds check: only an index with 0 <= index < size sets the label, e.g. "1"
        // shows sexOptions.get(1).
        for (int i = 0; i < sexOptions.size(); i++) {
            if (index == i) {
                sex_txt.setText(sexOptions.get(i));
                break;
            }
        }
        surname_edit.setText(user.getNames().getSurnames());
        name_edit.setText(user.getNames().getName());

        // Birthday parts are shown exactly as stored, with no validation.
        year_txt.setText(user.getBirthday().getYear());
        month_txt.setText(user.getBirthday().getMonth());
        day_txt.setText(user.getBirthday().getDay());

        // Same mapping as sex: a blank code becomes "100" and matches none of the six labels; e.g.
        // "3" shows skinOptions.get(3).
        String skin = "";
        if (user.getSkin() != null && user.getSkin().trim().length() > 0) {
            skin = user.getSkin();
        } else {
            skin = "100";
        }
        int skinInt = Integer.valueOf(skin);
        for (int i = 0; i < skinOptions.size(); i++) {
            if (skinInt == i) {
                fuzhi_txt.setText(skinOptions.get(i));
                break;
            }
        }
    }

    private void submitUserInfo() {
        UserDetailsUpdateRequestQuery updateRequestQuery = new UserDetailsUpdateRequestQuery();
        User user = new User();
        // Without a current user, a toast is shown and the screen closes with no request sent.
        if (getCurrentUser() == null) {
            AppUtils.showToast("");
            finish();
        } else {
            // A new User carries only the current id plus the snapshot fields, not the other
            // stored values.
            user.setId(getCurrentUser().getId());
            user.setNickname(nickname);
            user.setAppellation(appellation);
            // An in-range index is sent as its decimal string, e.g. 3 becomes "3"; otherwise the
            // code is "100".
            if (skinIndex >= 0 && skinIndex < skinOptions.size()) {
                user.setSkin("" + skinIndex);
            } else {
                user.setSkin("100");
            }
            // The displayed sex label is mapped back to a code, "1" or "0", with "100" when
            // neither branch matches.
            if (appellation.equals("")) {
                user.setSex("1");
            } else if (appellation.equals("")) {
                user.setSex("0");
            } else {
                user.setSex("100");
            }

            Names name = new Names();
            name.setSurnames(surname);
            name.setName(givenName);
            user.setNames(name);

            Birthday birthday = new Birthday();
            birthday.setYear(birthYear);
            birthday.setMonth(birthMonth);
            birthday.setDay(birthDay);
            user.setBirthday(birthday);

            updateRequestQuery.setUser(user);

            App.getPostClient().send(updateRequestQuery, new AIIResponse(this, true) {
                @Override
                public void onSuccess(Object response, int what) {
                    ResponseQuery base = (ResponseQuery) response;
                    handleUpdateResponse(base, what);
                }

                public void handleUpdateResponse(ResponseQuery base, int what) {
                    // On success the loading dialog is dismissed before closing; the qualified
                    // this names the activity from inside the callback.
                    if (base.getStatus() == 0) {
                        AppUtils.showToast("");
                        dismissLoadingDialog();
                        UserInfoEditActivity.this.finish();
                    }
                }
            });
        }
    }

    private void collectAndSubmit() {
        // Every field submitUserInfo reads must be filled here first; it never reads the views
        // itself.
        nickname = user_nick.getText().toString();
        appellation = sex_txt.getText().toString();
        surname = surname_edit.getText().toString();
        givenName = name_edit.getText().toString();
        birthYear = year_txt.getText().toString();
        birthMonth = month_txt.getText().toString();
        birthDay = day_txt.getText().toString();

        String s = fuzhi_txt.getText().toString();
        // Scans all six labels and keeps the last match; if the text matches none, skinIndex keeps
        // its previous value, initially -1.
        for (int i = 0; i < skinOptions.size(); i++) {
            if (s.equals(skinOptions.get(i))) {
                skinIndex = i;
            }
        }
        submitUserInfo();
    }
}
