/*
 * Shows one of the user's reviews, taken from the "comment" intent extra, together with its order
 * number, product, price, star rating, text and photos, and prepares a share popup from the same
 * data. initData runs in a fixed order: toolbar, share button, then loadComment. loadComment fills
 * the views and also writes the share title, content, link and image into the SharePopupHelper.
 * That helper is also handed every activity result, and the inner adapter lays out the review
 * photos and opens a picture viewer for them.
 */
package com.belriro.sasamobileapp.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;

import com.gartenix.business.model.Comment;
import com.gartenix.business.model.Goods;
import com.gartenix.business.model.Image;
import com.gartenix.business.model.Item;
import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.adapter.HeaderRecyclerAdapter;
import com.belriro.sasamobileapp.adapter.ViewHolder;
import com.belriro.sasamobileapp.inject.ContentView;
import com.belriro.sasamobileapp.base.AnalyticsTracker;
import com.belriro.sasamobileapp.base.BaseActivity;
import com.belriro.sasamobileapp.base.util.PreferenceHelper;
import com.belriro.sasamobileapp.base.util.ScreenUtil;
import com.belriro.sasamobileapp.base.util.UrlHelper;
import com.belriro.sasamobileapp.ui.gooddetails.GoodsDetailsActivity;
import com.belriro.sasamobileapp.ui.gooddetails.PictureDetailsActivity;
import com.belriro.sasamobileapp.ui.gooddetails.SharePopupHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 评价详情
 */
@ContentView(R.layout.activity_evaluation_detail)
public class EvaluationDetailActivity extends BaseActivity {

    @BindView(R.id.order_time_txt)
    public TextView order_time_txt;

    @BindView(R.id.order_no_txt)
    public TextView order_no_txt;


    @BindView(R.id.product_img)
    public ImageView product_img;

    @BindView(R.id.content_layout)
    public View content_layout;

    @BindView(R.id.product_name_txt)
    public TextView product_name_txt;

    @BindView(R.id.product_price_txt)
    public TextView product_price_txt;

    @BindView(R.id.ratingbar)
    public RatingBar ratingbar;

    @BindView(R.id.title_txt)
    public TextView title_txt;

    @BindView(R.id.content_txt)
    public TextView content_txt;

    @BindView(R.id.zuijia_img)
    public ImageView zuijia_img;

