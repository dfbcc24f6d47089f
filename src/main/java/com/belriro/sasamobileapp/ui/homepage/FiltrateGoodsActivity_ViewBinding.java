/*
 * Connects FiltrateGoodsActivity to its layout: it looks up four views by id and stores them in
 * the activity's fields. It also sends clicks on the reset, back and confirm views to the
 * activity's onClick, and unbind detaches all of this again.
 */
package com.belriro.sasamobileapp.ui.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartenix.widgets.ListViewInScrollView;
import com.belriro.sasamobileapp.R;

public class FiltrateGoodsActivity_ViewBinding implements Unbinder {
  private FiltrateGoodsActivity target;
  
  /**
   * The clickable views are kept here so unbind can remove their listeners after the target's
   * fields are cleared.
   */
  private View resetView;
  
  private View goBackView;
  
  private View sureView;
  
  @UiThread
  public FiltrateGoodsActivity_ViewBinding(final FiltrateGoodsActivity target) {
    // Looks views up in the window's decor view, so this must run after the activity's content
    // view has been set.
    this(target, target.getWindow().getDecorView());
  }
  
  @UiThread
  public FiltrateGoodsActivity_ViewBinding(final FiltrateGoodsActivity target, View source) {
    this.target = target;
    // A required view that is missing from the layout makes binding fail at once instead of
    // leaving a null field.
    target.lvsvFiltrateType = Utils.findRequiredViewAsType(source, R.id.lv_sv_filtrate_type, "field 'lvsvFiltrateType'", ListViewInScrollView.class);
    target.slAllContentContainerForFiltrateParent = Utils.findRequiredViewAsType(source, R.id.sl_all_content_container_for_filtrate_parent, "field 'slAllContentContainerForFiltrateParent'", ScrollView.class);
    target.rlFirstLoadingShowForFiltrateParent = Utils.findRequiredViewAsType(source, R.id.rl_first_loading_show_for_filtrate_parent, "field 'rlFirstLoadingShowForFiltrateParent'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_to_reset_for_filtrate_goods, "field 'tvToResetForFiltrateGoods' and method 'onClick'");
    target.tvToResetForFiltrateGoods = Utils.castView(view, R.id.tv_to_reset_for_filtrate_goods, "field 'tvToResetForFiltrateGoods'", TextView.class);
    resetView = view;
    // The debouncing listener drops rapid repeat clicks before it calls onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back view has no field in the activity; it is only looked up so its click can be routed.
    view = Utils.findRequiredView(source, R.id.rl_go_back_for_filtrate_goods, "method 'onClick'");
    goBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure_for_all_selected_type, "method 'onClick'");
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }
  
  @Override
  @CallSuper
  public void unbind() {
    FiltrateGoodsActivity target = this.target;
    // A second call to unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    
    target.lvsvFiltrateType = null;
    target.slAllContentContainerForFiltrateParent = null;
    target.rlFirstLoadingShowForFiltrateParent = null;
    target.tvToResetForFiltrateGoods = null;
    
    resetView.setOnClickListener(null);
    resetView = null;
    goBackView.setOnClickListener(null);
    goBackView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
