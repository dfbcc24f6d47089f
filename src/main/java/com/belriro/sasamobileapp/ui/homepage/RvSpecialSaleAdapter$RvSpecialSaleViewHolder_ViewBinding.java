/*
 * Connects the special-sale row holder's view fields to the views in one row, and disconnects them
 * again. The constructor looks up each of the eleven views by id under the row's root view, stores
 * it in the matching holder field, and remembers the holder as its target. unbind nulls those same
 * eleven fields and the target. A binding can therefore be unbound only once.
 */
package com.belriro.sasamobileapp.ui.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriro.sasamobileapp.R;

public class RvSpecialSaleAdapter$RvSpecialSaleViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder whose fields this binding filled. It becomes null once unbind has run, and that
     * null is how a second unbind call is detected.
     */
    private RvSpecialSaleAdapter.RvSpecialSaleViewHolder target;

    /**
     * Each lookup finds a view by id under the root and casts it to the field's type. The quoted
     * text names the field in the IllegalStateException that ButterKnife throws when a required
     * view is missing or has another type.
     */
    @UiThread
    public RvSpecialSaleAdapter$RvSpecialSaleViewHolder_ViewBinding(RvSpecialSaleAdapter.RvSpecialSaleViewHolder rvSpecialSaleViewHolder, View view) {
        this.target = rvSpecialSaleViewHolder;
        rvSpecialSaleViewHolder.ivItemImageForSpecialSale = Utils.findRequiredViewAsType(view, R.id.iv_item_image_for_special_sale, "field 'ivItemImageForSpecialSale'", ImageView.class);
        // This second image view is the overlay that RvSpecialSaleAdapter fills only for image
        // paths ending in "#w".
        rvSpecialSaleViewHolder.ivItemImageForSpecialSale1 = Utils.findRequiredViewAsType(view, R.id.iv_item_image_for_special_sale_1, "field 'ivItemImageForSpecialSale1'", ImageView.class);
        rvSpecialSaleViewHolder.tvInformatinForSpecialSale = Utils.findRequiredViewAsType(view, R.id.tv_informatin_for_special_sale, "field 'tvInformatinForSpecialSale'", TextView.class);
        rvSpecialSaleViewHolder.tvDiscountForSpecialSale = Utils.findRequiredViewAsType(view, R.id.tv_discount_for_special_sale, "field 'tvDiscountForSpecialSale'", TextView.class);
        rvSpecialSaleViewHolder.tvDiscountPriceForSpecialSale = Utils.findRequiredViewAsType(view, R.id.tv_discount_price_for_special_sale, "field 'tvDiscountPriceForSpecialSale'", TextView.class);
        rvSpecialSaleViewHolder.tvOriginalPriceForSpecialSale = Utils.findRequiredViewAsType(view, R.id.tv_original_price_for_special_sale, "field 'tvOriginalPriceForSpecialSale'", TextView.class);
        rvSpecialSaleViewHolder.tvHasNoForSpecialSale = Utils.findRequiredViewAsType(view, R.id.tv_has_no_for_special_sale, "field 'tvHasNoForSpecialSale'", TextView.class);
        rvSpecialSaleViewHolder.ivArrivalNoticeForSpecialSale = Utils.findRequiredViewAsType(view, R.id.iv_arrival_notice_for_special_sale, "field 'ivArrivalNoticeForSpecialSale'", ImageView.class);
        rvSpecialSaleViewHolder.ivShoppingCartForSpecialSale = Utils.findRequiredViewAsType(view, R.id.iv_shopping_cart_for_special_sale, "field 'ivShoppingCartForSpecialSale'", ImageView.class);
        rvSpecialSaleViewHolder.rlItemContainerForSpecialSale = Utils.findRequiredViewAsType(view, R.id.rl_item_container_for_special_sale, "field 'rlItemContainerForSpecialSale'", RelativeLayout.class);
        rvSpecialSaleViewHolder.tvSpecialSaleItemDivider = Utils.findRequiredViewAsType(view, R.id.tv_special_sale_item_divider, "field 'tvSpecialSaleItemDivider'", TextView.class);
    }

    /**
     * The target is cleared before the fields so that a repeat call fails at the null check
     * instead of quietly passing. Nulling each view field means the holder no longer references
     * those views through these fields.
     */
    @Override
    @CallSuper
    public void unbind() {
        RvSpecialSaleAdapter.RvSpecialSaleViewHolder rvSpecialSaleViewHolder = this.target;
        if (rvSpecialSaleViewHolder == null) {
            // Reached when unbind is called a second time on the same binding object.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            rvSpecialSaleViewHolder.ivItemImageForSpecialSale = null;
            rvSpecialSaleViewHolder.ivItemImageForSpecialSale1 = null;
            rvSpecialSaleViewHolder.tvInformatinForSpecialSale = null;
            rvSpecialSaleViewHolder.tvDiscountForSpecialSale = null;
            rvSpecialSaleViewHolder.tvDiscountPriceForSpecialSale = null;
            rvSpecialSaleViewHolder.tvOriginalPriceForSpecialSale = null;
            rvSpecialSaleViewHolder.tvHasNoForSpecialSale = null;
            rvSpecialSaleViewHolder.ivArrivalNoticeForSpecialSale = null;
            rvSpecialSaleViewHolder.ivShoppingCartForSpecialSale = null;
            rvSpecialSaleViewHolder.rlItemContainerForSpecialSale = null;
            rvSpecialSaleViewHolder.tvSpecialSaleItemDivider = null;
        }
    }
}
