/*
 * Attaches each view field of a goods-list row holder to its view inside an inflated row, and
 * later clears those fields. The constructor stores the holder and then looks up one id per field
 * under the given source view, assigning the typed result to the matching field. unbind first
 * takes and nulls the stored holder, then nulls every field. The calls must come in order:
 * construct once, then unbind at most once, because a second unbind finds no holder and throws.
 */
package com.belriro.sasamobileapp.ui.homepage;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartenix.widgets.countdownview.CountdownView;
import com.belriro.sasamobileapp.R;

public class RvGoodsListAdapter$RvGoodsListViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this object fills; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private RvGoodsListAdapter.RvGoodsListViewHolder target;

  /**
   * Must run on the UI thread, after the row layout has been inflated into source.
   */
  @UiThread
  public RvGoodsListAdapter$RvGoodsListViewHolder_ViewBinding(
      RvGoodsListAdapter.RvGoodsListViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: if an id is absent under source, or the view is not of the given
    // class, findRequiredViewAsType throws and uses the quoted field text in its message, so the
    // remaining fields stay unassigned.
    target.ivGoodsPictureForGoodsList = Utils.findRequiredViewAsType(source, R.id.iv_goods_picture_for_goods_list, "field 'ivGoodsPictureForGoodsList'", ImageView.class);
    target.tvComeFromForGoodList = Utils.findRequiredViewAsType(source, R.id.tv_come_from_for_goods_list, "field 'tvComeFromForGoodList'", TextView.class);
    target.tvBrandNameForGoodsList = Utils.findRequiredViewAsType(source, R.id.tv_brand_name_for_goods_list, "field 'tvBrandNameForGoodsList'", TextView.class);
    target.tvDescriptionGoodForGoodsList = Utils.findRequiredViewAsType(source, R.id.tv_description_goods_for_goods_list, "field 'tvDescriptionGoodForGoodsList'", TextView.class);
    target.ivDiscountImageForGoodsList = Utils.findRequiredViewAsType(source, R.id.iv_discount_image_for_goods_list, "field 'ivDiscountImageForGoodsList'", ImageView.class);
    target.ivGiveYouForGoodsList = Utils.findRequiredViewAsType(source, R.id.iv_give_you_for_goods_list, "field 'ivGiveYouForGoodsList'", ImageView.class);
    target.ivDepreciateForGoodsList = Utils.findRequiredViewAsType(source, R.id.iv_depreciate_for_goods_list, "field 'ivDepreciateForGoodsList'", ImageView.class);
    target.tvDiscountPriceForGoodsList = Utils.findRequiredViewAsType(source, R.id.tv_discount_price_for_goods_list, "field 'tvDiscountPriceForGoodsList'", TextView.class);
    target.tvOriginalPriceForGoodsList = Utils.findRequiredViewAsType(source, R.id.tv_original_price_for_goods_list, "field 'tvOriginalPriceForGoodsList'", TextView.class);
    target.tvDiscountForGoodsList = Utils.findRequiredViewAsType(source, R.id.tv_discount_for_goods_list, "field 'tvDiscountForGoodsList'", TextView.class);
    target.ivAddIntoCarForGoodsList = Utils.findRequiredViewAsType(source, R.id.iv_add_into_cart_for_goods_list, "field 'ivAddIntoCarForGoodsList'", ImageView.class);
    target.ivHasNoForGoodsList = Utils.findRequiredViewAsType(source, R.id.iv_has_no_for_goods_list, "field 'ivHasNoForGoodsList'", ImageView.class);
    target.tvRemainForGoodsListItem = Utils.findRequiredViewAsType(source, R.id.tv_remain_for_goods_list_item, "field 'tvRemainForGoodsListItem'", TextView.class);
    // The id spelling here must match the one in the holder's BindView annotation and in the
    // layout, or construction fails.
    target.cvRemainTimeForGoodsList = Utils.findRequiredViewAsType(source, R.id.cv_remaind_time_for_goods_list, "field 'cvRemainTimeForGoodsList'", CountdownView.class);
    target.tvArrivalGoodsImageForGoodsList = Utils.findRequiredViewAsType(source, R.id.tv_arrival_goods_image_for_goods_list, "field 'tvArrivalGoodsImageForGoodsList'", TextView.class);
    target.tvGoodsTagForGoodsList = Utils.findRequiredViewAsType(source, R.id.tv_goods_tag_for_goods_list, "field 'tvGoodsTagForGoodsList'", TextView.class);
    target.rlItemContainerForGoodsList = Utils.findRequiredViewAsType(source, R.id.rl_item_container_for_goods_list, "field 'rlItemContainerForGoodsList'", RelativeLayout.class);
  }

  /**
   * Callers that override this must call the super version, as CallSuper requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    RvGoodsListAdapter.RvGoodsListViewHolder target = this.target;
    // The holder is copied to a local before the null check so the field can be cleared before the
    // views are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a failed or repeated call cannot clear the same holder twice.
    this.target = null;

    // After this, any code that still touches these holder fields sees null rather than the row's
    // views.
    target.ivGoodsPictureForGoodsList = null;
    target.tvComeFromForGoodList = null;
    target.tvBrandNameForGoodsList = null;
    target.tvDescriptionGoodForGoodsList = null;
    target.ivDiscountImageForGoodsList = null;
    target.ivGiveYouForGoodsList = null;
    target.ivDepreciateForGoodsList = null;
    target.tvDiscountPriceForGoodsList = null;
    target.tvOriginalPriceForGoodsList = null;
    target.tvDiscountForGoodsList = null;
    target.ivAddIntoCarForGoodsList = null;
    target.ivHasNoForGoodsList = null;
    target.tvRemainForGoodsListItem = null;
    target.cvRemainTimeForGoodsList = null;
    target.tvArrivalGoodsImageForGoodsList = null;
    target.tvGoodsTagForGoodsList = null;
    target.rlItemContainerForGoodsList = null;
  }
}
