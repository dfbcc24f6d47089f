/*
 * Binds each view field of ShoppingCartSettlementResultActivity to its layout id and clears the
 * fields again on unbind. The one-argument constructor searches the activity's decor view; the
 * two-argument one searches any given root view.
 */
package com.belriro.sasamobileapp.ui.cart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriro.sasamobileapp.R;

public class ShoppingCartSettlementResultActivity_ViewBinding implements Unbinder {
  private ShoppingCartSettlementResultActivity target;

  @UiThread
  public ShoppingCartSettlementResultActivity_ViewBinding(ShoppingCartSettlementResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoppingCartSettlementResultActivity_ViewBinding(ShoppingCartSettlementResultActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type, so a layout change fails at binding time rather than later with a
    // null.
    target.result_img = Utils.findRequiredViewAsType(source, R.id.result_img, "field 'result_img'", ImageView.class);
    target.result_txt = Utils.findRequiredViewAsType(source, R.id.result_txt, "field 'result_txt'", TextView.class);
    target.result_content_txt = Utils.findRequiredViewAsType(source, R.id.result_content_txt, "field 'result_content_txt'", TextView.class);
    target.order_no_txt = Utils.findRequiredViewAsType(source, R.id.order_no_txt, "field 'order_no_txt'", TextView.class);
    target.submit_order_btn = Utils.findRequiredViewAsType(source, R.id.submit_order_btn, "field 'submit_order_btn'", Button.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingCartSettlementResultActivity target = this.target;
    // A second unbind throws because the first call clears target; after unbind, all six view
    // fields of the activity are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.result_img = null;
    target.result_txt = null;
    target.result_content_txt = null;
    target.order_no_txt = null;
    target.submit_order_btn = null;
    target.toolbar = null;
  }
}
