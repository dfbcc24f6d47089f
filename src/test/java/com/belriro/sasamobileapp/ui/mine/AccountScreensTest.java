/*
 * Exercises the My tab and the account screens reached from it: profile, avatar upload, the hidden
 * server switch, push settings and logout, password and phone changes, clerk-number binding,
 * feedback and help pages. A screen is either reached from the My tab after the seed user logs in,
 * or opened directly, with or without a login first. Each action is checked either by what the
 * screen then shows or by the query the fake server received, which `sent` picks out by a field
 * and its value. An absent query proves that invalid input was refused before anything was sent.
 */
package com.belriro.sasamobileapp.ui.mine;

import android.app.Activity;
import android.widget.EditText;

import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.base.util.PreferenceHelper;
import com.belriro.sasamobileapp.console.Phone;
import com.belriro.sasamobileapp.ui.TabHostActivity;
import com.belriro.sasamobileapp.ui.guide.StartPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The My tab and the account screens behind it, logged in as the seed user. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    /**
     * Logs the seed user in from the home page, switches to tab 4 (the My tab) and waits until the
     * user's 5000 points are shown.
     */
    private static Phone myTab() {
        Phone phone = Phone.home().logIn();
        phone.tab(4);
        phone.see(() -> "5000".equals(phone.text("integral_txt")), 5000);
        return phone;
    }

    /** A phone showing the screen, with the seed user logged in or not. */
    private static Phone screen(Class<? extends Activity> screen, boolean loggedIn) {
        // The login happens before the screen opens, so the screen starts with the user already
        // present; the screen is opened with no intent extras.
        Phone phone = new Phone();
        if (loggedIn) phone.logIn();
        phone.open(screen, null);
        return phone;
    }

    private static Phone settings() {
        return screen(UserSettingActivity.class, true);
    }

    /**
     * `tap` must report success before the target screen is awaited.
     */
    private static void go(Phone phone, String id, Class<? extends Activity> cls) {
        assertTrue(phone.tap(id));
        phone.await(cls);
    }

    @Test
    public void myTabShowsUserCountsAndUnreadBadge() {
        Phone phone = myTab();
        assertTrue(phone.find("user_img_layout").isShown());
        // The seed user's unread badge shows 3.
        assertEquals("3", phone.text("notice_new_txt"));
        go(phone, "my_order_layout", MyOrdersActivity.class);
        // The orders row opens MyOrdersActivity with the tag "all".
        assertEquals("all", phone.top().getIntent().getStringExtra("tag"));
    }

    @Test
    public void avatarIsPickedOnceAllowedAndUploadedAsMultipart() {
        Phone phone = myTab();
        assertTrue(phone.tap("user_img"));                         // asks the My tab's permissions; the phone allows
        phone.see(() -> phone.find("tv_photo_album") != null, 5000);
        assertTrue(phone.tap("tv_photo_album"));                   // the gallery gives a picture, the crop keeps it
        // The picture is uploaded through an UploadFiles query whose action is "3".
        assertEquals("3", phone.sent("UploadFiles", "action", "3").optString("action"));
    }

    @Test
    public void hiddenEnvironmentSwitchSavesAndUsesTheAddedServer() {
        Phone phone = Phone.home();
        phone.tab(4);
        phone.see(() -> phone.find("top_layout") != null, 5000);
        // Six taps on the header bring up the hidden password prompt.
        for (int i = 0; i < 6; i++) phone.tap("top_layout");
        phone.see(() -> phone.find("et_input_password") != null, 3000);
        phone.type("et_input_password", RuntimeEnvironment.getApplication().getString(R.string.test_password));
        phone.tap("ll_sure");
        phone.see(() -> phone.find("et_api_url") != null, 3000);
        // A second server is started so that the switch has a distinct base URL to point at; it is
        // stopped at the end of the test.
        ShopServer other = ShopServer.start();
        phone.type("et_api_url", other.baseUrl());
        phone.tap("tv_add_api");
        // Adding the server restarts the app from the start page and then goes to the home page.
        phone.see(() -> phone.on(StartPageActivity.class), 5000);
        phone.see(() -> phone.on(TabHostActivity.class), 10000);
        assertEquals(other.baseUrl(), PreferenceHelper.getString2(phone.top(), "get_base_url", null));
        // Both startup queries, the global config and the ad list, must have reached the newly
        // added server.
        assertTrue(other.lastQuery("GlobalConfigInfo") != null && other.lastQuery("AdList") != null);
        other.stop();
    }

    @Test
    public void settingsPushOffThenLogout() throws Exception {
        Phone phone = settings();
        assertTrue(phone.find("login_out_layout").isShown());
        // Turning push off first asks for confirmation; once it is confirmed, the SwitchAction
        // query is sent with `open` set to 2.
        phone.tap("toggle_btn");                      // switching off asks first
        phone.tap("ll_sure");
        assertEquals(2, phone.sent("SwitchAction", "open", "2").optInt("open"));
        phone.tap("login_out_layout");
        phone.tap("ll_sure");
        // The default of 0 differs from the -1 that logout stores, so this passes only once the
        // value is actually written.
        assertTrue(phone.waitFor(() -> PreferenceHelper.getLong2(RuntimeEnvironment.getApplication(), "userId", 0L) == -1L, 5000));
        assertEquals(-1L, (long) PreferenceHelper.getLong2(RuntimeEnvironment.getApplication(), "userId", 0L));
    }

    @Test
    public void passwordChangeChecksThenSends() throws Exception {
        Phone phone = settings();
        go(phone, "security_center_layout", SecurityCenterActivity.class);
        go(phone, "login_pwa_layout", PasswordUpdateActivity.class);
        phone.type("old_paw_edit", "sasa1234");
        EditText newPassword = (EditText) phone.find("new_paw_edit");
        phone.type("new_paw_edit", "abcd1234abcd1234");
        // The cursor is placed at the end (16) before a 17th character is appended.
        newPassword.setSelection(16);
        newPassword.getText().append("5");           // a 17th character is taken back; the cursor stays at the end
        assertEquals("abcd1234abcd1234", newPassword.getText().toString());
        assertEquals(16, newPassword.getSelectionStart());
        assertTrue(phone.toast("最多输入16位字符"));
        // A digits-only password is refused, so no UserPasswordUpdate query is sent.
        phone.type("new_paw_edit", "123456");         // digits only: refused
        phone.type("new_paw_two_edit", "123456");
        phone.tap("btn_save");
        phone.idle(300);
        assertEquals(null, phone.server.lastQuery("UserPasswordUpdate"));
        // A mix of letters and digits passes, and its value goes out as `passwordNew`.
        phone.type("new_paw_edit", "abc1234");
        phone.type("new_paw_two_edit", "abc1234");
        phone.tap("btn_save");
        assertEquals("abc1234", phone.sent("UserPasswordUpdate", "passwordNew", "abc1234").optString("passwordNew"));
        assertTrue(phone.waitFor(() -> phone.on(SecurityCenterActivity.class)));
        assertEquals("", PreferenceHelper.getString2(RuntimeEnvironment.getApplication(), "password", ""));   // not kept in plain text
    }

    @Test
    public void phoneChangeNeedsOldThenNewCode() throws Exception {
        Phone phone = settings();
        go(phone, "security_center_layout", SecurityCenterActivity.class);
        go(phone, "phone_layout", PhoneVerificationActivity.class);
        phone.tap("pe_verification_txt");
        assertTrue(phone.waitFor(() -> phone.server.state().lastCode("13800138000") != null, 3000));
        // Types a code that surely differs from the one sent to the old number.
        phone.type("et_old_phone_code", "999999".equals(phone.server.state().lastCode("13800138000")) ? "000000" : "999999");
        phone.tap("pe_confirm_btn");                 // wrong code: stays on the first step
        phone.idle(500);
        assertTrue(phone.find("old_verification_layout").isShown());
        phone.type("et_old_phone_code", phone.server.state().lastCode("13800138000"));
        phone.tap("pe_confirm_btn");
        assertTrue(phone.waitFor(() -> phone.find("edit_layout").isShown(), 3000));
        phone.type("et_new_phone", "13800138000");    // same as the old one: refused
        phone.tap("verification_txt");
        phone.idle(300);
        // The last SMSCode query must not be of type 3 after a new number equal to the old one was
        // entered.
        assertTrue(phone.server.lastQuery("SMSCode").optInt("type") != 3);
        phone.type("et_new_phone", "13700137000");
        phone.tap("verification_txt");
        assertTrue(phone.waitFor(() -> phone.server.state().lastCode("13700137000") != null, 3000));
        phone.type("et_new_phone_code", phone.server.state().lastCode("13700137000"));
        phone.tap("confirm_btn");
        assertTrue(phone.waitFor(() -> phone.find("result_layout").isShown(), 3000));
    }

    @Test
    public void profileEditIsSaved() throws Exception {
        Phone phone = settings();
        go(phone, "user_edit_layout", UserInfoEditActivity.class);
        // Typing starts only after the UserDetails query has been made and a short idle, so the
        // nickname is typed into the edit screen after its details have loaded.
        assertTrue(phone.waitFor(() -> phone.server.lastQuery("UserDetails") != null, 3000));
        phone.idle(300);
        phone.type("user_nick", "小莎");
        phone.tap("sumbit_btn");
        // The update is sent with id 1, and the nickname is nested inside its `user` object.
        assertEquals("小莎", phone.sent("UserDetailsUpdate", "id", "1").getJSONObject("user").optString("nickname"));
    }

    @Test
    public void exclusiveClerkNumberIsCheckedThenBound() throws Exception {
        Phone phone = screen(ExclusiveNumberActivity.class, true);
        phone.type("exclusive_number_edit", "S001");
        phone.tap("submit_button");
        // Checking the number first shows the result layout; binding then shows the success layout
        // with the number.
        assertTrue(phone.waitFor(() -> phone.find("exclusive_number_result_layout").isShown(), 3000));
        phone.tap("bandin_button");
        assertTrue(phone.waitFor(() -> phone.find("exclusive_number_succ_layout").isShown(), 3000));
        assertEquals("S001", phone.text("exclusive_number_succ_text"));
    }

    @Test
    public void contactUsFeedbackWithOptionPopups() throws Exception {
        Phone phone = screen(ContactUsActivity.class, false);
        // Each option row opens a picker that is confirmed as it stands; the third row then shows
        // the text checked below.
        for (String row : new String[]{"item_one_layout", "item_two_layout", "item_three_layout"}) {
            phone.tap(row);
            phone.tap("tv_picker_confirm");
        }
        assertEquals("修改订单", phone.text("item_three_txt"));
        phone.type("surname_edit", "陈");
        phone.type("name_edit", "小明");
        phone.type("email_edit", "chen@shop");        // bad e-mail: nothing sent
        phone.type("content_edit", "查询");
        phone.tap("submit_button");
        assertEquals(null, phone.server.lastQuery("Feedback"));
        phone.type("email_edit", "chen@shop.example");
        phone.tap("submit_button");
        // The feedback title must equal the fixed text shown, which ends with the third row's
        // chosen option.
        assertEquals("Sasa.com网上商店-网上订购及售后服务-修改订单", phone.sent("Feedback", "email", "chen@shop.example").optString("title"));
    }

    @Test
    public void helpCentreRowsOpenGuideScreens() throws Exception {
        Phone phone = myTab();
        go(phone, "common_problem_layout", HelpCenterStaticActivity.class);
        // The help row opens the pay guide on page 1 of its 3 pages.
        go(phone, "help_t12", ShopGuidePayActivity.class);
        assertEquals(1, ((android.support.v4.view.ViewPager) phone.find("viewpager")).getCurrentItem());
        assertEquals(3, ((android.support.v4.view.ViewPager) phone.find("viewpager")).getAdapter().getCount());
    }
}
