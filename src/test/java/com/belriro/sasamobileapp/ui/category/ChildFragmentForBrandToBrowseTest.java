/*
 * Checks the category tab's brand list under Robolectric, from the simulated phone's home screen.
 * The test switches to tab 1 and checks that brands are in letter order with "#" last. It then
 * jumps through the letter bar and opens the tapped brand's page, which must receive that same
 * brand.
 */
package com.belriro.sasamobileapp.ui.category;

import com.belriro.sasamobileapp.console.Phone;
import com.belriro.sasamobileapp.ui.category.entity.BrandInfo;
import com.belriro.sasamobileapp.ui.homepage.BrandPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The category tab: brands A to Z under sticky letter headers, the letter bar, to the brand page. */
@RunWith(RobolectricTestRunner.class)
public class ChildFragmentForBrandToBrowseTest {

    @Test
    public void categoryTabListsBrandsByLetterAndOpensTheBrandPage() {
        Phone phone = Phone.home();
        assertTrue(phone.tab(1));
        assertTrue(phone.waitFor(() -> phone.find("shlv_all_brand_to_show") != null
                && ((StickyListHeadersListView) phone.find("shlv_all_brand_to_show")).getCount() > 3, 8000));
        StickyListHeadersListView brands = (StickyListHeadersListView) phone.find("shlv_all_brand_to_show");
        // Starting from the empty string lets the first brand pass any comparison.
        String last = "";
        for (int i = 0; i < brands.getCount(); i++) {                 // sorted by index letter, "#" last
            BrandInfo b = (BrandInfo) brands.getItemAtPosition(i);
            // "#" is mapped to "[", the character just after "Z", so "#" brands must sort after
            // every letter; for example "Z" then "#" compares "Z" with "[" and passes.
            String key = "#".equals(b.getFirstLetter()) ? "[" : b.getFirstLetter();
            assertTrue(key.compareTo(last) >= 0);
            last = key;
        }
        assertEquals(27, phone.count("lv_letter_for_brand"));
        assertTrue(phone.tap("lv_letter_for_brand#11"));                 // "L": jumps to Laneige
        phone.idle(200);
        int at = 0;
        while (!"L".equals(((BrandInfo) brands.getItemAtPosition(at)).getFirstLetter())) at++;
        BrandInfo laneige = (BrandInfo) brands.getItemAtPosition(at);
        assertTrue(phone.tap("shlv_all_brand_to_show#" + at));
        phone.await(BrandPageActivity.class);
        // The brand page receives the tapped BrandInfo under this extra key; matching ids ties the
        // page to the tapped row.
        BrandInfo opened = phone.top().getIntent().getParcelableExtra("com.gartenix.key.KEY_FOR_SEARCH_BRAND");
        assertEquals(laneige.getId(), opened.getId());
        assertTrue(phone.waitFor(() -> "兰芝".equals(phone.text("tv_search_keystring_for_brand")), 8000));
    }
}
