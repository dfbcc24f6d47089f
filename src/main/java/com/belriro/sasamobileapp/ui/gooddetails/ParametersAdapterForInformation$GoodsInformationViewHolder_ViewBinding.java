/*
 * Fills the two text fields of the goods-parameter row holder from the inflated row, and unbind
 * nulls them again. unbind throws if it is called a second time.
 */
package com.belriro.sasamobileapp.ui.gooddetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriro.sasamobileapp.R;

public class ParametersAdapterForInformation$GoodsInformationViewHolder_ViewBinding implements Unbinder {
  private ParametersAdapterForInformation.GoodsInformationViewHolder target;

  @UiThread
  public ParametersAdapterForInformation$GoodsInformationViewHolder_ViewBinding(
      ParametersAdapterForInformation.GoodsInformationViewHolder target, View source) {
    this.target = target;

    // Throws if either id is missing from the row or is not a TextView, so the row layout must
    // declare both.
    target.tvGoodInformationTypeName = Utils.findRequiredViewAsType(source, R.id.tv_goods_information_type_name, "field 'tvGoodInformationTypeName'", TextView.class);
    target.tvGoodInformationTypeContent = Utils.findRequiredViewAsType(source, R.id.tv_goods_information_type_content, "field 'tvGoodInformationTypeContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParametersAdapterForInformation.GoodsInformationViewHolder target = this.target;
    // target becomes null right after this check, which marks an unbind as already done.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGoodInformationTypeName = null;
    target.tvGoodInformationTypeContent = null;
  }
}
