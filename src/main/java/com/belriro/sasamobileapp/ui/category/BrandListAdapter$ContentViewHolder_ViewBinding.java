/*
 * Connects ContentViewHolder's three view fields to views found by id in the row view, and clears
 * them again on unbind.
 */
package com.belriro.sasamobileapp.ui.category;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriro.sasamobileapp.R;

/**
 * Brand列表Adapter的ContentViewHolder的视图绑定
 */
public class BrandListAdapter$ContentViewHolder_ViewBinding implements Unbinder {
  private BrandListAdapter.ContentViewHolder holder;

  @UiThread
  public BrandListAdapter$ContentViewHolder_ViewBinding(BrandListAdapter.ContentViewHolder holder, View source) {
    this.holder = holder;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // string names the field in that error.
    holder.tvBrandName = Utils.findRequiredViewAsType(source, R.id.tv_brand_name, "field 'tvBrandName'", TextView.class);
    holder.tvAttributeForBrand = Utils.findRequiredViewAsType(source, R.id.tv_attribute_for_brand, "field 'tvAttributeForBrand'", TextView.class);
    holder.ivSelectedImageForBrand = Utils.findRequiredViewAsType(source, R.id.iv_selected_image_for_brand, "field 'ivSelectedImageForBrand'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandListAdapter.ContentViewHolder holder = this.holder;
    // A second call throws here, because the first call drops the holder reference.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is cleared before the fields, so the guard above fires on any later call.
    this.holder = null;

    holder.tvBrandName = null;
    holder.tvAttributeForBrand = null;
    holder.ivSelectedImageForBrand = null;
  }
}
