/*
 * Connects the fragment's annotated view fields to views found by id in the given root, and sends
 * clicks on the search area to the fragment's onClick through a debouncing listener. unbind clears
 * every bound field and the click listener, and a second call throws.
 */
package com.belriro.sasamobileapp.ui.sale;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartenix.widgets.countdownview.CountdownView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.belriro.sasamobileapp.R;

public class FragmentForSpecialSale_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as already cleared.
   */
  private FragmentForSpecialSale target;

  /**
   * Kept so unbind can remove its click listener.
   */
  private View searchClickView;

  @UiThread
  public FragmentForSpecialSale_ViewBinding(final FragmentForSpecialSale target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view has another type; the description
    // names the field in that error.
    target.ivAddToCartImageForSpecialSale = Utils.findRequiredViewAsType(source, R.id.iv_add_to_cart_image_for_special_sale, "field 'ivAddToCartImageForSpecialSale'", ImageView.class);
    target.tvTitleAboutThisActiviy = Utils.findRequiredViewAsType(source, R.id.tv_title_about_this_activiy, "field 'tvTitleAboutThisActiviy'", TextView.class);
    target.xrvContentContainerForSpecialSale = Utils.findRequiredViewAsType(source, R.id.xrv_content_container_for_special_sale, "field 'xrvContentContainerForSpecialSale'", XRecyclerView.class);
    target.cvTimeAboutThisActivity = Utils.findRequiredViewAsType(source, R.id.cv_time_about_this_activiy, "field 'cvTimeAboutThisActivity'", CountdownView.class);
    target.rlAllContentContainerForSpecialSale = Utils.findRequiredViewAsType(source, R.id.rl_all_content_container_for_special_sale, "field 'rlAllContentContainerForSpecialSale'", RelativeLayout.class);
    target.rlFirstLoadingShowForSpecialSale = Utils.findRequiredViewAsType(source, R.id.rl_first_loading_show_for_special_sale, "field 'rlFirstLoadingShowForSpecialSale'", RelativeLayout.class);
    target.rlLoadSuccessForSpecialSale = Utils.findRequiredViewAsType(source, R.id.rl_load_success_for_special_sale, "field 'rlLoadSuccessForSpecialSale'", RelativeLayout.class);
    target.tvReloadForSpecialSale = Utils.findRequiredViewAsType(source, R.id.tv_reload_for_special_sale, "field 'tvReloadForSpecialSale'", TextView.class);
    target.tvOpenSasaWebForSpecialSale = Utils.findRequiredViewAsType(source, R.id.tv_open_sasa_web_for_special_sale, "field 'tvOpenSasaWebForSpecialSale'", TextView.class);
    target.rlLoadDefeatContainerForSpecialSale = Utils.findRequiredViewAsType(source, R.id.rl_load_defeat_container_for_special_sale, "field 'rlLoadDefeatContainerForSpecialSale'", RelativeLayout.class);
    // Bound as a plain View, so no type check is made.
    target.tv_no_data = Utils.findRequiredView(source, R.id.tv_no_data, "field 'tv_no_data'");
    view = Utils.findRequiredView(source, R.id.rl_click_into_search_for_special_sale, "method 'onClick'");
    searchClickView = view;
    // Repeated clicks in quick succession are filtered before reaching the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentForSpecialSale target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later call fails the guard above.
    this.target = null;

    target.ivAddToCartImageForSpecialSale = null;
    target.tvTitleAboutThisActiviy = null;
    target.xrvContentContainerForSpecialSale = null;
    target.cvTimeAboutThisActivity = null;
    target.rlAllContentContainerForSpecialSale = null;
    target.rlFirstLoadingShowForSpecialSale = null;
    target.rlLoadSuccessForSpecialSale = null;
    target.tvReloadForSpecialSale = null;
    target.tvOpenSasaWebForSpecialSale = null;
    target.rlLoadDefeatContainerForSpecialSale = null;
    target.tv_no_data = null;

    // Removes the listener so the view no longer refers back to the fragment.
    searchClickView.setOnClickListener(null);
    searchClickView = null;
  }
}
