package com.belriro.sasamobileapp.ui.mine;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belriro.sasamobileapp.event.EventModels;
import com.belriro.sasamobileapp.ui.cart.PaymentMethodActivity;
import com.gartenix.business.request.OrderStatusUpdateRequestQuery;
import com.gartenix.openapi.json.enums.AIIAction;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My orders: the tabs, an unpaid order's detail with cancel and pay again, after-sales; then the order states. */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {

    private final List<String> events = new ArrayList<>();

    @Subscribe
    public void onEvent(EventModels.EventTextInfo info) {
        events.add(info.getTitle());
    }

    @Test
    public void ordersTabsListTheUnpaidOrderAndLoadThePaidAndHistoryPages() {
        Mine.loggedIn();
        long id = Mine.orderUnpaid(1006);
        MyOrdersActivity orders = Mine.open(MyOrdersActivity.class, new Intent().putExtra("tag", "1"));
        Mine.layout(orders);
        RecyclerView list = (RecyclerView) Mine.find(orders, "recyclerView");
        assertTrue(Mine.waitFor(() -> list.getAdapter().getItemCount() == 1));
        Mine.layout(orders);
        assertTrue(((TextView) Mine.find(list, "tv_order_sn", 0)).getText().toString().startsWith("SA"));
        // tapping the row opens that order's detail
        Mine.find(list, "ll_main", 0).performClick();
        assertEquals(id, shadowOf(orders).getNextStartedActivity().getLongExtra("orderId", 0));
        assertEquals(0, orders.mViewPager.getCurrentItem());
        // the paid and history tabs show the page the server names
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < 2; i++) urls.add(shadowOf((WebView) Mine.find(orders.getWindow().getDecorView(), "wv_show_some_with_web", i)).getLastLoadedUrl());
        assertTrue(urls.toString(), urls.contains(Mine.server.origin() + "/user/myOrder/list.html?status=processing&tabActive=0"));
        assertTrue(urls.toString(), urls.contains(Mine.server.origin() + "/user/myOrder/list.html?status=all&tabActive=0"));
        // the tag "all" opens the history tab
        assertEquals(2, Mine.open(MyOrdersActivity.class, new Intent().putExtra("tag", "all")).mViewPager.getCurrentItem());
    }

    @Test
    public void unpaidOrderDetailCancelsTheOrderAndPaysAgain() throws Exception {
        Mine.loggedIn();
        long second = Mine.orderUnpaid(1008);
        EventBus.getDefault().register(this);
        OrderUnpaidDetailedActivity detail = Mine.open(OrderUnpaidDetailedActivity.class, new Intent().putExtra("orderId", second));
        assertTrue(Mine.waitFor(() -> detail.findViewById(com.belriro.sasamobileapp.R.id.sl_all_contentcontainer_for_uppaid_order).getVisibility() == View.VISIBLE));
        assertTrue(((TextView) Mine.find(detail, "order_no_txt")).getText().toString().contains("SA"));
        // pay again: the payment screen gets the order
        Mine.find(detail, "pay_order_btn").performClick();
        Intent pay = shadowOf(detail).getNextStartedActivity();
        assertEquals(PaymentMethodActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(second, pay.getLongExtra("orderId", 0));
        // cancel: the server cancels it, the lists are told to refresh, the screen closes
        Mine.idle(50);
        Mine.find(detail, "clace_order_btn").performClick();
        assertTrue(Mine.waitFor(detail::isFinishing));
        assertTrue(events.contains("cancel_refresh"));
        OrderUnpaidDetailedActivity cancelled = Mine.open(OrderUnpaidDetailedActivity.class, new Intent().putExtra("orderId", second));
        assertTrue(Mine.waitFor(() -> "已取消".contentEquals(((TextView) Mine.find(cancelled, "order_start_txt")).getText())));
        assertEquals(View.GONE, Mine.find(cancelled, "pay_order_btn").getVisibility());
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void orderStates() {
        Mine.loggedIn();
        long unpaid = Mine.orderUnpaid(1006);
        OrderStatusUpdateRequestQuery cancel = new OrderStatusUpdateRequestQuery();
        cancel.setAction(AIIAction.TWO);
        // a finished order cannot be cancelled, an unpaid one once
        cancel.setId(1);
        assertEquals(1211, Mine.send(cancel));
        cancel.setId(unpaid);
        assertEquals(0, Mine.send(cancel));
        assertEquals(1211, Mine.send(cancel));
        // an unpaid order over 24 hours old is overdue: still in the unpaid tab, shown as overdue
        long late = Mine.orderUnpaid(1008);
        Mine.server.state().advanceClock(25 * 3600 * 1000L);
        OrderUnpaidDetailedActivity overdue = Mine.open(OrderUnpaidDetailedActivity.class, new Intent().putExtra("orderId", late));
        assertTrue(Mine.waitFor(() -> "未付款".contentEquals(((TextView) Mine.find(overdue, "tv_title")).getText())
                && Mine.find(overdue, "pay_order_btn").getVisibility() == View.GONE));
        MyOrdersActivity orders = Mine.open(MyOrdersActivity.class, null);
        RecyclerView list = (RecyclerView) Mine.find(orders, "recyclerView");
        assertTrue(Mine.waitFor(() -> list.getAdapter().getItemCount() == 1));
    }

    @Test
    public void afterSalesShowTheServersPageAndTheApplicationFormPicksAReason() {
        Mine.loggedIn();
        AfterSalesConsultationActivity records = Mine.open(AfterSalesConsultationActivity.class, null);
        WebView web = (WebView) Mine.find(records, "wv_after_sale_information");
        assertTrue("" + Mine.server.lastQuery("OrderTrackingList"), Mine.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null));
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(Mine.server.origin()));

        ApplyForAfterSalesActivity apply = Mine.open(ApplyForAfterSalesActivity.class, null);
        assertFalse(Mine.find(apply, "btn_after_sales_submit").isEnabled());
        Mine.find(apply, "tv_classify_query").performClick();
        PopupWindow picker = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(picker.isShowing());
        Mine.find(picker.getContentView(), "tv_picker_confirm", 0).performClick();
        assertEquals("产品部分损坏", ((TextView) Mine.find(apply, "tv_classify_query")).getText().toString());
        ((TextView) Mine.find(apply, "description_txt")).setText("破损");
        assertTrue(Mine.find(apply, "btn_after_sales_submit").isEnabled());
        assertEquals("198", ((TextView) Mine.find(apply, "lable_txt")).getText().toString());
    }
}
