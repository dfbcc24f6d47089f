/*
 * Connects UserSettingActivity's public view fields to the views of its layout, and clears them
 * again. The one-argument constructor binds against the window's decor view, so the content view
 * must already be set. The two-argument constructor looks up each id under source. unbind() nulls
 * every field and may run only once for each binding.
 */
package com.belriro.sasamobileapp.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriro.sasamobileapp.R;

public class UserSettingActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the fields. It is null after unbind, which marks the binding as
   * cleared.
   */
  private UserSettingActivity target;

  @UiThread
  public UserSettingActivity_ViewBinding(UserSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserSettingActivity_ViewBinding(UserSettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted field name goes into that error message.
    target.user_edit_layout = Utils.findRequiredViewAsType(source, R.id.user_edit_layout, "field 'user_edit_layout'", LinearLayout.class);
    target.address_layout = Utils.findRequiredViewAsType(source, R.id.address_layout, "field 'address_layout'", LinearLayout.class);
    target.vip_layout = Utils.findRequiredViewAsType(source, R.id.vip_layout, "field 'vip_layout'", LinearLayout.class);
    target.third_party_binding_layout = Utils.findRequiredViewAsType(source, R.id.third_party_binding_layout, "field 'third_party_binding_layout'", LinearLayout.class);
    target.security_center_layout = Utils.findRequiredViewAsType(source, R.id.security_center_layout, "field 'security_center_layout'", LinearLayout.class);
    target.ll_clean_cache = Utils.findRequiredViewAsType(source, R.id.ll_clean_cache, "field 'll_clean_cache'", LinearLayout.class);
    target.about_sasa_layout = Utils.findRequiredViewAsType(source, R.id.about_sasa_layout, "field 'about_sasa_layout'", LinearLayout.class);
    target.toggle_btn = Utils.findRequiredViewAsType(source, R.id.toggle_btn, "field 'toggle_btn'", ToggleButton.class);
    target.login_out_layout = Utils.findRequiredViewAsType(source, R.id.login_out_layout, "field 'login_out_layout'", LinearLayout.class);
    // loginout_line is a plain View field, so only its presence is checked, not its type.
    target.loginout_line = Utils.findRequiredView(source, R.id.loginout_line, "field 'loginout_line'");
    target.disk_size_txt = Utils.findRequiredViewAsType(source, R.id.disk_size_txt, "field 'disk_size_txt'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserSettingActivity target = this.target;
    // A second unbind call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.user_edit_layout = null;
    target.address_layout = null;
    target.vip_layout = null;
    target.third_party_binding_layout = null;
    target.security_center_layout = null;
    target.ll_clean_cache = null;
    target.about_sasa_layout = null;
    target.toggle_btn = null;
    target.login_out_layout = null;
    target.loginout_line = null;
    target.disk_size_txt = null;
    target.toolbar = null;
  }
}
