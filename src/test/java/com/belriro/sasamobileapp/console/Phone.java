package com.belriro.sasamobileapp.console;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;
import android.support.v7.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.base.App;
import com.belriro.sasamobileapp.base.AppConfig;
import com.belriro.sasamobileapp.base.util.AddToCartAnimState;
import com.belriro.sasamobileapp.base.util.AppUtils;
import com.belriro.sasamobileapp.base.util.PreferenceHelper;
import com.belriro.sasamobileapp.ui.TabHostActivity;
import com.gartenix.business.request.UserDetailsRequestQuery;
import com.gartenix.business.request.UserLoginRequestQuery;
import com.gartenix.business.response.UserDetailsResponseQuery;
import com.gartenix.openapi.db.AIIDBManager;
import com.gartenix.openapi.model.RequestQuery;
import com.gartenix.openapi.model.ResponseQuery;
import com.gartenix.openapi.net.AIIResponse;
import com.gartenix.openapi.utils.PacketUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

import shopserver.ShopServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The phone for tests and the start tool: starts the app from its launcher intent against the
 * server replacement and plays the part of Android's activity stack and of the user's fingers.
 */
public class Phone {

    private static class Entry {
        ActivityController<? extends Activity> controller;
        Activity activity;
        Activity caller;
        Intent intent;
        int requestCode;
        boolean resumed;
    }

    private final List<Entry> stack = new ArrayList<>();
    private final Context app = RuntimeEnvironment.getApplication();
    public PrintStream out = System.out;
    public final ShopServer server = ShopServer.start();
    /** What the app asked to start outside itself (installer, browser, permission and picture requests...). */
    public final List<Intent> outside = new ArrayList<>();

