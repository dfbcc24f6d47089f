/*
 * Binds the fragment's loading overlay after the base class has bound its own views, and clears it
 * again in unbind.
 */
package com.belriro.sasamobileapp.ui.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.base.BaseListFragment_ViewBinding;

public class OrderUnpaidFragment_ViewBinding extends BaseListFragment_ViewBinding {
  private OrderUnpaidFragment target;

  @UiThread
  public OrderUnpaidFragment_ViewBinding(OrderUnpaidFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout has no view with this id, or if that view is not a RelativeLayout.
    target.rlFirstLoadingShowForUnpaidOrder = Utils.findRequiredViewAsType(source, R.id.rl_first_loading_show_for_unpaid_order, "field 'rlFirstLoadingShowForUnpaidOrder'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    OrderUnpaidFragment target = this.target;
    // A second unbind fails here. This field is cleared before the base bindings are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlFirstLoadingShowForUnpaidOrder = null;

    super.unbind();
  }
}
