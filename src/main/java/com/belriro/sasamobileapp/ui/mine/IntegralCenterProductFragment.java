/*
 * Shows a two-column grid of goods priced in integral points, drawn from one of two sources chosen
 * by a type argument. newInstance stores the type in the fragment arguments, and initViews reads
 * it back, builds the grid adapter on goodsList and starts the first load. loadData sends
 * "INTEGRAL_GOODS" to a POST request and any other type to a GET on /GoodsList. Both success paths
 * replace the list on page 1, append to it otherwise, and show the empty view when the merged list
 * is empty. Tapping a cell opens GoodsDetailsActivity with the goods marked as "gift".
 */
package com.belriro.sasamobileapp.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartenix.business.model.Goods;
import com.gartenix.business.request.GoodsListRequestQuery;
import com.gartenix.business.response.GoodsListResponseQuery;
import com.gartenix.openapi.enums.VerifyType;
import com.gartenix.openapi.json.enums.AIIAction;
import com.gartenix.openapi.net.AIIResponse;
import com.gartenix.openapi.utils.AiiUtil;
import com.gartenix.openapi.utils.LogUtil;
import com.bumptech.glide.Glide;
import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.adapter.HeaderRecyclerAdapter;
import com.belriro.sasamobileapp.adapter.ViewHolder;
import com.belriro.sasamobileapp.base.App;
import com.belriro.sasamobileapp.base.BaseListFragment;
import com.belriro.sasamobileapp.base.util.UrlHelper;
import com.belriro.sasamobileapp.inject.ContentView;
import com.belriro.sasamobileapp.ui.gooddetails.GoodsDetailsActivity;
import com.belriro.sasamobileapp.ui.gooddetails.TagTextBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//积分商品
@ContentView(value = R.layout.fragment_integral_center_product)
public class IntegralCenterProductFragment extends BaseListFragment {
    /**
     * The same constant is used to write the type in newInstance and to read it in initViews, so
     * the two stay matched.
     */
    private final static String ARG_TYPE_KEY = "";
    private String productType;
    protected ProductAdapter productAdapter;
    /**
     * Reassigned in initViews before initRecyclerView. The adapter therefore holds that second
     * instance, and every load mutates it in place.
     */
    List<Goods> goodsList = new ArrayList<>();

    /**
     * The fragment must be created here with a non-null type, because loadData calls equals on
     * productType.
     */
    public static IntegralCenterProductFragment newInstance(String productType) {
        Bundle args = new Bundle();
        args.putString(ARG_TYPE_KEY, productType);
        IntegralCenterProductFragment fragment = new IntegralCenterProductFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // The type has to be read before loadData, which branches on it.
        productType = getArguments().getString(ARG_TYPE_KEY);
        goodsList = new ArrayList<>();
        initRecyclerView();
        loadData();
    }

    @Override
    public List<Goods> getDataList() {
        return goodsList;
    }

    @Override
    protected void loadData() {
        // Only the exact string "INTEGRAL_GOODS" takes the POST path; every other value, including
        // unknown ones, loads gift goods.
        if (productType.equals("INTEGRAL_GOODS")) {
            LogUtil.d("");
            loadIntegralGoods();
        } else {
            LogUtil.d("");
            loadGiftGoods();
        }
    }

