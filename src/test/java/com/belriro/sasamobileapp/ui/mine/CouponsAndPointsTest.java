/*
 * Drives the coupon and points screens as a logged-in Phone against the test shop server, then
 * checks the views those screens fill from its replies. Most list checks go through list(), which
 * finds a tab's fragment by its index, waits until the adapter holds enough rows and lays the
 * activity out so rows can be found by id. The retry test points the shared post client at a dead
 * address and then back, and it must restore the URL before it taps. The exchange tests work from
 * a 5000-point balance.
 */
package com.belriro.sasamobileapp.ui.mine;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belriro.sasamobileapp.base.App;
import com.belriro.sasamobileapp.console.Phone;
import com.gartenix.buildins.commonnavigator.CommonNavigator;
import com.gartenix.business.request.IntegralExchangeRequestQuery;
import com.gartenix.openapi.json.enums.AIIAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My coupons with their detail dialog and a retry after a failed load; the points centre: exchange, gift and points goods, the rules page; then the coupon states and the exchange limit. */
@RunWith(RobolectricTestRunner.class)
public class CouponsAndPointsTest {

    /**
     * Finds the tab's fragment by its index in the fragment manager's list, so tab 0 is unused, 1
     * used and 2 expired, following the assertions below.
     */
    private static RecyclerView list(Phone phone, FragmentActivity a, int tab, int atLeast) {
        Fragment f = a.getSupportFragmentManager().getFragments().get(tab);
        RecyclerView list = (RecyclerView) Phone.find(f.getView(), "recyclerView", 0);
        // The adapter is filled by an asynchronous request, so this waits until it exists and has
        // at least atLeast rows before reading anything.
        assertTrue(phone.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= atLeast));
        // Rows are only child views after a layout pass, and Phone.find searches the view tree
        // rather than the adapter.
        Phone.layout(a);
        return list;
    }

    /**
     * Reads the first view with this id under root, which in a list means the first laid-out row.
     */
    private static String text(View root, String id) {
        return ((TextView) Phone.find(root, id, 0)).getText().toString();
    }

    @Test
    public void myCouponsListTheStatesAndShowTheDetail() {
        Phone phone = new Phone().logIn();
        MyCouponsActivity coupons = phone.open(MyCouponsActivity.class, null);
        RecyclerView unused = list(phone, coupons, 0, 1);
        // The unused tab must hold exactly one coupon; the last test finds two there after an
        // exchange.
        assertEquals(1, unused.getAdapter().getItemCount());
        assertEquals("FREE10", text(unused, "no_txt"));
        // used and expired: one each
        assertEquals("SAVE30", text(list(phone, coupons, 1, 1), "no_txt"));
        assertEquals("SPRING20", text(list(phone, coupons, 2, 1), "no_txt"));
        // Tapping the row's upper layout opens the coupon detail dialog, which is picked up as the
        // most recently shown dialog.
        Phone.find(unused, "ll_coupons_up_layout", 0).performClick();
        Dialog detail = ShadowDialog.getLatestDialog();
        assertTrue(detail.isShowing());
        assertEquals("FREE10", text(detail.getWindow().getDecorView(), "no_txt"));
        assertEquals("全场通用", text(detail.getWindow().getDecorView(), "instructions_txt").trim());
        // pages the system recreates, as on turning the phone, still list their own state
        ActivityController<MyCouponsActivity> turned = Robolectric.buildActivity(MyCouponsActivity.class).setup();
        // recreate() rebuilds the activity and its fragments, so the used and expired tabs must
        // load their lists again.
        turned.recreate();
        assertEquals("SAVE30", text(list(phone, turned.get(), 1, 1), "no_txt"));
        assertEquals("SPRING20", text(list(phone, turned.get(), 2, 1), "no_txt"));
    }

    @Test
    public void myCouponsTabStripHasATabPerListAndATabTurnsToItsList() {
        Phone phone = new Phone().logIn();
        MyCouponsActivity coupons = phone.open(MyCouponsActivity.class, null);
        // The indicator's first child is the navigator, and its title container holds one view per
        // tab, so three tabs means three lists.
        LinearLayout tabs = ((CommonNavigator) ((ViewGroup) Phone.find(coupons, "magic_indicator1")).getChildAt(0)).getTitleContainer();
        assertEquals(3, tabs.getChildCount());
        tabs.getChildAt(2).performClick();
        assertEquals(2, coupons.mViewPager.getCurrentItem());
    }

    @Test
    public void aCouponListThatCouldNotLoadShowsItsRowsAfterATapToRetry() {
        Phone phone = new Phone().logIn();
        // Starting and then stopping a server gives a base URL where nothing answers, so the first
        // coupon request fails and the error layout shows.
        ShopServer gone = ShopServer.start();
        gone.stop();
        App.getPostClient().setUrl(gone.baseUrl());
        MyCouponsActivity coupons = phone.open(MyCouponsActivity.class, null);
        View unused = coupons.getSupportFragmentManager().getFragments().get(0).getView();
        View error = Phone.find(unused, "rl_net_error", 0);
        assertTrue(phone.waitFor(error::isShown));
        // The client is switched back to the live server before the tap, so the retry triggered by
        // the click succeeds.
        App.getPostClient().setUrl(phone.server.baseUrl());
        error.performClick();
        assertTrue(phone.waitFor(() -> Phone.find(unused, "recyclerView", 0).isShown()));
        assertEquals("FREE10", text(unused, "no_txt"));
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void pointsCentreExchangesPointsForACouponAndListsGiftsAndPointsGoods() {
        Phone phone = new Phone().logIn();
        // The balance shown comes from the "loyalty" extra, so the screen opens with 5000.
        IntegralCenterActivity centre = phone.open(IntegralCenterActivity.class, new Intent().putExtra("loyalty", 5000));
        assertEquals("5000", text(centre.getWindow().getDecorView(), "integral_txt"));
        RecyclerView offers = list(phone, centre, 0, 2);
        // Child 1 is the second offer, which is why list() waited for at least two rows.
        Phone.find(offers.getChildAt(1), "ll_coupons_up_layout", 0).performClick();
        Dialog detail = ShadowDialog.getLatestDialog();
        // The offer's cost is read before the exchange so the expected balance can be worked out:
        // for a 300-point coupon, 5000 - 300 = 4700.
        int points = Integer.parseInt(text(offers.getChildAt(1), "tv_cpns_point"));
        Phone.find(detail.getWindow().getDecorView(), "exchange_btn", 0).performClick();
        // the balance is read again from the server after the exchange
        assertTrue(phone.waitFor(() -> String.valueOf(5000 - points).equals(text(centre.getWindow().getDecorView(), "integral_txt"))));
        assertEquals(1, list(phone, centre, 1, 1).getAdapter().getItemCount());
        assertEquals(1, list(phone, centre, 2, 1).getAdapter().getItemCount());
        // the rules page leads to my coupons, where the new coupon waits unused
        assertTrue(phone.tap("tv_head_right"));
        IntegralCenterSpecifyActivity rules = phone.await(IntegralCenterSpecifyActivity.class);
        TextView label = (TextView) Phone.find(rules, "lable_txt");
        ((Spanned) label.getText()).getSpans(0, label.length(), ClickableSpan.class)[0].onClick(label);
        MyCouponsActivity mine = phone.await(MyCouponsActivity.class);
        // The unused tab now holds FREE10 and the coupon just exchanged.
        assertEquals(2, list(phone, mine, 0, 2).getAdapter().getItemCount());
    }

    @Test
    public void exchangeNeedsEnoughPoints() {
        Phone phone = new Phone().logIn();
        // The exchange request is built and sent directly, with no screen; send returns the reply
        // code, and 0 means success.
        IntegralExchangeRequestQuery exchange = new IntegralExchangeRequestQuery();
        exchange.setAction(AIIAction.ONE);
        exchange.setId(1);
        // 5000 points buy sixteen 300-point coupons and leave 200
        for (int i = 0; i < 16; i++) assertEquals(0, phone.send(exchange));
        // The 17th exchange finds only 200 points left, fewer than the coupon's 300, and gets code
        // 1401.
        assertEquals(1401, phone.send(exchange));
        exchange.setId(2);
        // Coupon 2 can still be exchanged with the remaining points.
        assertEquals(0, phone.send(exchange));
        IntegralCenterActivity centre = phone.open(IntegralCenterActivity.class, new Intent().putExtra("loyalty", 100));
        // The centre shows the balance from the extra as it is given.
        assertEquals("100", text(centre.getWindow().getDecorView(), "integral_txt"));
    }
}
