/*
 * Binds the activity's view fields. The constructor finds each required view by id under a root
 * view and assigns it to the matching public field, and unbind sets them all back to null. The
 * one-argument constructor uses the window's decor view as the root. findRequiredViewAsType throws
 * when an id is missing or the view has the wrong type, and names the quoted field in the message.
 * unbind may run only once, since it clears target, which the next call checks.
 */
package com.belriro.sasamobileapp.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriro.sasamobileapp.R;

public class DeliveryAddressEditActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; null after unbind, which marks the binding as cleared.
     */
    private DeliveryAddressEditActivity target;

    @UiThread
    public DeliveryAddressEditActivity_ViewBinding(DeliveryAddressEditActivity target) {
        // Binds against the whole window, so the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeliveryAddressEditActivity_ViewBinding(DeliveryAddressEditActivity target, View source) {
        this.target = target;

        // Each lookup must succeed for the constructor to finish, so a layout lacking any of these
        // ids fails at bind time, not at first use.
        target.tb_default_address = Utils.findRequiredViewAsType(source, R.id.tb_default_address, "field 'tb_default_address'", ToggleButton.class);
        target.user_name_lable = Utils.findRequiredViewAsType(source, R.id.user_name_lable, "field 'user_name_lable'", TextView.class);
        target.email_lable = Utils.findRequiredViewAsType(source, R.id.email_lable, "field 'email_lable'", TextView.class);
        target.phone_lable = Utils.findRequiredViewAsType(source, R.id.phone_lable, "field 'phone_lable'", TextView.class);
        target.telephone_lable = Utils.findRequiredViewAsType(source, R.id.telephone_lable, "field 'telephone_lable'", TextView.class);
        target.area_city_lable = Utils.findRequiredViewAsType(source, R.id.area_city_lable, "field 'area_city_lable'", TextView.class);
        target.address_lable = Utils.findRequiredViewAsType(source, R.id.address_lable, "field 'address_lable'", TextView.class);
        target.zipcode_lable = Utils.findRequiredViewAsType(source, R.id.zipcode_lable, "field 'zipcode_lable'", TextView.class);
        target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", EditText.class);
        target.email_edit = Utils.findRequiredViewAsType(source, R.id.email_edit, "field 'email_edit'", EditText.class);
        target.phone_txt = Utils.findRequiredViewAsType(source, R.id.phone_txt, "field 'phone_txt'", EditText.class);
        target.telephone_quhao_txt = Utils.findRequiredViewAsType(source, R.id.telephone_quhao_txt, "field 'telephone_quhao_txt'", EditText.class);
        target.telephone_haoma_txt = Utils.findRequiredViewAsType(source, R.id.telephone_haoma_txt, "field 'telephone_haoma_txt'", EditText.class);
        target.telephone_fenji_txt = Utils.findRequiredViewAsType(source, R.id.telephone_fenji_txt, "field 'telephone_fenji_txt'", EditText.class);
        target.city_txt = Utils.findRequiredViewAsType(source, R.id.city_txt, "field 'city_txt'", TextView.class);
        target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
        target.address_txt = Utils.findRequiredViewAsType(source, R.id.address_txt, "field 'address_txt'", TextView.class);
        target.zipcode_txt = Utils.findRequiredViewAsType(source, R.id.zipcode_txt, "field 'zipcode_txt'", TextView.class);
        target.save_btn = Utils.findRequiredViewAsType(source, R.id.save_btn, "field 'save_btn'", Button.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Keeps a local reference so target can be nulled first, which makes a repeated unbind
        // throw while this call still clears the fields.
        DeliveryAddressEditActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to every view bound above, the same twenty fields.
        target.tb_default_address = null;
        target.user_name_lable = null;
        target.email_lable = null;
        target.phone_lable = null;
        target.telephone_lable = null;
        target.area_city_lable = null;
        target.address_lable = null;
        target.zipcode_lable = null;
        target.user_name = null;
        target.email_edit = null;
        target.phone_txt = null;
        target.telephone_quhao_txt = null;
        target.telephone_haoma_txt = null;
        target.telephone_fenji_txt = null;
        target.city_txt = null;
        target.tv_location = null;
        target.address_txt = null;
        target.zipcode_txt = null;
        target.save_btn = null;
        target.toolbar = null;
    }
}
