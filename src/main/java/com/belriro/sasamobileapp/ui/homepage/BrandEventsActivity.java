/*
 * Shows one brand event: its title, image, countdown to the end time, an optional HTML
 * introduction popup, and a grid of goods split into selectable groups. initData inflates the
 * scrollable content, reads the event id from the Intent and requests /ActiveDetails. That
 * response picks the groups and starts loadGoods(1), whose result calls renderPage to build the
 * page. Tab clicks reload the selected group with loadGoods(2), and scrolling to the end appends a
 * page with loadGoods(3). Any request failure opens LoadDefeatActivity and finishes this activity.
 */
package com.belriro.sasamobileapp.ui.homepage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartenix.MagicIndicator;
import com.gartenix.ViewPagerHelper;
import com.gartenix.buildins.UIUtil;
import com.gartenix.buildins.commonnavigator.CommonNavigator;
import com.gartenix.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.gartenix.buildins.commonnavigator.abs.IPagerIndicator;
import com.gartenix.buildins.commonnavigator.abs.IPagerTitleView;
import com.gartenix.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.gartenix.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import com.gartenix.buildins.commonnavigator.titles.SimplePagerTitleView;
import com.gartenix.business.model.Active;
import com.gartenix.business.model.Goods;
import com.gartenix.business.model.Group;
import com.gartenix.business.response.ActiveDetailsResponseQuery;
import com.gartenix.business.response.GoodsListResponseQuery;
import com.gartenix.openapi.enums.VerifyType;
import com.gartenix.openapi.net.AIIResponse;
import com.gartenix.openapi.utils.LogUtil;
import com.gartenix.widgets.GridViewInScrollView;
import com.gartenix.widgets.countdownview.CountdownView;
import com.bumptech.glide.Glide;
import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.base.AnalyticsTracker;
import com.belriro.sasamobileapp.base.App;
import com.belriro.sasamobileapp.base.BaseActivity;
import com.belriro.sasamobileapp.base.util.AppUtils;
import com.belriro.sasamobileapp.base.util.HtmlUtils;
import com.belriro.sasamobileapp.base.util.PreferenceHelper;
import com.belriro.sasamobileapp.base.util.ScreenUtil;
import com.belriro.sasamobileapp.base.util.UrlHelper;
import com.belriro.sasamobileapp.inject.ContentView;
import com.belriro.sasamobileapp.ui.gooddetails.GoodsDetailsActivity;
import com.belriro.sasamobileapp.ui.refresh.PullToRefreshBase;
import com.belriro.sasamobileapp.ui.refresh.PullToRefreshScrollView;
import com.belriro.sasamobileapp.ui.refresh.RefreshHelper;
import com.belriro.sasamobileapp.ui.refresh.RefreshScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@ContentView(R.layout.yjb_activity_for_brand_events)
public class BrandEventsActivity extends BaseActivity {
    @BindView(R.id.iv_introduction_image_for_brand_events)
    ImageView ivIntroductionImageForBrandEvents;
    @BindView(R.id.rl_all_content_container_for_brand_events)
    RelativeLayout rlAllContentContainerForBrandEvents;
    @BindView(R.id.prsv_content_container_for_brand_events)
    PullToRefreshScrollView mPullScrollView;
    @BindView(R.id.rl_first_loading_show_for_brand_events)
    RelativeLayout rlFirstLoadingShowForBrandEvents;

    @BindView(R.id.tv_title_name_for_brand_events)
    TextView tvTitleNameForBrandEvents;
    @BindView(R.id.mi_activity_goods_title_bar_for_brnad_events_1)
    MagicIndicator miActivityGoodsTitleBarForBrnadEvents1;
    @BindView(R.id.rl_activity_goods_title_bar_container_for_brand_events_1)
    RelativeLayout rlActivityGoodsTitleBarContainerForBrandEvents1;








