/*
 * Runs the shop home screen: it binds cached banners, marquee ads, category icons, a timed
 * special-sale list and daily ads into a pull-to-refresh scroll view, then keeps them current from
 * the server. On start, initViews reads cached rows, records the server data tag and calls
 * initRefresh, which binds every section and starts a thread that polls the main handler until the
 * notice popup (or, without a notice, the storage-permission request and update dialog) is done. A
 * pull-down resets the per-section loaded flags, fires four requests and starts a second polling
 * thread, whose handler messages end the refresh and rebind once all four report back. A
 * java.util.Timer re-checks the server tag every 60 s while the fragment is visible and resumed,
 * and a changed tag shows the refreshing view.
 */
package com.belriro.sasamobileapp.ui.homepage;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.gartenix.MagicIndicator;
import com.gartenix.buildins.commonnavigator.CommonNavigator;
import com.gartenix.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.gartenix.buildins.commonnavigator.abs.IPagerIndicator;
import com.gartenix.buildins.commonnavigator.abs.IPagerTitleView;
import com.gartenix.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import com.gartenix.buildins.commonnavigator.titles.SimplePagerTitleView;
import com.gartenix.business.model.Ad;
import com.gartenix.business.model.AdEverydayToSee;
import com.gartenix.business.model.Category;
import com.gartenix.business.model.Goods;
import com.gartenix.business.model.HomePageIcon;
import com.gartenix.business.model.Image;
import com.gartenix.business.model.Notice;
import com.gartenix.business.model.UpdateConfig;
import com.gartenix.business.model.User;
import com.gartenix.business.request.CartSubmitRequestQuery;
import com.gartenix.business.response.AdEverydayToSeeListResponseQuery;
import com.gartenix.business.response.AdListResponseQuery;
import com.gartenix.business.response.GoodsListResponseQuery;
import com.gartenix.business.response.QueryResponseQuery;
import com.gartenix.openapi.enums.VerifyType;
import com.gartenix.openapi.model.ResponseQuery;
import com.gartenix.openapi.net.AIIResponse;
import com.gartenix.openapi.utils.LogUtil;
import com.gartenix.widgets.GridViewInScrollView;
import com.gartenix.widgets.ListViewInScrollView;
import com.gartenix.widgets.MarqueeView;
import com.gartenix.widgets.countdownview.CountdownView;
import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.inject.ContentView;
import com.belriro.sasamobileapp.base.AnalyticsTracker;
import com.belriro.sasamobileapp.base.App;
import com.belriro.sasamobileapp.base.AppConfig;
import com.belriro.sasamobileapp.base.BaseFragment;
import com.belriro.sasamobileapp.base.util.AddToCartAnimState;
import com.belriro.sasamobileapp.base.util.AppUtils;
import com.belriro.sasamobileapp.base.util.DrawableUtil;
import com.belriro.sasamobileapp.base.util.PreferenceHelper;
import com.belriro.sasamobileapp.base.util.ScreenUtil;
import com.belriro.sasamobileapp.base.util.UrlHelper;
import com.belriro.sasamobileapp.event.EventMarker;
import com.belriro.sasamobileapp.helper.AppUpdater;
import com.belriro.sasamobileapp.helper.NetworkUtils;
import com.belriro.sasamobileapp.helper.PermissionHelper;
import com.belriro.sasamobileapp.ui.TabHostActivity;
import com.belriro.sasamobileapp.ui.carousel.CarouselImageBuilder;
import com.belriro.sasamobileapp.ui.carousel.CycleViewPager;
import com.belriro.sasamobileapp.ui.category.entity.BrandInfo;
import com.belriro.sasamobileapp.ui.gooddetails.GoodsDetailsActivity;
import com.belriro.sasamobileapp.ui.login.LoginActivity;
import com.belriro.sasamobileapp.ui.mine.MessageCenterActivity;
import com.belriro.sasamobileapp.ui.refresh.PullToRefreshBase;
import com.belriro.sasamobileapp.ui.refresh.PullToRefreshScrollView;
import com.belriro.sasamobileapp.ui.refresh.RefreshHelper;
import com.belriro.sasamobileapp.ui.refresh.RefreshScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */

@ContentView(R.layout.yjb_fragment_for_home_page)
public class HomePageFragment extends BaseFragment {
    /**************************
     *************************** 常用常量及变量定义
     ***********************************/
    private final int MSG_FOR_UPDATE_APP = 0;
    /**
     * Handler message codes. MSG_FOR_UPDATE_APP, just above, is sent every 500 ms by the
     * pull-refresh polling thread to test for completion. This code is sent every 500 ms by the
     * notice polling thread. The next code is sent when checkServiceDataTag sees a changed server
     * tag.
     */
    private final int MSG_FOR_POPUP_NOTICE = 1;
    private final int MSG_TO_SHOW_REFRESH_VIEW = 2;
    /**
     * Passed to PermissionHelper when storage access is requested. The granted callback in
     * initContentView matches this value before opening the update dialog.
     */
    public final int REQUEST_FOR_WRITE_EXTERNAL_STORAGE = 1;
    /**
     * Five sort-tab labels appended in loadLocalData. Their positions match the switch cases in
     * initTabs, where index 3 is the tab with up and down arrows.
     */
    private List<String> tabTitles = new ArrayList<>();
    /**
     * Read once in initContentView and used for every proportional size below: banner height, icon
     * cell width, daily-ad width and popup dimensions.
     */
    private int screenWidth, screenHeight;
    /**
     * Becomes true when the first icon's fly-in animation starts. The notice popup is held back
     * until then, unless there are no icons at all.
     */
    private boolean iconsAnimated = false;
    /**
     * Kept so onDestroyView unregisters the same instance that initViews registered.
     */
    private AddToCartReceiver cartReceiver;
    @BindView(R.id.tv_sasa_logo_for_home)
    View tv_sasa_logo_for_home;
    /**************************
     *************************** 通知界面部分
     ***********************************/
    private Notice notice;
    /**
     * Created by buildNoticePopup. Both the image click and the close button dismiss it, and its
     * dismiss listener continues to the permission request.
     */
    private PopupWindow noticePopup;
    /**************************
     *************************** 广告相关部分
     ***********************************/
    private List<Ad> banners = new ArrayList<>();// 轮播Banner广告列表
    /**
     * Latest vertical offset reported by the scroll listener. scrollToTabBar compares it with the
     * tab bar's top to decide whether to jump.
     */
    private int scrollY;
    /**************************
     *************************** 刷新控件部分
     ***********************************/
    private RefreshScrollView scrollContent;
    /**
     * Ensures completion of a pull is handled only once. It is set when the handler ends the
     * refresh and reset to false by the pull listener.
     */
    private boolean refreshFinished;
    private LayoutInflater inflater;
    private View contentView;
    /**
     * Holds the views of the inflated scroll content. It is created in initContentView and nulled
     * in onDestroyView, so code running after that must not touch it.
     */
    private HomeContentViewHolder contentHolder;
    /**
     * Looked up from the activity's fragment manager, so it can be null. bindBanner skips all
     * banner work in that case.
     */
    private CycleViewPager loopPager;
    private MarqueeView marqueeView;
    private ClassifyMonopolySaleAdapter classifyAdapter;
    /**
     * Size of icons at the last bindIcons. animateIcons animates that many grid children, and the
     * notice check treats 0 as nothing to wait for.
     */
    private int iconCount;
    private EverydayToSeeAdapter everydayAdapter;
    private SpecialSaleAdapter specialSaleAdapter;
    /**
     * Stored in seconds. bindSpecialSale multiplies it by 1000 before subtracting the current time
     * in milliseconds.
     */
    private long endTime;// 限时专区结束时间

    /**************************
     *************************** 更新模块相关部分
     ***********************************/
    private UpdateConfig updateConfig;

    /**
     * Created in initContentView. onRequestPermissionsResult must forward results to it so its
     * callback fires.
     */
    private PermissionHelper permissionHelper;
    @BindView(R.id.mi_hot_sale_title_bar_for_home_page_1)
    MagicIndicator miHotSaleTitleBarForHomePage1;
    @BindView(R.id.rl_all_content_container_for_home_page)
    RelativeLayout rlAllContentContainerForHomePage;// 所有的内容容器视图
    @BindView(R.id.iv_add_to_cart_image_for_home_page)
    ImageView ivAddToCartImageForHomePage;
    @BindView(R.id.rl_hot_sale_title_bar_container_for_home_page_1)
    RelativeLayout rlHotSaleTitleBarContainerForHomePage1;
    @BindView(R.id.rl_first_loading_show_for_home_page)
    RelativeLayout rlFirstLoadingShowForHomePage;// 首次加载显示的布局
    @BindView(R.id.prsv_content_container_for_homepage)
    PullToRefreshScrollView mPullScrollView;  //刷新控件
    @BindView(R.id.tv_goto_top_for_home_page)
    ImageView tvGotoTopForHomePage; // 快速返回顶部按钮
    /**************************
     *************************** 热卖商品部分
     ***********************************/
    private SimplePagerTitleView hotSaleTabView; // 价格排序
    /**
     * Created on the first bindHotSale and then only notified. It reads hotSaleGoods, which
     * loadHotSale and loadInitialHotSale refill in place.
     */
    private HotSaleAdapter hotSaleAdapter;
    /**
     * Sort code sent as orderBy with hot-sale requests. It starts at 9, the value tab 0 sets and
     * loadInitialHotSale sends. The other tabs set 2, 4, 7 or 8 (price tab, by direction) and 6.
     */
    private int orderBy = 9;
    /**
     * One flag per sort tab; resetTabFlags clears all five before a tab sets its own. Tab 0 starts
     * selected. Clicking the already-selected tab does nothing, except the price tab, which flips
     * direction instead.
     */
    private boolean tab0Clicked = true;
    private boolean tab1Clicked; // 防重复请求
    private boolean tab2Clicked;
    private boolean tab3Clicked;
    private boolean tab4Clicked;
    @BindView(R.id.tv_unread_message_num_for_home_page)
    TextView tvMessageUnreadNumberForHomePage;
    /**
     * Page number sent as ecpage. Tab changes reset it to 1, and each successful hot-sale response
     * overwrites it with the server's ecpage.
     */
    private int page = 1;
    private List<Goods> hotSaleGoods = new ArrayList<>();
    /**
     * Price tab of the second navigator. It mirrors hotSaleTabView: both carry the same
     * "down"/"up" tag and arrow drawable, and every click updates both.
     */
    private SimplePagerTitleView mirrorTabView; // 价格排序


