/*
 * Looks up the views of the goods-details screen inside a given root view, stores each one in a
 * field of the GoodsDetailsActivity, and attaches click listeners that forward taps to that
 * activity's handler methods. Setup happens entirely in the two-argument constructor, and unbind
 * reverses it: first the activity's view fields are cleared, then each listener is detached from
 * the views this class kept for that purpose. The activity reference held here is the only shared
 * state, and it doubles as the flag that stops unbind from running twice. A lookup fails at
 * construction time if the layout lacks a required id or holds a different view type there, so
 * layout and fields must change together.
 */
package com.belriro.sasamobileapp.ui.gooddetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartenix.widgets.FlowLayout;
import com.gartenix.widgets.GridViewInScrollView;
import com.gartenix.widgets.ListViewInScrollView;
import com.gartenix.widgets.SlidingDetailsLayout;
import com.gartenix.widgets.countdownview.CountdownView;
import com.belriro.sasamobileapp.R;

/**
 * Acts as the Unbinder for one activity instance: the activity keeps this object after
 * construction and calls unbind once when its views should be released, typically while it is
 * being destroyed.
 */
public class GoodsDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind call; unbind sets it to null and tests it to
   * detect a repeated call.
   */
  private GoodsDetailsActivity target;

  /**
   * Each of these View fields holds a view that received a click listener, kept only so unbind can
   * remove that listener later; six of them point at views that are also stored in activity
   * fields.
   */
  private View operationImageView;

  private View addToShoppingCartView;

  private View descriptionGoodsView;

  private View taxView;

  private View selectedAttributeView;

  private View aboutBrandView;

  private View commentView;

  /**
   * From here on the listener views have no matching activity field, so these fields are the only
   * references this class keeps to them.
   */
  private View goBackView;

  private View toCollectionView;

  private View shoppingCartView;

  private View seeMoreCommentView;

  private View freeShippingView;

  private View serviceView;

  /**
   * Convenience form that binds against the whole window, so every id below must be reachable from
   * the activity's decor view; call it only after the activity has set its content view, or the
   * first required lookup throws.
   */
  @UiThread
  public GoodsDetailsActivity_ViewBinding(GoodsDetailsActivity target) {
    // getDecorView creates the decor if it does not exist yet, so this never passes null, but an
    // empty decor still makes every lookup fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds in two passes through one method body: plain field lookups and field-plus-listener
   * lookups interleaved in layout order, then listener-only lookups for views the activity never
   * stores. Any missing id or wrong view type throws during construction, leaving the activity
   * partly bound.
   */
  @UiThread
  public GoodsDetailsActivity_ViewBinding(final GoodsDetailsActivity target, View source) {
    // Assigned before any lookup so the value is already set even if a later lookup throws,
    // although the caller never receives this object in that case.
    this.target = target;

    // Reused scratch slot for views that need both a field assignment and a listener; it is
    // overwritten by every such lookup, so only the matching listener field keeps each view
    // afterwards.
    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent and when the found
    // view is not of the given class; the quoted text names the field in that error message, so it
    // is worth keeping in step with the field name.
    target.rlGoodsDetailsContainer = Utils.findRequiredViewAsType(source, R.id.rl_goods_details_container, "field 'rlGoodsDetailsContainer'", RelativeLayout.class);
    target.rlFirstLoadingShowForGoodsDetails = Utils.findRequiredViewAsType(source, R.id.rl_first_loading_show_for_goods_details, "field 'rlFirstLoadingShowForGoodsDetails'", RelativeLayout.class);
    target.sdlAllContentContainerForGoodsDetails = Utils.findRequiredViewAsType(source, R.id.sdl_all_content_container_for_goods_details, "field 'sdlAllContentContainerForGoodsDetails'", SlidingDetailsLayout.class);
    target.tvGoodsNameForGoodsDetails = Utils.findRequiredViewAsType(source, R.id.tv_goods_name_for_goods_details, "field 'tvGoodsNameForGoodsDetails'", TextView.class);
    // The two-step form (find, then castView) is used when the raw View is also needed for the
    // listener; the description mentions both the field and the method so an error points at
    // either binding.
    view = Utils.findRequiredView(source, R.id.iv_operation_image_for_goods_details, "field 'ivOperationImageForGoodsDetails' and method 'onClick'");
    target.ivOperationImageForGoodsDetails = Utils.castView(view, R.id.iv_operation_image_for_goods_details, "field 'ivOperationImageForGoodsDetails'", ImageView.class);
    // Saved separately from the activity field because unbind clears that field before it removes
    // listeners, and the listener must still be reachable then.
    operationImageView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has run the re-enable
    // step it posts after a click, so a rapid double tap on any bound view triggers a single
    // handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped view is passed through, so one shared onClick in the activity serves all ten
        // views wired this way and must tell them apart by view id.
        target.onClick(v);
      }
    });
    target.ivNoCollectedImageForGoodsDetails = Utils.findRequiredViewAsType(source, R.id.iv_no_collected_image_for_goods_details, "field 'ivNoCollectedImageForGoodsDetails'", ImageView.class);
    target.tvHasCollectedTextForGoodsDetails = Utils.findRequiredViewAsType(source, R.id.tv_has_collected_text_for_goods_details, "field 'tvHasCollectedTextForGoodsDetails'", TextView.class);
    target.tvAddNumberForGoodsDetails = Utils.findRequiredViewAsType(source, R.id.tv_add_number_for_goods_details, "field 'tvAddNumberForGoodsDetails'", TextView.class);
    // Add-to-cart button: stored in the activity for styling and also routed to the shared onClick
    // handler.
    view = Utils.findRequiredView(source, R.id.tv_add_to_shopping_cart_for_goods_details, "field 'tvAddToShoppingCartForGoodsDetails' and method 'onClick'");
    target.tvAddToShoppingCartForGoodsDetails = Utils.castView(view, R.id.tv_add_to_shopping_cart_for_goods_details, "field 'tvAddToShoppingCartForGoodsDetails'", TextView.class);
    addToShoppingCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llBottomOperationMenuForGoodsDetails = Utils.findRequiredViewAsType(source, R.id.ll_bottom_operation_menu_for_goods_details, "field 'llBottomOperationMenuForGoodsDetails'", LinearLayout.class);
    target.ivAddToCartImageForGoodsDetails = Utils.findRequiredViewAsType(source, R.id.iv_add_to_cart_image_for_goods_details, "field 'ivAddToCartImageForGoodsDetails'", ImageView.class);
    // CountdownView comes from the project's widget library; an id present in the layout but
    // holding another view class would throw here rather than at first use.
    target.cvRemainTimeForGoodsDetails = Utils.findRequiredViewAsType(source, R.id.cv_remain_time_for_goods_details, "field 'cvRemainTimeForGoodsDetails'", CountdownView.class);
    target.rlActivityRemainingTimeForGoodsDetails = Utils.findRequiredViewAsType(source, R.id.rl_activity_remaining_time_for_goods_details, "field 'rlActivityRemainingTimeForGoodsDetails'", RelativeLayout.class);
    target.ivSoldOutForGoodsDetails = Utils.findRequiredViewAsType(source, R.id.iv_sold_out_for_goods_details, "field 'ivSoldOutForGoodsDetails'", ImageView.class);
    target.tvSeckillActivityEndForGoodsDetails = Utils.findRequiredViewAsType(source, R.id.tv_seckill_activity_end_for_goods_details, "field 'tvSeckillActivityEndForGoodsDetails'", TextView.class);
    target.llRemainTimeForGoodsDetails = Utils.findRequiredViewAsType(source, R.id.ll_remain_time_for_goods_details, "field 'llRemainTimeForGoodsDetails'", LinearLayout.class);
    target.tvGoodsTagForGoodsDetails = Utils.findRequiredViewAsType(source, R.id.tv_goods_tag_for_goods_details, "field 'tvGoodsTagForGoodsDetails'", TextView.class);
    target.ivSinglePictureShowForGoodsDetails = Utils.findRequiredViewAsType(source, R.id.iv_single_picture_show_for_goods_details, "field 'ivSinglePictureShowForGoodsDetails'", ImageView.class);
    target.rlShowGoodsPictureContainer = Utils.findRequiredViewAsType(source, R.id.rl_show_goods_picture_container, "field 'rlShowGoodsPictureContainer'", RelativeLayout.class);
    target.tvDescriptionContentForGood = Utils.findRequiredViewAsType(source, R.id.tv_description_content_for_good, "field 'tvDescriptionContentForGood'", TextView.class);
    // The description row is both a stored field and a click target; the same pattern repeats for
    // every view bound with a listener and a field.
    view = Utils.findRequiredView(source, R.id.rl_description_goods_for_goods_details, "field 'rlDescriptionGoodsForGoodsDetails' and method 'onClick'");
    target.rlDescriptionGoodsForGoodsDetails = Utils.castView(view, R.id.rl_description_goods_for_goods_details, "field 'rlDescriptionGoodsForGoodsDetails'", RelativeLayout.class);
    descriptionGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvPictureIndexForGoodsDetails = Utils.findRequiredViewAsType(source, R.id.tv_picture_index_for_goods_details, "field 'tvPictureIndexForGoodsDetails'", TextView.class);
    target.tvNoManyGoods = Utils.findRequiredViewAsType(source, R.id.tv_no_many_goods, "field 'tvNoManyGoods'", TextView.class);
    target.tvIntegralImageForGoodsDetails = Utils.findRequiredViewAsType(source, R.id.tv_integral_image_for_goods_details, "field 'tvIntegralImageForGoodsDetails'", TextView.class);
    target.tvVipTagForGoodsDetails = Utils.findRequiredViewAsType(source, R.id.tv_vip_tag_for_goods_details, "field 'tvVipTagForGoodsDetails'", TextView.class);
    target.tvVipPriceForGoodsDetails = Utils.findRequiredViewAsType(source, R.id.tv_vip_price_for_goods_details, "field 'tvVipPriceForGoodsDetails'", TextView.class);
    target.tvDiscountPriceForGoodsDetails = Utils.findRequiredViewAsType(source, R.id.tv_discount_price_for_goods_details, "field 'tvDiscountPriceForGoodsDetails'", TextView.class);
    target.tvOriginalPriceForGoodsDetails = Utils.findRequiredViewAsType(source, R.id.tv_original_price_for_goods_details, "field 'tvOriginalPriceForGoodsDetails'", TextView.class);
    target.tvDiscountForGoodsDetails = Utils.findRequiredViewAsType(source, R.id.tv_discount_for_goods_details, "field 'tvDiscountForGoodsDetails'", TextView.class);
    target.tvHasSaledNumberForGoodsDetails = Utils.findRequiredViewAsType(source, R.id.tv_has_saled_number_for_goods_details, "field 'tvHasSaledNumberForGoodsDetails'", TextView.class);
    target.tvCanBuyNumberForGoodsDetails = Utils.findRequiredViewAsType(source, R.id.tv_can_buy_number_for_goods_details, "field 'tvCanBuyNumberForGoodsDetails'", TextView.class);
    target.rlRemindNoManyGoods = Utils.findRequiredViewAsType(source, R.id.rl_remind_no_many_goods, "field 'rlRemindNoManyGoods'", RelativeLayout.class);
    target.ll_goods_details_tags = Utils.findRequiredViewAsType(source, R.id.ll_goods_details_tags, "field 'll_goods_details_tags'", LinearLayout.class);
    target.tvRepackedInformationForGoodsDetails = Utils.findRequiredViewAsType(source, R.id.tv_repacked_information_for_goods_details, "field 'tvRepackedInformationForGoodsDetails'", TextView.class);
    target.rlSomeInformationShowContainerForGoodsDetails = Utils.findRequiredViewAsType(source, R.id.rl_some_information_show_container_for_goods_details, "field 'rlSomeInformationShowContainerForGoodsDetails'", RelativeLayout.class);
    target.iv_repacked_image_for_goods_details = Utils.findRequiredViewAsType(source, R.id.iv_repacked_image_for_goods_details, "field 'iv_repacked_image_for_goods_details'", ImageView.class);
    target.tv_goods_details_tax_title = Utils.findRequiredViewAsType(source, R.id.tv_goods_details_tax_title, "field 'tv_goods_details_tax_title'", TextView.class);
    target.tv_goods_details_tax_hint = Utils.findRequiredViewAsType(source, R.id.tv_goods_details_tax_hint, "field 'tv_goods_details_tax_hint'", TextView.class);
    target.tv_goods_details_free_shipping = Utils.findRequiredViewAsType(source, R.id.tv_goods_details_free_shipping, "field 'tv_goods_details_free_shipping'", TextView.class);
    target.tv_goods_details_warehouse = Utils.findRequiredViewAsType(source, R.id.tv_goods_details_warehouse, "field 'tv_goods_details_warehouse'", TextView.class);
    target.tv_goods_details_delivery_time = Utils.findRequiredViewAsType(source, R.id.tv_goods_details_delivery_time, "field 'tv_goods_details_delivery_time'", TextView.class);
    target.iv_goods_details_tax_title_arrow = Utils.findRequiredViewAsType(source, R.id.iv_goods_details_tax_title_arrow, "field 'iv_goods_details_tax_title_arrow'", ImageView.class);
    // The tax row is the first view routed to a dedicated no-argument handler rather than the
    // shared onClick, so the activity does not receive the tapped view here.
    view = Utils.findRequiredView(source, R.id.ll_goods_details_tax, "field 'll_goods_details_tax' and method 'onClickTax'");
    target.ll_goods_details_tax = Utils.castView(view, R.id.ll_goods_details_tax, "field 'll_goods_details_tax'", LinearLayout.class);
    taxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onClickTax takes no parameters, so the tapped view is dropped; a handler that needed it
        // would require a different listener body.
        target.onClickTax();
      }
    });
    target.tvSomeInformationForGoodsDetails = Utils.findRequiredViewAsType(source, R.id.tv_some_information_for_goods_details, "field 'tvSomeInformationForGoodsDetails'", TextView.class);
    target.tvSelectedAttributesForGoodsDetails = Utils.findRequiredViewAsType(source, R.id.tv_selected_attributes_for_goods_details, "field 'tvSelectedAttributesForGoodsDetails'", TextView.class);
    // The id and the field both use the spelling attribure; renaming either one alone breaks the
    // lookup or the assignment, because the id must match the layout resource and the field must
    // match the activity.
    view = Utils.findRequiredView(source, R.id.rl_to_selected_attribure_for_goods_details, "field 'rlToSelectedAttribureForGoodsDetails' and method 'onClick'");
    target.rlToSelectedAttribureForGoodsDetails = Utils.castView(view, R.id.rl_to_selected_attribure_for_goods_details, "field 'rlToSelectedAttribureForGoodsDetails'", RelativeLayout.class);
    selectedAttributeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rbGoodsPromotionForGoodsDetails = Utils.findRequiredViewAsType(source, R.id.rb_goods_promotion_for_goods_details, "field 'rbGoodsPromotionForGoodsDetails'", RadioButton.class);
    target.rbOrderPromotion1ForGoodsDetails = Utils.findRequiredViewAsType(source, R.id.rb_order_promotion_1_for_goods_details, "field 'rbOrderPromotion1ForGoodsDetails'", RadioButton.class);
    target.rgPromotionTitleBarForGoodsDetails = Utils.findRequiredViewAsType(source, R.id.rg_promotion_title_bar_for_goods_details, "field 'rgPromotionTitleBarForGoodsDetails'", RadioGroup.class);
    target.tvOrderPromotion2ForGoodsDetails = Utils.findRequiredViewAsType(source, R.id.tv_order_promotion_2_for_goods_details, "field 'tvOrderPromotion2ForGoodsDetails'", TextView.class);
    target.rlPromotionTitleBarContainerForGoodsDetails = Utils.findRequiredViewAsType(source, R.id.rl_promotion_title_bar_container_for_goods_details, "field 'rlPromotionTitleBarContainerForGoodsDetails'", RelativeLayout.class);
    // ListViewInScrollView and GridViewInScrollView are custom list and grid classes from the
    // widget library; the lookup only checks that the view is an instance of that class.
    target.lvGoodsPromotionListForGoodsDetails = Utils.findRequiredViewAsType(source, R.id.lv_goods_promotion_list_for_goods_details, "field 'lvGoodsPromotionListForGoodsDetails'", ListViewInScrollView.class);
    target.lvOrderPromotionListForGoodsDetails = Utils.findRequiredViewAsType(source, R.id.lv_order_promotion_list_for_goods_details, "field 'lvOrderPromotionListForGoodsDetails'", ListViewInScrollView.class);
    target.rlPromotionContentContainerForGoodsDetails = Utils.findRequiredViewAsType(source, R.id.rl_promotion_content_container_for_goods_details, "field 'rlPromotionContentContainerForGoodsDetails'", RelativeLayout.class);
    // The id spells brand while the field spells Brnad; the id must match the layout and the field
    // name must match the activity, so each is changed in its own place.
    view = Utils.findRequiredView(source, R.id.rl_some_about_brand_for_goods_details, "field 'rlSomeAboutBrnadForGoodsDetails' and method 'onClick'");
    target.rlSomeAboutBrnadForGoodsDetails = Utils.castView(view, R.id.rl_some_about_brand_for_goods_details, "field 'rlSomeAboutBrnadForGoodsDetails'", RelativeLayout.class);
    aboutBrandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivBrandLogoImageForGoodsDetails = Utils.findRequiredViewAsType(source, R.id.iv_brand_logo_image_for_goods_details, "field 'ivBrandLogoImageForGoodsDetails'", ImageView.class);
    target.tvBrandNameForGoodsDetails = Utils.findRequiredViewAsType(source, R.id.tv_brand_name_for_goods_details, "field 'tvBrandNameForGoodsDetails'", TextView.class);
    target.tvTotalBrandGoodsForGoodsDetails = Utils.findRequiredViewAsType(source, R.id.tv_total_brand_goods_for_goods_details, "field 'tvTotalBrandGoodsForGoodsDetails'", TextView.class);
    // Two FlowLayout containers are bound back to back; they differ only by id, so swapping the
    // ids in the layout would silently swap which container the activity fills.
    target.flGoodsTagsForGoodsDetails = Utils.findRequiredViewAsType(source, R.id.fl_goods_tags_for_goods_details, "field 'flGoodsTagsForGoodsDetails'", FlowLayout.class);
    target.flEffectsForGoodsDetails = Utils.findRequiredViewAsType(source, R.id.fl_effects_for_goods_details, "field 'flEffectsForGoodsDetails'", FlowLayout.class);
    target.ivSwitchForEffectsShowOrNot = Utils.findRequiredViewAsType(source, R.id.iv_switch_image_for_effects_show_or_not, "field 'ivSwitchForEffectsShowOrNot'", ImageView.class);
    target.rlSwitchContainerForEffectsShowOrNot = Utils.findRequiredViewAsType(source, R.id.rl_switch_container_for_effects_show_or_not, "field 'rlSwitchContainerForEffectsShowOrNot'", RelativeLayout.class);
    target.lvSvValueBoxForGoodsDetails = Utils.findRequiredViewAsType(source, R.id.lv_sv_value_box_for_goods_details, "field 'lvSvValueBoxForGoodsDetails'", ListViewInScrollView.class);
    target.tvTotalNumForValueBox = Utils.findRequiredViewAsType(source, R.id.tv_total_num_for_value_box, "field 'tvTotalNumForValueBox'", TextView.class);
    target.tvTotalMoneyNewForValueBox = Utils.findRequiredViewAsType(source, R.id.tv_total_money_new_for_value_box, "field 'tvTotalMoneyNewForValueBox'", TextView.class);
    target.tvTotalMoneyBeforeForValueBox = Utils.findRequiredViewAsType(source, R.id.tv_total_money_before_for_value_box, "field 'tvTotalMoneyBeforeForValueBox'", TextView.class);
    target.tvSpareMoneyForValueBox = Utils.findRequiredViewAsType(source, R.id.tv_spare_money_for_value_box, "field 'tvSpareMoneyForValueBox'", TextView.class);
    target.tvBuyValueBoxForGoodsDetails = Utils.findRequiredViewAsType(source, R.id.tv_buy_value_box_for_goods_details, "field 'tvBuyValueBoxForGoodsDetails'", TextView.class);
    // Two separate RatingBar views are bound, one per star row, and both are cleared again in
    // unbind.
    target.rtbUserCommentStar1ForGoodsDetails = Utils.findRequiredViewAsType(source, R.id.rtb_user_comment_star_1_for_goods_details, "field 'rtbUserCommentStar1ForGoodsDetails'", RatingBar.class);
    target.tvNumberOfCommentPeople = Utils.findRequiredViewAsType(source, R.id.tv_number_of_comment_people, "field 'tvNumberOfCommentPeople'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_comment_for_goods_details, "field 'rlCommentForGoodsDetails' and method 'onClick'");
    target.rlCommentForGoodsDetails = Utils.castView(view, R.id.rl_comment_for_goods_details, "field 'rlCommentForGoodsDetails'", RelativeLayout.class);
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCommentTextForGoodsDetails = Utils.findRequiredViewAsType(source, R.id.tv_comment_text_for_goods_details, "field 'tvCommentTextForGoodsDetails'", TextView.class);
    target.rtbUserCommentStar2ForGoodsDetails = Utils.findRequiredViewAsType(source, R.id.rtb_user_comment_star_2_for_goods_details, "field 'rtbUserCommentStar2ForGoodsDetails'", RatingBar.class);
    target.tvCommentNumberForGoodsDetails = Utils.findRequiredViewAsType(source, R.id.tv_comment_number_for_goods_details, "field 'tvCommentNumberForGoodsDetails'", TextView.class);
    target.rlUserCommentContainerForGoodsDetails = Utils.findRequiredViewAsType(source, R.id.rl_user_comment_container_for_goods_details, "field 'rlUserCommentContainerForGoodsDetails'", RelativeLayout.class);
    // The comment list is an android.support RecyclerView, so the layout must use the same support
    // class or the type check throws.
    target.rvCommentContent = Utils.findRequiredViewAsType(source, R.id.rv_comment_content, "field 'rvCommentContent'", RecyclerView.class);
    target.tvTransitionWhenDraging = Utils.findRequiredViewAsType(source, R.id.tv_transition_when_draging, "field 'tvTransitionWhenDraging'", TextView.class);
    target.rgSecondPageTitleBarForGoodsDetails = Utils.findRequiredViewAsType(source, R.id.rg_second_page_title_bar_for_goods_details, "field 'rgSecondPageTitleBarForGoodsDetails'", RadioGroup.class);
    target.rbDetailsForGoodsDetails = Utils.findRequiredViewAsType(source, R.id.rb_details_for_goods_details, "field 'rbDetailsForGoodsDetails'", RadioButton.class);
    target.rbRealPictureForGoodsDetails = Utils.findRequiredViewAsType(source, R.id.rb_real_picture_for_goods_details, "field 'rbRealPictureForGoodsDetails'", RadioButton.class);
    target.tvGoodsIntroductionForParameters = Utils.findRequiredViewAsType(source, R.id.tv_goods_introduction_for_parameters, "field 'tvGoodsIntroductionForParameters'", TextView.class);
    target.llParametersContentContainer = Utils.findRequiredViewAsType(source, R.id.ll_parameters_content_container, "field 'llParametersContentContainer'", LinearLayout.class);
    target.lvGoodsInformationForParameters = Utils.findRequiredViewAsType(source, R.id.lv_goods_information_for_parameters, "field 'lvGoodsInformationForParameters'", ListViewInScrollView.class);
    target.gvMayLikeGoodsForParameters = Utils.findRequiredViewAsType(source, R.id.gv_may_like_goods_for_parameters, "field 'gvMayLikeGoodsForParameters'", GridViewInScrollView.class);
    // Both WebView fields are set here and nulled in unbind; this class does not stop or destroy
    // either WebView, so that remains the activity's job.
    target.wvAttribureDetails = Utils.findRequiredViewAsType(source, R.id.wv_attribure_details, "field 'wvAttribureDetails'", WebView.class);
    target.wvRealPicture = Utils.findRequiredViewAsType(source, R.id.wv_real_picture, "field 'wvRealPicture'", WebView.class);
    // Listener-only binding: the description names just the method because no activity field
    // receives this view.
    view = Utils.findRequiredView(source, R.id.rl_go_back_for_goods_details, "method 'onClick'");
    goBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Same listener-only pattern; the view reaches the activity only as the argument of onClick.
    view = Utils.findRequiredView(source, R.id.rl_to_collection_for_goods_details, "method 'onClick'");
    toCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The cart entry in the bottom bar, bound only for its click and forwarded to the shared
    // handler.
    view = Utils.findRequiredView(source, R.id.rl_shopping_cart_for_goods_details, "method 'onClick'");
    shoppingCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The see-more-comments link is kept only in seeMoreCommentView, so unbind is the single place
    // that releases it.
    view = Utils.findRequiredView(source, R.id.tv_to_see_more_comment_for_goods_details, "method 'onClick'");
    seeMoreCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Free-shipping row: listener-only and sent to its own no-argument handler, like the tax row.
    view = Utils.findRequiredView(source, R.id.ll_goods_details_free_shipping, "method 'onClickFreeShipping'");
    freeShippingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped view is dropped here too, because onClickFreeShipping takes no parameters.
        target.onClickFreeShipping();
      }
    });
    // Last binding in the constructor; if this id is missing, every earlier field and listener
    // stays set on the activity, but no binding object is returned to clear them.
    view = Utils.findRequiredView(source, R.id.ll_goods_details_service, "method 'onClickService'");
    serviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onClickService likewise receives no view; the tapped row is only kept in serviceView for
        // later detachment.
        target.onClickService();
      }
    });
  }

  /**
   * Reverses the constructor in two stages: it clears every activity view field, then removes each
   * listener it attached and drops its own view references. It may run only once per binding.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared at once while the rest of the method still
    // writes to the activity.
    GoodsDetailsActivity target = this.target;
    // A second unbind on the same object fails fast here, before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the view work so that even if a later step throws, a retry still hits the
    // check above instead of repeating the teardown.
    this.target = null;

    // Every activity field assigned in the constructor is set back to null here; a field added to
    // the constructor must be added to this list too, or the activity keeps holding that view
    // after unbind.
    target.rlGoodsDetailsContainer = null;
    target.rlFirstLoadingShowForGoodsDetails = null;
    target.sdlAllContentContainerForGoodsDetails = null;
    target.tvGoodsNameForGoodsDetails = null;
    target.ivOperationImageForGoodsDetails = null;
    target.ivNoCollectedImageForGoodsDetails = null;
    target.tvHasCollectedTextForGoodsDetails = null;
    target.tvAddNumberForGoodsDetails = null;
    target.tvAddToShoppingCartForGoodsDetails = null;
    target.llBottomOperationMenuForGoodsDetails = null;
    target.ivAddToCartImageForGoodsDetails = null;
    target.cvRemainTimeForGoodsDetails = null;
    target.rlActivityRemainingTimeForGoodsDetails = null;
    target.ivSoldOutForGoodsDetails = null;
    target.tvSeckillActivityEndForGoodsDetails = null;
    target.llRemainTimeForGoodsDetails = null;
    target.tvGoodsTagForGoodsDetails = null;
    target.ivSinglePictureShowForGoodsDetails = null;
    target.rlShowGoodsPictureContainer = null;
    target.tvDescriptionContentForGood = null;
    target.rlDescriptionGoodsForGoodsDetails = null;
    target.tvPictureIndexForGoodsDetails = null;
    target.tvNoManyGoods = null;
    target.tvIntegralImageForGoodsDetails = null;
    target.tvVipTagForGoodsDetails = null;
    target.tvVipPriceForGoodsDetails = null;
    target.tvDiscountPriceForGoodsDetails = null;
    target.tvOriginalPriceForGoodsDetails = null;
    target.tvDiscountForGoodsDetails = null;
    target.tvHasSaledNumberForGoodsDetails = null;
    target.tvCanBuyNumberForGoodsDetails = null;
    target.rlRemindNoManyGoods = null;
    target.ll_goods_details_tags = null;
    target.tvRepackedInformationForGoodsDetails = null;
    target.rlSomeInformationShowContainerForGoodsDetails = null;
    target.iv_repacked_image_for_goods_details = null;
    target.tv_goods_details_tax_title = null;
    target.tv_goods_details_tax_hint = null;
    target.tv_goods_details_free_shipping = null;
    target.tv_goods_details_warehouse = null;
    target.tv_goods_details_delivery_time = null;
    target.iv_goods_details_tax_title_arrow = null;
    target.ll_goods_details_tax = null;
    target.tvSomeInformationForGoodsDetails = null;
    target.tvSelectedAttributesForGoodsDetails = null;
    target.rlToSelectedAttribureForGoodsDetails = null;
    target.rbGoodsPromotionForGoodsDetails = null;
    target.rbOrderPromotion1ForGoodsDetails = null;
    target.rgPromotionTitleBarForGoodsDetails = null;
    target.tvOrderPromotion2ForGoodsDetails = null;
    target.rlPromotionTitleBarContainerForGoodsDetails = null;
    target.lvGoodsPromotionListForGoodsDetails = null;
    target.lvOrderPromotionListForGoodsDetails = null;
    target.rlPromotionContentContainerForGoodsDetails = null;
    target.rlSomeAboutBrnadForGoodsDetails = null;
    target.ivBrandLogoImageForGoodsDetails = null;
    target.tvBrandNameForGoodsDetails = null;
    target.tvTotalBrandGoodsForGoodsDetails = null;
    target.flGoodsTagsForGoodsDetails = null;
    target.flEffectsForGoodsDetails = null;
    target.ivSwitchForEffectsShowOrNot = null;
    target.rlSwitchContainerForEffectsShowOrNot = null;
    target.lvSvValueBoxForGoodsDetails = null;
    target.tvTotalNumForValueBox = null;
    target.tvTotalMoneyNewForValueBox = null;
    target.tvTotalMoneyBeforeForValueBox = null;
    target.tvSpareMoneyForValueBox = null;
    target.tvBuyValueBoxForGoodsDetails = null;
    target.rtbUserCommentStar1ForGoodsDetails = null;
    target.tvNumberOfCommentPeople = null;
    target.rlCommentForGoodsDetails = null;
    target.tvCommentTextForGoodsDetails = null;
    target.rtbUserCommentStar2ForGoodsDetails = null;
    target.tvCommentNumberForGoodsDetails = null;
    target.rlUserCommentContainerForGoodsDetails = null;
    target.rvCommentContent = null;
    target.tvTransitionWhenDraging = null;
    target.rgSecondPageTitleBarForGoodsDetails = null;
    target.rbDetailsForGoodsDetails = null;
    target.rbRealPictureForGoodsDetails = null;
    target.tvGoodsIntroductionForParameters = null;
    target.llParametersContentContainer = null;
    target.lvGoodsInformationForParameters = null;
    target.gvMayLikeGoodsForParameters = null;
    target.wvAttribureDetails = null;
    target.wvRealPicture = null;

    // Each listener captures the activity, so removing it from the view also releases that
    // capture; these fields are all non-null here because the constructor either set all thirteen
    // or threw.
    operationImageView.setOnClickListener(null);
    operationImageView = null;
    addToShoppingCartView.setOnClickListener(null);
    addToShoppingCartView = null;
    descriptionGoodsView.setOnClickListener(null);
    descriptionGoodsView = null;
    taxView.setOnClickListener(null);
    taxView = null;
    selectedAttributeView.setOnClickListener(null);
    selectedAttributeView = null;
    aboutBrandView.setOnClickListener(null);
    aboutBrandView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    // Listener-only views are detached the same way, and their fields are the only references this
    // class held to them.
    goBackView.setOnClickListener(null);
    goBackView = null;
    toCollectionView.setOnClickListener(null);
    toCollectionView = null;
    shoppingCartView.setOnClickListener(null);
    shoppingCartView = null;
    seeMoreCommentView.setOnClickListener(null);
    seeMoreCommentView = null;
    freeShippingView.setOnClickListener(null);
    freeShippingView = null;
    // The last listener is removed; after this the binding holds no views and no activity, and any
    // further unbind call throws at the check above.
    serviceView.setOnClickListener(null);
    serviceView = null;
  }
}
