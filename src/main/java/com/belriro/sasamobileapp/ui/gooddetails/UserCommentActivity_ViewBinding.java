/*
 * Attaches the user comment screen's four view fields and its back button to views found under a
 * root view, and detaches them again. The one-argument constructor uses the activity window's
 * decor view as that root. The two-argument constructor looks up each id with
 * Utils.findRequiredViewAsType or Utils.findRequiredView, which fail when a view is missing or has
 * the wrong type. It also routes back-button clicks to the activity's onClick. unbind reverses all
 * of this and may run only once per binding.
 */
package com.belriro.sasamobileapp.ui.gooddetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartenix.widgets.ExtendedListView;
import com.belriro.sasamobileapp.R;

/*
* Name       : UserCommentActivity_ViewBinding
* Description: User comment interface view binding class
*/
public class UserCommentActivity_ViewBinding implements Unbinder {
  private UserCommentActivity target;

  /**
   * Kept so unbind can remove the click listener it set and release the view.
   */
  private View goBackView;

  @UiThread
  public UserCommentActivity_ViewBinding(UserCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserCommentActivity_ViewBinding(final UserCommentActivity target, View source) {
    this.target = target;

    View view;
    target.rlOutlineDescriptionForUserComment = Utils.findRequiredViewAsType(source, R.id.rl_outline_description_for_user_comment, "field 'rlOutlineDescriptionForUserComment'", RelativeLayout.class);
    target.rtbUserCommentStarForUserComment = Utils.findRequiredViewAsType(source, R.id.rtb_user_comment_star_for_user_comment, "field 'rtbUserCommentStarForUserComment'", RatingBar.class);
    target.tvCommentNumberForGoodsDetails = Utils.findRequiredViewAsType(source, R.id.tv_comment_number_for_goods_details, "field 'tvCommentNumberForGoodsDetails'", TextView.class);
    target.edlvAllCommentForUserComment = Utils.findRequiredViewAsType(source, R.id.edlv_all_comment_for_user_comment, "field 'edlvAllCommentForUserComment'", ExtendedListView.class);
    view = Utils.findRequiredView(source, R.id.rl_go_back_for_user_comment, "method 'onClick'");
    goBackView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap calls onClick at
    // most once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCommentActivity target = this.target;
    // A second unbind finds target already null and throws here, before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlOutlineDescriptionForUserComment = null;
    target.rtbUserCommentStarForUserComment = null;
    target.tvCommentNumberForGoodsDetails = null;
    target.edlvAllCommentForUserComment = null;

    // Clearing the listener stops the back button from holding the anonymous listener, which
    // captures the activity.
    goBackView.setOnClickListener(null);
    goBackView = null;
  }
}
