/*
 * Fills in TabHostActivity's container view and its two string arrays, using either the window's
 * decor view or a given root view. findRequiredViewAsType fails when the container id is missing
 * from the layout. unbind clears only the view reference; the arrays loaded from resources stay on
 * the activity.
 */
package com.belriro.sasamobileapp.ui;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriro.sasamobileapp.R;

public class TabHostActivity_ViewBinding implements Unbinder {
    private TabHostActivity target;

    @UiThread
    public TabHostActivity_ViewBinding(TabHostActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TabHostActivity_ViewBinding(TabHostActivity target, View source) {
        this.target = target;

        target.llHomePageActivityContainer = Utils.findRequiredViewAsType(source, R.id.ll_home_page_activity_container, "field 'llHomePageActivityContainer'", LinearLayout.class);
        Context context = source.getContext();
        Resources res = context.getResources();
        target.fragmenturl = res.getStringArray(R.array.tab_url);
        target.titleArray = res.getStringArray(R.array.tab_student_titles);
    }

    @Override
    @CallSuper
    public void unbind() {
        TabHostActivity target = this.target;
        // The target is cleared on the first call, so a second unbind throws this exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llHomePageActivityContainer = null;
    }
}
