/*
 * Assigns the paid fragment's WebView and loading layout from its inflated view and nulls them on
 * unbind. After that, the fragment's own null checks skip any work on those views. A repeated
 * unbind throws.
 */
package com.belriro.sasamobileapp.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriro.sasamobileapp.R;

public class OrderPaidFragment_ViewBinding implements Unbinder {
  private OrderPaidFragment target;

  @UiThread
  public OrderPaidFragment_ViewBinding(OrderPaidFragment target, View source) {
    this.target = target;

    // Fails immediately if either id is absent from the layout or has a different view type.
    target.wvShowSomeWithWeb = Utils.findRequiredViewAsType(source, R.id.wv_show_some_with_web, "field 'wvShowSomeWithWeb'", WebView.class);
    target.rlFirstLoadingShowForWebview = Utils.findRequiredViewAsType(source, R.id.rl_first_loading_show_for_webview, "field 'rlFirstLoadingShowForWebview'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPaidFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target cleared first, a second unbind reaches the exception above.
    this.target = null;

    target.wvShowSomeWithWeb = null;
    target.rlFirstLoadingShowForWebview = null;
  }
}
