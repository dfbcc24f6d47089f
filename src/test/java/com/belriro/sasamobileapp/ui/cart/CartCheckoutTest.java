/*
 * Exercises the cart tab, settlement, payment and result screens through Phone against the server
 * replacement. The cart helper logs in, adds lines through the app's own client, opens the cart
 * tab and waits for the visible cart fragment to hold items. The other helpers find cart rows, tap
 * inside them and settle the cart. The unit prices implied by the assertions are 299 for goods
 * 1001, 159 for 1003 and 239 for 1004.
 */
package com.belriro.sasamobileapp.ui.cart;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.base.util.AddToCartAnimState;
import com.belriro.sasamobileapp.console.Phone;
import com.belriro.sasamobileapp.ui.TabHostActivity;
import com.belriro.sasamobileapp.ui.mine.MyOrdersActivity;
import com.gartenix.business.model.Goods;
import com.gartenix.business.request.CartSubmitRequestQuery;
import com.gartenix.pay.PayHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The cart tab, settling the cart, paying and the result screen, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class CartCheckoutTest {

    /** Logs in, puts goods in the cart through the app's own client and opens the cart tab. */
    public static Phone cart(Object... lines) {
        Phone phone = Phone.home().logIn();
        // Each line takes three arguments: a Long product id, a String type and an Integer count.
        // Any other types throw ClassCastException on the casts below.
        for (int i = 0; i < lines.length; i += 3) {
            CartSubmitRequestQuery q = new CartSubmitRequestQuery();
            Goods g = new Goods();
            g.setProductId((Long) lines[i]);
            g.setType((String) lines[i + 1]);
            g.setNum((Integer) lines[i + 2]);
            q.setGoods(g);
            q.setAllowBc(1);
            phone.send(q);
        }
        // the cart tab, opened the way the result screen does it
        phone.top().startActivity(new Intent(phone.top(), TabHostActivity.class).putExtra("tabHost", 3));
        // Waits for a cart fragment that is visible and has items, which means the added lines
        // have loaded.
        phone.see(() -> fragment(phone) != null && fragment(phone).cartAdapter.getItemCount() > 0, 8000);
        return phone;
    }

    /**
     * Only a visible cart fragment counts, and the method returns null until the tab shows one.
     */
    private static ShoppingCartBondedFrament fragment(Phone phone) {
        for (Fragment f : ((FragmentActivity) phone.top()).getSupportFragmentManager().getFragments())
            if (f instanceof ShoppingCartBondedFrament && f.isVisible()) return (ShoppingCartBondedFrament) f;
        return null;
    }

    /**
     * Reads the private unreadIcons array by reflection, where index 3 matches the cart tab opened
     * with tabHost 3. Any reflection failure is turned into an AssertionError.
     */
    private static View badge(Phone phone) {
        try {
            java.lang.reflect.Field icons = TabHostActivity.class.getDeclaredField("unreadIcons");
            icons.setAccessible(true);
            return ((View[]) icons.get(phone.top()))[3];
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The cart row showing the goods name, scrolling the list down to it if need be. */
    private static View row(Phone phone, String name) {
        RecyclerView list = (RecyclerView) phone.find("prsv_all_content_container_for_shopping_cart");
        // Makes up to six passes and scrolls half the list's height after each. A RecyclerView
        // only has children for rows on screen, so a row further down must be scrolled into view.
        // Returns null if the name never appears, which the delete test relies on.
        for (int pass = 0; pass < 6; pass++) {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView t = list.getChildAt(i).findViewById(R.id.product_name);
                // Matches on the start of the name, so only the leading words of a product name
                // are needed.
                if (t != null && t.isShown() && t.getText().toString().startsWith(name)) return list.getChildAt(i);
            }
            list.scrollBy(0, list.getHeight() / 2);
            phone.idle(50);
        }
        return null;
    }

    /**
     * Idles 50 ms after the click so that work the click posts runs before the next step.
     */
    private static void tapIn(Phone phone, View parent, int id) {
        parent.findViewById(id).performClick();
        phone.idle(50);
    }

    /** Settles the cart: the settlement screen opens and its trial order is shown. */
    public static void settle(Phone phone) {
        assertTrue(phone.tap("settlement_btn"));
        // Waits for the trial order's scroll view as well, not just for the activity.
        phone.see(() -> phone.on(ShoppingCartSettlementActivity.class)
                && phone.find("main_scrollview") != null, 8000);
    }

    // ---- the jobs

    @Test
    public void cartTabGroupsGoodsChangesANumberAndShowsTheBadge() {
        Phone phone = cart(1001L, "goods", 1, 1004L, "goods", 1);
        phone.see(() -> "2".equals(phone.text("title_num_txt")), 5000);
        assertEquals("¥538", phone.text("price_totle"));
        assertEquals("2", phone.text("number_totle"));
        // The 雪花秀 row is grouped under the bonded-warehouse heading.
        assertEquals("保税仓", ((TextView) row(phone, "雪花秀").findViewById(R.id.type_title)).getText().toString());
        View badge = badge(phone);
        phone.see(() -> badge.getVisibility() == View.VISIBLE, 5000);

        // Plus on the 299 line gives a count of 3 and a total of 538 + 299 = 837.
        tapIn(phone, row(phone, "雪花秀"), R.id.and_btn);
        phone.see(() -> "3".equals(phone.text("title_num_txt")), 5000);
        assertEquals("¥837", phone.text("price_totle"));
        assertEquals("2", ((EditText) row(phone, "雪花秀").findViewById(R.id.number_txt)).getText().toString());
    }

    @Test
    public void choosingOneOrAllChangesTheTotalsAndSwipeDeletes() {
        // The total is 299 + 2 × 159 + 239 = 856.
        Phone phone = cart(1001L, "goods", 1, 1003L, "goods", 2, 1004L, "goods", 1);
        phone.see(() -> "¥856".equals(phone.text("price_totle")), 5000);
        tapIn(phone, row(phone, "兰芝气垫"), R.id.select_one);
        // Deselecting the 239 line leaves 617 across three pieces.
        phone.see(() -> "¥617".equals(phone.text("price_totle")), 5000);
        assertEquals("3", phone.text("number_totle"));
        // the bonded section's select-all box clears both bonded lines
        tapIn(phone, row(phone, "雪花秀"), R.id.select_all);
        // With both bonded lines cleared nothing is chosen, so settling is refused with a toast.
        phone.see(() -> "¥0".equals(phone.text("price_totle")), 5000);
        assertTrue(phone.tap("settlement_btn"));
        assertTrue(phone.toast("请先选择要您要结账的商品"));

        tapIn(phone, row(phone, "兰芝气垫"), R.id.trash2);
        assertTrue(phone.tap("ll_sure"));
        assertTrue(phone.toast("删除成功"));
        // After the 239 line is deleted, three pieces remain: one at 299 and two at 159.
        phone.see(() -> row(phone, "兰芝气垫") == null && "3".equals(phone.text("title_num_txt")), 5000);
    }

    @Test
    public void numberLimitsKeepAQuantityBetweenOneAndTheStock() {
        // Eight pieces of 1002 is also its limit, so plus is refused and the count stays at 8.
        Phone phone = cart(1002L, "goods", 8);
        tapIn(phone, row(phone, "雪花秀"), R.id.and_btn);
        assertTrue(phone.toast("最多只能购买8件"));
        assertEquals("8", ((EditText) row(phone, "雪花秀").findViewById(R.id.number_txt)).getText().toString());
        EditText number = row(phone, "雪花秀").findViewById(R.id.number_txt);
        // A zero typed and confirmed with the Done action is refused with a toast.
        number.setText("0");
        number.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        assertTrue(phone.toast("购买的商品数量不能为0"));
        // at 1, minus asks whether to delete the line
        number.setText("1");
        number.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        phone.see(() -> "1".equals(phone.text("title_num_txt")), 5000);
        tapIn(phone, row(phone, "雪花秀"), R.id.del_btn);
        phone.see(() -> phone.find("ll_sure") != null, 3000);
        // kept; with the number cleared, minus does nothing and plus still counts up from it
        assertTrue(phone.tap("ll_cancel"));
        // The row is looked up again because the cart reloads after each change and may bind a new
        // view.
        number = row(phone, "雪花秀").findViewById(R.id.number_txt);
        number.setText("");
        tapIn(phone, row(phone, "雪花秀"), R.id.del_btn);
        tapIn(phone, row(phone, "雪花秀"), R.id.and_btn);
        phone.see(() -> AddToCartAnimState.canClick, 5000);            // the change was sent and the cart reloaded
        phone.idle(300);
        assertEquals("1", ((EditText) row(phone, "雪花秀").findViewById(R.id.number_txt)).getText().toString());
    }

    @Test
    public void goodsFromTwoWarehousesCannotBeSettledTogether() {
        Phone phone = cart(1001L, "goods", 1, 1004L, "goods", 1);
        // 1001 and 1004 come from two warehouses, so the trial order is rejected.
        assertTrue(phone.tap("settlement_btn"));
        // Waits until the trial request has reached the server before checking either outcome.
        phone.see(() -> phone.server.lastQuery("OrderSubmit") != null, 8000);
        // the trial answers 1201: the error dialog, then the settlement gives way to the load failure page
        phone.see(() -> "不同仓库的商品不能同时结算，请分开下单".equals(phone.text("tv_title"))
                || phone.on(com.belriro.sasamobileapp.ui.homepage.LoadDefeatActivity.class), 8000);
    }

    @Test
    public void bondedOrderAsksForTheRealNameThenPaymentAnswersUnpaid() {
        // A single bonded line of 1001 at 299, so the goods total and the order total are both
        // 299.
        Phone phone = cart(1001L, "goods", 1);
        settle(phone);
        phone.see(() -> "陈小莎".equals(phone.text("address_name_txt")), 5000);
        assertEquals("299", phone.text("price_totle"));
        assertEquals("299", phone.text("order_total_amount"));
        // Submitting a bonded order first asks for confirmation and then opens the real-name
        // screen.
        assertTrue(phone.tap("submit_order_btn"));
        assertTrue(phone.tap("dialog_confirm"));
        phone.see(() -> phone.on(RealNameActivity.class), 5000);
        phone.type("user_name", "陈小莎");
        phone.type("user_rael_no", "11010519491231002X");
        assertTrue(phone.tap("submit_btn"));
        phone.see(() -> phone.on(ShoppingCartSettlementActivity.class)
                && phone.text("real_name_content").contains("11010519491231002X"), 5000);

        // Cleared here so that a value found after submitting proves the payment request was built
        // for this order.
        PayHelper.lastOrderInfo = null;
        assertTrue(phone.tap("submit_order_btn"));
        phone.see(() -> phone.on(ShoppingCartSettlementResultActivity.class), 8000);
        // payResult 1 goes with the timeout text checked below, which is the unpaid outcome.
        assertEquals(1, phone.top().getIntent().getIntExtra("payResult", -1));
        // The ID number entered on the real-name screen reaches the order request.
        assertEquals("11010519491231002X", phone.server.lastQuery("OrderSubmit").optString("idNumber"));
        assertTrue(PayHelper.lastOrderInfo.startsWith("out_trade_no="));
        assertEquals("连接伺服器超时", phone.text("result_txt"));
    }

    @Test
    public void anOrderWithNothingToPayGoesStraightToTheResultAndOnToMyOrders() {
        Phone phone = cart(1009L, "gift", 1);
        settle(phone);
        phone.see(() -> "800".equals(phone.text("can_integrated_txt")), 5000);
        // a coupon on it is used by the order, so leaving the settlement does not cancel it
        assertTrue(phone.tap("coupons_layout"));
        phone.see(() -> phone.on(UseCouponActivity.class) && phone.count("recyclerView") > 0, 8000);
        assertTrue(phone.tap("ll_coupons_up_layout"));
        assertTrue(phone.tap("use_btn"));
        phone.see(() -> phone.on(ShoppingCartSettlementActivity.class) && "FREE10".equals(phone.text("coupons_content"))
                && phone.windows().size() == 1, 8000);                   // the trial with the coupon is back
        Activity settlement = phone.top();
        assertTrue(phone.tap("submit_order_btn"));
        phone.see(() -> phone.on(ShoppingCartSettlementResultActivity.class), 8000);
        assertEquals("订单成功", phone.text("result_txt"));
        // Nothing is left to pay, so no payment request reaches the server.
        assertNull(phone.server.lastQuery("Pay"));
        // Reaching the result screen has finished the settlement screen.
        assertTrue(settlement.isDestroyed());
        // On the result screen the same button id leads on to the order list.
        assertTrue(phone.tap("submit_order_btn"));
        phone.see(() -> phone.on(MyOrdersActivity.class) && phone.server.lastQuery("OrderList") != null
                && phone.find("rl_first_loading_show_for_unpaid_order") == null, 5000);
        assertNull(phone.server.lastQuery("CancelCoupon"));
    }

    @Test
    public void aFailedLoadAtSettlementOpensTheLoadFailurePage() throws Exception {
        Phone phone = cart(1003L, "goods", 1);
        phone.serverData().getJSONArray("users").getJSONObject(0).put("addresses", "none");   // the address list answers an error
        assertTrue(phone.tap("settlement_btn"));
        phone.see(() -> phone.on(com.belriro.sasamobileapp.ui.homepage.LoadDefeatActivity.class), 8000);
    }

    @Test
    public void pointsAndCouponsChangeTheTrialWithinTheirLimits() {
        Phone phone = cart(1003L, "goods", 2);
        settle(phone);
        phone.see(() -> "318".equals(phone.text("order_total_amount")), 5000);
        // points: at most half the goods (159 yuan = 15900 points) and at most what the user has (5000)
        assertTrue(phone.tap("integral_rlayout"));
        phone.see(() -> phone.on(UseIntegralActivity.class), 5000);
        assertEquals("¥50", phone.text("order_max_price"));
        phone.type("et_integral", "6000");
        // 6000 exceeds the 5000 points the user has, so the field is capped and the money shown is
        // 50.
        assertEquals("5000", phone.text("et_integral"));
        assertEquals("50", phone.text("tv_price"));
        // money to the cent (100 points a yuan), and a number beyond the int range is capped too
        phone.type("et_integral", "1234");
        assertEquals("12.34", phone.text("tv_price"));
        phone.type("et_integral", "99999999999");
        assertEquals("5000", phone.text("et_integral"));
        // The field is cleared first, then use-all fills in the full 5000.
        phone.type("et_integral", "");
        assertTrue(phone.tap("tv_use_all_integral"));
        assertTrue(phone.tap("comfig_btn"));
        phone.see(() -> phone.on(ShoppingCartSettlementActivity.class)
                && "5000".equals(phone.text("xiaofei_integer")), 8000);
        // The order total drops by the points money: 318 − 50 = 268.
        assertEquals("268", phone.text("order_total_amount"));

        // coupon from the list of unused ones
        assertTrue(phone.tap("coupons_layout"));
        phone.see(() -> phone.on(UseCouponActivity.class) && phone.count("recyclerView") > 0, 8000);
        assertTrue(phone.tap("ll_coupons_up_layout"));
        assertTrue(phone.tap("use_btn"));
        phone.see(() -> phone.on(ShoppingCartSettlementActivity.class)
                && "FREE10".equals(phone.text("coupons_content")), 8000);
        // The coupon takes off 10 more: 268 − 10 = 258.
        phone.see(() -> "258".equals(phone.text("order_total_amount")), 5000);
    }

    @Test
    public void realNameChecksTheNameAndTheIdNumber() {
        Phone phone = Phone.home();
        // The screen is opened on its own, without a cart, so only the form checks are tested.
        phone.open(RealNameActivity.class, null);
        // The cases, in order, are: an empty name, a non-Chinese name, a missing ID number, and an
        // ID number that differs only in its last character from the one accepted in the
        // bonded-order test.
        String[][] cases = {{"", "", "请先填写您的姓名"}, {"Chen", "", "姓名只能为中文"}, {"陈小莎", "", "请先填写您的身份证号码"},
                {"陈小莎", "110105194912310021", "您填写的身份证号码格式不正确"}};
        for (String[] c : cases) {
            // Idles before each case so the previous case's handling has finished.
            phone.idle(50);
            phone.type("user_name", c[0]);
            phone.type("user_rael_no", c[1]);
                assertTrue(phone.tap("submit_btn"));
            // The expected text doubles as the failure message, naming the case that failed.
            assertTrue(c[2], phone.toast(c[2]));
        }
    }
}
