/*
 * Fills each row of the goods-detail comment list with the avatar, VIP badge, name, star rating,
 * skin type, time, title, tags with text, a strip of pictures and any replies. getLayoutId,
 * createViewHolder and bindItem are the hooks this adapter supplies to BaseRecyclerAdapter, and
 * bindItem casts every item to GoodsComment. The screen width given to the constructor sets the
 * picture size to a fifth of that width. bindItem resets each visibility, text and child list on
 * every call because row holders are reused.
 */
package com.belriro.sasamobileapp.ui.gooddetails;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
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
import com.belriro.sasamobileapp.adapter.BaseRecyclerAdapter;
import com.belriro.sasamobileapp.base.util.ScreenUtil;
import com.belriro.sasamobileapp.base.util.UrlHelper;
import com.belriro.sasamobileapp.helper.CircleTransform;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情中的全部评论的列表适配器
 */

public class RvCommentPcitureAdapter extends BaseRecyclerAdapter{

    /**
     * Width from the caller, used as pixels; one fifth of it is both the height of the picture
     * strip and the width of each picture.
     */
    private int screenWidth;
    /**
     * 6dp converted to pixels once here, used as the left gap in front of every picture except the
     * first.
     */
    private int itemMargin;

    public RvCommentPcitureAdapter(Context context, List mData, boolean isShowHeader,
                                int screenWidth) {
        super(context, mData, isShowHeader);
        this.screenWidth = screenWidth;
        this.itemMargin = ScreenUtil.dip2px(context, 6.0F);
    }

    @Override
    public int getMinHeight() {
        return 0;
    }

    @Override
    public int getHeightRange() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.yjb_item_for_user_comment;
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(View view) {
        return new RvCommentPictureViewHolder(view);
    }

