/*
 * Binds BaseListActivity's recycler view, no-data text and network-error layout from a source
 * view. Clicks on the no-data text and the error layout both go to onClickEmptyView through
 * debouncing listeners. unbind reverses all of this once, clearing the target's fields and
 * removing both listeners.
 */
package com.belriro.sasamobileapp.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.belriro.sasamobileapp.R;

public class BaseListActivity_ViewBinding implements Unbinder {
  private BaseListActivity target;

  private View noDataView;

  private View netErrorView;

  @UiThread
  public BaseListActivity_ViewBinding(BaseListActivity target) {
    // Searches the window's decor view, so the activity's content must already be set when this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseListActivity_ViewBinding(final BaseListActivity target, View source) {
    this.target = target;

    View view;
    // The required-view lookups throw when an id is missing, so a layout without any of these
    // three views fails when binding rather than later.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_no_data, "field 'tv_no_data' and method 'onClickEmptyView'");
    target.tv_no_data = Utils.castView(view, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    // Kept so that unbind can remove this view's listener after the target field has been cleared.
    noDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEmptyView();
      }
    });
    // Uses the same handler as the no-data view, so a tap on either empty-state view calls
    // onClickEmptyView.
    view = Utils.findRequiredView(source, R.id.rl_net_error, "field 'rl_net_error' and method 'onClickEmptyView'");
    target.rl_net_error = Utils.castView(view, R.id.rl_net_error, "field 'rl_net_error'", RelativeLayout.class);
    netErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEmptyView();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseListActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tv_no_data = null;
    target.rl_net_error = null;

    noDataView.setOnClickListener(null);
    noDataView = null;
    netErrorView.setOnClickListener(null);
    netErrorView = null;
  }
}
