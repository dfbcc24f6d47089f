/*
 * Tests the favourites, history and arrival notice screens for a logged-in Phone, seeding data
 * before each screen opens. Favourites and notices are seeded by sending requests straight to the
 * test server; history is seeded by fetching goods details and saving them, with a chosen browse
 * time, into the user database the history screen reads. Each test then adds a row to the cart or
 * asks for a notice, deletes one row after confirming, clears the rest, and checks the requests
 * sent or the rows left. One test checks the count of distinct goods opened that the My tab shows.
 */
package com.belriro.sasamobileapp.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.belriro.sasamobileapp.base.App;
import com.belriro.sasamobileapp.console.Phone;
import com.belriro.sasamobileapp.ui.TabHostActivity;
import com.belriro.sasamobileapp.ui.gooddetails.GoodsDetailsActivity;
import com.gartenix.business.model.Goods;
import com.gartenix.business.model.GoodsDetails_Goods;
import com.gartenix.business.model.Notice;
import com.gartenix.business.request.CollectSubmitRequestQuery;
import com.gartenix.business.request.GoodsArrivalNoticeSubmitRequestQuery;
import com.gartenix.business.response.GoodsDetailsResponseQuery;
import com.gartenix.openapi.net.AIIResponse;
import com.gartenix.openapi.enums.VerifyType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Favourites, browsing history and arrival notices: list, add to cart or ask for a notice, delete one, clear; then history grouped by day. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesHistoryNoticesTest {

    /**
     * One day in milliseconds: 24 × 3600 × 1000 = 86,400,000; the final L makes the product a
     * long.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    /**
     * Adds goods to the favourites through a direct request, and requires reply code 0.
     */
    private static void collect(Phone phone, long goodsId) {
        CollectSubmitRequestQuery q = new CollectSubmitRequestQuery();
        Goods g = new Goods();
        g.setId(goodsId);
        q.setGoods(g);
        assertEquals(0, phone.send(q));
    }

    /**
     * Asks for an arrival notice for one product of a goods, with a fixed mobile number.
     */
    private static void askNotice(Phone phone, long goodsId, long productId) {
        GoodsArrivalNoticeSubmitRequestQuery q = new GoodsArrivalNoticeSubmitRequestQuery();
        Notice n = new Notice();
        n.setGoodsId(goodsId);
        n.setProductId(productId);
        n.setMobile("13800138000");
        q.setNotice(n);
        assertEquals(0, phone.send(q));
    }

    /** Saves a goods' details into the user's history the way the details page does, browsed at the given time. */
    private static void browse(Phone phone, long productId, long time) {
        HashMap<String, String> p = new HashMap<>();
        p.put("productId", String.valueOf(productId));
        // A one-element array lets the anonymous callback hand the goods back to this method.
        final GoodsDetails_Goods[] got = {null};
        App.getGetClient().get("/GoodsDetails", p, VerifyType.NONE, new AIIResponse<GoodsDetailsResponseQuery>(RuntimeEnvironment.getApplication(), false) {
            @Override
            public void onSuccess(GoodsDetailsResponseQuery r, int what) {
                got[0] = r.getGoods();
            }
        });
        // The GET reply arrives asynchronously, so the goods are only changed and saved once the
        // callback has set them.
        assertTrue(phone.waitFor(() -> got[0] != null));
        got[0].setBrowseTime(time);
        // The shares are cleared before the goods are saved into the user database.
        got[0].setShares(null);
        App.getUserDbManager().save(got[0]);
    }

    /**
     * Counts rows across every group of the expandable list, after a layout so the adapter
     * reflects what is shown.
     */
    private static int rows(Activity a, String list) {
        Phone.layout(a);
        ExpandableListView v = (ExpandableListView) Phone.find(a, list);
        int n = 0;
        for (int g = 0; g < v.getExpandableListAdapter().getGroupCount(); g++) n += v.getExpandableListAdapter().getChildrenCount(g);
        return n;
    }

    @Test
    public void favouritesAddToCartAskForANoticeDeleteOneAndClear() throws Exception {
        Phone phone = new Phone().logIn();
        collect(phone, 104);
        collect(phone, 105);
        MyCollectionsActivity favourites = phone.open(MyCollectionsActivity.class, null);
        // Both goods appear; the favourites list groups them, so rows() counts children, not
        // groups.
        assertTrue(phone.waitFor(() -> rows(favourites, "elv_collection") == 2));
        View root = favourites.getWindow().getDecorView();
        // the sold-out goods offers an arrival notice, the other one goes to the cart
        for (int i = 0; i < 2; i++) {
            TextView tips = (TextView) Phone.find(root, "tips_txt", i);
            if (tips.getVisibility() == View.VISIBLE) tips.performClick();
            else Phone.find(root, "shopping_cart_img", i).performClick();
            phone.idle(300);
        }
        // Goods 104 went to the cart as product 1006, and goods 105, sold out, asked for a notice
        // on product 1007.
        assertEquals(1006, phone.server.lastQuery("CartSubmit").getJSONObject("goods").getLong("productId"));
        assertEquals(1007, phone.server.lastQuery("GoodsArrivalNoticeSubmit").getJSONObject("notice").getLong("productId"));
        Phone.find(root, "tv_detele_collection_by_single", 0).performClick();
        assertTrue(phone.tap("ll_sure"));
        // The single delete is done once the server has a DeleteAction and one row is left.
        assertTrue(phone.waitFor(() -> phone.server.lastQuery("DeleteAction") != null && rows(favourites, "elv_collection") == 1));
        assertTrue(phone.tap("tv_head_right"));
        assertTrue(phone.tap("ll_sure"));
        assertTrue(phone.waitFor(() -> Phone.find(favourites, "ll_no_data").getVisibility() == View.VISIBLE));
        // Clearing sends a DeleteAction with action 6 and leaves the empty-list layout showing.
        assertEquals(6, phone.server.lastQuery("DeleteAction").optInt("action"));
    }

    @Test
    public void historyListsTheBrowsedGoodsByDayDeletesOneAndClears() {
        Phone phone = new Phone().logIn();
        long now = System.currentTimeMillis();
        browse(phone, 1006, now);
        browse(phone, 1002, now - 60000);
        // Two goods browsed a minute apart and one two days back give two day groups.
        browse(phone, 1004, now - 2 * DAY);
        BrowseRecordActivity history = phone.open(BrowseRecordActivity.class, null);
        phone.idle(300);
        ExpandableListView list = (ExpandableListView) Phone.find(history, "elv_browse_record");
        // newest day first, today's group named so, each day's goods newest first
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        assertEquals("今天", list.getExpandableListAdapter().getGroup(0).toString());
        assertEquals(2, list.getExpandableListAdapter().getChildrenCount(0));
        // Within today's group the newest browse, product 1006, comes first.
        assertEquals(1006, ((GoodsDetails_Goods) list.getExpandableListAdapter().getChild(0, 0)).getProductId());
        assertEquals(1, list.getExpandableListAdapter().getChildrenCount(1));
        assertEquals(3, rows(history, "elv_browse_record"));
        Phone.find(history.getWindow().getDecorView(), "shopping_cart_img", 0).performClick();
        assertTrue(phone.waitFor(() -> phone.server.lastQuery("CartSubmit") != null));
        Phone.find(history.getWindow().getDecorView(), "tv_detele_browse_record_by_single", 0).performClick();
        assertTrue(phone.tap("ll_sure"));
        // Deleting a row removes it from the user database, leaving two saved goods.
        assertTrue(phone.waitFor(() -> App.getUserDbManager().findAll(GoodsDetails_Goods.class).size() == 2));
        assertTrue(phone.tap("tv_head_right"));
        assertTrue(phone.tap("ll_sure"));
        assertTrue(phone.waitFor(() -> App.getUserDbManager().findAll(GoodsDetails_Goods.class).isEmpty()));
        assertEquals(View.VISIBLE, Phone.find(history, "ll_no_data").getVisibility());
    }

    @Test
    public void myTabCountsTheDistinctGoodsOpenedOnTheDetailsScreen() {
        // Starts from the home screen so each details page can go back to the tab host.
        Phone phone = Phone.home().logIn();
        // Product 1008 is opened twice, so three openings count as two distinct goods.
        for (long productId : new long[]{1008, 1004, 1008}) {
            Goods g = new Goods();
            g.setProductId(productId);
            phone.open(GoodsDetailsActivity.class, new Intent().putExtra("com.gartenix.key.KEY_FOR_GOODS_TO_REQUEST", g));
            phone.see(() -> phone.find("ll_bottom_operation_menu_for_goods_details") != null, 8000);
            phone.back();
            phone.await(TabHostActivity.class);
        }
        // Tab 4 is the My tab, whose record count is read.
        assertTrue(phone.tab(4));
        assertTrue(phone.waitFor(() -> "2".equals(phone.text("record_txt"))));
    }

    @Test
    public void arrivalNoticesListAddToCartDeleteOneAndClear() {
        Phone phone = new Phone().logIn();
        askNotice(phone, 105, 1007);
        askNotice(phone, 104, 1006);
        ArrivalNoticeActivity notices = phone.open(ArrivalNoticeActivity.class, null);
        RecyclerView list = (RecyclerView) Phone.find(notices, "recyclerView");
        assertTrue(phone.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
        Phone.layout(notices);
        for (int i = 0; i < 2; i++) {
            // Notice rows are read from children 1 and 2 of the list, and only visible cart icons
            // are tapped.
            View cart = Phone.find(list.getChildAt(i + 1), "shopping_cart_img", 0);
            if (cart.getVisibility() == View.VISIBLE) cart.performClick();
        }
        assertTrue(phone.waitFor(() -> phone.server.lastQuery("CartSubmit") != null));
        Phone.find(list.getChildAt(1), "tv_detele_arrival_notice_by_single", 0).performClick();
        assertTrue(phone.tap("ll_sure"));
        // The single delete leaves one notice, and clearing shows the no-notice layout.
        assertTrue(phone.waitFor(() -> list.getAdapter().getItemCount() == 1));
        assertTrue(phone.tap("tv_head_right"));
        assertTrue(phone.tap("ll_sure"));
        assertTrue(phone.waitFor(() -> Phone.find(notices, "ll_no_data_for_arrival_notice").getVisibility() == View.VISIBLE));
    }
}
