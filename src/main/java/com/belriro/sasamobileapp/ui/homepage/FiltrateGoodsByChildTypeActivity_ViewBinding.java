/*
 * Wires FiltrateGoodsByChildTypeActivity to its layout. The constructor looks up six required
 * views by id and stores them in the activity's fields. It then attaches debounced click listeners
 * to the back and confirm views, and both listeners forward to the activity's onClick. unbind
 * reverses this by nulling those fields and detaching the listeners, and it can succeed only once
 * per binding.
 */
package com.belriro.sasamobileapp.ui.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belriro.sasamobileapp.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class FiltrateGoodsByChildTypeActivity_ViewBinding implements Unbinder {
  private FiltrateGoodsByChildTypeActivity target;

  /**
   * Held only so unbind can remove the click listener set on it; viewSure below serves the same
   * purpose.
   */
  private View viewGoBack;

  private View viewSure;

  @UiThread
  public FiltrateGoodsByChildTypeActivity_ViewBinding(FiltrateGoodsByChildTypeActivity target) {
    // Looks views up under the window's decor view, so the activity's content view has to be set
    // before this runs or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FiltrateGoodsByChildTypeActivity_ViewBinding(final FiltrateGoodsByChildTypeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException quoting the description string if the id is absent
    // or the view has a different type, so a layout that drops one of these ids fails here at bind
    // time.
    target.tvTitleForFiltrateChildType = Utils.findRequiredViewAsType(source, R.id.tv_title_for_filtrate_child_type, "field 'tvTitleForFiltrateChildType'", TextView.class);
    target.lvContentForFiltrateChildType = Utils.findRequiredViewAsType(source, R.id.lv_content_for_filtrate_child_type, "field 'lvContentForFiltrateChildType'", ListView.class);
    target.shlvAllBrandForFiltrateChildType = Utils.findRequiredViewAsType(source, R.id.shlv_all_brand_for_filtrate_child_type, "field 'shlvAllBrandForFiltrateChildType'", StickyListHeadersListView.class);
    target.lvLetterForFiltrateChildType = Utils.findRequiredViewAsType(source, R.id.lv_letter_for_filtrate_child_type, "field 'lvLetterForFiltrateChildType'", ListView.class);
    target.rlAllContentContainerForFiltrateChild = Utils.findRequiredViewAsType(source, R.id.rl_all_content_container_for_filtrate_child, "field 'rlAllContentContainerForFiltrateChild'", RelativeLayout.class);
    target.rlFirstLoadingShowForFiltrateChild = Utils.findRequiredViewAsType(source, R.id.rl_first_loading_show_for_filtrate_child, "field 'rlFirstLoadingShowForFiltrateChild'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_go_back_for_filtrate_child_type, "method 'onClick'");
    viewGoBack = view;
    // The debouncing listener ignores further clicks until the main thread re-enables clicking, so
    // a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both listeners call the same onClick and pass the tapped view, so onClick has to tell
        // back and confirm apart by the view's id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure_for_filtrate_child_type, "method 'onClick'");
    viewSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FiltrateGoodsByChildTypeActivity target = this.target;
    // The target is cleared just below, so a second unbind call stops here instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleForFiltrateChildType = null;
    target.lvContentForFiltrateChildType = null;
    target.shlvAllBrandForFiltrateChildType = null;
    target.lvLetterForFiltrateChildType = null;
    target.rlAllContentContainerForFiltrateChild = null;
    target.rlFirstLoadingShowForFiltrateChild = null;

    // Detaching the listeners means the views no longer reach the activity through the anonymous
    // listener classes.
    viewGoBack.setOnClickListener(null);
    viewGoBack = null;
    viewSure.setOnClickListener(null);
    viewSure = null;
  }
}
