/*
 * Shows a filterable goods search result: the launching Intent's category, brand, keyword, goods
 * type and preset filter tags are turned into comma-joined id strings, and the first page is
 * requested from /GoodsList. Non-empty results go to a RecyclerView adapter. An empty first or
 * refreshed result triggers a second request for a fixed page of goods, shown as a grid inside a
 * pull-to-refresh scroll view. The sort bar, pull and load-more gestures, and a broadcast carrying
 * the filter screen's chosen tags all change shared fields such as orderBy, page and the id
 * strings, then request again. Other broadcasts add a goods item to the cart or ask for an arrival
 * notice, each behind a login check.
 */
package com.belriro.sasamobileapp.ui.homepage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.IdRes;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartenix.business.model.Category;
import com.gartenix.business.model.Filtrate;
import com.gartenix.business.model.Goods;
import com.gartenix.business.model.Notice;
import com.gartenix.business.request.CartSubmitRequestQuery;
import com.gartenix.business.request.GoodsArrivalNoticeSubmitRequestQuery;
import com.gartenix.business.response.GoodsListResponseQuery;
import com.gartenix.openapi.enums.VerifyType;
import com.gartenix.openapi.model.ResponseQuery;
import com.gartenix.openapi.net.AIIResponse;
import com.gartenix.openapi.utils.LogUtil;
import com.gartenix.widgets.ArrivalNoticeDialog;
import com.gartenix.widgets.BaseDialog;
import com.gartenix.widgets.CommonDialog;
import com.gartenix.widgets.GridViewInScrollView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.belriro.sasamobileapp.base.AppConfig;
import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.adapter.BaseRecyclerAdapter;
import com.belriro.sasamobileapp.base.AnalyticsTracker;
import com.belriro.sasamobileapp.base.App;
import com.belriro.sasamobileapp.base.BaseActivity;
import com.belriro.sasamobileapp.base.util.AppUtils;
import com.belriro.sasamobileapp.base.util.DrawableUtil;
import com.belriro.sasamobileapp.base.util.PreferenceHelper;
import com.belriro.sasamobileapp.base.util.ScreenUtil;
import com.belriro.sasamobileapp.inject.ContentView;
import com.belriro.sasamobileapp.ui.category.entity.BrandInfo;
import com.belriro.sasamobileapp.ui.gooddetails.GoodsDetailsActivity;
import com.belriro.sasamobileapp.ui.homepage.entity.FiltrateSelectedTag;
import com.belriro.sasamobileapp.ui.login.LoginActivity;
import com.belriro.sasamobileapp.ui.refresh.PullToRefreshBase;
import com.belriro.sasamobileapp.ui.refresh.PullToRefreshScrollView;
import com.belriro.sasamobileapp.ui.refresh.RefreshHelper;
import com.belriro.sasamobileapp.ui.refresh.RefreshScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 商品列表页面
 * */
@ContentView(R.layout.yjb_activity_for_goods_list)
public class GoodsListActivity extends BaseActivity {

    /**
     * Scroll view that hosts the empty-result panel; it is made visible only when a response has
     * no goods and hidden again when results arrive.
     */
    @BindView(R.id.prsv_content_container_for_goods_list)
    PullToRefreshScrollView mPullScrollView;
    @BindView(R.id.rb_price_for_goods_list_title_bar)
    RadioButton rbPriceForGoodsListTitleBar;
    @BindView(R.id.rg_goods_list_title_bar)
    RadioGroup rgGoodsListTitleBar;
    @BindView(R.id.rl_all_content_container_for_goods_list)
    RelativeLayout rlAllContentContainerForGoodsList;
    /**
     * Loading overlay for the first request; showGoodsList hides it and nothing in this class
     * shows it again.
     */
    @BindView(R.id.rl_first_loading_show_for_goods_list)
    RelativeLayout rlFirstLoadingShowForGoodsList;
    /**
     * Title text holding the category, brand or keyword; showGoodsList copies its text into the
     * empty-result message.
     */
    @BindView(R.id.tv_search_keystring_for_goods_list)
    TextView tvSearchKeystringForMonopoly;
    /**
     * List of results; its refresh and load-more callbacks, set in showGoodsList, call loadGoods.
     */
    @BindView(R.id.xrv_content_container_for_godos_list)
    XRecyclerView xrvContentContainerForGoodsList;

    /**
     * Recreated on every pass through the empty branch of showGoodsList, together with viewHolder
     * and refreshableView.
     */
    private View contentView;
    private GoodsListViewHolder viewHolder;
    private RefreshScrollView refreshableView;

    /**
     * Launch scope read in readIntentExtras; the broadcast handler re-adds category and brand as
     * tags when the filter screen clears everything, and onClick forwards all three to the filter
     * screen.
     */
    private Category category;
    private BrandInfo brand;
    private String keyword;

    // 筛选参数
    private String categoryIds = "";
    /**
     * Like categoryIds, each id string puts a comma before every id, e.g. ",3,7"; loadGoods drops
     * the first character before sending, so an empty string means the parameter is left out.
     */
    private String brandIds = "";
    private String effectIds = "";
    private String goodsTagIds = "";
    /**
     * Starts as null rather than empty; loadGoods checks for null, so pTagId is omitted until
     * buildFilterParams or the receiver assigns it.
     */
    private String promotionTagIds;
    /**
     * Holds one value, taken from the first child of a price tag, and is sent unchanged.
     */
    private String priceFilter = "";
    /**
     * Collects filters of any other tag type as ",typeId-id" entries; it is emptied with delete
     * and never replaced.
     */
    private StringBuilder tagFilter = new StringBuilder();

