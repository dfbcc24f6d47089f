/*
 * Connects GoodsListActivity to its layout. The constructor resolves seven required views into the
 * activity's fields: the search keyword text, the title radio group and its price button, the
 * loading and content containers, the recycler, and the pull-to-refresh scroll view. It then hooks
 * debounced click listeners on the back, search and filter views, all routed to the activity's
 * onClick. unbind clears those fields and listeners and can succeed only once.
 */
package com.belriro.sasamobileapp.ui.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.ui.refresh.PullToRefreshScrollView;

public class GoodsListActivity_ViewBinding implements Unbinder {
  private GoodsListActivity target;

  /**
   * Kept only so unbind can detach its listener; viewToSearch and viewClickIntoFiltrate below
   * serve the same purpose.
   */
  private View viewGoBack;

  private View viewToSearch;

  private View viewClickIntoFiltrate;

  @UiThread
  public GoodsListActivity_ViewBinding(GoodsListActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsListActivity_ViewBinding(final GoodsListActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description is what the thrown IllegalStateException reports when the id is
    // missing or the view's type differs, so a broken layout fails here rather than at first use.
    target.tvSearchKeystringForMonopoly = Utils.findRequiredViewAsType(source, R.id.tv_search_keystring_for_goods_list, "field 'tvSearchKeystringForMonopoly'", TextView.class);
    target.rgGoodsListTitleBar = Utils.findRequiredViewAsType(source, R.id.rg_goods_list_title_bar, "field 'rgGoodsListTitleBar'", RadioGroup.class);
    target.rbPriceForGoodsListTitleBar = Utils.findRequiredViewAsType(source, R.id.rb_price_for_goods_list_title_bar, "field 'rbPriceForGoodsListTitleBar'", RadioButton.class);
    target.rlFirstLoadingShowForGoodsList = Utils.findRequiredViewAsType(source, R.id.rl_first_loading_show_for_goods_list, "field 'rlFirstLoadingShowForGoodsList'", RelativeLayout.class);
    target.rlAllContentContainerForGoodsList = Utils.findRequiredViewAsType(source, R.id.rl_all_content_container_for_goods_list, "field 'rlAllContentContainerForGoodsList'", RelativeLayout.class);
    target.xrvContentContainerForGoodsList = Utils.findRequiredViewAsType(source, R.id.xrv_content_container_for_godos_list, "field 'xrvContentContainerForGoodsList'", XRecyclerView.class);
    target.mPullScrollView = Utils.findRequiredViewAsType(source, R.id.prsv_content_container_for_goods_list, "field 'mPullScrollView'", PullToRefreshScrollView.class);
    // The local view is reused for each clickable, and its per-view field captures it before the
    // next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.rl_go_back_for_goods_list, "method 'onClick'");
    viewGoBack = view;
    // The debouncing listener drops clicks that arrive before the main thread re-enables clicking,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_to_search_for_goods_list, "method 'onClick'");
    viewToSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_click_into_filtrate, "method 'onClick'");
    viewClickIntoFiltrate = view;
    // Like the two listeners above, this one forwards to the shared onClick, which receives the
    // tapped view and must use it to tell the three apart.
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
    GoodsListActivity target = this.target;
    // The target is cleared right after this check, so calling unbind again throws instead of
    // nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSearchKeystringForMonopoly = null;
    target.rgGoodsListTitleBar = null;
    target.rbPriceForGoodsListTitleBar = null;
    target.rlFirstLoadingShowForGoodsList = null;
    target.rlAllContentContainerForGoodsList = null;
    target.xrvContentContainerForGoodsList = null;
    target.mPullScrollView = null;

    // Removing the listeners means the three views no longer hold the activity through the
    // anonymous listener classes.
    viewGoBack.setOnClickListener(null);
    viewGoBack = null;
    viewToSearch.setOnClickListener(null);
    viewToSearch = null;
    viewClickIntoFiltrate.setOnClickListener(null);
    viewClickIntoFiltrate = null;
  }
}
