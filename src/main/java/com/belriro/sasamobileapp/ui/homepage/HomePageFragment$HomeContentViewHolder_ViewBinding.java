/*
 * Binds the view fields of HomePageFragment.HomeContentViewHolder to an inflated layout and clears
 * them again. The constructor looks up sixteen views by resource id, checks each one's type, and
 * stores the holder. unbind() nulls those same sixteen fields. It may be called only once after
 * construction, because a second call finds the holder already cleared and throws.
 */
package com.belriro.sasamobileapp.ui.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartenix.MagicIndicator;
import com.gartenix.widgets.GridViewInScrollView;
import com.gartenix.widgets.ListViewInScrollView;
import com.gartenix.widgets.countdownview.CountdownView;
import com.belriro.sasamobileapp.R;

/**
 * Unbinder paired with HomeContentViewHolder, whose constructor has ButterKnife create it. Every
 * field set here is nulled again in unbind, so the two lists must change together.
 */
public class HomePageFragment$HomeContentViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind. A null value marks the bindings as
     * already cleared.
     */
    private HomePageFragment.HomeContentViewHolder holder;

    /**
     * Each lookup goes through Utils.findRequiredViewAsType. If an id is missing from the inflated
     * view, or the view there has another class, ButterKnife fails with an error naming the quoted
     * field description, so the layout and holder must agree.
     */
    @UiThread
    public HomePageFragment$HomeContentViewHolder_ViewBinding(HomePageFragment.HomeContentViewHolder homeContentViewHolder, View view) {
        // Stored before any lookup, so a later unbind can reach the same holder even if the view
        // is no longer at hand.
        this.holder = homeContentViewHolder;
        // Pattern for every line below: the resource id, the field name used in error text, and
        // the expected class. A GridViewInScrollView id bound as a plain RelativeLayout, for
        // example, would fail here at bind time rather than later.
        homeContentViewHolder.rlLooperContainerForHomePage = Utils.findRequiredViewAsType(view, R.id.rl_looper_container_for_home_page,
                "field 'rlLooperContainerForHomePage'", RelativeLayout.class);
        homeContentViewHolder.gvClassifyMonopolySaleForHomePage = Utils.findRequiredViewAsType(view, R.id.gv_classify_monopoly_sale_for_home_page,
                "field 'gvClassifyMonopolySaleForHomePage'", GridViewInScrollView.class);
        homeContentViewHolder.rlNoticeInformationContainerForHomePage = Utils.findRequiredViewAsType(view, R.id.rl_notice_information_container_for_home_page,
                "field 'rlNoticeInformationContainerForHomePage'", RelativeLayout.class);
        homeContentViewHolder.rlNoticeContainerForNoticeBar = Utils.findRequiredViewAsType(view, R.id.rl_notice_container_for_notice_bar,
                "field 'rlNoticeContainerForNoticeBar'", RelativeLayout.class);
        homeContentViewHolder.lvSeeEverydayForHomePage = Utils.findRequiredViewAsType(view, R.id.lv_see_everyday_for_home_page, "field 'lvSeeEverydayForHomePage'",
                ListViewInScrollView.class);
        homeContentViewHolder.tvActivityTitleForHomePage = Utils.findRequiredViewAsType(view, R.id.tv_activity_title_for_home_page,
                "field 'tvActivityTitleForHomePage'", TextView.class);
        homeContentViewHolder.tvSeeMoreSpecialSaleForHomePage1 = Utils.findRequiredViewAsType(view, R.id.tv_see_more_special_sale_for_home_page_1,
                "field 'tvSeeMoreSpecialSaleForHomePage1'", TextView.class);
        homeContentViewHolder.tvToRightImageForHomePage = Utils.findRequiredViewAsType(view, R.id.tv_to_right_image_for_home_page,
                "field 'tvToRightImageForHomePage'", TextView.class);
        homeContentViewHolder.lvSpecialSellingForHomePage = Utils.findRequiredViewAsType(view, R.id.lv_special_sale_for_home_page,
                "field 'lvSpecialSellingForHomePage'", ListViewInScrollView.class);
        homeContentViewHolder.tvSeeMoreSpecialSaleForHomePage2 = Utils.findRequiredViewAsType(view, R.id.tv_see_more_special_sale_for_home_page_2,
                "field 'tvSeeMoreSpecialSaleForHomePage2'", TextView.class);
        homeContentViewHolder.cvActivityRemainderTimeForHomePage = Utils.findRequiredViewAsType(view, R.id.cv_activity_remainder_time_for_home_page,
                "field 'cvActivityRemainderTimeForHomePage'", CountdownView.class);
        homeContentViewHolder.rlHotSaleTitleBarContainerForHomePage = Utils.findRequiredViewAsType(view, R.id.rl_hot_sale_title_bar_container_for_home_page,
                "field 'rlHotSaleTitleBarContainerForHomePage'", RelativeLayout.class);
        homeContentViewHolder.miHotSaleTitleBarForHomePage = Utils.findRequiredViewAsType(view, R.id.mi_hot_sale_title_bar_for_home_page,
                "field 'miHotSaleTitleBarForHomePage'", MagicIndicator.class);
        homeContentViewHolder.vpBindForHotSaleTitleBar = Utils.findRequiredViewAsType(view, R.id.vp_bind_for_hot_sale_title_bar, "field 'vpBindForHotSaleTitleBar'",
                ViewPager.class);
        homeContentViewHolder.gvHotSaleForHomePage = Utils.findRequiredViewAsType(view, R.id.gv_hot_sale_for_home_page, "field 'gvHotSaleForHomePage'",
                GridViewInScrollView.class);
        homeContentViewHolder.rlLoadMoreForHomePageHotSale = Utils.findRequiredViewAsType(view, R.id.rl_load_more_for_home_page_hot_sale,
                "field 'rlLoadMoreForHomePageHotSale'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Read into a local so the field can be cleared before the holder's views are nulled.
        HomePageFragment.HomeContentViewHolder holder = this.holder;
        // A second unbind, or one after the holder was lost, stops here with IllegalStateException
        // instead of silently doing nothing.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so any repeat call hits the guard above even if a later line threw.
        this.holder = null;
        // Each of the sixteen bound fields is nulled, so the holder stops referencing the inflated
        // view tree once unbound.
        holder.rlLooperContainerForHomePage = null;
        holder.gvClassifyMonopolySaleForHomePage = null;
        holder.rlNoticeInformationContainerForHomePage = null;
        holder.rlNoticeContainerForNoticeBar = null;
        holder.lvSeeEverydayForHomePage = null;
        holder.tvActivityTitleForHomePage = null;
        holder.tvSeeMoreSpecialSaleForHomePage1 = null;
        holder.tvToRightImageForHomePage = null;
        holder.lvSpecialSellingForHomePage = null;
        holder.tvSeeMoreSpecialSaleForHomePage2 = null;
        holder.cvActivityRemainderTimeForHomePage = null;
        holder.rlHotSaleTitleBarContainerForHomePage = null;
        holder.miHotSaleTitleBarForHomePage = null;
        holder.vpBindForHotSaleTitleBar = null;
        holder.gvHotSaleForHomePage = null;
        holder.rlLoadMoreForHomePageHotSale = null;
    }
}
