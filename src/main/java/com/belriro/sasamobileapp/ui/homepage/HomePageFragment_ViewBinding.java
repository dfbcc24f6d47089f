/*
 * Binds the home page fragment's layout views to its fields and sends three views' clicks to the
 * fragment's onClick. The constructor looks up each required view and assigns fields. For the
 * go-to-top, message and search views it also installs debounced listeners and keeps those views
 * so the listeners can be removed. unbind() then nulls the fragment's fields, detaches the three
 * listeners and can run only once.
 */
package com.belriro.sasamobileapp.ui.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartenix.MagicIndicator;
import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.ui.refresh.PullToRefreshScrollView;

/**
 * One instance exists per bound fragment view hierarchy. It is returned as an Unbinder so the
 * fragment can release the views when its view is destroyed.
 */
public class HomePageFragment_ViewBinding implements Unbinder {
  private HomePageFragment target;

  /**
   * This view and the two below are kept only so unbind() can remove their click listeners.
   */
  private View gotoTopView;

  private View messageView;

  private View searchView;

  /**
   * The target is final here because the anonymous listeners capture it to forward clicks.
   */
  @UiThread
  public HomePageFragment_ViewBinding(final HomePageFragment target, View source) {
    this.target = target;

    View view;
    target.rlAllContentContainerForHomePage = Utils.findRequiredViewAsType(source, R.id.rl_all_content_container_for_home_page, "field 'rlAllContentContainerForHomePage'", RelativeLayout.class);
    target.ivAddToCartImageForHomePage = Utils.findRequiredViewAsType(source, R.id.iv_add_to_cart_image_for_home_page, "field 'ivAddToCartImageForHomePage'", ImageView.class);
    target.tvMessageUnreadNumberForHomePage = Utils.findRequiredViewAsType(source, R.id.tv_unread_message_num_for_home_page, "field 'tvMessageUnreadNumberForHomePage'", TextView.class);
    // This view is both a field and a click source, so it is looked up once as a plain View, then
    // cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_goto_top_for_home_page, "field 'tvGotoTopForHomePage' and method 'onClick'");
    target.tvGotoTopForHomePage = Utils.castView(view, R.id.tv_goto_top_for_home_page, "field 'tvGotoTopForHomePage'", ImageView.class);
    gotoTopView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, then forwards the click to the fragment's single onClick, which must tell the
    // sources apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlHotSaleTitleBarContainerForHomePage1 = Utils.findRequiredViewAsType(source, R.id.rl_hot_sale_title_bar_container_for_home_page_1, "field 'rlHotSaleTitleBarContainerForHomePage1'", RelativeLayout.class);
    target.miHotSaleTitleBarForHomePage1 = Utils.findRequiredViewAsType(source, R.id.mi_hot_sale_title_bar_for_home_page_1, "field 'miHotSaleTitleBarForHomePage1'", MagicIndicator.class);
    target.rlFirstLoadingShowForHomePage = Utils.findRequiredViewAsType(source, R.id.rl_first_loading_show_for_home_page, "field 'rlFirstLoadingShowForHomePage'", RelativeLayout.class);
    target.mPullScrollView = Utils.findRequiredViewAsType(source, R.id.prsv_content_container_for_homepage, "field 'mPullScrollView'", PullToRefreshScrollView.class);
    // Looked up without a type cast, so any View subclass in the layout satisfies this field.
    target.tv_sasa_logo_for_home = Utils.findRequiredView(source, R.id.tv_sasa_logo_for_home, "field 'tv_sasa_logo_for_home'");
    // The message and search views are not stored on the fragment. They are bound only to forward
    // clicks.
    view = Utils.findRequiredView(source, R.id.rl_message_for_home_page, "method 'onClick'");
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_search_for_home_page, "method 'onClick'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Subclasses that override this must call it, or the fragment keeps its views and listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomePageFragment target = this.target;
    // Clearing target first makes a second call throw instead of touching the already-nulled click
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlAllContentContainerForHomePage = null;
    target.ivAddToCartImageForHomePage = null;
    target.tvMessageUnreadNumberForHomePage = null;
    target.tvGotoTopForHomePage = null;
    target.rlHotSaleTitleBarContainerForHomePage1 = null;
    target.miHotSaleTitleBarForHomePage1 = null;
    target.rlFirstLoadingShowForHomePage = null;
    target.mPullScrollView = null;
    target.tv_sasa_logo_for_home = null;

    // Removing each listener drops the anonymous class's reference to the fragment, so the views
    // no longer keep it reachable.
    gotoTopView.setOnClickListener(null);
    gotoTopView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