    /**
     * Starts the server replacement and saves its address where the app reads its base URL; the app's
     * addresses and clients follow it as if it had been saved before the start. The phone has a
     * mounted external storage.
     */
    public Phone() {
        reset();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        PreferenceHelper.putString(app, "get_base_url", server.baseUrl());
        try {
            Method load = App.class.getDeclaredMethod("loadConfig");
            load.setAccessible(true);
            load.invoke(app);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        App.getGetClient().setUrl(AppConfig.getBaseUrl);
        App.getPostClient().setUrl(AppConfig.postBaseUrl);
    }

    /**
     * Clears the static state that earlier tests in this JVM leave behind: ButterKnife's click gate
     * (re-armed by a post on an old looper), EventBus's default instance (old screens, old main
     * looper), the user's DB, the session, the global flags and the reused toast.
     */
    public static void reset() {
        rearmClicks();
        try {
            set(EventBus.class, "defaultInstance", null);
            set(AppUtils.class, "toast", null);
            set(AppUtils.class, "lastMessage", null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        App.setUserDbManager(null);
        App.cartPageCreated = false;
        PacketUtil.session_id = null;
        AddToCartAnimState.canClick = AddToCartAnimState.canAddToCart = true;
        AddToCartAnimState.hasClickSkip = AddToCartAnimState.hasLoadedAll = false;
        AddToCartAnimState.hasNoticeLoaded = AddToCartAnimState.tabHostShowing = false;
    }

    /**
     * ButterKnife's click gate is static and re-armed by a post on the clicked view, which a view
     * that went away never runs; a finger's tap always comes after that post.
     */
    public static void rearmClicks() {
        try {
            set(Class.forName("butterknife.internal.DebouncingOnClickListener"), "enabled", true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void set(Class<?> owner, String name, Object value) throws ReflectiveOperationException {
        Field f = owner.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** Starts the app the way the launcher does, lets it run for the given time, returns the first activity. */
    public Activity launch(long ms) {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        start(intent, null, -1);
        Activity first = top();
        idle(ms);
        return first;
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).activity;
    }

    /** Runs the main looper in step with real time, so server answers and delayed posts arrive. */
    public void idle(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
            followActivities();
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
        followActivities();
    }

    /** Idles until the condition holds or the time is up; returns the condition's last value. */
    public boolean waitFor(Callable<Boolean> condition, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (true) {
            try {
                if (condition.call()) return true;
            } catch (Exception ignored) {
            }
            if (System.currentTimeMillis() > end) return false;
            idle(50);
        }
    }

    // ---------------------------------------------------------------- steps the tests share

    /** Marks the app as installed before, so that the launch skips the first-run guide. */
    public static void markInstalled() {
        RuntimeEnvironment.getApplication().getSharedPreferences("com.aiited.SOURCE_FOR_INSTALL", Context.MODE_PRIVATE)
                .edit().putBoolean("com.aiited.HAS_INSTALLED", true).commit();
    }

    /** Starts the app from its launcher (repeat launch) and waits for the main tabs. */
    public static Phone home() {
        markInstalled();
        Phone phone = new Phone();
        phone.launch(100);
        phone.see(() -> phone.on(TabHostActivity.class), 20000);
        return phone;
    }

    public boolean on(Class<?> cls) {
        return top() != null && top().getClass() == cls;
    }

    /** Logs the seed user in through the app's own client, keeping what LoginActivity keeps. */
    public Phone logIn() {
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
        see(() -> App.getUserDbManager() != null, 5000);
        return this;
    }

    /** Opens a screen with the given extras (from the top one, as the app's callers do) and waits until it is on top. */
    public <T extends Activity> T open(Class<T> screen, Intent extras) {
        Intent intent = (extras == null ? new Intent() : extras).setClass(app, screen);
        Activity from = top();
        if (from == null) start(intent, null, -1);
        else from.startActivity(intent);
        see(() -> top() != from && on(screen), 8000);
        return screen.cast(top());
    }

    /** Waits until the given screen is on top and returns it. */
    public <T extends Activity> T await(Class<T> screen) {
        see(() -> on(screen), 8000);
        return screen.cast(top());
    }

    /** Idles until the condition holds, at most 8 s. */
    public boolean waitFor(Callable<Boolean> condition) {
        return waitFor(condition, 8000);
    }

    /** Idles until the condition holds; fails with the screen listed if it does not. */
    public void see(Callable<Boolean> condition, long ms) {
        if (!waitFor(condition, ms)) throw new AssertionError("not seen on screen\n" + list());
    }

    /** The text of a text view by id name, or null if there is none. */
    public String text(String id) {
        View v = find(id);
        return v instanceof TextView ? ((TextView) v).getText().toString() : null;
    }

    /** The text of the app's last toast (AppUtils shows it in its own view), or null. */
    public String lastToast() {
        idle(50);
        return toastText();
    }

    private static String toastText() {
        Toast t = ShadowToast.getLatestToast();
        View text = t == null || t.getView() == null ? null : t.getView().findViewById(R.id.text);
        return text instanceof TextView ? ((TextView) text).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** Waits for a toast with this text. */
    public boolean toast(String text) {
        return waitFor(() -> text.equals(lastToast()), 5000);
    }

    /** The number of items of a list, grid or recycler view by id name, -1 if there is none. */
    public int count(String id) {
        View v = find(id);
        if (v instanceof AdapterView) return ((AdapterView<?>) v).getCount();
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null) return ((RecyclerView) v).getAdapter().getItemCount();
        return -1;
    }

    /** Waits until a list, grid or recycler view holds at least n items. */
    public boolean items(String id, int n) {
        boolean ok = waitFor(() -> count(id) >= n, 8000);
        if (!ok) out.println(list());
        return ok;
    }

    /** The server replacement's data set, for a test that needs other data than the seed's. */
    public JSONObject serverData() throws Exception {
        Field f = server.state().getClass().getDeclaredField("db");
        f.setAccessible(true);
        return (JSONObject) f.get(server.state());
    }

    /** The query the server last got for an endpoint, once it has one with the given key and value. */
    public JSONObject sent(String endpoint, String key, String value) {
        waitFor(() -> server.lastQuery(endpoint) != null && value.equals(server.lastQuery(endpoint).optString(key)), 8000);
        return server.lastQuery(endpoint);
    }

    /** Sends a request through the app's client and waits for its answer; returns the status. */
    public int send(RequestQuery q) {
        final int[] status = {-1};
        App.getPostClient().send(q, new AIIResponse<ResponseQuery>(app, false) {
            @Override
            public void onSuccess(ResponseQuery r, int what) {
                status[0] = 0;
            }

            @Override
            public void onServiceError(String desc, int code, int what) {
                status[0] = code;
            }
        });
        see(() -> status[0] != -1, 8000);
        return status[0];
    }

    /** The n-th view with that id name under the root, shown or not, or null. */
    public static View find(View root, String name, int n) {
        List<View> all = new ArrayList<>();
        collectAll(root, name, all);
        return all.size() > n ? all.get(n) : null;
    }

    public static View find(Activity a, String name) {
        return find(a.getWindow().getDecorView(), name, 0);
    }

    private static void collectAll(View v, String name, List<View> into) {
        if (name.equals(idName(v))) into.add(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectAll(((ViewGroup) v).getChildAt(i), name, into);
    }

    /** Lays the screen out at 1080 x 1920 so that list and recycler views make all their rows. */
    public static void layout(Activity a) {
        View d = a.getWindow().getDecorView();
        d.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        d.layout(0, 0, 1080, 1920);
    }

    // ---------------------------------------------------------------- the activity stack

    private void start(Intent intent, Activity caller, int requestCode) {
        if (intent.getComponent() == null) {
            android.content.pm.ResolveInfo ri = app.getPackageManager().resolveActivity(new Intent(intent).setPackage(app.getPackageName()), 0);
            if (ri == null || ri.activityInfo == null) {
                outside.add(intent);
                if (!answer(intent, caller, requestCode)) out.println("[outside the app: " + intent + "]");
                return;
            }
            intent.setClassName(ri.activityInfo.packageName, ri.activityInfo.name);
        }
        String name = intent.getComponent().getClassName();
        int launchMode = ActivityInfo.LAUNCH_MULTIPLE;
        try {
            launchMode = app.getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode;
        } catch (PackageManager.NameNotFoundException e) {
            out.println("[not in the manifest: " + name + "]");
        }
        if (launchMode == ActivityInfo.LAUNCH_SINGLE_TASK || (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (int i = stack.size() - 1; i >= 0; i--) {
                Entry e = stack.get(i);
                if (e.activity.getClass().getName().equals(name) && !e.activity.isFinishing()) {
                    while (stack.size() - 1 > i) remove(stack.get(stack.size() - 1));
                    if (e.resumed) e.controller.pause();
                    e.controller.newIntent(intent);
                    if (!e.resumed) e.controller.restart();
                    e.controller.resume().topActivityResumed(true);
                    e.resumed = true;
                    return;
                }
            }
        }
        Entry previous = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (previous != null && previous.resumed) {
            previous.controller.pause();
            previous.resumed = false;
        }
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            out.println("[no class " + name + "]");
            return;
        }
        Entry e = new Entry();
        e.intent = intent;
        e.caller = caller;
        e.requestCode = requestCode;
        e.controller = Robolectric.buildActivity(cls, intent);
        e.activity = e.controller.get();
        stack.add(e);
        e.controller.setup();
        e.resumed = true;
        if (previous != null && !previous.activity.isFinishing()) previous.controller.stop();
    }

    /**
     * Answers as the phone's user does: a permission request with Allow (granted what the manifest
     * declares, as Android does), a picture request (gallery, camera, crop) with a small picture.
     */
    private boolean answer(Intent intent, Activity caller, int requestCode) {
        if (caller == null || requestCode < 0 || caller.isDestroyed()) return false;
        Intent data = null;
        Object output = intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        try {
            if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
                String[] names = intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
                String[] declared = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
                int[] results = new int[names.length];
                for (int i = 0; i < names.length; i++) {
                    boolean allowed = Arrays.asList(declared).contains(names[i]);
                    if (allowed) shadowOf((android.app.Application) app).grantPermissions(names[i]);
                    results[i] = allowed ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
                }
                data = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
            } else if (output instanceof Uri) {                    // camera, crop: the picture goes where the app says
                try (OutputStream os = app.getContentResolver().openOutputStream((Uri) output)) {
                    picture(os);
                }
            } else if ((Intent.ACTION_PICK.equals(intent.getAction()) || Intent.ACTION_GET_CONTENT.equals(intent.getAction()))
                    && String.valueOf(intent.getType()).startsWith("image/")) {
                File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "picked.jpg");
                file.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(file)) {
                    picture(os);
                }
                data = new Intent().setData(Uri.fromFile(file));
            } else {
                return false;
            }
        } catch (Exception e) {
            out.println("[could not answer " + intent + ": " + e + "]");
            return false;
        }
        shadowOf(caller).receiveResult(intent, Activity.RESULT_OK, data);
        return true;
    }

    private static void picture(OutputStream os) {
        Bitmap b = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.rgb(228, 0, 127));
        b.compress(Bitmap.CompressFormat.JPEG, 90, os);
    }

    private void remove(Entry e) {
        stack.remove(e);
        if (e.activity.isDestroyed()) return;
        if (e.resumed) e.controller.pause();
        e.controller.stop().destroy();
    }

    /** Starts what the app asked to start, and closes what it finished, as Android would. */
    private void followActivities() {
        List<ShadowActivity.IntentForResult> started = new ArrayList<>();
        ShadowActivity.IntentForResult next;
        while ((next = shadowOf((android.app.Application) app).getNextStartedActivityForResult()) != null) {
            started.add(0, next);
        }
        while (shadowOf((android.app.Application) app).getNextStartedActivity() != null) ;
        for (ShadowActivity.IntentForResult s : started) {
            start(s.intent, top(), s.requestCode);
        }
        boolean changed = false;
        for (Entry e : new ArrayList<>(stack)) {
            if (e.activity.isFinishing() || e.activity.isDestroyed()) {
                remove(e);
                changed = true;
                if (e.requestCode >= 0 && e.caller != null && !e.caller.isDestroyed()) {
                    ShadowActivity sa = shadowOf(e.activity);
                    try {
                        shadowOf(e.caller).receiveResult(e.intent, sa.getResultCode(), sa.getResultIntent());
                    } catch (RuntimeException ignored) {
                    }
                }
            }
        }
        if (changed && !stack.isEmpty()) {
            Entry t = stack.get(stack.size() - 1);
            if (!t.resumed) {
                t.controller.restart().resume().topActivityResumed(true);
                t.resumed = true;
            }
        }
    }

    // ---------------------------------------------------------------- windows and views

    private static Activity activityOf(Context c) {
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) return (Activity) c;
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    /** The windows of the top activity, bottom first: its own, then dialogs and popups. */
    public List<View> windows() {
        List<View> result = new ArrayList<>();
        Activity top = top();
        if (top == null) return result;
        try {
            Class<?> g = Class.forName("android.view.WindowManagerGlobal");
            Object global = g.getMethod("getInstance").invoke(null);
            Field f = g.getDeclaredField("mViews");
            f.setAccessible(true);
            for (Object o : new ArrayList<>((List<?>) f.get(global))) {
                View v = (View) o;
                if (v.isShown() && activityOf(v.getContext()) == top) result.add(v);
            }
        } catch (Exception ignored) {
        }
        View decor = top.getWindow().getDecorView();
        if (!result.contains(decor)) result.add(0, decor);
        return result;
    }

    public static String idName(View v) {
        if (v.getId() == View.NO_ID || v.getId() == 0) return null;
        try {
            String pkg = v.getResources().getResourcePackageName(v.getId());
            String n = v.getResources().getResourceEntryName(v.getId());
            return "android".equals(pkg) ? "android:" + n : n;
        } catch (Exception e) {
            return null;
        }
    }

    private static boolean onScreen(View v) {
        return v.isShown() && v.getGlobalVisibleRect(new Rect());
    }

    /** Finds a view by id name ("name", "android:tabs") in the topmost window that has it. */
    public View find(String name) {
        List<View> ws = windows();
        for (int i = ws.size() - 1; i >= 0; i--) {
            List<View> all = new ArrayList<>();
            collect(ws.get(i), name, all);
            for (View v : all) if (onScreen(v)) return v;
            if (!all.isEmpty()) return all.get(0);
        }
        return null;
    }

    private static void collect(View v, String name, List<View> into) {
        if (!v.isShown()) return;
        if (name.equals(idName(v))) into.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), name, into);
        }
    }

