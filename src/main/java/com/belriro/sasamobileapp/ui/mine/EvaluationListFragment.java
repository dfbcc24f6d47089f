/*
 * Shows one page-by-page list of the user's order reviews: either the items still waiting for a
 * review or the ones already reviewed, chosen by a status string passed in through newInstance.
 * initViews reads that status, builds the adapter over the shared comments list and calls
 * loadData. loadData sends a review list request whose action depends on the status, and the
 * response fills comments for the adapter to draw. A "refresh" text event from EventBus triggers
 * onRefresh, and the fragment stays registered from initViews until onDestroy. Rows open the
 * review detail, the review editor or the goods details screen.
 */
package com.belriro.sasamobileapp.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.gartenix.business.model.Comment;
import com.gartenix.business.model.Goods;
import com.gartenix.business.request.MyOrderEvaluationListRequestQuery;
import com.gartenix.business.response.MyOrderEvaluationListResponseQuery;
import com.gartenix.openapi.json.enums.AIIAction;
import com.gartenix.openapi.net.AIIResponse;
import com.bumptech.glide.Glide;
import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.adapter.HeaderRecyclerAdapter;
import com.belriro.sasamobileapp.adapter.ViewHolder;
import com.belriro.sasamobileapp.inject.ContentView;
import com.belriro.sasamobileapp.base.App;
import com.belriro.sasamobileapp.base.BaseListFragment;
import com.belriro.sasamobileapp.base.util.UrlHelper;
import com.belriro.sasamobileapp.event.EventModels.EventTextInfo;
import com.belriro.sasamobileapp.ui.gooddetails.GoodsDetailsActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@ContentView(R.layout.fragment_integral_center_product)
public class EvaluationListFragment extends BaseListFragment {
    /**
     * Argument key under which newInstance stores the status and initViews reads it back, so both
     * sides must use this same constant.
     */
    private static final String EMPTY_KEY = "";
    /**
     * Shared with the adapter and returned by getDataList, so it is cleared and filled in place;
     * assigning a new list would leave the adapter drawing the old one.
     */
    private List<Comment> comments = new ArrayList<>();
    private EvaluationAdapter adapter;
    /**
     * "UN_EVALUATION" selects the pending list and request action 1; any other value selects the
     * reviewed list and action 2.
     */
    private String status;

    /**
     * Use this factory rather than the constructor, because initViews reads the status from
     * getArguments and a fragment built without arguments fails there.
     */
    public static EvaluationListFragment newInstance(String status) {
        Bundle args = new Bundle();

        args.putString(EMPTY_KEY, status);
        EvaluationListFragment fragment = new EvaluationListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // Paired with the unregister in onDestroy, so events reach this fragment only between
        // those two calls.
        EventBus.getDefault().register(this);
        // The status must be read before initAdapter and loadData, since the adapter captures it
        // and loadData branches on it; a null status makes their equals calls throw.
        status = getArguments().getString(EMPTY_KEY);
        initAdapter();
        loadData();
    }

