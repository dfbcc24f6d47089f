package com.belriro.sasamobileapp.ui.gooddetails;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartenix.business.model.Goods;
import com.gartenix.business.model.GoodsComment;
import com.gartenix.business.response.GoodsEvaluationListResponseQuery;
import com.gartenix.openapi.enums.VerifyType;
import com.gartenix.openapi.net.AIIResponse;
import com.gartenix.openapi.utils.LogUtil;
import com.gartenix.widgets.ExtendedListView;
import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.base.AnalyticsTracker;
import com.belriro.sasamobileapp.base.App;
import com.belriro.sasamobileapp.base.BaseActivity;
import com.belriro.sasamobileapp.base.util.PreferenceHelper;
import com.belriro.sasamobileapp.base.util.ScreenUtil;
import com.belriro.sasamobileapp.inject.ContentView;
import com.belriro.sasamobileapp.ui.homepage.LoadDefeatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*
* Name       : UserCommentActivity
* Description: handling to view the product comment information, and view product comment list
*/
@ContentView(R.layout.yjb_activity_for_user_comment)
public class UserCommentActivity extends BaseActivity {


    @BindView(R.id.rl_outline_description_for_user_comment)
    RelativeLayout rlOutlineDescriptionForUserComment;
    @BindView(R.id.rtb_user_comment_star_for_user_comment)
    RatingBar rtbUserCommentStarForUserComment;
    @BindView(R.id.tv_comment_number_for_goods_details)
    TextView tvCommentNumberForGoodsDetails;
    @BindView(R.id.edlv_all_comment_for_user_comment)
    ExtendedListView edlvAllCommentForUserComment;

    /**
     * Stays null until the first page succeeds. It is then replaced by that page and only appended
     * to by later pages.
     */
    private List<GoodsComment> comments; //the product comments list model object information list
    /**
     * Incremented before every request, so the first request asks for page 1, the next for page 2,
     * and so on.
     */
    private int currentPage = 0;  // the current page number of customer the product reviews the list
    private UserCommentAdapter commentAdapter; //the customer comment append list adapter
    private Goods goods; //the product model object
    /**
     * Read as a score out of 5 when it is turned into rating bar progress.
     */
    private double averageScore;  //the product total score
    /**
     * Set only from the first page's response. Later responses never update it, and it decides
     * whether more pages are requested.
     */
    private int commentTotal; //the customer comments total.
    private boolean isLoadingMore; //whether a next-page request is still in flight

    /*
         * In this method incoming product model object, and get customer when access to the user to comment on the list will be the page, then information request customer comments
         */
    @Override
    protected void initData() {
        // requestComments reads goods.getProductId(), so loadGoodsFromIntent must run before it or
        // goods is still null.
        showLoadingDialog();
        loadGoodsFromIntent();
        requestComments(true);
        // The stored userId defaults to 0 when no user has been saved, so anonymous visits are
        // tracked under "0".
        AnalyticsTracker.trackAction(String.valueOf(PreferenceHelper.getLong2(this, "userId", 0l).longValue()), "用户评论");
    }

    private void loadGoodsFromIntent() {
        Intent intent = getIntent();
        // The key must match the one the launching screen used, otherwise goods is null.
        goods = intent.getParcelableExtra("com.gartenix.key.KEY_FOR_GOODS_TO_REQUEST");
    }

