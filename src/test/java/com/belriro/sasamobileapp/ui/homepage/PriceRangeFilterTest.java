package com.belriro.sasamobileapp.ui.homepage;

import android.content.Intent;
import android.widget.ListView;

import com.belriro.sasamobileapp.console.Phone;
import com.gartenix.business.model.Category;
import com.gartenix.business.model.Filtrate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The price filter's own range, typed into the footer below the listed options on a phone-sized screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class PriceRangeFilterTest {

    @Test
    public void typedRangeClearsTheListedOptionsAndFiltersTheGoodsList() {
        Phone phone = Phone.home();
        Category skinCare = new Category();
        skinCare.setId(1);
        phone.open(GoodsListActivity.class, new Intent().putExtra("com.gartenix.key.KEY_FOR_SEARCH_CATEGORY", skinCare));
        assertTrue(phone.items("xrv_content_container_for_godos_list", 4));
        phone.tap("rl_click_into_filtrate");
        phone.await(FiltrateGoodsActivity.class);
        assertTrue(phone.items("lv_sv_filtrate_type", 6));
        phone.tap("lv_sv_filtrate_type#5");                              // 价格
        phone.await(FiltrateGoodsByChildTypeActivity.class);
        phone.type("et_min_price_for_price_range", "100");
        phone.type("et_max_price_for_price_range", "300");
        ListView options = (ListView) phone.find("lv_content_for_filtrate_child_type");
        for (int i = 0; i < options.getAdapter().getCount() - 1; i++)    // the last is the footer
            assertFalse(((Filtrate) options.getItemAtPosition(i)).isSelected());
        assertTrue(phone.find("iv_selected_image_for_price_range").isShown());
        phone.tap("tv_sure_for_filtrate_child_type");
        phone.await(FiltrateGoodsActivity.class);
        phone.tap("tv_sure_for_all_selected_type");
        phone.await(GoodsListActivity.class);
        assertEquals("100-300", phone.sent("GoodsList", "pirce", "100-300").optString("pirce"));
        assertTrue(phone.waitFor(() -> phone.count("xrv_content_container_for_godos_list") == 2));  // 159 and 299 of 49, 159, 299, 599
    }
}
