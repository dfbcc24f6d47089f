/*
 * Butter Knife binding for the after-sales screen. It stores the required toolbar and WebView into
 * the activity and throws at bind time if either is absent. unbind clears both once and throws on
 * a repeat call.
 */
package com.belriro.sasamobileapp.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriro.sasamobileapp.R;

public class AfterSalesConsultationActivity_ViewBinding implements Unbinder {
  private AfterSalesConsultationActivity target;

  @UiThread
  public AfterSalesConsultationActivity_ViewBinding(AfterSalesConsultationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AfterSalesConsultationActivity_ViewBinding(AfterSalesConsultationActivity target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Required, so the WebView is non-null after binding; the activity's own null checks only
    // matter once onDestroy has cleared it.
    target.wvAfterSaleInformation = Utils.findRequiredViewAsType(source, R.id.wv_after_sale_information, "field 'wvAfterSaleInformation'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterSalesConsultationActivity target = this.target;
    // target is nulled on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.wvAfterSaleInformation = null;
  }
}
