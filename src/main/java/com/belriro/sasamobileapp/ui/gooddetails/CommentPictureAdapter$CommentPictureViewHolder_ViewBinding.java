/*
 * Binds the picture ImageView of one CommentPictureAdapter row holder. The constructor finds the
 * view by id in the row view and stores it in the holder's field, and unbind clears that field. A
 * second unbind throws because the target is already null.
 */
package com.belriro.sasamobileapp.ui.gooddetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriro.sasamobileapp.R;

public class CommentPictureAdapter$CommentPictureViewHolder_ViewBinding implements Unbinder {
  private CommentPictureAdapter.CommentPictureViewHolder target;

  @UiThread
  public CommentPictureAdapter$CommentPictureViewHolder_ViewBinding(CommentPictureAdapter.CommentPictureViewHolder target,
      View source) {
    this.target = target;

    // This runs through ButterKnife.bind in the holder's constructor, so every inflated row layout
    // must contain this id.
    target.ivCommentPictureForCommentDetails = Utils.findRequiredViewAsType(source, R.id.iv_comment_picture_for_comment_details, "field 'ivCommentPictureForCommentDetails'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentPictureAdapter.CommentPictureViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ivCommentPictureForCommentDetails = null;
  }
}
