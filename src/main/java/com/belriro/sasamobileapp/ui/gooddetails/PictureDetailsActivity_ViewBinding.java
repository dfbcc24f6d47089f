/*
 * Connects the picture activity to its layout. It finds the pager and page counter, and routes
 * clicks on the back and save views to the activity's onClick through debouncing listeners. The
 * clicked views are kept so unbind can remove their listeners; unbind also clears the fields and
 * throws if called twice.
 */
package com.belriro.sasamobileapp.ui.gooddetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.ui.gooddetails.gallery.HackyViewPager;

public class PictureDetailsActivity_ViewBinding implements Unbinder {
  private PictureDetailsActivity target;

  /**
   * Kept only so unbind can detach the listener installed on it.
   */
  private View goBackView;

  private View savePictureView;

  @UiThread
  public PictureDetailsActivity_ViewBinding(PictureDetailsActivity target) {
    // Without an explicit source, lookups search the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PictureDetailsActivity_ViewBinding(final PictureDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.hvpPictureContainerForGoodsDetails = Utils.findRequiredViewAsType(source, R.id.hvp_picture_container_for_goods_details, "field 'hvpPictureContainerForGoodsDetails'", HackyViewPager.class);
    target.tvIndexForPictureDetails = Utils.findRequiredViewAsType(source, R.id.tv_index_for_picture_details, "field 'tvIndexForPictureDetails'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_go_back_for_picture_details, "method 'onClick'");
    goBackView = view;
    // The debouncing listener ignores a click that arrives right after one it has just handled, so
    // a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_to_save_picture_for_goods_details, "method 'onClick'");
    savePictureView = view;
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
    PictureDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hvpPictureContainerForGoodsDetails = null;
    target.tvIndexForPictureDetails = null;

    // Listeners are removed before the references are dropped, so a later tap on these views no
    // longer calls into the activity.
    goBackView.setOnClickListener(null);
    goBackView = null;
    savePictureView.setOnClickListener(null);
    savePictureView = null;
  }
}