    /**
     * Created by createIntroPopup only when the event has non-empty introduction text;
     * showIntroPopup relies on the intro image being visible and enabled only in that case.
     */
    private PopupWindow introPopup;

    private ViewGroup contentView;

    private RefreshScrollView refreshScrollView;
    private BrandEventsContentViewHolder contentHolder;

    private long activeId;
    private Active active;

    /**
     * Eight empty strings are added in readIntentAndPlaceholders.
     */
    private List<String> placeholderTitles = new ArrayList<String>(); //占位用的分类名
    /**
     * Groups of the current event; set to an empty list when the response has none, so the tab
     * adapters can read its size.
     */
    private List<Group> groups = new ArrayList<Group>(); //选项卡对应的分组
    private int selectedGroupIndex = 0;  //当前选中的分组下标

    /**
     * Sent as ecpage and replaced with the page number returned by each /GoodsList response.
     */
    private int pageNumber = 1; //当前页数
    /**
     * Replaced wholesale on a first load, then cleared, refilled or appended in place;
     * HotSaleAdapter receives this same list instance.
     */
    private List<Goods> goodsList;


    private HotSaleAdapter hotSaleAdapter;

    /**
     * Two navigators, one in the scrolling content and one in the activity layout, both driven by
     * the same ViewPager.
     */
    private CommonNavigator titleNavigator;
    private CommonNavigator secondTitleNavigator;

    @Override
    protected void initData() {

        // Must run first: renderPage later uses contentHolder and refreshScrollView, which are
        // created here.
        setupContentView();

        readIntentAndPlaceholders();

        // 加载数据，会在请求数据成功后，再构建出整个页面
        loadActiveDetails();
    }

    /**
     * 找到下拉刷新出来的视图，让其滑动事件监听
     */
    private void setupContentView() {
        // Inflated without a parent and added to the pull-to-refresh scroll view, so contentHolder
        // binds views inside this content rather than the activity layout.
        contentView = (ViewGroup) getLayoutInflater().inflate(R.layout.yjb_content_for_brand_events, null);
        contentHolder = new BrandEventsContentViewHolder(contentView);

        refreshScrollView = (RefreshScrollView) mPullScrollView.getRefreshableView();
        refreshScrollView.setVerticalScrollBarEnabled(false);
        refreshScrollView.addView(contentView);

        refreshScrollView.setOnScrollListener(new RefreshScrollView.OnScrollListener() {
            @Override
            public void onScrollChanged(int y) {
            }

            @Override
            public void onScrollEnd() {
                // The load-more row doubles as an in-flight flag: while it is visible no further
                // request starts, and loadGoods(3) hides it on success. A list shorter than 12,
                // the page size, means no further page is requested.
                if (contentHolder.rlLoadMoreForBrandEvents.getVisibility() != View.VISIBLE && goodsList != null && goodsList.size() >= 12) {
                    contentHolder.rlLoadMoreForBrandEvents.setVisibility(View.VISIBLE);
                    loadGoods(3);
                }
            }
        });

    }

    /**
     * 从Intent中读取传递过来的Key的Value，同时初始化一些占位的分类名
     */
    private void readIntentAndPlaceholders() {

        // Defaults to 0 when the extra is missing; the value is sent as the id of /ActiveDetails.
        activeId = getIntent().getLongExtra("com.gartenix.key.KEY_FOR_BRAND_EVENTS_ID", 0L); //获取活动的id
        for (int i = 0; i < 8; i++) placeholderTitles.add("");

    }

