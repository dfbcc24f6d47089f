/*
 * Connects the bonded shopping-cart fragment to the eleven views it uses, and clears them again.
 * Only the constructor that takes a root view exists, since a fragment has no window to search;
 * the caller supplies the fragment's inflated view. Each lookup throws IllegalStateException if
 * the id is missing or the view has the wrong class, and unbind nulls exactly the fields bound
 * here.
 */
package com.belriro.sasamobileapp.ui.cart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.belriro.sasamobileapp.R;

public class ShoppingCartBondedFrament_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which makes any further unbind call throw.
     */
    private ShoppingCartBondedFrament target;

    @UiThread
    public ShoppingCartBondedFrament_ViewBinding(ShoppingCartBondedFrament target, View source) {
        this.target = target;

        target.head_title_txt = Utils.findRequiredViewAsType(source, R.id.head_title_txt, "field 'head_title_txt'", TextView.class);
        target.title_num_txt = Utils.findRequiredViewAsType(source, R.id.title_num_txt, "field 'title_num_txt'", TextView.class);
        // Bound as a plain View with no cast, so any widget type may carry this id in the layout.
        target.network_not_connected = Utils.findRequiredView(source, R.id.network_not_connected, "field 'network_not_connected'");
        target.cart_layout = Utils.findRequiredViewAsType(source, R.id.cart_layout, "field 'cart_layout'", RelativeLayout.class);
        target.not_layout = Utils.findRequiredViewAsType(source, R.id.not_layout, "field 'not_layout'", LinearLayout.class);
        target.number_totle = Utils.findRequiredViewAsType(source, R.id.number_totle, "field 'number_totle'", TextView.class);
        target.price_totle = Utils.findRequiredViewAsType(source, R.id.price_totle, "field 'price_totle'", TextView.class);
        // Cast to LinearLayout, so the layout must use a LinearLayout or subclass for this id
        // despite its button-like name.
        target.settlement_btn = Utils.findRequiredViewAsType(source, R.id.settlement_btn, "field 'settlement_btn'", LinearLayout.class);
        target.integer_layout = Utils.findRequiredViewAsType(source, R.id.integer_layout, "field 'integer_layout'", LinearLayout.class);
        target.integer_totle = Utils.findRequiredViewAsType(source, R.id.integer_totle, "field 'integer_totle'", TextView.class);
        // The field name differs from the layout id; renaming the id means changing this lookup,
        // not the field, and the view must be the third-party XRecyclerView class.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.prsv_all_content_container_for_shopping_cart, "field 'recyclerView'", XRecyclerView.class);
    }

    /**
     * Overriding subclasses must call this so these fields are still cleared.
     */
    @CallSuper
    @Override
    public void unbind() {
        ShoppingCartBondedFrament target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field assigned in the constructor is nulled, in the same order, so the fragment
        // keeps no views after unbinding.
        target.head_title_txt = null;
        target.title_num_txt = null;
        target.network_not_connected = null;
        target.cart_layout = null;
        target.not_layout = null;
        target.number_totle = null;
        target.price_totle = null;
        target.settlement_btn = null;
        target.integer_layout = null;
        target.integer_totle = null;
        target.recyclerView = null;
    }
}
