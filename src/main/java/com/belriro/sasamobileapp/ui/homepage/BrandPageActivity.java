/*
 * Shows one brand's page: a brand header, three goods counts, a story popup, a filter drawer and a
 * grid of goods, all filled from three GET requests sent together. initData builds the views,
 * reads the brand from the intent, starts a background poll, then fires the filtrate, brand detail
 * and goods list requests. Each callback stores its data and sets its loaded flag, and any failure
 * clears allSucceeded. Every 500 ms the poll posts a message to the main-thread handler. Once all
 * three flags are set, the handler binds everything, or it opens LoadDefeatActivity if the network
 * is down or a request failed. A pull-down resets the flags and repeats the cycle.
 */
package com.belriro.sasamobileapp.ui.homepage;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gartenix.business.model.Brand;
import com.gartenix.business.model.Filtrate;
import com.gartenix.business.model.Goods;
import com.gartenix.business.model.GoodsDetails_Tag;
import com.gartenix.business.response.BrandDetailsResponseQuery;
import com.gartenix.business.response.FiltrateResponseQuery;
import com.gartenix.business.response.GoodsListResponseQuery;
import com.gartenix.openapi.enums.VerifyType;
import com.gartenix.openapi.net.AIIResponse;
import com.gartenix.openapi.utils.LogUtil;
import com.gartenix.widgets.FlowLayout;
import com.gartenix.widgets.GridViewInScrollView;
import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.base.AnalyticsTracker;
import com.belriro.sasamobileapp.base.App;
import com.belriro.sasamobileapp.base.BaseActivity;
import com.belriro.sasamobileapp.base.util.HtmlUtils;
import com.belriro.sasamobileapp.base.util.PreferenceHelper;
import com.belriro.sasamobileapp.base.util.ScreenUtil;
import com.belriro.sasamobileapp.base.util.UrlHelper;
import com.belriro.sasamobileapp.helper.NetworkUtils;
import com.belriro.sasamobileapp.inject.ContentView;
import com.belriro.sasamobileapp.ui.category.entity.BrandInfo;
import com.belriro.sasamobileapp.ui.gooddetails.GoodsDetailsActivity;
import com.belriro.sasamobileapp.ui.homepage.entity.FiltrateSelectedTag;
import com.belriro.sasamobileapp.ui.refresh.PullToRefreshBase;
import com.belriro.sasamobileapp.ui.refresh.PullToRefreshScrollView;
import com.belriro.sasamobileapp.ui.refresh.RefreshHelper;
import com.belriro.sasamobileapp.ui.refresh.RefreshScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@ContentView(R.layout.yjb_activity_for_brand_page)
public class BrandPageActivity extends BaseActivity {

    @BindView(R.id.rl_first_loading_show_for_brand_page)
    RelativeLayout rlFirstLoadingShowForBrandPage;
    @BindView(R.id.iv_image_for_classify)
    ImageView ivImageForClassify;
    @BindView(R.id.tv_search_keystring_for_brand)
    TextView tvSearchKeystringForBrand;
    @BindView(R.id.dl_container_for_content)
    DrawerLayout dlContainerForContent;
    @BindView(R.id.elv_all_classify_goods_by_kind)
    ExpandableListView elvAllClassifyGoodsByKind;
    /**
     * Pull-to-refresh scroll view whose inner RefreshScrollView holds contentView. Its pull-down
     * listener restarts all loading.
     */
    @BindView(R.id.prsv_content_container_for_brandpage)
    PullToRefreshScrollView mPullScrollView;
    private RefreshScrollView refreshableContainer;
    private View contentView;
    private TextView goodsTitleView;
    private BrandPagerHeaderViewHolder headerViewHolder;
    /**
     * Margin in pixels around each brand tag, taken from 3 dp. It is set in initIntentData and
     * applied to all four sides of tagLayoutParams.
     */
    private int tagSpacing;
    private ViewGroup.MarginLayoutParams tagLayoutParams;
    //品牌名字，品牌故事，品牌标签等信息
    private Brand brand;

    /**
     * Filter groups from the /filtrate response. setupFilterTabs turns each non-empty list into
     * one drawer tab, except tagFiltrates: each of its entries becomes its own tab, named after
     * the entry, with the entry's tags as children.
     */
    private List<Filtrate> categoryFiltrates;
    private List<Filtrate> brandFiltrates;
    private List<Filtrate> efficacyFiltrates;
    private List<Filtrate> goodsTagFiltrates;
    private List<Filtrate> promotionFiltrates;
    private List<Filtrate> priceFiltrates;
    private List<Filtrate> tagFiltrates;

