/*
 * Connects the promotion row holder to its layout. The constructor finds four views in the
 * inflated row and stores them in the holder's fields. unbind later sets those same fields to
 * null, and it may be called only once per instance.
 */
package com.belriro.sasamobileapp.ui.gooddetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartenix.widgets.countdownview.CountdownView;
import com.belriro.sasamobileapp.R;

public class OrderPromotionAdapter$OrderPromotionViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, which is how a second unbind is detected.
   */
  private OrderPromotionAdapter.OrderPromotionViewHolder target;

  @UiThread
  public OrderPromotionAdapter$OrderPromotionViewHolder_ViewBinding(
      OrderPromotionAdapter.OrderPromotionViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source view or the view is not of the
    // requested class. A layout without any one of these four ids therefore fails as soon as the
    // row is first created.
    target.rlShowRemainTimeForOrderPromotion = Utils.findRequiredViewAsType(source, R.id.rl_show_remain_time_for_order_promotion, "field 'rlShowRemainTimeForOrderPromotion'", RelativeLayout.class);
    target.tvDescriptionForOrderPromotion = Utils.findRequiredViewAsType(source, R.id.tv_description_for_order_promotion, "field 'tvDescriptionForOrderPromotion'", TextView.class);
    target.tvRemainForOrderPromotion = Utils.findRequiredViewAsType(source, R.id.tv_remain_for_order_promotion, "field 'tvRemainForOrderPromotion'", TextView.class);
    target.cvRemainTimeForOrderPromotion = Utils.findRequiredViewAsType(source, R.id.cv_remain_time_for_order_promotion, "field 'cvRemainTimeForOrderPromotion'", CountdownView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPromotionAdapter.OrderPromotionViewHolder target = this.target;
    // Because target is cleared on the next line, a repeated unbind ends here with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlShowRemainTimeForOrderPromotion = null;
    target.tvDescriptionForOrderPromotion = null;
    target.tvRemainForOrderPromotion = null;
    target.cvRemainTimeForOrderPromotion = null;
  }
}