    /** Taps a view; "name#3" taps item 3 of a list or grid. */
    public boolean tap(String name) {
        int item = -1;
        if (name.contains("#")) {
            item = Integer.parseInt(name.substring(name.indexOf('#') + 1));
            name = name.substring(0, name.indexOf('#'));
        }
        View v = find(name);
        if (v == null) v = byText(name);
        if (v == null) return false;
        rearmClicks();
        View inner = item >= 0 ? below(v, x -> x instanceof AdapterView) : null;  // the list, or the one in a wrapper
        if (inner != null) {
            AdapterView<?> list = (AdapterView<?>) inner;
            if (list.getChildAt(item - list.getFirstVisiblePosition()) == null) {
                list.setSelection(item);
                idle(100);
            }
            View child = list.getChildAt(item - list.getFirstVisiblePosition());
            list.performItemClick(child, item, list.getAdapter().getItemId(item));
            return true;
        }
        View target = v;
        while (!target.isClickable() && target.getParent() instanceof View) {
            ViewParent p = target.getParent();
            if (p instanceof AdapterView) break;
            target = (View) p;
        }
        if (!target.isClickable()) target = below(v, x -> x.isClickable() && onScreen(x));  // e.g. a pager's shown page
        (target == null ? v : target).performClick();
        return true;
    }

