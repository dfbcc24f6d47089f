/*
 * Binds the two views of the empty-result panel into a GoodsListActivity.GoodsListViewHolder: the
 * constructor finds each view by id in the source view and stores it in the holder, and unbind
 * sets both fields back to null.
 */
package com.belriro.sasamobileapp.ui.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartenix.widgets.GridViewInScrollView;
import com.belriro.sasamobileapp.R;

public class GoodsListActivity$GoodsListViewHolder_ViewBinding implements Unbinder {
  private GoodsListActivity.GoodsListViewHolder target;

  @UiThread
  public GoodsListActivity$GoodsListViewHolder_ViewBinding(GoodsListActivity.GoodsListViewHolder target, View source) {
    this.target = target;

    target.tvTextRemainForGoodsListHasNothing2 = Utils.findRequiredViewAsType(source, R.id.tv_text_remain_for_goods_list_has_nothing_2, "field 'tvTextRemainForGoodsListHasNothing2'", TextView.class);
    target.gvMayLikeGoodsForGoodsList = Utils.findRequiredViewAsType(source, R.id.gv_may_like_goods_for_goods_list, "field 'gvMayLikeGoodsForGoodsList'", GridViewInScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsListActivity.GoodsListViewHolder target = this.target;
    // A second unbind finds target already null and throws here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTextRemainForGoodsListHasNothing2 = null;
    target.gvMayLikeGoodsForGoodsList = null;
  }
}
