/*
 * Connects CommentDetailsActivity's view fields and click handler to its layout. The constructor
 * finds each required view by id, casts it to the field's type and assigns it. It then wires the
 * back and share views to the activity's single onClick. unbind reverses this by nulling every
 * field and detaching both listeners, and it may run only once.
 */
package com.belriro.sasamobileapp.ui.gooddetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartenix.widgets.ListViewInScrollView;
import com.belriro.sasamobileapp.R;

public class CommentDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private CommentDetailsActivity target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View viewGoBack;

  private View viewShare;

  @UiThread
  public CommentDetailsActivity_ViewBinding(CommentDetailsActivity target) {
    // With only the activity given, views are searched in its window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentDetailsActivity_ViewBinding(final CommentDetailsActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws an exception naming the field when the id is absent; the description
    // string is used only in that message.
    target.tvBestCommentImageForCommentDetails = Utils.findRequiredViewAsType(source, R.id.tv_best_comment_image_for_comment_details, "field 'tvBestCommentImageForCommentDetails'", TextView.class);
    target.ivUserImageForCommentDetails = Utils.findRequiredViewAsType(source, R.id.iv_user_image_for_comment_details, "field 'ivUserImageForCommentDetails'", ImageView.class);
    target.ivVipImageForCommentDetails = Utils.findRequiredViewAsType(source, R.id.iv_vip_image_for_comment_details, "field 'ivVipImageForCommentDetails'", ImageView.class);
    target.tvUserNameForCommentDetails = Utils.findRequiredViewAsType(source, R.id.tv_user_name_for_comment_details, "field 'tvUserNameForCommentDetails'", TextView.class);
    target.rtbUserCommentStarForCommentDetails = Utils.findRequiredViewAsType(source, R.id.rtb_user_comment_star_for_comment_details, "field 'rtbUserCommentStarForCommentDetails'", RatingBar.class);
    target.tvCommentTimeForCommentDetails = Utils.findRequiredViewAsType(source, R.id.tv_comment_time_for_comment_details, "field 'tvCommentTimeForCommentDetails'", TextView.class);
    target.tvSkinTypeForCommentDetails = Utils.findRequiredViewAsType(source, R.id.tv_skin_type_for_comment_details, "field 'tvSkinTypeForCommentDetails'", TextView.class);
    target.tvContent1ForCommentDetails = Utils.findRequiredViewAsType(source, R.id.tv_content_1_for_comment_details, "field 'tvContent1ForCommentDetails'", TextView.class);
    target.tvContent2ForCommentDetails = Utils.findRequiredViewAsType(source, R.id.tv_content_2_for_comment_details, "field 'tvContent2ForCommentDetails'", TextView.class);
    target.tvItemIndexForCommentDetails = Utils.findRequiredViewAsType(source, R.id.tv_item_index_for_comment_details, "field 'tvItemIndexForCommentDetails'", TextView.class);
    target.lvsvCommentPictureForCommentDetails = Utils.findRequiredViewAsType(source, R.id.lvsv_comment_picture_for_comment_details, "field 'lvsvCommentPictureForCommentDetails'", ListViewInScrollView.class);
    target.llCommentDetailsContainer = Utils.findRequiredViewAsType(source, R.id.ll_comment_details_container, "field 'llCommentDetailsContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_go_back_for_comment_details, "method 'onClick'");
    viewGoBack = view;
    // DebouncingOnClickListener ignores further clicks until a posted reset has run on the main
    // thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Both listeners pass the clicked view itself, since onClick switches on its id.
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_for_comment_details, "method 'onClick'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentDetailsActivity target = this.target;
    // A second unbind fails fast instead of clearing a target that is already gone.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvBestCommentImageForCommentDetails = null;
    target.ivUserImageForCommentDetails = null;
    target.ivVipImageForCommentDetails = null;
    target.tvUserNameForCommentDetails = null;
    target.rtbUserCommentStarForCommentDetails = null;
    target.tvCommentTimeForCommentDetails = null;
    target.tvSkinTypeForCommentDetails = null;
    target.tvContent1ForCommentDetails = null;
    target.tvContent2ForCommentDetails = null;
    target.tvItemIndexForCommentDetails = null;
    target.lvsvCommentPictureForCommentDetails = null;
    target.llCommentDetailsContainer = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer refer back to it.
    viewGoBack.setOnClickListener(null);
    viewGoBack = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
  }
}
