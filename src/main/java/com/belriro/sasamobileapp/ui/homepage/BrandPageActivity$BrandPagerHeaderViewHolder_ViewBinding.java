/*
 * Binds the header views of the brand page to the fields of
 * BrandPageActivity.BrandPagerHeaderViewHolder, and clears them again. The constructor finds each
 * field's view by id in the given source view and stores it in the holder. unbind nulls every one
 * of those fields and drops the holder reference. ButterKnife.bind, called from the holder's
 * constructor, creates this binding. unbind may run only once per instance, because a second call
 * finds the target already cleared.
 */
package com.belriro.sasamobileapp.ui.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartenix.widgets.FlowLayout;
import com.gartenix.widgets.GridViewInScrollView;
import com.belriro.sasamobileapp.R;

public class BrandPageActivity$BrandPagerHeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. unbind sets it to null, and that null is also how a later call
   * knows the bindings were already cleared.
   */
  private BrandPageActivity.BrandPagerHeaderViewHolder target;

  /**
   * Must run on the UI thread. source is the inflated content view that holds every id looked up
   * below.
   */
  @UiThread
  public BrandPageActivity$BrandPagerHeaderViewHolder_ViewBinding(BrandPageActivity.BrandPagerHeaderViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when an id is absent from source or its
    // view is not of the given class, and it puts the quoted field description in the message. A
    // layout change that drops or retypes one of these views therefore fails here, not later as a
    // null field.
    target.ivPictureForBrand = Utils.findRequiredViewAsType(source, R.id.iv_picture_for_brand, "field 'ivPictureForBrand'", ImageView.class);
    target.flBrandTagForBrandPage = Utils.findRequiredViewAsType(source, R.id.fl_brand_tag_for_brand_page, "field 'flBrandTagForBrandPage'", FlowLayout.class);
    target.tvBrandNameForBrandPage = Utils.findRequiredViewAsType(source, R.id.tv_brand_name_for_brand_page, "field 'tvBrandNameForBrandPage'", TextView.class);
    target.rlClickToShowBrandStoryForBrnadPage = Utils.findRequiredViewAsType(source, R.id.rl_click_to_show_brand_story_for_brnad_page, "field 'rlClickToShowBrandStoryForBrnadPage'", RelativeLayout.class);
    target.tvNumberForAllGoods = Utils.findRequiredViewAsType(source, R.id.tv_number_for_all_goods, "field 'tvNumberForAllGoods'", TextView.class);
    target.tvTitleForAllGoods = Utils.findRequiredViewAsType(source, R.id.tv_title_for_all_goods, "field 'tvTitleForAllGoods'", TextView.class);
    target.llAllGoodsForBrandPage = Utils.findRequiredViewAsType(source, R.id.ll_all_goods_for_brand_page, "field 'llAllGoodsForBrandPage'", LinearLayout.class);
    target.tvNumberForNewGoods = Utils.findRequiredViewAsType(source, R.id.tv_number_for_new_goods, "field 'tvNumberForNewGoods'", TextView.class);
    target.tvTitleForNewGoods = Utils.findRequiredViewAsType(source, R.id.tv_title_for_new_goods, "field 'tvTitleForNewGoods'", TextView.class);
    target.llNewGoodsForBrandPage = Utils.findRequiredViewAsType(source, R.id.ll_new_goods_for_brand_page, "field 'llNewGoodsForBrandPage'", LinearLayout.class);
    target.tvNumberForPromotion = Utils.findRequiredViewAsType(source, R.id.tv_number_for_promotion, "field 'tvNumberForPromotion'", TextView.class);
    target.tvTitleForPromotion = Utils.findRequiredViewAsType(source, R.id.tv_title_for_promotion, "field 'tvTitleForPromotion'", TextView.class);
    target.llPromotionForBrandPage = Utils.findRequiredViewAsType(source, R.id.ll_promotion_for_brand_page, "field 'llPromotionForBrandPage'", LinearLayout.class);
    target.llClassityGoodsForBrandPage = Utils.findRequiredViewAsType(source, R.id.ll_classity_goods_for_brand_page, "field 'llClassityGoodsForBrandPage'", LinearLayout.class);
    target.ivShowPictureForThisGood = Utils.findRequiredViewAsType(source, R.id.iv_show_picture_for_this_good, "field 'ivShowPictureForThisGood'", ImageView.class);
    target.gvRecommendGoodsForBrandPage = Utils.findRequiredViewAsType(source, R.id.gv_recommend_goods_for_brand_page, "field 'gvRecommendGoodsForBrandPage'", GridViewInScrollView.class);
    target.rlSeeMoreForBrandPage = Utils.findRequiredViewAsType(source, R.id.rl_see_more_for_brand_page, "field 'rlSeeMoreForBrandPage'", RelativeLayout.class);
  }

  /**
   * Subclasses that override this must call super.
   */
  @CallSuper
  @Override
  public void unbind() {
    // The target is read into a local first so the field can be cleared before the views are
    // nulled; a second call sees null and throws.
    BrandPageActivity.BrandPagerHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field lets the holder outlive its views without keeping them referenced.
    target.ivPictureForBrand = null;
    target.flBrandTagForBrandPage = null;
    target.tvBrandNameForBrandPage = null;
    target.rlClickToShowBrandStoryForBrnadPage = null;
    target.tvNumberForAllGoods = null;
    target.tvTitleForAllGoods = null;
    target.llAllGoodsForBrandPage = null;
    target.tvNumberForNewGoods = null;
    target.tvTitleForNewGoods = null;
    target.llNewGoodsForBrandPage = null;
    target.tvNumberForPromotion = null;
    target.tvTitleForPromotion = null;
    target.llPromotionForBrandPage = null;
    target.llClassityGoodsForBrandPage = null;
    target.ivShowPictureForThisGood = null;
    target.gvRecommendGoodsForBrandPage = null;
    target.rlSeeMoreForBrandPage = null;
  }
}
