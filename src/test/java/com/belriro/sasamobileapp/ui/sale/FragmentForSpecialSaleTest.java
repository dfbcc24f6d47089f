/*
 * Opens the flash-sale tab from the home screen of a logged-in simulated phone, after editing the
 * server's flash-sale data. It then checks the listed rows, the query the list sent, the
 * add-to-cart request and its toast, and the jump to search.
 */
package com.belriro.sasamobileapp.ui.sale;

import android.view.View;

import com.belriro.sasamobileapp.console.Phone;
import com.belriro.sasamobileapp.ui.homepage.SearchGoodsActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The flash-sale tab: its list with the countdown, adding a goods to the cart, search. */
@RunWith(RobolectricTestRunner.class)
public class FragmentForSpecialSaleTest {

    @Test
    public void flashSaleTabListsGoodsAndAddsOneToTheCart() throws Exception {
        Phone phone = Phone.home().logIn();
        phone.serverData().getJSONObject("seckill").getJSONArray("items").getJSONObject(1).put("price", 0);                  // the second flash-sale goods has no discount price
        assertTrue(phone.tab(2));
        // The flash-sale list shows both server items.
        assertTrue(phone.items("xrv_content_container_for_special_sale", 2));
        Phone.layout(phone.top());
        View list = phone.find("xrv_content_container_for_special_sale");
        assertEquals(View.VISIBLE, Phone.find(list, "tv_original_price_for_special_sale", 0).getVisibility());
        // Only the first row shows its original price. The second, whose price is 0, keeps the
        // view INVISIBLE so that the row layout does not shift.
        assertEquals(View.INVISIBLE, Phone.find(list, "tv_original_price_for_special_sale", 1).getVisibility());
        JSONObject q = phone.server.lastQuery("GoodsList");
        // Action and page are joined into one string, so a mismatch shows both values. The list
        // asked for action 4, page 1.
        assertEquals("4|1", q.optString("action") + "|" + q.optString("page"));
        assertTrue(phone.find("cv_time_about_this_activiy").isShown());
        assertTrue(phone.tap("iv_shopping_cart_for_special_sale"));
        JSONObject goods = phone.sent("CartSubmit", "allowBc", "1").optJSONObject("goods");
        // The cart request for the first row carries product 1003, type "seckill" and flash-sale
        // id 11.
        assertEquals("1003|seckill|11", goods.optString("productId") + "|" + goods.optString("type") + "|" + goods.optString("seckillId"));
        assertTrue(phone.toast("成功添加到购物车"));                 // shown when the add-to-cart animation ends
        phone.tap("rl_click_into_search_for_special_sale");
        phone.await(SearchGoodsActivity.class);
    }
}
