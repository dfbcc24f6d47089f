/*
 * Walks the delivery address screens by way of the cart: addressList() fills a cart, settles it
 * and opens the address list from the settlement page. Rows are found by the recipient name shown
 * in them. The tests go through the edit form's field checks and region picker, choosing an
 * address for the order, editing it, and deleting one address or several. After each save or
 * delete the tests read the request the server last received to check the fields sent.
 */
package com.belriro.sasamobileapp.ui.mine;

import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.console.Phone;
import com.belriro.sasamobileapp.ui.cart.ShoppingCartSettlementActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.belriro.sasamobileapp.ui.cart.CartCheckoutTest.cart;
import static com.belriro.sasamobileapp.ui.cart.CartCheckoutTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Delivery addresses, reached from settling the cart: list, choose, edit, delete, add with its checks and region picker. */
@RunWith(RobolectricTestRunner.class)
public class DeliveryAddressTest {

    /**
     * Puts one of goods 1004 in the cart and settles it, then waits up to five seconds for the
     * default recipient to show before tapping through to the list.
     */
    private static Phone addressList() {
        Phone phone = cart(1004L, "goods", 1);
        settle(phone);
        phone.see(() -> "陈小莎".equals(phone.text("address_name_txt")), 5000);
        assertTrue(phone.tap("address_edit_layout"));
        // The list is ready only once the activity is on screen and the default address's row is
        // laid out.
        phone.see(() -> phone.on(DeliveryAddressListActivity.class) && row(phone, "陈小莎") != null, 8000);
        return phone;
    }

