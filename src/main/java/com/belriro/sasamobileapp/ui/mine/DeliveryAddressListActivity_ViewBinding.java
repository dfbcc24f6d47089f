/*
 * ButterKnife binding for the address list activity. The constructor runs the base binding, then
 * looks up four required views under the given root and stores them in the activity's fields.
 * unbind nulls those fields and then the base ones.
 */
package com.belriro.sasamobileapp.ui.mine;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.base.BaseListActivity_ViewBinding;

public class DeliveryAddressListActivity_ViewBinding extends BaseListActivity_ViewBinding {
    private DeliveryAddressListActivity target;

    /**
     * Uses the window's decor view as the root, so the views are found anywhere in the activity's
     * layout.
     */
    @UiThread
    public DeliveryAddressListActivity_ViewBinding(DeliveryAddressListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeliveryAddressListActivity_ViewBinding(DeliveryAddressListActivity target, View source) {
        super(target, source);
        this.target = target;

        target.tv_head_right = Utils.findRequiredViewAsType(source, R.id.tv_head_right, "field 'tv_head_right'", TextView.class);
        target.add_address_layout = Utils.findRequiredViewAsType(source, R.id.add_address_layout, "field 'add_address_layout'", LinearLayout.class);
        target.ll_all_content_container_for_delivery_address = Utils.findRequiredViewAsType(source, R.id.ll_all_content_container_for_delivery_address, "field 'll_all_content_container_for_delivery_address'", LinearLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }


    /**
     * Clearing target first makes a second call throw IllegalStateException instead of unbinding
     * twice.
     */
    @Override
    public void unbind() {
        DeliveryAddressListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.tv_head_right = null;
            target.add_address_layout = null;
            target.ll_all_content_container_for_delivery_address = null;
            target.toolbar = null;

            super.unbind();
        }
    }
}
