/*
 * Wires the special-sale row holder to its layout for ButterKnife: the constructor looks up each
 * required child of the row view by resource id, casts it to the declared widget type and stores
 * it in the matching holder field. unbind later nulls those same fields. The constructor must run
 * before the holder's fields are read, and unbind may succeed only once per binding.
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

public class SpecialSaleAdapter$SpecialSaleViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound; it is set to null by unbind, which is how a second unbind call is
     * detected.
     */
    private SpecialSaleAdapter.SpecialSaleViewHolder target;

    @UiThread
    public SpecialSaleAdapter$SpecialSaleViewHolder_ViewBinding(SpecialSaleAdapter.SpecialSaleViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception when the id is absent from the row or the
        // view has another type; the quoted text names the field in that error message.
        target.ivItemImageForSpecialSale = Utils.findRequiredViewAsType(source, R.id.iv_item_image_for_special_sale, "field 'ivItemImageForSpecialSale'", ImageView.class);
        target.ivItemImageForSpecialSale1 = Utils.findRequiredViewAsType(source, R.id.iv_item_image_for_special_sale_1, "field 'ivItemImageForSpecialSale1'", ImageView.class);
        target.tvInformatinForSpecialSale = Utils.findRequiredViewAsType(source, R.id.tv_informatin_for_special_sale, "field 'tvInformatinForSpecialSale'", TextView.class);
        target.tvDiscountForSpecialSale = Utils.findRequiredViewAsType(source, R.id.tv_discount_for_special_sale, "field 'tvDiscountForSpecialSale'", TextView.class);
        target.tvDiscountPriceForSpecialSale = Utils.findRequiredViewAsType(source, R.id.tv_discount_price_for_special_sale, "field 'tvDiscountPriceForSpecialSale'", TextView.class);
        target.tvOriginalPriceForSpecialSale = Utils.findRequiredViewAsType(source, R.id.tv_original_price_for_special_sale, "field 'tvOriginalPriceForSpecialSale'", TextView.class);
        target.tvHasNoForSpecialSale = Utils.findRequiredViewAsType(source, R.id.tv_has_no_for_special_sale, "field 'tvHasNoForSpecialSale'", TextView.class);
        target.ivArrivalNoticeForSpecialSale = Utils.findRequiredViewAsType(source, R.id.iv_arrival_notice_for_special_sale, "field 'ivArrivalNoticeForSpecialSale'", ImageView.class);
        target.ivShoppingCartForSpecialSale = Utils.findRequiredViewAsType(source, R.id.iv_shopping_cart_for_special_sale, "field 'ivShoppingCartForSpecialSale'", ImageView.class);
        target.rlItemContainerForSpecialSale = Utils.findRequiredViewAsType(source, R.id.rl_item_container_for_special_sale, "field 'rlItemContainerForSpecialSale'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SpecialSaleAdapter.SpecialSaleViewHolder target = this.target;
        // A second call fails loudly instead of silently doing nothing, so double unbinding shows
        // up at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so any later unbind call throws even though
        // the fields below are being reset.
        this.target = null;

        // Nulling every bound field drops the holder's references to the row's views.
        target.ivItemImageForSpecialSale = null;
        target.ivItemImageForSpecialSale1 = null;
        target.tvInformatinForSpecialSale = null;
        target.tvDiscountForSpecialSale = null;
        target.tvDiscountPriceForSpecialSale = null;
        target.tvOriginalPriceForSpecialSale = null;
        target.tvHasNoForSpecialSale = null;
        target.ivArrivalNoticeForSpecialSale = null;
        target.ivShoppingCartForSpecialSale = null;
        target.rlItemContainerForSpecialSale = null;
    }
}