    /**
     * Scans only the RecyclerView's attached child views, so a row that is not laid out returns
     * null, the same as a missing address.
     */
    private static View row(Phone phone, String name) {
        RecyclerView list = (RecyclerView) phone.find("recyclerView");
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.user_name);
            if (t != null && name.equals(t.getText().toString())) return list.getChildAt(i);
        }
        return null;
    }

    /** In edit mode, checks the named address, taps delete and cancels the dialog. */
    private static void chooseThenCancelItsDelete(Phone phone, String name) {
        assertTrue(phone.tap("tv_head_right"));
        // Gives the list a moment to redraw in edit mode before a row's select layout is clicked.
        phone.idle(50);
        row(phone, name).findViewById(R.id.select_layout).performClick();
        assertTrue(phone.tap("tv_head_right"));
        assertTrue(phone.tap("ll_cancel"));
    }

    /**
     * Taps save and expects the message in the given field's label, so the form must stay open
     * with the error showing.
     */
    private static void save(Phone phone, String label, String expected) {
        assertTrue(phone.tap("save_btn"));
        assertEquals(expected, phone.text(label));
    }

    @Test
    public void addingAnAddressChecksItsFieldsPicksARegionAndChoosesItForTheOrder() {
        Phone phone = addressList();
        assertTrue(phone.tap("add_address_layout"));
        phone.see(() -> phone.on(DeliveryAddressEditActivity.class), 5000);
        // Fields are filled one at a time, and each save expects a message under the next field,
        // so the checks run in the form's order.
        save(phone, "user_name_lable", "必须填写收件人");
        phone.type("user_name", "李雷<>");
        save(phone, "user_name_lable", "收件人包含了特殊字符");
        phone.type("user_name", "李雷");
        phone.type("email_edit", "lilei@");
        save(phone, "email_lable", "邮箱格式不正确");
        phone.type("email_edit", "lilei@shop.example");
        phone.type("phone_txt", "12345");
        save(phone, "phone_lable", "请输入正确的手机的号码");
        phone.type("phone_txt", "13900139000");
        phone.type("telephone_quhao_txt", "20");
        phone.type("telephone_haoma_txt", "1234");
        // With an area code and number but no extension, the landline still fails.
        save(phone, "telephone_lable", "固定电话格式不正确");      // checked without an extension too
        phone.type("telephone_fenji_txt", "1");
        save(phone, "telephone_lable", "固定电话格式不正确");
        // With the area code cleared the landline no longer blocks the save, and the empty region
        // is reported next.
        phone.type("telephone_quhao_txt", "");
        save(phone, "area_city_lable", "必须填写省份、城市、县区");

        assertTrue(phone.tap("city_txt"));
        // The picker is loaded only once the district wheel holds exactly one entry for the
        // default province and city.
        phone.see(() -> phone.find("picker_area") != null && ((WheelPicker) phone.find("picker_area")).getData().size() == 1, 5000);
        // the wheels start at the first province by id and follow it down; turning it to the second follows too
        assertEquals(2, ((WheelPicker) phone.find("picker_province")).getData().size());
        // Turning the province wheel to its second entry reloads the wheels below it, and the city
        // wheel then holds two cities.
        assertTrue(phone.wheel("picker_province", 1));
        phone.see(() -> ((WheelPicker) phone.find("picker_city")).getData().size() == 2, 5000);
        assertTrue(phone.tap("dialog_confirm"));
        // Confirming writes the chosen province, city and district into the field, joined by
        // spaces.
        assertEquals("广东省 广州市 越秀区", phone.text("city_txt"));
        save(phone, "address_lable", "必须填写详细地址");
        phone.type("address_txt", "中山路8号");
        // A five-digit postcode is rejected; six digits pass.
        phone.type("zipcode_txt", "51000");
        save(phone, "zipcode_lable", "邮政编码格式错误");
        phone.type("zipcode_txt", "510030");
        assertTrue(phone.tap("save_btn"));

        phone.see(() -> phone.on(DeliveryAddressListActivity.class) && row(phone, "李雷") != null, 8000);
        JSONObject sent = phone.server.lastQuery("ShippingAddressSubmit").optJSONObject("address");
        // The submitted address carries the id of the chosen district, not the city text.
        assertEquals(440104, sent.optInt("regionId"));
        // a delete in edit mode, even a cancelled one, ends edit mode: a tap chooses the address again
        chooseThenCancelItsDelete(phone, "陈小莎");
        // Outside edit mode, tapping a row's content chooses that address and returns to
        // settlement with its name and mobile number.
        row(phone, "李雷").findViewById(R.id.ll_item_content).performClick();
        phone.see(() -> phone.on(ShoppingCartSettlementActivity.class) && "李雷".equals(phone.text("address_name_txt")), 8000);
        assertEquals("13900139000", phone.text("address_phone_txt"));
    }

    @Test
    public void editingOpensTheAddressAndDeletingRemovesOneOrMany() {
        Phone phone = addressList();
        // In edit mode, tapping the row's content opens the editor for that address instead of
        // choosing it.
        assertTrue(phone.tap("tv_head_right"));
        row(phone, "陈小莎").findViewById(R.id.ll_item_content).performClick();
        phone.see(() -> phone.on(DeliveryAddressEditActivity.class), 5000);
        assertEquals("陈小莎", phone.text("user_name"));
        // The region text loads after the form opens, so the test waits for the district to appear
        // before saving.
        phone.see(() -> phone.text("city_txt").contains("天河区"), 5000);
        // the location service stand-in finds nothing
        assertTrue(phone.tap("tv_location"));
        assertTrue(phone.toast("请开启手机定位服务"));
        phone.type("address_txt", "天河路99号");
        assertTrue(phone.tap("save_btn"));
        phone.see(() -> phone.on(DeliveryAddressListActivity.class), 5000);
        // The saved address keeps its id 1, so the submit updates it rather than adding a new one.
        assertEquals(1, phone.server.lastQuery("ShippingAddressSubmit").optJSONObject("address").optInt("id"));

        // delete one by its button
        row(phone, "陈小莎").findViewById(R.id.tv_detele_address_by_single).performClick();
        // Confirms the single delete; the request sends one id, not a list.
        assertTrue(phone.tap("ll_sure"));
        phone.see(() -> row(phone, "陈小莎") == null, 5000);
        assertEquals(1, phone.server.lastQuery("DeleteAction").optInt("id"));
    }

    @Test
    public void severalAddressesAreDeletedTogetherInEditMode() {
        Phone phone = addressList();
        // Adds two addresses with the same valid fields, taking the picker's default region each
        // time.
        for (String name : new String[]{"王五", "赵六"}) {
            assertTrue(phone.tap("add_address_layout"));
            phone.see(() -> phone.on(DeliveryAddressEditActivity.class), 5000);
            phone.type("user_name", name);
            phone.type("email_edit", "a@shop.example");
            phone.type("phone_txt", "13700137000");
            assertTrue(phone.tap("city_txt"));
            phone.see(() -> ((WheelPicker) phone.find("picker_area")).getData().size() > 0, 5000);
            assertTrue(phone.tap("dialog_confirm"));
            phone.type("address_txt", "一号路");
            phone.type("zipcode_txt", "510030");
            assertTrue(phone.tap("save_btn"));
            phone.see(() -> phone.on(DeliveryAddressListActivity.class) && row(phone, name) != null, 8000);
        }
        // a choice whose delete was cancelled is not kept: edit mode starts again with nothing chosen
        chooseThenCancelItsDelete(phone, "陈小莎");
        // Edit mode is entered again, and the cancelled address's select image must be the check
        // icon set from sasa_check_icon.
        assertTrue(phone.tap("tv_head_right"));
        phone.idle(50);
        assertEquals(R.drawable.sasa_check_icon, shadowOf(((ImageView) row(phone, "陈小莎").findViewById(R.id.select_img)).getDrawable()).getCreatedFromResId());
        row(phone, "王五").findViewById(R.id.select_layout).performClick();
        row(phone, "赵六").findViewById(R.id.select_layout).performClick();
        assertTrue(phone.tap("tv_head_right"));
        assertTrue(phone.tap("ll_sure"));
        phone.see(() -> row(phone, "王五") == null && row(phone, "赵六") == null && row(phone, "陈小莎") != null, 5000);
        // Both chosen addresses go in one delete request as an ids array of two, and the default
        // address stays.
        assertEquals(2, phone.server.lastQuery("DeleteAction").optJSONArray("ids").length());
    }
}
