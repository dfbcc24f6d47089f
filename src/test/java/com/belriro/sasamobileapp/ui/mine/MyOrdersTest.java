/*
 * Checks the order screens of a logged-in simulated phone: the order list tabs, the unpaid-order
 * detail, order state changes on the server, and the after-sales screens. Tests get a known unpaid
 * order from orderUnpaid, which sends a cart submit and then an order submit directly, and takes
 * the new id from the response callback. One test registers the test instance on the default
 * EventBus so that onEvent collects event titles into events, and it unregisters at its end. The
 * server clock can be moved forward to age an order without waiting.
 */
package com.belriro.sasamobileapp.ui.mine;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belriro.sasamobileapp.base.App;
import com.belriro.sasamobileapp.console.Phone;
import com.belriro.sasamobileapp.event.EventModels;
import com.belriro.sasamobileapp.ui.cart.PaymentMethodActivity;
import com.gartenix.business.model.Goods;
import com.gartenix.business.request.CartSubmitRequestQuery;
import com.gartenix.business.request.OrderStatusUpdateRequestQuery;
import com.gartenix.business.request.OrderSubmitRequestQuery;
import com.gartenix.business.response.OrderSubmitResponseQuery;
import com.gartenix.openapi.net.AIIResponse;
import com.gartenix.openapi.json.enums.AIIAction;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My orders: the tabs, an unpaid order's detail with cancel and pay again, after-sales; then the order states. */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {

    /**
     * Holds event titles in the order they arrive. The list only fills while this instance is
     * registered on the EventBus.
     */
    private final List<String> events = new ArrayList<>();

    @Subscribe
    public void onEvent(EventModels.EventTextInfo info) {
        events.add(info.getTitle());
    }

    /** Puts a goods line in the cart and orders it: an unpaid order of the seed user; returns its id. */
    private static long orderUnpaid(Phone phone, long productId) {
        CartSubmitRequestQuery cart = new CartSubmitRequestQuery();
        Goods g = new Goods();
        g.setProductId(productId);
        g.setNum(1);
        g.setType("goods");
        cart.setGoods(g);
        // phone.send returns the server's result code, and 0 counts as success here. "CartSubmit"
        // labels the assertion if it fails.
        assertEquals("CartSubmit", 0, phone.send(cart));
        OrderSubmitRequestQuery order = new OrderSubmitRequestQuery();
        order.setAction(AIIAction.TWO);
        order.setAddrId(1);
        order.setPayment(1);
        // A one-element array lets the anonymous callback hand the id back, since a captured local
        // must be effectively final. It stays 0 until onSuccess runs.
        final long[] id = {0};
        // The send is asynchronous and only onSuccess is overridden, so a failed submit leaves the
        // id at 0 and the wait below fails the test.
        App.getPostClient().send(order, new AIIResponse<OrderSubmitResponseQuery>(RuntimeEnvironment.getApplication(), false) {
            @Override
            public void onSuccess(OrderSubmitResponseQuery r, int what) {
                id[0] = r.getOrderId();
            }
        });
        assertTrue(phone.waitFor(() -> id[0] > 0));
        return id[0];
    }

    @Test
    public void ordersTabsListTheUnpaidOrderAndLoadThePaidAndHistoryPages() {
        Phone phone = new Phone().logIn();
        long id = orderUnpaid(phone, 1006);
        // The tag "1" opens the first tab, which is page 0 of the view pager.
        MyOrdersActivity orders = phone.open(MyOrdersActivity.class, new Intent().putExtra("tag", "1"));
        Phone.layout(orders);
        RecyclerView list = (RecyclerView) Phone.find(orders, "recyclerView");
        assertTrue(phone.waitFor(() -> list.getAdapter().getItemCount() == 1));
        Phone.layout(orders);
        // Order numbers shown in the list begin with "SA".
        assertTrue(((TextView) Phone.find(list, "tv_order_sn", 0)).getText().toString().startsWith("SA"));
        assertEquals(0, orders.mViewPager.getCurrentItem());
        // the paid and history tabs show the page the server names
        List<String> urls = new ArrayList<>();
        // Both web views are read again on each poll, so the list is cleared first.
        // urls.toString() becomes the failure message, showing which pages did load.
        assertTrue(urls.toString(), phone.waitFor(() -> {
            urls.clear();
            // Indexes 0 and 1 are the two wv_show_some_with_web views, one in each web tab, looked
            // up from the whole window.
            for (int i = 0; i < 2; i++) urls.add(shadowOf((WebView) Phone.find(orders.getWindow().getDecorView(), "wv_show_some_with_web", i)).getLastLoadedUrl());
            return urls.contains(phone.server.origin() + "/user/myOrder/list.html?status=processing&tabActive=0")
                    && urls.contains(phone.server.origin() + "/user/myOrder/list.html?status=all&tabActive=0");
        }));
        // tapping the row opens that order's detail
        Phone.find(list, "ll_main", 0).performClick();
        assertEquals(id, phone.await(OrderUnpaidDetailedActivity.class).getIntent().getLongExtra("orderId", 0));
        // the tag "all" opens the history tab
        assertEquals(2, phone.open(MyOrdersActivity.class, new Intent().putExtra("tag", "all")).mViewPager.getCurrentItem());
    }

    @Test
    public void unpaidOrderDetailCancelsTheOrderAndPaysAgain() throws Exception {
        Phone phone = new Phone().logIn();
        long second = orderUnpaid(phone, 1008);
        // The test registers only here to catch the "cancel_refresh" event that cancelling posts,
        // and it unregisters at the end of the test.
        EventBus.getDefault().register(this);
        OrderUnpaidDetailedActivity detail = phone.open(OrderUnpaidDetailedActivity.class, new Intent().putExtra("orderId", second));
        // The content container becoming visible shows that the order detail has loaded.
        assertTrue(phone.waitFor(() -> detail.findViewById(com.belriro.sasamobileapp.R.id.sl_all_contentcontainer_for_uppaid_order).getVisibility() == View.VISIBLE));
        assertTrue(((TextView) Phone.find(detail, "order_no_txt")).getText().toString().contains("SA"));
        // pay again: the payment screen gets the order
        Phone.find(detail, "pay_order_btn").performClick();
        assertEquals(second, phone.await(PaymentMethodActivity.class).getIntent().getLongExtra("orderId", 0));
        // Closing the payment screen returns to the same detail activity, which is reused for the
        // cancel step.
        phone.top().finish();
        phone.await(OrderUnpaidDetailedActivity.class);
        // cancel: the server cancels it, the lists are told to refresh, the screen closes
        Phone.find(detail, "clace_order_btn").performClick();
        assertTrue(phone.waitFor(detail::isFinishing));
        assertTrue(events.contains("cancel_refresh"));
        // A fresh detail for the same id must show the status "已取消" and hide the pay button.
        OrderUnpaidDetailedActivity cancelled = phone.open(OrderUnpaidDetailedActivity.class, new Intent().putExtra("orderId", second));
        assertTrue(phone.waitFor(() -> "已取消".contentEquals(((TextView) Phone.find(cancelled, "order_start_txt")).getText())));
        assertEquals(View.GONE, Phone.find(cancelled, "pay_order_btn").getVisibility());
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void orderStates() {
        Phone phone = new Phone().logIn();
        long unpaid = orderUnpaid(phone, 1006);
        OrderStatusUpdateRequestQuery cancel = new OrderStatusUpdateRequestQuery();
        cancel.setAction(AIIAction.TWO);
        // a finished order cannot be cancelled, an unpaid one once
        cancel.setId(1);
        // Order 1 rejects a cancel with code 1211. The unpaid order accepts one cancel and then
        // gives the same code 1211 to a second one.
        assertEquals(1211, phone.send(cancel));
        cancel.setId(unpaid);
        assertEquals(0, phone.send(cancel));
        assertEquals(1211, phone.send(cancel));
        // an unpaid order over 24 hours old is overdue: still in the unpaid tab, shown as overdue
        long late = orderUnpaid(phone, 1008);
        // 25 * 3600 * 1000 = 90,000,000 ms, which is 25 hours and so past the 24-hour limit. The L
        // suffix makes the product a long.
        phone.server.state().advanceClock(25 * 3600 * 1000L);
        OrderUnpaidDetailedActivity overdue = phone.open(OrderUnpaidDetailedActivity.class, new Intent().putExtra("orderId", late));
        assertTrue(phone.waitFor(() -> "未付款".contentEquals(((TextView) Phone.find(overdue, "tv_title")).getText())
                && Phone.find(overdue, "pay_order_btn").getVisibility() == View.GONE));
        // Of the two unpaid orders only the overdue one is left after the cancel, so the unpaid
        // list holds 1 row.
        MyOrdersActivity orders = phone.open(MyOrdersActivity.class, null);
        RecyclerView list = (RecyclerView) Phone.find(orders, "recyclerView");
        assertTrue(phone.waitFor(() -> list.getAdapter().getItemCount() == 1));
    }

    @Test
    public void afterSalesShowTheServersPageAndTheApplicationFormPicksAReason() {
        Phone phone = new Phone().logIn();
        AfterSalesConsultationActivity records = phone.open(AfterSalesConsultationActivity.class, null);
        WebView web = (WebView) Phone.find(records, "wv_after_sale_information");
        // If no page loads, the failure message shows the last OrderTrackingList query.
        assertTrue("" + phone.server.lastQuery("OrderTrackingList"), phone.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null));
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(phone.server.origin()));

        ApplyForAfterSalesActivity apply = phone.open(ApplyForAfterSalesActivity.class, null);
        // Submit starts disabled and only becomes enabled once a reason is picked and a
        // description is typed.
        assertFalse(Phone.find(apply, "btn_after_sales_submit").isEnabled());
        Phone.find(apply, "tv_classify_query").performClick();
        // The reason picker is a PopupWindow, so it is found through the Robolectric shadow of the
        // application and not in the activity's views.
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(picker.isShowing());
        // Confirming without scrolling takes the first reason, "产品部分损坏".
        Phone.find(picker.getContentView(), "tv_picker_confirm", 0).performClick();
        assertEquals("产品部分损坏", ((TextView) Phone.find(apply, "tv_classify_query")).getText().toString());
        ((TextView) Phone.find(apply, "description_txt")).setText("破损");
        assertTrue(Phone.find(apply, "btn_after_sales_submit").isEnabled());
        assertEquals("198", ((TextView) Phone.find(apply, "lable_txt")).getText().toString());
    }
}
