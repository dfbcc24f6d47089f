/*
 * Connects ContactUsActivity's view fields to the views of its layout and later clears them. The
 * constructor looks up each id under a root view and casts it to the field's type. unbind nulls
 * every one of those fields, so the activity no longer holds the views once the screen is gone.
 */
package com.belriro.sasamobileapp.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriro.sasamobileapp.R;

/**
 * 联系我们界面
 */

public class ContactUsActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; it is set to null by unbind, and that null is how a second unbind
     * call is detected.
     */
    private ContactUsActivity target;

    /**
     * Uses the window's decor view as the root, so the activity's content view must already be set
     * when this runs.
     */
    @UiThread
    public ContactUsActivity_ViewBinding(ContactUsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup is required: a missing id or a view of another type fails here, and the quoted
     * field name appears in that error.
     */
    @UiThread
    public ContactUsActivity_ViewBinding(ContactUsActivity target, View view) {
        this.target = target;

        target.item_one_layout = Utils.findRequiredViewAsType(view, R.id.item_one_layout, "field 'item_one_layout'", LinearLayout.class);
        target.item_one_txt = Utils.findRequiredViewAsType(view, R.id.item_one_txt, "field 'item_one_txt'", TextView.class);

        target.item_two_layout = Utils.findRequiredViewAsType(view, R.id.item_two_layout, "field 'item_two_layout'", LinearLayout.class);
        target.item_two_txt = Utils.findRequiredViewAsType(view, R.id.item_two_txt, "field 'item_two_txt'", TextView.class);

        target.item_three_layout = Utils.findRequiredViewAsType(view, R.id.item_three_layout, "field 'item_three_layout'", LinearLayout.class);
        target.item_three_txt = Utils.findRequiredViewAsType(view, R.id.item_three_txt, "field 'item_three_txt'", TextView.class);

        target.web_view = Utils.findRequiredViewAsType(view, R.id.web_view, "field 'web_view'", WebView.class);


        target.user_info_layout = Utils.findRequiredViewAsType(view, R.id.user_info_layout, "field 'user_info_layout'", LinearLayout.class);
        target.surname_edit = Utils.findRequiredViewAsType(view, R.id.surname_edit, "field 'surname_edit'", EditText.class);
        target.name_edit = Utils.findRequiredViewAsType(view, R.id.name_edit, "field 'name_edit'", EditText.class);
        target.ll_appellation = Utils.findRequiredViewAsType(view, R.id.ll_appellation, "field 'll_appellation'", LinearLayout.class);
        target.sex_txt = Utils.findRequiredViewAsType(view, R.id.sex_txt, "field 'sex_txt'", TextView.class);
        target.email_edit = Utils.findRequiredViewAsType(view, R.id.email_edit, "field 'email_edit'", EditText.class);
        target.address_edit = Utils.findRequiredViewAsType(view, R.id.address_edit, "field 'address_edit'", EditText.class);
        target.order_no_edit = Utils.findRequiredViewAsType(view, R.id.order_no_edit, "field 'order_no_edit'", EditText.class);
        target.content_edit = Utils.findRequiredViewAsType(view, R.id.content_edit, "field 'content_edit'", EditText.class);

        target.submit_button = Utils.findRequiredViewAsType(view, R.id.submit_button, "field 'submit_button'", Button.class);
        target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.cantact_phone1 = Utils.findRequiredViewAsType(view, R.id.cantact_phone1, "field 'cantact_phone1'", TextView.class);
        target.cantact_phone2 = Utils.findRequiredViewAsType(view, R.id.cantact_phone2, "field 'cantact_phone2'", TextView.class);

    }

    /**
     * Nulls the same fields the constructor set; calling it a second time throws
     * IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        ContactUsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields are, so any later unbind call fails the null check above.
        this.target = null;

        target.item_one_layout = null;
        target.item_one_txt = null;

        target.item_two_layout = null;
        target.item_two_txt = null;

        target.item_three_layout = null;
        target.item_three_txt = null;

        target.web_view = null;

        target.user_info_layout = null;
        target.surname_edit = null;
        target.name_edit = null;
        target.ll_appellation = null;
        target.sex_txt = null;
        target.email_edit = null;
        target.address_edit = null;
        target.order_no_edit = null;
        target.content_edit = null;

        target.submit_button = null;
        target.toolbar = null;
        target.cantact_phone1 = null;
        target.cantact_phone2 = null;

    }
}
