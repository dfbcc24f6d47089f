/*
 * Shows one goods comment in full, using data passed in Intent extras. initData first copies the
 * extras into fields, then bindCommentData fills the badge, header, rating, skin type, text and
 * picture list, and then it records an analytics action. Tapping a picture opens
 * PictureDetailsActivity with the comment's images. The share button builds a title from the tags
 * and the shown text and hands it, with the link and image path, to a SharePopupHelper. That
 * helper is created in initIntentData and also receives onActivityResult, so initData must run
 * before any click or result arrives.
 */
package com.belriro.sasamobileapp.ui.gooddetails;

import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gartenix.business.model.GoodsComment;
import com.gartenix.business.model.GoodsComment_Tag;
import com.gartenix.business.model.Image;
import com.gartenix.openapi.utils.LogUtil;
import com.gartenix.widgets.ListViewInScrollView;
import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.inject.ContentView;
import com.belriro.sasamobileapp.base.AnalyticsTracker;
import com.belriro.sasamobileapp.base.BaseActivity;
import com.belriro.sasamobileapp.base.util.PreferenceHelper;
import com.belriro.sasamobileapp.base.util.ScreenUtil;
import com.belriro.sasamobileapp.base.util.UrlHelper;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.yjb_activity_for_comment_details)
public class CommentDetailsActivity extends BaseActivity {

    /**
     * bindCommentData reads these view fields, so they must be bound to the layout before initData
     * runs.
     */
    @BindView(R.id.tv_best_comment_image_for_comment_details)
    TextView tvBestCommentImageForCommentDetails;
    @BindView(R.id.iv_user_image_for_comment_details)
    ImageView ivUserImageForCommentDetails;
    @BindView(R.id.iv_vip_image_for_comment_details)
    ImageView ivVipImageForCommentDetails;
    @BindView(R.id.tv_user_name_for_comment_details)
    TextView tvUserNameForCommentDetails;
    @BindView(R.id.rtb_user_comment_star_for_comment_details)
    RatingBar rtbUserCommentStarForCommentDetails;
    @BindView(R.id.tv_comment_time_for_comment_details)
    TextView tvCommentTimeForCommentDetails;
    @BindView(R.id.tv_skin_type_for_comment_details)
    TextView tvSkinTypeForCommentDetails;
    @BindView(R.id.tv_content_1_for_comment_details)
    TextView tvContent1ForCommentDetails;
    @BindView(R.id.tv_content_2_for_comment_details)
    TextView tvContent2ForCommentDetails;
    @BindView(R.id.tv_item_index_for_comment_details)
    TextView tvItemIndexForCommentDetails;
    @BindView(R.id.lvsv_comment_picture_for_comment_details)
    ListViewInScrollView lvsvCommentPictureForCommentDetails;
    @BindView(R.id.ll_comment_details_container)
    LinearLayout llCommentDetailsContainer;

    // 评论详情
    private GoodsComment goodsComment;
    // 当前评论索引
    private int commentOrderNumber;
    // 商品评论数量
    private int commentTotalNumber;
    // 分享图片链接
    private String shareImagePath;
    // 分享链接
    private String shareUrl;
    //商品名称
    private String goodsName;

