/*
 * Drives the app from its launcher, through the start page, to the main tabs, using Phone against
 * the server replacement. Phone.markInstalled is called before the Phone is built so the first-run
 * guide is skipped; tests without that call see the guide. The load-failure tests stop the server
 * and wait for the failure popup. They then start a fresh ShopServer and write its base URL into
 * the get_base_url preference before tapping retry.
 */
package com.belriro.sasamobileapp.ui;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.belriro.sasamobileapp.base.util.PreferenceHelper;
import com.belriro.sasamobileapp.console.Phone;
import com.belriro.sasamobileapp.ui.guide.StartPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The start: launcher, start page (ad or first-run guide, load failure), main tabs, home page. */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    @Test
    public void launcherOpensTabsWithHomeFilledFromServer() {
        // The mark is set before the Phone is built, so the start page treats this launch as a
        // returning install.
        Phone.markInstalled();
        final Phone phone = new Phone();
        assertTrue(phone.launch(100) instanceof StartPageActivity);
        phone.see(() -> phone.on(TabHostActivity.class), 10000);
        // phone.list() is the failure message and dumps the screen's views if the list never
        // fills.
        assertTrue(phone.list(), phone.waitFor(() -> ((ListView) phone.find("lv_special_sale_for_home_page")).getCount() > 0, 5000));
        assertTrue(phone.find("rl_looper_container_for_home_page").isShown());
        assertTrue(phone.find("rl_notice_information_container_for_home_page").isShown());
        // This reference is kept to prove later that switching tabs does not rebuild the home
        // list.
        View home = phone.find("lv_special_sale_for_home_page");
        assertTrue(phone.list(), phone.tab(4));
        phone.idle(500);
        assertEquals("我的", ((TabHostActivity) phone.top()).tabHost.getCurrentTabTag());
        // a volume key leaves the tab as it is
        phone.top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals("我的", ((TabHostActivity) phone.top()).tabHost.getCurrentTabTag());
        // tabs are hidden, not destroyed: back on home the same filled list shows again
        for (int tab : new int[]{0, 1, 0}) {
            assertTrue(phone.tab(tab));
            phone.idle(300);
        }
        // After moving through tabs 0, 1 and 0, the same list instance shows again and is still
        // filled.
        assertTrue(phone.find("lv_special_sale_for_home_page") == home && home.isShown());
        assertTrue(((ListView) home).getCount() > 0);
    }

    @Test
    public void aConfigWithoutANoticeStillLeadsToTabs() throws Exception {
        Phone.markInstalled();
        final Phone phone = new Phone();
        // The server data is changed before launch, so the very first config answer already lacks
        // the notice.
        phone.serverData().getJSONObject("config").remove("notice");
        phone.launch(100);
        phone.see(() -> phone.on(TabHostActivity.class), 10000);
    }

    @Test
    public void firstRunGuideLastPageLeadsToTabs() {
        final Phone phone = new Phone();
        phone.launch(100);
        // markInstalled is not called here, so the guide pager appears.
        assertTrue(phone.waitFor(() -> phone.find("vp_show_when_installing") != null, 5000));
        phone.idle(3000);
        // Two left swipes reach the guide's last page, where tapping iv_content leads on to the
        // tabs.
        phone.swipe("vp_show_when_installing", true);
        phone.swipe("vp_show_when_installing", true);
        phone.idle(300);
        assertTrue(phone.tap("iv_content"));
        phone.await(TabHostActivity.class);
        // Finishing the guide stores the installed flag in this preferences file.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("com.aiited.SOURCE_FOR_INSTALL", Context.MODE_PRIVATE)
                .getBoolean("com.aiited.HAS_INSTALLED", false));
    }

    @Test
    public void loadFailurePopupRetriesOnceServerIsBack() {
        Phone.markInstalled();
        final Phone phone = new Phone();
        phone.server.stop();
        phone.launch(100);
        assertTrue(phone.waitFor(() -> phone.find("tv_sure_to_colse_app") != null, 8000));
        assertEquals("Sorry", phone.text("tv_title_for_load_defeat"));
        Activity start = phone.top();
        ShopServer again = ShopServer.start();
        // The URL is written before tapping retry, so the retry goes to the new server rather than
        // the stopped one.
        PreferenceHelper.putString(start, "get_base_url", again.baseUrl());
        assertTrue(phone.tap("tv_sure_to_colse_app"));
        phone.see(() -> phone.on(TabHostActivity.class), 10000);
        again.stop();
    }

    @Test
    public void firstRunLoadFailureRetryStillShowsTheGuide() {
        final Phone phone = new Phone();
        phone.server.stop();
        phone.launch(100);
        assertTrue(phone.waitFor(() -> phone.find("tv_sure_to_colse_app") != null, 8000));
        Activity start = phone.top();
        ShopServer again = ShopServer.start();
        PreferenceHelper.putString(start, "get_base_url", again.baseUrl());
        assertTrue(phone.tap("tv_sure_to_colse_app"));
        // On a first run the retry leads back to the guide, not to the tabs.
        phone.see(() -> phone.find("vp_show_when_installing") != null && phone.find("vp_show_when_installing").isShown(), 8000);
        again.stop();
    }
}
