/*
 * Sets the four TextView fields of LoadDefeatPop's view holder from the popup layout and clears
 * them on unbind. Each view must exist and be a TextView, or construction fails.
 */
package com.belriro.sasamobileapp.ui.guide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriro.sasamobileapp.R;

public class LoadDefeatPop$DefeatPopViewHolder_ViewBinding implements Unbinder {
  private LoadDefeatPop.DefeatPopViewHolder target;

  @UiThread
  public LoadDefeatPop$DefeatPopViewHolder_ViewBinding(LoadDefeatPop.DefeatPopViewHolder target,
      View source) {
    this.target = target;

    target.tvTitleForLoadDefeat = Utils.findRequiredViewAsType(source, R.id.tv_title_for_load_defeat, "field 'tvTitleForLoadDefeat'", TextView.class);
    target.tvRemindContentForLoadDefeat = Utils.findRequiredViewAsType(source, R.id.tv_remind_content_for_load_defeat, "field 'tvRemindContentForLoadDefeat'", TextView.class);
    target.tvSureToColseApp = Utils.findRequiredViewAsType(source, R.id.tv_sure_to_colse_app, "field 'tvSureToColseApp'", TextView.class);
    // The field name toViewH5 differs from its id, tv_sure_to_h5_app; both must stay in step with
    // the holder's annotation.
    target.toViewH5 = Utils.findRequiredViewAsType(source, R.id.tv_sure_to_h5_app, "field 'toViewH5'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadDefeatPop.DefeatPopViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is null, a second unbind throws rather than clearing again.
    this.target = null;

    target.tvTitleForLoadDefeat = null;
    target.tvRemindContentForLoadDefeat = null;
    target.tvSureToColseApp = null;
    target.toViewH5 = null;
  }
}
