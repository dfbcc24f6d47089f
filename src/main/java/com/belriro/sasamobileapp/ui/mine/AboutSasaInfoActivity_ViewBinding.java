/*
 * Butter Knife binding for the second about page. It stores the required content text view and
 * toolbar into the activity, throwing at bind time if either is missing. unbind nulls both fields.
 */
package com.belriro.sasamobileapp.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriro.sasamobileapp.R;

public class AboutSasaInfoActivity_ViewBinding implements Unbinder {
  private AboutSasaInfoActivity target;

  @UiThread
  public AboutSasaInfoActivity_ViewBinding(AboutSasaInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutSasaInfoActivity_ViewBinding(AboutSasaInfoActivity target, View source) {
    this.target = target;

    target.content_txt = Utils.findRequiredViewAsType(source, R.id.content_txt, "field 'content_txt'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutSasaInfoActivity target = this.target;
    // Throws if unbind is called twice, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content_txt = null;
    target.toolbar = null;
  }
}
