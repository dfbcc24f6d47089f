/*
 * Assigns the fragment's sticky brand list, letter index and loading layout from the inflated
 * view, and nulls all three in unbind.
 */
package com.belriro.sasamobileapp.ui.category;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriro.sasamobileapp.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * 品牌列表Fragment的视图绑定
 */
public class ChildFragmentForBrandToBrowse_ViewBinding implements Unbinder {
  private ChildFragmentForBrandToBrowse target;

  @UiThread
  public ChildFragmentForBrandToBrowse_ViewBinding(ChildFragmentForBrandToBrowse target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a layout without
    // these views fails at bind time rather than at first use.
    target.shlvAllBrandToShow = Utils.findRequiredViewAsType(source, R.id.shlv_all_brand_to_show, "field 'shlvAllBrandToShow'",
        StickyListHeadersListView.class);
    target.lvLetterForBrand = Utils.findRequiredViewAsType(source, R.id.lv_letter_for_brand, "field 'lvLetterForBrand'", ListView.class);
    target.rlFirstLoadingShowForAllBrands = Utils.findRequiredViewAsType(source, R.id.rl_first_loading_show_for_all_brands,
        "field 'rlFirstLoadingShowForAllBrands'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChildFragmentForBrandToBrowse target = this.target;
    // unbind runs at most once; the target reference is cleared before its fields, so a repeat
    // call throws here.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.shlvAllBrandToShow = null;
    target.lvLetterForBrand = null;
    target.rlFirstLoadingShowForAllBrands = null;
  }
}