    /**
     * Created in initIntentData. onClick and onActivityResult both call it without a null check,
     * so they rely on initData having run first.
     */
    private SharePopupHelper shareHelper;


    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        // Extras must be read first, because bindCommentData reads goodsComment and both counters.
        initIntentData();
        bindCommentData();
        // The user id falls back to 0 when none is stored. It is tracked as its decimal string, so
        // a missing id is sent as "0".
        long userId = PreferenceHelper.getLong2(this, "userId", 0l);
        AnalyticsTracker.trackAction(userId + "", "评论详情");
    }

    /**
     * 接收Intent数据
     */
    private void initIntentData() {
        shareHelper = new SharePopupHelper(this);
        // If this extra is absent, goodsComment is null, and bindCommentData stops at its first
        // step inside its catch.
        goodsComment = getIntent().getParcelableExtra("commentDetails");
        // Both counters default to 1. The index view shows order + 1 over the total, so order 0 of
        // 12 reads "1/12".
        commentOrderNumber = getIntent().getIntExtra("commentOrderNumber", 1);
        commentTotalNumber = getIntent().getIntExtra("commentTotalNumber", 1);
        shareImagePath = getIntent().getStringExtra("shareImagePath");
        shareUrl = getIntent().getStringExtra("shareUrl");
        goodsName = getIntent().getStringExtra("goodsName");
    }

    /**
     * 绑定评论数据
     */
    private void bindCommentData() {
        // Any exception while binding is caught and logged, such as a null user or head icon, or
        // non-numeric skin text. Views after the failing step keep their layout defaults.
        try {
            // 判断是否显示最佳评论图标
            if (goodsComment.getRecommend() == 1) {
                tvBestCommentImageForCommentDetails.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the badge's space, so the header does not shift
                // between comments.
                tvBestCommentImageForCommentDetails.setVisibility(View.INVISIBLE);
            }
            // 显示评论索引
            tvItemIndexForCommentDetails.setText((commentOrderNumber + 1) + "/" + commentTotalNumber);
            // 绑定用户头像数据
            String headIconPath = goodsComment.getUser().getHeadicon().getPath();
            // The stored head icon path is resolved to a full URL. The default icon is shown while
            // loading and also when the load fails.
            Glide.with(this).load(UrlHelper.resolvePostUrl(headIconPath))
                    .placeholder(R.drawable.default_header_icon_1)
                    .error(R.drawable.default_header_icon_1)
                    .into(ivUserImageForCommentDetails);
            // 显示用户VIP图标
            if (goodsComment.getUser().getLevel() == 1) {
                // A user level of 1 hides the VIP icon, and every other level shows it.
                ivVipImageForCommentDetails.setVisibility(View.GONE);
            } else {
                ivVipImageForCommentDetails.setVisibility(View.VISIBLE);
            }

            // 显示用户昵称
            tvUserNameForCommentDetails.setText(goodsComment.getUser().getName());
            // 显示评论星级
            rtbUserCommentStarForCommentDetails.setMax(100);
            // Stars on a 0–5 scale are mapped onto the max of 100 set above, so 4 stars gives 4 *
            // 100 / 5 = 80. A negative value empties the bar.
            if (goodsComment.getStars() >= 0) {
                int progress = (int) (goodsComment.getStars() * 100.0 / 5.0);
                rtbUserCommentStarForCommentDetails.setProgress(progress);
            } else {
                rtbUserCommentStarForCommentDetails.setProgress(0);
            }

            // 判断用户肤质
            String skinType;
            // A null skin value becomes -1 and falls to the empty label, as does any number
            // outside 0–5. Non-numeric text throws NumberFormatException, which the outer catch
            // absorbs.
            switch (goodsComment.getUser().getSkin() == null ? -1 : Integer.valueOf(goodsComment.getUser().getSkin())) {
                case 0:
                    skinType = "干性皮肤";
                    break;
                case 1:
                    skinType = "中性皮肤";
                    break;
                case 2:
                    skinType = "混合型干皮肤";
                    break;
                case 3:
                    skinType = "混合型偏油皮肤";
                    break;
                case 4:
                    skinType = "外油内干皮肤";
                    break;
                case 5:
                    skinType = "油性皮肤";
                    break;
                default:
                    skinType = "";
                    break;
            }

            tvSkinTypeForCommentDetails.setText(skinType);
            // 显示评论时间
            tvCommentTimeForCommentDetails.setText(goodsComment.getTime());
            // 评论标题
            String title = goodsComment.getTitle();
            if (title != null && !"".equals(title)) {
                tvContent1ForCommentDetails.setText(title);
            } else {
                // An empty or null title is shown as a single space instead of being cleared.
                tvContent1ForCommentDetails.setText(" ");
            }
            // 评论标签+详情
            List<GoodsComment_Tag> tags = goodsComment.getTags();
            String content = goodsComment.getContent();
            String tagDesc = "";
            // Each tag name gets a trailing comma, so tags A and B give "A,B,". With empty content
            // the last comma is cut to give "A,B". Otherwise the content follows directly, as in
            // "A,B,text".
            if (tags != null && tags.size() != 0) {
                // 拼接字符串
                for (int i = 0, length = tags.size(); i < length; i++) {
                    String string = tags.get(i).getName() + ",";
                    tagDesc += string;
                }
                // 内容为空时去除末尾逗号
                if (content == null || "".equals(content)) {
                    tagDesc = tagDesc.substring(0, tagDesc.length() - 1);
                }
            }

            // Null content is treated as empty, so only the tag text remains.
            tvContent2ForCommentDetails.setText(tagDesc + (content == null ? "" : content));


            // 适配评论图片
            final List<Image> images = goodsComment.getImages();
            if (images != null && images.size() > 0) {
                int screenWidth = ScreenUtil.getScreenWidth(this);
                // Each picture row is 80% of the screen width tall, so a 1080 px wide screen gives
                // 864 px.
                int imageHeight = (int) (screenWidth * 0.8);
                CommentPictureAdapter commentPictureAdapter = new CommentPictureAdapter(this, images, imageHeight);
                lvsvCommentPictureForCommentDetails.setAdapter(commentPictureAdapter);
            } else {
                // With no images the list is hidden. The listener below is still attached, but it
                // has no rows to fire on.
                lvsvCommentPictureForCommentDetails.setVisibility(View.GONE);
            }
            // 跳转到商品图片详情界面
            lvsvCommentPictureForCommentDetails.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // The listener runs later, on a click, so the try/catch around binding does
                    // not cover it.
                    Intent goodsPictureIntent = new Intent(CommentDetailsActivity.this, PictureDetailsActivity.class);
                    // The cast requires getImages to return an ArrayList at runtime; any other
                    // List type throws ClassCastException here.
                    goodsPictureIntent.putParcelableArrayListExtra("goodsPicture", (ArrayList<? extends Parcelable>) images);
                    // Positions are passed one-based, so tapping the first picture sends 1.
                    goodsPictureIntent.putExtra("pictureIndex", i + 1);
                    startActivity(goodsPictureIntent);
                }
            });
        } catch (Exception exception) {
            LogUtil.i("mingze", "评论详情出错了！");
        }

    }

    /**
     * Both the back view and the share view route here, and the handler tells them apart by view
     * id.
     */
    @OnClick({R.id.rl_go_back_for_comment_details, R.id.iv_share_for_comment_details})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_go_back_for_comment_details:
                finish();
                break;
            case R.id.iv_share_for_comment_details:
                List<GoodsComment_Tag> tags = goodsComment.getTags();
                // The title starts from the text shown in the second content view. With tags,
                // their names joined by single spaces plus one more space go in front, so tags A
                // and B give "A B " followed by that text.
                String shareTitle = tvContent2ForCommentDetails.getText().toString();
                if (tags != null && tags.size() > 0) {
                    StringBuffer tagTitleStringBuffer = new StringBuffer();
                    for (int i = 0; i < tags.size(); i++) {
                        if (i == 0) {
                            tagTitleStringBuffer.append(tags.get(i).getName());
                        } else {
                            tagTitleStringBuffer.append(" " + tags.get(i).getName());
                        }
                    }
                    shareTitle = tagTitleStringBuffer.toString() + " " + shareTitle;
                }
                // 设置分享信息
                if (goodsComment.getImages() != null && goodsComment.getImages().size() > 0) {
                    Image shareImage = goodsComment.getImages().get(0);
                    shareHelper.setImageUrl(shareImage.getImagePath());
                }
                // The share content uses the comment title when present, otherwise the goods name.
                // If both are empty, nothing is set here.
                if (!TextUtils.isEmpty(goodsComment.getTitle())) {
                    shareHelper.setShareContent(goodsComment.getTitle());
                } else if (!TextUtils.isEmpty(goodsName)) {
                    shareHelper.setShareContent(goodsName);
                }
                shareHelper.setShareTitle(shareTitle);
                shareHelper.setShareUrl(shareUrl);
                shareHelper.setImageUrl(shareImagePath);
                // The popup is anchored to the page's root container.
                shareHelper.showPopup(llCommentDetailsContainer);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed to the share helper after the base activity has handled them.
        shareHelper.onActivityResult(requestCode, resultCode, data);
    }
}
