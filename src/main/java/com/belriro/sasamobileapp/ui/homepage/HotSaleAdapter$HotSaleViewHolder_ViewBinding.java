/*
 * Copies eight views from a hot-sale row layout into the matching fields of a
 * HotSaleAdapter.HotSaleViewHolder, and later clears them. The constructor looks up each view by
 * id under the given root and casts it to the field's type. unbind first drops its reference to
 * the holder, so a second call throws, and then nulls every view field. HotSaleViewHolder's
 * constructor reaches this class through ButterKnife.bind.
 */
package com.belriro.sasamobileapp.ui.homepage;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriro.sasamobileapp.R;

public class HotSaleAdapter$HotSaleViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It is set in the constructor and nulled by unbind, so a null value
   * means the bindings are already cleared.
   */
  private HotSaleAdapter.HotSaleViewHolder target;

  @UiThread
  public HotSaleAdapter$HotSaleViewHolder_ViewBinding(HotSaleAdapter.HotSaleViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class. The quoted field name only labels that error message.
    target.ivPictureForHotSaleGoods = Utils.findRequiredViewAsType(source, R.id.iv_picture_for_hot_sale_goods, "field 'ivPictureForHotSaleGoods'", ImageView.class);
    target.tvInformatinForHotSaleGoods = Utils.findRequiredViewAsType(source, R.id.tv_informatin_for_hot_sale_goods, "field 'tvInformatinForHotSaleGoods'", TextView.class);
    target.tvDiscountPriceForHotSaleGoods = Utils.findRequiredViewAsType(source, R.id.tv_discount_price_for_hot_sale_goods, "field 'tvDiscountPriceForHotSaleGoods'", TextView.class);
    target.tvOriginalPriceForHotSaleGoods = Utils.findRequiredViewAsType(source, R.id.tv_original_price_for_hot_sale_goods, "field 'tvOriginalPriceForHotSaleGoods'", TextView.class);
    target.tvDiscountForHotSaleGoods = Utils.findRequiredViewAsType(source, R.id.tv_discount_for_hot_sale_goods, "field 'tvDiscountForHotSaleGoods'", TextView.class);
    target.tvActivityTitleForHotSaleGoods = Utils.findRequiredViewAsType(source, R.id.tv_activity_title_for_hot_sale_goods, "field 'tvActivityTitleForHotSaleGoods'", TextView.class);
    target.tvFromCountryForHotSaleGoods = Utils.findRequiredViewAsType(source, R.id.tv_from_country_for_hot_sale_goods, "field 'tvFromCountryForHotSaleGoods'", TextView.class);
    target.ivHasNoForHotSale = Utils.findRequiredViewAsType(source, R.id.iv_has_no_for_hot_sale, "field 'ivHasNoForHotSale'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotSaleAdapter.HotSaleViewHolder target = this.target;
    // Fails fast on a repeated unbind instead of quietly nulling an already cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the row's views be collected even while the holder object is still
    // referenced.
    target.ivPictureForHotSaleGoods = null;
    target.tvInformatinForHotSaleGoods = null;
    target.tvDiscountPriceForHotSaleGoods = null;
    target.tvOriginalPriceForHotSaleGoods = null;
    target.tvDiscountForHotSaleGoods = null;
    target.tvActivityTitleForHotSaleGoods = null;
    target.tvFromCountryForHotSaleGoods = null;
    target.ivHasNoForHotSale = null;
  }
}
