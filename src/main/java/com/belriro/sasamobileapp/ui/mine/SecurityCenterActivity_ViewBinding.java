/*
 * Connects a SecurityCenterActivity to its layout: the two-argument constructor finds eight views
 * by id under a root view and stores them in the activity's fields. unbind() then nulls those
 * fields and drops the activity, so it may run only once per binding.
 */
package com.belriro.sasamobileapp.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriro.sasamobileapp.R;

public class SecurityCenterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between binding and unbind(); unbind() reads null here as a second call.
   */
  private SecurityCenterActivity target;

  @UiThread
  public SecurityCenterActivity_ViewBinding(SecurityCenterActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // every lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecurityCenterActivity_ViewBinding(SecurityCenterActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception whose message carries the quoted field description if the id
    // is absent under source or the view is not of the given class.
    target.login_pwa_layout = Utils.findRequiredViewAsType(source, R.id.login_pwa_layout, "field 'login_pwa_layout'", LinearLayout.class);
    target.phone_layout = Utils.findRequiredViewAsType(source, R.id.phone_layout, "field 'phone_layout'", LinearLayout.class);
    target.phone_more_txt = Utils.findRequiredViewAsType(source, R.id.phone_more_txt, "field 'phone_more_txt'", TextView.class);
    target.email_more_txt = Utils.findRequiredViewAsType(source, R.id.email_more_txt, "field 'email_more_txt'", TextView.class);
    target.phone_icon_img = Utils.findRequiredViewAsType(source, R.id.phone_icon_img, "field 'phone_icon_img'", ImageView.class);
    target.email_icon_img = Utils.findRequiredViewAsType(source, R.id.email_icon_img, "field 'email_icon_img'", ImageView.class);
    target.email_layout = Utils.findRequiredViewAsType(source, R.id.email_layout, "field 'email_layout'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecurityCenterActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields so a repeated unbind() reaches the exception above.
    this.target = null;

    target.login_pwa_layout = null;
    target.phone_layout = null;
    target.phone_more_txt = null;
    target.email_more_txt = null;
    target.phone_icon_img = null;
    target.email_icon_img = null;
    target.email_layout = null;
    target.toolbar = null;
  }
}
