/*
 * Wires an OrderGiftAdapter row holder to its views. Each field is filled by looking up its id in
 * the inflated row, and unbind sets the fields back to null. The ButterKnife.bind call in the
 * holder's constructor creates this object, so all the ids must be present in the layout the
 * adapter inflates.
 */
package com.belriro.sasamobileapp.ui.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriro.sasamobileapp.R;

public class OrderGiftAdapter$OrderGiftViewHolder_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run; the check in unbind relies on that.
     */
    private OrderGiftAdapter.OrderGiftViewHolder target;

    @UiThread
    public OrderGiftAdapter$OrderGiftViewHolder_ViewBinding(OrderGiftAdapter.OrderGiftViewHolder target, View source) {
        this.target = target;
        // Throws when the id is missing or the view has a different class; the quoted text names
        // the field in the error.
        target.iv_Product_img = Utils.findRequiredViewAsType(source, R.id.iv_order_gift_product_img, "field 'iv_Product_img'", ImageView.class);
        target.tv_product_name = Utils.findRequiredViewAsType(source, R.id.tv_order_gift_product_name, "field 'tv_product_name'", TextView.class);
        target.tv_order_gift_price = Utils.findRequiredViewAsType(source, R.id.tv_order_gift_price, "field 'tv_order_gift_price'", TextView.class);
        target.tv_order_gift_number = Utils.findRequiredViewAsType(source, R.id.tv_order_gift_number_txt, "field 'tv_order_gift_number'", TextView.class);
        target.tv_order_gift_type_title = Utils.findRequiredViewAsType(source, R.id.tv_order_gift_type_title, "field 'tv_order_gift_type_title'", TextView.class);
        target.tv_integral_txt = Utils.findRequiredViewAsType(source, R.id.tv_integral_txt, "field 'tv_integral_txt'", TextView.class);
        target.tv_value_txt = Utils.findRequiredViewAsType(source, R.id.tv_value_txt, "field 'tv_value_txt'", TextView.class);
        target.lin_view = Utils.findRequiredView(source, R.id.lin_view, "field 'lin_view'");
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderGiftAdapter.OrderGiftViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so a second unbind fails the check and the
        // holder lets go of its views.
        this.target = null;

        target.iv_Product_img = null;
        target.tv_product_name = null;
        target.tv_order_gift_price = null;
        target.tv_order_gift_number = null;
        target.tv_order_gift_type_title = null;
        target.tv_integral_txt = null;
        target.tv_value_txt = null;
        target.lin_view = null;
    }
}
