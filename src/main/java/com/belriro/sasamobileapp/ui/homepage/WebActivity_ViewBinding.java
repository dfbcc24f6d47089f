/*
 * Binds WebActivity's seven view fields by id from a root view and clears them on unbind.
 * findRequiredViewAsType fails when an id is missing or has the wrong view type, and names the
 * field in the message. Binding must precede any use of those fields in WebActivity.
 */
package com.belriro.sasamobileapp.ui.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriro.sasamobileapp.R;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target) {
    // Defaults the root to the window's decor view, so the whole window is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebActivity_ViewBinding(WebActivity target, View source) {
    this.target = target;

    target.wvShowSomeWithWeb = Utils.findRequiredViewAsType(source, R.id.wv_show_some_with_web, "field 'wvShowSomeWithWeb'", WebView.class);
    target.rlFirstLoadingShowForWebview = Utils.findRequiredViewAsType(source, R.id.rl_first_loading_show_for_webview, "field 'rlFirstLoadingShowForWebview'", RelativeLayout.class);
    target.mainpage = Utils.findRequiredViewAsType(source, R.id.mainpage, "field 'mainpage'", LinearLayout.class);
    target.fenlei = Utils.findRequiredViewAsType(source, R.id.fenlei, "field 'fenlei'", LinearLayout.class);
    target.xianshi = Utils.findRequiredViewAsType(source, R.id.xianshi, "field 'xianshi'", LinearLayout.class);
    target.buycar = Utils.findRequiredViewAsType(source, R.id.buycar, "field 'buycar'", LinearLayout.class);
    target.myinfo = Utils.findRequiredViewAsType(source, R.id.myinfo, "field 'myinfo'", LinearLayout.class);
  }

  /**
   * Allowed once: target is nulled first, so a second call throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    WebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvShowSomeWithWeb = null;
    target.rlFirstLoadingShowForWebview = null;
    target.mainpage = null;
    target.fenlei = null;
    target.xianshi = null;
    target.buycar = null;
    target.myinfo = null;
  }
}
