package com.belriro.sasamobileapp.ui.homepage;

import android.content.Intent;
import android.view.ViewGroup;

import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.console.Phone;
import com.belriro.sasamobileapp.ui.TabHostActivity;
import com.belriro.sasamobileapp.ui.carousel.CycleViewPager;
import com.belriro.sasamobileapp.ui.category.entity.BrandInfo;
import com.belriro.sasamobileapp.ui.gooddetails.GoodsDetailsActivity;
import com.gartenix.business.model.Category;
import com.gartenix.business.model.Goods;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Home page: a notice, banner, icon, marquee notice or everyday item leads to its target (handleAction); pulling it
 * down reloads it; an older version offers the update once storage is allowed.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePageActionsTest {

    private static final String K = "com.gartenix.key.KEY_FOR_";

    /** Taps, waits for the target screen, returns its intent and goes back to the home tab. */
    private static Intent follow(Phone phone, Runnable tap, Class<?> target) {
        tap.run();
        phone.see(() -> phone.on(target), 8000);
        if (target == GoodsDetailsActivity.class) phone.see(() -> phone.find("ll_bottom_operation_menu_for_goods_details") != null, 8000); // its goods shown before leaving
        phone.idle(300);
        assertTrue(phone.list(), phone.on(target)); // it stays: its data came, no load-failure page
        Intent intent = phone.top().getIntent();
        phone.back();
        phone.see(() -> phone.on(TabHostActivity.class), 5000);
        return intent;
    }

    @Test
    public void noticeBannerIconMarqueeAndEverydayItemsOpenTheirTargets() {
        Phone phone = Phone.home();
        // the notice popup's picture: a web page (type 1)
        phone.see(() -> phone.find("iv_notice_image_for_home_page") != null, 10000);
        Intent web = follow(phone, () -> phone.tap("iv_notice_image_for_home_page"), WebActivity.class);
        assertEquals("activity/newcomer.html", web.getStringExtra(K + "WEBVIEW_URL"));
        // banners: the third a brand page (type 4), the second the flash-sale tab (type 2)
        CycleViewPager banners = (CycleViewPager) ((TabHostActivity) phone.top()).getSupportFragmentManager().findFragmentById(R.id.fgt_show_picture_by_looper);
        banners.getViewPager().setCurrentItem(3, false);
        Intent brand = follow(phone, () -> banners.getViewPager().getChildAt(0).performClick(), BrandPageActivity.class);
        assertEquals(2L, ((BrandInfo) brand.getParcelableExtra(K + "SEARCH_BRAND")).getId());
        banners.getViewPager().setCurrentItem(2, false);
        banners.getViewPager().getChildAt(0).performClick();
        assertTrue(phone.waitFor(() -> ((TabHostActivity) phone.top()).tabHost.getCurrentTab() == 2, 5000));
        assertTrue(phone.tab(0));
        phone.idle(300);
        // icon: a category's goods list (type 3)
        Intent list = follow(phone, () -> phone.tap("gv_classify_monopoly_sale_for_home_page#0"), GoodsListActivity.class);
        assertEquals(1L, ((Category) list.getParcelableExtra(K + "SEARCH_CATEGORY")).getId());
        // marquee notice: goods details (type 6)
        ViewGroup marquee = (ViewGroup) phone.find("marqueeView");
        Intent details = follow(phone, () -> marquee.getChildAt(1).performClick(), GoodsDetailsActivity.class);
        assertEquals(1004L, ((Goods) details.getParcelableExtra(K + "GOODS_TO_REQUEST")).getProductId());
        // everyday items, loaded at the start; the second: a brand event (type 5)
        assertTrue(phone.items("lv_see_everyday_for_home_page", 2));
        Intent event = follow(phone, () -> phone.tap("lv_see_everyday_for_home_page#1"), BrandEventsActivity.class);
        assertEquals(1L, event.getLongExtra(K + "BRAND_EVENTS_ID", 0));
    }

    @Test
    public void theNoticeShowsAlsoWhenTheHomeHasNoIcons() throws Exception {
        Phone.markInstalled();
        Phone phone = new Phone();
        JSONObject db = phone.serverData();
        JSONArray ads = db.getJSONArray("ads"), noIcons = new JSONArray();
        for (int i = 0; i < ads.length(); i++) if (ads.getJSONObject(i).getInt("action") != 4) noIcons.put(ads.get(i)); // action 4: the home icons
        db.put("ads", noIcons);
        phone.launch(100);
        phone.see(() -> phone.on(TabHostActivity.class), 20000);
        phone.see(() -> phone.find("iv_notice_image_for_home_page") != null, 10000);
    }

    @Test
    public void pullingThePageDownLoadsItAgain() {
        Phone phone = Phone.home();
        phone.see(() -> phone.find("iv_notice_image_for_home_page") != null, 10000);
        assertTrue(phone.tap("iv_cancel_popupwindow_for_home_page"));
        phone.idle(1000);
        Object before = phone.server.lastQuery("AdList");
        assertTrue(phone.pull("prsv_content_container_for_homepage"));
        assertTrue(phone.waitFor(() -> phone.server.lastQuery("AdList") != before));
    }

    @Test
    public void anOlderVersionIsOfferedTheUpdateOnceStorageIsAllowed() {
        android.content.Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9.0";
        Phone phone = Phone.home();
        phone.see(() -> phone.find("iv_cancel_popupwindow_for_home_page") != null, 10000);
        shadowOf((android.app.Application) app).denyPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE); // taken back in the settings
        assertTrue(phone.tap("iv_cancel_popupwindow_for_home_page"));    // the home page then asks for storage; the phone allows
        phone.see(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog, 5000);
    }
}