    /**
     * 用活动详情和当前分组的商品数据构建出整个页面
     */
    private void renderPage() {
        // Any exception is only logged; the loading mask is hidden at the end of this block, so a
        // failure part-way leaves the page in its loading state.
        try {
            RefreshHelper.setup(mPullScrollView);

            // Pull-down re-runs the whole detail request, which rebuilds the page through
            // loadGoods(1) or the no-groups path.
            mPullScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RefreshScrollView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<RefreshScrollView> refreshView) {
                    //下拉刷新
                    loadActiveDetails();
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<RefreshScrollView> refreshView) {
                }
            });

            tvTitleNameForBrandEvents.setText(active.getTitle());
            Glide.with(getApplicationContext()).load(UrlHelper.resolvePostUrl(active.getImagePath())) //活动的插图
                    .placeholder(R.drawable.default_waterfall) //正在加载时候的显示的图片
                    .error(R.drawable.default_waterfall) //加载失败显示的图片
                    .into(contentHolder.ivImageForBrandEvents);

            setupTitleBars();



            // Two grid columns share the width left after the margin; for example, a 1080-pixel
            // screen with a 90-pixel margin gives (1080 - 90) / 2 = 495 pixels per item.
            int screenWidth = ScreenUtil.getScreenWidth(this);
            int margin = ScreenUtil.dip2px(this, 30.0F);
            int itemPicWidth = (screenWidth - margin) / 2;
            // 设置商品列表
            hotSaleAdapter = new HotSaleAdapter(this, goodsList, itemPicWidth, true, getCurrentUser());
            contentHolder.gvSvBrandGoodsListForBrandEvents.setAdapter(hotSaleAdapter);
            contentHolder.gvSvBrandGoodsListForBrandEvents.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(BrandEventsActivity.this, GoodsDetailsActivity.class);
                    // position indexes goodsList directly, the same list the grid adapter was
                    // given.
                    intent.putExtra("com.gartenix.key.KEY_FOR_GOODS_TO_REQUEST", (Parcelable) goodsList.get(position));
                    startActivity(intent);
                }
            });
            long currentTime = System.currentTimeMillis();
            // End time is multiplied by 1000 to compare with the millisecond clock; e.g. an end
            // ten hours ahead gives 36,000,000, below 86,400,000 (one day), so the first flag is
            // passed as false.
            long remain = (active.getEndTime() * 1000L) - currentTime;
            if (86400000L > remain) {
                contentHolder.cvRemainTimeForBrandEvents.customTimeShow(false, true, true, true, false);
            } else {
                contentHolder.cvRemainTimeForBrandEvents.customTimeShow(true, true, true, true, false);
            }
            // A zero or negative remainder means the event has ended, so the countdown is not
            // started and the finished text replaces the running section.
            if (remain > 0) {
                contentHolder.cvRemainTimeForBrandEvents.start(remain);
                contentHolder.tvActivityHasFinish.setVisibility(View.GONE);
                contentHolder.rlActivityUnderway.setVisibility(View.VISIBLE);
            } else {
                contentHolder.tvActivityHasFinish.setText("该活动已经结束");
                contentHolder.rlActivityUnderway.setVisibility(View.GONE);
                contentHolder.tvActivityHasFinish.setVisibility(View.VISIBLE);
            }
            // Registers the title bar inside the scrolling content and its copy in the activity
            // layout with the scroll view.
            refreshScrollView.setFirstVisibleView(contentHolder.rlActivityGoodsTitleBarContainerForBrandEvents);
            refreshScrollView.setFirstInvisibleView(rlActivityGoodsTitleBarContainerForBrandEvents1);

            //去掉简介内容开头多余的 &amp; 和 &nbsp;
            String content = active.getContent() == null ? null : active.getContent().trim();
            if (content != null && content.length() > 0) {
                // Strips leading entity fragments repeatedly until none remain; e.g.
                // "&amp;nbsp;Hi" loses "&amp;" then "nbsp;" in one pass, leaving "Hi". The loop
                // only runs when a prefix matches, so each pass removes at least one.
                while (content.startsWith("&amp;")
                        || content.startsWith("&nbsp;")
                        || content.startsWith("&amp;nbsp")
                        || content.startsWith("amp;")
                        || content.startsWith("nbsp;")
                        || content.startsWith("amp;nbsp")) {
                    content = content.replaceFirst("^&amp;", "")
                            .replaceFirst("^&nbsp;", "")
                            .replaceFirst("^&amp;nbsp;", "")
                            .replaceFirst("^amp;", "")
                            .replaceFirst("^nbsp;", "")
                            .replaceFirst("^amp;nbsp;", "");
                }
                // Text that was only entity fragments ends up empty, so the intro button is hidden
                // and no popup is built.
                if (content.length() > 0) {
                    createIntroPopup(content);
                    ivIntroductionImageForBrandEvents.setVisibility(View.VISIBLE);
                } else {
                    ivIntroductionImageForBrandEvents.setVisibility(View.GONE);
                }
            } else {
                ivIntroductionImageForBrandEvents.setVisibility(View.GONE);
            }


            // Reached only when every step above succeeded.
            rlFirstLoadingShowForBrandEvents.setVisibility(View.GONE);//隐藏首次加载的遮罩
            contentView.setVisibility(View.VISIBLE);
            mPullScrollView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            LogUtil.i("xiaobing", "活动详情页出错了！");

        }

    }

    private void createIntroPopup(String htmlText) {
        View introView = getLayoutInflater().inflate(R.layout.yjb_popupwindow_for_brand_events, null);

        ImageView ivCancel = (ImageView) introView.findViewById(R.id.iv_cancel_popupwindow_for_brand_events);
        WebView wvContent = (WebView) introView.findViewById(R.id.wv_activity_introduction_about_brand_events);


        HtmlUtils.loadHtml(wvContent, htmlText);
        // Focusable, with a background drawable and outside touch enabled, so a tap outside the
        // window dismisses it.
        introPopup = new PopupWindow(introView, ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getScreenWidth(this), true);
        introPopup.setBackgroundDrawable(new ColorDrawable());
        introPopup.setOutsideTouchable(true);
        introPopup.setAnimationStyle(R.style.animation_for_bottom_popupwindow);

        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                introPopup.dismiss();
            }
        });
        // Restores the full window alpha that showIntroPopup lowered, whichever way the popup is
        // dismissed.
        introPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ScreenUtil.setBackgroundAlpha(BrandEventsActivity.this, 1.0f);
            }
        });
    }

    /**
     * 显示活动的简介
     */
    private void showIntroPopup() {
        // Anchored to the activity root at the bottom; the window behind is dimmed to 0.4 until
        // onDismiss resets it.
        introPopup.showAtLocation(rlAllContentContainerForBrandEvents, Gravity.BOTTOM, 0, 0);
        ScreenUtil.setBackgroundAlpha(this, 0.4f);
    }

    private void setupTitleBars() {
        // The pager holds one empty View per group; it only carries the selected position shared
        // by both tab bars.
        contentHolder.vpBindForActivityGoodstitleBar.setAdapter(new GroupPagerAdapter());

        // 利用MagicIndicator组件，设置好顶部的选项卡
         titleNavigator = new CommonNavigator(this);
        titleNavigator.setAdjustMode(false);  //item不均分宽度
        titleNavigator.setAdapter(new GroupTitleNavigatorAdapter());
        contentHolder.miActivityGoodsTitleBarForBrnadEvents.setNavigator(titleNavigator);
        // Binding both indicators to the same ViewPager keeps their selection and indicator line
        // in step.
        ViewPagerHelper.bind(contentHolder.miActivityGoodsTitleBarForBrnadEvents, contentHolder.vpBindForActivityGoodstitleBar);


        // A second, separate navigator instance is needed because a navigator is set on only one
        // MagicIndicator.
        secondTitleNavigator = new CommonNavigator(this);
        secondTitleNavigator.setAdjustMode(false);  //item不均分宽度
        secondTitleNavigator.setAdapter(new GroupTitleNavigatorAdapter());
        miActivityGoodsTitleBarForBrnadEvents1.setNavigator(secondTitleNavigator);
        ViewPagerHelper.bind(miActivityGoodsTitleBarForBrnadEvents1, contentHolder.vpBindForActivityGoodstitleBar);

        // Restores the previously chosen tab after a pull-down refresh rebuilds the tab bars.
        contentHolder.vpBindForActivityGoodstitleBar.setCurrentItem(selectedGroupIndex);  //设置选中的分组

    }

    /**
     * 请求活动详情数据，成功后再加载当前分组的商品，之后才进行renderPage();
     */
    private void loadActiveDetails() {
        // Disabled until renderPage() has created the intro popup. It is re-enabled only after
        // loadGoods(1) or the no-groups path renders the page.
        ivIntroductionImageForBrandEvents.setEnabled(false);
        Map<String, String> bodyMap = new HashMap<String, String>();
        bodyMap.put("id", "" + activeId);

        // Each call to renderPage installs new adapters and navigators, replacing those from
        // earlier loads.
        App.getGetClient().get("/ActiveDetails", bodyMap, VerifyType.NONE, new AIIResponse<ActiveDetailsResponseQuery>(this, false) {
            @Override
            public void onSuccess(ActiveDetailsResponseQuery response, int what) {
                super.onSuccess(response, what);
                active = response.getActive();
                // A response without an event is handled like a service error, sending the user to
                // the failure screen.
                if (active == null) { onServiceError(null, 0, what); return; }
                AnalyticsTracker.trackAction(String.valueOf(PreferenceHelper.getLong2(BrandEventsActivity.this, "userId", Long.valueOf(0L)).longValue()), active.getTitle());

                if (active != null) groups = active.getGroups();
                // selectedGroupIndex survives a refresh; if the new group list is missing or
                // shorter than that index, the no-groups path is taken instead of requesting
                // goods.
                if (groups != null && selectedGroupIndex < groups.size()) {
                    // 加载当前分组的商品，之后再构建出整个页面
                    pageNumber = 1;
                    loadGoods(1);
                } else {
                    // Empty lists let renderPage, the tab adapters and the grid run without groups
                    // or goods.
                    groups = new ArrayList<Group>();
                    goodsList = new ArrayList<Goods>();
                    renderPage();
                    mPullScrollView.onRefreshComplete();  //结束下拉刷新
                    ivIntroductionImageForBrandEvents.setEnabled(true);
                }
                LogUtil.i("xiaobing", "拿到活动详情的请求响应信息：" + response.toString());
            }

            @Override
            public void onFailure(String msg, int what) {
                super.onFailure(msg, what);
                // This activity's extras and its class go to LoadDefeatActivity, and this activity
                // finishes.
                Intent intent = new Intent(BrandEventsActivity.this, LoadDefeatActivity.class);
                intent.putExtras(getIntent()).putExtra("currentClass", BrandEventsActivity.class);
                startActivity(intent);
                dismissLoadingDialog();
                finish();
            }

            @Override
            public void onServiceError(String msg, int errorCode, int what) {
                super.onServiceError(msg, errorCode, what);
                Intent intent = new Intent(BrandEventsActivity.this, LoadDefeatActivity.class);
                intent.putExtras(getIntent()).putExtra("currentClass", BrandEventsActivity.class);
                startActivity(intent);
                dismissLoadingDialog();
                finish();
            }
        });
    }

    /**
     * 根据当前分组的 Id 来加载该分组的商品数据
     *
     * @param loadMode 1 首次加载，2 切换分组，3 加载更多
     */
    private void loadGoods(final int loadMode) {
        Map<String, String> bodyMap = new HashMap<String, String>();
        bodyMap.put("action", "11");
        // pageNumber here is the value from the last response, or 1 after a first load or tab
        // switch.
        bodyMap.put("ecpage", "" + pageNumber);
        bodyMap.put("limit", "12");
        bodyMap.put("lastId", "0");
        // Only load-more uses a cursor: the id of the last goods item already shown, or 0 when the
        // list is empty.
        if (loadMode == 3) { //加载更多时以最后一条商品的Id为起点
            if (goodsList != null && goodsList.size() != 0) {
                Goods lastItem = goodsList.get(goodsList.size() - 1);
                bodyMap.put("lastId", "" + lastItem.getId());
            } else {
                bodyMap.put("lastId", "0");
            }
        } else {
            bodyMap.put("lastId", "0");
        }
        // Needs groups to hold selectedGroupIndex; callers reach this only after that check or
        // after a tab click inside the current groups.
        bodyMap.put("groupId", "" + groups.get(selectedGroupIndex).getId()); //当前选中分组的商品
        // Captured so a load-more response can tell whether the user switched groups while it was
        // pending.
        final int loadGroupIndex = selectedGroupIndex;
        bodyMap.put("orderBy", "9");
        App.getGetClient().get("/GoodsList", bodyMap, VerifyType.NONE, new AIIResponse<GoodsListResponseQuery>(this, false) {
            @Override
            public void onSuccess(GoodsListResponseQuery response, int what) {
                super.onSuccess(response, what);

                try {
                    List<Goods> list = response.getGoodses();
                    if (list == null) list = new ArrayList<Goods>();
                    // Negative values are made positive and zero becomes 1, so the next request
                    // always sends a page of at least 1.
                    pageNumber = Math.abs(response.getEcpage());
                    if (pageNumber <= 0) pageNumber = 1;
                    mPullScrollView.onRefreshComplete();  //结束下拉刷新
                    dismissLoadingDialog();
                    // First load builds the whole page and only then enables the intro button,
                    // since showIntroPopup needs the popup renderPage creates.
                    if (loadMode == 1) {
                        goodsList = list;
                        renderPage();
                        ivIntroductionImageForBrandEvents.setEnabled(true); //在renderPage()生成页面后在执行.setEnabled，保证生成页面后再触发它
                    } else if (loadMode == 2) { //切换分组，替换原有的数据
                        // Replaced in place so HotSaleAdapter keeps working on the same list
                        // instance.
                        goodsList.clear();
                        goodsList.addAll(list);
                        hotSaleAdapter.notifyDataSetChanged();
                    } else { //加载更多
                        // A stale page for a group no longer selected is dropped, but the
                        // load-more row is still hidden below.
                        if (loadGroupIndex != selectedGroupIndex) {
                            // 分组已切换，丢弃旧分组的数据
                        } else if (list != null && list.size() != 0) {
                            goodsList.addAll(list);
                            hotSaleAdapter.notifyDataSetChanged();
                        } else {
                            AppUtils.showToast("没有更多商品了");
                        }
                        // Hiding the row re-arms onScrollEnd for the next page.
                        contentHolder.rlLoadMoreForBrandEvents.setVisibility(View.GONE); //隐藏加载更多
                    }
                } catch (Exception e) {

                    // Exceptions in this callback are only printed and logged.
                    e.printStackTrace();
                    LogUtil.i("xiaobing", "这个回调的时候能activity正好finish，则视图就可能为null");
                }

            }

            @Override
            public void onFailure(String msg, int what) {
                super.onFailure(msg, what);
                // Failure for any load mode sends the user to LoadDefeatActivity and finishes this
                // activity.
                Intent intent = new Intent(BrandEventsActivity.this, LoadDefeatActivity.class);
                intent.putExtras(getIntent()).putExtra("currentClass", BrandEventsActivity.class);
                startActivity(intent);
                dismissLoadingDialog();
                finish();
            }

            @Override
            public void onServiceError(String msg, int errorCode, int what) {
                super.onServiceError(msg, errorCode, what);
                Intent intent = new Intent(BrandEventsActivity.this, LoadDefeatActivity.class);
                intent.putExtras(getIntent()).putExtra("currentClass", BrandEventsActivity.class);
                startActivity(intent);
                dismissLoadingDialog();
                finish();
            }
        });
    }

    /**
     * The intro image is visible only when a popup was created and is enabled only after the page
     * rendered.
     */
    @OnClick({R.id.rl_go_back_for_brand_events, R.id.iv_introduction_image_for_brand_events})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_go_back_for_brand_events:

                finish();
                break;
            case R.id.iv_introduction_image_for_brand_events:
                showIntroPopup();
                break;
            default:
                break;
        }
    }


    /**
     * Views from the inflated content layout, bound by ButterKnife.bind in the constructor.
     */
    class BrandEventsContentViewHolder {
        @BindView(R.id.mi_activity_goods_title_bar_for_brnad_events)
        MagicIndicator miActivityGoodsTitleBarForBrnadEvents;
        @BindView(R.id.rl_activity_goods_title_bar_container_for_brand_events)
        RelativeLayout rlActivityGoodsTitleBarContainerForBrandEvents;
        @BindView(R.id.vp_bind_for_activity_goods_title_bar)
        ViewPager vpBindForActivityGoodstitleBar;
        @BindView(R.id.iv_image_for_brand_events)
        ImageView ivImageForBrandEvents;
        @BindView(R.id.cv_remain_time_for_brand_events)
        CountdownView cvRemainTimeForBrandEvents;
        @BindView(R.id.gv_sv_brand_goods_list_for_brand_events)
        GridViewInScrollView gvSvBrandGoodsListForBrandEvents;
        @BindView(R.id.rl_activity_underway)
        RelativeLayout rlActivityUnderway;
        @BindView(R.id.tv_activity_has_finish)
        TextView tvActivityHasFinish;
        @BindView(R.id.rl_load_more_for_band_events)
        RelativeLayout rlLoadMoreForBrandEvents;

        BrandEventsContentViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 构建顶部选项卡用的 ViewPager
     */
    private class GroupPagerAdapter extends PagerAdapter {
        /**
         * groups is non-null whenever this adapter is installed, since loadActiveDetails replaces
         * a null group list with an empty one.
         */
        @Override
        public int getCount() {
            return groups.size(); //集合总共有多少个page
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Pages are empty placeholder Views; the goods grid is shown outside the pager.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = new View(BrandEventsActivity.this);
            container.addView(view); //添加到子控件
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object); //移除页面
        }
    }

    /**
     * 构建顶部选项卡的导航
     */
    private class GroupTitleNavigatorAdapter extends CommonNavigatorAdapter {
        @Override
        public int getCount() {
            // Returns 0 for a null group list.
            return groups == null ? 0 : groups.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {
            // Title views fade between the normal and selected colours as the pager position
            // changes.
            SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(BrandEventsActivity.this);
            titleView.setText(groups.get(index).getName());
            titleView.setTextSize(16.0F);
            titleView.setNormalColor(Color.parseColor("#FF333333"));
            titleView.setSelectedColor(Color.parseColor("#FFEC3E7D"));
            titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Moves the shared pager, which updates both tab bars, then redraws both
                    // navigators.
                    contentHolder.vpBindForActivityGoodstitleBar.setCurrentItem(index);
                    secondTitleNavigator.notifyDataSetChanged();
                    titleNavigator.notifyDataSetChanged();
                    showLoadingDialog();
                    // Set before loadGoods(2), which reads selectedGroupIndex for the groupId and
                    // pageNumber for ecpage.
                    selectedGroupIndex = index;
                    pageNumber = 1;
                    loadGoods(2);
                }
            });
            return titleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            // Indicator line uses the same colour as the selected title text.
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            indicator.setMode(0);
            indicator.setLineHeight(UIUtil.dip2px(context, 3.0));
            indicator.setRoundRadius(UIUtil.dip2px(context, 1.0));
            indicator.setColors(Color.parseColor("#FFEC3E7D"));
            return indicator;
        }
    }

}
