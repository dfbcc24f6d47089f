/*
 * Checks browsing under Robolectric through the simulated phone: search, the goods list with its
 * sorting and paging, filters, the brand page, brand events, web pages and the load failure
 * screen. goodsList() opens the list with any mix of a parcelable extra and a keyword, all under
 * keys built from K. The tests check what each screen shows and the requests it sends: phone.sent
 * and server.lastQuery give a request's parameters as JSON. Filter screens are walked through
 * filterGroup(), and tapText() clicks a view found by its text where no id is addressed. Some
 * tests change the server's JSON data or stop the server before a screen opens.
 */
package com.belriro.sasamobileapp.ui.homepage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.base.AppConfig;
import com.belriro.sasamobileapp.console.Phone;
import com.belriro.sasamobileapp.ui.category.entity.BrandInfo;
import com.belriro.sasamobileapp.ui.gooddetails.GoodsDetailsActivity;
import com.belriro.sasamobileapp.ui.homepage.entity.FiltrateParent;
import com.gartenix.business.model.Category;
import com.gartenix.business.model.Filtrate;
import com.gartenix.business.model.Goods;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Browsing the shop: search, goods list, filters, brand page, brand event, web pages, load failure. */
@RunWith(RobolectricTestRunner.class)
public class GoodsBrowsingTest {

    /**
     * Prefix of every intent extra key used here; the tests append names such as
     * "SEARCH_CATEGORY", "SEARCH_KEYSTRING" and "SEARCH_BRAND".
     */
    private static final String K = "com.gartenix.key.KEY_FOR_";
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * A null value or keyword leaves that extra off, so the list can be opened by category, by
     * keyword or with neither.
     */
    private Activity goodsList(Phone phone, String key, android.os.Parcelable value, String keyword) {
        Intent intent = new Intent();
        if (value != null) intent.putExtra(K + key, value);
        if (keyword != null) intent.putExtra(K + "SEARCH_KEYSTRING", keyword);
        return phone.open(GoodsListActivity.class, intent);
    }

    private static Category category(long id, String name) {
        Category c = new Category();
        c.setId(id);
        c.setName(name);
        return c;
    }

    /**
     * Polls up to 8000 ms until the description text read by this id contains part; the sort
     * checks use it as the top row's text.
     */
    private static boolean firstRow(Phone phone, String part) {
        return phone.waitFor(() -> phone.text("tv_description_goods_for_goods_list").contains(part), 8000);
    }

    /** On the filter screen, opens the group of that name. */
    private static void filterGroup(Phone phone, String name) {
        // Waits for at least two groups before searching them.
        assertTrue(phone.items("lv_sv_filtrate_type", 2));
        ListView groups = (ListView) phone.find("lv_sv_filtrate_type");
        int row = 0;
        while (!name.equals(((FiltrateParent) groups.getItemAtPosition(row)).getTypeName())) row++;
        phone.tap("lv_sv_filtrate_type#" + row);
        phone.await(FiltrateGoodsByChildTypeActivity.class);
    }

