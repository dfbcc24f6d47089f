/*
 * Fills the four view fields of ArrivalNoticeActivity with views from its layout, found by id and
 * checked by type, after the base list activity's binding has bound its own views. unbind clears
 * the same four fields and then the base fields.
 */
package com.belriro.sasamobileapp.ui.mine;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.base.BaseListActivity_ViewBinding;

public class ArrivalNoticeActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private ArrivalNoticeActivity target;

  @UiThread
  public ArrivalNoticeActivity_ViewBinding(ArrivalNoticeActivity target) {
    // Without an explicit root, the window's decor view is searched, which holds the whole content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArrivalNoticeActivity_ViewBinding(ArrivalNoticeActivity target, View source) {
    // The base binding runs first, so inherited views such as the recycler view are bound before
    // this class's own.
    super(target, source);

    this.target = target;

    target.tv_head_right = Utils.findRequiredViewAsType(source, R.id.tv_head_right, "field 'tv_head_right'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ll_no_data_for_arrival_notice = Utils.findRequiredViewAsType(source, R.id.ll_no_data_for_arrival_notice, "field 'll_no_data_for_arrival_notice'", LinearLayout.class);
    target.rl_all_content_container_for_arrival_notice = Utils.findRequiredViewAsType(source, R.id.rl_all_content_container_for_arrival_notice, "field 'rl_all_content_container_for_arrival_notice'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ArrivalNoticeActivity target = this.target;
    // A second unbind throws instead of failing silently, because target was nulled the first
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_head_right = null;
    target.toolbar = null;
    target.ll_no_data_for_arrival_notice = null;
    target.rl_all_content_container_for_arrival_notice = null;

    // The base fields are cleared only after this class's own, mirroring the order used when
    // binding.
    super.unbind();
  }
}