    /**
     * Ends the notice polling loop started in initRefresh. It is set either when the popup is
     * shown or when there is no notice to show.
     */
    private boolean noticeShown = false;
    private boolean bannerLoaded = false; // 首页广告加载
    private boolean marqueeLoaded = false; // 首页跑马广告加载
    private boolean iconsLoaded = false; // 首页图标加载
    private boolean specialSaleLoaded = false; // 首页限时特卖加载
    private boolean everydayLoaded = false; // 首页今日广告加载
    private boolean hotSaleLoaded = false; // 首页热卖商品列表加载
    /**
     * Volatile because the handler writes it on the main thread while the polling thread reads it
     * as its loop condition. onDestroyView also sets it to true so that thread stops.
     */
    private volatile boolean allLoaded = false; // 轮播、跑马灯、图标、每日必看四项请求均已完成
    /**
     * Starts true for each pull. Every failure callback ANDs in false and every success ANDs in
     * true, so a single failure keeps it false until the next pull.
     */
    private boolean allRequestsSucceeded = true;
    /**
     * True on first bind and at the start of each pull. The handler clears it just before the
     * post-refresh rebind, so icons then appear without animating.
     */
    private boolean needsIconAnimation = true;
    /**
     * When read from the cache this list is padded with repeats in loadLocalData. After a refresh,
     * loadMarquee replaces it with the server list as returned.
     */
    private List<Ad> marqueeAds = new ArrayList<>();// 跑马灯广告列表
    private List<HomePageIcon> icons = new ArrayList<>();
    private List<AdEverydayToSee> everydayAds = new ArrayList<>();// 每日必看广告列表
    private List<Goods> specialSaleGoods = new ArrayList<>(); // 特价专区
    /**************************
     *************************** 添加商品到购物车时的动画
     ***********************************/
    private Animation addToCartAnimation;
    /**
     * The Handler takes the Looper of the thread that constructs the fragment. Both polling
     * threads send into it, so all flag checks and view changes run on that thread. Messages
     * arriving after the fragment loses its context are ignored.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (getContext() != null) {
                switch (msg.what) {
                    case MSG_FOR_UPDATE_APP:
                        // Completion needs only the banner, marquee, icon and daily-ad flags.
                        // specialSaleLoaded and hotSaleLoaded are not part of it, matching the
                        // four requests a pull starts.
                        allLoaded = bannerLoaded && marqueeLoaded
                                && iconsLoaded && everydayLoaded;
                        // With no network, the refresh view is closed on the first tick without
                        // waiting for the four flags. allLoaded is forced true so the polling
                        // thread stops, and nothing is rebound.
                        if (!NetworkUtils
                                .isNetworkConnected(getContext())
                                && !refreshFinished) {

                            refreshFinished = true;
                            allLoaded = true;
                            mPullScrollView.onRefreshComplete();
                            break;
                        }
                        // Example: on the tick after the last of the four callbacks sets its flag,
                        // allLoaded becomes true and the refresh closes. Because refreshFinished
                        // is now true, later ticks queued before the thread noticed allLoaded do
                        // nothing.
                        if (allLoaded && !refreshFinished) {
                            refreshFinished = true;
                            allLoaded = true;
                            mPullScrollView.onRefreshComplete();
                            // If any of the four requests failed, nothing is rebound and the views
                            // keep what they showed before the pull.
                            if (allRequestsSucceeded) {// 刷新完成后重新绑定数据，图标不再呈现动画
                                needsIconAnimation = false;
                                // Besides rebinding all sections, initRefresh starts a fresh
                                // notice polling thread, sets the pull listener again, stores a
                                // new refresh time and schedules the timer again.
                                initRefresh();
                            }
                        }
                        break;
                    case MSG_FOR_POPUP_NOTICE:
                        // AddToCartAnimState.hasNoticeLoaded is a static flag. Until it becomes
                        // true, each tick does nothing and the polling continues.
                        if (AddToCartAnimState.hasNoticeLoaded && !noticeShown) {
                            if (notice != null && notice.getIsShow() == 1) {// 先判断是否要显示公告栏
                                // The popup waits for the icon animation so the two don't overlap.
                                // With zero icons, iconsAnimated would never be set, so the
                                // iconCount check lets the popup through.
                                if (iconsAnimated || iconCount == 0) {
                                    buildNoticePopup();
                                    // noticeShown is set only when this delayed runnable runs, so
                                    // the polling thread keeps ticking until the popup is actually
                                    // on screen.
                                    handler.postDelayed(new Runnable() {

                                        @Override
                                        public void run() {
                                            showPopup();
                                            noticeShown = true;
                                        }
                                    }, 666L); // 延迟后再显示公告
                                }
                            } else {
                                // No notice to show (or isShow is not 1): the loop is ended and
                                // storage permission is requested at once. When granted, the
                                // PermissionHelper callback opens the update dialog.
                                noticeShown = true;
                                permissionHelper.requestPermission(REQUEST_FOR_WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            }
                        }
                        break;
                    case MSG_TO_SHOW_REFRESH_VIEW:
                        if (mPullScrollView != null) {
                            // Sent after the server tag changes. This puts the pull view into its
                            // refreshing state with a 168 ms delay argument.
                            mPullScrollView.setRefreshing(true, 168L);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    };
    /**************************
     *************************** 刷新Timer相关定义
     ***********************************/
    private TimerTask refreshTask = new TimerTask() {

        @Override
        public void run() {
            // This initial task is scheduled by the first scheduleRefreshTimer. onPause and
            // onHiddenChanged cancel and drop it, and a later scheduleRefreshTimer builds a new
            // one.
            checkServiceDataTag();
        }
    };
    /**
     * Created with the fragment. It is cancelled and nulled on pause, hide and onDestroyView, and
     * recreated by scheduleRefreshTimer.
     */
    private Timer refreshTimer = new Timer();
    /**
     * Makes the first successful tag check after creation only record the server value, so opening
     * the page never triggers an immediate refresh.
     */
    private boolean firstTagCheck = true;

    @Override
    protected void initViews(View currentView) {
        // Registered first so onLoginOut can receive events for the whole life of the view.
        // onDestroyView unregisters it.
        EventBus.getDefault().register(this);// 注册事件观察者
        // Must run before anything is bound: it inflates the content layout, builds contentHolder
        // and finds the banner pager.
        initContentView();
        loadLocalData();
        // Being the first check, its response only stores the server tag (see firstTagCheck). It
        // does not cause a refresh.
        checkServiceDataTag();
        // initRefresh binds the cached data into views, starts the notice polling thread and
        // schedules the timer. It is skipped when no activity is attached.
        if (getActivity() != null) {
            initRefresh();// 各种集合（包括下拉刷新监听器）的初始化
        }
        if (getContext() != null) {
            cartReceiver = new AddToCartReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.gartenix.action.ACTION_FOR_HOME_PAGE_ADD_TO_SHOPPING_CART");
            // Registered with AppConfig.BROADCAST_PERMISSION, so the system delivers only
            // broadcasts whose sender holds that permission. The null scheduler means onReceive
            // runs on the main thread.
            getContext().registerReceiver(cartReceiver, intentFilter, AppConfig.BROADCAST_PERMISSION, null);
        }
        // 统计首页访问，绑定用户id
        AnalyticsTracker.trackAction(String.valueOf(
                PreferenceHelper.getLong2(getActivity(), "userId", 0L).longValue()), "首页");
    }

    @Override
    public void onDestroyView() {
        // Teardown runs in reverse of initViews: receiver, timer, holder, polling loop, event bus
        // and then queued handler work.
        super.onDestroyView();
        // 注销广播
        if (getContext() != null) {
            // Requires that initViews registered this receiver; unregistering a receiver that was
            // never registered throws IllegalArgumentException.
            getContext().unregisterReceiver(cartReceiver);
        }
        // Timer.cancel discards every scheduled task and lets the timer thread finish.
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        if (refreshTask != null) {
            refreshTask = null;
        }
        contentHolder = null;
        // Setting this stops a pull-refresh polling thread that may still be looping, since its
        // loop exits on allLoaded.
        allLoaded = true;
        // Matches the register call at the start of initViews.
        EventBus.getDefault().unregister(this);
        // 清除该Fragment内部所有的Handler消息
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On becoming visible, the unread dot is refreshed from the stored user, the server tag
        // may be rechecked, and periodic checks resume.
        if (!hidden) {
            User user = getCurrentUser();
            // The dot reflects the sum of unread order and message counts. For a signed-out user,
            // -1 hides it.
            if (user != null && user.getId() > 0) {
                int orderUnreadNum=user.getNotRedaNum();
                int messageUnreadNum=user.getMessageNotRedaNum();
                setMessageUnreadNumber(orderUnreadNum+messageUnreadNum);
            } else {
                setMessageUnreadNumber(-1);
            }
            // Example: if the last stored refresh time is 45 s ago, no check is made; at 61 s ago
            // one is. initRefresh writes that time, so rebinding resets the clock.
            if (System.currentTimeMillis()
                    - PreferenceHelper.getLong2(getContext(), "lastTimeToRefreshData", 0L) >= 60000L) {// 进入此页面的两次时间最少间隔60s
                checkServiceDataTag();
            }
            // If the task is still scheduled, Timer.schedule throws and scheduleRefreshTimer's
            // catch keeps the existing schedule.
            scheduleRefreshTimer();// 开启定时检查服务端数据标记
        } else if (hidden) {
            LogUtil.i("devtag","首页homefragment不可见！");
            // Both are cancelled and nulled, because a cancelled TimerTask or Timer cannot be
            // scheduled again. Nulling makes scheduleRefreshTimer build fresh ones.
            if (refreshTask != null) {
                refreshTask.cancel();
            }
            refreshTask = null;
            if (refreshTimer != null) {
                refreshTimer.cancel();
            }
            refreshTimer = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.i("devtag","首页homefragment退出前台！");
        // Same teardown as hiding, so no tag checks run while the fragment is in the background.
        if (refreshTask != null) {
            refreshTask.cancel();
        }
        refreshTask = null;
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        refreshTimer = null;
    }

    /**
     * Counts resumes so the first one, right after initViews already checked and scheduled, is
     * skipped. It stops at 1, so every later resume takes the second branch.
     */
    private int resumeCount = 0;

    @Override
    public void onResume() {
        super.onResume();
        // Nothing happens on resume while UrlHelper reports missing configuration.
        if (!UrlHelper.isConfigMissing()) {
            // First resume: initViews has just checked the tag and scheduled the timer, so only
            // the counter moves.
            if (resumeCount == 0) {
                resumeCount++;
            } else if (resumeCount == 1) {
                if (System.currentTimeMillis()
                        - PreferenceHelper.getLong2(getContext(), "lastTimeToRefreshData", 0L) >= 60000L) {// 进入此页面的两次时间最少间隔60s
                    checkServiceDataTag();
                }
                scheduleRefreshTimer(); // 开启定时检查服务端数据标记
            }
        }
    }

    /**
     * Starts a background thread that sends MSG_FOR_UPDATE_APP every 500 ms until allLoaded
     * becomes true. The handler decides completion on the main thread.
     */
    private void startStatusPolling() {
        new Thread() {
            @Override
            public void run() {
                // Sleeps before sending, so the first check comes 500 ms after the pull and at
                // least one message is always sent. allLoaded is read only after the send.
                do {
                    try {
                        Thread.sleep(500L);
                        handler.sendEmptyMessage(MSG_FOR_UPDATE_APP);
                    } catch (InterruptedException e) {
                        // An interruption skips that tick's message, but the loop keeps running
                        // while allLoaded is false.
                        e.printStackTrace();
                    }
                } while (!allLoaded);// 在开启下拉刷新时启动的线程不断轮询监听各个请求的状态
            }
        }.start();
    }

    /**
     * Sets up the permission callback, reads the screen size, inflates the scrollable content into
     * the pull view and finds the banner pager and marquee. It runs before any data is bound.
     */
    private void initContentView() {
        permissionHelper = new PermissionHelper(this);
        // Only a grant for REQUEST_FOR_WRITE_EXTERNAL_STORAGE opens the update dialog. A denial
        // does nothing.
        permissionHelper.setCallback(new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted(int requestCode) {
                if (requestCode == REQUEST_FOR_WRITE_EXTERNAL_STORAGE) {
                    showUpdateDialog();
                }
            }

            @Override
            public void onDenied(int requestCode) {

            }
        });
        // Cached in fields so later sizing does not query the display again.
        screenWidth = ScreenUtil.getScreenWidth(getActivity());
        screenHeight = ScreenUtil.getScreenHeight(getActivity());
        /*************************** 主要区域(可滚动部分) 初始化 ***********************************/
        inflater = LayoutInflater.from(getContext());
        // Inflated with a null parent and added to the scroll view by hand below, so contentHolder
        // binds against this content view.
        contentView = inflater.inflate(R.layout.yjb_content_for_home_page,
                null); // 加载首页的滚动部分内容
        contentHolder = new HomeContentViewHolder(contentView);
        // 轮播图容器高度按屏幕宽度比例计算
        ViewGroup.LayoutParams layoutParams = contentHolder.rlLooperContainerForHomePage
                .getLayoutParams();
        // Banner height is 48% of the screen width, e.g. 1080 px wide gives (int) 518.4 = 518 px.
        layoutParams.height = (int) (screenWidth * 0.48);
        contentHolder.rlLooperContainerForHomePage
                .setLayoutParams(layoutParams);
        // removeAllViews runs before addView so the scroll view holds exactly one child, the home
        // content.
        scrollContent = (RefreshScrollView) mPullScrollView.getRefreshableView();
        scrollContent.setVerticalScrollBarEnabled(false);
        scrollContent.removeAllViews();
        scrollContent.addView(contentView); // 滚动部分添加布局
        // Looked up through the activity's fragment manager rather than this fragment's, so the
        // banner fragment belongs to the host layout and may be absent.
        loopPager = (CycleViewPager) getActivity().getSupportFragmentManager().findFragmentById(R.id.fgt_show_picture_by_looper);
        marqueeView = (MarqueeView) contentView.findViewById(R.id.marqueeView);
        /*************************** 未读消息红点显示信息处理 ***********************************/
        User user = getCurrentUser();
        // Same unread-dot rule as onHiddenChanged: sum for a signed-in user, -1 otherwise.
        if (user != null && user.getId() > 0) {
            int orderUnreadNum=user.getNotRedaNum();
            int messageUnreadNum=user.getMessageNotRedaNum();
            setMessageUnreadNumber(orderUnreadNum+messageUnreadNum);
        } else {
            setMessageUnreadNumber(-1);
        }
    }

