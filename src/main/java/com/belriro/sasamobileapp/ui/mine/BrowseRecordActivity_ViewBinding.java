/*
 * Finds BrowseRecordActivity's title-bar text, pull-to-refresh scroll view and toolbar in its
 * layout and stores them in its fields. unbind clears them again. It implements Unbinder directly,
 * so there is no base binding to call.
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
import com.belriro.sasamobileapp.ui.refresh.PullToRefreshScrollView;

public class BrowseRecordActivity_ViewBinding implements Unbinder {
  private BrowseRecordActivity target;

  @UiThread
  public BrowseRecordActivity_ViewBinding(BrowseRecordActivity target) {
    // Searches the window's decor view when no root view is passed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrowseRecordActivity_ViewBinding(BrowseRecordActivity target, View source) {
    this.target = target;

    target.tv_head_right = Utils.findRequiredViewAsType(source, R.id.tv_head_right, "field 'tv_head_right'", TextView.class);
    target.mPullScrollView = Utils.findRequiredViewAsType(source, R.id.prsl_all_content_for_browse_record, "field 'mPullScrollView'", PullToRefreshScrollView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrowseRecordActivity target = this.target;
    // Calling unbind twice throws, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_head_right = null;
    target.mPullScrollView = null;
    target.toolbar = null;
  }
}
