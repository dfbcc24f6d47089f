package com.belriro.sasamobileapp.ui.login;

import android.app.Activity;
import android.content.Intent;

import com.belriro.sasamobileapp.console.Phone;
import com.belriro.sasamobileapp.ui.homepage.Shop;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

import static org.junit.Assert.assertTrue;

/** Opens one account screen on the phone against the server replacement, with the addresses the start page saves. */
public final class Account {

    private Account() {
    }

    public static Phone open(Class<? extends Activity> screen, Intent extras, boolean loggedIn) throws Exception {
        Phone phone = new Phone();
        if (loggedIn) Shop.logIn(phone);
        Intent intent = (extras == null ? new Intent() : extras).setClass(RuntimeEnvironment.getApplication(), screen);
        Method start = Phone.class.getDeclaredMethod("start", Intent.class, Activity.class, int.class);
        start.setAccessible(true);
        start.invoke(phone, intent, null, -1);
        assertTrue(phone.waitFor(() -> Shop.on(phone, screen), 3000));
        return phone;
    }
}