    private void loadIntegralGoods() {
        GoodsListRequestQuery requestQuery = new GoodsListRequestQuery();
        requestQuery.getTable().setPage(page);
        requestQuery.setAction(AIIAction.SIX);
        App.getPostClient().send(requestQuery, new AIIResponse<GoodsListResponseQuery>(getActivity(), true) {
            @Override
            public void onSuccess(GoodsListResponseQuery responseQuery, int what) {
                // This local list shadows the field, so the field is reached through
                // IntegralCenterProductFragment.this.
                List<Goods> goodsList = responseQuery.getGoodses();
                total = responseQuery.getTotal();
                if (page == 1) {
                    IntegralCenterProductFragment.this.goodsList.clear();
                }
                if (goodsList != null && goodsList.size() > 0) {
                    IntegralCenterProductFragment.this.goodsList.addAll(goodsList);
                }
                productAdapter.notifyDataSetChanged();

                // The empty check uses the merged list size rather than total, and the hint text
                // is set before updateEmptyView shows it.
                if (IntegralCenterProductFragment.this.goodsList.size() == 0) {
                    if (productType.equals("INTEGRAL_GOODS")) {
                        tv_no_data.setText("亲，暂时没有积分商品哦~");
                    } else {
                        tv_no_data.setText("亲，暂时没有礼品哦~");
                    }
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

        });
    }

    /**
     * Fetches gift goods over GET with action "8" and the page number as a string, without
     * verification. This path does not set the empty-view text, so the text already on tv_no_data
     * is shown.
     */
    private void loadGiftGoods() {
        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("action", "8");
        requestParams.put("page", String.valueOf(page));
        App.getGetClient().get("/GoodsList", requestParams, VerifyType.NONE, new AIIResponse<GoodsListResponseQuery>(getActivity(), false) {
            @Override
            public void onSuccess(GoodsListResponseQuery responseQuery, int what) {
                List<Goods> goodsList = responseQuery.getGoodses();
                total = responseQuery.getTotal();
                if (page == 1) {
                    IntegralCenterProductFragment.this.goodsList.clear();
                }
                if (goodsList != null && goodsList.size() > 0) {
                    IntegralCenterProductFragment.this.goodsList.addAll(goodsList);
                }
                productAdapter.notifyDataSetChanged();

                if (IntegralCenterProductFragment.this.goodsList.size() == 0) {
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

        });

    }

    private void initRecyclerView() {
        // Two columns per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        productAdapter = new ProductAdapter(getActivity(), goodsList);
        recyclerView.setAdapter(productAdapter);
    }

    private class ProductAdapter extends HeaderRecyclerAdapter<Goods> {

        ProductAdapter(Context context, List<Goods> datas) {
            super(context, datas);
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_integral_center_product;
        }

        /**
         * Binds one goods cell: the image, the tagged title, the integral price, an optional
         * struck-through original price, and the click handler.
         */
        @Override
        public void convert(ViewHolder holder, final Goods goods, int position) {
            LinearLayout mainLayout = (LinearLayout) holder.getView(R.id.main_layout);
            ImageView newsPic = (ImageView) holder.getView(R.id.news_pic);
            TextView newsTitle = (TextView) holder.getView(R.id.news_title);
            TextView piceTxt = (TextView) holder.getView(R.id.pice_txt);
            TextView piceOld = (TextView) holder.getView(R.id.pice_old);

            Glide.with(context).load(UrlHelper.resolvePostUrl(goods.getImagePath())).placeholder(R.drawable.default_waterfall).into(newsPic);
            //label
            String goodsName = goods.getBrand().getName() + " " + goods.getSeriesName() + " " + goods.getName();
            // The title joins brand, series and name with spaces and appends a non-empty size in
            // parentheses; for example, "A", "B", "C" and "50ml" give "A B C(50ml)". getBrand must
            // not be null.
            String goodsSize = goods.getProductSize();
            if (goodsSize != null && goodsSize.length() > 0) {
                goodsName = goodsName + "(" + goodsSize + ")";
            }
            String promotion = goods.getWareTitle();
            newsTitle.setText(TagTextBuilder.buildText(goods.getIsBonded(), goods.getIsExclusive() == 1, goodsName, promotion));

            // The main price cell shows the integral amount, not money.
            piceTxt.setText(String.valueOf(goods.getIntegral()));
            // The strike-through flag is ORed onto the existing paint flags, so binding the same
            // recycled view again leaves it unchanged.
            piceOld.getPaint().setFlags(piceOld.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // The original price is shown only when it is above zero; a zero or negative value
            // hides the view.
            if (goods.getOriginalPrice() > 0) {
                piceOld.setText("" + AiiUtil.formatString(goods.getOriginalPrice()));
                piceOld.setVisibility(View.VISIBLE);
            } else {
                piceOld.setVisibility(View.GONE);
            }

            mainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), GoodsDetailsActivity.class);
                    // The goods object itself is marked "gift" before it is passed on, whichever
                    // source it came from.
                    goods.setType("gift");
                    intent.putExtra("com.gartenix.key.KEY_FOR_GOODS_TO_REQUEST", goods);
                    startActivity(intent);
                }
            });


        }
    }

}
