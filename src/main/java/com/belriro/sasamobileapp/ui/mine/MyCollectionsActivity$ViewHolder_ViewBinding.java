/*
 * Binds the row views of MyCollectionsActivity.ViewHolder. The constructor looks up each required
 * child of the row's root view by id, casts it to the field's type and stores it in the holder.
 * unbind later sets every one of those fields back to null. The binding keeps a reference to the
 * holder between the two calls, and unbind succeeds only once.
 */
package com.belriro.sasamobileapp.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartenix.widgets.countdownview.CountdownView;
import com.belriro.sasamobileapp.R;

/**
 * ButterKnife.bind creates one instance per ViewHolder, and that instance is the Unbinder for that
 * one row.
 */
public class MyCollectionsActivity$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private MyCollectionsActivity.ViewHolder target;

  @UiThread
  public MyCollectionsActivity$ViewHolder_ViewBinding(MyCollectionsActivity.ViewHolder target,
      View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is absent from source or the view has another
    // type, and the quoted text names the field in that error. A row layout missing any of these
    // ids therefore fails as soon as the holder is created.
    target.ll_item = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'll_item'", LinearLayout.class);
    target.brand_txt = Utils.findRequiredViewAsType(source, R.id.brand_txt, "field 'brand_txt'", TextView.class);
    target.product_name_txt = Utils.findRequiredViewAsType(source, R.id.product_name_txt, "field 'product_name_txt'", TextView.class);
    target.place_txt = Utils.findRequiredViewAsType(source, R.id.place_txt, "field 'place_txt'", TextView.class);
    target.product_img = Utils.findRequiredViewAsType(source, R.id.product_img, "field 'product_img'", ImageView.class);
    target.new_icon_img = Utils.findRequiredViewAsType(source, R.id.new_icon_img, "field 'new_icon_img'", ImageView.class);
    target.zhe_img = Utils.findRequiredViewAsType(source, R.id.zhe_img, "field 'zhe_img'", ImageView.class);
    target.zhens_img = Utils.findRequiredViewAsType(source, R.id.zhens_img, "field 'zhens_img'", ImageView.class);
    target.jian_img = Utils.findRequiredViewAsType(source, R.id.jian_img, "field 'jian_img'", ImageView.class);
    target.shenyu_lable = Utils.findRequiredViewAsType(source, R.id.shenyu_lable, "field 'shenyu_lable'", TextView.class);
    target.time_lable_txt = Utils.findRequiredViewAsType(source, R.id.time_lable_txt, "field 'time_lable_txt'", CountdownView.class);
    target.price_txt = Utils.findRequiredViewAsType(source, R.id.price_txt, "field 'price_txt'", TextView.class);
    target.integral_txt = Utils.findRequiredViewAsType(source, R.id.integral_txt, "field 'integral_txt'", TextView.class);
    target.old_price_txt = Utils.findRequiredViewAsType(source, R.id.old_price_txt, "field 'old_price_txt'", TextView.class);
    target.discount_txt = Utils.findRequiredViewAsType(source, R.id.discount_txt, "field 'discount_txt'", TextView.class);
    target.shopping_cart_img = Utils.findRequiredViewAsType(source, R.id.shopping_cart_img, "field 'shopping_cart_img'", ImageView.class);
    target.tips_txt = Utils.findRequiredViewAsType(source, R.id.tips_txt, "field 'tips_txt'", TextView.class);
    target.qian_gicon_img = Utils.findRequiredViewAsType(source, R.id.qian_gicon_img, "field 'qian_gicon_img'", ImageView.class);
    // The field name differs from its id, R.id.tv_detele_collection_by_single, so renaming either
    // one must keep this pairing.
    target.tv_delete_collection = Utils.findRequiredViewAsType(source, R.id.tv_detele_collection_by_single, "field 'tv_delete_collection'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectionsActivity.ViewHolder target = this.target;
    // Reading the holder into a local lets the fields be cleared after the shared reference is
    // dropped; a second call finds null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the holder outlive its row without keeping the row's
    // views reachable.
    target.ll_item = null;
    target.brand_txt = null;
    target.product_name_txt = null;
    target.place_txt = null;
    target.product_img = null;
    target.new_icon_img = null;
    target.zhe_img = null;
    target.zhens_img = null;
    target.jian_img = null;
    target.shenyu_lable = null;
    target.time_lable_txt = null;
    target.price_txt = null;
    target.integral_txt = null;
    target.old_price_txt = null;
    target.discount_txt = null;
    target.shopping_cart_img = null;
    target.tips_txt = null;
    target.qian_gicon_img = null;
    target.tv_delete_collection = null;
  }
}
