package com.belriro.sasamobileapp.ui.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.belriro.sasamobileapp.base.App;
import com.belriro.sasamobileapp.base.AppConfig;
import com.belriro.sasamobileapp.base.util.PreferenceHelper;
import com.belriro.sasamobileapp.console.Phone;
import com.gartenix.business.model.Goods;
import com.gartenix.business.request.CartSubmitRequestQuery;
import com.gartenix.business.request.OrderSubmitRequestQuery;
import com.gartenix.business.request.UserDetailsRequestQuery;
import com.gartenix.business.request.UserLoginRequestQuery;
import com.gartenix.business.response.OrderSubmitResponseQuery;
import com.gartenix.business.response.UserDetailsResponseQuery;
import com.gartenix.openapi.db.AIIDBManager;
import com.gartenix.openapi.json.enums.AIIAction;
import com.gartenix.openapi.model.RequestQuery;
import com.gartenix.openapi.model.ResponseQuery;
import com.gartenix.openapi.net.AIIResponse;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.Callable;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Steps shared by the tests of the "mine" screens: the server replacement as the app's server, the seed user logged in, screens built and driven. */
final class Mine {

    static ShopServer server;

    private Mine() {
    }

    /** Starts the server, points the app at it as the start-up does, and logs the seed user in the way LoginActivity does. */
    static void loggedIn() {
        Context app = RuntimeEnvironment.getApplication();
        server = ShopServer.start();
        PreferenceHelper.putString(app, "get_base_url", server.baseUrl());
        AppConfig.getBaseUrl = AppConfig.postBaseUrl = server.baseUrl();
        AppConfig.webBaseUrl = AppConfig.picCdnPath = server.origin() + "/";
        App.getGetClient().setUrl(server.baseUrl());
        App.getPostClient().setUrl(server.baseUrl());
        Phone.reset();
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
        assertTrue(waitFor(() -> App.getUserDbManager() != null));
    }

    /** Runs the main looper until the condition holds (server answers arrive on it), at most 8 s. */
    static boolean waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 8000;
        while (true) {
            try {
                if (condition.call()) return true;
            } catch (Exception ignored) {
            }
            if (System.currentTimeMillis() > end) return false;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    static void idle(long ms) {
        long end = System.currentTimeMillis() + ms;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        Intent i = (intent == null ? new Intent() : intent).setClassName(RuntimeEnvironment.getApplication(), screen.getName());
        T a = Robolectric.buildActivity(screen, i).setup().get();
        idle(300);
        return a;
    }

    /** The screen the given one started last, built as Android would. */
    static Activity next(Activity from) {
        Intent i = shadowOf(from).getNextStartedActivity();
        if (i == null) return null;
        try {
            Class<? extends Activity> c = Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class);
            Activity a = Robolectric.buildActivity(c, i).setup().get();
            idle(300);
            return a;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The n-th view with that id name under the root, or null. */
    static View find(View root, String name, int n) {
        java.util.List<View> all = new java.util.ArrayList<>();
        collect(root, name, all);
        return all.size() > n ? all.get(n) : null;
    }

    static View find(Activity a, String name) {
        return find(a.getWindow().getDecorView(), name, 0);
    }

    private static void collect(View v, String name, java.util.List<View> into) {
        if (v.getId() != View.NO_ID && name.equals(idName(v))) into.add(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), name, into);
    }

    private static String idName(View v) {
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (Exception e) {
            return null;
        }
    }

    /** Lays the views out so that list and recycler views make their rows. */
    static void layout(Activity a) {
        View d = a.getWindow().getDecorView();
        d.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        d.layout(0, 0, 1080, 1920);
    }

    /** Sends a request through the app's client and waits for its answer; returns the status. */
    static int send(RequestQuery q) {
        final int[] status = {-1};
        App.getPostClient().send(q, new AIIResponse<ResponseQuery>(RuntimeEnvironment.getApplication(), false) {
            @Override
            public void onSuccess(ResponseQuery r, int what) {
                status[0] = 0;
            }

            @Override
            public void onServiceError(String desc, int code, int what) {
                status[0] = code;
            }
        });
        assertTrue(waitFor(() -> status[0] != -1));
        return status[0];
    }

    /** Puts a goods line in the cart and orders it: an unpaid order of the seed user; returns its id. */
    static long orderUnpaid(long productId) {
        CartSubmitRequestQuery cart = new CartSubmitRequestQuery();
        Goods g = new Goods();
        g.setProductId(productId);
        g.setNum(1);
        g.setType("goods");
        cart.setGoods(g);
        assertEquals("CartSubmit", 0, send(cart));
        OrderSubmitRequestQuery order = new OrderSubmitRequestQuery();
        order.setAction(AIIAction.TWO);
        order.setAddrId(1);
        order.setPayment(1);
        final long[] id = {0};
        App.getPostClient().send(order, new AIIResponse<OrderSubmitResponseQuery>(RuntimeEnvironment.getApplication(), false) {
            @Override
            public void onSuccess(OrderSubmitResponseQuery r, int what) {
                id[0] = r.getOrderId();
            }
        });
        assertTrue(waitFor(() -> id[0] > 0));
        return id[0];
    }

    /** The text of the app's last toast (AppUtils shows it in its own view). */
    static String toast() {
        idle(50);
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        return t == null ? null : ((android.widget.TextView) t.getView().findViewById(com.belriro.sasamobileapp.R.id.text)).getText().toString();
    }
}