    /**
     * item must be a GoodsComment, or the cast throws ClassCastException. Each branch below sets
     * state in both directions so that nothing carries over from the previous item shown in this
     * holder.
     */
    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, Object item, int itemPosition) {
        RvCommentPictureViewHolder mHolder = (RvCommentPictureViewHolder) holder;

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                mHolder.flCommentPictureForUserComment.getLayoutParams();
        // The strip is resized on every bind. For example, a screenWidth of 1080 gives a strip 216
        // pixels high.
        layoutParams.height = screenWidth / 5;
        mHolder.flCommentPictureForUserComment.setLayoutParams(layoutParams);
        mHolder.tvItemDividerForGoodsDetailsComment.setVisibility(View.VISIBLE);

        GoodsComment goodsComment = (GoodsComment) item;

        // Only a recommend value of 1 shows the best-comment badge and the tinted background; any
        // other value gets the badge hidden and a white background.
        if (goodsComment.getRecommend() == 1) {
            mHolder.tvBestCommentImageForUserComment.setVisibility(View.VISIBLE);
            mHolder.rlCommentItemContainerForUserComment.setBackgroundColor(Color.parseColor("#fffbf5"));
        } else {
            mHolder.tvBestCommentImageForUserComment.setVisibility(View.GONE);
            mHolder.rlCommentItemContainerForUserComment.setBackgroundColor(Color.parseColor("#ffffff"));
        }

        // With no user or no head icon, headIcon stays empty and is still passed to
        // resolvePostUrl; the default header icon is both the placeholder and the error image.
        String headIcon = "";
        if (goodsComment.getUser() != null) {
            if (goodsComment.getUser().getHeadicon() != null) {
                headIcon = goodsComment.getUser().getHeadicon().getPath();
            }
        }
        // The two transformations run in array order: the avatar is center-cropped first and then
        // passed to CircleTransform.
        Glide.with(context)
                .load(UrlHelper.resolvePostUrl(headIcon))
                .centerCrop()
                .placeholder(R.drawable.default_header_icon_1)
                .error(R.drawable.default_header_icon_1)
                .transform(new BitmapTransformation[] {new CenterCrop(context), new CircleTransform(context)})
                .into(mHolder.ivUserImageForUserComment);

        // The badge is hidden when there is no user or the level is 1; any other level shows it.
        if (goodsComment.getUser() == null || goodsComment.getUser().getLevel() == 1) {//直接将vip标志隐藏
            mHolder.ivVipImageForUserComment.setVisibility(View.GONE);
        } else {
            mHolder.ivVipImageForUserComment.setVisibility(View.VISIBLE);
        }
        mHolder.tvUserNameForUserComment.setText(goodsComment.getUser() != null ? goodsComment.getUser().getName() : "");
        // With max 100, progress is a percentage of five stars: 4 stars gives 4 * 100 / 5 = 80.
        // Zero or negative stars give 0.
        mHolder.rtbUserCommentStar3.setMax(100);
        if (goodsComment.getStars() > 0) {
            int i = (int) (goodsComment.getStars() * 100 / 5);
            mHolder.rtbUserCommentStar3.setProgress(i);
        } else {
            mHolder.rtbUserCommentStar3.setProgress(0);
        }

        String skin = "";
        // A switch on a null String throws NullPointerException, so a missing user or skin becomes
        // "". Codes "0" to "5" map to six skin labels, running from dry to oily. Any other code
        // leaves the label empty.
        switch (goodsComment.getUser() != null && goodsComment.getUser().getSkin() != null ? goodsComment.getUser().getSkin() : "") {
            case "0":
                skin = "干性皮肤";
                break;
            case "1":
                skin = "中性皮肤";
                break;
            case "2":
                skin = "混合型干皮肤";
                break;
            case "3":
                skin = "混合型偏油皮肤";
                break;
            case "4":
                skin = "外油内干皮肤";
                break;
            case "5":
                skin = "油性皮肤";
                break;
            default:
                break;
        }

        mHolder.tvSkinTypeForUserComment.setText(skin);
        mHolder.tvCommentTimeForUserComment.setText(goodsComment.getTime());
        String title = goodsComment.getTitle();
        // A null or empty title is shown as a single space, not as empty text.
        if ((title != null) && (title.length() > 0)) {
            mHolder.tvContent1ForUserComment.setText(title);
        } else {
            mHolder.tvContent1ForUserComment.setText(" ");
        }
        List<GoodsComment_Tag> goodsCommentTags = goodsComment.getTags();
        String tags = "";
        String content = goodsComment.getContent();
        // Every tag name gets a trailing comma. The last comma is removed only when there is no
        // content. Tags A and B with content "nice" give "A,B,nice"; with no content they give
        // "A,B".
        if (goodsCommentTags != null && goodsCommentTags.size() > 0) {
            int size = goodsCommentTags.size();
            for (int i = 0; i < size; i++) {
                tags += goodsCommentTags.get(i).getName() + ",";
            }
            if (content == null || "".equals(content)) {
                tags = tags.substring(0, tags.length() - 1);
            }
        }
        // A null content adds nothing, so only the tags (or an empty string) are shown.
        mHolder.tvContent2ForUserComment.setText(tags + (content != null ? content : ""));

        // recycled holders may still contain pictures from a previous item
        mHolder.flCommentPictureForUserComment.removeAllViews();
        List<Image> images = goodsComment.getImages();
        if (images != null && images.size() > 0) {
            mHolder.flCommentPictureForUserComment.setVisibility(View.VISIBLE);
            int size = images.size();
            for (int i = 0; i < size; i++) {
                String picUrl = images.get(i).getImagePath();

                ImageView imageView = new ImageView(context);
                imageView.setBackgroundColor(Color.parseColor("#eeeeee"));
                Glide.with(context)
                        .load(UrlHelper.resolvePostUrl(picUrl))
                        .centerCrop()
                        .placeholder(R.drawable.default_waterfall)
                        .error(R.drawable.default_waterfall)
                        .into(imageView);
                // Each picture is a fifth of the screen wide and as tall as the strip. The first
                // picture has no left margin; the others get itemMargin.
                ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(screenWidth / 5, ViewGroup.LayoutParams.MATCH_PARENT);

                if (i == 0) {
                    marginLayoutParams.setMargins(0, 0, 0, 0);
                } else {
                    marginLayoutParams.setMargins(itemMargin, 0, 0, 0);
                }
                mHolder.flCommentPictureForUserComment.addView(imageView, marginLayoutParams);
            }
        } else {
            mHolder.flCommentPictureForUserComment.setVisibility(View.GONE);
        }

        // A null reply list is treated as empty so the size check below works. The loop is reached
        // only when the original list is non-empty.
        List<CusComment> cusComments = goodsComment.getCusComments();
        if (cusComments==null){
            cusComments=new ArrayList<>();
        }
        // Replies from a previous item are removed before new ones are added.
        mHolder.ll_comment_reply.removeAllViews();
        mHolder.ll_comment_reply.setClickable(true);

        if(cusComments.size()>0){
            mHolder.ll_comment_reply.setVisibility(View.VISIBLE);
            for (CusComment cusComment : goodsComment.getCusComments()) {
                // The root of item_comment_reply must be a TextView, because it is cast. Each
                // reply is shown as a fixed reply label followed by its comment text.
                TextView textView= (TextView) View.inflate(context, R.layout.item_comment_reply,null);
                textView.setText("莎莎回复：" + cusComment.getComment());
                mHolder.ll_comment_reply.addView(textView);
            }
        }else {
            mHolder.ll_comment_reply.setVisibility(View.GONE);
        }
    }

    /**
     * The fields are package-private because the generated binding class assigns them directly.
     * ButterKnife.bind in the constructor fills all of them from the row view.
     */
    class RvCommentPictureViewHolder extends RecyclerView.ViewHolder {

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

        //皮肤描述
        @BindView(R.id.tv_skin_type_for_user_comment)
        TextView tvSkinTypeForUserComment;

        @BindView(R.id.tv_content_1_for_user_comment)
        TextView tvContent1ForUserComment;

        @BindView(R.id.tv_content_2_for_user_comment)
        TextView tvContent2ForUserComment;

        @BindView(R.id.tv_item_index_for_user_comment)
        TextView tvItemIndexForUserComment;

        @BindView(R.id.fl_comment_picture_for_user_comment)
        FlowLayout flCommentPictureForUserComment;

        @BindView(R.id.tv_item_divier_for_goods_details_comment)
        TextView tvItemDividerForGoodsDetailsComment;

        @BindView(R.id.rl_comment_item_container_for_user_comment)
        RelativeLayout rlCommentItemContainerForUserComment;
        @BindView(R.id.ll_comment_reply)
        LinearLayout ll_comment_reply;

        /**
         * itemView must contain every id listed below, or the bind call fails.
         */
        RvCommentPictureViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