    /**
     * 设置未读消息数的显示
     * @param Number
     */
    public void setMessageUnreadNumber(int Number) {
        // Only visibility changes: any count above 0 shows the dot, and 0 or the -1 used for
        // signed-out users hides it. The number itself is never shown.
        if (Number > 0) {
            tvMessageUnreadNumberForHomePage.setVisibility(View.VISIBLE);
        } else {
            tvMessageUnreadNumberForHomePage.setVisibility(View.GONE);
        }
    }

    private void loadLocalData() {
        // Loaded here because setupListeners attaches its listener and addToCart starts it; both
        // assume it is non-null.
        addToCartAnimation = AnimationUtils.loadAnimation(getContext(),
                R.anim.add_to_cart_anim_for_home_activity);
        // Appended rather than replaced, so the five labels appear once only as long as this runs
        // once per fragment instance, as initViews does.
        tabTitles.add("销售");
        tabTitles.add("人气");
        tabTitles.add("评分");
        tabTitles.add("价格");
        tabTitles.add("最新");
        try {
            // Reads the last cached copy of each section from the local database so the page can
            // be bound before any request returns.
            updateConfig = App.getDbManager().findFirst(UpdateConfig.class);
            notice = App.getDbManager().findFirst(Notice.class);
            banners = App.getDbManager().findAll(Ad.class);
            icons = App.getDbManager().findAll(HomePageIcon.class);
            AdListResponseQuery r = App.getDbManager().findFirst(
                    AdListResponseQuery.class);
            marqueeAds = new ArrayList<>();
            // Cached marquee ads are padded for looping. Example with [A,B]: A,B, then the last
            // (B), then three more copies because size < 3, then the first (A), giving 10 items.
            // With 4 ads: 4+1+8+1 = 14. With 6 or more: n+2.
            if (r.getAds() != null && r.getAds().size() > 0) {
                marqueeAds.addAll(r.getAds());
                marqueeAds.add(r.getAds().get(r.getAds().size() - 1));
                if (r.getAds().size() < 3) {
                    marqueeAds.addAll(r.getAds());
                    marqueeAds.addAll(r.getAds());
                    marqueeAds.addAll(r.getAds());
                } else if (r.getAds().size() < 6) {
                    marqueeAds.addAll(r.getAds());
                    marqueeAds.addAll(r.getAds());
                }
                marqueeAds.add(r.getAds().get(0));
            }
            GoodsListResponseQuery r4 = App.getDbManager().findFirst(
                    GoodsListResponseQuery.class); // 限时专区
            // Replaces the field with the cached list object. bindSpecialSale's adapter and
            // loadSpecialSale then share whatever list this assigned.
            specialSaleGoods = r4.getGoodses();
            // Cached end time in seconds, used by bindSpecialSale for the countdown.
            endTime = r4.getMaxdate(); // 限时结束时间
            everydayAds = App.getDbManager().findAll(AdEverydayToSee.class); // 每日必看
            // Hot-sale paging starts from page 1 after a cache load.
            page = 1;// 重置为第一页

        } catch (Exception e) {
            // Any exception here ends the remaining cache reads, so the sections after the failing
            // step keep their field initial values: empty lists, null config or notice, and
            // endTime 0.
            e.printStackTrace();
        }
    }

    // 显示更新界面
    private void showUpdateDialog() {
        // Dispatches only when a cached UpdateConfig exists, its page URL is non-empty and an
        // activity is attached. Otherwise nothing appears.
        if (updateConfig != null) {
            if (updateConfig.getUpdatePageUrl() != null && !TextUtils.isEmpty(updateConfig.getUpdatePageUrl())) {
                if (getActivity() != null) {
                    new AppUpdater(getActivity()).dispatchUpdate(updateConfig.getUpdatePageUrl(), updateConfig.getUpdateOption(), updateConfig.getPromote());
                }
            }
        }

    }


