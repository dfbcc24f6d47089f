/*
 * Binds the nine view fields of BrandEventsActivity.BrandEventsContentViewHolder to views found
 * under a given root view, and clears them again in unbind(). The constructor must run once per
 * holder before its fields are read; unbind() then releases them and may be called only once.
 */
package com.belriro.sasamobileapp.ui.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartenix.MagicIndicator;
import com.gartenix.widgets.GridViewInScrollView;
import com.gartenix.widgets.countdownview.CountdownView;
import com.belriro.sasamobileapp.R;

public class BrandEventsActivity$BrandEventsContentViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; set to null by unbind(), which marks the binding as cleared.
   */
  private BrandEventsActivity.BrandEventsContentViewHolder target;

  @UiThread
  public BrandEventsActivity$BrandEventsContentViewHolder_ViewBinding(BrandEventsActivity.BrandEventsContentViewHolder target, View source) {
    this.target = target;

    // Each lookup requires the view to exist under source with the given type; ButterKnife raises
    // an error naming the quoted field when it is missing or of the wrong type.
    target.miActivityGoodsTitleBarForBrnadEvents = Utils.findRequiredViewAsType(source, R.id.mi_activity_goods_title_bar_for_brnad_events, "field 'miActivityGoodsTitleBarForBrnadEvents'", MagicIndicator.class);
    target.rlActivityGoodsTitleBarContainerForBrandEvents = Utils.findRequiredViewAsType(source, R.id.rl_activity_goods_title_bar_container_for_brand_events, "field 'rlActivityGoodsTitleBarContainerForBrandEvents'", RelativeLayout.class);
    target.vpBindForActivityGoodstitleBar = Utils.findRequiredViewAsType(source, R.id.vp_bind_for_activity_goods_title_bar, "field 'vpBindForActivityGoodstitleBar'", ViewPager.class);
    target.cvRemainTimeForBrandEvents = Utils.findRequiredViewAsType(source, R.id.cv_remain_time_for_brand_events, "field 'cvRemainTimeForBrandEvents'", CountdownView.class);
    target.ivImageForBrandEvents = Utils.findRequiredViewAsType(source, R.id.iv_image_for_brand_events, "field 'ivImageForBrandEvents'", ImageView.class);
    target.gvSvBrandGoodsListForBrandEvents = Utils.findRequiredViewAsType(source, R.id.gv_sv_brand_goods_list_for_brand_events, "field 'gvSvBrandGoodsListForBrandEvents'", GridViewInScrollView.class);
    target.rlActivityUnderway = Utils.findRequiredViewAsType(source, R.id.rl_activity_underway, "field 'rlActivityUnderway'", RelativeLayout.class);
    target.tvActivityHasFinish = Utils.findRequiredViewAsType(source, R.id.tv_activity_has_finish, "field 'tvActivityHasFinish'", TextView.class);
    target.rlLoadMoreForBrandEvents = Utils.findRequiredViewAsType(source, R.id.rl_load_more_for_band_events, "field 'rlLoadMoreForBrandEvents'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandEventsActivity.BrandEventsContentViewHolder target = this.target;
    // Because target is nulled right after this check, a second unbind() call fails here instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field lets the holder drop its references to the view tree once the binding
    // is released.
    target.miActivityGoodsTitleBarForBrnadEvents = null;
    target.rlActivityGoodsTitleBarContainerForBrandEvents = null;
    target.vpBindForActivityGoodstitleBar = null;
    target.cvRemainTimeForBrandEvents = null;
    target.ivImageForBrandEvents = null;
    target.gvSvBrandGoodsListForBrandEvents = null;
    target.rlActivityUnderway = null;
    target.tvActivityHasFinish = null;
    target.rlLoadMoreForBrandEvents = null;
  }
}
