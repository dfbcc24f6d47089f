/*
 * Binds MyCollectionsActivity's right header text, pull-to-refresh scroll view and toolbar to
 * views found under a root, and nulls them on unbind. The one-argument constructor searches the
 * window's decor view. Each lookup is required, so a missing id or a view of the wrong type fails
 * when the binding is created.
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

public class MyCollectionsActivity_ViewBinding implements Unbinder {
    private MyCollectionsActivity target;

    @UiThread
    public MyCollectionsActivity_ViewBinding(MyCollectionsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyCollectionsActivity_ViewBinding(MyCollectionsActivity target, View source) {
        this.target = target;

        target.tv_head_right = Utils.findRequiredViewAsType(source, R.id.tv_head_right, "field 'tv_head_right'", TextView.class);
        target.mPullScrollView = Utils.findRequiredViewAsType(source, R.id.prsl_all_content_for_my_collection, "field 'mPullScrollView'", PullToRefreshScrollView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCollectionsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes a second unbind fail at the check above.
        this.target = null;

        target.tv_head_right = null;
        target.mPullScrollView = null;
        target.toolbar = null;
    }
}