    /** The shown text view with exactly this text, topmost window first, or null. */
    private View byText(String text) {
        List<View> ws = windows();
        for (int i = ws.size() - 1; i >= 0; i--) {
            View v = below(ws.get(i), x -> x instanceof TextView && onScreen(x) && text.equals(((TextView) x).getText().toString()));
            if (v != null) return v;
        }
        return null;
    }

    /** The view or its first descendant that matches, or null. */
    private static View below(View v, Predicate<View> p) {
        if (p.test(v)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = below(((ViewGroup) v).getChildAt(i), p);
            if (found != null) return found;
        }
        return null;
    }

    /** A finger pressed at (x, y) of the view, moved by (dx, dy) in steps, held still and lifted. */
    private void drag(View v, float x, float y, float dx, float dy) {
        long down = SystemClock.uptimeMillis(), t = down;
        int steps = dx == 0 && dy == 0 ? 0 : 20;
        v.dispatchTouchEvent(MotionEvent.obtain(down, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= steps; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(down, t += 20, MotionEvent.ACTION_MOVE, x + dx * i / steps, y + dy * i / steps, 0));
        }
        if (steps > 0) v.dispatchTouchEvent(MotionEvent.obtain(down, t += 300, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(down, t, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        View root = v.getRootView();                           // frames drawn, which run the scrollers of flings and snaps
        Canvas frame = new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 25; i++) {
            idle(16);
            root.draw(frame);
        }
    }

    /** The view by id name once it is laid out, or null. */
    private View laidOut(String name) {
        View v = find(name);
        if (v != null) waitFor(() -> v.getHeight() > 0, 3000);
        return v;
    }

    /** Pulls a pull-to-refresh view (or list) down from its top, 300 dp. */
    public boolean pull(String name) {
        View v = laidOut(name);
        if (v == null) return false;
        drag(v, v.getWidth() / 2f, 10, 0, 300 * v.getResources().getDisplayMetrics().density);
        return true;
    }

    /** Drags a list or scroller up until it is at its end (where load-more starts). */
    public boolean end(String name) {
        View v = laidOut(name);
        if (v == null) return false;
        int n = 0;
        do {
            drag(v, v.getWidth() / 2f, v.getHeight() * 0.8f, 0, -v.getHeight() * 0.6f);
        } while (v.canScrollVertically(1) && ++n < 30);
        return true;
    }

    /** Taps star n of a rating bar. */
    public boolean rate(String name, int n) {
        View v = laidOut(name);
        if (!(v instanceof RatingBar)) return false;
        int w = v.getWidth() - v.getPaddingLeft() - v.getPaddingRight();
        drag(v, v.getPaddingLeft() + w * (n - 0.25f) / ((RatingBar) v).getNumStars(), v.getHeight() / 2f, 0, 0);
        return true;
    }

    /** Turns a wheel picker (five rows shown) to item n. */
    public boolean wheel(String name, int n) {
        View v = laidOut(name);
        if (!(v instanceof com.aigestudio.wheelpicker.WheelPicker)) return false;
        int current = ((com.aigestudio.wheelpicker.WheelPicker) v).getCurrentItemPosition();
        drag(v, v.getWidth() / 2f, v.getHeight() / 2f, 0, (current - n) * v.getHeight() / 5f);
        return true;
    }

    public boolean type(String name, String text) {
        View v = find(name);
        if (!(v instanceof TextView)) return false;
        v.requestFocus();
        ((TextView) v).setText(text);
        return true;
    }

    /** Swipes a pager or scroller one page (left = next page, right = previous). */
    public boolean swipe(String name, boolean left) {
        View v = find(name);
        if (v instanceof android.support.v4.view.ViewPager) {
            android.support.v4.view.ViewPager p = (android.support.v4.view.ViewPager) v;
            p.setCurrentItem(p.getCurrentItem() + (left ? 1 : -1), false);
            return true;
        }
        if (v instanceof ScrollView || v instanceof HorizontalScrollView) {
            int d = left ? v.getHeight() : -v.getHeight();
            v.scrollBy(v instanceof ScrollView ? 0 : d, v instanceof ScrollView ? d : 0);
            return true;
        }
        return false;
    }

    /** Chooses a tab of the top activity's TabHost by tapping its indicator. */
    public boolean tab(int index) {
        View v = find("android:tabhost");
        if (!(v instanceof TabHost)) return false;
        TabHost host = (TabHost) v;
        View indicator = host.getTabWidget().getChildTabViewAt(index);
        if (indicator == null) return false;
        indicator.performClick();
        return true;
    }

    /** Presses the back key on the topmost window that takes keys. */
    public void back() {
        List<View> ws = windows();
        View target = ws.isEmpty() ? null : ws.get(0);
        for (int i = ws.size() - 1; i >= 0; i--) {
            ViewGroup.LayoutParams lp = ws.get(i).getLayoutParams();
            if (!(lp instanceof WindowManager.LayoutParams)
                    || (((WindowManager.LayoutParams) lp).flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) {
                target = ws.get(i);
                break;
            }
        }
        if (target == null) return;
        long t = SystemClock.uptimeMillis();
        target.dispatchKeyEvent(new KeyEvent(t, t, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
        target.dispatchKeyEvent(new KeyEvent(t, t, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
    }

    /** The top activity and the visible texts with their id names. */
    public String list() {
        StringBuilder sb = new StringBuilder();
        Activity top = top();
        sb.append("activity ").append(top == null ? "-" : top.getClass().getName()).append('\n');
        List<View> ws = windows();
        for (int i = 0; i < ws.size(); i++) {
            if (i > 0) sb.append("window ").append(i).append(" (").append(ws.get(i).getClass().getSimpleName()).append(")\n");
            listView(ws.get(i), sb, "  ");
        }
        String toast = toastText();
        if (toast != null) sb.append("last toast: ").append(toast).append('\n');
        return sb.toString();
    }

    private static void listView(View v, StringBuilder sb, String indent) {
        if (!onScreen(v)) return;
        String id = idName(v);
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (id != null || (t != null && t.length() > 0)) {
                sb.append(indent).append(id == null ? "-" : id).append(": ")
                        .append(t == null ? "" : t.toString().replace('\n', ' ')).append('\n');
            }
        } else if (id != null && !(v instanceof ViewGroup && ((ViewGroup) v).getChildCount() > 0 && !v.isClickable())) {
            sb.append(indent).append(id).append(" [").append(v.getClass().getSimpleName())
                    .append(v.isClickable() ? ", tap" : "").append("]\n");
        }
        if (v instanceof AdapterView && id != null) {
            sb.append(indent).append(id).append(" [").append(((AdapterView<?>) v).getCount()).append(" items]\n");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) listView(g.getChildAt(i), sb, indent);
        }
    }

    /** Saves a PNG of the top activity's window with its dialogs and popups drawn over it. */
    public void shot(File file) throws Exception {
        List<View> ws = windows();
        View decor = ws.get(0);
        int w = Math.max(1, decor.getWidth()), h = Math.max(1, decor.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        for (int i = 1; i < ws.size(); i++) {
            View v = ws.get(i);
            ViewGroup.LayoutParams lp = v.getLayoutParams();
            int x = 0, y = 0;
            if (lp instanceof WindowManager.LayoutParams) {
                WindowManager.LayoutParams wl = (WindowManager.LayoutParams) lp;
                if ((wl.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                    canvas.drawColor(Color.argb((int) (wl.dimAmount * 255), 0, 0, 0));
                }
                int[] loc = new int[2];
                v.getLocationOnScreen(loc);
                x = loc[0];
                y = loc[1];
                if (x == 0 && y == 0 && (wl.gravity & Gravity.CENTER) == Gravity.CENTER) {
                    x = (w - v.getWidth()) / 2;
                    y = (h - v.getHeight()) / 2;
                }
            }
            canvas.save();
            canvas.translate(x, y);
            v.draw(canvas);
            canvas.restore();
        }
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null) parent.mkdirs();
        try (FileOutputStream os = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
    }
}
