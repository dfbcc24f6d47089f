/*
 * Drives the goods details screen under Robolectric through the simulated phone, checking what it
 * shows and where each control leads. Each test starts from Phone.home(), sometimes logs in, and
 * reaches the details either from a home list row or through open(). open() builds a Goods with
 * only a product id and type and starts the activity with it under KEY. Results are read from the
 * screen, from toasts, from the app's local databases and from the fake server's JSON data via
 * serverUser(). menu() and shareTo() chain: sharing opens the page menu first, then taps a cell of
 * the share grid.
 */
package com.belriro.sasamobileapp.ui.gooddetails;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.AdapterView;

import com.belriro.sasamobileapp.base.App;
import com.belriro.sasamobileapp.console.Phone;
import com.belriro.sasamobileapp.ui.TabHostActivity;
import com.belriro.sasamobileapp.ui.homepage.BrandPageActivity;
import com.belriro.sasamobileapp.ui.login.LoginActivity;
import com.gartenix.business.model.Goods;
import com.gartenix.business.model.GoodsDetails_Goods;
import com.gartenix.business.model.User;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Goods details: the page, its bottom button, variants, favourites, comments, pictures and sharing. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailsTest {

    /**
     * Extra key under which the details screen reads the Goods to load; the web link test in
     * GoodsBrowsingTest builds the same key from its own prefix.
     */
    private static final String KEY = "com.gartenix.key.KEY_FOR_GOODS_TO_REQUEST";

    /** Opens the details of a goods the way a list row does. */
    private static void open(Phone phone, long productId, String type) {
        // Only the id and the type are set, the two fields these tests vary: a null type for
        // ordinary goods, "gift" for a points item.
        Goods goods = new Goods();
        goods.setProductId(productId);
        goods.setType(type);
        phone.open(GoodsDetailsActivity.class, new Intent().putExtra(KEY, goods));
        // Waits up to 8000 ms for the bottom menu, so callers can tap controls right after open()
        // returns.
        phone.see(() -> phone.find("ll_bottom_operation_menu_for_goods_details") != null, 8000);
    }

    /** Chooses an entry of the page's menu (0 share, 2 home). */
    private static void menu(Phone phone, int entry) {
        assertTrue(phone.tap("iv_operation_image_for_goods_details"));
        assertTrue(phone.waitFor(() -> phone.find("lv_content_for_user_operation_pop") != null, 2000));
        // "name#n" addresses row n of the popup's list, the same convention every tap here uses
        // for lists and grids.
        assertTrue(phone.tap("lv_content_for_user_operation_pop#" + entry));
    }

    private static void shareTo(Phone phone, int platform) {
        // Share is entry 0 of the menu, and the share grid only appears after it.
        menu(phone, 0);
        assertTrue(phone.waitFor(() -> phone.find("gv_share_to_some_platform") != null, 2000));
        // The platform is a grid cell index: 5 copies the link and 1 hands the share to
        // ShareAction, as the sharing test checks.
        assertTrue(phone.tap("gv_share_to_some_platform#" + platform));
    }

    // ---- the jobs

    @Test
    public void detailsPageFromHomeFlashSaleShowsTheGoodsAndSavesHistory() throws Exception {
        Phone phone = Phone.home().logIn();
        // The flash-sale list must have at least one row before row 0 can be tapped.
        assertTrue(phone.waitFor(() -> ((AdapterView<?>) phone.find("lv_special_sale_for_home_page")).getCount() > 0, 5000));
        assertTrue(phone.tap("lv_special_sale_for_home_page#0"));
        assertTrue(phone.waitFor(() -> phone.find("ll_bottom_operation_menu_for_goods_details") != null, 8000));
        assertTrue(phone.text("tv_goods_name_for_goods_details").contains("兰芝睡眠面膜"));
        assertEquals("¥99", phone.text("tv_discount_price_for_goods_details"));
        // The tag text holds a line break between its two parts, so the expected string includes
        // "\n".
        assertEquals("限时\n特卖", phone.text("tv_goods_tag_for_goods_details"));
        assertTrue(phone.find("cv_remain_time_for_goods_details").isShown());
        // The comment count gets its own wait because it may show later than the name and price
        // checked above.
        assertTrue(phone.waitFor(() -> "2人评论".equals(phone.text("tv_number_of_comment_people")), 5000));
        assertTrue(((AdapterView<?>) phone.find("lv_goods_information_for_parameters")).getCount() > 3);
        assertTrue(phone.waitFor(() -> ((AdapterView<?>) phone.find("gv_may_like_goods_for_parameters")).getCount() > 0, 5000));
        // One visited goods leaves exactly one GoodsDetails_Goods row in the user database, the
        // saved history.
        assertEquals(1, App.getUserDbManager().findAll(GoodsDetails_Goods.class).size());
        assertTrue(phone.tap("rl_some_about_brand_for_goods_details"));
        phone.await(BrandPageActivity.class);
    }

    @Test
    public void goodsThatIsGoneClosesThePage() throws Exception {
        Phone phone = Phone.home();
        Goods goods = new Goods();
        // 999 is an id the test treats as gone, so the page has nothing to show.
        goods.setProductId(999);
        Activity from = phone.top();
        // Started straight from the top activity rather than through open(), whose wait for the
        // bottom menu would never succeed on a page that closes itself.
        from.startActivity(new Intent(from, GoodsDetailsActivity.class).putExtra(KEY, goods));
        assertTrue(phone.toast("商品已下架，去看看别的吧"));
        phone.await(TabHostActivity.class);
    }

    @Test
    public void bottomButtonAddsToCartRedeemsAndAsksForArrivalNotice() throws Exception {
        Phone phone = Phone.home().logIn();
        open(phone, 1008, null);
        assertEquals("加入购物车", phone.text("tv_add_to_shopping_cart_for_goods_details"));
        assertTrue(phone.tap("tv_add_to_shopping_cart_for_goods_details"));
        // The cart is read from the server's user record and searched as text, so the check only
        // needs "goods_1008" to appear somewhere in it.
        assertTrue(phone.waitFor(() -> serverUser(phone).getJSONArray("cart").toString().contains("goods_1008"), 5000));

        open(phone, 1009, "gift");
        assertEquals("立即兑换", phone.text("tv_add_to_shopping_cart_for_goods_details"));
        assertTrue(phone.tap("tv_add_to_shopping_cart_for_goods_details"));
        // The gift item lands in the cart tagged "integral_1009", not "goods_", because its type
        // was "gift".
        assertTrue(phone.waitFor(() -> serverUser(phone).getJSONArray("cart").toString().contains("integral_1009"), 5000));

        open(phone, 1007, null);
        assertEquals("到货通知", phone.text("tv_add_to_shopping_cart_for_goods_details"));
        assertTrue(phone.tap("tv_add_to_shopping_cart_for_goods_details"));
        // For goods 1007 the button does not touch the cart; it opens a form for a phone number.
        assertTrue(phone.waitFor(() -> phone.find("et_your_phone_number_for_arrival_notice") != null, 3000));
        assertTrue(phone.type("et_your_phone_number_for_arrival_notice", "13800138000"));
        assertTrue(phone.tap("tv_submit_for_arrival_notice"));
        assertTrue(phone.toast("到货后将通知您"));
    }

    @Test
    public void cartButtonAndMenuLeadToCartAndHome() throws Exception {
        Phone phone = Phone.home();
        open(phone, 1008, null);
        // Menu entry 2 leaves the page for the tab host, which must show tab 0.
        menu(phone, 2);
        phone.await(TabHostActivity.class);
        assertEquals(0, ((TabHostActivity) phone.top()).tabHost.getCurrentTab());
        // The page is opened again because the menu step left it.
        open(phone, 1008, null);
        assertTrue(phone.tap("rl_shopping_cart_for_goods_details"));
        phone.await(TabHostActivity.class);
        // The cart button lands on tab 3 of the same tab host.
        assertEquals(3, ((TabHostActivity) phone.top()).tabHost.getCurrentTab());
    }

    @Test
    public void choosingAVariantReloadsTheDetails() throws Exception {
        Phone phone = Phone.home();
        open(phone, 1001, null);
        // Goods 1001 starts on its "125ml" variant.
        assertEquals("125ml", phone.text("tv_selected_attributes_for_goods_details"));
        assertTrue(phone.tap("rl_to_selected_attribure_for_goods_details"));
        phone.await(SelectedGoodsAttributeActivity.class);
        assertTrue(phone.tap("250ml"));
        // The picker's price changes as soon as a variant is tapped, before it is confirmed.
        assertEquals("¥499", phone.text("tv_price_for_this_goods"));
        assertTrue(phone.tap("tv_sure_selected_for_attribure_pop"));
        // Both conditions are needed: the picker has to close and the reloaded details have to
        // show the new variant.
        assertTrue(phone.waitFor(() -> phone.on(GoodsDetailsActivity.class)
                && "250ml".equals(phone.text("tv_selected_attributes_for_goods_details")), 5000));
        assertEquals("¥499", phone.text("tv_discount_price_for_goods_details"));
    }

    @Test
    public void collectingNeedsLoginThenCollectsAndUncollects() throws Exception {
        Phone phone = Phone.home();
        open(phone, 1008, null);
        assertTrue(phone.tap("rl_to_collection_for_goods_details"));
        // Logged out, the favourite button leads to login instead of collecting.
        phone.await(LoginActivity.class);
        phone.back();
        // The pause lets the login screen close before logIn() runs.
        phone.idle(300);
        phone.logIn();
        open(phone, 1008, null);
        // The favourite state is kept in the label's tag, "uncollection" or "collection", so
        // checks do not rely on its wording.
        assertTrue(phone.waitFor(() -> "uncollection".equals(phone.find("tv_has_collected_text_for_goods_details").getTag()), 3000));
        assertTrue(phone.tap("rl_to_collection_for_goods_details"));
        assertTrue(phone.toast("收藏成功"));
        assertEquals("collection", phone.find("tv_has_collected_text_for_goods_details").getTag());
        assertTrue(phone.tap("rl_to_collection_for_goods_details"));
        assertTrue(phone.toast("取消收藏成功"));
        assertEquals("uncollection", phone.find("tv_has_collected_text_for_goods_details").getTag());
    }

    @Test
    public void allCommentsPageAndOneCommentInDetail() throws Exception {
        Phone phone = Phone.home();
        // Product 1003 already has 2 comments on the server, so adding 11 gives the 13 the page
        // must count.
        addComments(phone, 1003, 11);
        open(phone, 1003, null);
        assertTrue(phone.waitFor(() -> "13人评论".equals(phone.text("tv_number_of_comment_people")), 5000));
        assertTrue(phone.tap("tv_to_see_more_comment_for_goods_details"));
        assertTrue(phone.waitFor(() -> phone.on(UserCommentActivity.class) && phone.find("edlv_all_comment_for_user_comment") != null, 5000));
        final AdapterView<?> list = (AdapterView<?>) phone.find("edlv_all_comment_for_user_comment");
        // The first page shows 10 comments, and the adapter holds one row beyond them.
        assertTrue(phone.waitFor(() -> list.getAdapter().getCount() == 10 + 1, 5000));
        assertTrue(phone.end("edlv_all_comment_for_user_comment"));
        // Scrolling to the end loads the last 3 comments: 13 plus the extra row gives 14.
        assertTrue(phone.waitFor(() -> list.getAdapter().getCount() == 13 + 1, 5000));
        assertTrue(phone.tap("edlv_all_comment_for_user_comment#0"));
        phone.await(CommentDetailsActivity.class);
        // The detail index is one-based over the full total, so the first row reads "1/13".
        assertEquals("1/13", phone.text("tv_item_index_for_comment_details"));
    }

    @Test
    public void picturesFullScreenAndSavingOne() throws Exception {
        Phone phone = Phone.home();
        open(phone, 1003, null);
        assertTrue(phone.waitFor(() -> ((android.view.ViewGroup) phone.find("rv_comment_content")).getChildCount() > 0, 5000));
        android.support.v7.widget.RecyclerView rv = (android.support.v7.widget.RecyclerView) phone.find("rv_comment_content");
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // this relies on the wait above having filled the list.
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        phone.await(CommentDetailsActivity.class);
        // Tapping the second picture opens the viewer at "2/2"; the index is one-based.
        assertTrue(phone.tap("lvsv_comment_picture_for_comment_details#1"));
        phone.await(PictureDetailsActivity.class);
        assertEquals("2/2", phone.text("tv_index_for_picture_details"));
        // This swipe moves back one picture, from "2/2" to "1/2".
        assertTrue(phone.swipe("hvp_picture_container_for_goods_details", false));
        assertEquals("1/2", phone.text("tv_index_for_picture_details"));
        assertTrue(phone.tap("iv_to_save_picture_for_goods_details"));
        // A saved picture goes to "ShopPicture" under the public Pictures directory; exactly one
        // file must appear there, so any earlier file would fail the check.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "ShopPicture");
        assertTrue(phone.waitFor(() -> dir.list() != null && dir.list().length == 1, 8000));
    }

    @Test
    public void sharingCopiesTheLinkAndHandsPlatformsToUmeng() throws Exception {
        // Logging in is what makes the copied link end with memberid=1.
        Phone phone = Phone.home().logIn();
        open(phone, 1008, null);
        shareTo(phone, 5);
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(cm.getPrimaryClip().getItemAt(0).getText().toString().endsWith("productId=1008&memberid=1"));
        // Gives the first share 500 ms to settle before the menu is opened again.
        phone.idle(500);
        shareTo(phone, 1);
        // ShareAction.lastShare holds the most recently started share, and its platform must be
        // the one behind cell 1.
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.lastShare.getPlatform());
    }

    // ---- the rules

    @Test
    public void bottomActionFollowsTypeAndStockAndPointsAreChecked() throws Exception {
        Phone phone = Phone.home().logIn();
        open(phone, 1005, null);
        // Sold-out goods 1005 offers the arrival notice and shows the sold-out image.
        assertEquals("到货通知", phone.text("tv_add_to_shopping_cart_for_goods_details"));
        assertTrue(phone.find("iv_sold_out_for_goods_details").isShown());
        open(phone, 1009, "gift");
        assertEquals("立即兑换", phone.text("tv_add_to_shopping_cart_for_goods_details"));
        User user = App.getDbManager().findFirst(User.class);
        // The stored user is replaced rather than updated: all rows are deleted and the edited
        // copy saved, so the page reads 799 points.
        user.setLoyalty(799);
        App.getDbManager().deleteAll(User.class);
        App.getDbManager().save(user);
        assertTrue(phone.tap("tv_add_to_shopping_cart_for_goods_details"));
        // 799 points are not enough for gift 1009, so the exchange is refused with a toast.
        assertTrue(phone.toast("您的积分不足以兑换该商品"));
        phone.idle(300);
        // The has("cart") guard is needed because the server user may have no cart at all, and
        // getJSONArray throws on a missing key.
        assertFalse(serverUser(phone).has("cart") && serverUser(phone).getJSONArray("cart").toString().contains("1009"));
        assertTrue(phone.tap("rl_to_collection_for_goods_details"));
        // Points items cannot be added to favourites.
        assertTrue(phone.toast("积分商品不能添加收藏"));
    }

    @Test
    public void variantChoiceStartsOnTheCurrentProductAndSoldOutWarns() throws Exception {
        Phone phone = Phone.home();
        // Goods 1004 offers two colours in the picker.
        open(phone, 1004, null);
        assertTrue(phone.tap("rl_to_selected_attribure_for_goods_details"));
        phone.await(SelectedGoodsAttributeActivity.class);
        android.view.ViewGroup colors = (android.view.ViewGroup) phone.find("fl_color_attribure_content_container");
        assertEquals(2, colors.getChildCount());
        // The second colour has no stock, so the picker shows its shortage text.
        colors.getChildAt(1).performClick();
        assertEquals("库存不足!", phone.text("tv_goods_has_no_for_attribute_selected"));
        assertTrue(phone.tap("iv_cancel_for_attribure_pop"));
        phone.await(GoodsDetailsActivity.class);
        // Cancelling keeps the starting variant; its label joins the two attributes with two
        // spaces.
        assertEquals("15g  21号", phone.text("tv_selected_attributes_for_goods_details"));
    }

    /**
     * Used inside waitFor lambdas, so every poll reads the server data again instead of holding
     * one snapshot.
     */
    private static JSONObject serverUser(Phone phone) throws Exception {
        return phone.serverData().getJSONArray("users").getJSONObject(0);
    }

    /**
     * Appends n comments for one product to the server's "goodsComments" array, each with 4 stars,
     * empty content, a fixed time and no tags; it must run before the page is opened so they are
     * loaded with it.
     */
    private static void addComments(Phone phone, long productId, int n) throws Exception {
        JSONArray comments = phone.serverData().getJSONArray("goodsComments");
        for (int i = 0; i < n; i++) {
            comments.put(new JSONObject().put("productId", productId).put("user", "用户" + i).put("stars", 4).put("title", "评论" + i)
                    .put("content", "").put("time", "2024-07-01 10:00:00").put("tags", new JSONArray()));
        }
    }
}