    /**
     * Cleared and refilled in place and never reassigned; this same object is handed to the
     * adapter, and its last element supplies lastId for load more.
     */
    private List<Goods> goodsList = new ArrayList<>();

    // 初始化参数
    private int page = 1;
    /**
     * Sort code sent as orderBy; loadGoods reads it when the request is built, so it must be set
     * before a refresh is triggered.
     */
    private int orderBy = 9;

    /**
     * Set to 1 only when the category name matches in readIntentExtras; loadGoods sends newProduct
     * only for values above zero.
     */
    private int newProductFlag = -1; // 1： 新品 -1：非新品
    /**
     * Chosen filter groups; replaced by the filter broadcast, read by buildFilterParams and handed
     * to the filter screen.
     */
    List<FiltrateSelectedTag> selectedTags;
    /**
     * Marks the first response, which fills the list without checking whether it was a refresh or
     * a load more.
     */
    private boolean firstLoad = true;
    /**
     * Null until the first non-empty result reaches showGoodsList; load more depends on it being
     * set by then.
     */
    private RvGoodsListAdapter goodsAdapter; // goodsList 的适配器
    /**
     * Null until loadHotSaleGoods succeeds; a null goods list in that response is stored as an
     * empty list.
     */
    private List<Goods> hotSaleGoods; // 没有符合条件商品时，显示 “猜你喜欢”

    private int screenWidth;

    private String goodsType;

    /**
     * Order matters: readIntentExtras sets orderBy and the filter strings before loadGoods reads
     * them, and it checks the newest button before setupTitleBarListeners attaches the group
     * listener, so that check does not start an extra refresh.
     */
    @Override
    protected void initData() {
        readIntentExtras();

        setupTitleBarListeners();

        loadGoods(false);

        actionReceiver = new ActionReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.gartenix.action.ACTION_FOR_GOODS_LIST_TO_SURE_FILTRATE");
        intentFilter.addAction("com.gartenix.action.ACTION_FOR_GOODS_LIST_GOODS_INTO_SHOPPING_CART");
        intentFilter.addAction("com.gartenix.action.ACTION_FOR_GOODS_ADD_TO_ARRIVAL_NOTICE_GOODS_LIST");
        // Passing AppConfig.BROADCAST_PERMISSION makes Android deliver only broadcasts from
        // senders holding that permission.
        registerReceiver(actionReceiver, intentFilter, AppConfig.BROADCAST_PERMISSION, null);

        // Uses the stored userId, or 0 when none is saved, as the analytics user key.
        String s = String.valueOf(PreferenceHelper.getLong2(this, "userId", 0L).longValue());
        AnalyticsTracker.trackAction(s, "搜索 -搜索条件");
    }