    @BindView(R.id.ll_img_evaluation)
    public LinearLayout ll_img_evaluation;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.iv_head_right)
    public ImageView iv_head_right;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;


    private Comment comment;
    private SharePopupHelper shareHelper;
    private String shares;
    private List<com.gartenix.business.model.Image> images;

    @Override
    protected void initData() {
        setupToolbar(toolbar);
        setTitle("我的评价");
        // This has to run before loadComment, because loadComment calls setters on shareHelper; in
        // the other order shareHelper would still be null.
        initShareButton();


        loadComment();

        // The user id is read from preferences, with 0 when absent, and sent along with this
        // screen's label.
        AnalyticsTracker.trackAction(String.valueOf((long) PreferenceHelper.getLong2(this, "userId", 0L)), "评价详情");
    }

    private void loadComment() {
        // comment is only ever assigned from this extra, and every later line reads it.
        if (getIntent().getParcelableExtra("comment") != null) {
            comment = getIntent().getParcelableExtra("comment");
        }
        final Goods goods = comment.getGoods();


        //初始化订单信息
        order_time_txt.setText(goods.getTime());

        // The order id gets a "#" prefix, so 1024 shows as "#1024".
        order_no_txt.setText("#" + goods.getOrderId());

        // The badge shows only when the recommend flag is exactly 1; any other value hides it.
        if (comment.getRecommend() == 1) {
            zuijia_img.setVisibility(View.VISIBLE);
        } else {
            zuijia_img.setVisibility(View.GONE);
        }


        com.bumptech.glide.Glide.with(this).load(UrlHelper.resolvePostUrl(goods.getImagePath())).placeholder(R.drawable.default_waterfall).into(product_img);

        content_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Tapping the product row opens goods details and passes the whole Goods object
                // under this key.
                Intent intent = new Intent(EvaluationDetailActivity.this, GoodsDetailsActivity.class);
                intent.putExtra("com.gartenix.key.KEY_FOR_GOODS_TO_REQUEST", goods);
                startActivity(intent);
            }
        });
        // getBrand() may be null here, as in the share title code below.
        String brand = goods.getBrand() != null ? goods.getBrand().getName() : null;

        // The English brand name is used when the local name is null or only spaces. With no brand
        // at all, the text starts directly with the goods name, e.g. "Tea 500g".
        if ((brand == null || brand.trim().length() == 0) && goods.getBrand() != null) {
            brand = goods.getBrand().getEnglishName();
        }
        String name = (brand == null ? "" : brand.trim() + " ") + goods.getName().trim() + " " + goods.getSize();
        product_name_txt.setText(name);

        // The pattern "0.#" keeps at most one decimal, so 199.0 shows "¥199" and 12.34 shows
        // "¥12.3".
        DecimalFormat decimalFormat = new DecimalFormat("0.#");
        product_price_txt.setText("¥" + decimalFormat.format(Double.valueOf(goods.getPrice())));

        // A null or non-numeric star value is caught here, and the rating bar keeps its previous
        // rating.
        try {
            ratingbar.setRating(Float.parseFloat(comment.getStars()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        title_txt.setText(comment.getTitle());
        content_txt.setText(comment.getContent());

        //===自定义分享内容
        if (!TextUtils.isEmpty(comment.getTitle())) {
            shareHelper.setShareTitle(comment.getTitle());
        } else {
            String title = "";
            if (goods.getBrand() != null) {
                if (!TextUtils.isEmpty(goods.getBrand().getName())) {
                    title += goods.getBrand().getName() + " ";
                } else if (!TextUtils.isEmpty(goods.getBrand().getEnglishName())) {
                    title += goods.getBrand().getEnglishName() + " ";
                }
            }
            if (goods.getSeries() != null) {
                if (!TextUtils.isEmpty(goods.getSeries().getName())) {
                    title += goods.getSeries().getName() + " ";
                } else if (!TextUtils.isEmpty(goods.getSeries().getEnglishName())) {
                    title += goods.getSeries().getEnglishName() + " ";
                }
            }
            if (!TextUtils.isEmpty(goods.getName())) {
                title += goods.getName() + " ";
            }
            if (!TextUtils.isEmpty(goods.getProductSize())) {
                title += goods.getProductSize() + " ";
            }
            if (!TextUtils.isEmpty(title)) {
                shareHelper.setShareTitle(title);
            }
        }

        // Each tag name is followed by a space and the review content comes last, so tags "Soft"
        // and "Fresh" with content "Nice" give "Soft Fresh Nice". A null content appends the text
        // "null".
        StringBuffer buff = new StringBuffer();
        List<Item> labList = comment.getTags();
        if (labList != null && labList.size() > 0) {
            for (Item item : labList) {
                buff.append(item.getName()).append(" ");
            }
        }
        buff.append(comment.getContent());
        shareHelper.setShareContent(buff.toString());
        //===自定义分享内容结束

        shares = goods.getShares();
        shareHelper.setShareUrl(shares);

        // The photo section and the share image are only set when the review has at least one
        // image; the share image is the goods picture, not a review photo.
        if (comment.getImages() != null && comment.getImages().size() > 0) {
            ll_img_evaluation.setVisibility(View.VISIBLE);
            images = comment.getImages();
            shareHelper.setImageUrl(goods.getImagePath());
            setupImageList();

        } else {
            ll_img_evaluation.setVisibility(View.GONE);
        }


    }

    /**
     * Reads the images field, so it must be called after loadComment has assigned it.
     */
    private void setupImageList() {


        EvaluationImageAdapter adapter = new EvaluationImageAdapter(this, images);

        //设置布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is switched off so the list does not scroll separately from a scrolling
        // parent.
        recyclerView.setNestedScrollingEnabled(false);
        //设置adapter
        recyclerView.setAdapter(adapter);


    }


    //===========================头部菜单部分===========================================

    private void initShareButton() {
        shareHelper = new SharePopupHelper(this);

        iv_head_right.setVisibility(View.VISIBLE);
        iv_head_right.setImageResource(R.drawable.my_btn_share);
        iv_head_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareHelper.showPopup(v);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on to the share helper after the base class has handled it.
        shareHelper.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Shows each review image at full screen width in a vertical list; tapping one opens the
     * picture viewer on the whole list.
     */
    private class EvaluationImageAdapter extends HeaderRecyclerAdapter<Image> {

        private int imageSize;

        EvaluationImageAdapter(Context context, List<Image> datas) {
            super(context, datas);

            // The screen width is read once, when the adapter is built, and reused for every row.
            imageSize = ScreenUtil.getScreenWidth(EvaluationDetailActivity.this);
        }

        @Override
        public void convert(ViewHolder holder, Image image, final int position) {
            ImageView imageview = holder.getView(R.id.img_evaluation);

            ViewGroup.LayoutParams para = imageview.getLayoutParams();
            para.width = imageSize;
            // The height is 0.8 of the width, so a 1080-pixel screen gives images 1080×864.
            para.height = (int) (imageSize * 0.8);

            com.bumptech.glide.Glide.with(context).load(UrlHelper.resolvePostUrl(image.getImagePath())).placeholder(R.drawable.default_waterfall).into(imageview);
            imageview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(EvaluationDetailActivity.this, PictureDetailsActivity.class);
                    // The index sent is the position plus one, so tapping the first image sends 1.
                    intent.putParcelableArrayListExtra("goodsPicture", (ArrayList<? extends Parcelable>) images);
                    intent.putExtra("pictureIndex", position + 1);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getLayoutId(int position) {
            // Every row, whatever its position, uses the same item layout.
            return R.layout.item_evaluation_detail;
        }
    }
}
