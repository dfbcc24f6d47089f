/*
 * Drives the login, registration and password-retrieval screens through a Phone and checks each
 * outcome against the fake server behind it, whose recorded queries (`lastQuery`) and state (sent
 * codes, picture codes, a settable clock) the tests read back. Shared helpers open the login page,
 * type an account and password and tap login, request a registration SMS code, and read an
 * activity's private fields by reflection. Invalid input is proven refused when no matching query
 * reaches the server. A user id stored in preferences shows who is logged in: 1 is the seed user,
 * and a larger id is a new registrant.
 */
package com.belriro.sasamobileapp.ui.login;

import android.view.View;

import com.belriro.sasamobileapp.base.App;
import com.belriro.sasamobileapp.base.util.PreferenceHelper;
import com.belriro.sasamobileapp.console.Phone;
import com.belriro.sasamobileapp.ui.TabHostActivity;
import com.belriro.sasamobileapp.ui.homepage.WebActivity;
import com.belriro.sasamobileapp.ui.mine.MyCollectionsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Login, registration, password retrieval and partner binding, from the My tab. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Reads the stored user id, or -1 when none is stored; the tests compare it with 1 for the
     * seed account and expect more than 1 after a registration.
     */
    private static long userId() {
        return PreferenceHelper.getLong2(RuntimeEnvironment.getApplication(), "userId", -1L);
    }

    /**
     * Opens LoginActivity directly with no intent, so it carries no tag extra and is not reached
     * through the My tab.
     */
    static Phone openLogin() {
        Phone phone = new Phone();
        phone.open(LoginActivity.class, null);
        return phone;
    }

    /**
     * Types the account before the password, then taps login. The 500 ms idle gives each attempt
     * time before the next one starts, which the three-failure count in the account-checks test
     * depends on.
     */
    static void login(Phone phone, String account, String password) {
        phone.type("et_user", account);
        phone.type("et_pwd", password);
        phone.tap("btn_login");
        phone.idle(500);
    }

    /** Opens registration from the login page and has a code sent to the mobile; returns the code. */
    private static String registerCode(Phone phone, String mobile) {
        // The header's right-hand action leads from the login page to RegisterActivity.
        phone.tap("tv_head_right");
        phone.await(RegisterActivity.class);
        phone.type("et_register_mobile", mobile);
        phone.tap("btn_register_smscode");
        // The code is read from the server's state rather than from a message, allowing up to 3 s
        // for the request to arrive.
        assertTrue(phone.waitFor(() -> phone.server.state().lastCode(mobile) != null, 3000));
        return phone.server.state().lastCode(mobile);
    }

    /**
     * `getDeclaredField` looks only in the object's own class, so a field inherited from a
     * superclass throws NoSuchFieldException.
     */
    private static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    @Test
    public void loginFromMyTabShowsUserThere() {
        Phone phone = Phone.home();
        assertTrue(phone.tab(4));
        phone.idle(300);
        assertTrue(phone.tap("login_txt_btn"));
        phone.await(LoginActivity.class);
        login(phone, "13800138000", "sasa1234");
        phone.await(TabHostActivity.class);
        // 5000 points in `integral_txt` is what marks the seed user as shown on the My tab.
        assertTrue(phone.waitFor(() -> "5000".equals(phone.text("integral_txt")), 5000));
        assertEquals(1L, userId());
        assertNotNull(App.getUserDbManager());
        assertTrue(phone.tab(0));   // the unread dot shows beside the search bar, which keeps its width
        assertTrue(phone.waitFor(() -> phone.find("tv_unread_message_num_for_home_page").isShown()));
        // A view's width stays 0 until a layout pass has run, so the page is laid out before the
        // width check.
        Phone.layout(phone.top());
        assertTrue(phone.find("tv_to_search_for_home_page").getWidth() > 500);
    }

    @Test
    public void accountChecksAndPictureCodeAfterThreeFailures() throws Exception {
        Phone phone = openLogin();
        LoginActivity login = (LoginActivity) phone.top();
        // Before anything is typed, the login button is disabled.
        assertFalse(login.btn_login.isEnabled());
        login(phone, "1380013", "sasa1234");          // digits but not a mobile
        login(phone, "user@shop", "sasa1234");        // not an e-mail
        login(phone, "user@shop.example", "");        // no password
        // None of the three malformed attempts above reached the server.
        assertEquals(null, phone.server.lastQuery("UserLogin"));
        // Three well-formed attempts with a wrong password; after them the picture-code row must
        // be visible and the activity must hold a `codeId`.
        for (int i = 0; i < 3; i++) login(phone, "user@shop.example", "wrong1");
        assertTrue(phone.waitFor(() -> login.rl_graphic.getVisibility() == View.VISIBLE && field(login, "codeId") != null, 3000));
        login(phone, "user@shop.example", "sasa1234"); // picture code empty: nothing sent
        // The last login query still carries "wrong1", which shows the attempt with an empty
        // picture code was never sent.
        assertEquals("wrong1", phone.server.lastQuery("UserLogin").optString("password"));
        phone.type("verification_edit", "x");
        login(phone, "user@shop.example", "sasa1234"); // wrong picture code
        assertTrue(phone.on(LoginActivity.class));
        // The correct picture code is looked up on the server by the `codeId` the activity holds.
        phone.type("verification_edit", phone.server.state().graphicCode((String) field(login, "codeId")));
        login(phone, "user@shop.example", "sasa1234");
        phone.await(TabHostActivity.class);
        assertEquals(1L, userId());
    }

    @Test
    public void loginOpensThePageItWasAskedForByTag() throws Exception {
        Phone phone = new Phone();
        // A tag of "collection" makes a successful login go on to MyCollectionsActivity.
        phone.open(LoginActivity.class, new android.content.Intent().putExtra("tag", "collection"));
        login(phone, "13800138000", "sasa1234");
        phone.await(MyCollectionsActivity.class);
    }

    @Test
    public void socialLoginHasNoSignInService() throws Exception {
        Phone phone = openLogin();
        // The social login button must leave the user on the login page without any partner-login
        // query.
        phone.tap("tv_login_weixin");
        phone.idle(300);
        assertTrue(phone.on(LoginActivity.class));
        assertEquals(null, phone.server.lastQuery("UserPartnerLogin"));
    }

    @Test
    public void registerWithSmsCodeThenPasswordLogsIn() throws Exception {
        Phone phone = openLogin();
        String code = registerCode(phone, "13900139000");
        // Chooses a code that surely differs from the real one: "111111" if the real code is
        // "000000", otherwise "000000".
        phone.type("et_code", "000000".equals(code) ? "111111" : "000000");
        phone.tap("btn_register");                    // code mismatch: stays
        phone.idle(500);
        assertTrue(phone.on(RegisterActivity.class));
        phone.type("et_code", code);
        phone.tap("btn_register");
        phone.await(RegisterCompleteActivity.class);
        phone.type("new_paw_edit", "abc123");
        phone.type("new_paw_two_edit", "abc124");       // not equal: stays
        phone.tap("btn_register_complete");
        phone.idle(300);
        assertTrue(phone.on(RegisterCompleteActivity.class));
        phone.type("new_paw_two_edit", "abc123");
        phone.tap("btn_register_complete");
        phone.await(WebActivity.class);
        // A fresh registration gets an id above the seed user's 1.
        assertTrue(userId() > 1);
        assertEquals("", PreferenceHelper.getString2(RuntimeEnvironment.getApplication(), "password", ""));   // not kept in plain text
    }

    @Test
    public void expiredSmsCodeIsRefused() throws Exception {
        Phone phone = openLogin();
        String code = registerCode(phone, "13900139001");
        // Moves the server clock forward 6 × 60 × 1000 = 360000 ms, six minutes, after which the
        // code must be refused.
        phone.server.state().advanceClock(6 * 60 * 1000);
        phone.type("et_code", code);
        phone.tap("btn_register");
        phone.idle(500);
        assertTrue(phone.on(RegisterActivity.class));
    }

    @Test
    public void retrievePasswordByEmailThenLogInWithIt() throws Exception {
        Phone phone = openLogin();
        phone.tap("tv_login_forget_password");
        // Waits for both the page and its picture-code id, since the code typed below is looked up
        // by that id.
        assertTrue(phone.waitFor(() -> phone.on(RetrievePasswordActivity.class) && field(phone.top(), "codeId") != null, 3000));
        Object step1 = phone.top();
        phone.type("phone_edit", "13800138000");
        phone.type("verification_edit", phone.server.state().graphicCode((String) field(step1, "codeId")));
        phone.tap("btn_confirm");
        phone.await(RetrievePasswordMethodActivity.class);
        assertTrue(phone.waitFor(() -> "13800138000".equals(phone.text("tv_retrieve_pwd_method")), 3000));
        phone.tap("rl_retrieve_method");               // choose the e-mail in the picker
        phone.idle(200);
        // The picker first showed the mobile; value 1 selects the next entry, which the assertion
        // below shows is the e-mail.
        firstNumberPicker(phone.find("picker_view")).setValue(1);
        phone.tap("tv_picker_confirm");
        assertEquals("user@shop.example", phone.text("tv_retrieve_pwd_method"));
        phone.tap("verification_txt");
        assertTrue(phone.waitFor(() -> phone.server.state().lastCode("user@shop.example") != null, 3000));
        phone.type("verification_edit", phone.server.state().lastCode("user@shop.example"));
        phone.tap("btn_confirm");
        assertTrue(phone.waitFor(() -> phone.find("new_paw_edit") != null && phone.find("new_paw_edit").isShown(), 3000));
        phone.type("new_paw_edit", "new123");
        phone.type("new_paw_two_edit", "new123");
        phone.tap("btn_save");
        assertTrue(phone.waitFor(() -> phone.on(LoginActivity.class) && phone.top() != step1, 3000));
        login(phone, "user@shop.example", "new123");
        // The seed user's id 1 is stored again, this time after logging in with the new password.
        assertTrue(phone.waitFor(() -> userId() == 1L, 5000));
    }

    /**
     * Searches depth-first in child order and returns the first NumberPicker found, or null if
     * there is none (also for a null view, since `instanceof` is false on null).
     */
    private static android.widget.NumberPicker firstNumberPicker(View v) {
        if (v instanceof android.widget.NumberPicker) return (android.widget.NumberPicker) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.widget.NumberPicker p = firstNumberPicker(((android.view.ViewGroup) v).getChildAt(i));
                if (p != null) return p;
            }
        }
        return null;
    }
}
