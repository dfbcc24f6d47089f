/*
 * Binds the four views IntegralCenterActivity uses (pager, header text, balance text and toolbar)
 * from its window. unbind nulls them again and rejects a second call.
 */
package com.belriro.sasamobileapp.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriro.sasamobileapp.R;

public class IntegralCenterActivity_ViewBinding implements Unbinder {
    private IntegralCenterActivity target;

    @UiThread
    public IntegralCenterActivity_ViewBinding(IntegralCenterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IntegralCenterActivity_ViewBinding(IntegralCenterActivity target, View source) {
        // Each lookup throws if its id is absent from the activity's content or the view has
        // another type, so the layout must hold all four ids before binding.
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        target.tv_head_right = Utils.findRequiredViewAsType(source, R.id.tv_head_right, "field 'tv_head_right'", TextView.class);
        target.integral_txt = Utils.findRequiredViewAsType(source, R.id.integral_txt, "field 'integral_txt'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is cleared before the fields, so a repeated unbind fails on the null check
        // above.
        IntegralCenterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.tv_head_right = null;
        target.integral_txt = null;
        target.toolbar = null;
    }
}