    /**
     * Shows the list when comments has items; otherwise it hides the list and shows a no-data
     * message whose text depends on whether this is the pending or the reviewed list. Any
     * exception, such as one from a null status, is caught and printed, leaving the views as they
     * were.
     */
    @Override
    protected void updateEmptyView() {
        try {
            if (status.equals("UN_EVALUATION")) {
                if (comments != null && comments.size() > 0) {
                    tv_no_data.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    tv_no_data.setText("没有待评价的商品哦~");
                    tv_no_data.setVisibility(View.VISIBLE);
                }
            } else {
                if (comments != null && comments.size() > 0) {
                    tv_no_data.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    tv_no_data.setText("没有已评价的商品哦~去评价吧");
                    tv_no_data.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * EventBus delivers this on the main thread, so onRefresh can touch views. Only events titled
     * "refresh" reload the list; all others are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventTextInfo textInfo) {
        if (textInfo.getTitle().equals("refresh")) {
            onRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    /**
     * Requests one page of reviews, and the same action code is also passed as the last send
     * argument. On success a missing list counts as empty. Page 1 replaces the current rows and
     * later pages append, e.g. 10 rows from page 1 plus 10 from page 2 give 20. updateEmptyView is
     * called here only when the server total is 0. Failure and finish are forwarded to the base
     * hooks onRequestFailed and onRequestFinished.
     */
    private void loadComments(int action) {
        MyOrderEvaluationListRequestQuery requestQuery = new MyOrderEvaluationListRequestQuery();
        requestQuery.setAction(AIIAction.valueOf(action));
        requestQuery.getTable().setPage(page);
        App.getPostClient().send(requestQuery, new AIIResponse<MyOrderEvaluationListResponseQuery>(getActivity(), false) {
            @Override
            public void onSuccess(MyOrderEvaluationListResponseQuery query, int what) {
                List<Comment> commentList = query.getComments();
                if (commentList == null) {
                    commentList = new ArrayList<>();
                }
                total = query.getTotal();
                if (page == 1) {
                    comments.clear();
                }
                comments.addAll(commentList);
                adapter.notifyDataSetChanged();
                if (total == 0) {
                    updateEmptyView();
                }
            }

            @Override
            public void onFailure(String msg, int what) {
                super.onFailure(msg, what);
                onRequestFailed();
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                onRequestFinished();
            }
        }, action);
    }

    /**
     * Binds the adapter to the shared comments list together with the status, and sets total from
     * the list's current size before any response arrives.
     */
    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new EvaluationAdapter(getActivity(), comments, status);
        recyclerView.setAdapter(adapter);
        total = comments.size();
    }

    @Override
    protected void loadData() {
        if (status.equals("UN_EVALUATION")) {
            loadComments(1);
        } else {
            loadComments(2);
        }
    }

    /**
     * Ends both the pull-to-refresh indicator and the load-more indicator on the list view.
     */
    public void finishRefresh() {
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    /**
     * Returns the live list, not a copy, so the base class sees every change that loadComments
     * makes.
     */
    @Override
    protected List getDataList() {
        return comments;
    }

    /**
     * Rows for status "EVALUATION" show stars and open the review detail. Any other status shows
     * an edit button and opens the review editor.
     */
    private class EvaluationAdapter extends HeaderRecyclerAdapter<Comment> {
        private String status = EMPTY_KEY;

        public EvaluationAdapter(Context context, List<Comment> dataList, String status) {
            super(context, dataList);
            this.status = status;
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_evaluation;
        }

        @Override
        public void convert(ViewHolder holder, final Comment comment, int position) {

            // "#.0" prints exactly one decimal and no leading zero: 3 becomes "3.0", 12.25 rounds
            // half-even to "12.2", and 0.5 becomes ".5".
            DecimalFormat df = new DecimalFormat("#.0");
            LinearLayout llMain = holder.getView(R.id.ll_main);
            TextView tvTime = holder.getView(R.id.tv_item_evaluation_order_time);
            TextView tvTimeTag = holder.getView(R.id.tv_item_evaluation_order_time_label);
            TextView tvOrderId = holder.getView(R.id.tv_item_evaluation_order_sn);
            ImageView ivImg = holder.getView(R.id.iv_item_evaluation_img);
            TextView tvTitle = holder.getView(R.id.tv_item_evaluation_title);
            TextView tvPrice = holder.getView(R.id.tv_item_evaluation_price);
            TextView tvEdit = holder.getView(R.id.tv_item_evaluation_edit);
            View tvBest = holder.getView(R.id.tv_item_evaluation_best);
            RatingBar ratingBar = holder.getView(R.id.ratingbar_item_evaluation_star);
            if (status.equals("EVALUATION")) {
                tvTimeTag.setText("");
                ratingBar.setVisibility(View.VISIBLE);
                try {
                    // Stars arrive as text, so "4.5" sets 4.5 stars. A value that does not parse
                    // is caught, and the bar keeps the rating it already had.
                    ratingBar.setRating(Float.parseFloat(comment.getStars()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                tvEdit.setVisibility(View.GONE);
                // A recommend value of 1 shows the best-review marker; any other value hides it.
                if (comment.getRecommend() == 1) {
                    tvBest.setVisibility(View.VISIBLE);
                } else {
                    tvBest.setVisibility(View.GONE);
                }
                llMain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The whole comment is passed as a Parcelable under "comment" for the
                        // detail screen.
                        Intent intent = new Intent(getActivity(), EvaluationDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("comment", comment);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
            } else {
                tvTimeTag.setText("");
                ratingBar.setVisibility(View.GONE);
                tvEdit.setVisibility(View.VISIBLE);
                // The row and the edit button both open the editor with the same comment, so
                // either tap leads to the same screen.
                llMain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), EvaluationEditActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("comment", comment);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });

                tvEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), EvaluationEditActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("comment", comment);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
                // Pending reviews never show the best-review marker.
                tvBest.setVisibility(View.GONE);
            }
            // Goods fields fill the part shared by both layouts: time, the order id prefixed with
            // "#", the image and the title.
            Goods goods = comment.getGoods();
            tvTime.setText(goods.getTime());
            tvOrderId.setText("#" + goods.getOrderId());

            // The placeholder drawable stays in place until Glide has loaded the resolved image
            // URL.
            Glide.with(context).load(UrlHelper.resolvePostUrl(goods.getImagePath()))
                    .placeholder(R.drawable.default_waterfall).into(ivImg);

            // Tapping the image opens goods details, passing the review's goods under the key that
            // screen reads.
            ivImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), GoodsDetailsActivity.class);
                    intent.putExtra("com.gartenix.key.KEY_FOR_GOODS_TO_REQUEST", (Parcelable) comment.getGoods());
                    startActivity(intent);
                }
            });

            // Prefers the trimmed brand name and falls back to the English name when it is null or
            // blank. It then joins brand, goods name and size with spaces and trims the result,
            // e.g. brand name "  ", English name "Abc", goods "Cream" and size "50ml" give "Abc
            // Cream 50ml".
            String enName = goods.getBrand().getName() == null ? null : goods.getBrand().getName().trim();
            if (enName == null || enName.length() == 0) {
                enName = goods.getBrand().getEnglishName().trim();
            }
            tvTitle.setText((enName + " " + goods.getName().trim() + " " + goods.getSize().trim()).trim());
            // The price uses the one-decimal format built at the top of convert.
            tvPrice.setText(EMPTY_KEY + df.format(goods.getPrice()));
        }
    }
}
