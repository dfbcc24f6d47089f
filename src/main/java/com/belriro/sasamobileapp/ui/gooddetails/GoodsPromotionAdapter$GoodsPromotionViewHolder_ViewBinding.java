/*
 * Binds the three text views of a GoodsPromotionAdapter row holder: the label, the description and
 * the sold-out notice. The constructor finds each one by id in the row view and stores it in the
 * holder. unbind nulls all three, and a second call throws because the target is already cleared.
 */
package com.belriro.sasamobileapp.ui.gooddetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriro.sasamobileapp.R;

public class GoodsPromotionAdapter$GoodsPromotionViewHolder_ViewBinding implements Unbinder {
  private GoodsPromotionAdapter.GoodsPromotionViewHolder target;

  @UiThread
  public GoodsPromotionAdapter$GoodsPromotionViewHolder_ViewBinding(GoodsPromotionAdapter.GoodsPromotionViewHolder target,
      View source) {
    this.target = target;

    // This runs through ButterKnife.bind in the holder's constructor, so the row layout must
    // contain all three ids.
    target.tvPromotionTypeNameForGoodsPromotion = Utils.findRequiredViewAsType(source, R.id.tv_promotion_type_name_for_goods_promotion, "field 'tvPromotionTypeNameForGoodsPromotion'", TextView.class);
    target.tvDescriptionForGoodsPromotion = Utils.findRequiredViewAsType(source, R.id.tv_description_for_goods_promotion, "field 'tvDescriptionForGoodsPromotion'", TextView.class);
    target.tvHasNoForGoodsPromotion = Utils.findRequiredViewAsType(source, R.id.tv_has_no_for_goods_promotion, "field 'tvHasNoForGoodsPromotion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsPromotionAdapter.GoodsPromotionViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvPromotionTypeNameForGoodsPromotion = null;
    target.tvDescriptionForGoodsPromotion = null;
    target.tvHasNoForGoodsPromotion = null;
  }
}
