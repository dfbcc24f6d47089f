/*
 * Looks up fourteen views by id in a comment row and stores them on the row holder, then clears
 * them again on unbind. The constructor fills the holder that it keeps as target, one required,
 * typed lookup per field. unbind nulls target first and then every bound field. Because target is
 * then null, a second unbind call throws, so each binding instance can be released only once.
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

public class RvCommentPcitureAdapter$RvCommentPictureViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields this binding fills. It is set in the constructor and set to null by
     * unbind, and the null check in unbind depends on it.
     */
    private RvCommentPcitureAdapter.RvCommentPictureViewHolder target;

    /**
     * Must run on the UI thread; source is the root view of the inflated row. Each lookup passes a
     * field description, which Butter Knife puts in its error message when the id is absent or the
     * view is not of the requested class, so the holder never receives a silently missing view.
     */
    @UiThread
    public RvCommentPcitureAdapter$RvCommentPictureViewHolder_ViewBinding(RvCommentPcitureAdapter.RvCommentPictureViewHolder target, View source) {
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
        target.tvItemIndexForUserComment = Utils.findRequiredViewAsType(source, R.id.tv_item_index_for_user_comment, "field 'tvItemIndexForUserComment'", TextView.class);
        target.flCommentPictureForUserComment = Utils.findRequiredViewAsType(source, R.id.fl_comment_picture_for_user_comment, "field 'flCommentPictureForUserComment'", FlowLayout.class);
        target.tvItemDividerForGoodsDetailsComment = Utils.findRequiredViewAsType(source, R.id.tv_item_divier_for_goods_details_comment, "field 'tvItemDividerForGoodsDetailsComment'", TextView.class);
        target.rlCommentItemContainerForUserComment = Utils.findRequiredViewAsType(source, R.id.rl_comment_item_container_for_user_comment, "field 'rlCommentItemContainerForUserComment'", RelativeLayout.class);
        target.ll_comment_reply = Utils.findRequiredViewAsType(source, R.id.ll_comment_reply, "field 'll_comment_reply'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        RvCommentPcitureAdapter.RvCommentPictureViewHolder viewholder = this.target;
        if (viewholder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields means a repeated call reaches the null check above and
        // throws IllegalStateException instead of running again.
        this.target = null;

        viewholder.tvBestCommentImageForUserComment = null;
        viewholder.ivUserImageForUserComment = null;
        viewholder.ivVipImageForUserComment = null;
        viewholder.tvUserNameForUserComment = null;
        viewholder.rtbUserCommentStar3 = null;
        viewholder.tvCommentTimeForUserComment = null;
        viewholder.tvSkinTypeForUserComment = null;
        viewholder.tvContent1ForUserComment = null;
        viewholder.tvContent2ForUserComment = null;
        viewholder.tvItemIndexForUserComment = null;
        viewholder.flCommentPictureForUserComment = null;
        viewholder.tvItemDividerForGoodsDetailsComment = null;
        viewholder.rlCommentItemContainerForUserComment = null;
        viewholder.ll_comment_reply = null;
    }
}
