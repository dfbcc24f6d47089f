/*
 * Connects a ShopGuideDeliverActivity to its toolbar, pager and indicator views, found by id under
 * a root view. unbind() nulls those fields and may be called only once.
 */
package com.belriro.sasamobileapp.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartenix.MagicIndicator;
import com.belriro.sasamobileapp.R;

public class ShopGuideDeliverActivity_ViewBinding implements Unbinder {
  private ShopGuideDeliverActivity target;

  @UiThread
  public ShopGuideDeliverActivity_ViewBinding(ShopGuideDeliverActivity target) {
    // The decor view serves as root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopGuideDeliverActivity_ViewBinding(ShopGuideDeliverActivity target, View source) {
    this.target = target;

    // Throws, naming the quoted field, if the id is absent or the view's type differs.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator1, "field 'magicIndicator'", MagicIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopGuideDeliverActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields so a repeated unbind() hits the exception above.
    this.target = null;

    target.toolbar = null;
    target.mViewPager = null;
    target.magicIndicator = null;
  }
}
