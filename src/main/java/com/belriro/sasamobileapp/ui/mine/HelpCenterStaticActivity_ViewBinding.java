/*
 * Binds the views of HelpCenterStaticActivity's layout into that activity's fields, and later
 * releases them. A constructor looks up each view id under a root view, casts the view to the
 * field's declared type and stores it on the target. unbind then clears every one of those fields
 * and forgets the target. Binding has to happen on the UI thread once the layout is in place, and
 * unbind can run only once, since a second call throws.
 */
package com.belriro.sasamobileapp.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriro.sasamobileapp.R;

public class HelpCenterStaticActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled. It is set in the constructor and reset to null by unbind,
     * and that null is how a repeated unbind is detected.
     */
    private HelpCenterStaticActivity target;

    /**
     * Entry point for an activity: it searches from the window's decor view, so every id below
     * must exist somewhere in the activity's content.
     */
    @UiThread
    public HelpCenterStaticActivity_ViewBinding(HelpCenterStaticActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Performs the lookups under the given root view. The activity's content must already be set,
     * or the lookups fail at the first absent id.
     */
    @UiThread
    public HelpCenterStaticActivity_ViewBinding(HelpCenterStaticActivity target, View source) {
        this.target = target;

        // Each lookup finds the view by id and casts it to the given class. If the id is absent or
        // the view has another type, it throws an IllegalStateException whose message carries the
        // quoted field description. A layout edit that drops or retypes one of these ids therefore
        // fails here when binding runs.
        target.tvTitleForHelpCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_for_help_center, "field 'tvTitleForHelpCenter'", TextView.class);
        // Both navigation fields are bound as RelativeLayout, so the layout must keep rl_go_back
        // and rl_go_home_pager as RelativeLayouts even though the field names start with tv.
        target.tvGoBack = Utils.findRequiredViewAsType(source, R.id.rl_go_back, "field 'tvGoBack'", RelativeLayout.class);
        target.tvGoHomePager = Utils.findRequiredViewAsType(source, R.id.rl_go_home_pager, "field 'tvGoHomePager'", RelativeLayout.class);
        // Numbers 1 through 10 bind an ImageView next to a TextView, while the help_t fields
        // continue alone up to 33. Each id must match the activity field with the same number.
        target.help_p1 = Utils.findRequiredViewAsType(source, R.id.help_p1, "field 'help_p1'", ImageView.class);
        target.help_t1 = Utils.findRequiredViewAsType(source, R.id.help_t1, "field 'help_t1'", TextView.class);
        target.help_p2 = Utils.findRequiredViewAsType(source, R.id.help_p2, "field 'help_p2'", ImageView.class);
        target.help_t2 = Utils.findRequiredViewAsType(source, R.id.help_t2, "field 'help_t2'", TextView.class);
        target.help_p3 = Utils.findRequiredViewAsType(source, R.id.help_p3, "field 'help_p3'", ImageView.class);
        target.help_t3 = Utils.findRequiredViewAsType(source, R.id.help_t3, "field 'help_t3'", TextView.class);
        target.help_p4 = Utils.findRequiredViewAsType(source, R.id.help_p4, "field 'help_p4'", ImageView.class);
        target.help_t4 = Utils.findRequiredViewAsType(source, R.id.help_t4, "field 'help_t4'", TextView.class);
        target.help_p5 = Utils.findRequiredViewAsType(source, R.id.help_p5, "field 'help_p5'", ImageView.class);
        target.help_t5 = Utils.findRequiredViewAsType(source, R.id.help_t5, "field 'help_t5'", TextView.class);
        target.help_p6 = Utils.findRequiredViewAsType(source, R.id.help_p6, "field 'help_p6'", ImageView.class);
        target.help_t6 = Utils.findRequiredViewAsType(source, R.id.help_t6, "field 'help_t6'", TextView.class);
        target.help_p7 = Utils.findRequiredViewAsType(source, R.id.help_p7, "field 'help_p7'", ImageView.class);
        target.help_t7 = Utils.findRequiredViewAsType(source, R.id.help_t7, "field 'help_t7'", TextView.class);
        target.help_p8 = Utils.findRequiredViewAsType(source, R.id.help_p8, "field 'help_p8'", ImageView.class);
        target.help_t8 = Utils.findRequiredViewAsType(source, R.id.help_t8, "field 'help_t8'", TextView.class);
        target.help_p9 = Utils.findRequiredViewAsType(source, R.id.help_p9, "field 'help_p9'", ImageView.class);
        target.help_t9 = Utils.findRequiredViewAsType(source, R.id.help_t9, "field 'help_t9'", TextView.class);
        target.help_p10 = Utils.findRequiredViewAsType(source, R.id.help_p10, "field 'help_p10'", ImageView.class);
        target.help_t10 = Utils.findRequiredViewAsType(source, R.id.help_t10, "field 'help_t10'", TextView.class);
        // Entries 11 to 33 have no image counterpart. Giving one of them an image needs a new
        // activity field, a lookup here and a matching null assignment in unbind.
        target.help_t11 = Utils.findRequiredViewAsType(source, R.id.help_t11, "field 'help_t11'", TextView.class);
        target.help_t12 = Utils.findRequiredViewAsType(source, R.id.help_t12, "field 'help_t12'", TextView.class);
        target.help_t13 = Utils.findRequiredViewAsType(source, R.id.help_t13, "field 'help_t13'", TextView.class);
        target.help_t14 = Utils.findRequiredViewAsType(source, R.id.help_t14, "field 'help_t14'", TextView.class);
        target.help_t15 = Utils.findRequiredViewAsType(source, R.id.help_t15, "field 'help_t15'", TextView.class);
        target.help_t16 = Utils.findRequiredViewAsType(source, R.id.help_t16, "field 'help_t16'", TextView.class);
        target.help_t17 = Utils.findRequiredViewAsType(source, R.id.help_t17, "field 'help_t17'", TextView.class);
        target.help_t18 = Utils.findRequiredViewAsType(source, R.id.help_t18, "field 'help_t18'", TextView.class);
        target.help_t19 = Utils.findRequiredViewAsType(source, R.id.help_t19, "field 'help_t19'", TextView.class);
        target.help_t20 = Utils.findRequiredViewAsType(source, R.id.help_t20, "field 'help_t20'", TextView.class);
        target.help_t21 = Utils.findRequiredViewAsType(source, R.id.help_t21, "field 'help_t21'", TextView.class);
        target.help_t22 = Utils.findRequiredViewAsType(source, R.id.help_t22, "field 'help_t22'", TextView.class);
        target.help_t23 = Utils.findRequiredViewAsType(source, R.id.help_t23, "field 'help_t23'", TextView.class);
        target.help_t24 = Utils.findRequiredViewAsType(source, R.id.help_t24, "field 'help_t24'", TextView.class);
        target.help_t25 = Utils.findRequiredViewAsType(source, R.id.help_t25, "field 'help_t25'", TextView.class);
        target.help_t26 = Utils.findRequiredViewAsType(source, R.id.help_t26, "field 'help_t26'", TextView.class);
        target.help_t27 = Utils.findRequiredViewAsType(source, R.id.help_t27, "field 'help_t27'", TextView.class);
        target.help_t28 = Utils.findRequiredViewAsType(source, R.id.help_t28, "field 'help_t28'", TextView.class);
        target.help_t29 = Utils.findRequiredViewAsType(source, R.id.help_t29, "field 'help_t29'", TextView.class);
        target.help_t30 = Utils.findRequiredViewAsType(source, R.id.help_t30, "field 'help_t30'", TextView.class);
        target.help_t31 = Utils.findRequiredViewAsType(source, R.id.help_t31, "field 'help_t31'", TextView.class);
        target.help_t32 = Utils.findRequiredViewAsType(source, R.id.help_t32, "field 'help_t32'", TextView.class);
        target.help_t33 = Utils.findRequiredViewAsType(source, R.id.help_t33, "field 'help_t33'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HelpCenterStaticActivity target = this.target;
        // A second call finds the field already null and throws rather than silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference means this binder no longer holds the activity, and it marks the
        // binding as used up for the check above.
        this.target = null;

        // Every field assigned in the constructor is reset here, in the same order, so the
        // activity stops holding its views. A field added to the constructor without a line here
        // would keep its view referenced.
        target.tvTitleForHelpCenter = null;
        target.tvGoBack = null;
        target.tvGoHomePager = null;
        target.help_p1 = null;
        target.help_t1 = null;
        target.help_p2 = null;
        target.help_t2 = null;
        target.help_p3 = null;
        target.help_t3 = null;
        target.help_p4 = null;
        target.help_t4 = null;
        target.help_p5 = null;
        target.help_t5 = null;
        target.help_p6 = null;
        target.help_t6 = null;
        target.help_p7 = null;
        target.help_t7 = null;
        target.help_p8 = null;
        target.help_t8 = null;
        target.help_p9 = null;
        target.help_t9 = null;
        target.help_p10 = null;
        target.help_t10 = null;
        target.help_t11 = null;
        target.help_t12 = null;
        target.help_t13 = null;
        target.help_t14 = null;
        target.help_t15 = null;
        target.help_t16 = null;
        target.help_t17 = null;
        target.help_t18 = null;
        target.help_t19 = null;
        target.help_t20 = null;
        target.help_t21 = null;
        target.help_t22 = null;
        target.help_t23 = null;
        target.help_t24 = null;
        target.help_t25 = null;
        target.help_t26 = null;
        target.help_t27 = null;
        target.help_t28 = null;
        target.help_t29 = null;
        target.help_t30 = null;
        target.help_t31 = null;
        target.help_t32 = null;
        target.help_t33 = null;
    }
}
