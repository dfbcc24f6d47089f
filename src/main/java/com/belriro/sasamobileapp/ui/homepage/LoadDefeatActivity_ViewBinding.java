/*
 * Wires LoadDefeatActivity's back and reload views to its onClick and fills its
 * rlGoBackForLoadDefeat field. unbind reverses both steps. The one-argument constructor searches
 * from the window's decor view. Clicks pass through ButterKnife's DebouncingOnClickListener, so
 * several quick taps do not each fire.
 */
package com.belriro.sasamobileapp.ui.homepage;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belriro.sasamobileapp.R;

public class LoadDefeatActivity_ViewBinding implements Unbinder {
  private LoadDefeatActivity target;

  /**
   * Kept so that unbind can remove this view's listener.
   */
  private View viewGoBack;

  private View viewReload;

  @UiThread
  public LoadDefeatActivity_ViewBinding(LoadDefeatActivity target) {
    // The decor view is the root of the whole window, so both ids are found anywhere in the
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoadDefeatActivity_ViewBinding(final LoadDefeatActivity target, View source) {
    this.target = target;

    View view;
    // The same view supplies both the field and a click target, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.rl_go_back_for_load_defeat, "field 'rlGoBackForLoadDefeat' and method 'onClick'");
    target.rlGoBackForLoadDefeat = Utils.castView(view, R.id.rl_go_back_for_load_defeat, "field 'rlGoBackForLoadDefeat'", RelativeLayout.class);
    viewGoBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reload_for_load_defeat, "method 'onClick'");
    viewReload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadDefeatActivity target = this.target;
    // A second call throws instead of touching listeners that were already removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlGoBackForLoadDefeat = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    viewGoBack.setOnClickListener(null);
    viewGoBack = null;
    viewReload.setOnClickListener(null);
    viewReload = null;
  }
}