    /**
     * Each icon gets explicit bounds because setCompoundDrawables draws a drawable at its current
     * bounds, which would otherwise be empty.
     */
    private void setupTitleBarListeners() {
        final Drawable priceDownSelected = DrawableUtil.getDrawable(this, R.drawable.price_down_selected_icon);
        priceDownSelected.setBounds(0, 0, priceDownSelected.getMinimumWidth(), priceDownSelected.getMinimumHeight());
        final Drawable priceDownUnselected = DrawableUtil.getDrawable(this, R.drawable.price_down_unselected_icon);
        priceDownUnselected.setBounds(0, 0, priceDownUnselected.getMinimumWidth(), priceDownUnselected.getMinimumHeight());
        final Drawable priceUpSelected = DrawableUtil.getDrawable(this, R.drawable.price_up_selected_icon);
        priceUpSelected.setBounds(0, 0, priceUpSelected.getMinimumWidth(), priceUpSelected.getMinimumHeight());
        final Drawable priceUpUnselected = DrawableUtil.getDrawable(this, R.drawable.price_up_unselected_icon);
        priceUpUnselected.setBounds(0, 0, priceUpUnselected.getMinimumWidth(), priceUpUnselected.getMinimumHeight());
        // A tap on the price button first fires the group's checked-change listener and then this
        // click listener. Trace of a first tap: the group sets tag "升序" and orderBy 8, then this
        // listener flips the tag to "降序" with orderBy 7. A second tap does not change the checked
        // state, so only this listener runs and sets orderBy 8. Later taps keep alternating
        // between 7 and 8.
        rbPriceForGoodsListTitleBar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (rbPriceForGoodsListTitleBar.isChecked()) {
                    if (((String) rbPriceForGoodsListTitleBar.getTag()).equals("升序")) {
                        rbPriceForGoodsListTitleBar.setTag("降序");
                        rbPriceForGoodsListTitleBar.setCompoundDrawables(null, null, priceDownSelected, null);
                        orderBy = 7;
                    } else {
                        rbPriceForGoodsListTitleBar.setTag("升序");
                        rbPriceForGoodsListTitleBar.setCompoundDrawables(null, null, priceUpSelected, null);
                        orderBy = 8;
                    }

                    // Both views are refreshed because either one may be the visible view,
                    // depending on whether the last response was empty.
                    xrvContentContainerForGoodsList.refresh();
                    mPullScrollView.setRefreshing(true,0);
                }
            }
        });

        // Every non-price button sets its orderBy, swaps the price icon to the unselected variant
        // for the current direction tag, and refreshes. The price case only resets the tag and
        // orderBy, because the click listener that runs right after it issues the refresh.
        rgGoodsListTitleBar.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group,  @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.rb_sell_count_for_goods_list_title_bar: {//销量 降序
                        orderBy = 9;

                        xrvContentContainerForGoodsList.refresh();

                        if ("降序".equals(rbPriceForGoodsListTitleBar.getTag())) {
                            rbPriceForGoodsListTitleBar.setCompoundDrawables(null, null, priceDownUnselected, null);
                        } else {
                            rbPriceForGoodsListTitleBar.setCompoundDrawables(null, null, priceUpUnselected, null);
                        }

                        mPullScrollView.setRefreshing(true,0);
                    }
                        break;
                    case R.id.rb_popularity_for_goods_list_title_bar: // 人气 降序
                        orderBy = 2;
                        if ("降序".equals(rbPriceForGoodsListTitleBar.getTag())) {
                            rbPriceForGoodsListTitleBar.setCompoundDrawables(null, null, priceDownUnselected, null);
                        } else {
                            rbPriceForGoodsListTitleBar.setCompoundDrawables(null, null, priceUpUnselected, null);
                        }

                        xrvContentContainerForGoodsList.refresh();

                        mPullScrollView.setRefreshing(true,0);
                        break;
                    case R.id.rb_grade_for_goods_list_title_bar:  // 评分：降序
                        orderBy = 4;

                        if ("降序".equals(rbPriceForGoodsListTitleBar.getTag())) {
                            rbPriceForGoodsListTitleBar.setCompoundDrawables(null, null, priceDownUnselected, null);
                        } else {
                            rbPriceForGoodsListTitleBar.setCompoundDrawables(null, null, priceUpUnselected, null);
                        }

                        xrvContentContainerForGoodsList.refresh();

                        mPullScrollView.setRefreshing(true,0);
                        break;
                    case R.id.rb_price_for_goods_list_title_bar:  // 价格
                        // Resetting to "升序" makes the following click handler flip to "降序", so a
                        // newly selected price sort starts at orderBy 7.
                        rbPriceForGoodsListTitleBar.setTag("升序");
                        orderBy = 8;
                        break;
                    case R.id.rb_newest_for_goods_list_title_bar:  // 最新：降序
                        orderBy = 6;

                        if ("降序".equals(rbPriceForGoodsListTitleBar.getTag())) {
                            rbPriceForGoodsListTitleBar.setCompoundDrawables(null, null, priceDownUnselected, null);
                        } else {
                            rbPriceForGoodsListTitleBar.setCompoundDrawables(null, null, priceUpUnselected, null);
                        }

                        xrvContentContainerForGoodsList.refresh();

                        mPullScrollView.setRefreshing(true,0);
                        break;
                }

            }
        });
    }
    /**
     * Registered in initData and released in onDestroy.
     */
    private ActionReceiver actionReceiver;

    @Override
    protected void onDestroy() {
        // Pairs with registerReceiver in initData; if the activity is destroyed with the receiver
        // still registered, Android reports a leaked receiver.
        unregisterReceiver(actionReceiver);
        super.onDestroy();
    }

    /**
     * Handles three actions: new filter tags, add to cart, and an arrival-notice request.
     */
    private class ActionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            switch (intent.getAction()) {
                case "com.gartenix.action.ACTION_FOR_GOODS_LIST_TO_SURE_FILTRATE":

                    // The incoming list replaces the current one. For an empty list
                    // buildFilterParams changes nothing, so every filter string is reset here;
                    // without that the old filters would still be sent. The launch category and
                    // brand are then added back as tags, which keeps the original scope. For
                    // example, category id 5 gives categoryIds ",5" and a "分类" tag that
                    // buildFilterParams turns back into ",5".
                    selectedTags = intent.getParcelableArrayListExtra("com.gartenix.key.KEY_FOR_ALL_SELECTED_TAGS");
                    if (selectedTags.size() == 0) {
                        categoryIds = "";
                        brandIds = "";
                        effectIds = "";
                        goodsTagIds = "";
                        promotionTagIds = "";
                        priceFilter = "";
                        tagFilter.delete(0, tagFilter.length());

                        if (category != null) {
                            categoryIds = "," + category.getId();

                            tvSearchKeystringForMonopoly.setText(category.getName());

                            Filtrate filtrate = new Filtrate();
                            filtrate.setId(category.getId());
                            filtrate.setName(category.getName());
                            List<Filtrate> list = new ArrayList<>();
                            list.add(filtrate);

                            FiltrateSelectedTag selectedTag = new FiltrateSelectedTag();
                            selectedTag.setParentTypeName("分类");
                            selectedTag.setChildTypeList(list);
                            selectedTags.add(selectedTag);
                        }
                        if (brand != null) {
                            brandIds = "," + brand.getId();
                            tvSearchKeystringForMonopoly.setText(brand.getName());
                            Filtrate filtrate = new Filtrate();
                            filtrate.setId(brand.getId());
                            filtrate.setName(brand.getName());
                            List<Filtrate> list = new ArrayList<>();
                            list.add(filtrate);

                            FiltrateSelectedTag selectedTag = new FiltrateSelectedTag();
                            selectedTag.setParentTypeName("品牌");
                            selectedTag.setChildTypeList(list);
                            selectedTags.add(selectedTag);
                        }
                    }

                    // Rebuilds all filter strings from the tag list before the refresh below reads
                    // them.
                    buildFilterParams();

                    xrvContentContainerForGoodsList.refresh();
                    mPullScrollView.setRefreshing(true,0);
                    break;
                case "com.gartenix.action.ACTION_FOR_GOODS_LIST_GOODS_INTO_SHOPPING_CART": {
                    final Goods goods = intent.getParcelableExtra("com.gartenix.key.KEY_FOR_GOODS_LIST_GOODS_INTO_SHOPPING_CART");
                    // If the user is not logged in, the adapter's add-to-cart flag is reset and
                    // the login screen opens; the goods item is not added later.
                    if (isLoggedIn()) {
                        addGoodsToCart(goods);
                    } else {
                        goodsAdapter.setCanAddToCart(true);
                        startActivity(new Intent(GoodsListActivity.this, LoginActivity.class));
                    }
                    break;
                }

                case "com.gartenix.action.ACTION_FOR_GOODS_ADD_TO_ARRIVAL_NOTICE_GOODS_LIST":
                    // Kept for submitArrivalNotice. Both dialogs shown here are created in
                    // initLoginDialog, which runs at the start of each showGoodsList.
                    arrivalGoods = intent.getParcelableExtra("com.gartenix.key.KEY_FOR_ADD_TO_ARRIVAL_NOTICE_GOODS");
                    if (isLoggedIn()) {
                        arrivalNoticeDialog.show();
                    } else {
                        loginDialog.show();
                    }
                    break;
            }
        }
    }

    /**
     * Reads the launch extras in order: goods-type tags, then category, then brand. The title is
     * written last by brand, so brand beats a non-empty keyword, and keyword beats category. For
     * example, with category, keyword and brand all present, the brand name is shown.
     */
    private void readIntentExtras() {
        category = getIntent().getParcelableExtra("com.gartenix.key.KEY_FOR_SEARCH_CATEGORY");
        brand = getIntent().getParcelableExtra("com.gartenix.key.KEY_FOR_SEARCH_BRAND");
        keyword = getIntent().getStringExtra("com.gartenix.key.KEY_FOR_SEARCH_KEYSTRING");
        selectedTags = getIntent().getParcelableArrayListExtra("com.gartenix.key.KEY_FOR_ALL_SELECTED_TAGS");
        // Launched without tags, the list starts empty so the add calls below can run.
        if (selectedTags == null) {
            selectedTags = new ArrayList<>();
        }

        goodsType = getIntent().getStringExtra("goodsType");
        // Each known goods type picks its sort order and appends one fixed tag group: "newGoods"
        // adds a "标签" group with id 12 and checks the newest button, and "promotionGoods" adds an
        // "优惠" group with id 33. Other values change nothing.
        if(goodsType!=null && goodsType.length()>0){
            switch (goodsType) {
                case "newGoods":
                    orderBy = 6;
                    rgGoodsListTitleBar.check(R.id.rb_newest_for_goods_list_title_bar);

                    Filtrate filtrate_12 = new Filtrate();
                    filtrate_12.setId(12);
                    filtrate_12.setName("新品上市");
                    List<Filtrate> filtrateList_biao12 = new ArrayList<>();
                    filtrateList_biao12.add(filtrate_12);

                    FiltrateSelectedTag selectedTag12 = new FiltrateSelectedTag();
                    selectedTag12.setParentTypeName("标签");
                    selectedTag12.setChildTypeList(filtrateList_biao12);
                    selectedTags.add(selectedTag12);
                    break;
                case "promotionGoods":
                    orderBy = 9;

                    Filtrate filtrate_pt = new Filtrate();
                    filtrate_pt.setId(33);
                    filtrate_pt.setName("直降");
                    List<Filtrate> filtrateList_pt = new ArrayList<>();
                    filtrateList_pt.add(filtrate_pt);

                    FiltrateSelectedTag selectedTag_pt = new FiltrateSelectedTag();
                    selectedTag_pt.setParentTypeName("优惠");
                    selectedTag_pt.setChildTypeList(filtrateList_pt);
                    selectedTags.add(selectedTag_pt);
                    break;
            }
        }
        LogUtil.i("xiaobing","selectedTagList的数据为："+selectedTags.toString());

        if(brand!=null){
            brandIds +="," + brand.getId();
        }

        screenWidth = ScreenUtil.getScreenWidth(this);

        // 分类
        if (category != null) {
            categoryIds = "," + category.getId();

            String categoryName = category.getName();
            tvSearchKeystringForMonopoly.setText(categoryName);
            // A category named "新品上市" also switches to orderBy 6, sets newProductFlag and checks
            // the newest button; "热卖商品" switches to orderBy 1.
            if ("新品上市".equals(categoryName)) {
                orderBy = 6;
                newProductFlag = 1;
                rgGoodsListTitleBar.check(R.id.rb_newest_for_goods_list_title_bar);
            } else if ("热卖商品".equals(categoryName)) {
                orderBy = 1;
            }

            Filtrate filtrate = new Filtrate();
            filtrate.setId(category.getId());
            filtrate.setName(category.getName());
            List<Filtrate> list = new ArrayList<>();
            list.add(filtrate);

            FiltrateSelectedTag selectedTag = new FiltrateSelectedTag();
            selectedTag.setParentTypeName("分类");
            selectedTag.setChildTypeList(list);
            selectedTags.add(selectedTag);
        }

        if (keyword != null && !"".equals(keyword)) {
            tvSearchKeystringForMonopoly.setText(keyword);
        }

        // 品牌
        if (brand != null) {
            brandIds = "," + brand.getId();
            tvSearchKeystringForMonopoly.setText(brand.getName());
            Filtrate filtrate = new Filtrate();
            filtrate.setId(brand.getId());
            filtrate.setName(brand.getName());
            List<Filtrate> list = new ArrayList<>();
            list.add(filtrate);

            FiltrateSelectedTag selectedTag = new FiltrateSelectedTag();
            selectedTag.setParentTypeName("品牌");
            selectedTag.setChildTypeList(list);
            selectedTags.add(selectedTag);
        }
        // With a non-empty tag list this overwrites every id string set above; the category and
        // brand tags just added make sure their ids are kept.
        buildFilterParams();
    }



    /**
     * Switches between two modes after a response: results in the recycler view, or the
     * empty-result panel with the hot-sale grid. Each call rebuilds both dialogs and re-attaches
     * the listeners.
     */
    private void showGoodsList() {
        try {
            initLoginDialog();

            rlFirstLoadingShowForGoodsList.setVisibility(View.GONE);
            if (goodsList != null && goodsList.size() > 0) {

                // The adapter is created once on the first non-empty result; later calls only tell
                // it to refresh from goodsList.
                if (goodsAdapter == null) {

                    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                    goodsAdapter = new RvGoodsListAdapter(this, goodsList, false);
                    xrvContentContainerForGoodsList.setLayoutManager(layoutManager);
                    xrvContentContainerForGoodsList.setAdapter(goodsAdapter);
                } else {
                    goodsAdapter.refresh();
                }

                goodsAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Intent intent = new Intent(GoodsListActivity.this,GoodsDetailsActivity.class);
                        // The position indexes goodsList directly.
                        intent.putExtra("com.gartenix.key.KEY_FOR_GOODS_TO_REQUEST",goodsList.get(position));
                        startActivity(intent);
                    }
                });

                xrvContentContainerForGoodsList.setLoadingListener(new XRecyclerView.LoadingListener() {
                    @Override
                    public void onRefresh() {
                        // A pull refresh starts again at page 1; load more keeps the page the
                        // server last returned.
                        page = 1;
                        loadGoods(false);
                    }

                    @Override
                    public void onLoadMore() {
                        loadGoods(true);
                    }
                });

                mPullScrollView.setVisibility(View.GONE);
                xrvContentContainerForGoodsList.setVisibility(View.VISIBLE);
            } else { // 没有符合条件的商品，显示 “猜你喜欢”
                // A fresh panel is inflated each time; removeAllViews keeps repeated empty results
                // from stacking panels in the scroll view.
                contentView = getLayoutInflater().inflate(R.layout.yjb_content_for_goods_list, null);
                viewHolder = new GoodsListViewHolder(contentView);
                refreshableView = (RefreshScrollView) mPullScrollView.getRefreshableView();
                refreshableView.setVerticalScrollBarEnabled(false);
                refreshableView.removeAllViews();
                refreshableView.addView(contentView);

                RefreshHelper.updateLastRefreshTime(mPullScrollView);
                mPullScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RefreshScrollView>() {

                    @Override
                    public void onPullDownToRefresh(PullToRefreshBase<RefreshScrollView> refreshView) {
                        page = 1;
                        loadGoods(false);
                    }

                    @Override
                    public void onPullUpToRefresh(PullToRefreshBase<RefreshScrollView> refreshView) {
                        // 什么都不做
                    }
                });

                // The empty message repeats whatever the title shows, such as the keyword or brand
                // name.
                String s = tvSearchKeystringForMonopoly.getText().toString().trim();
                viewHolder.tvTextRemainForGoodsListHasNothing2.setText(s);

                // If the screen is 1080 px and the 30-dip margin comes to 90 px, contentWidth is
                // 990, and 495 is passed to HotSaleAdapter as the item width.
                int contentWidth = ScreenUtil.getScreenWidth(this) - ScreenUtil.dip2px(this,30);// 减去margin
                HotSaleAdapter gvMayLikeAdapter = new HotSaleAdapter(this, hotSaleGoods, contentWidth / 2, true,getCurrentUser());
                viewHolder.gvMayLikeGoodsForGoodsList.setAdapter(gvMayLikeAdapter);
                viewHolder.gvMayLikeGoodsForGoodsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(GoodsListActivity.this, GoodsDetailsActivity.class);
                        // Reads hotSaleGoods, which loadHotSaleGoods fills before it calls this
                        // method.
                        intent.putExtra("com.gartenix.key.KEY_FOR_GOODS_TO_REQUEST",hotSaleGoods.get(position));
                        startActivity(intent);
                    }
                });

                xrvContentContainerForGoodsList.setVisibility(View.GONE);
                contentView.setVisibility(View.VISIBLE);
                mPullScrollView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i("xiaobing", "商品列表出错了！");
        }
    }



    private CommonDialog loginDialog;
    private ArrivalNoticeDialog arrivalNoticeDialog;

    /**
     * Creates both dialogs again on every call. Confirming the login prompt opens LoginActivity
     * with request code 6, and onActivityResult then shows the arrival dialog. Cancelling the
     * prompt opens the arrival dialog directly.
     */
    private void initLoginDialog() {
        arrivalNoticeDialog = new ArrivalNoticeDialog(this);
        arrivalNoticeDialog.setSubmitListener(new ArrivalNoticeDialog.OnArrivalNoticeSubmitListener() {
            @Override
            public void onSubmit(String mobile, String email) {
                // Arguments are swapped relative to onSubmit because submitArrivalNotice takes
                // email first.
                submitArrivalNotice(email, mobile);
            }
        });
        loginDialog = new CommonDialog(this);
        loginDialog.setTitleText("登录提示");
        loginDialog.setContentText("您未登录账户......快去登录！");
        loginDialog.setCancelText("狠心关闭");
        loginDialog.setConfirmText("确定登录");

        loginDialog.setOnConfirmListener(new BaseDialog.OnDialogClickListener() {
            @Override
            public void onClick2(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("tag", "backToOriginPage");
                openActivityForResult(LoginActivity.class, bundle, 6);
            }
        });

        loginDialog.setOnCancelButtonListener(new BaseDialog.OnDialogClickListener() {
            @Override
            public void onClick2(View v) {
                arrivalNoticeDialog.show();
            }
        });
    }

    /**
     * Turns tag groups into request strings by group name. Example: "分类" with ids 3 and 7 plus an
     * unnamed type "t1" with id 5 gives categoryIds ",3,7" and tagFilter ",t1-5". For a null or
     * empty list nothing is reset, and earlier values stay.
     */
    private void buildFilterParams() {
        if (selectedTags != null && selectedTags.size() > 0) {
            // All strings are cleared first, so each call reflects only the current tags and no id
            // is appended twice.
            categoryIds = "";
            brandIds = "";
            effectIds = "";
            goodsTagIds = "";
            promotionTagIds = "";
            priceFilter = "";
            tagFilter.delete(0, tagFilter.length());

            for (int count = 0, len = selectedTags.size(); count < len; count++) {
                FiltrateSelectedTag selectedTag = selectedTags.get(count);
                switch (selectedTag.getParentTypeName()) {
                    case "分类":
                        // 分类
                        List<Filtrate> list = selectedTag.getChildTypeList();
                        for (int i = 0, length = list.size(); i < length; i++) {
                            categoryIds += "," + list.get(i).getId();
                        }
                        break;
                    case "品牌":
                        //品牌
                        List<Filtrate> list2 = selectedTag.getChildTypeList();
                        for (int i = 0, length = list2.size(); i < length; i++) {
                            brandIds += "," + list2.get(i).getId();
                        }
                        break;
                    case "功效":
                        //功效
                        List<Filtrate> list3 = selectedTag.getChildTypeList();
                        for (int i = 0, length = list3.size(); i < length; i++) {
                            effectIds += "," + list3.get(i).getId();
                        }
                        break;
                    case "标签":
                        //标签
                        List<Filtrate> list4 = selectedTag.getChildTypeList();
                        for (int i = 0, length = list4.size(); i < length; i++) {
                            goodsTagIds += "," + list4.get(i).getId();
                        }
                        break;
                    case "优惠":
                        //优惠
                        List<Filtrate> list6 = selectedTag.getChildTypeList();
                        for (int i = 0, length = list6.size(); i < length; i++) {
                            promotionTagIds += "," + list6.get(i).getId();
                        }
                        break;
                    case "价格":
                        //价格
                        List<Filtrate> list5 = selectedTag.getChildTypeList();
                        // Requires at least one child; only its value is used, even if several
                        // were chosen.
                        priceFilter = list5.get(0).getValue(); // 只取第一个价格区间
                        break;
                    default:

                        // Any group name not matched above is encoded with its typeId, so one
                        // entry is added per child.
                        List<Filtrate> filtrateList = selectedTag.getChildTypeList();
                        String typeId = selectedTag.getTypeId();
                        for (int i = 0, leng = filtrateList.size(); i < leng; i++) {
                            Filtrate filtrate = filtrateList.get(i);
                            tagFilter.append("," + typeId + "-" + filtrate.getId());
                        }

                        break;
                }
            }
        }
    }

    /**
     * Search opens the search screen and closes this one. The filter screen receives the current
     * tags and launch scope without a result request; new tags come back through the filter action
     * handled by ActionReceiver.
     */
    @OnClick({R.id.rl_go_back_for_goods_list, R.id.rl_to_search_for_goods_list, R.id.rl_click_into_filtrate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_go_back_for_goods_list:
                finish();
                break;
            case R.id.rl_to_search_for_goods_list:
                startActivity(new Intent(this, SearchGoodsActivity.class));
                finish();
                break;
            case R.id.rl_click_into_filtrate:
                Intent intent = new Intent(this, FiltrateGoodsActivity.class);
                if (selectedTags != null && selectedTags.size() > 0) {
                    intent.putParcelableArrayListExtra("com.gartenix.key.KEY_FOR_ALL_SELECTED_TAGS"
                            , (ArrayList<? extends Parcelable>) selectedTags);
                }
                if (category != null) {
                    intent.putExtra("com.gartenix.key.KEY_FOR_SEARCH_CATEGORY", category);
                }
                if (brand != null) {
                    intent.putExtra("com.gartenix.key.KEY_FOR_SEARCH_BRAND", brand);
                }
                if (keyword != null && !"".equals(keyword)) {
                    intent.putExtra("com.gartenix.key.KEY_FOR_SEARCH_KEYSTRING", keyword);
                }
                startActivity(intent);
                break;
        }
    }

    /**
     * 搜索商品
     *  @param b 是否为加载更多
     */
    private void loadGoods(boolean b) {
        // Builds the query from the current fields. b is true for load more. Page size is fixed at
        // 20. lastId is the id of the last loaded goods item when loading more, and 0 otherwise.
        // Each comma-led id string is sent with its first comma dropped, e.g. ",3,7" becomes
        // "3,7". searchKey is added only for a non-empty keyword.
        HashMap<String,String> params = new HashMap<>();
        params.put("action","0");
        params.put("ecpage",""+page);
        params.put("limit","20");
        params.put("orderBy",""+orderBy);
        if(b){
            if(goodsList == null || goodsList.size() == 0){
                params.put("lastId","0");
            }else {
                // If the last loaded goods item has id 1042, lastId is "1042".
                params.put("lastId",""+goodsList.get(goodsList.size()-1).getId());
            }
        }else{
            params.put("lastId","0");
        }

        if (categoryIds != null && categoryIds.trim().length() > 0) {
            params.put("categoryId",categoryIds.trim().substring(1));
        }
        if (newProductFlag > 0) {
            params.put("newProduct", "" + newProductFlag);
        }
        if (brandIds != null && brandIds.trim().length() > 0) {
            params.put("brandId",brandIds.trim().substring(1));
        }
        if (effectIds != null && effectIds.trim().length() > 0) {
            params.put("effectId",effectIds.trim().substring(1));
        }
        if (goodsTagIds != null && goodsTagIds.trim().length() > 0) {
            params.put("gTagId",goodsTagIds.trim().substring(1));
        }
        if (promotionTagIds != null && promotionTagIds.trim().length() > 0) {
            params.put("pTagId",promotionTagIds.trim().substring(1));
        }
        if (tagFilter != null && tagFilter.length() > 0) {
            // substring(1) drops the leading comma, turning ",t1-5" into "t1-5".
            params.put("tagId",tagFilter.substring(1).toString());
        }

        if (priceFilter != null && priceFilter.length() > 0) {
            params.put("pirce",priceFilter);
        }

        long userId = PreferenceHelper.getLong2(this, "userId", 0L);
        if(!TextUtils.isEmpty(keyword)){
            params.put("searchKey", keyword);

            AnalyticsTracker.trackAction(String.valueOf(userId),"搜索 - 输入关键字 - " +keyword);
            AnalyticsTracker.trackAction(String.valueOf(userId),"搜索 - 搜寻关键字中");
        }

        App.getGetClient().get("/GoodsList", params, VerifyType.NONE, new AIIResponse(this,false){
            @Override
            public void onSuccess(Object response, int what) {
                super.onSuccess(response, what);
                final GoodsListResponseQuery responseQuery = (GoodsListResponseQuery) response;
                List<Goods> goodsses = responseQuery.getGoodses();
                if (goodsses == null) {
                    goodsses = new ArrayList<>();
                }
                // total is read only to log a no-result search for keyword searches.
                int total = responseQuery.getTotal();
                if(!TextUtils.isEmpty(keyword)){
                    if(total == 0){
                        AnalyticsTracker.trackAction(String.valueOf(userId),"搜索 - 没有搜索结果");
                    }
                }

                // page follows the server's ecpage and is never incremented here, so the next load
                // more sends whatever the server returned.
                page = responseQuery.getEcpage();

                // The first response only fills the list and picks a mode; it does not end any
                // refresh indicator.
                if (firstLoad) {
                    firstLoad = false;

                    goodsList.clear();
                    goodsList.addAll(goodsses);
                    if (goodsses.size() > 0) {
                        showGoodsList();
                    } else {
                        loadHotSaleGoods();
                    }
                } else {
                    try {
                        // Refresh: the list is replaced. An empty result refreshes the adapter so
                        // old rows disappear, then fetches the hot-sale goods. Both refresh
                        // indicators are then ended.
                        if (!b) {
                            goodsList.clear();
                            if (goodsses.size() > 0) {

                                goodsList.addAll(goodsses);
                                showGoodsList();
                            } else {
                                if(goodsAdapter!=null){
                                    goodsAdapter.refresh();
                                }
                                loadHotSaleGoods();
                            }

                            xrvContentContainerForGoodsList.refreshComplete();
                            mPullScrollView.onRefreshComplete();
                            RefreshHelper.updateLastRefreshTime(mPullScrollView);
                        } else {
                            // Load more appends to the list. It is reached only from the adapter's
                            // listener, so goodsAdapter exists by then. An empty page shows a
                            // toast.
                            if (goodsses.size() == 0) {
                                AppUtils.showToast("没有更多商品了");
                            } else {

                                goodsList.addAll(goodsses);
                                goodsAdapter.refresh();
                            }

                            xrvContentContainerForGoodsList.loadMoreComplete();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(String msg, int what) {
                // Any network or service error on the list request closes this screen after the
                // base handling.
                super.onFailure(msg, what);
                dismissLoadingDialog();
                GoodsListActivity.this.finish();
            }

            @Override
            public void onServiceError(String msg, int errorCode, int what) {
                super.onServiceError(msg, errorCode, what);
                dismissLoadingDialog();
                GoodsListActivity.this.finish();
            }
        });
    }

    // 加载热卖商品，用于商品列表为空时展示 “猜你喜欢”
    private void loadHotSaleGoods() {

        // Uses fixed parameters that ignore every filter and keyword: the first 20 goods with
        // orderBy 9. Errors get only the base handling, so showGoodsList is not called on failure.
        HashMap<String,String> hotSalePparams = new HashMap<>();
        hotSalePparams.put("action","0");
        hotSalePparams.put("ecpage","1");
        hotSalePparams.put("limit","20");
        hotSalePparams.put("lastId","0");
        hotSalePparams.put("orderBy","9");

        App.getGetClient().get("/GoodsList", hotSalePparams, VerifyType.NONE, new AIIResponse(this,false){
            @Override
            public void onSuccess(Object response, int what) {
                super.onSuccess(response, what);

                GoodsListResponseQuery responseQuery = (GoodsListResponseQuery)response;
                hotSaleGoods = responseQuery.getGoodses();
                if (hotSaleGoods == null) {
                    hotSaleGoods = new ArrayList<>();
                }

                // goodsList is empty at this point, so showGoodsList takes the empty-result branch
                // and shows these goods.
                showGoodsList();
                LogUtil.i("xiaobing","\"猜你喜欢\"的数据载入完毕");
            }

            @Override
            public void onFailure(String msg, int what) {
                super.onFailure(msg, what);
            }

            @Override
            public void onServiceError(String msg, int errorCode, int what) {
                super.onServiceError(msg, errorCode, what);
            }
        });
    }
    /**
     * Set by the arrival-notice broadcast before any path that shows the arrival dialog.
     */
    private Goods arrivalGoods;

    // 提交到货通知
    private void submitArrivalNotice(String email, String mobile) {
        // Sends a notice for arrivalGoods with whichever contacts are not null, then shows the
        // server's desc text as a toast.
        GoodsArrivalNoticeSubmitRequestQuery request = new GoodsArrivalNoticeSubmitRequestQuery();
        Notice notice = new Notice();
        if (email != null) {
            notice.setEmail(email);
        }
        if (mobile != null) {
            notice.setMobile(mobile);
        }
        notice.setGoodsId(arrivalGoods.getId());
        notice.setProductId(arrivalGoods.getProductId());
        request.setNotice(notice);
        App.getPostClient().send(request, new AIIResponse(this, true) {
            @Override
            public void onSuccess(Object response, int what) {
                super.onSuccess(response, what);
                ResponseQuery query = (ResponseQuery) response;
                AppUtils.showToast(query.getDesc());
            }
        });
    }

    private void addGoodsToCart(Goods goods) {
        // Adds one unit of the goods item's product. Example: type "goods" with tag 0 is sent as
        // "goods"; type "goods" with tag 1, or any item of type "seckill", is sent as "seckill"
        // with its seckillId.
        CartSubmitRequestQuery request = new CartSubmitRequestQuery();
        Goods cartGoods = new Goods();
        cartGoods.setProductId(goods.getProductId());
        cartGoods.setNum(1);
        request.setAllowBc(1);

        if (!"seckill".equals(goods.getType()) && goods.getTag() != 1) {
            cartGoods.setType("goods");
        } else {
            cartGoods.setType("seckill");
            cartGoods.setSeckillId(goods.getSeckillId());
        }
        cartGoods.setGoodsId(goods.getId());
        request.setGoods(cartGoods);

        App.getPostClient().send(request, new AIIResponse(this, true) {
            @Override
            public void onSuccess(Object response, int what) {
                super.onSuccess(response, what);
                ResponseQuery query = (ResponseQuery) response;
                // Status 0 counts as success. The cart-refresh broadcast is sent and the add is
                // tracked with the goods item's number and name.
                if(query.getStatus() == 0){
                    sendBroadcast(new Intent("com.gartenix.action.ACTION_FOR_NEED_TO_REFRESH_SHOPPING_CART"));
                    goodsAdapter.setCanAddToCart(true);
                    AppUtils.showToast("成功添加到购物车");
                    String s = String.valueOf(PreferenceHelper.getLong2(GoodsListActivity.this, "userId", 0L).longValue());
                    AnalyticsTracker.trackAddToCart(s,""+goods.getNumber(),goods.getName());
                } else {
                    AppUtils.showToast("添加到购物车失败");
                }
            }

            @Override
            public void onFailure(String msg, int what) {
                super.onFailure(msg, what);
                // Network and service errors also reset the adapter's add-to-cart flag.
                goodsAdapter.setCanAddToCart(true);
            }

            @Override
            public void onServiceError(String msg, int errorCode, int what) {
                super.onServiceError(msg, errorCode, what);
                goodsAdapter.setCanAddToCart(true);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 6 comes from the login dialog's confirm button; that dialog exists only
        // after initLoginDialog has also created arrivalNoticeDialog.
        if (requestCode == 6) { // 登录成功返回后，显示到货通知对话框
            if (resultCode == RESULT_OK) {
                arrivalNoticeDialog.show();
            }
        }
    }

    @SuppressWarnings("all")
    class GoodsListViewHolder {
        @BindView(R.id.tv_text_remain_for_goods_list_has_nothing_2)
        TextView tvTextRemainForGoodsListHasNothing2;
        @BindView(R.id.gv_may_like_goods_for_goods_list)
        GridViewInScrollView gvMayLikeGoodsForGoodsList;

        GoodsListViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Equals the orderBy value set by the newest button and the "newGoods" goods type.
     */
    private static final int NEWEST_ORDER = 6;
}