    /**
     * Drawer group names in display order. Index i is group i of the expandable list, and each
     * name is the key in filterTabGoods for that group's children.
     */
    private List<String> filterTabNames = new ArrayList<>();
    private HashMap<String, List<Filtrate>> filterTabGoods = new HashMap<>();

    /**
     * Built only when the brand has a non-empty story, and shown by showStoryPopup.
     */
    private PopupWindow storyPopup;
    /**
     * Brand taken from the intent, possibly null. Its id goes into every request, and it is passed
     * on to every goods list or failure screen opened from here.
     */
    private BrandInfo brandInfo;
    /**
     * The request callbacks set these on success and on failure alike, so they mean finished, not
     * succeeded.
     */
    private boolean filtrateLoaded;
    private boolean brandLoaded;
    private boolean goodsLoaded;
    /**
     * Becomes true once the handler sees all three loaded flags, which ends the poll loop.
     * pageShown and redirected make sure the page is bound or redirected only once per loading
     * cycle.
     */
    private boolean allLoaded;
    private boolean pageShown;
    private boolean redirected;
    /**
     * volatile because the poll thread reads it while onDestroy sets it on the main thread.
     */
    private volatile boolean destroyed;

    /**
     * Backing list of goodsAdapter. The goods callback clears and refills it in place, so the
     * adapter and the grid item click use the same indices.
     */
    private List<Goods> goodsList = new ArrayList<>();
    private HotSaleAdapter goodsAdapter;
    /**
     * Any failing request clears this, and it stays false until a pull-down resets it to true.
     */
    private boolean allSucceeded = true;

    @Override
    protected void initData() {
        // initContentView must run before the requests, because the goods callback uses
        // goodsTitleView and goodsAdapter. initIntentData must also run before them, because they
        // read brandInfo.
        initContentView();
        initIntentData();
        requestFiltrate();
        requestBrandDetail();
        requestGoodsList(true);
        // userId defaults to 0 when none is stored. With no brandInfo, the tracked action ends
        // with an empty name.
        long userId = PreferenceHelper.getLong2(this, "userId", 0L);
        String brandName = brandInfo != null ? brandInfo.getName() : "";
        AnalyticsTracker.trackAction(String.valueOf(userId), "品牌页面-" + brandName);
    }

    @Override
    public void onBackPressed() {
        // Back first closes the filter drawer if it is open, and leaves the page only when the
        // drawer is closed.
        if (dlContainerForContent.isDrawerOpen(elvAllClassifyGoodsByKind)) {
            dlContainerForContent.closeDrawer(elvAllClassifyGoodsByKind);
        } else {
            super.onBackPressed();
        }
    }

    private void initIntentData() {
        tagSpacing = ScreenUtil.dip2px(this, 3);
        // Built once and handed to addBrandTag for every tag.
        tagLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tagLayoutParams.setMargins(tagSpacing, tagSpacing, tagSpacing, tagSpacing);

        // May be null when the extra is missing. requestFiltrate, requestBrandDetail and
        // requestGoodsList then send a fixed id.
        brandInfo = getIntent().getParcelableExtra("com.gartenix.key.KEY_FOR_SEARCH_BRAND");
        // The poll starts before any request is sent. It keeps posting until allLoaded or
        // destroyed is set, so a reply that arrives early is still picked up on a later tick.
        pollLoadingState();
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Messages still queued after onDestroy are dropped.
            if (destroyed) {
                return;
            }
            try {
                switch (msg.what) {
                    case 0:
                        // Recomputed on every tick; the poll loop stops once this is true.
                        allLoaded = filtrateLoaded && brandLoaded && goodsLoaded;

                        // No network takes priority over waiting. The page is replaced by
                        // LoadDefeatActivity, which is given this class and the brand. Setting
                        // allLoaded here stops the poll even if requests are still pending, and
                        // redirected keeps later ticks from starting the activity again.
                        if (!NetworkUtils.isNetworkConnected(getApplicationContext()) && !redirected) {
                            redirected = true;
                            allLoaded = true;
                            Intent intent = new Intent(BrandPageActivity.this, LoadDefeatActivity.class);
                            intent.putExtra("currentClass", BrandPageActivity.class);
                            intent.putExtra("com.gartenix.key.KEY_FOR_SEARCH_BRAND", brandInfo);
                            startActivity(intent);
                            finish();
                        } else if (!pageShown && allLoaded && !redirected) {
                            redirected = true;
                            allLoaded = true;
                            if (allSucceeded) {
                                bindBrandInfo();
                                pageShown = true;
                                mPullScrollView.onRefreshComplete();
                            } else {
                                Intent intent = new Intent(BrandPageActivity.this, LoadDefeatActivity.class);
                                intent.putExtra("currentClass", BrandPageActivity.class);
                                intent.putExtra("com.gartenix.key.KEY_FOR_SEARCH_BRAND", brandInfo);
                                startActivity(intent);
                                finish();
                            }
                        }
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                LogUtil.i("xiaobing", "在handler中出错了！");
            }
        }
    };

