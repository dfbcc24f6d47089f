/*
 * Turns each comment in the adapter's list into one row: a badge and tinted background for
 * recommended comments, a circular avatar, a level badge, the user name, a star bar, a skin-type
 * label, the time, and the title. It also fills a text line built from tags and content, a strip
 * of pictures and a list of replies. getView reuses a recycled row through the holder stored in
 * its tag. Because rows are reused, every branch that shows, fills or adds to a view has a
 * matching branch that hides, resets or clears it. Picture sizes derive from the itemWidth given
 * at construction.
 */
package com.belriro.sasamobileapp.ui.gooddetails;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.gartenix.business.model.CusComment;
import com.gartenix.business.model.GoodsComment;
import com.gartenix.business.model.GoodsComment_Tag;
import com.gartenix.business.model.Image;
import com.gartenix.widgets.FlowLayout;
import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.adapter.BaseListAdapter;
import com.belriro.sasamobileapp.base.util.ScreenUtil;
import com.belriro.sasamobileapp.base.util.UrlHelper;
import com.belriro.sasamobileapp.helper.CircleTransform;

import java.util.ArrayList;
import java.util.List;

/*
* Name        : UserCommentAdapter
* Description:  customer comment items adapter
*/
public class UserCommentAdapter extends BaseListAdapter {

  /**
   * Usable row width in pixels, supplied by the caller. Each picture is one fifth of it wide and
   * the strip is one fifth tall. For example, 936 px gives 187 px pictures.
   */
  private int itemWidth;
  /**
   * Left gap before every picture after the first: 6 dp, which is 18 px at a density of 3.
   */
  private int imageSpacing;

