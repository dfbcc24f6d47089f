/*
 * Finds the header's brand-name TextView in the header view, assigns it to HeaderViewHolder, and
 * nulls it on unbind.
 */
package com.belriro.sasamobileapp.ui.category;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriro.sasamobileapp.R;

/**
 * Brand列表Adapter的HeaderViewHolder的视图绑定
 */
public class BrandListAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private BrandListAdapter.HeaderViewHolder holder;

  @UiThread
  public BrandListAdapter$HeaderViewHolder_ViewBinding(BrandListAdapter.HeaderViewHolder holder, View source) {
    this.holder = holder;

    // Uses the same id as the content row's name view, but each lookup searches only the source
    // view it is given.
    holder.tvBrandName = Utils.findRequiredViewAsType(source, R.id.tv_brand_name, "field 'tvBrandName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandListAdapter.HeaderViewHolder holder = this.holder;
    // unbind may run only once; after that the holder is null and this throws.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.tvBrandName = null;
  }
}
