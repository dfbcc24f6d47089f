/*
 * Fills the view holder's image and name fields from a row view and clears them again on unbind.
 * The constructor looks up each view by id and fails if the view is missing or of another type.
 * unbind may be called only once.
 */
package com.belriro.sasamobileapp.ui.gooddetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriro.sasamobileapp.R;

public class UserOperationAdapter$UserOperationViewHolder_ViewBinding implements Unbinder {
  private UserOperationAdapter.UserOperationViewHolder target;

  @UiThread
  public UserOperationAdapter$UserOperationViewHolder_ViewBinding(
      UserOperationAdapter.UserOperationViewHolder target, View source) {
    this.target = target;

    // If the id is absent from the layout, or the view has the wrong type, this throws
    // IllegalStateException naming the field.
    target.ivUserOperationImage = Utils.findRequiredViewAsType(source, R.id.iv_user_operation_image, "field 'ivUserOperationImage'", ImageView.class);
    target.tvUserOperationName = Utils.findRequiredViewAsType(source, R.id.tv_user_operation_name, "field 'tvUserOperationName'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    UserOperationAdapter.UserOperationViewHolder target = this.target;
    // target is nulled by the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserOperationImage = null;
    target.tvUserOperationName = null;
  }
}
