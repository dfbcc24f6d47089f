/*
 * Binds a ByClassifyViewHolder to one list row. The constructor fills the holder's text and
 * check-image fields from the row view, and unbind clears them, throwing if it is called a second
 * time.
 */
package com.belriro.sasamobileapp.ui.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriro.sasamobileapp.R;

public class FiltrateGoodsByChildTypeAdapter$ByClassifyViewHolder_ViewBinding implements Unbinder {
  private FiltrateGoodsByChildTypeAdapter.ByClassifyViewHolder target;

  @UiThread
  public FiltrateGoodsByChildTypeAdapter$ByClassifyViewHolder_ViewBinding(FiltrateGoodsByChildTypeAdapter.ByClassifyViewHolder target,
      View source) {
    this.target = target;

    // Either lookup throws IllegalStateException if the row layout lacks the id or the view found
    // is not of the named type.
    target.tvFiltrateChildType = Utils.findRequiredViewAsType(source, R.id.tv_filtrate_child_type, "field 'tvFiltrateChildType'", TextView.class);
    target.ivSecectedImageForFiltrateType = Utils.findRequiredViewAsType(source, R.id.iv_selected_image_for_filtrate_type, "field 'ivSecectedImageForFiltrateType'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FiltrateGoodsByChildTypeAdapter.ByClassifyViewHolder target = this.target;
    // The first unbind nulls target, so any repeat call throws here instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFiltrateChildType = null;
    target.ivSecectedImageForFiltrateType = null;
  }
}
