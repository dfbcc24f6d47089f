/*
 * Binds the explanation text and toolbar of IntegralCenterSpecifyActivity from its window and
 * clears them in unbind, which throws if called twice.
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

public class IntegralCenterSpecifyActivity_ViewBinding implements Unbinder {
    private IntegralCenterSpecifyActivity target;

    @UiThread
    public IntegralCenterSpecifyActivity_ViewBinding(IntegralCenterSpecifyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IntegralCenterSpecifyActivity_ViewBinding(IntegralCenterSpecifyActivity target, View source) {
        this.target = target;

        // Throws if lable_txt or toolbar is absent or of another type, naming the field in the
        // message.
        target.lable_txt = Utils.findRequiredViewAsType(source, R.id.lable_txt, "field 'lable_txt'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IntegralCenterSpecifyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the target first is what makes the check above fail on a repeated call.
        this.target = null;

        target.lable_txt = null;
        target.toolbar = null;
    }
}
