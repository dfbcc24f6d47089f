package com.belriro.sasamobileapp.ui.guide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriro.sasamobileapp.R;

/**
 * Fills and clears GuideFragment_Common's image view field; each instance supports exactly one
 * unbind.
 */
public class GuideFragment_Common_ViewBinding implements Unbinder {
  private GuideFragment_Common target;

  @UiThread
  public GuideFragment_Common_ViewBinding(GuideFragment_Common target, View source) {
    this.target = target;

    target.ivContent = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'ivContent'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideFragment_Common target = this.target;
    // A second unbind fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivContent = null;
  }
}
