package com.belriro.sasamobileapp.ui.sale;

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
    public void flashSaleTabListsGoodsAndAddsOneToTheCart() {
        Phone phone = Phone.home().logIn();
        assertTrue(phone.tab(2));
        assertTrue(phone.items("xrv_content_container_for_special_sale", 2));
        JSONObject q = phone.server.lastQuery("GoodsList");
        assertEquals("4|1", q.optString("action") + "|" + q.optString("page"));
        assertTrue(phone.find("cv_time_about_this_activiy").isShown());
        assertTrue(phone.tap("iv_shopping_cart_for_special_sale"));
        JSONObject goods = phone.sent("CartSubmit", "allowBc", "1").optJSONObject("goods");
        assertEquals("1003|seckill|11", goods.optString("productId") + "|" + goods.optString("type") + "|" + goods.optString("seckillId"));
        assertTrue(phone.toast("成功添加到购物车"));                 // shown when the add-to-cart animation ends
        phone.tap("rl_click_into_search_for_special_sale");
        phone.await(SearchGoodsActivity.class);
    }
}
