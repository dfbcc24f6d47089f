/*
 * Connects OrderUnpaidDetailedActivity's view fields and its click handler to the layout, and
 * disconnects them again. The constructor looks up each view id under a source view, checks its
 * type and assigns it to the matching target field. The cancel and pay buttons also get listeners
 * that forward to target.onClick. unbind reverses this: it clears every field, removes both
 * listeners and drops the target, so it can run only once per binding.
 */
package com.belriro.sasamobileapp.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartenix.widgets.ListViewForScrollView;
import com.belriro.sasamobileapp.R;

public class OrderUnpaidDetailedActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private OrderUnpaidDetailedActivity target;

  /**
   * Kept so that unbind can remove the listener from the same view it was set on.
   */
  private View viewClaceOrderBtn;

  private View viewPayOrderBtn;

  @UiThread
  public OrderUnpaidDetailedActivity_ViewBinding(OrderUnpaidDetailedActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderUnpaidDetailedActivity_ViewBinding(final OrderUnpaidDetailedActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a TextView; the quoted text names the field
    // in that error.
    target.order_time_txt = Utils.findRequiredViewAsType(source, R.id.order_time_txt, "field 'order_time_txt'", TextView.class);
    target.order_no_txt = Utils.findRequiredViewAsType(source, R.id.order_no_txt, "field 'order_no_txt'", TextView.class);
    target.address_name_phone_txt = Utils.findRequiredViewAsType(source, R.id.address_name_phone_txt, "field 'address_name_phone_txt'", TextView.class);
    target.address_are_txt = Utils.findRequiredViewAsType(source, R.id.address_are_txt, "field 'address_are_txt'", TextView.class);
    target.address_str_txt = Utils.findRequiredViewAsType(source, R.id.address_str_txt, "field 'address_str_txt'", TextView.class);
    target.order_cuxiao_layout = Utils.findRequiredViewAsType(source, R.id.order_cuxiao_layout, "field 'order_cuxiao_layout'", LinearLayout.class);
    target.lable_layout = Utils.findRequiredViewAsType(source, R.id.lable_layout, "field 'lable_layout'", LinearLayout.class);
    target.lv_from_sv = Utils.findRequiredViewAsType(source, R.id.lv_from_sv, "field 'lv_from_sv'", ListViewForScrollView.class);
    target.coupons_str_txt = Utils.findRequiredViewAsType(source, R.id.coupons_str_txt, "field 'coupons_str_txt'", TextView.class);
    target.coupons_nomep_txt = Utils.findRequiredViewAsType(source, R.id.coupons_nomep_txt, "field 'coupons_nomep_txt'", TextView.class);
    target.integral_layout = Utils.findRequiredViewAsType(source, R.id.integral_layout, "field 'integral_layout'", LinearLayout.class);
    target.integral_txt = Utils.findRequiredViewAsType(source, R.id.integral_txt, "field 'integral_txt'", TextView.class);
    target.integral_price_txt = Utils.findRequiredViewAsType(source, R.id.integral_price_txt, "field 'integral_price_txt'", TextView.class);
    target.integral_nomep_txt = Utils.findRequiredViewAsType(source, R.id.integral_nomep_txt, "field 'integral_nomep_txt'", TextView.class);
    target.goods_totle_price = Utils.findRequiredViewAsType(source, R.id.goods_totle_price, "field 'goods_totle_price'", TextView.class);
    target.freight_txt = Utils.findRequiredViewAsType(source, R.id.freight_txt, "field 'freight_txt'", TextView.class);
    target.discount_txt = Utils.findRequiredViewAsType(source, R.id.discount_txt, "field 'discount_txt'", TextView.class);
    target.consumption_integral_txt = Utils.findRequiredViewAsType(source, R.id.consumption_integral_txt, "field 'consumption_integral_txt'", TextView.class);
    target.total_payable_txt = Utils.findRequiredViewAsType(source, R.id.total_payable_txt, "field 'total_payable_txt'", TextView.class);
    target.get_integral_txt = Utils.findRequiredViewAsType(source, R.id.get_integral_txt, "field 'get_integral_txt'", TextView.class);
    target.product_layout = Utils.findRequiredViewAsType(source, R.id.product_layout, "field 'product_layout'", LinearLayout.class);
    target.slAllContentcontainerForUppaidOrder = Utils.findRequiredViewAsType(source, R.id.sl_all_contentcontainer_for_uppaid_order, "field 'slAllContentcontainerForUppaidOrder'", ScrollView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.orderStartTv = Utils.findRequiredViewAsType(source, R.id.order_start_txt, "field 'orderStartTv'", TextView.class);
    // Looked up as a plain View first, because the same object is both cast into claceOrderTv and
    // given the listener.
    view = Utils.findRequiredView(source, R.id.clace_order_btn, "field 'claceOrderTv' and method 'onClick'");
    target.claceOrderTv = Utils.castView(view, R.id.clace_order_btn, "field 'claceOrderTv'", TextView.class);
    viewClaceOrderBtn = view;
    // DebouncingOnClickListener ignores clicks that come before the previous one has cleared on
    // the main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The pay button follows the same pattern, so a double tap does not open the payment screen
    // twice.
    view = Utils.findRequiredView(source, R.id.pay_order_btn, "field 'payOrderTv' and method 'onClick'");
    target.payOrderTv = Utils.castView(view, R.id.pay_order_btn, "field 'payOrderTv'", TextView.class);
    viewPayOrderBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.giftlist_recycleview, "field 'recyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderUnpaidDetailedActivity target = this.target;
    // A second unbind fails here and does not touch the fields, which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding is marked as released before its views are
    // dropped.
    this.target = null;

    // Each field is nulled so the activity holds no view references after unbinding; any later use
    // of these fields in the activity would throw.
    target.order_time_txt = null;
    target.order_no_txt = null;
    target.address_name_phone_txt = null;
    target.address_are_txt = null;
    target.address_str_txt = null;
    target.order_cuxiao_layout = null;
    target.lable_layout = null;
    target.lv_from_sv = null;
    target.coupons_str_txt = null;
    target.coupons_nomep_txt = null;
    target.integral_layout = null;
    target.integral_txt = null;
    target.integral_price_txt = null;
    target.integral_nomep_txt = null;
    target.goods_totle_price = null;
    target.freight_txt = null;
    target.discount_txt = null;
    target.consumption_integral_txt = null;
    target.total_payable_txt = null;
    target.get_integral_txt = null;
    target.product_layout = null;
    target.slAllContentcontainerForUppaidOrder = null;
    target.tvTitle = null;
    target.orderStartTv = null;
    target.claceOrderTv = null;
    target.payOrderTv = null;
    target.recyclerView = null;
    target.toolbar = null;

    // Removing the listeners drops the click path from these views back to the target.
    viewClaceOrderBtn.setOnClickListener(null);
    viewClaceOrderBtn = null;
    viewPayOrderBtn.setOnClickListener(null);
    viewPayOrderBtn = null;
  }
}
