/*
 * Shows a paged list of sale goods fetched by GET "/GoodsList" (action 4, 20 per page) under a
 * countdown to the sale's end, and adds items to the cart when a broadcast asks for it. initViews
 * loads the cart animation, wires the list, requests the first page and registers a receiver that
 * onDestroyView unregisters. Paging state is shared between loadGoods and its callback: pageNumber
 * is raised before each request, and refresh or reload set it back to 0. The success callback
 * fills goodsList, which the adapter also holds, and switches the loading, failed and content
 * panels. The add-to-cart path runs from the broadcast through a login check and a POST request to
 * an animation whose end broadcasts a cart refresh.
 */
package com.belriro.sasamobileapp.ui.sale;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartenix.business.model.Goods;
import com.gartenix.business.request.CartSubmitRequestQuery;
import com.gartenix.business.response.GoodsListResponseQuery;
import com.gartenix.openapi.enums.VerifyType;
import com.gartenix.openapi.json.utils.TextUtils;
import com.gartenix.openapi.model.ResponseQuery;
import com.gartenix.openapi.net.AIIResponse;
import com.gartenix.openapi.utils.DateUtil;
import com.gartenix.widgets.countdownview.CountdownView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.belriro.sasamobileapp.base.AppConfig;
import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.adapter.BaseRecyclerAdapter;
import com.belriro.sasamobileapp.inject.ContentView;
import com.belriro.sasamobileapp.base.AnalyticsTracker;
import com.belriro.sasamobileapp.base.App;
import com.belriro.sasamobileapp.base.BaseFragment;
import com.belriro.sasamobileapp.base.util.AddToCartAnimState;
import com.belriro.sasamobileapp.base.util.AppUtils;
import com.belriro.sasamobileapp.base.util.PreferenceHelper;
import com.belriro.sasamobileapp.base.util.ScreenUtil;
import com.belriro.sasamobileapp.ui.gooddetails.GoodsDetailsActivity;
import com.belriro.sasamobileapp.ui.homepage.RvSpecialSaleAdapter;
import com.belriro.sasamobileapp.ui.homepage.SearchGoodsActivity;
import com.belriro.sasamobileapp.ui.homepage.WebActivity;
import com.belriro.sasamobileapp.ui.login.LoginActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@ContentView(R.layout.yjb_fragment_for_special_sale)
public class FragmentForSpecialSale extends BaseFragment {
    /**
     * Count of failed loads since the last success; at 4 or more the failed panel also shows the
     * web link.
     */
    private int failCount = 0;
    @BindView(R.id.cv_time_about_this_activiy)
    CountdownView cvTimeAboutThisActivity;
    @BindView(R.id.iv_add_to_cart_image_for_special_sale)
    ImageView ivAddToCartImageForSpecialSale;
    @BindView(R.id.rl_all_content_container_for_special_sale)
    RelativeLayout rlAllContentContainerForSpecialSale;
    @BindView(R.id.rl_first_loading_show_for_special_sale)
    RelativeLayout rlFirstLoadingShowForSpecialSale;
    @BindView(R.id.rl_load_success_for_special_sale)
    RelativeLayout rlLoadSuccessForSpecialSale;
    @BindView(R.id.tv_reload_for_special_sale)
    TextView tvReloadForSpecialSale;
    @BindView(R.id.rl_load_defeat_container_for_special_sale)
    RelativeLayout rlLoadDefeatContainerForSpecialSale;
    @BindView(R.id.tv_open_sasa_web_for_special_sale)
    TextView tvOpenSasaWebForSpecialSale;
    @BindView(R.id.xrv_content_container_for_special_sale)
    XRecyclerView xrvContentContainerForSpecialSale;
    @BindView(R.id.tv_no_data)
    View tv_no_data;
    @BindView(R.id.tv_title_about_this_activiy)
    TextView tvTitleAboutThisActiviy;