    // Checks every 500 ms whether all three requests have finished
    private void pollLoadingState() {
        // Sleeps before each message, so the first check comes 500 ms after the start. An
        // interrupt is printed and the loop goes on.
        new Thread() {
            @Override
            public void run() {
                while (!allLoaded && !destroyed) {
                    try {
                        Thread.sleep(500);
                        handler.sendEmptyMessage(0);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    private void initContentView() {
        // Inflated with no parent, then added to the pull-to-refresh container below in place of
        // whatever the container held.
        contentView = getLayoutInflater().inflate(R.layout.yjb_content_for_brand_page_activity, null);
        goodsTitleView = (TextView) contentView.findViewById(R.id.tv_brand_goods_title_for_brand_page);
        // Hidden until the first, tagged goods query returns goods.
        goodsTitleView.setVisibility(View.GONE);
        // Binds the header fields inside contentView, so the views exist before any callback or
        // bindBrandInfo touches them.
        headerViewHolder = new BrandPagerHeaderViewHolder(contentView);
        refreshableContainer = mPullScrollView.getRefreshableView();
        refreshableContainer.removeAllViews();
        refreshableContainer.setVerticalScrollBarEnabled(false);
        refreshableContainer.addView(contentView);

        // Each grid column gets half of the screen width minus 30 dp. For example, a 1080 px
        // screen where 30 dp comes to 90 px gives 990 / 2 = 495 px columns.
        int gvHotSaleColumnWidth = ScreenUtil.getScreenWidth(this) - ScreenUtil.dip2px(this, 30);
        goodsAdapter = new HotSaleAdapter(this, goodsList, gvHotSaleColumnWidth / 2, true, getCurrentUser());
        headerViewHolder.gvRecommendGoodsForBrandPage.setAdapter(goodsAdapter);

        headerViewHolder.gvRecommendGoodsForBrandPage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(BrandPageActivity.this, GoodsDetailsActivity.class);
                intent.putExtra("com.gartenix.key.KEY_FOR_GOODS_TO_REQUEST", (Parcelable) goodsList.get(i));
                startActivity(intent);
            }
        });
    }

    private void bindBrandInfo() {
        // Any exception aborts the rest of binding, is logged, and replaces the page with
        // LoadDefeatActivity, since the loading overlay is hidden only at the very end.
        try {
            // With no brand, the title is left as it is. The later brand calls then throw, and the
            // catch below takes over.
            if (brand != null) {
                if (brand.getName() != null) {
                    tvSearchKeystringForBrand.setText(brand.getName());
                } else if (brand.getEnglishName() != null) {
                    tvSearchKeystringForBrand.setText(brand.getEnglishName());
                } else {
                    tvSearchKeystringForBrand.setText("");
                }
            }

            // The All tab starts highlighted and the other two start greyed, matching the state
            // the click listener below sets.
            headerViewHolder.tvNumberForAllGoods.setTextColor(Color.parseColor("#ec3e7d"));
            headerViewHolder.tvTitleForAllGoods.setTextColor(Color.parseColor("#ec3e7d"));
            headerViewHolder.tvNumberForNewGoods.setTextColor(Color.parseColor("#888888"));
            headerViewHolder.tvTitleForNewGoods.setTextColor(Color.parseColor("#888888"));
            headerViewHolder.tvNumberForPromotion.setTextColor(Color.parseColor("#888888"));
            headerViewHolder.tvTitleForPromotion.setTextColor(Color.parseColor("#888888"));
            RefreshHelper.setup(mPullScrollView);
            // Registered on every successful bind. A pull-down clears every flag, restarts the
            // poll and sends the three requests again, so the page is bound again when they
            // finish.
            mPullScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RefreshScrollView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<RefreshScrollView> refreshView) {
                    filtrateLoaded = false;
                    brandLoaded = false;
                    goodsLoaded = false;
                    allLoaded = false;
                    pageShown = false;
                    allSucceeded = true;
                    redirected = false;

                    pollLoadingState();
                    requestFiltrate();
                    requestBrandDetail();
                    requestGoodsList(true);
                }

                // Pulling up does nothing.
                @Override
                public void onPullUpToRefresh(PullToRefreshBase<RefreshScrollView> refreshView) {
                }
            });
            bindHeaderViews();
            // A count of zero or below shows as 0. For example, -1 shows 0 and 12 shows 12.
            int goodsNum = brand.getGoodsNum();
            if (goodsNum > 0) {
                headerViewHolder.tvNumberForAllGoods.setText(goodsNum + "");
            } else {
                headerViewHolder.tvNumberForAllGoods.setText("0");
            }
            int freshGoodsNum = brand.getFreshGoodsNum();
            if (freshGoodsNum > 0) {
                headerViewHolder.tvNumberForNewGoods.setText(freshGoodsNum + "");
            } else {
                headerViewHolder.tvNumberForNewGoods.setText("0");
            }
            int promotionGoodsNum = brand.getPromotionGoodsNum();
            if (promotionGoodsNum > 0) {
                headerViewHolder.tvNumberForPromotion.setText(promotionGoodsNum + "");
            } else {
                headerViewHolder.tvNumberForPromotion.setText("0");
            }

            // Shared by the three count tabs. It greys all three, highlights the tapped one and
            // opens GoodsListActivity with the brand. Only New and Promotion add a goodsType
            // extra; All sends none.
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    headerViewHolder.tvNumberForAllGoods.setTextColor(Color.parseColor("#888888"));
                    headerViewHolder.tvTitleForAllGoods.setTextColor(Color.parseColor("#888888"));
                    headerViewHolder.tvNumberForNewGoods.setTextColor(Color.parseColor("#888888"));
                    headerViewHolder.tvTitleForNewGoods.setTextColor(Color.parseColor("#888888"));
                    headerViewHolder.tvNumberForPromotion.setTextColor(Color.parseColor("#888888"));
                    headerViewHolder.tvTitleForPromotion.setTextColor(Color.parseColor("#888888"));
                    Intent intent = new Intent(BrandPageActivity.this, GoodsListActivity.class);

                    switch (v.getId()) {
                        case R.id.ll_all_goods_for_brand_page:
                            headerViewHolder.tvNumberForAllGoods.setTextColor(Color.parseColor("#ec3e7d"));
                            headerViewHolder.tvTitleForAllGoods.setTextColor(Color.parseColor("#ec3e7d"));
                            break;
                        case R.id.ll_new_goods_for_brand_page:
                            headerViewHolder.tvNumberForNewGoods.setTextColor(Color.parseColor("#ec3e7d"));
                            headerViewHolder.tvTitleForNewGoods.setTextColor(Color.parseColor("#ec3e7d"));
                            intent.putExtra("goodsType", "newGoods");
                            break;
                        case R.id.ll_promotion_for_brand_page:
                            headerViewHolder.tvNumberForPromotion.setTextColor(Color.parseColor("#ec3e7d"));
                            headerViewHolder.tvTitleForPromotion.setTextColor(Color.parseColor("#ec3e7d"));
                            intent.putExtra("goodsType", "promotionGoods");
                            break;
                    }
                    intent.putExtra("com.gartenix.key.KEY_FOR_SEARCH_BRAND", brandInfo);
                    startActivity(intent);
                }
            };

            headerViewHolder.llAllGoodsForBrandPage.setOnClickListener(onClickListener);
            headerViewHolder.llNewGoodsForBrandPage.setOnClickListener(onClickListener);
            headerViewHolder.llPromotionForBrandPage.setOnClickListener(onClickListener);
            // storyPopup exists only when setupFilterTabs finds a non-empty story, and only then
            // is this row visible.
            headerViewHolder.rlClickToShowBrandStoryForBrnadPage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showStoryPopup();
                }
            });

            setupFilterTabs();
            rlFirstLoadingShowForBrandPage.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
            mPullScrollView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            LogUtil.i("xiaobing", "品牌页出错了！");
            Intent intent = new Intent(BrandPageActivity.this, LoadDefeatActivity.class);
            intent.putExtra("currentClass", BrandPageActivity.class);
            intent.putExtra("com.gartenix.key.KEY_FOR_SEARCH_BRAND", brandInfo);
            startActivity(intent);
            finish();
        }

    }

    private void bindHeaderViews() {
        // A null or empty icon path hides the image. Otherwise Glide loads the resolved URL, with
        // the same drawable used as placeholder and on error.
        String headIcon = brand.getHeadIcon();
        if (headIcon != null && !"".equals(headIcon)) {
            Glide.with(this).load(UrlHelper.resolvePostUrl(headIcon)).placeholder(R.drawable.default_waterfall)
                    .error(R.drawable.default_waterfall).into(headerViewHolder.ivPictureForBrand);
        } else {
            headerViewHolder.ivPictureForBrand.setVisibility(View.GONE);
        }

        List<GoodsDetails_Tag> tags = brand.getTags();
        if (tags != null && tags.size() != 0) {
            int size = tags.size();
            // Old tags are removed first, so binding again after a pull-down does not add them
            // twice.
            headerViewHolder.flBrandTagForBrandPage.removeAllViews();
            for (int i = 0; i < size; i++) {
                addBrandTag(headerViewHolder.flBrandTagForBrandPage, tags.get(i), tagLayoutParams);
            }
        } else {
            headerViewHolder.flBrandTagForBrandPage.setVisibility(View.GONE);
        }
        // Joins name and English name with a space, then trims, so a missing part leaves no stray
        // space. A name X with no English name gives X; neither part gives an empty string.
        String brandName = (brand.getName() != null ? brand.getName() : "") + " "
                + (brand.getEnglishName() != null ? brand.getEnglishName() : "");
        headerViewHolder.tvBrandNameForBrandPage.setText(brandName.trim());

        String brandSubName = brand.getImagePath();
        if (brandSubName != null && !"".equals(brandSubName)) {
            Glide.with(this).load(UrlHelper.resolvePostUrl(brandSubName)).placeholder(R.drawable.default_waterfall)
                    .error(R.drawable.default_waterfall).into(headerViewHolder.ivShowPictureForThisGood);
        } else {
            headerViewHolder.ivShowPictureForThisGood.setVisibility(View.GONE);
        }

    }

    private void setupFilterTabs() {
        // The brand's authorization text is the story shown in the popup.
        String authorization = brand.getAuthorization();
        if (authorization != null && authorization.length() > 0) {
            // strip leading leftover HTML entities
            while (authorization.startsWith("&amp;") || authorization.startsWith("&nbsp;")
                    || authorization.startsWith("&amp;nbsp;") || authorization.startsWith("amp;")
                    || authorization.startsWith("nbsp;") || authorization.startsWith("amp;nbsp;")) {
                // Each pass removes at least one match, so the loop ends. Example:
                // "&amp;nbsp;Text" becomes "nbsp;Text" after the first replace and "Text" after
                // the "nbsp;" replace.
                authorization = authorization.replaceFirst("^&amp;", "").replaceFirst("^&nbsp;", "")
                        .replaceFirst("^&amp;nbsp;", "").replaceFirst("^amp;", "").replaceFirst("^nbsp;", "")
                        .replaceFirst("^amp;nbsp;", "");
            }
            // A story made only of these entities ends up empty and hides the story row, just as a
            // null one does.
            if (authorization.length() > 0) {
                initStoryPopup(authorization);
                headerViewHolder.rlClickToShowBrandStoryForBrnadPage.setVisibility(View.VISIBLE);
            } else {
                headerViewHolder.rlClickToShowBrandStoryForBrnadPage.setVisibility(View.GONE);
            }
        } else {
            headerViewHolder.rlClickToShowBrandStoryForBrnadPage.setVisibility(View.GONE);
        }
        // Both collections are rebuilt from scratch on each bind. The order is fixed: All first;
        // then category, brand, efficacy, goods tag, promotion and price, each only when
        // non-empty; then one tab per tag group.
        filterTabNames.clear();
        filterTabGoods.clear();
        filterTabNames.add("全部");
        // All always has an empty child list, so its group has nothing to expand.
        filterTabGoods.put("全部", new ArrayList<Filtrate>() {
        });

        if (categoryFiltrates != null && categoryFiltrates.size() != 0) {
            filterTabNames.add("分类");
            filterTabGoods.put("分类", categoryFiltrates);
        }
        if (brandFiltrates != null && brandFiltrates.size() != 0) {
            filterTabNames.add("品牌");
            filterTabGoods.put("品牌", brandFiltrates);
        }
        if (efficacyFiltrates != null && efficacyFiltrates.size() != 0) {
            filterTabNames.add("功效");
            filterTabGoods.put("功效", efficacyFiltrates);
        }
        if (goodsTagFiltrates != null && goodsTagFiltrates.size() != 0) {
            filterTabNames.add("标签");
            filterTabGoods.put("标签", goodsTagFiltrates);
        }
        if (promotionFiltrates != null && promotionFiltrates.size() != 0) {
            filterTabNames.add("优惠");
            filterTabGoods.put("优惠", promotionFiltrates);
        }
        if (priceFiltrates != null && priceFiltrates.size() != 0) {
            filterTabNames.add("价格");
            filterTabGoods.put("价格", priceFiltrates);
        }

        if (tagFiltrates != null && tagFiltrates.size() != 0) {
            int size = tagFiltrates.size();
            for (int i = 0; i < size; i++) {
                // If a tag group's name equals an earlier tab's name, its children replace that
                // tab's entry in the map, and the name is added to the list a second time.
                Filtrate tagKind = tagFiltrates.get(i);
                filterTabNames.add(tagKind.getName());
                filterTabGoods.put(tagKind.getName(), tagKind.getTags());
            }
        }

        // The adapter receives these same list and map objects, so their order and keys define the
        // drawer groups and children.
        ClassifyGoodsAdapter classifyGoodsAdapter = new ClassifyGoodsAdapter(this, null, filterTabNames, filterTabGoods);
        elvAllClassifyGoodsByKind.setAdapter(classifyGoodsAdapter);
        ivImageForClassify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dlContainerForContent.isDrawerOpen(elvAllClassifyGoodsByKind)) {
                    dlContainerForContent.closeDrawer(elvAllClassifyGoodsByKind);
                } else {
                    dlContainerForContent.openDrawer(elvAllClassifyGoodsByKind);
                }
            }
        });
        elvAllClassifyGoodsByKind.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                // Returning true consumes the click. Group 0 therefore opens the goods list with
                // no extras and does not expand; other groups return false and expand as usual.
                boolean needExpand = false;
                if (i == 0) {
                    startActivity(new Intent(BrandPageActivity.this, GoodsListActivity.class));
                    needExpand = true;
                }
                return needExpand;
            }
        });
        elvAllClassifyGoodsByKind.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long l) {
                // groupPosition indexes filterTabNames, and that name is the key for the children,
                // so setupFilterTabs must build both together.
                String curClickParentItem = filterTabNames.get(groupPosition);
                ArrayList<FiltrateSelectedTag> selectedTags = new ArrayList<>();
                FiltrateSelectedTag filtrateSelectedTag = new FiltrateSelectedTag();
                filtrateSelectedTag.setParentTypeName(curClickParentItem);
                // Only tag-group tabs get a type id: the parent name is matched against
                // tagFiltrates and the first match's type is used. Fixed tabs such as category get
                // none.
                if (tagFiltrates != null && tagFiltrates.size() > 0) {
                    int size = tagFiltrates.size();
                    for (int i = 0; i < size; i++) {
                        Filtrate filtrate = tagFiltrates.get(i);
                        if (curClickParentItem.equals(filtrate.getName())) {
                            filtrateSelectedTag.setTypeId(filtrate.getType());
                            break;
                        }
                    }
                }
                // The selection holds exactly the one tapped child, sent with the brand as a
                // one-element tag list.
                List<Filtrate> childTypeList = new ArrayList<Filtrate>();
                childTypeList.add(filterTabGoods.get(curClickParentItem).get(childPosition));
                filtrateSelectedTag.setChildTypeList(childTypeList);
                selectedTags.add(filtrateSelectedTag);
                Intent intent = new Intent(BrandPageActivity.this, GoodsListActivity.class);
                intent.putExtra("com.gartenix.key.KEY_FOR_SEARCH_BRAND", brandInfo);
                intent.putParcelableArrayListExtra("com.gartenix.key.KEY_FOR_ALL_SELECTED_TAGS", selectedTags);
                startActivity(intent);
                return true;
            }
        });

        // Opens the goods list for this brand with no filter.
        headerViewHolder.rlSeeMoreForBrandPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BrandPageActivity.this, GoodsListActivity.class);
                intent.putExtra("com.gartenix.key.KEY_FOR_SEARCH_BRAND", brandInfo);
                startActivity(intent);
            }
        });
    }

    private void addBrandTag(FlowLayout container, GoodsDetails_Tag tag, ViewGroup.MarginLayoutParams layoutParams) {
        // Inflated with no parent. Every tag is added with the same layout params instance, so all
        // tags get the same margins.
        View tagView = getLayoutInflater().inflate(R.layout.yjb_item_for_flowlayout_tag_small, null);
        ImageView ivTagImage = (ImageView) tagView.findViewById(R.id.iv_tag_image_for_brand_page);
        Glide.with(this).load(UrlHelper.resolvePostUrl(tag.getImagePath())).placeholder(R.drawable.default_waterfall)
                .error(R.drawable.default_waterfall).into(ivTagImage);
        TextView tvTagName = (TextView) tagView.findViewById(R.id.tv_tag_name_for_brand_page);
        tvTagName.setText(tag.getName());
        container.addView(tagView, layoutParams);
    }

    private void initStoryPopup(String brandStory) {
        View popupView = getLayoutInflater().inflate(R.layout.yjb_popupwindow_for_brand_page, null);
        ImageView ivCancelPopupWindow = (ImageView) popupView.findViewById(R.id.iv_cancel_popupwindow_for_brand_page);
        WebView wvStoryContent = (WebView) popupView.findViewById(R.id.wv_story_content_about_brnad);
        HtmlUtils.loadHtml(wvStoryContent, brandStory);
        // Height equals the screen width, and focusable is true. The background drawable together
        // with setOutsideTouchable lets a tap outside close the popup.
        storyPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getScreenWidth(this), true);
        storyPopup.setBackgroundDrawable(new ColorDrawable());
        storyPopup.setOutsideTouchable(true);
        storyPopup.setAnimationStyle(R.style.animation_for_bottom_popupwindow);

        ivCancelPopupWindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                storyPopup.dismiss();
            }
        });
        // Every dismissal, whether from the cancel icon or a tap outside, restores full window
        // alpha and undoes the 0.4 dim set in showStoryPopup.
        storyPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ScreenUtil.setBackgroundAlpha(BrandPageActivity.this, 1f);
            }
        });
    }

    /**
     * Needs initStoryPopup to have run first; the row that calls this is shown only then.
     */
    private void showStoryPopup() {
        // Anchored at the bottom of the drawer layout with no offset, after which the window
        // behind is dimmed to 0.4 alpha.
        storyPopup.showAtLocation(dlContainerForContent, Gravity.BOTTOM, 0, 0);
        ScreenUtil.setBackgroundAlpha(BrandPageActivity.this, 0.4f);
    }

    @OnClick({R.id.rl_go_back_for_brand, R.id.rl_to_search_for_classify})
    public void onClick(View view) {
        // Back closes the page, and the search bar opens the goods search screen.
        switch (view.getId()) {
            case R.id.rl_go_back_for_brand:
                finish();
                break;
            case R.id.rl_to_search_for_classify:
                startActivity(new Intent(this, SearchGoodsActivity.class));
                break;
        }
    }

    private void requestFiltrate() {
        HashMap<String, String> params = new HashMap<>();
        if (brandInfo != null) {
            params.put("brandId", "" + brandInfo.getId());
        } else {
            params.put("brandId", "6");
        }
        // On success, the callbacks store every filter list and set filtrateLoaded. Failures also
        // set the flag, so the poll finishes either way, but they clear allSucceeded.
        App.getGetClient().get("/filtrate", params, VerifyType.NONE,
                new AIIResponse(BrandPageActivity.this, false) {

                    @Override
                    public void onSuccess(Object result, int what) {
                        onFiltrateSuccess((FiltrateResponseQuery) result, what);
                    }

                    public void onFiltrateSuccess(FiltrateResponseQuery result, int action) {
                        super.onSuccess(result, action);
                        categoryFiltrates = result.getCategorys();
                        brandFiltrates = result.getBrands();
                        efficacyFiltrates = result.getEfficacys();
                        goodsTagFiltrates = result.getGoodsTags();
                        promotionFiltrates = result.getPromotionTags();
                        priceFiltrates = result.getPrices();
                        tagFiltrates = result.getTags();
                        filtrateLoaded = true;

                        // ANDing with true leaves allSucceeded unchanged; only the failure paths
                        // change it.
                        allSucceeded &= true;
                    }

                    @Override
                    public void onFailure(String msg, int what) {
                        // Unlike the brand request, failures here do not call the superclass
                        // handler.
                        filtrateLoaded = true;

                        allSucceeded &= false;
                    }

                    @Override
                    public void onServiceError(String msg, int errorCode, int what) {
                        filtrateLoaded = true;

                        allSucceeded &= false;
                    }
                });
    }

    private void requestBrandDetail() {
        HashMap<String, String> params = new HashMap<>();
        if (brandInfo != null) {
            params.put("id", "" + brandInfo.getId());
        } else {
            params.put("id", "6");
        }
        App.getGetClient().get("/BrandDetails", params, VerifyType.NONE,
                new AIIResponse(BrandPageActivity.this, false) {

                    @Override
                    public void onSuccess(Object result, int what) {
                        onBrandDetailSuccess((BrandDetailsResponseQuery) result, what);
                    }

                    public void onBrandDetailSuccess(BrandDetailsResponseQuery result, int action) {
                        super.onSuccess(result, action);
                        // If getBrand returns null, bindBrandInfo later throws and sends the user
                        // to LoadDefeatActivity.
                        brand = result.getBrand();
                        brandLoaded = true;

                        allSucceeded &= true;
                    }

                    @Override
                    public void onFailure(String msg, int what) {
                        // Passes failures to the superclass and dismisses the loading dialog,
                        // which the other two requests do not do.
                        super.onFailure(msg, what);
                        brandLoaded = true;

                        allSucceeded &= false;
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onServiceError(String msg, int errorCode, int what) {
                        super.onServiceError(msg, errorCode, what);
                        brandLoaded = true;

                        allSucceeded &= false;
                        dismissLoadingDialog();
                    }
                });
    }

    private void requestGoodsList(final boolean firstQuery) {
        HashMap<String, String> params = new HashMap<>();
        // Paging values are fixed at ecpage 1, limit 10 and lastId 0. Only the first query adds a
        // fixed goods tag id.
        params.put("action", "0");
        params.put("ecpage", "1");
        params.put("limit", "10");
        params.put("lastId", "0");
        if (brandInfo != null) {
            params.put("brandId", "" + brandInfo.getId());
        } else {
            params.put("brandId", "6");
        }
        if (firstQuery) {
            params.put("gTagId", "12");
        }
        params.put("orderBy", "6");
        App.getGetClient().get("/GoodsList", params, VerifyType.NONE,
                new AIIResponse(BrandPageActivity.this, false) {

                    @Override
                    public void onSuccess(Object result, int what) {
                        onGoodsListSuccess((GoodsListResponseQuery) result, what);
                    }

                    public void onGoodsListSuccess(GoodsListResponseQuery result, int action) {
                        super.onSuccess(result, action);
                        // Cleared before either branch, so a fallback leaves the grid empty until
                        // the untagged reply fills it.
                        goodsList.clear();
                        // Example: the tagged query returns an empty list, so a second query
                        // without the tag is sent, and goodsLoaded stays false until it replies.
                        // That reply is accepted whatever it holds, even null goods.
                        if (!firstQuery || (result.getGoodses() != null && result.getGoodses().size() != 0)) {
                            if (firstQuery) {
                                goodsTitleView.setVisibility(View.VISIBLE);
                            }
                            if (result.getGoodses() != null) {
                                goodsList.addAll(result.getGoodses());
                            }
                            goodsLoaded = true;

                            allSucceeded &= true;
                        } else {
                            // no tagged goods: fall back to the plain list
                            requestGoodsList(false);
                            goodsTitleView.setVisibility(View.GONE);
                        }
                        // Tells the grid that goodsList changed; in the fallback branch this shows
                        // the emptied list.
                        goodsAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(String msg, int what) {
                        // Failure still sets goodsLoaded so the poll can finish, but it clears
                        // allSucceeded and leaves goodsList as it was.
                        goodsLoaded = true;

                        allSucceeded &= false;
                    }

                    @Override
                    public void onServiceError(String msg, int errorCode, int what) {
                        goodsLoaded = true;

                        allSucceeded &= false;
                    }
                });
    }

    /**
     * The binding class's constructor sets these fields, and its unbind clears them. They stay
     * null until ButterKnife.bind runs.
     */
    class BrandPagerHeaderViewHolder {
        @BindView(R.id.iv_picture_for_brand)
        ImageView ivPictureForBrand;
        @BindView(R.id.fl_brand_tag_for_brand_page)
        FlowLayout flBrandTagForBrandPage;
        @BindView(R.id.tv_brand_name_for_brand_page)
        TextView tvBrandNameForBrandPage;
        @BindView(R.id.rl_click_to_show_brand_story_for_brnad_page)
        RelativeLayout rlClickToShowBrandStoryForBrnadPage;
        @BindView(R.id.tv_number_for_all_goods)
        TextView tvNumberForAllGoods;
        @BindView(R.id.tv_title_for_all_goods)
        TextView tvTitleForAllGoods;
        @BindView(R.id.ll_all_goods_for_brand_page)
        LinearLayout llAllGoodsForBrandPage;
        @BindView(R.id.tv_number_for_new_goods)
        TextView tvNumberForNewGoods;
        @BindView(R.id.tv_title_for_new_goods)
        TextView tvTitleForNewGoods;
        @BindView(R.id.ll_new_goods_for_brand_page)
        LinearLayout llNewGoodsForBrandPage;
        @BindView(R.id.tv_number_for_promotion)
        TextView tvNumberForPromotion;
        @BindView(R.id.tv_title_for_promotion)
        TextView tvTitleForPromotion;
        @BindView(R.id.ll_promotion_for_brand_page)
        LinearLayout llPromotionForBrandPage;
        @BindView(R.id.ll_classity_goods_for_brand_page)
        LinearLayout llClassityGoodsForBrandPage;
        @BindView(R.id.iv_show_picture_for_this_good)
        ImageView ivShowPictureForThisGood;
        @BindView(R.id.gv_recommend_goods_for_brand_page)
        GridViewInScrollView gvRecommendGoodsForBrandPage;
        @BindView(R.id.rl_see_more_for_brand_page)
        RelativeLayout rlSeeMoreForBrandPage;

        BrandPagerHeaderViewHolder(View view) {
            // Looks up every @BindView id inside view; a missing or wrongly typed view throws
            // here.
            ButterKnife.bind(this, view);
        }

    }

    @Override
    protected void onDestroy() {
        // destroyed stops the poll loop at its next check and makes the handler ignore messages.
        // Removing every queued message drops any that are already waiting.
        super.onDestroy();
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }
}