  public UserCommentAdapter(Context context, List data, int itemWidth) {
    super(context, data);
    this.itemWidth = itemWidth;
    imageSpacing = ScreenUtil.dip2px(context, 6);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // A new row is inflated and bound once, and the holder is stored as its tag. Recycled rows
    // reuse that holder without repeating the view lookups.
    UserCommentViewHolder viewHolder = null;
    if (convertView == null) {
      convertView = inflateView(R.layout.yjb_item_for_user_comment);
      viewHolder = new UserCommentViewHolder(convertView);
      convertView.setTag(viewHolder);
    } else {
      viewHolder = (UserCommentViewHolder) convertView.getTag();
    }
    // The strip height is reset on every call so each picture fits its square cell.
    RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) viewHolder.flCommentPictureForUserComment.getLayoutParams();
    param.height = itemWidth / 5;
    viewHolder.flCommentPictureForUserComment.setLayoutParams(param);
    GoodsComment comment = (GoodsComment) data.get(position);
    // Only a recommend value of exactly 1 marks a comment as best; both colours are set explicitly
    // because a recycled row may carry the other state.
    if (comment.getRecommend() == 1) {
      viewHolder.tvBestCommentImageForUserComment.setVisibility(View.VISIBLE);
      viewHolder.rlCommentItemContainerForUserComment.setBackgroundColor(Color.parseColor("#fffbf5"));
    } else {
      viewHolder.tvBestCommentImageForUserComment.setVisibility(View.GONE);
      viewHolder.rlCommentItemContainerForUserComment.setBackgroundColor(Color.parseColor("#ffffff"));
    }
    // Stays empty when the comment has no user or no head icon. The placeholder and error drawable
    // then cover a missing or failed avatar.
    String url = "";
    if (comment.getUser() != null && comment.getUser().getHeadicon() != null) {
      url = comment.getUser().getHeadicon().getPath();
    }
    // Transformations apply in array order: a centre crop first, then the circle.
    Glide.with(context).
        load(UrlHelper.resolvePostUrl(url)).placeholder(R.drawable.default_header_icon_1).error(R.drawable.default_header_icon_1).
        transform(
        new BitmapTransformation[]{new CenterCrop(context),
            new CircleTransform(context)}).
        into(viewHolder.ivUserImageForUserComment);
    // The level badge is hidden for level 1 or a missing user; any other level shows it.
    if (comment.getUser() == null || comment.getUser().getLevel() == 1) {
      viewHolder.ivVipImageForUserComment.setVisibility(View.GONE);
    } else {
      viewHolder.ivVipImageForUserComment.setVisibility(View.VISIBLE);
    }
    viewHolder.tvUserNameForUserComment.setText(comment.getUser() == null ? "" : comment.getUser().getName());
    // With max 100, progress is the star count as a percentage of five. For example, 4 stars gives
    // 4 * 100 / 5 = 80, and zero or negative stars give 0.
    viewHolder.rtbUserCommentStar3.setMax(100);
    if (comment.getStars() > 0) {
      int temp = (int) (comment.getStars() * 100 / 5);
      viewHolder.rtbUserCommentStar3.setProgress(temp);
    } else {
      viewHolder.rtbUserCommentStar3.setProgress(0);
    }
    String skinStr = "";
    // A null skin code is mapped to "" because a string switch on null would throw. Codes other
    // than "0" to "5" leave the label empty.
    switch (comment.getUser() == null || comment.getUser().getSkin() == null ? "" : comment.getUser().getSkin()) {
      case "0":
        skinStr = "干性皮肤";
        break;
      case "1":
        skinStr = "中性皮肤";
        break;
      case "2":
        skinStr = "混合型干皮肤";
        break;
      case "3":
        skinStr = "混合型偏油皮肤";
        break;
      case "4":
        skinStr = "外油内干皮肤";
        break;
      case "5":
        skinStr = "油性皮肤";
        break;
    }
    viewHolder.tvSkinTypeForUserComment.setText(skinStr);
    viewHolder.tvCommentTimeForUserComment.setText(comment.getTime());
    String title = comment.getTitle();
    if (title != null && title.length() > 0)
      viewHolder.tvContent1ForUserComment.setText(title);
    else viewHolder.tvContent1ForUserComment.setText(" ");
    List<GoodsComment_Tag> tags = comment.getTags();
    String content = comment.getContent();
    // Every tag gets a trailing comma. The last comma is removed only when there is no content, so
    // tags A and B with content "good" give "A,B,good", and without content they give "A,B".
    String tagsStr = "";
    if (tags != null && tags.size() > 0) {
      int tagCount = tags.size();
      for (int i = 0; i < tagCount; i++) {
        GoodsComment_Tag tag = tags.get(i);
        tagsStr = tagsStr + tag.getName() + ",";
      }
      if (content == null || "".equals(content)) {
        tagsStr = tagsStr.substring(0, tagsStr.length() - 1);
      }
    }
    viewHolder.tvContent2ForUserComment.setText(tagsStr + (content == null ? "" : content));
    List<Image> images = comment.getImages();
    if (images != null && images.size() > 0) {
      int imageCount = images.size();
      // Old pictures are removed only when new ones exist; otherwise the whole strip is hidden,
      // which hides any stale pictures too.
      viewHolder.flCommentPictureForUserComment.removeAllViews();
      for (int i = 0; i < imageCount; i++) {
        Image image = images.get(i);
        String imagePath = image.getImagePath();
        ImageView imageView = new ImageView(context);
        imageView.setBackgroundColor(Color.parseColor("#eeeeee"));
        Glide.with(context).
            load(UrlHelper.resolvePostUrl(imagePath)).centerCrop().placeholder(R.drawable.default_waterfall).error(R.drawable.default_waterfall).
            into(imageView);
        // Width is one fifth of itemWidth and height fills the strip, which was set to the same
        // fifth above, so each picture is square.
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams((itemWidth / 5), ViewGroup.MarginLayoutParams.MATCH_PARENT);
        if (i == 0) {
          params.setMargins(0, 0, 0, 0);
        } else {
          params.setMargins(imageSpacing, 0, 0, 0);
        }

        viewHolder.flCommentPictureForUserComment.addView(imageView, params);
        viewHolder.flCommentPictureForUserComment.setVisibility(View.VISIBLE);
      }
    } else {
      viewHolder.flCommentPictureForUserComment.setVisibility(View.GONE);
    }
    /*
     *Get comments your own comments.
     */
    List<CusComment> cusComment = comment.getCusComments();
    // A null reply list is treated as empty so the size check below cannot throw.
    if (cusComment == null) {
      cusComment = new ArrayList<CusComment>();
    }
    viewHolder.ll_comment_reply.setClickable(true);
    // Replies from a previously bound comment are removed before this comment's replies are added.
    viewHolder.ll_comment_reply.removeAllViews();
    if (cusComment.size() > 0) {
      viewHolder.ll_comment_reply.setVisibility(View.VISIBLE);
      for (CusComment comments : comment.getCusComments()) {
        TextView textView = (TextView) View.inflate(context, R.layout.item_comment_reply, null);
        // Each reply is shown behind a fixed prefix, one inflated TextView per reply.
        textView.setText("澜庭回复：" + comments.getComment());
        viewHolder.ll_comment_reply.addView(textView);
      }
    } else {
      viewHolder.ll_comment_reply.setVisibility(View.GONE);
    }
    return convertView;
  }

  /*
 *Customer comment each column view components of the request to bind
  */
  class UserCommentViewHolder {

    @BindView(R.id.tv_best_comment_image_for_user_comment)
    TextView tvBestCommentImageForUserComment;
    @BindView(R.id.iv_user_image_for_user_comment)
    ImageView ivUserImageForUserComment;
    @BindView(R.id.iv_vip_image_for_user_comment)
    ImageView ivVipImageForUserComment;
    @BindView(R.id.tv_user_name_for_user_comment)
    TextView tvUserNameForUserComment;
    @BindView(R.id.rtb_user_comment_star_3)
    RatingBar rtbUserCommentStar3;
    @BindView(R.id.tv_comment_time_for_user_comment)
    TextView tvCommentTimeForUserComment;
    @BindView(R.id.tv_skin_type_for_user_comment)
    TextView tvSkinTypeForUserComment;
    @BindView(R.id.tv_content_1_for_user_comment)
    TextView tvContent1ForUserComment;
    @BindView(R.id.tv_content_2_for_user_comment)
    TextView tvContent2ForUserComment;
    @BindView(R.id.fl_comment_picture_for_user_comment)
    FlowLayout flCommentPictureForUserComment;
    @BindView(R.id.rl_comment_item_container_for_user_comment)
    RelativeLayout rlCommentItemContainerForUserComment;
    @BindView(R.id.ll_comment_reply)
    LinearLayout ll_comment_reply;

    /**
     * Binding fills every annotated field; the row must contain all of their ids.
     */
    UserCommentViewHolder(View view) {
      //Bind view components.
      ButterKnife.bind(this, view);
    }
  }
}