    /**
     * Built in initRecyclerView over goodsList itself, so changing that list and then calling
     * notifyDataSetChanged is how the rows update.
     */
    private RvSpecialSaleAdapter adapter;
    /**
     * Shared with the adapter and with item clicks by position, so it is cleared and refilled in
     * place rather than reassigned.
     */
    private List<Goods> goodsList = new ArrayList<>();
    /**
     * True until the first successful response has hidden the loading panel and shown the content.
     */
    private boolean firstLoad = true;
    /**
     * Last page requested; 0 means the next loadGoods asks for page 1, and the success callback
     * treats page 1 as a replace rather than an append.
     */
    private int pageNumber = 0;
    /**
     * Total item count reported by the server; onLoadMore compares the list size against it before
     * requesting another page.
     */
    private int totalCount;
    private int cartCount;
    private Animation addToCartAnim;

    /**
     * Sale end in seconds, taken from the response's maxdate; updateCountdown converts it to
     * milliseconds.
     */
    private long seckillEndTime;
    private SpecialSaleReceiver cartReceiver;

    @Override
    protected void initViews(View view) {
        // Must come before initRecyclerView, which sets a listener on the animation that
        // initCartData loads.
        initCartData();
        initRecyclerView();
        // pageNumber is still 0 here, so this requests page 1.
        loadGoods();
        if (getActivity() != null) {
            cartReceiver = new SpecialSaleReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.gartenix.action.ACTION_FOR_SPECIAL_SALE_ADD_TO_SHOPPING_CART");
            // Only broadcasts from senders holding AppConfig.BROADCAST_PERMISSION are delivered;
            // the null handler means onReceive runs on the main thread.
            getActivity().registerReceiver(cartReceiver, intentFilter, AppConfig.BROADCAST_PERMISSION, null);
        }

        // 统计
        AnalyticsTracker.trackAction(String.valueOf(
                PreferenceHelper.getLong2(getContext(), "userId", 0L).longValue()), "特卖");
    }

    @Override
    public void onDestroyView() {
        // 注销Receiver
        if (getActivity() != null) {
            // Pairs with the registration in initViews, done before the views go away.
            getActivity().unregisterReceiver(cartReceiver);
        }
        super.onDestroyView();
    }

