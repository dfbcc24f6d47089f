/*
 * Binds the five views of a value-box row (one image and four text views) to the holder's fields
 * by id, and nulls them again on unbind. Every lookup is required, so a missing id or a wrong view
 * type stops construction with an exception naming the field. unbind works once; a second call
 * throws.
 */
package com.belriro.sasamobileapp.ui.gooddetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriro.sasamobileapp.R;

public class ValueBoxAdapter$ValueBoxViewHolder_ViewBinding implements Unbinder {
  private ValueBoxAdapter.ValueBoxViewHolder target;

  @UiThread
  public ValueBoxAdapter$ValueBoxViewHolder_ViewBinding(ValueBoxAdapter.ValueBoxViewHolder target,
      View source) {
    this.target = target;

    // Each id must exist in the row layout with the requested view type. The order of these
    // lookups does not matter.
    target.ivItemImageForValueBox = Utils.findRequiredViewAsType(source, R.id.iv_item_image_for_value_box, "field 'ivItemImageForValueBox'", ImageView.class);
    target.tvInformatinForSpecialSale = Utils.findRequiredViewAsType(source, R.id.tv_informatin_for_special_sale, "field 'tvInformatinForSpecialSale'", TextView.class);
    target.tvDiscountPriceForValueBox = Utils.findRequiredViewAsType(source, R.id.tv_discount_price_for_value_box, "field 'tvDiscountPriceForValueBox'", TextView.class);
    target.tvOriginalPriceForValueBox = Utils.findRequiredViewAsType(source, R.id.tv_original_price_for_value_box, "field 'tvOriginalPriceForValueBox'", TextView.class);
    target.tvDiscountForSpecialSale = Utils.findRequiredViewAsType(source, R.id.tv_discount_for_special_sale, "field 'tvDiscountForSpecialSale'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ValueBoxAdapter.ValueBoxViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so any later call fails the check above.
    this.target = null;

    target.ivItemImageForValueBox = null;
    target.tvInformatinForSpecialSale = null;
    target.tvDiscountPriceForValueBox = null;
    target.tvOriginalPriceForValueBox = null;
    target.tvDiscountForSpecialSale = null;
  }
}
