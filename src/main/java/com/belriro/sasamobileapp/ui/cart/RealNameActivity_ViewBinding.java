/*
 * Connects the real-name activity's toolbar, two input fields and guide text to its fields, and
 * sends clicks on the submit button to the activity's onClick. Lookups run under the given root,
 * or the window's decor view if none is given. unbind nulls the four fields and removes the click
 * listener.
 */
package com.belriro.sasamobileapp.ui.cart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belriro.sasamobileapp.R;

public class RealNameActivity_ViewBinding implements Unbinder {
    private RealNameActivity target;

    /**
     * Held only so unbind can detach the listener set here; the activity itself has no field for
     * this button.
     */
    private View submitBtn;

    @UiThread
    public RealNameActivity_ViewBinding(RealNameActivity target) {
        // Uses the whole window as search root, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RealNameActivity_ViewBinding(final RealNameActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", EditText.class);
        target.userRaelNo = Utils.findRequiredViewAsType(source, R.id.user_rael_no, "field 'userRaelNo'", EditText.class);
        target.shinming_guid = Utils.findRequiredViewAsType(source, R.id.shiming_guide_txt, "field 'shinming_guid'", TextView.class);
        // findRequiredView checks presence but not type, since only setOnClickListener from View
        // is needed; the description string names the target method for the error message.
        submitBtn = Utils.findRequiredView(source, R.id.submit_btn, "method 'onClick'");
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so a quick double tap runs onClick, and its event post and database write, once.
        submitBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        RealNameActivity target = this.target;
        // A second unbind throws here instead of touching a released activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.userName = null;
        target.userRaelNo = null;
        target.shinming_guid = null;

        // Detaching first means the button no longer keeps the anonymous listener, which captures
        // target, reachable.
        submitBtn.setOnClickListener(null);
        submitBtn = null;
    }
}