    /**
     * Binds every section from the current lists and starts the notice polling thread. It also
     * sets the pull listener, records the refresh time and schedules the tag timer. It runs from
     * initViews and again after each fully successful pull.
     */
    private void initRefresh() {
        new Thread() {
            @Override
            public void run() {
                // Ticks every 500 ms until noticeShown is true. Each call to initRefresh starts a
                // new such thread, and each ends once the notice is handled.
                do {
                    try {
                        Thread.sleep(500L);
                        handler.sendEmptyMessage(MSG_FOR_POPUP_NOTICE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } while (!noticeShown);// 在进了Fragment之后就启动的线程不断轮询监听各个标记的值
            }
        }.start();
        // Applies the refresh styling before the listener is attached.
        RefreshHelper.setup(mPullScrollView);// 刷新样式的简单设置
        if (mPullScrollView != null) {
            // 设置下拉刷新监听器
            mPullScrollView
                    .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RefreshScrollView>() {

                        @Override
                        public void onPullDownToRefresh(
                                PullToRefreshBase<RefreshScrollView> refreshView) {
                            // All flags are reset before startStatusPolling runs, so the first
                            // tick cannot see values left over from the previous pull.
                            bannerLoaded = false; // 首页广告加载
                            marqueeLoaded = false; // 首页跑马广告加载
                            iconsLoaded = false; // 首页图标加载
                            specialSaleLoaded = false; // 首页限时特卖加载
                            everydayLoaded = false; // 首页每日必看广告加载
                            hotSaleLoaded = false; // 首页热卖商品加载
                            allLoaded = false; // 全部加载完成
                            allRequestsSucceeded = true;
                            refreshFinished = false;
                            needsIconAnimation = true;
                            // Started before the requests, so even callbacks that return
                            // immediately are counted on a later tick.
                            startStatusPolling();// 开启轮循线程
                            // Exactly four requests run on a pull: banners, marquee, icons and
                            // daily ads. The special sale and hot sale sections are not reloaded
                            // here.
                            loadBanners();// 刷新广告Banner
                            loadMarquee();// 刷新跑马灯广告
                            loadIcons();// 加载图标资源
                            loadEverydayToSee();// 刷新每日必看广告
                        }

                        @Override
                        public void onPullUpToRefresh(
                                PullToRefreshBase<RefreshScrollView> refreshView) {
                        }
                    });
        }
        // Binding order matters: bindIcons sets iconCount before scheduleIconAnimation reads it,
        // and setupListeners reveals the content only after every section is bound.
        bindBanner();// 绑定轮播图数据
        bindIcons();//绑定图标
        bindMarquee();
        bindSpecialSale();// 绑定限时专区数据
        bindEverydayToSee();// 绑定今日必看数据
        setupListeners();
        // On the first bind the icons fly in; after a successful pull they are just made visible.
        scheduleIconAnimation();// 启动图标展现动画
        // Read by onResume and onHiddenChanged for their 60 s gate.
        PreferenceHelper.putLong(getContext(), "lastTimeToRefreshData",
                System.currentTimeMillis());// 保存最近的刷新时间
        // Repeats are expected: when the task is already scheduled, the exception is caught inside
        // scheduleRefreshTimer.
        scheduleRefreshTimer();// 启动定时检查服务端数据标记
    }

    /**************************
     *************************** 将所有数据源（集合）绑定适配器
     ***********************************/
    private void bindBanner() {
        // Nothing is done when the banner fragment is absent. Otherwise, an empty list hides the
        // banner container and a non-empty one rebuilds the images.
        if (loopPager!=null) {
            if (banners.size() > 0) {
                loopPager.setOnItemClickListener(new CycleViewPager.OnItemClickListener() {
                    @Override
                    public void onItemClick(Object obj, int position, View view) {
                        // Positions from CycleViewPager are treated as one-based: position 1 maps
                        // to banners.get(0).
                        Ad ad = banners.get(position - 1);
                        handleAction(ad.getActionType(), ad.getActionName(), ad.getActionContent());
                    }
                });
                // A new builder is made on every bind, so it picks up the list object that
                // loadBanners assigned to banners.
                CarouselImageBuilder builder = new CarouselImageBuilder(getActivity(), null, banners, loopPager);
                builder.buildAdImages(true, true);
                contentHolder.rlLooperContainerForHomePage
                        .setVisibility(View.VISIBLE);
            } else {
                contentHolder.rlLooperContainerForHomePage
                        .setVisibility(View.GONE);
            }
        }
    }

    private void bindIcons() {
        // Updated on every bind so the notice check and animateIcons use the current icon count.
        iconCount = icons.size();
        // Five icons share the screen width minus a 120 dp gap. Example: 1080 px wide, where 120
        // dp comes to 360 px, gives (1080−360)/5 = 144 px per cell.
        int gap=ScreenUtil.dip2px(getActivity(),120);
        int gridWidth = screenWidth-gap;
        // The adapter is built once with the icons list. Later binds only notify it, which works
        // because loadIcons refills that same list object.
        if (classifyAdapter == null) {
            classifyAdapter = new ClassifyMonopolySaleAdapter(
                    getContext(), icons,
                    gridWidth / 5);// 每行五个图标
            contentHolder.gvClassifyMonopolySaleForHomePage
                    .setAdapter(classifyAdapter);
        } else {
            classifyAdapter.notifyDataSetChanged();
        }
        contentHolder.gvClassifyMonopolySaleForHomePage.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long arg3) {// 第四个参数是long类型
                LogUtil.i("devtag", "点击了homeicon,位置为：" + position + "");
                // Indexes the same icons list the adapter was given, so a click position maps
                // directly to its icon.
                HomePageIcon icon = icons.get(position);
                handleAction(icon.getActionType(), icon.getActionName(),
                        icon.getActionContent());
            }
        });
    }

    private void bindMarquee() {
        // An empty list hides the whole notice bar. A non-empty one sets the view factory and
        // click listener and hands over the list.
        if (marqueeAds.size() > 0) { // 小喇叭广告绑定
            marqueeView
                    .setCustomViewListener(new MarqueeView.CustomViewListener<Ad>() {

                        @Override
                        public View createView(Ad ad) {
                            View view = LayoutInflater.from(
                                    HomePageFragment.this.getActivity())
                                    .inflate(
                                            R.layout.yjb_item_content_for_small_notice_bar,
                                            null, false);
                            TextView tvNoticeTitleForSmallNoticeBar = (TextView) view
                                    .findViewById(R.id.tv_notice_title_for_small_notice_bar);
                            TextView tvNoticeContentForSmallNoticeBar = (TextView) view
                                    .findViewById(R.id.tv_notice_content_for_small_notice_bar);
                            tvNoticeTitleForSmallNoticeBar
                                    .setText(ad.getTitle());
                            tvNoticeContentForSmallNoticeBar
                                    .setText(ad.getActionName());
                            return view;
                        }

                    });
            marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener<Ad>() {

                @Override
                public void onItemClick(int position, Ad ad) {
                    String content = ad.getActionContent();
                    // Items whose content is empty, whitespace or a lone "#" are not clickable
                    // targets; they are ignored.
                    if (content != null && content.trim().length() > 0
                            && !"#".equals(content.trim())) {
                        handleAction(ad.getActionType(), ad.getActionName(),
                                ad.getActionContent());
                    }
                }
            });
            marqueeView.setData(marqueeAds);
            contentHolder.rlNoticeInformationContainerForHomePage
                    .setVisibility(View.VISIBLE);
        } else {
            contentHolder.rlNoticeInformationContainerForHomePage
                    .setVisibility(View.GONE);
        }
    }

    private void bindSpecialSale() {
        // Remaining time is computed from endTime in seconds against the current clock in
        // milliseconds.
        long startTime = System.currentTimeMillis(); // 开始时间
        // Example: endTime 1700003600 s becomes 1700003600000 ms. Now at 1700000000000 ms leaves
        // 3600000 ms (1 h), which is under 86400000 (one day), so the day field is hidden.
        long remainTime = endTime * 1000 - startTime; // 距离结束剩余时间
        if (86400000L > remainTime) { // 不足一天时不显示天数
            contentHolder.cvActivityRemainderTimeForHomePage.customTimeShow(false, true, true, true,
                    false);
        } else { // 显示天时分秒
            contentHolder.cvActivityRemainderTimeForHomePage.customTimeShow(true, true, true, true,
                    false);
        }
        // The countdown is restarted from the computed remaining time on every bind.
        contentHolder.cvActivityRemainderTimeForHomePage.start(remainTime);
        // Built once with specialSaleGoods. Later binds only notify, relying on loadSpecialSale
        // refilling that list in place.
        if (specialSaleAdapter == null) {
            specialSaleAdapter = new SpecialSaleAdapter(getContext(),
                    specialSaleGoods, screenWidth,
                    true, getCurrentUser());
            contentHolder.lvSpecialSellingForHomePage
                    .setAdapter(specialSaleAdapter);
        } else {// 当有多次填充刷新的时候才调用起通知效果
            specialSaleAdapter.notifyDataSetChanged();
        }
        contentHolder.lvSpecialSellingForHomePage
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long arg3) {
                        // 单个商品的点击事件
                        Intent intent = new Intent(getActivity(),
                                GoodsDetailsActivity.class);
                        // The tapped Goods from the list is passed whole to the details screen.
                        intent.putExtra(
                                "com.gartenix.key.KEY_FOR_GOODS_TO_REQUEST",
                                specialSaleGoods.get(position));
                        startActivity(intent);
                    }
                });
        // 查看更多动作
        View.OnClickListener specialSaleSeeMoreListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the tab host at tab 2, the same target handleAction uses for action type
                // 2.
                Intent intent = new Intent(getActivity(), TabHostActivity.class);
                intent.putExtra("tabHost", 2);
                startActivity(intent);
            }
        };
        // Both "see more" labels share one listener.
        contentHolder.tvSeeMoreSpecialSaleForHomePage1
                .setOnClickListener(specialSaleSeeMoreListener);
        contentHolder.tvSeeMoreSpecialSaleForHomePage2
                .setOnClickListener(specialSaleSeeMoreListener);
    }

    private void bindEverydayToSee() {
        if (everydayAdapter == null) {
            // Each daily ad is given a width of 44% of the screen, e.g. (int)(1080 × 0.44) = 475
            // px.
            everydayAdapter = new EverydayToSeeAdapter(getContext(),
                    everydayAds, (int) (screenWidth * 0.44));
            contentHolder.lvSeeEverydayForHomePage.setAdapter(everydayAdapter);
        } else {
            everydayAdapter.notifyDataSetChanged();
        }
        contentHolder.lvSeeEverydayForHomePage
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long arg3) {// 第四个参数是long类型

                        // Like the icon grid, the click position indexes the list the adapter
                        // holds, which loadEverydayToSee refills in place.
                        AdEverydayToSee data = everydayAds.get(position);
                        handleAction(data.getActionType(), data.getActionName(),
                                data.getActionContent());
                    }
                });
    }

    private void bindHotSale() {//格子布局
        // This local shadows the screenWidth field. It is the screen width minus 30 dp of side
        // margins, halved below for two columns.
        int screenWidth = ScreenUtil
                .getScreenWidth(getActivity())
                - ScreenUtil.dip2px((Context) getActivity(),
                30);// 两边留出边距
        // Created once with hotSaleGoods, which both hot-sale loaders refill in place.
        if (hotSaleAdapter == null) {
            hotSaleAdapter = new HotSaleAdapter(getContext(),
                    hotSaleGoods, screenWidth / 2, true,
                    getCurrentUser());
            contentHolder.gvHotSaleForHomePage.setAdapter(hotSaleAdapter);
        } else {
            hotSaleAdapter.notifyDataSetChanged();
        }
        contentHolder.gvHotSaleForHomePage
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View v,
                                            int position, long arg3) {
                        // 单个商品的点击事件
                        Intent intent = new Intent(getActivity(),
                                GoodsDetailsActivity.class);
                        intent.putExtra(
                                "com.gartenix.key.KEY_FOR_GOODS_TO_REQUEST",
                                hotSaleGoods.get(position));
                        startActivity(intent);
                    }
                });
        // 悬浮在滚动布局上的TAB标签栏
        scrollContent.setFirstVisibleView(contentHolder.rlHotSaleTitleBarContainerForHomePage);
        // The scroll view gets the in-content tab bar and the fragment-level copy as a pair, so
        // both tab bars must exist before this runs.
        scrollContent.setFirstInvisibleView(rlHotSaleTitleBarContainerForHomePage1);

    }

    /**
     * Routes a clicked ad, icon or notice by actionType: 1 web page, 2 tab host tab 2, 3 category
     * goods list, 4 brand page, 5 brand events, 6 goods details. Any other type is ignored.
     */
    private void handleAction(int actionType, String actionName,
                              String actionContent) {
        // An empty content becomes "0", so the parse calls below receive "0" instead of an empty
        // string.
        if (TextUtils.isEmpty(actionContent)) {
            actionContent = "0";
        }
        if (!TextUtils.isEmpty(actionContent)) {
            switch (actionType) {
                // Type 1 passes the content as the web URL and the action name as the page title.
                case 1:
                    Intent intent = new Intent(getActivity(),
                            WebActivity.class);
                    intent.putExtra("com.gartenix.key.KEY_FOR_WEBVIEW_URL",
                            actionContent);
                    intent.putExtra("com.gartenix.key.KEY_FOR_WEBVIEW_TITLE",
                            actionName);
                    startActivity(intent);
                    break;
                case 2:
                    Intent limitSellIntent=new Intent(getActivity(), TabHostActivity.class);
                    limitSellIntent.putExtra("tabHost",2);
                    startActivity(limitSellIntent);
                    break;
                // Content that is not an integer makes Integer.parseInt throw
                // NumberFormatException, which is not caught here. The same holds for types 4 to
                // 6.
                case 3:
                    Category c = new Category();
                    c.setId(Integer.parseInt(actionContent));
                    c.setName(actionName);
                    intent = new Intent(getActivity(),
                            GoodsListActivity.class);
                    intent.putExtra("com.gartenix.key.KEY_FOR_SEARCH_CATEGORY",
                            c);
                    startActivity(intent);
                    break;
                // The brand id is parsed as an int and then widened to long for BrandInfo.
                case 4:
                    BrandInfo brandInfo = new BrandInfo();
                    brandInfo.setId((long) Integer.parseInt(actionContent));
                    brandInfo.setName(actionName);
                    intent = new Intent(getActivity(),
                            BrandPageActivity.class);
                    intent.putExtra("com.gartenix.key.KEY_FOR_SEARCH_BRAND",
                            brandInfo);
                    startActivity(intent);
                    break;
                // The only type parsed as a long, so ids beyond the int range are accepted here.
                case 5:
                    long activeId = Long.parseLong(actionContent);
                    intent = new Intent(getActivity(),
                            BrandEventsActivity.class);
                    intent.putExtra("com.gartenix.key.KEY_FOR_BRAND_EVENTS_ID",
                            activeId);
                    startActivity(intent);
                    break;
                // Only the product id is set on the Goods passed to the details screen; the rest
                // is left for that screen to request.
                case 6:
                    intent = new Intent(getActivity(),
                            GoodsDetailsActivity.class);
                    Goods goods = new Goods();
                    goods.setProductId(Integer.parseInt(actionContent));
                    intent.putExtra("com.gartenix.key.KEY_FOR_GOODS_TO_REQUEST",
                            goods);
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Attaches the scroll and add-to-cart animation listeners, then swaps the first-load
     * placeholder for the scrollable content. It runs at the end of each bind pass.
     */
    private void setupListeners() {
        /**************************
         *************************** 设置滚动监听器
         ***********************************/
        scrollContent
                .setOnScrollListener(new RefreshScrollView.OnScrollListener() {

                    @Override
                    public void onScrollChanged(int y) {
                        if (getActivity() != null) {
                            scrollY = y;
                            // The back-to-top button appears once the offset reaches 2000 px and
                            // hides below it. For example, y = 1999 hides it and y = 2000 shows
                            // it.
                            if (y >= 2000) {
                                tvGotoTopForHomePage.setVisibility(View.VISIBLE);
                            } else {
                                tvGotoTopForHomePage.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onScrollEnd() {
                        if (contentHolder.rlLoadMoreForHomePageHotSale
                                .getVisibility() != View.VISIBLE) {

                        }
                    }
                });

        addToCartAnimation.setAnimationListener(new Animation.AnimationListener() { // 加入购物车动画的监听
            @Override
            public void onAnimationStart(Animation animation) {
                // AddToCartAnimState.canAddToCart is a static flag, false for the whole animation
                // and true again at its end.
                AddToCartAnimState.canAddToCart = false;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Null-checked because the view may already be unbound when a late animation ends.
                if (ivAddToCartImageForHomePage != null) {
                    ivAddToCartImageForHomePage.setVisibility(View.GONE);
                }
                AppUtils.showToast("成功添加到购物车");
                if (getContext() != null) {
                    getContext()
                            .sendBroadcast(
                                    new Intent(
                                            "com.gartenix.action.ACTION_FOR_NEED_TO_REFRESH_SHOPPING_CART"));
                }
                // Re-enabled only after the cart refresh broadcast has been sent.
                AddToCartAnimState.canAddToCart = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        /* 删除加载圆圈视图 */
        rlFirstLoadingShowForHomePage.setVisibility(View.GONE);
        // The pull view becomes visible only here, after every section has been bound.
        mPullScrollView.setVisibility(View.VISIBLE);
    }

    /**************************
     *************************** 构建通知信息Popup
     ***********************************/
    private void buildNoticePopup() {// 显示随着开启应用呈现的公告
        // Builds, but does not show, the notice popup, sized from the cached screen dimensions. It
        // is wrapped in a try so a detached activity or missing notice image logs instead of
        // crashing.
        try {
            View contentView = getActivity().getLayoutInflater().inflate(
                    R.layout.yjb_popupwindow_for_notice, null);
            ImageView ivNoticeImageForHomePage = (ImageView) contentView.findViewById(R.id.iv_notice_image_for_home_page);
            ImageView ivCancelPopupwindowForHomePage = (ImageView) contentView
                    .findViewById(R.id.iv_cancel_popupwindow_for_home_page);
            TextView tvCenterDividerForNotice = (TextView) contentView
                    .findViewById(R.id.tv_center_divider_for_notice);
            TextView tvDistanecForHomePage = (TextView) contentView
                    .findViewById(R.id.tv_distanec_for_cancel_button_to_bottom);
            ViewGroup.LayoutParams layoutParams = tvDistanecForHomePage
                    .getLayoutParams();
            // Spacer of one third of the screen height, e.g. (int)(1920 × 0.33) = 633 px.
            layoutParams.height = (int) (screenHeight * 0.33);
            tvDistanecForHomePage.setLayoutParams(layoutParams);
            layoutParams = ivCancelPopupwindowForHomePage.getLayoutParams();
            // Square close button one sixth of the popup width, e.g. 1080 × 0.8 / 6 = 144 px.
            layoutParams.width = (int) (screenWidth * 0.8 / 6);
            layoutParams.height = (int) (screenWidth * 0.8 / 6);
            ivCancelPopupwindowForHomePage.setLayoutParams(layoutParams);
            layoutParams = tvCenterDividerForNotice.getLayoutParams();
            // Divider two thirds of the close-button size, e.g. 1080 × 0.8 × 0.66 / 6 = 95.04 → 95
            // px.
            layoutParams.height = (int) (screenWidth * 0.8 * 0.66 / 6);
            tvCenterDividerForNotice.setLayoutParams(layoutParams);
            // 80% of the screen wide (864 px on a 1080 px screen) and focusable, so touches go to
            // the popup while it is open.
            noticePopup = new PopupWindow(contentView,
                    (int) (screenWidth * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // The image path is resolved through UrlHelper before Glide loads it. No placeholder
            // or error drawable is shown.
            String imgUrl = notice.getImage().getImagePath();
            Glide.with(getActivity())
                    .load(UrlHelper.resolveGetUrl(imgUrl))
                    .placeholder((Drawable) null)
                    .error((Drawable) null).priority(Priority.IMMEDIATE)
                    .into(ivNoticeImageForHomePage); // 显示公告图片
            // A tap on the image both runs the notice action and dismisses the popup, so the
            // dismiss listener below still fires.
            ivNoticeImageForHomePage.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {// 按下图片时执行相关跳转动作
                    handleAction(notice.getActionType(), notice.getName(),
                            notice.getActionContent());
                    noticePopup.dismiss();
                }
            });
            ivCancelPopupwindowForHomePage
                    .setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            noticePopup.dismiss();
                        }
                    });
            // Every way of closing the popup restores full window alpha and then requests storage
            // permission, which leads to the update dialog when granted.
            noticePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    ScreenUtil.setBackgroundAlpha(getActivity(), 1.0f);
                    // 关闭公告栏后申请权限，授权后显示更新界面
                    permissionHelper.requestPermission(REQUEST_FOR_WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            });
            noticePopup.setAnimationStyle(R.style.animation_for_notice_popupwindow);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i("devtag","有公告栏时在公告未弹出就关闭activity会报空指针");
        }
    }

    /**************************
     *************************** 公告弹出框
     ***********************************/
    private void showPopup() {
        // Requires buildNoticePopup to have set noticePopup. It dims the activity to 0.3 alpha
        // until the dismiss listener restores it.
        if (getActivity() != null) {
            noticePopup.showAtLocation(rlAllContentContainerForHomePage,
                    Gravity.CENTER, 0, 0);
            ScreenUtil.setBackgroundAlpha(getActivity(), 0.3f);
        }
    }

    /**
     * With animation, the fly-in starts 368 ms later. Without it, each currently laid-out grid
     * child is made visible at once.
     */
    private void scheduleIconAnimation() {
        if (needsIconAnimation) {// 仅在非刷新时呈现动画
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    animateIcons();
                }
            }, 368L);
        } else {
            // Covers only children the grid has already laid out at this moment.
            int childCount = contentHolder.gvClassifyMonopolySaleForHomePage
                    .getChildCount();
            for (int i = 0; i < childCount; i++) {
                contentHolder.gvClassifyMonopolySaleForHomePage.getChildAt(i)
                        .setVisibility(View.VISIBLE);// 将之全部显示出来
            }
        }
    }

    /**************************
     *************************** 图标依次飞入的动画
     ***********************************/
    private void animateIcons() {
        // Animates the first iconCount grid children one after another. Each flies from the
        // horizontal centre of the screen and scales from 0 to full size into its own laid-out
        // position.
        try {
            if (getContext() != null && contentHolder.gvClassifyMonopolySaleForHomePage !=null) {
                final float width = ScreenUtil
                        .getScreenWidth(getActivity());
                // The target x and y are read now, before the delay, so each icon lands where the
                // grid placed it.
                for (int i = 0; i < iconCount; i++) {
                    final View child = contentHolder.gvClassifyMonopolySaleForHomePage
                            .getChildAt(i);
                    final float x = child.getX();
                    final float y = child.getY();
                    // Staggered by 168 ms per icon: five icons start at 0, 168, 336, 504 and 672
                    // ms.
                    child.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The start point is half the screen width across and one cell height
                            // down, in the grid's coordinates.
                            float startX = width / 2;
                            float startY = child.getHeight();
                            child.setVisibility(View.VISIBLE);
                            PropertyValuesHolder x1 = PropertyValuesHolder
                                    .ofFloat("x", startX, x);
                            PropertyValuesHolder y1 = PropertyValuesHolder
                                    .ofFloat("y", startY, y);
                            PropertyValuesHolder scaleX = PropertyValuesHolder
                                    .ofFloat("scaleX", 0f, 1f);
                            PropertyValuesHolder scaleY = PropertyValuesHolder
                                    .ofFloat("scaleY", 0f, 1f);
                            ObjectAnimator animator = ObjectAnimator
                                    .ofPropertyValuesHolder(child, x1, y1,
                                            scaleX, scaleY);
                            animator.start();
                            // Set as soon as any icon starts, which is enough to release the
                            // waiting notice popup.
                            iconsAnimated = true;
                        }
                    }, i * 168);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the sort-tab bars: the in-content navigator and a second navigator whose tabs mirror
     * it. Each click resets the tab flags, moves the ViewPager, sets orderBy, resets page to 1 and
     * calls showProgress.
     */
    private void initTabs() {
        // setCompoundDrawables draws a drawable at its own bounds, so each arrow gets bounds at
        // its intrinsic minimum size first.
        final Drawable downSelectedDrawable = DrawableUtil.getDrawable(getContext(), R.drawable.price_down_selected_icon);
        downSelectedDrawable.setBounds(0, 0, downSelectedDrawable.getMinimumWidth(), downSelectedDrawable.getMinimumHeight());
        final Drawable downUnselectedDrawable = DrawableUtil.getDrawable(getContext(), R.drawable.price_down_unselected_icon);
        downUnselectedDrawable.setBounds(0, 0, downUnselectedDrawable.getMinimumWidth(), downUnselectedDrawable.getMinimumHeight());
        final Drawable upSelectedDrawable = DrawableUtil.getDrawable(getContext(), R.drawable.price_up_selected_icon);
        upSelectedDrawable.setBounds(0, 0, upSelectedDrawable.getMinimumWidth(), upSelectedDrawable.getMinimumHeight());
        final Drawable upUnselectedDrawable = DrawableUtil.getDrawable(getContext(), R.drawable.price_up_unselected_icon);
        upUnselectedDrawable.setBounds(0, 0, upUnselectedDrawable.getMinimumWidth(), upUnselectedDrawable.getMinimumHeight());
        // Gives the navigator a pager with one empty page per tab, so setCurrentItem can mark the
        // selected tab.
        contentHolder.vpBindForHotSaleTitleBar
                .setAdapter(new TitleBarPagerAdapter());
        CommonNavigator navigator = new CommonNavigator(getContext());
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles == null ? 0 : tabTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView tabView = null;
                switch (index) {
                    case 0:
                        tabView = createTabView(0);
                        tabView.setBackgroundResource(R.drawable.check_view_bg_common);
                        // Jumps the page to the tab bar first, then skips the request if this tab
                        // is already selected.
                        tabView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                scrollToTabBar();
                                if (!tab0Clicked) {
                                    resetTabFlags();
                                    tab0Clicked = true;
                                    orderBy = 9;
                                    // Leaving the price tab keeps its direction but switches its
                                    // arrow to the unselected form, on both bars.
                                    if ("down".equals(hotSaleTabView.getTag())) {
                                        hotSaleTabView.setCompoundDrawables(null, null, downUnselectedDrawable, null);
                                        mirrorTabView.setCompoundDrawables(null, null, downUnselectedDrawable, null);
                                    } else {
                                        hotSaleTabView.setCompoundDrawables(null, null, upUnselectedDrawable, null);
                                        mirrorTabView.setCompoundDrawables(null, null, upUnselectedDrawable, null);
                                    }
                                    contentHolder.vpBindForHotSaleTitleBar
                                            .setCurrentItem(0);
                                    page = 1;
                                    showProgress();
                                }
                            }
                        });
                        break;
                    case 1:
                        tabView = createTabView(1);
                        tabView.setBackgroundResource(R.drawable.check_view_bg_common);
                        tabView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                scrollToTabBar();
                                if (!tab1Clicked) {
                                    resetTabFlags();
                                    tab1Clicked = true;
                                    if ("down".equals(hotSaleTabView.getTag())) {
                                        hotSaleTabView.setCompoundDrawables(null, null, downUnselectedDrawable, null);
                                        mirrorTabView.setCompoundDrawables(null, null, downUnselectedDrawable, null);
                                    } else {
                                        hotSaleTabView.setCompoundDrawables(null, null, upUnselectedDrawable, null);
                                        mirrorTabView.setCompoundDrawables(null, null, upUnselectedDrawable, null);
                                    }
                                    contentHolder.vpBindForHotSaleTitleBar.setCurrentItem(1);
                                    orderBy = 2;
                                    page = 1;
                                    showProgress();
                                }
                            }
                        });
                        break;
                    case 2:
                        tabView = createTabView(2);
                        tabView.setBackgroundResource(R.drawable.check_view_bg_common);
                        tabView.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                scrollToTabBar();
                                if (!tab2Clicked) {
                                    resetTabFlags();
                                    tab2Clicked = true;
                                    if ("down".equals(hotSaleTabView.getTag())) {
                                        hotSaleTabView.setCompoundDrawables(null, null, downUnselectedDrawable, null);
                                        mirrorTabView.setCompoundDrawables(null, null, downUnselectedDrawable, null);
                                    } else {
                                        hotSaleTabView.setCompoundDrawables(null, null, upUnselectedDrawable, null);
                                        mirrorTabView.setCompoundDrawables(null, null, upUnselectedDrawable, null);
                                    }
                                    contentHolder.vpBindForHotSaleTitleBar.setCurrentItem(2);
                                    orderBy = 4;
                                    page = 1;
                                    showProgress();
                                }
                            }
                        });
                        break;
                    case 3:
                        // The price tab starts as "down" with an unselected arrow. Its tag records
                        // the direction shared with mirrorTabView.
                        hotSaleTabView = createTabView(3);
                        hotSaleTabView.setPadding(0, 0, ScreenUtil.dip2px(getContext(), 10), 0);
                        hotSaleTabView.setBackgroundResource(R.drawable.check_view_bg_common);
                        hotSaleTabView.setCompoundDrawables(null, null, downUnselectedDrawable, null);
                        hotSaleTabView.setTag("down");
                        hotSaleTabView.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                scrollToTabBar();
                                // First click: selects price in the "down" direction with orderBy
                                // 7.
                                if (!tab3Clicked) {
                                    resetTabFlags();
                                    tab3Clicked = true;
                                    hotSaleTabView.setTag("down");
                                    mirrorTabView.setTag("down");
                                    hotSaleTabView.setCompoundDrawables(null, null, downSelectedDrawable, null);
                                    mirrorTabView.setCompoundDrawables(null, null, downSelectedDrawable, null);
                                    contentHolder.vpBindForHotSaleTitleBar.setCurrentItem(3);
                                    orderBy = 7;
                                    page = 1;
                                    showProgress();
                                } else {
                                    // Repeat click: flips direction on both bars. "down" becomes
                                    // "up" with orderBy 8, and "up" becomes "down" with orderBy 7,
                                    // each starting again from page 1.
                                    if ("down".equals(hotSaleTabView.getTag())) {
                                        hotSaleTabView.setTag("up");
                                        mirrorTabView.setTag("up");
                                        hotSaleTabView.setCompoundDrawables(null, null, upSelectedDrawable, null);
                                        mirrorTabView.setCompoundDrawables(null, null, upSelectedDrawable, null);
                                        orderBy = 8;
                                        page = 1;
                                        showProgress();
                                    } else if ("up".equals(hotSaleTabView.getTag())) {
                                        hotSaleTabView.setTag("down");
                                        mirrorTabView.setTag("down");
                                        hotSaleTabView.setCompoundDrawables(null, null, downSelectedDrawable, null);
                                        mirrorTabView.setCompoundDrawables(null, null, downSelectedDrawable, null);
                                        orderBy = 7;
                                        page = 1;
                                        showProgress();
                                    }
                                }
                            }
                        });
                        tabView = hotSaleTabView;
                        break;
                    default:
                        tabView = createTabView(4);
                        tabView.setBackgroundResource(R.drawable.check_view_bg_common);
                        tabView.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                scrollToTabBar();
                                if (!tab4Clicked) {
                                    resetTabFlags();
                                    tab4Clicked = true;
                                    if ("down".equals(hotSaleTabView.getTag())) {
                                        hotSaleTabView.setCompoundDrawables(null, null, downUnselectedDrawable, null);
                                        mirrorTabView.setCompoundDrawables(null, null, downUnselectedDrawable, null);
                                    } else {
                                        hotSaleTabView.setCompoundDrawables(null, null, upUnselectedDrawable, null);
                                        mirrorTabView.setCompoundDrawables(null, null, upUnselectedDrawable, null);
                                    }
                                    contentHolder.vpBindForHotSaleTitleBar.setCurrentItem(4);
                                    orderBy = 6;
                                    page = 1;
                                    showProgress();
                                }
                            }
                        });
                        break;
                }
                return tabView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }
        });

        // Second set of tabs with the same rules as above but without scrolling to the bar. Its
        // price tab is stored in mirrorTabView so the two bars stay in step.
        CommonNavigator navigatorWithIndicator = new CommonNavigator(
                getContext());
        navigatorWithIndicator.setAdjustMode(true);
        new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles == null ? 0 : tabTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView tabView = null;
                switch (index) {
                    case 0:
                        tabView = createTabView(0);
                        tabView.setBackgroundResource(R.drawable.check_view_bg_common);
                        tabView.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                if (!tab0Clicked) {
                                    resetTabFlags();
                                    tab0Clicked = true;
                                    if ("down".equals(hotSaleTabView.getTag())) {
                                        hotSaleTabView.setCompoundDrawables(null, null, downUnselectedDrawable, null);
                                        mirrorTabView.setCompoundDrawables(null, null, downUnselectedDrawable, null);
                                    } else {
                                        hotSaleTabView.setCompoundDrawables(null, null, upUnselectedDrawable, null);
                                        mirrorTabView.setCompoundDrawables(null, null, upUnselectedDrawable, null);
                                    }
                                    contentHolder.vpBindForHotSaleTitleBar
                                            .setCurrentItem(0);
                                    orderBy = 9;
                                    page = 1;
                                    showProgress();
                                }
                            }
                        });
                        break;
                    case 1:
                        tabView = createTabView(1);
                        tabView.setBackgroundResource(R.drawable.check_view_bg_common);
                        tabView.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                if (!tab1Clicked) {
                                    resetTabFlags();
                                    tab1Clicked = true;
                                    if ("down".equals(hotSaleTabView.getTag())) {
                                        hotSaleTabView.setCompoundDrawables(null, null, downUnselectedDrawable, null);
                                        mirrorTabView.setCompoundDrawables(null, null, downUnselectedDrawable, null);
                                    } else {
                                        hotSaleTabView.setCompoundDrawables(null, null, upUnselectedDrawable, null);
                                        mirrorTabView.setCompoundDrawables(null, null, upUnselectedDrawable, null);
                                    }
                                    contentHolder.vpBindForHotSaleTitleBar
                                            .setCurrentItem(1);
                                    orderBy = 2;
                                    page = 1;
                                    showProgress();
                                }
                            }
                        });
                        break;
                    case 2:
                        tabView = createTabView(2);
                        tabView.setBackgroundResource(R.drawable.check_view_bg_common);
                        tabView.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                if (!tab2Clicked) {
                                    resetTabFlags();
                                    tab2Clicked = true;
                                    if ("down".equals(hotSaleTabView.getTag())) {
                                        hotSaleTabView.setCompoundDrawables(null, null, downUnselectedDrawable, null);
                                        mirrorTabView.setCompoundDrawables(null, null, downUnselectedDrawable, null);
                                    } else {
                                        hotSaleTabView.setCompoundDrawables(null, null, upUnselectedDrawable, null);
                                        mirrorTabView.setCompoundDrawables(null, null, upUnselectedDrawable, null);
                                    }
                                    contentHolder.vpBindForHotSaleTitleBar
                                            .setCurrentItem(2);
                                    orderBy = 4;
                                    page = 1;
                                    showProgress();
                                }
                            }
                        });
                        break;
                    case 3:
                        // Created as a separate view because a tab view belongs to one navigator;
                        // the shared tag keeps its direction equal to hotSaleTabView's.
                        mirrorTabView = createTabView(3);
                        mirrorTabView.setPadding(0, 0,
                                ScreenUtil.dip2px(getContext(), 10), 0);
                        mirrorTabView.setBackgroundResource(R.drawable.check_view_bg_common);
                        mirrorTabView.setCompoundDrawables(null, null, downUnselectedDrawable, null);
                        mirrorTabView.setTag("down");
                        mirrorTabView.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                if (!tab3Clicked) {
                                    resetTabFlags();
                                    tab3Clicked = true;
                                    mirrorTabView.setTag("down");
                                    hotSaleTabView.setTag("down");
                                    hotSaleTabView.setCompoundDrawables(null, null, downSelectedDrawable, null);
                                    mirrorTabView.setCompoundDrawables(null, null, downSelectedDrawable, null);
                                    contentHolder.vpBindForHotSaleTitleBar
                                            .setCurrentItem(3);
                                    orderBy = 7;
                                    page = 1;
                                    showProgress();
                                } else {
                                    // The direction check reads mirrorTabView's tag; the two tags
                                    // are always set together, so either holds the same value.
                                    if ("down".equals(mirrorTabView.getTag())) {
                                        mirrorTabView.setTag("up");
                                        hotSaleTabView.setTag("up");
                                        hotSaleTabView.setCompoundDrawables(null, null, upSelectedDrawable, null);
                                        mirrorTabView.setCompoundDrawables(null, null, upSelectedDrawable, null);
                                        orderBy = 8;
                                        page = 1;
                                        showProgress();
                                    } else if ("up".equals(hotSaleTabView.getTag())) {
                                        mirrorTabView.setTag("down");
                                        hotSaleTabView.setTag("down");
                                        hotSaleTabView.setCompoundDrawables(null, null, downSelectedDrawable, null);
                                        mirrorTabView.setCompoundDrawables(null, null, downSelectedDrawable, null);
                                        orderBy = 7;
                                        page = 1;
                                        showProgress();
                                    }
                                }
                            }
                        });
                        tabView = mirrorTabView;
                        break;
                    default:
                        tabView = createTabView(4);
                        tabView.setBackgroundResource(R.drawable.check_view_bg_common);
                        tabView.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                if (!tab4Clicked) {
                                    resetTabFlags();
                                    tab4Clicked = true;
                                    if ("down".equals(hotSaleTabView.getTag())) {
                                        hotSaleTabView.setCompoundDrawables(null, null, downUnselectedDrawable, null);
                                        mirrorTabView.setCompoundDrawables(null, null, downUnselectedDrawable, null);
                                    } else {
                                        hotSaleTabView.setCompoundDrawables(null, null, upUnselectedDrawable, null);
                                        mirrorTabView.setCompoundDrawables(null, null, upUnselectedDrawable, null);
                                    }
                                    contentHolder.vpBindForHotSaleTitleBar
                                            .setCurrentItem(4);
                                    orderBy = 6;
                                    page = 1;
                                    showProgress();
                                }
                            }
                        });
                        break;
                }
                return tabView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }
        };
    }

    /**
     * Every tab uses the same text size and the normal and selected colours, with its label taken
     * from tabTitles by position.
     */
    private SimplePagerTitleView createTabView(int itemPosition) {
        SimplePagerTitleView tabView = new ColorTransitionPagerTitleView(getContext());
        tabView.setText(tabTitles.get(itemPosition));
        tabView.setTextSize(16.0F);
        tabView.setNormalColor(Color.parseColor("#FF333333"));
        tabView.setSelectedColor(Color.parseColor("#FFEC3E7D"));
        return tabView;
    }

    /**
     * Scrolls only forward to the tab bar. Example: bar top 1500 and scrollY 300 jumps to 1500,
     * while scrollY 1800 leaves the view where it is.
     */
    private void scrollToTabBar() {
        int tabBarY = contentHolder.rlHotSaleTitleBarContainerForHomePage.getTop();
        if (tabBarY > scrollY) {
            scrollContent.scrollTo(0, tabBarY);
        }
    }

    /**
     * Clears all five selection flags so only the tab being clicked ends up set.
     */
    private void resetTabFlags() {
        tab0Clicked = tab1Clicked = tab2Clicked = tab3Clicked = tab4Clicked = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding here is what lets PermissionHelper call onGranted and open the update dialog.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @OnClick({R.id.tv_to_search_for_home_page, R.id.tv_goto_top_for_home_page,
            R.id.rl_message_for_home_page})
    public void onClick(View view) {
        // Single handler for the search bar, back-to-top button and message icon, bound by
        // ButterKnife's @OnClick ids.
        switch (view.getId()) {
            case R.id.rl_message_for_home_page:// 首页消息按钮
                // A signed-out user is sent to the login screen with tag "messageCenter" instead
                // of the message centre.
                if (isLoggedIn()) {
                    Intent intent = new Intent(getActivity(),
                            MessageCenterActivity.class);
                    startActivity(intent);
                } else {
                    AppUtils.showToast("还未登录,请登录");
                    Intent intent2 = new Intent(getActivity(),
                            LoginActivity.class);
                    intent2.putExtra("tag", "messageCenter");
                    startActivity(intent2);
                }
                break;
            case R.id.tv_to_search_for_home_page:// 首页悬浮搜索栏
                // 打开webView,加载商品列表页面
                String htmlUrl = PreferenceHelper.getString2(getActivity(), "get_base_url",
                        AppConfig.DEFAULT_BASE_URL);
                String baseUrl = htmlUrl.substring(0, htmlUrl.length() - 4);
                String url = "/product/list.html?categoryId=2";
                String title = "";
                Intent intent = new Intent(getActivity(),
                        WebActivity.class);
                // The web screen receives a relative product-list path and an empty title.
                intent.putExtra("com.gartenix.key.KEY_FOR_WEBVIEW_URL", url);
                intent.putExtra("com.gartenix.key.KEY_FOR_WEBVIEW_TITLE", title);
                startActivity(intent);
                break;
            // The button is hidden right away; the scroll listener will show it again only past
            // 2000 px.
            case R.id.tv_goto_top_for_home_page:
                // 返回顶部
                tvGotoTopForHomePage.setVisibility(View.GONE);
                scrollContent.fullScroll(View.FOCUS_UP);
                break;
            default:
                break;
        }
    }
    /**************************
     ***************************  热卖商品列表请求过程
     ***********************************/
    private void loadHotSale(final boolean loadMore) {
        // Requests one page of 10 hot-sale goods with the current page and orderBy. loadMore
        // decides whether the result is appended or replaces the list.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("action", "0");
        params.put("ecpage", page + "");
        params.put("limit", "10");
        // A fresh load starts from lastId 0. A load-more sends the id of the last goods held, e.g.
        // "812", or 0 when the list is empty.
        if (!loadMore) {
            params.put("lastId", "0");// 上一页最后一个商品的id
        } else {
            if (hotSaleGoods == null || hotSaleGoods.size() == 0) {
                params.put("lastId", "0");
            } else {
                params.put("lastId",
                        hotSaleGoods.get(hotSaleGoods.size() - 1).getId() + "");
            }
        }
        params.put("orderBy", orderBy + "");
        App.getGetClient().get("/GoodsList", params, VerifyType.NONE,
                new AIIResponse<GoodsListResponseQuery>(getActivity(), false) {

                    @Override
                    public void onSuccess(GoodsListResponseQuery r, int what) {
                        super.onSuccess(r, what);
                        try {
                            List<Goods> temp = r.getGoodses();
                            if (temp == null) {
                                temp = new ArrayList<Goods>();
                            }
                            // The server's ecpage becomes the next page value, so paging follows
                            // the response rather than a local counter.
                            page = r.getEcpage();
                            // Load-more: an empty page shows "no more goods"; otherwise the goods
                            // are appended. Either way the load-more row is hidden.
                            if (loadMore) {
                                if (temp == null || temp.size() == 0) {
                                    AppUtils.showToast("没有更多商品了");
                                } else {
                                    hotSaleGoods.addAll(temp);
                                    hotSaleAdapter.notifyDataSetChanged();
                                }
                                contentHolder.rlLoadMoreForHomePageHotSale.setVisibility(View.GONE);
                            } else {
                                hotSaleGoods.clear();
                                hotSaleGoods.addAll(temp);
                                hotSaleAdapter.notifyDataSetChanged();
                                contentHolder.gvHotSaleForHomePage.requestLayout();
                                hideProgress();// 去掉进度条显示的视图
                            }
                        } catch (Exception e) {
                            // Exceptions while applying the result are only logged, so the list
                            // keeps what it had.
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**************************
     *************************** 加入购物车请求过程
     ***********************************/
    private void addToCart(final Goods goods) {
        // Sends a minimal cart line built from the given goods: product id, goods id and a
        // quantity of 1.
        final CartSubmitRequestQuery query = new CartSubmitRequestQuery();
        Goods g1 = new Goods();
        g1.setProductId(goods.getProductId());
        g1.setNum(1);
        query.setAllowBc(1);
        // A goods item counts as a seckill item when its type is "seckill" or its tag is 1; only
        // then is its seckill id sent.
        if ("seckill".equals(goods.getType()) || 1 == goods.getTag()) {
            g1.setType("seckill");
            g1.setSeckillId(goods.getSeckillId());
        } else {
            g1.setType("goods");
        }
        g1.setGoodsId(goods.getId());
        query.setGoods(g1);
        App.getPostClient().send(query,
                new AIIResponse<ResponseQuery>(getActivity(), false) {
                    @Override
                    public void onSuccess(ResponseQuery r, int what) {
                        super.onSuccess(r, what);
                        // Status 0 counts as success and plays the add-to-cart animation, whose
                        // end listener shows the toast and asks the cart to refresh.
                        if (r.getStatus() == 0) {
                            ivAddToCartImageForHomePage
                                    .setVisibility(View.VISIBLE);
                            ivAddToCartImageForHomePage.startAnimation(addToCartAnimation); // 开始播放动画

                            // 统计加入购物车的数量与商品
                            AnalyticsTracker.trackAddToCart(String.valueOf(
                                    PreferenceHelper.getLong2(HomePageFragment.this.getActivity(), "userId", 0L).longValue()), String.valueOf(goods.getNumber()), goods.getName());
                        } else {
                            AppUtils.showToast("添加到购物车失败");
                        }
                    }
                });
    }

    /**************************
     *************************** 轮播Banner广告请求过程
     ***********************************/
    private void loadBanners() {
        // Pull-refresh request for banners. Whatever the outcome, bannerLoaded becomes true so the
        // polling thread can finish.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("action", "1");
        App.getGetClient().get("/AdList", params, VerifyType.NONE,
                new AIIResponse<AdListResponseQuery>(getContext(),
                        false) {

                    @Override
                    public void onSuccess(AdListResponseQuery r, int what) {
                        super.onSuccess(r, what);
                        banners = r.getAds();
                        if (banners == null) {
                            banners = new ArrayList<Ad>();
                        }
                        bannerLoaded = true; // 广告Banner刷新结束
                        // ANDing with true leaves the combined result unchanged; only a failure
                        // can lower it.
                        allRequestsSucceeded = allRequestsSucceeded && true;
                    }

                    @Override
                    public void onFailure(String msg, int what) {
                        bannerLoaded = true; // 广告Banner刷新结束
                        // Network failure and service error both count as done but unsuccessful,
                        // which stops the post-refresh rebind.
                        allRequestsSucceeded = allRequestsSucceeded && false;
                    }

                    @Override
                    public void onServiceError(String msg, int errorCode,
                                               int what) {
                        bannerLoaded = true; // 广告Banner刷新结束
                        allRequestsSucceeded = allRequestsSucceeded && false;
                    }
                });
    }

    /**************************
     *************************** 首页图标请求过程
     ***********************************/
    private void loadIcons() {
        // Icons are fetched as ads and converted to HomePageIcon, copying the action fields and
        // building an Image from the ad's size and path.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("action", "4");
        App.getGetClient().get("/AdList", params, VerifyType.NONE,
                new AIIResponse<AdListResponseQuery>(getContext(),
                        false) {

                    @Override
                    public void onSuccess(AdListResponseQuery r, int what) {
                        super.onSuccess(r, what);
                        List<Ad> temps = r.getAds();
                        if (temps == null) {
                            temps = new ArrayList<Ad>();
                        }
                        // Cleared and refilled in place, because the grid adapter was built with
                        // this same list object.
                        icons.clear();
                        int size = temps.size();
                        for (int i = 0; i < size; i++) {
                            Ad ad = temps.get(i);
                            HomePageIcon icon = new HomePageIcon();
                            icon.setActionName(ad.getActionName());
                            icon.setActionType(ad.getActionType());
                            icon.setActionContent(ad.getActionContent());
                            Image img = new Image();
                            img.setWidth(ad.getWidth());
                            img.setHeight(ad.getHeight());
                            img.setImagePath(ad.getImagePath());
                            icon.setImage(img);
                            icons.add(icon);
                        }
                        iconsLoaded = true; // 图标刷新结束
                        allRequestsSucceeded = allRequestsSucceeded && true;
                    }

                    @Override
                    public void onFailure(String msg, int what) {
                        iconsLoaded = true; // 图标刷新结束
                        allRequestsSucceeded = allRequestsSucceeded && false;
                    }

                    @Override
                    public void onServiceError(String msg, int errorCode,
                                               int what) {
                        iconsLoaded = true; // 图标刷新结束
                        allRequestsSucceeded = allRequestsSucceeded && false;
                    }
                });
    }

    /**************************
     *************************** 首页跑马灯小喇叭广告请求过程
     ***********************************/
    private void loadMarquee() {
        // Unlike the cached copy, the list stored here is not padded with repeats.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("action", "3");
        App.getGetClient().get("/AdList", params, VerifyType.NONE,
                new AIIResponse<AdListResponseQuery>(getContext(),
                        false) {

                    @Override
                    public void onSuccess(AdListResponseQuery r, int what) {
                        super.onSuccess(r, what);
                        marqueeAds = r.getAds();
                        if (marqueeAds == null) {
                            marqueeAds = new ArrayList<Ad>();
                        }
                        marqueeLoaded = true; // 跑马灯广告刷新结束
                        allRequestsSucceeded = allRequestsSucceeded && true;
                    }

                    @Override
                    public void onFailure(String msg, int what) {
                        marqueeLoaded = true; // 跑马灯广告刷新结束
                        allRequestsSucceeded = allRequestsSucceeded && false;
                    }

                    @Override
                    public void onServiceError(String msg, int errorCode,
                                               int what) {
                        marqueeLoaded = true; // 跑马灯广告刷新结束
                        allRequestsSucceeded = allRequestsSucceeded && false;
                    }
                });
    }

    /**************************
     *************************** 首页特卖专区商品列表(无弹出层方式)请求过程
     ***********************************/
    private void loadSpecialSale() {// 限时特卖
        // Loads the special-sale goods. The goods are refilled in place, but specialSaleLoaded
        // does not take part in the refresh completion check.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("action", "9");
        App.getGetClient().get("/GoodsList", params, VerifyType.NONE,
                new AIIResponse<GoodsListResponseQuery>(getContext(),
                        false) {

                    @Override
                    public void onSuccess(GoodsListResponseQuery r, int what) {
                        super.onSuccess(r, what);
                        List<Goods> temp = r.getGoodses();
                        if (temp == null) {
                            temp = new ArrayList<Goods>();
                        }
                        specialSaleGoods.clear();
                        specialSaleGoods.addAll(temp);
                        specialSaleLoaded = true; // 特卖专区商品刷新结束
                        allRequestsSucceeded = allRequestsSucceeded && true;
                    }

                    @Override
                    public void onFailure(String msg, int what) {
                        specialSaleLoaded = true; // 特卖专区商品刷新结束
                        allRequestsSucceeded = allRequestsSucceeded && false;
                    }

                    @Override
                    public void onServiceError(String msg, int errorCode,
                                               int what) {
                        specialSaleLoaded = true; // 特卖专区商品刷新结束
                        allRequestsSucceeded = allRequestsSucceeded && false;
                    }
                });
    }

    /**************************
     *************************** 首页每日必看广告(无弹出层方式)请求过程
     ***********************************/
    private void loadEverydayToSee() {
        // Loads the daily ads and notifies the adapter directly on success, before any rebind.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("action", "2");
        App.getGetClient().get("/AdList", params, VerifyType.NONE,
                new AIIResponse<AdEverydayToSeeListResponseQuery>(
                        getContext(), false) {

                    @Override
                    public void onSuccess(AdEverydayToSeeListResponseQuery r,
                                          int what) {
                        super.onSuccess(r, what);
                        List<AdEverydayToSee> temp = r.getAds();
                        if (temp == null) {
                            temp = new ArrayList<AdEverydayToSee>();
                        }
                        everydayAds.clear();
                        everydayAds.addAll(temp);
                        // Needs everydayAdapter, which bindEverydayToSee creates during
                        // initRefresh before any pull can start this request.
                        everydayAdapter.notifyDataSetChanged();
                        everydayLoaded = true; // 每日必看广告刷新结束
                        allRequestsSucceeded = allRequestsSucceeded && true;
                    }

                    @Override
                    public void onFailure(String msg, int what) {
                        everydayLoaded = true; // 每日必看广告刷新结束
                        allRequestsSucceeded = allRequestsSucceeded && false;
                    }

                    @Override
                    public void onServiceError(String msg, int errorCode,
                                               int what) {
                        everydayLoaded = true; // 每日必看广告刷新结束
                        allRequestsSucceeded = allRequestsSucceeded && false;
                    }
                });
    }

    /**************************
     ***************************  首次加载热卖商品请求过程
     ***********************************/
    private void loadInitialHotSale() {
        // First-page hot-sale load: 12 items, page 1, lastId 0 and orderBy 9, the same sort as the
        // default tab 0. Compare loadHotSale, which asks for 10.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("action", "0");
        params.put("ecpage", 1 + "");
        params.put("limit", "12");
        params.put("lastId", "0");
        params.put("orderBy", "9");
        App.getGetClient().get("/GoodsList", params, VerifyType.NONE,
                new AIIResponse<GoodsListResponseQuery>(getContext(),
                        false) {

                    @Override
                    public void onSuccess(GoodsListResponseQuery r, int what) {
                        super.onSuccess(r, what);
                        List<Goods> temp = r.getGoodses();
                        if (temp == null) {
                            temp = new ArrayList<Goods>();
                        }
                        hotSaleGoods.clear();
                        hotSaleGoods.addAll(temp);
                        page = r.getEcpage();
                        hotSaleLoaded = true; // 热卖商品列表刷新结束
                        allRequestsSucceeded = allRequestsSucceeded && true;
                    }

                    @Override
                    public void onFailure(String msg, int what) {
                        hotSaleLoaded = true; // 热卖商品列表刷新结束
                        allRequestsSucceeded = allRequestsSucceeded && false;
                    }

                    @Override
                    public void onServiceError(String msg, int errorCode,
                                               int what) {
                        hotSaleLoaded = true; // 热卖商品列表刷新结束
                        allRequestsSucceeded = allRequestsSucceeded && false;
                    }
                });
    }

    /**************************
     ***************************  定时检查服务端数据标记
     ***********************************/
    private void scheduleRefreshTimer() {
        // Creates the timer and task only when they are missing, so after pause or hide a fresh
        // pair is built.
        try {
            if (refreshTimer == null) {
                refreshTimer = new Timer();
            }
            if (refreshTask == null) {
                refreshTask = new TimerTask() {
                    @Override
                    public void run() {
                        checkServiceDataTag();// 注意：此代码属于非UI线程不能更新UI内容
                    }
                };
            }
            // The first run comes 60 s after scheduling, then every 60 s. Timer.schedule throws
            // IllegalStateException when the task is already scheduled, for example when a pull's
            // initRefresh repeats it, and the catch keeps the existing schedule.
            refreshTimer.schedule(refreshTask, 60000L, 60000L);
        } catch (Exception e) {
            // Only logged; the timer already running continues as before.
            e.printStackTrace();
            LogUtil.i("M2 ", "timerForRefresh已经在运行了会出错！，所以要tay-catch");
        }
    }

    /**
     * Asks the server for its data tag and compares it with the tag stored in preferences. A
     * changed value shows the refreshing view; the new value is stored either way.
     */
    private void checkServiceDataTag() {
        final HashMap<String, String> params = new HashMap<String, String>();
        params.put("action", "6");
        App.getGetClient().get("/Query", params, VerifyType.NONE,
                new AIIResponse<QueryResponseQuery>(getContext(), false) {

                    @Override
                    public void onSuccess(QueryResponseQuery r, int what) {
                        super.onSuccess(r, what);
                        // A response arriving after the fragment is detached is dropped without
                        // storing the tag.
                        if (getContext() == null) {
                            return;
                        }
                        LogUtil.i("devtag", "获取到的首页更新信息为:" + r.getValue());
                        try {
                            // Example: the first check stores 7 only. A later tick returning 8
                            // differs from the stored 7, so a refresh message is sent and 8 is
                            // stored. A non-numeric value throws here and nothing is stored.
                            int value = Integer.valueOf(r.getValue());
                            // Cleared on first use, so only the first response after creation is
                            // exempt from triggering a refresh.
                            if (firstTagCheck) {
                                firstTagCheck = false;
                            } else {
                                // 最初值为-1，当进入轮询查询，发现标志位变了就刷新
                                if (value != PreferenceHelper.getInt2(
                                        getContext(), "serviceDataTag", -1)) {
                                    Message msg = new Message();
                                    msg.what = MSG_TO_SHOW_REFRESH_VIEW;
                                    handler.sendMessage(msg);
                                }
                            }
                            // 首次进入内部刷新标志也会发生变动
                            PreferenceHelper.putInt(getContext(),
                                    "serviceDataTag", value);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**************************
     *************************** 退出登录时界面的显示
     ***********************************/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginOut(EventMarker eventMarker) {
        // Receives EventMarker events on the main thread and hides the unread dot.
        setMessageUnreadNumber(-1);
    }

    /**
     * A pager whose pages are empty Views, one per tab title, used only so the tab navigators have
     * positions to select.
     */
    private class TitleBarPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Page count follows tabTitles, so it matches the navigator adapters' getCount.
            return tabTitles.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is a fresh blank View added to the container and returned as its own key,
            // which isViewFromObject compares by identity.
            View v = new View(getActivity());
            container.addView(v);
            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // 这个方法如果不复写会报错
            container.removeView((View) object);
        }
    }

    /************************************************ 内部定义区域 ******/
    class HomeContentViewHolder {
        /**
         * Holder for the scroll content's views. Its constructor fills these fields through the
         * generated ViewBinding class.
         */
        @BindView(R.id.rl_looper_container_for_home_page)
        RelativeLayout rlLooperContainerForHomePage;
        @BindView(R.id.gv_classify_monopoly_sale_for_home_page)
        GridViewInScrollView gvClassifyMonopolySaleForHomePage;
        @BindView(R.id.rl_notice_information_container_for_home_page)
        RelativeLayout rlNoticeInformationContainerForHomePage;
        @BindView(R.id.rl_notice_container_for_notice_bar)
        RelativeLayout rlNoticeContainerForNoticeBar;
        @BindView(R.id.lv_see_everyday_for_home_page)
        ListViewInScrollView lvSeeEverydayForHomePage;
        @BindView(R.id.tv_activity_title_for_home_page)
        TextView tvActivityTitleForHomePage;
        @BindView(R.id.tv_see_more_special_sale_for_home_page_1)
        TextView tvSeeMoreSpecialSaleForHomePage1;
        @BindView(R.id.tv_to_right_image_for_home_page)
        TextView tvToRightImageForHomePage;
        @BindView(R.id.lv_special_sale_for_home_page)
        ListViewInScrollView lvSpecialSellingForHomePage;
        @BindView(R.id.tv_see_more_special_sale_for_home_page_2)
        TextView tvSeeMoreSpecialSaleForHomePage2;
        @BindView(R.id.cv_activity_remainder_time_for_home_page)
        CountdownView cvActivityRemainderTimeForHomePage;
        @BindView(R.id.rl_hot_sale_title_bar_container_for_home_page)
        RelativeLayout rlHotSaleTitleBarContainerForHomePage;
        @BindView(R.id.mi_hot_sale_title_bar_for_home_page)
        MagicIndicator miHotSaleTitleBarForHomePage;
        @BindView(R.id.vp_bind_for_hot_sale_title_bar)
        ViewPager vpBindForHotSaleTitleBar;
        @BindView(R.id.gv_hot_sale_for_home_page)
        GridViewInScrollView gvHotSaleForHomePage;
        @BindView(R.id.rl_load_more_for_home_page_hot_sale)
        RelativeLayout rlLoadMoreForHomePageHotSale;

        /**
         * Binds against the inflated content view, not the fragment root, because these views live
         * only in that separately inflated layout.
         */
        HomeContentViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**************************
     *************************** 添加商品到购物车的广播接收器
     ***********************************/
    private class AddToCartReceiver extends BroadcastReceiver {

        /**
         * Handles the home-page add-to-cart broadcast. Any other action is ignored.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            switch (action) {
                case "com.gartenix.action.ACTION_FOR_HOME_PAGE_ADD_TO_SHOPPING_CART":
                    // The goods to add are read from the intent as a Parcelable extra.
                    final Goods goods = intent
                            .getParcelableExtra("com.gartenix.key.KEY_FOR_GOODS_ADD_TO_SHOPPING_CART");
                    // Signed-in users get the cart request; others are sent to the login screen
                    // and nothing is added.
                    if (isLoggedIn()) {
                        addToCart(goods);
                    } else {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
