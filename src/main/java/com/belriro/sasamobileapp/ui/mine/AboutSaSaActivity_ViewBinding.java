/*
 * Butter Knife binding for the about screen. The constructor stores the looked-up views into the
 * activity's fields, and unbind clears them once, throwing on a repeat call.
 */
package com.belriro.sasamobileapp.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriro.sasamobileapp.R;

public class AboutSaSaActivity_ViewBinding implements Unbinder {
  private AboutSaSaActivity target;

  @UiThread
  public AboutSaSaActivity_ViewBinding(AboutSaSaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutSaSaActivity_ViewBinding(AboutSaSaActivity target, View source) {
    this.target = target;

    // findOptionalViewAsType returns null instead of throwing when the id is absent, which matches
    // the activity's @Nullable fields.
    target.ll_about_sasa = Utils.findOptionalViewAsType(source, R.id.ll_about_sasa, "field 'll_about_sasa'", LinearLayout.class);
    // version_txt is the one required view here, so a layout without it fails at bind time, and
    // initData can set its text without a check.
    target.version_txt = Utils.findRequiredViewAsType(source, R.id.version_txt, "field 'version_txt'", TextView.class);
    target.help_layout = Utils.findOptionalViewAsType(source, R.id.help_layout, "field 'help_layout'", LinearLayout.class);
    target.useterms_layout = Utils.findOptionalViewAsType(source, R.id.useterms_layout, "field 'useterms_layout'", LinearLayout.class);
    target.contact_layout = Utils.findOptionalViewAsType(source, R.id.contact_layout, "field 'contact_layout'", LinearLayout.class);
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutSaSaActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_about_sasa = null;
    target.version_txt = null;
    target.help_layout = null;
    target.useterms_layout = null;
    target.contact_layout = null;
    target.toolbar = null;
  }
}
