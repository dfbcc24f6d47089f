/*
 * Fills the twelve view fields of a comment row holder from the views inside one inflated row, and
 * clears them again. The holder's constructor passes itself to ButterKnife.bind, which locates
 * this class by the holder's binary name plus "_ViewBinding". It then runs the two-argument
 * constructor with the row view as source. Each lookup requires its id to exist under that row
 * with the stated widget type; otherwise binding fails at inflation time instead of later in
 * getView. unbind sets the same twelve fields back to null and works only once per binding.
 */
package com.belriro.sasamobileapp.ui.gooddetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartenix.widgets.FlowLayout;
import com.belriro.sasamobileapp.R;

/*
* Name       : UserCommentAdapter$UserCommentViewHolder_ViewBinding
* Description: Some fields of custom comment information view binding class
*/
public class UserCommentAdapter$UserCommentViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private UserCommentAdapter.UserCommentViewHolder target;

  /**
   * The row view passed as source must contain all twelve ids. That is the layout the adapter
   * inflates for each new row.
   */
  @UiThread
  public UserCommentAdapter$UserCommentViewHolder_ViewBinding(UserCommentAdapter.UserCommentViewHolder target, View source) {
    this.target = target;

    target.tvBestCommentImageForUserComment = Utils.findRequiredViewAsType(source, R.id.tv_best_comment_image_for_user_comment, "field 'tvBestCommentImageForUserComment'", TextView.class);
    target.ivUserImageForUserComment = Utils.findRequiredViewAsType(source, R.id.iv_user_image_for_user_comment, "field 'ivUserImageForUserComment'", ImageView.class);
    target.ivVipImageForUserComment = Utils.findRequiredViewAsType(source, R.id.iv_vip_image_for_user_comment, "field 'ivVipImageForUserComment'", ImageView.class);
    target.tvUserNameForUserComment = Utils.findRequiredViewAsType(source, R.id.tv_user_name_for_user_comment, "field 'tvUserNameForUserComment'", TextView.class);
    target.rtbUserCommentStar3 = Utils.findRequiredViewAsType(source, R.id.rtb_user_comment_star_3, "field 'rtbUserCommentStar3'", RatingBar.class);
    target.tvCommentTimeForUserComment = Utils.findRequiredViewAsType(source, R.id.tv_comment_time_for_user_comment, "field 'tvCommentTimeForUserComment'", TextView.class);
    target.tvSkinTypeForUserComment = Utils.findRequiredViewAsType(source, R.id.tv_skin_type_for_user_comment, "field 'tvSkinTypeForUserComment'", TextView.class);
    target.tvContent1ForUserComment = Utils.findRequiredViewAsType(source, R.id.tv_content_1_for_user_comment, "field 'tvContent1ForUserComment'", TextView.class);
    target.tvContent2ForUserComment = Utils.findRequiredViewAsType(source, R.id.tv_content_2_for_user_comment, "field 'tvContent2ForUserComment'", TextView.class);
    // The picture strip is a FlowLayout, not a plain ViewGroup. The adapter adds one ImageView per
    // comment image to it.
    target.flCommentPictureForUserComment = Utils.findRequiredViewAsType(source, R.id.fl_comment_picture_for_user_comment, "field 'flCommentPictureForUserComment'", FlowLayout.class);
    target.rlCommentItemContainerForUserComment = Utils.findRequiredViewAsType(source, R.id.rl_comment_item_container_for_user_comment, "field 'rlCommentItemContainerForUserComment'", RelativeLayout.class);
    // The reply container is a LinearLayout that the adapter empties and refills with one TextView
    // per reply on every bind.
    target.ll_comment_reply = Utils.findRequiredViewAsType(source, R.id.ll_comment_reply, "field 'll_comment_reply'", LinearLayout.class);
  }

  /**
   * unbind only drops the holder's references; it leaves the views and their listeners as they
   * are.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserCommentAdapter.UserCommentViewHolder target = this.target;
    // Guards against a second unbind, which would otherwise null fields already cleared and hide a
    // lifecycle error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBestCommentImageForUserComment = null;
    target.ivUserImageForUserComment = null;
    target.ivVipImageForUserComment = null;
    target.tvUserNameForUserComment = null;
    target.rtbUserCommentStar3 = null;
    target.tvCommentTimeForUserComment = null;
    target.tvSkinTypeForUserComment = null;
    target.tvContent1ForUserComment = null;
    target.tvContent2ForUserComment = null;
    target.flCommentPictureForUserComment = null;
    target.rlCommentItemContainerForUserComment = null;
    target.ll_comment_reply = null;
  }
}