    /*
        *The customer reviews the success of the return of information, in this method the following four
        * 1. all comments data acquisition and processing
        * 2. comment list view to determine scroll the data bottom display
        * 3. each row list user comments details view display
        * 4. click on the individual user comments list item, to the customner details
     */
    private void showComments() {
        try {
            // A max of 100 with progress score*100/5 maps 0–5 onto 0–100. For example, 4.33 gives
            // 86.6, which the int cast truncates to 86.
            rtbUserCommentStarForUserComment.setMax(100);
            int temp = (int) (averageScore * 100 / 5);
            rtbUserCommentStarForUserComment.setProgress(temp);
            tvCommentNumberForGoodsDetails.setText(commentTotal + "人评论");
            rlOutlineDescriptionForUserComment.setVisibility(View.VISIBLE);
            View load_more_layout = getLayoutInflater().inflate(R.layout.yjb_load_more_data_layout, null);
            //Get load more layout.
            final RelativeLayout loadMoreLayout = load_more_layout.findViewById(R.id.rl_load_more_for_home_page_hot_sale);
            final TextView noMoreText = load_more_layout.findViewById(R.id.tv_has_no_more_comment);
            // Both footer states stay hidden until the list first reports reaching its bottom.
            loadMoreLayout.setVisibility(View.GONE);
            noMoreText.setVisibility(View.GONE);
            edlvAllCommentForUserComment.addFooterView(load_more_layout);
            // The row width is the screen width minus 48dp. The adapter gives each picture a fifth
            // of it, e.g. 1080px at density 3 gives 936px, so each picture is 187px.
            int screenWidth = ScreenUtil.getScreenWidth(this) - ScreenUtil.dip2px(this, 48);
            commentAdapter = new UserCommentAdapter(this, comments, screenWidth);
            edlvAllCommentForUserComment.setAdapter(commentAdapter);
            edlvAllCommentForUserComment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The footer row's position is comments.size(), so this check ignores clicks
                    // on it.
                    if (comments.size() > position) {
                        Intent CommentIntent = new Intent(UserCommentActivity.this, CommentDetailsActivity.class);
                        // Share extras are copied from this screen's own intent and are null if
                        // the launcher did not set them.
                        String shareUrl = UserCommentActivity.this.getIntent().getStringExtra("shareUrl");
                        String goodsName = UserCommentActivity.this.getIntent().getStringExtra("goodsName");
                        String shareImagePath = UserCommentActivity.this.getIntent().getStringExtra("shareImagePath");
                        CommentIntent.putExtra("commentDetails", (Parcelable) comments.get(position));  //Put the comments data into the intent.
                        // The index lets the detail screen show this comment's place among
                        // commentTotal.
                        CommentIntent.putExtra("commentOrderNumber", position);//Pass the location data of the comments.
                        CommentIntent.putExtra("commentTotalNumber", commentTotal);
                        CommentIntent.putExtra("shareUrl", shareUrl);
                        CommentIntent.putExtra("shareImagePath", shareImagePath);
                        CommentIntent.putExtra("goodsName", goodsName);
                        CommentIntent.putExtra("shareImagePath", shareImagePath);
                        startActivity(CommentIntent);
                    }
                }
            });

            edlvAllCommentForUserComment.setOnPositionChangedListener(new ExtendedListView.OnPositionChangedListener() {
                @Override
                public void onPositionChanged(ExtendedListView listView, int currentPosition, View headerView) {
                    // Shows a 1-based position over the total, capped at the total. Both position
                    // 9 and position 12 of 10 show "10/10".
                    if ((currentPosition + 1) < commentTotal) {
                        ((TextView) headerView).setText((currentPosition + 1) + "/" + commentTotal);
                    } else {
                        ((TextView) headerView).setText(commentTotal + "/" + commentTotal);
                    }
                }
            });

            edlvAllCommentForUserComment.setOnBottomChangedListener(new ExtendedListView.OnBottomChangedListener() {
                @Override
                public void onBottomChanged() {
                    // More pages exist while fewer comments are loaded than the first page's
                    // total. Each bottom event then requests the next page unless one is already loading.
                    if (comments.size() < commentTotal) {
                        loadMoreLayout.setVisibility(View.VISIBLE);
                        noMoreText.setVisibility(View.GONE);
                        if (!isLoadingMore) {
                            isLoadingMore = true;
                            requestComments(false);
                        }
                    } else {
                        loadMoreLayout.setVisibility(View.GONE);
                        noMoreText.setVisibility(View.VISIBLE);
                    }

                }
            });

            // The loading view is hidden and the list shown only after all setup above has run.
            dismissLoadingDialog();
            edlvAllCommentForUserComment.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            LogUtil.i("mingyu", "用户评论出错了！");
        }

    }

    @OnClick(R.id.rl_go_back_for_user_comment)
    public void onClick() {
        finish();
    }

    /*
      * Customers reviews at the time of the request, in this method the two requests
      * 1. get customers on the initial list of goods reviews
      * 2. load more customers continue to acquire the product comments list
    */
    private void requestComments(final boolean isFirst) {
        // The page counter advances before the request is sent, whether or not it succeeds.
        currentPage++; //get the comments of the page.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", goods.getProductId() + "");
        params.put("page", currentPage + "");
        App.getGetClient().get("/GoodsEvaluationList", params, VerifyType.NONE,
                new AIIResponse(this, false) {
                    @Override
                    public void onSuccess(Object response, int what) {
                        GoodsEvaluationListResponseQuery goodsEvaluationListResponseQuery = (GoodsEvaluationListResponseQuery) response;
                        super.onSuccess(goodsEvaluationListResponseQuery, what);
                        List<GoodsComment> newComments = goodsEvaluationListResponseQuery.getComments();
                        // A missing list is treated as an empty page so that assignment and addAll
                        // never receive null.
                        if (newComments == null) {
                            newComments = new ArrayList<GoodsComment>();
                        }
                        LogUtil.i("mingyu", "商品评论的数据拿到并解析完毕！");
                        // Only the first page sets total and score and builds the list and
                        // listeners. Later pages just append and refresh.
                        if (isFirst) {
                            UserCommentActivity.this.commentTotal = goodsEvaluationListResponseQuery.getTotal();
                            UserCommentActivity.this.averageScore = goodsEvaluationListResponseQuery.getPointTotal();
                            UserCommentActivity.this.comments = newComments;
                            showComments();
                        } else {
                            UserCommentActivity.this.comments.addAll(newComments);
                            UserCommentActivity.this.commentAdapter.notifyDataSetChanged();
                            UserCommentActivity.this.isLoadingMore = false;
                        }
                    }

                    @Override
                    public void onFailure(String msg, int what) {
                        super.onFailure(msg, what);
                        // Any failure, including one on a later page, replaces this screen with
                        // LoadDefeatActivity.
                        Intent intent = new Intent(UserCommentActivity.this, LoadDefeatActivity.class);
                        intent.putExtras(getIntent()).putExtra("currentClass", UserCommentActivity.class);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onServiceError(String msg, int errorCode, int what) {

                        super.onServiceError(msg, errorCode, what);
                        // Service errors are handled the same way as transport failures.
                        Intent intent = new Intent(UserCommentActivity.this, LoadDefeatActivity.class);
                        intent.putExtras(getIntent()).putExtra("currentClass", UserCommentActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
    }
}
