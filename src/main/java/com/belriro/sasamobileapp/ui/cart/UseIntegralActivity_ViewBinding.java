/*
 * Binds UseIntegralActivity's annotated fields and click handler to views found under a given
 * root, with the single-argument constructor using the window's decor view. Every lookup is
 * required, so a missing id fails at binding time. Both clickable views forward to the activity's
 * onClick through a debouncing listener, and unbind clears the fields and listeners.
 */
package com.belriro.sasamobileapp.ui.cart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belriro.sasamobileapp.R;

public class UseIntegralActivity_ViewBinding implements Unbinder {
  private UseIntegralActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View viewUseAllIntegral;

  private View viewComfigBtn;

  @UiThread
  public UseIntegralActivity_ViewBinding(UseIntegralActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UseIntegralActivity_ViewBinding(final UseIntegralActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.myintegralTxt = Utils.findRequiredViewAsType(source, R.id.myintegral_txt, "field 'myintegralTxt'", TextView.class);
    target.myintegralPriceTxt = Utils.findRequiredViewAsType(source, R.id.myintegral_price_txt, "field 'myintegralPriceTxt'", TextView.class);
    target.orderMaxPrice = Utils.findRequiredViewAsType(source, R.id.order_max_price, "field 'orderMaxPrice'", TextView.class);
    target.etIntegral = Utils.findRequiredViewAsType(source, R.id.et_integral, "field 'etIntegral'", EditText.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvExchangeIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_exchange_introduction, "field 'tvExchangeIntroduction'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_use_all_integral, "method 'onClick'");
    viewUseAllIntegral = view;
    // The debouncing listener drops clicks that arrive in quick succession before forwarding to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.comfig_btn, "method 'onClick'");
    viewComfigBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UseIntegralActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind call fails on the check above instead of
    // clearing again.
    this.target = null;

    target.toolbar = null;
    target.myintegralTxt = null;
    target.myintegralPriceTxt = null;
    target.orderMaxPrice = null;
    target.etIntegral = null;
    target.tvPrice = null;
    target.tvExchangeIntroduction = null;

    // Removing the listeners releases their references to the activity held by the anonymous
    // classes.
    viewUseAllIntegral.setOnClickListener(null);
    viewUseAllIntegral = null;
    viewComfigBtn.setOnClickListener(null);
    viewComfigBtn = null;
  }
}
