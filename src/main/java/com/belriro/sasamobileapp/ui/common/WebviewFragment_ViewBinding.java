/*
 * Butter Knife binding that fills WebviewFragment's two view fields from the inflated layout and
 * later clears them. The constructor throws if either id is missing from the source view or holds
 * the wrong view type. unbind nulls both fields and the stored target, so a second unbind throws
 * IllegalStateException.
 */
package com.belriro.sasamobileapp.ui.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriro.sasamobileapp.R;

public class WebviewFragment_ViewBinding implements Unbinder {
  private WebviewFragment target;

  @UiThread
  public WebviewFragment_ViewBinding(WebviewFragment target, View source) {
    this.target = target;

    target.myWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'myWebView'", WebView.class);
    target.rlFirstLoadingShowForWebview = Utils.findRequiredViewAsType(source, R.id.rl_first_loading_show_for_webview, "field 'rlFirstLoadingShowForWebview'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebviewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that any later unbind call fails the null check
    // above.
    this.target = null;

    target.myWebView = null;
    target.rlFirstLoadingShowForWebview = null;
  }
}
