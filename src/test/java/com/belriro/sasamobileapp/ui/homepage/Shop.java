package com.belriro.sasamobileapp.ui.homepage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.AdapterView;
import android.widget.TabHost;
import android.widget.TextView;

import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.base.App;
import com.belriro.sasamobileapp.base.util.PreferenceHelper;
import com.belriro.sasamobileapp.console.Phone;
import com.belriro.sasamobileapp.ui.TabHostActivity;
import com.gartenix.business.request.UserDetailsRequestQuery;
import com.gartenix.business.request.UserLoginRequestQuery;
import com.gartenix.business.response.UserDetailsResponseQuery;
import com.gartenix.openapi.db.AIIDBManager;
import com.gartenix.openapi.model.ResponseQuery;
import com.gartenix.openapi.net.AIIResponse;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertTrue;

/** Test steps shared by the browsing tests: start the app, log in, open a screen, read the server. */
public final class Shop {

    private Shop() {
    }

    /** Starts the app from its launcher (repeat launch) and waits for the main tabs. */
    public static Phone start() {
        RuntimeEnvironment.getApplication().getSharedPreferences("com.aiited.SOURCE_FOR_INSTALL", Context.MODE_PRIVATE)
                .edit().putBoolean("com.aiited.HAS_INSTALLED", true).commit();
        Phone phone = new Phone();
        phone.launch(100);
        assertTrue(phone.waitFor(() -> on(phone, TabHostActivity.class), 10000));
        return phone;
    }

    public static boolean on(Phone phone, Class<?> cls) {
        return phone.top() != null && phone.top().getClass() == cls;
    }

    /** Logs the seed user in through the app's own client, keeping what LoginActivity keeps. */
    public static void logIn(Phone phone) {
        final Context app = RuntimeEnvironment.getApplication();
        UserLoginRequestQuery login = new UserLoginRequestQuery();
        login.setName("13800138000");
        login.setPassword("sasa1234");
        App.getPostClient().send(login, new AIIResponse<ResponseQuery>(app, false) {
            @Override
            public void onSuccess(ResponseQuery r, int what) {
                PreferenceHelper.putLong(app, "userId", r.getId());
                App.getPostClient().send(new UserDetailsRequestQuery(), new AIIResponse<UserDetailsResponseQuery>(app, false) {
                    @Override
                    public void onSuccess(UserDetailsResponseQuery d, int what) {
                        App.getDbManager().save(d.getUser());
                        App.setUserDbManager(new AIIDBManager(app, d.getUser().getId()));
                    }
                });
            }
        });
        assertTrue(phone.waitFor(() -> App.getUserDbManager() != null, 5000));
    }

    /** Opens a screen from the top one, the way the app's callers do, and waits until it is on top. */
    public static Activity open(Phone phone, Intent intent) {
        Activity from = phone.top();
        from.startActivity(intent.setClassName(from, intent.getComponent().getClassName()));
        assertTrue(phone.waitFor(() -> phone.top() != from && phone.top().getClass().getName().equals(intent.getComponent().getClassName()), 8000));
        return phone.top();
    }

    /** Chooses a main tab by its title (the tab's tag), as tapping its indicator does. */
    public static boolean tab(Phone phone, String title) {
        TabHost host = (TabHost) phone.find("android:tabhost");
        host.setCurrentTabByTag(title);
        return title.equals(host.getCurrentTabTag());
    }

    /** Waits for a toast (the app's own toast view) with this text. */
    public static boolean toast(Phone phone, String text) {
        boolean ok = phone.waitFor(() -> text.contentEquals(((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText()), 5000);
        if (!ok && ShadowToast.getLatestToast() != null)
            System.err.println("toast: " + ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText());
        return ok;
    }

    /** Waits until a list, grid or recycler view (by id name) holds at least n items. */
    public static boolean items(Phone phone, String id, int n) {
        boolean ok = phone.waitFor(() -> count(phone, id) >= n, 8000);
        if (!ok) System.err.println(phone.list());
        return ok;
    }

    public static int count(Phone phone, String id) {
        Object v = phone.find(id);
        if (v instanceof AdapterView) return ((AdapterView<?>) v).getCount();
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null) return ((RecyclerView) v).getAdapter().getItemCount();
        return -1;
    }

    /** The query the server last got for an endpoint, once it has one with the given key and value. */
    public static JSONObject sent(Phone phone, String endpoint, String key, String value) {
        phone.waitFor(() -> {
            JSONObject q = phone.server.lastQuery(endpoint);
            return q != null && value.equals(q.optString(key));
        }, 8000);
        return phone.server.lastQuery(endpoint);
    }
}
