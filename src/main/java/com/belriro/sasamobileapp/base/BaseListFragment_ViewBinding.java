/*
 * Binds BaseListFragment's recycler view, no-data text and network-error layout inside a given
 * view. Clicks on the no-data text and the error layout both go to onClickEmptyView through
 * debouncing listeners. unbind can run once; it clears the fields and detaches both listeners.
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

public class BaseListFragment_ViewBinding implements Unbinder {
  private BaseListFragment target;

  private View noDataView;

  private View netErrorView;

  @UiThread
  public BaseListFragment_ViewBinding(final BaseListFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is absent from source, so a layout error shows up when
    // binding.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_no_data, "field 'tv_no_data' and method 'onClickEmptyView'");
    target.tv_no_data = Utils.castView(view, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    // Kept so that unbind can still detach the listener once the target's field is null.
    noDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEmptyView();
      }
    });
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
    BaseListFragment target = this.target;
    // Throws on a repeated unbind, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tv_no_data = null;
    target.rl_net_error = null;

    // Removes the listeners so that they no longer keep a reference to the fragment through the
    // views.
    noDataView.setOnClickListener(null);
    noDataView = null;
    netErrorView.setOnClickListener(null);
    netErrorView = null;
  }
}