    /**
     * Depth-first search for the first TextView whose text equals the given one; it returns
     * performClick's result, which is true only if a click listener ran.
     */
    private static boolean tapText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v.performClick();
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (tapText(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    // ---- the jobs

    @Test
    public void searchFromGoodsListOpensTheListForTheKeyword() {
        Phone phone = Phone.home();
        goodsList(phone, "SEARCH_CATEGORY", category(1, "护肤"), null);
        // Search opened from a category list leads to a new goods list for the typed keyword
        // alone.
        assertTrue(phone.tap("rl_to_search_for_goods_list"));
        phone.await(SearchGoodsActivity.class);
        phone.type("et_keyword_for_search_goods", "兰芝");
        phone.tap("tv_search_for_search_goods");
        phone.await(GoodsListActivity.class);
        assertTrue(phone.items("xrv_content_container_for_godos_list", 2));
        assertEquals("兰芝", phone.text("tv_search_keystring_for_goods_list"));
        // phone.sent returns the GoodsList request whose searchKey is "兰芝", so the keyword reaches
        // the server unchanged.
        assertEquals("兰芝", phone.sent("GoodsList", "searchKey", "兰芝").optString("searchKey"));
    }

    @Test
    public void goodsListSortChoicesAndLoadMoreSendTheirParameters() {
        Phone phone = Phone.home();
        goodsList(phone, "SEARCH_CATEGORY", category(1, "护肤"), null);
        assertTrue(phone.items("xrv_content_container_for_godos_list", 4));
        JSONObject q = phone.server.lastQuery("GoodsList");
        // Five parameters joined with "|" are compared in one assert: action 0, page 1, limit 20,
        // orderBy 9, category 1.
        assertEquals("0|1|20|9|1", q.optString("action") + "|" + q.optString("ecpage") + "|" + q.optString("limit") + "|" + q.optString("orderBy") + "|" + q.optString("categoryId"));
        assertTrue(firstRow(phone, "洗颜专科"));                         // sales, the default
        phone.tap("rb_price_for_goods_list_title_bar");
        // The first tap on price sends orderBy 7, highest price first; a second tap on the same
        // button sends 8, lowest first.
        assertEquals("7", phone.sent("GoodsList", "orderBy", "7").optString("orderBy"));
        assertTrue(firstRow(phone, "红腰子"));                           // price, high to low
        phone.tap("rb_price_for_goods_list_title_bar");
        phone.sent("GoodsList", "orderBy", "8");
        assertTrue(firstRow(phone, "洗颜专科"));                         // price, low to high
        // Each remaining sort button and the orderBy code it must send; 9 is sales, the default.
        String[][] radios = {{"rb_popularity_for_goods_list_title_bar", "2"}, {"rb_grade_for_goods_list_title_bar", "4"},
                {"rb_newest_for_goods_list_title_bar", "6"}, {"rb_sell_count_for_goods_list_title_bar", "9"}};
        for (String[] r : radios) {
            phone.tap(r[0]);
            assertEquals(r[1], phone.sent("GoodsList", "orderBy", r[1]).optString("orderBy"));
        }
        phone.idle(300);
        XRecyclerView list = (XRecyclerView) phone.find("xrv_content_container_for_godos_list");
        // Scrolling to the end and then reporting an idle scroll state by hand is what triggers
        // loading the next page.
        list.scrollToPosition(list.getAdapter().getItemCount());
        phone.idle(200);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        q = phone.sent("GoodsList", "ecpage", "2");
        assertEquals("2", q.optString("ecpage"));
        // The next page is asked for after the last goods shown, id 101, and comes back empty, so
        // the list keeps its 4 rows.
        assertEquals("101", q.optString("lastId"));                      // the last goods shown
        assertTrue(phone.toast("没有更多商品了"));
        assertEquals(4, phone.count("xrv_content_container_for_godos_list"));
    }

    @Test
    public void scrollingACategoryListToItsEndLoadsItsSecondPageThenNoMore() {
        Phone phone = Phone.home();
        goodsList(phone, "SEARCH_CATEGORY", category(2, "彩妆"), null);
        // Category 2 fills a first page of 20 rows.
        assertTrue(phone.items("xrv_content_container_for_godos_list", 20));
        XRecyclerView list = (XRecyclerView) phone.find("xrv_content_container_for_godos_list");
        // Page 2 adds one goods, giving 21 rows; page 3 adds none, the count stays at 21 and the
        // no-more toast appears.
        for (int page = 2; page <= 3; page++) {                          // a drag that stops at the last row
            list.scrollToPosition(list.getAdapter().getItemCount());
            phone.idle(200);
            list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
            assertEquals(String.valueOf(page), phone.sent("GoodsList", "ecpage", String.valueOf(page)).optString("ecpage"));
            assertTrue(phone.waitFor(() -> phone.count("xrv_content_container_for_godos_list") == 21));
        }
        assertTrue(phone.toast("没有更多商品了"));
    }

    @Test
    public void emptyListShowsGuessYouLike() {
        Phone phone = Phone.home();
        // Keyword only, for goods that do not exist: the empty state shows six guessed goods and
        // echoes the keyword.
        goodsList(phone, null, null, "没有这种商品");
        assertTrue(phone.items("gv_may_like_goods_for_goods_list", 6));
        assertEquals("没有这种商品", phone.text("tv_text_remain_for_goods_list_has_nothing_2"));
        // The last GoodsList request is the one for guessed goods, sent with an empty searchKey.
        assertEquals("", phone.server.lastQuery("GoodsList").optString("searchKey"));
        assertTrue(phone.tap("gv_may_like_goods_for_goods_list#0"));
        phone.await(GoodsDetailsActivity.class);
    }

    @Test
    public void goodsListAddsToCartAndAsksForArrivalNotice() {
        Phone phone = Phone.home().logIn();
        goodsList(phone, null, null, "资生堂");
        assertTrue(phone.items("xrv_content_container_for_godos_list", 2));
        // The first row in stock, 1008, goes to the cart as type "goods" with quantity 1.
        assertTrue(phone.tap("iv_add_into_cart_for_goods_list"));        // first row in stock: 洗颜专科
        JSONObject goods = phone.sent("CartSubmit", "allowBc", "1").optJSONObject("goods");
        assertEquals("1008|goods|1", goods.optString("productId") + "|" + goods.optString("type") + "|" + goods.optString("num"));
        assertTrue(phone.toast("成功添加到购物车"));
        assertTrue(phone.tap("tv_arrival_goods_image_for_goods_list"));  // the sold-out row: 红腰子
        assertTrue(phone.waitFor(() -> phone.find("tv_submit_for_arrival_notice") != null, 3000));
        // The form is sent without typing anything, yet the request still carries a mobile number
        // for goods 1007.
        phone.tap("tv_submit_for_arrival_notice");
        JSONObject notice = null;
        phone.waitFor(() -> phone.server.lastQuery("GoodsArrivalNoticeSubmit") != null, 5000);
        notice = phone.server.lastQuery("GoodsArrivalNoticeSubmit").optJSONObject("notice");
        assertEquals("1007|13800138000", notice.optString("productId") + "|" + notice.optString("mobile"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp")   // a phone's screen: the typed range sits in a list footer that is laid out
    public void filtersChosenByBrandAndPriceRangeApplyToTheGoodsList() {
        Phone phone = Phone.home();
        goodsList(phone, "SEARCH_CATEGORY", category(1, "护肤"), null);
        assertTrue(phone.items("xrv_content_container_for_godos_list", 4));
        phone.tap("rl_click_into_filtrate");
        phone.await(FiltrateGoodsActivity.class);
        assertTrue(phone.items("lv_sv_filtrate_type", 2));
        // The filter screen asks for its options with the list's category, 1.
        assertEquals("1", phone.server.lastQuery("filtrate").optString("categoryId"));
        ListView groups = (ListView) phone.find("lv_sv_filtrate_type");
        int brand = -1, price = -1;
        // Finds the brand and price groups by name; either index stays -1 if its group is missing.
        for (int i = 0; i < groups.getCount(); i++) {
            String name = ((FiltrateParent) groups.getItemAtPosition(i)).getTypeName();
            if ("品牌".equals(name)) brand = i;
            if ("价格".equals(name)) price = i;
        }
        // brands: the letter index list, "全部" header, then one row per brand
        phone.tap("lv_sv_filtrate_type#" + brand);
        phone.await(FiltrateGoodsByChildTypeActivity.class);
        // The letter index shows 27 entries.
        assertEquals(27, phone.count("lv_letter_for_filtrate_child_type"));
        // The wrapped ListView counts the "全部" header as row 0, so the search for the brand starts
        // at row 1.
        ListView brands = ((StickyListHeadersListView) phone.find("shlv_all_brand_for_filtrate_child_type")).getWrappedList();
        int row = 1;
        while (!"资生堂".equals(((BrandInfo) brands.getItemAtPosition(row)).getName())) row++;
        assertTrue(phone.tap("shlv_all_brand_for_filtrate_child_type#" + row));
        phone.tap("tv_sure_for_filtrate_child_type");
        phone.await(FiltrateGoodsActivity.class);
        // price: a custom range typed below the presets, only its maximum (the empty minimum is 0)
        phone.tap("lv_sv_filtrate_type#" + price);
        phone.await(FiltrateGoodsByChildTypeActivity.class);
        phone.type("et_max_price_for_price_range", "60");
        ListView options = (ListView) phone.find("lv_content_for_filtrate_child_type");
        // The loop stops before the last adapter row, which is the footer with the typed range.
        for (int i = 0; i < options.getAdapter().getCount() - 1; i++)    // the typed range clears the listed options; the last is the footer
            assertFalse(((Filtrate) options.getItemAtPosition(i)).isSelected());
        assertTrue(phone.find("iv_selected_image_for_price_range").isShown());
        phone.tap("tv_sure_for_filtrate_child_type");
        phone.await(FiltrateGoodsActivity.class);
        phone.tap("tv_sure_for_all_selected_type");
        phone.await(GoodsListActivity.class);
        JSONObject q = phone.sent("GoodsList", "pirce", "-60");
        // The request carries category 1, brand 4 and price "-60": nothing before the dash, 60
        // after it.
        assertEquals("1|4|-60", q.optString("categoryId") + "|" + q.optString("brandId") + "|" + q.optString("pirce"));
        assertTrue(phone.waitFor(() -> phone.count("xrv_content_container_for_godos_list") == 1));  // the brand's 49, not its 599
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp")
    public void aPriceRangeLeftEmptyOpensAgainAndATypedMaximumKeepsItsMinimum() {
        Phone phone = Phone.home();
        goodsList(phone, "SEARCH_CATEGORY", category(1, "护肤"), null);
        assertTrue(phone.items("xrv_content_container_for_godos_list", 4));
        phone.tap("rl_click_into_filtrate");
        phone.await(FiltrateGoodsActivity.class);
        filterGroup(phone, "价格");
        // Typing an empty string stands for tapping the minimum box without entering a value.
        phone.type("et_min_price_for_price_range", "");                 // the minimum box tapped, nothing typed
        phone.tap("tv_sure_for_filtrate_child_type");
        phone.await(FiltrateGoodsActivity.class);
        filterGroup(phone, "价格");
        // Reopened, the typed range is still the chosen option, and both boxes are empty, so the
        // joined text is just "|".
        assertTrue(phone.find("iv_selected_image_for_price_range").isShown());
        assertEquals("|", phone.text("et_min_price_for_price_range") + "|" + phone.text("et_max_price_for_price_range"));
        // a minimum, then a maximum typed digit by digit: the minimum stays
        phone.type("et_min_price_for_price_range", "100");
        // The maximum is typed as 5, then 50, then 500; the minimum of 100 must survive each
        // change.
        for (String max : new String[]{"5", "50", "500"}) phone.type("et_max_price_for_price_range", max);
        phone.tap("tv_sure_for_filtrate_child_type");
        phone.await(FiltrateGoodsActivity.class);
        phone.tap("tv_sure_for_all_selected_type");
        phone.await(GoodsListActivity.class);
        // The range goes out as minimum, dash and maximum: "100-500".
        assertEquals("100-500", phone.sent("GoodsList", "pirce", "100-500").optString("pirce"));
        assertTrue(phone.waitFor(() -> phone.count("xrv_content_container_for_godos_list") == 2));  // 159 and 299
    }

    @Test
    public void aFilterChosenAfterAnEmptyListReloadsItWithGoods() {
        Phone phone = Phone.home();
        // Category 999 has no goods, so the list opens on its empty state with guessed goods.
        goodsList(phone, "SEARCH_CATEGORY", category(999, "空"), null);
        assertTrue(phone.items("gv_may_like_goods_for_goods_list", 1));
        phone.tap("rl_click_into_filtrate");
        phone.await(FiltrateGoodsActivity.class);
        filterGroup(phone, "分类");
        ListView options = (ListView) phone.find("lv_content_for_filtrate_child_type");
        int row = 0;
        while (!"护肤".equals(((Filtrate) options.getItemAtPosition(row)).getName())) row++;
        phone.tap("lv_content_for_filtrate_child_type#" + row);
        phone.tap("tv_sure_for_filtrate_child_type");
        phone.await(FiltrateGoodsActivity.class);
        phone.tap("tv_sure_for_all_selected_type");
        phone.await(GoodsListActivity.class);
        // The chosen category is sent along with the list's own, joined by a comma: "1,999".
        assertEquals("1,999", phone.sent("GoodsList", "categoryId", "1,999").optString("categoryId"));
        // The goods list has to become visible again, not just be filled behind the empty state.
        assertTrue(phone.waitFor(() -> phone.find("xrv_content_container_for_godos_list").isShown()
                && phone.count("xrv_content_container_for_godos_list") == 4));
    }

    @Test
    public void brandPageShowsCountersStoryAndLeadsToItsGoods() {
        Phone phone = Phone.home();
        // Only the brand id is set; the page loads the name and counters itself.
        BrandInfo laneige = new BrandInfo();
        laneige.setId(2);
        phone.open(BrandPageActivity.class, new Intent().putExtra(K + "SEARCH_BRAND", laneige));
        assertTrue(phone.waitFor(() -> phone.find("tv_number_for_all_goods") != null && "2".equals(phone.text("tv_number_for_all_goods")), 8000));
        // New goods and promotion counters, joined with "|": 2 new goods and 1 promotion.
        assertEquals("2|1", phone.text("tv_number_for_new_goods") + "|" + phone.text("tv_number_for_promotion"));
        assertEquals("兰芝", phone.text("tv_search_keystring_for_brand"));
        assertEquals(2, phone.count("gv_recommend_goods_for_brand_page"));
        phone.tap("rl_click_to_show_brand_story_for_brnad_page");
        assertTrue(phone.waitFor(() -> phone.find("wv_story_content_about_brnad") != null, 3000));
        phone.tap("iv_cancel_popupwindow_for_brand_page");
        phone.idle(200);
        // drawer: a filter under a group opens the goods list with that brand and filter
        phone.tap("iv_image_for_classify");
        // The drawer is looked up by its resource id on the top activity.
        ExpandableListView drawer = (ExpandableListView) phone.top().findViewById(R.id.elv_all_classify_goods_by_kind);
        drawer.expandGroup(1);
        phone.idle(200);
        // Child 0 of group 1 is turned into a flat list position, and subtracting the first
        // visible position gives the index of its view among the drawer's children.
        int flat = drawer.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 0));
        drawer.performItemClick(drawer.getChildAt(flat - drawer.getFirstVisiblePosition()), flat, 0);
        phone.await(GoodsListActivity.class);
        // The goods list opened from the drawer keeps the brand, id 2.
        assertEquals("2", phone.sent("GoodsList", "brandId", "2").optString("brandId"));
        phone.back();
        phone.await(BrandPageActivity.class);
        phone.tap("ll_new_goods_for_brand_page");
        phone.await(GoodsListActivity.class);
        JSONObject q = phone.sent("GoodsList", "gTagId", "12");
        // New goods of the brand are requested with tag 12 and orderBy 6, the newest-first code
        // seen in the sort test.
        assertEquals("2|6", q.optString("brandId") + "|" + q.optString("orderBy"));
        phone.back();
        phone.await(BrandPageActivity.class);
        // 促销: its count is the length of the brand's promotion list
        int promotions = Integer.parseInt(phone.text("tv_number_for_promotion"));
        phone.tap("ll_promotion_for_brand_page");
        phone.await(GoodsListActivity.class);
        // Promotions are requested with tag 33 for brand 2.
        assertEquals("2", phone.sent("GoodsList", "pTagId", "33").optString("brandId"));
        assertTrue(phone.items("xrv_content_container_for_godos_list", 1));
        assertEquals(promotions, phone.count("xrv_content_container_for_godos_list"));
    }

    @Test
    public void brandEventShowsItsGroupsAsTabs() {
        Phone phone = Phone.home();
        phone.open(BrandEventsActivity.class, new Intent().putExtra(K + "BRAND_EVENTS_ID", 1L));
        assertTrue(phone.items("gv_sv_brand_goods_list_for_brand_events", 3));
        assertEquals("夏日专场", phone.text("tv_title_name_for_brand_events"));
        JSONObject q = phone.server.lastQuery("GoodsList");
        // The first group of event 1 is loaded 12 at a time: action 11, group 1, limit 12, orderBy
        // 9.
        assertEquals("11|1|12|9", q.optString("action") + "|" + q.optString("groupId") + "|" + q.optString("limit") + "|" + q.optString("orderBy"));
        assertTrue(phone.find("cv_remain_time_for_brand_events").isShown());
        // The group tab has no id to tap, so it is found by its title text inside the title bar.
        assertTrue(tapText(phone.find("mi_activity_goods_title_bar_for_brnad_events"), "防护"));
        assertEquals("2", phone.sent("GoodsList", "groupId", "2").optString("groupId"));
        assertTrue(phone.waitFor(() -> phone.count("gv_sv_brand_goods_list_for_brand_events") == 2, 5000));
    }

    @Test
    @Config(qualifiers = "w360dp-h280dp")  // a short window (split screen): the page without goods still scrolls
    public void brandEventWithoutGroupsShowsItsPageAndScrollsToItsEnd() throws Exception {
        Phone phone = Phone.home();
        // The event's groups are emptied on the server before the page opens, so it has no goods
        // tabs.
        phone.serverData().getJSONArray("actives").getJSONObject(0).put("groups", new JSONArray());
        phone.open(BrandEventsActivity.class, new Intent().putExtra(K + "BRAND_EVENTS_ID", 1L));
        assertTrue(phone.waitFor(() -> "夏日专场".equals(phone.text("tv_title_name_for_brand_events"))
                && phone.find("prsv_content_container_for_brand_events").isShown(), 8000));
        assertTrue(phone.find("iv_introduction_image_for_brand_events").isEnabled());
        // Scrolling to the end must leave the event page open, which the check after the pause
        // confirms.
        assertTrue(phone.end("prsv_content_container_for_brand_events"));
        phone.idle(300);
        assertTrue(phone.on(BrandEventsActivity.class));
    }

    @Test
    public void loadFailureRetryReopensTheFailedScreenWithItsExtras() {
        Phone phone = Phone.home();
        // Event 99 is unknown to the server, so the event screen gives way to the load failure
        // screen.
        phone.top().startActivity(new Intent(app, BrandEventsActivity.class).putExtra(K + "BRAND_EVENTS_ID", 99L));
        phone.await(LoadDefeatActivity.class);
        Activity first = phone.top();
        phone.tap("tv_reload_for_load_defeat");
        // Retry must bring up a new load failure screen, because the failed screen is opened again
        // and fails again.
        assertTrue(phone.waitFor(() -> phone.on(LoadDefeatActivity.class) && phone.top() != first, 8000));
        assertNotSame(first, phone.top());
        // The new screen still carries the failed screen's extra, 99, and the server was asked for
        // event "99" again.
        assertEquals(99L, phone.top().getIntent().getLongExtra(K + "BRAND_EVENTS_ID", 0));
        assertEquals("99", phone.server.lastQuery("ActiveDetails").optString("id"));
    }

    @Test
    public void webPageOpensThroughTheJumpAddressAndRoutesAppLinks() {
        Phone phone = Phone.home().logIn();
        phone.open(WebActivity.class, new Intent().putExtra(K + "WEBVIEW_URL", "product/list.html?categoryId=2"));
        // The page's relative path is joined to the web base address with "&noheader=1" added, and
        // that address goes to the server first.
        String url = AppConfig.webBaseUrl + "product/list.html?categoryId=2&noheader=1";
        assertEquals(url, phone.sent("GetJumpAddress", "url", url).optString("url"));
        WebView web = (WebView) phone.find("wv_show_some_with_web");
        // Logged in, the loaded address is the same one with "&token=" appended.
        assertTrue(phone.waitFor(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith(url + "&token="), 5000));
        // app links in the page open the native screens they name
        String[][] links = {{"activity=brand&brandId=3", BrandPageActivity.class.getName()},
                {"activity=categoryList&categoryId=2", GoodsListActivity.class.getName()},
                {"activity=goodsDetailed&productId=1003", GoodsDetailsActivity.class.getName()},
                {"activity=activity&id=1", BrandEventsActivity.class.getName()}};
        for (String[] link : links) {
            Activity web1 = phone.top();
            // Each app link is handed to the page's WebViewClient as it would be when the page
            // follows it.
            shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "sasaappcn://belriro.com/?" + link[0]);
            assertTrue(link[0], phone.waitFor(() -> phone.top().getClass().getName().equals(link[1]), 5000));
            Intent opened = phone.top().getIntent();
            if (link[1].equals(BrandPageActivity.class.getName()))
                assertEquals(3, ((BrandInfo) opened.getParcelableExtra(K + "SEARCH_BRAND")).getId());
            if (link[1].equals(GoodsDetailsActivity.class.getName())) {
                assertEquals(1003, ((Goods) opened.getParcelableExtra(K + "GOODS_TO_REQUEST")).getProductId());
                // The details screen gets time to show its goods before it is closed.
                phone.see(() -> phone.find("ll_bottom_operation_menu_for_goods_details") != null, 8000); // its goods shown before leaving
            }
            // Closing the opened screen and waiting for the web page again makes each link start
            // from the same screen.
            phone.top().finish();
            assertTrue(phone.waitFor(() -> phone.top() == web1, 3000));
        }
    }

    @Test
    public void webPageLoadsItsOwnAddressWhenTheJumpAddressFails() {
        Phone phone = Phone.home().logIn();
        // With the server stopped, the jump address request fails.
        phone.server.stop();                                   // the jump address request fails
        phone.open(WebActivity.class, new Intent().putExtra(K + "WEBVIEW_URL", "product/list.html?categoryId=2"));
        WebView web = (WebView) phone.find("wv_show_some_with_web");
        // The page then loads its own address with "&noheader=1" and no token.
        assertTrue(phone.waitFor(() -> (AppConfig.webBaseUrl + "product/list.html?categoryId=2&noheader=1").equals(shadowOf(web).getLastLoadedUrl()), 5000));
    }
}