    /*
   * 初始化Cart相关数据
   * */
    private void initCartData() {
        cartCount = ScreenUtil.getCartCount(getContext());
        addToCartAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.add_to_cart_anim_for_home_activity);
    }

    /*
   *  于此处初始化RecyclerView
   * */
    private void initRecyclerView() {
        xrvContentContainerForSpecialSale.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Reset to 0 so the increment in loadGoods asks for page 1 and the callback
                // replaces the list.
                pageNumber = 0;
                loadGoods();
            }

            @Override
            public void onLoadMore() {
                // With 45 items in total, pages of 20 give 20, 40, then 45; at 45 the toast shows
                // and no request is sent.
                if (goodsList.size() >= totalCount) {
                    AppUtils.showToast("没有更多数据");
                    xrvContentContainerForSpecialSale.loadMoreComplete();
                } else {
                    loadGoods();
                }
            }
        });

        adapter = new RvSpecialSaleAdapter(getActivity(), goodsList, false, false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        xrvContentContainerForSpecialSale.setLayoutManager(layoutManager);
        xrvContentContainerForSpecialSale.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getContext(), GoodsDetailsActivity.class);
                Goods currentGoods = goodsList.get(position);
                // Marks the tapped item as a sale item before it is passed to the details screen;
                // this changes the object held in goodsList.
                currentGoods.setType("seckill");
                intent.putExtra("com.gartenix.key.KEY_FOR_GOODS_TO_REQUEST", currentGoods);
                startActivity(intent);
            }
        });

        addToCartAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Static flag that stays false while the animation runs; onAnimationEnd sets it
                // back to true.
                AddToCartAnimState.canAddToCart = false;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (ivAddToCartImageForSpecialSale != null) {
                    ivAddToCartImageForSpecialSale.setVisibility(View.GONE);
                }
                AppUtils.showToast("成功添加到购物车");
                if (getActivity() != null) {
                    // Tells other receivers that the cart changed, after the fly-in animation
                    // ends.
                    getActivity().sendBroadcast(new Intent("com.gartenix.action.ACTION_FOR_NEED_TO_REFRESH_SHOPPING_CART"));
                }
                AddToCartAnimState.canAddToCart = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /*
* 更新页面上的倒计时
* */
    private void updateCountdown(String serverTime) {
        // Stops any running countdown so that a refresh does not leave the old timer going.
        cvTimeAboutThisActivity.stop();
        long timestamp = System.currentTimeMillis();
        if (!TextUtils.isEmpty(serverTime)) {
            // The server's time is used when the response carries it; otherwise the device clock
            // is used.
            timestamp = DateUtil.str2Date(serverTime).getTime();
        }
        // Remaining milliseconds; for example an end 90,000,000 ms after the timestamp exceeds the
        // 86,400,000 ms in a day, so the wider layout is chosen.
        long endTime = seckillEndTime * 1000 - timestamp;
        if (24 * 60 * 60 * 1000 > endTime) {
            // The first flag is false only when less than a day remains.
            cvTimeAboutThisActivity.customTimeShow(false, true, true, true, false);
        } else {
            cvTimeAboutThisActivity.customTimeShow(true, true, true, true, false);
        }
        cvTimeAboutThisActivity.start(endTime);
    }

    /**
     * 描述： 请求网络数据
     */
    private void loadGoods() {
        // Raised before the request so the page parameter is 1-based and the callback can read
        // which page this response answers.
        pageNumber++;
        Map<String, String> params = new HashMap<>();
        params.put("action", "4");
        params.put("page", pageNumber + "");
        params.put("limit", "20");
        App.getGetClient().get("/GoodsList", params, VerifyType.NONE, new AIIResponse(getActivity(), false) {
            @Override
            public void onSuccess(Object responseObject, int what) {
                GoodsListResponseQuery response = (GoodsListResponseQuery) responseObject;
                handleGoodsList(response, what);
            }

            public void handleGoodsList(GoodsListResponseQuery response, int what) {
                // The base handling runs before this response is used.
                super.onSuccess(response, what);
                List<Goods> tempList = response.getGoodses();
                // Updated from every page, but the countdown restarts only on page 1.
                seckillEndTime = response.getMaxdate();
                // A missing list is treated as an empty page.
                if (tempList == null) {
                    tempList = new ArrayList<>();
                }
                totalCount = response.getTotal();

                if (firstLoad) {
                    rlFirstLoadingShowForSpecialSale.setVisibility(View.GONE);
                    rlLoadDefeatContainerForSpecialSale.setVisibility(View.GONE);
                    rlAllContentContainerForSpecialSale.setVisibility(View.VISIBLE);
                    rlLoadSuccessForSpecialSale.setVisibility(View.VISIBLE);
                    firstLoad = false;
                }

                // Page 1 comes from the first load, a refresh or a reload, so it replaces the list
                // and ends the pull-to-refresh.
                if (pageNumber == 1) {
                    goodsList.clear();
                    goodsList.addAll(tempList);
                    xrvContentContainerForSpecialSale.refreshComplete();
                    updateCountdown(response.getTimestamp());
                    adapter.notifyDataSetChanged();
                    rlFirstLoadingShowForSpecialSale.setVisibility(View.GONE);
                    rlAllContentContainerForSpecialSale.setVisibility(View.VISIBLE);
                } else {
                    // An empty later page ends loading and turns off further load-more.
                    if (tempList.size() <= 0) {
                        xrvContentContainerForSpecialSale.loadMoreComplete();
                        xrvContentContainerForSpecialSale.setNoMore(true);
                    } else {
                        goodsList.addAll(tempList);
                        adapter.notifyDataSetChanged();
                        xrvContentContainerForSpecialSale.loadMoreComplete();
                    }
                }

                // Checked after every page, so an empty first page shows the no-data view.
                if (goodsList.size() == 0) {
                    xrvContentContainerForSpecialSale.setEmptyView(tv_no_data);
                }
                // A success clears the failure count and hides the web link again.
                failCount = 0;
                tvOpenSasaWebForSpecialSale.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(String msg, int what) {
                showLoadFailed();
            }

            @Override
            public void onServiceError(String msg, int errorCode, int what) {
                showLoadFailed();
            }
        });
    }

    /**
     * 描述 ： 页面需要显示出加载失败状态
     */
    private void showLoadFailed() {
        try {
            // Counts consecutive failures; only a success resets it.
            failCount++;
            rlFirstLoadingShowForSpecialSale.setVisibility(View.GONE);
            // 将内容容器隐藏
            rlAllContentContainerForSpecialSale.setVisibility(View.GONE);
            // 将原始成功状态显示的容器进行隐藏
            rlLoadSuccessForSpecialSale.setVisibility(View.GONE);
            // 将加载失败容器显示
            rlLoadDefeatContainerForSpecialSale.setVisibility(View.VISIBLE);
            // Failures 1 to 3 leave the link hidden; the fourth in a row shows it.
            if (failCount >= 4) {
                tvOpenSasaWebForSpecialSale.setVisibility(View.VISIBLE);
            }

            // Set again on each failure; a reload shows the loading panel and restarts from page
            // 1.
            tvReloadForSpecialSale.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rlLoadDefeatContainerForSpecialSale.setVisibility(View.GONE);
                    rlFirstLoadingShowForSpecialSale.setVisibility(View.VISIBLE);
                    rlAllContentContainerForSpecialSale.setVisibility(View.GONE);
                    rlLoadSuccessForSpecialSale.setVisibility(View.VISIBLE);
                    pageNumber = 0;
                    // 重新加载
                    loadGoods();
                }
            });

            tvOpenSasaWebForSpecialSale.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), WebActivity.class);
                    intent.putExtra("com.gartenix.key.KEY_FOR_WEBVIEW_URL", "http://www.store.example");
                    startActivity(intent);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
   * 将商品款项加到购物车中去
   * */
    private void addToCart(final Goods goods) {
        CartSubmitRequestQuery requestQuery = new CartSubmitRequestQuery();
        // A new object carries only what the cart request uses, with a quantity of 1.
        Goods cartGoods = new Goods();
        cartGoods.setProductId(goods.getProductId());
        cartGoods.setNum(1);
        requestQuery.setAllowBc(1);
        // Treated as a sale item when its type is already "seckill" or its tag is 1, and only then
        // is the sale id sent.
        if (("seckill".equals(goods.getType())) || (1 == goods.getTag())) {
            cartGoods.setType("seckill");
            cartGoods.setSeckillId(goods.getSeckillId());
        } else {
            cartGoods.setType("goods");
        }
        cartGoods.setGoodsId(goods.getId());
        requestQuery.setGoods(cartGoods);
        App.getPostClient().send(requestQuery, new AIIResponse(getContext(), false) {
            @Override
            public void onSuccess(Object responseObject, int what) {
                ResponseQuery response = (ResponseQuery) responseObject;
                handleAddResult(response, what);
            }

            public void handleAddResult(ResponseQuery response, int what) {
                super.onSuccess(response, what);
                // Status 0 counts as added; the toast and cart-refresh broadcast follow when the
                // animation ends.
                if (response.getStatus() == 0) {
                    ivAddToCartImageForSpecialSale.setVisibility(View.VISIBLE);
                    ivAddToCartImageForSpecialSale.startAnimation(addToCartAnim);

                    // 统计
                    AnalyticsTracker.trackAddToCart(String.valueOf(
                            PreferenceHelper.getLong2(getContext(), "userId", 0L).longValue()), goods.getNumber() + "", goods.getName());
                } else {
                    AppUtils.showToast("添加到购物车失败");
                }

            }
        });
    }

    @OnClick(R.id.rl_click_into_search_for_special_sale)
    public void onClick() {
        startActivity(new Intent(getContext(), SearchGoodsActivity.class));
    }

    private class SpecialSaleReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "com.gartenix.action.ACTION_FOR_SPECIAL_SALE_ADD_TO_SHOPPING_CART":
                    Intent tempIntent = null;
                    Goods goods = intent.getParcelableExtra("com.gartenix.key.KEY_FOR_GOODS_ADD_TO_SHOPPING_CART");
                    // When isLoggedIn() is false, the login screen opens and the item is not
                    // added.
                    if (isLoggedIn()) {
                        addToCart(goods);
                    } else {
                        tempIntent = new Intent(getContext(), LoginActivity.class);
                        startActivity(tempIntent);
                    }
                    break;
            }
        }
    }
}
