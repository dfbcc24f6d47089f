/*
 * Runs the startup screen. It requests a global configuration from the server, applies the network
 * addresses in it, caches home-page data in the local database, and then shows either paged guide
 * images on first install or a launch advertisement with a skip button. loadGlobalConfig starts a
 * background timer thread that posts message 0 to handler every 2000 ms. A successful config runs
 * setViews and the section requests, and each request marks its own hasLoaded flag and ANDs its
 * outcome into loadSuccess. The handler reads those shared flags, together with waitTime,
 * hasInstalled and pushIntent, to show the skip button, open TabHostActivity, or show the retry
 * popup. Five quick taps on that popup's title lead through a password prompt to a server picker
 * that stores a new base address and restarts the app.
 */
package com.belriro.sasamobileapp.ui.guide;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.gartenix.business.model.Ad;
import com.gartenix.business.model.AdEverydayToSee;
import com.gartenix.business.model.Cart;
import com.gartenix.business.model.Goods;
import com.gartenix.business.model.HomePageIcon;
import com.gartenix.business.model.Image;
import com.gartenix.business.model.LaunchImage;
import com.gartenix.business.model.NetworkConfig;
import com.gartenix.business.model.Notice;
import com.gartenix.business.model.PaymentConfig;
import com.gartenix.business.model.UpdateConfig;
import com.gartenix.business.model.User;
import com.gartenix.business.request.UserDetailsRequestQuery;
import com.gartenix.business.response.AdEverydayToSeeListResponseQuery;
import com.gartenix.business.response.AdListResponseQuery;
import com.gartenix.business.response.GlobalConfigInfoResponseQuery;
import com.gartenix.business.response.GoodsListResponseQuery;
import com.gartenix.business.response.UserDetailsResponseQuery;
import com.gartenix.openapi.db.AIIDBManager;
import com.gartenix.openapi.enums.VerifyType;
import com.gartenix.openapi.net.AIIResponse;
import com.gartenix.openapi.utils.AiiUtil;
import com.gartenix.openapi.utils.LogUtil;
import com.gartenix.openapi.utils.PacketUtil;
import com.gartenix.widgets.ApiSelectDialog;
import com.gartenix.widgets.CircleDialog;
import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.base.App;
import com.belriro.sasamobileapp.base.AppConfig;
import com.belriro.sasamobileapp.base.BaseActivity_M;
import com.belriro.sasamobileapp.base.util.AddToCartAnimState;
import com.belriro.sasamobileapp.base.util.AppUtils;
import com.belriro.sasamobileapp.base.util.PreferenceHelper;
import com.belriro.sasamobileapp.base.util.ScreenUtil;
import com.belriro.sasamobileapp.base.util.UrlHelper;
import com.belriro.sasamobileapp.helper.AppUpdater;
import com.belriro.sasamobileapp.helper.NetworkUtils;
import com.belriro.sasamobileapp.helper.PermissionHelper;
import com.belriro.sasamobileapp.helper.ViewInjector;
import com.belriro.sasamobileapp.inject.ContentView;
import com.belriro.sasamobileapp.model.TestApi;
import com.belriro.sasamobileapp.ui.TabHostActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 欢迎页面
 */
@ContentView(value = R.layout.yjb_activity_for_start_page)
public class StartPageActivity extends BaseActivity_M {

    /**
     * Root layout of the screen; initFields passes it to the LoadDefeatPop constructor.
     */
    @BindView(value = R.id.rl_start_page_container)
    RelativeLayout rlStartPageContainer;
    /**
     * Receives images from showLaunchImage. In the isShow 2 modes it gets the newly configured
     * image, while ivAdvertisementToShow shows the one stored on the previous launch.
     */
    @BindView(value = R.id.iv_launch_picture)
    ImageView ivLaunchPicture;

    /**
     * Holds the guide pages. setViews makes it visible only on a first install whose config
     * includes guide images.
     */
    @BindView(value = R.id.vp_show_when_installing)
    ViewPager vpShowWhenInstalling;

    //	非首次安装时显示的页面
    @BindView(value = R.id.rl_has_install_to_show_firstly)
    RelativeLayout rlHasInstallToShowFirstly;
    /**
     * Starts disabled in initFields. The handler enables it together with the skip text, and
     * tapping it has the same effect as skipping.
     */
    @BindView(value = R.id.iv_advertisement_to_show)
    ImageView ivAdvertisementToShow;
    @BindView(value = R.id.iv_notice_picture)
    ImageView ivNoticePicture;
    /**
     * Hidden at first; the handler makes it visible once loading has succeeded and at least 2000
     * ms have passed.
     */
    @BindView(value = R.id.tv_to_skip)
    TextView tvToSkip;

    /**
     * setViews fills this with one fragment per guide image, and GuideFragmentAdapter hands these
     * same instances out by position.
     */
    private List<Fragment> guideFragments = new ArrayList<>();
    /**
     * Loading drawables handed to the guide pages in rotation, by position modulo the array
     * length.
     */
    private int[] guideLoadingImages = new int[]{
            R.drawable.home_index_1,
            R.drawable.home_index_2,
            R.drawable.home_index_3
    };
    /**
     * Set to firstLaunchImages.size() in setViews. It is used as the adapter's page count and as
     * the offscreen page limit.
     */
    private int guideCount;
    /**
     * Both dialogs are kept as fields so that onDestroy can dismiss them if they are still
     * showing.
     */
    private CircleDialog passwordDialog;
    private ApiSelectDialog environmentDialog;

    /**
     * This preference file holds the install flag and one boolean per advertisement image path,
     * which records that the image has already been shown.
     */
    private SharedPreferences prefs;

    /**
     * Read in initFields. The handler also sets it to true when the config has no guide images, so
     * later ticks follow the installed branch.
     */
    private boolean hasInstalled = false;        // 程序是否已安装过（非首次运行）
    /**
     * Each hasLoaded flag turns true when its request finishes, whether it succeeded or failed.
     * Handler case 0 combines all six into hasLoadedAll.
     */
    private boolean hasLoadedBanner = false;        // 判断程序已经加载好轮播图
    private boolean hasLoadedNoticeAd = false;        // 判断程序是否 已经加载好第一页的小公告
    private boolean hasLoadedFlashSale = false;        // 判断程序是否 已经加载好第一页的“限时特卖”
    private boolean hasLoadedEverydayToSee = false;        // 判断程序是否 已经加载好第一页的 “每日必看”的数据
    private boolean hasLoadedHotGoods = false;        // 判断 首页“热卖单品”部分 的数据是否加载好
    /**
     * Set by the user-details callbacks or by clearLoginInfo. On first install it is set directly
     * in handleGlobalConfig, because no user request is made then.
     */
    private boolean hasLoadedUser = false;

    /**
     * Starts true. Failure callbacks AND in false and successes AND in true, so a single failure
     * keeps it false until onConfirm resets it for a retry.
     */
    private boolean loadSuccess = true;

    /**
     * In milliseconds. With a 2000 ms tick, the timeout branch is first reached on the second
     * tick, when waitTime equals 4000.
     */
    private final long loadTimeout = 4000;
    /**
     * Stays null until the config succeeds. handleGlobalConfig replaces a missing list with an
     * empty one before setViews reads its size.
     */
    private List<Image> firstLaunchImages = null;
    /**
     * The launch image from this config, possibly null. setViews compares it with the row stored
     * on the previous launch and then stores it in that row's place.
     */
    private LaunchImage launchImage;
    private Notice notice;
    private UpdateConfig updateConfig;
    private PaymentConfig paymentConfig;

    /**
     * Taken from the "receiverInfoToRestart" extra and null on an ordinary launch. When it is
     * present, the handler hides the skip button and forwards it to TabHostActivity as
     * "pushIntent" once loading succeeds.
     */
    private Intent pushIntent;
    /**
     * Retry popup created once in initFields and reused by every showErrorDialog call.
     */
    private LoadDefeatPop defeatPop;
    private PermissionHelper permissionHelper;


    /**
     * 配置页面窗口属性。
     */
    @Override
    protected void applyWindowFlags() {
        // Full-screen window with translucent status and navigation bars, so the launch artwork
        // can cover the whole display.
        setFullScreen(true);
        setNoTitle(true);
        setTranslucentStatus(true);
        setTranslucentNavigation(true);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewInjector.inject(this);
        // Views must be bound before initFields, which disables ivAdvertisementToShow and passes
        // rlStartPageContainer to LoadDefeatPop.
        ButterKnife.bind(this);
        initFields();
        //申请权限
        permissionHelper = new PermissionHelper(this);
        // Both callbacks are empty, so startup continues the same way whether the permissions are
        // granted or denied.
        permissionHelper.setCallback(new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted(int requestCode) {
            }

            @Override
            public void onDenied(int requestCode) {
            }
        });
        // Request code 1 covers five permissions. The result comes back through
        // onRequestPermissionsResult, which forwards it to the helper.
        permissionHelper.requestPermission(1
                , Manifest.permission.WRITE_EXTERNAL_STORAGE
                , Manifest.permission.ACCESS_FINE_LOCATION
                , Manifest.permission.READ_LOGS
                , Manifest.permission.READ_EXTERNAL_STORAGE
                , Manifest.permission.WRITE_APN_SETTINGS);

        // Starts the request chain and the wait timer; nothing else is loaded until this config
        // succeeds.
        loadGlobalConfig(); // 请求总配置信息。
    }

    @Override
    protected void onDestroy() {
        // Marks the app as installed when this screen goes away, so the next launch skips the
        // guide pages. Because it checks the field, a first run whose config had no guide images
        // (flipped to true by the handler) writes nothing here.
        if (!hasInstalled) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("com.aiited.HAS_INSTALLED", true);
            editor.apply();
        }

        // Dismisses any popup or dialog that is still open, so none outlives the activity window.
        if (defeatPop != null && defeatPop.isShowing()) {
            defeatPop.dismiss();
        }
        if (passwordDialog != null && passwordDialog.isShowing()) {
            passwordDialog.dismiss();
        }
        if (environmentDialog != null && environmentDialog.isShowing()) {
            environmentDialog.dismiss();
        }
        // Setting hasEnteredHome ends the wait-timer loop in startWaitTimer, even when the screen
        // closes without reaching the home page.
        AddToCartAnimState.hasClickSkip = true;
        hasEnteredHome = true;
        super.onDestroy();
    }


    /**
     * 初始化字段。
     */
    private void initFields() {
        pushIntent = getIntent().getParcelableExtra("receiverInfoToRestart");
        // The same file stores HAS_INSTALLED and the per-image "already shown" markers written by
        // setViews.
        prefs = getSharedPreferences("com.aiited.SOURCE_FOR_INSTALL", MODE_PRIVATE);
        hasInstalled = prefs.getBoolean("com.aiited.HAS_INSTALLED", false);

        // The ad image stays unclickable until the handler shows the skip button, so tapping it
        // cannot leave before loading has succeeded.
        ivAdvertisementToShow.setEnabled(false);
        defeatPop = new LoadDefeatPop(this, rlStartPageContainer, ScreenUtil.getScreenWidth(this));
    }

    /**
     * 给控件添加数据，设置控件属性。
     */
    private void setViews() {
        // Runs only after the global config has been applied. launchImage may be null, in which
        // case no ad is shown and no LaunchImage row is written.
        LogUtil.d("M2", "setViews request");
        //预先加载图片
        if (notice != null && notice.getImage() != null) {
            // The notice picture is fetched at IMMEDIATE priority.
            // AddToCartAnimState.hasNoticeLoaded turns true once the image is ready, and a failed
            // load leaves the flag unchanged.
            Glide.with(getApplicationContext())
                    .load(UrlHelper.resolveGetUrl(notice.getImage().getImagePath()))
                    .priority(Priority.IMMEDIATE)
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            // Returning false in these callbacks lets Glide go on with its default
                            // handling of the result.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target,
                                         boolean isFromMemoryCache, boolean isFirstResource) {
                            AddToCartAnimState.hasNoticeLoaded = true;
                            LogUtil.i("tester", "公告图载入完毕！");
                            return false;
                        }
                    })
                    .into(ivNoticePicture);

        } else {
            // Without a notice image there is nothing to wait for, so the flag is set at once.
            AddToCartAnimState.hasNoticeLoaded = true;
        }

        // Requires firstLaunchImages to be non-null, which handleGlobalConfig ensures before
        // calling this. This branch also covers first runs whose config has no guide images.
        if (hasInstalled || firstLaunchImages.size() == 0) {
            vpShowWhenInstalling.setVisibility(View.GONE);
            rlHasInstallToShowFirstly.setVisibility(View.VISIBLE);
            // Reset so that the handler may later show the skip button and navigate on its own.
            AddToCartAnimState.hasClickSkip = false;
            // isShow chooses the image from this config (1) or the one stored last launch (2).
            // eachTimeShow chooses every launch (1) or once per image path (2). A null launchImage
            // gives 0 for both, which matches no branch below, so no ad is shown.
            int isShow = launchImage != null ? launchImage.getIsShowNow() : 0;
            int eachTimeShow = launchImage != null ? launchImage.getIsShowEveryLaunch() : 0;

            // The image from this config is shown on every launch, and its path is still marked as
            // shown in prefs.
            if (isShow == 1 && eachTimeShow == 1) {      // 立即显示，每次都显示
                if (launchImage != null && launchImage.getImage() != null) {
                    String imageAddress = launchImage.getImage().getImagePath();
                    showAdImage(imageAddress);
                    prefs.edit().putBoolean(imageAddress, true).apply();
                }
            } else if (isShow == 1 && eachTimeShow == 2) { // 立即显示，首次显示
                // Mode 1/2 shows the current image when nothing was stored last launch or the
                // stored path differs. For the same path, it shows the image only while its marker
                // is still false. Example: a.jpg was stored and marked true last time, so nothing
                // is shown now.
                try {
                    if (launchImage != null && launchImage.getImage() != null) {
                        String imageAddress = launchImage.getImage().getImagePath();
                        // Reads the row saved at the end of the previous setViews call; the
                        // current launchImage replaces it only after these branches.
                        LaunchImage previousLaunchImage = App.getDbManager().findFirst(LaunchImage.class);
                        if (previousLaunchImage == null || previousLaunchImage.getImage() == null) {
                            showAdImage(imageAddress);
                            prefs.edit().putBoolean(imageAddress, true).apply();
                        } else if (previousLaunchImage.getImage().getImagePath().equals(launchImage.getImage().getImagePath())) {
                            if (!prefs.getBoolean(imageAddress, false)) {
                                showAdImage(imageAddress);
                                prefs.edit().putBoolean(imageAddress, true).apply();
                            }
                        } else {
                            showAdImage(imageAddress);
                            prefs.edit().putBoolean(imageAddress, true).apply();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (isShow == 2 && eachTimeShow == 1) { //下次显示，每次都显示.
                // Mode 2/1 shows the previously stored image on every launch. The new image goes
                // into ivLaunchPicture with DiskCacheStrategy.SOURCE, which keeps the downloaded
                // original in Glide's disk cache.
                try {
                    LaunchImage previousLaunchImage = App.getDbManager().findFirst(LaunchImage.class);
                    if (previousLaunchImage != null && previousLaunchImage.getImage() != null) {
                        String imageAddress = previousLaunchImage.getImage().getImagePath();
                        showAdImage(imageAddress);
                        prefs.edit().putBoolean(imageAddress, true).apply();
                    }
                    if (launchImage != null && launchImage.getImage() != null) {
                        showLaunchImage(launchImage.getImage().getImagePath());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (isShow == 2 && eachTimeShow == 2) { //下次显示，首次显示
                // Like mode 2/1, except that the stored image is shown only if its path has no
                // "shown" marker yet.
                try {
                    LaunchImage previousLaunchImage = App.getDbManager().findFirst(LaunchImage.class);
                    if (previousLaunchImage != null && previousLaunchImage.getImage() != null) {
                        String imageAddress = previousLaunchImage.getImage().getImagePath();
                        if (!prefs.getBoolean(imageAddress, false)) {
                            showAdImage(imageAddress);
                            prefs.edit().putBoolean(imageAddress, true).apply();
                        }
                    }
                    if (launchImage != null && launchImage.getImage() != null) {
                        showLaunchImage(launchImage.getImage().getImagePath());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // An alpha of 136 out of 255 makes the skip background a little over half opaque.
            tvToSkip.getBackground().setAlpha(136);
        } else {
            // One page per guide image: the last page is GuideFragment_Click and the others are
            // GuideFragment_Common. Example: 3 images give Common, Common, Click.
            guideCount = firstLaunchImages.size();
            for (int i = 0; i < guideCount; i++) {
                if (i < guideCount - 1) {
                    guideFragments.add(new GuideFragment_Common());
                } else {
                    guideFragments.add(new GuideFragment_Click());
                }
            }
            // On first install the launch image is loaded into ivLaunchPicture, but no
            // advertisement is chosen.
            if (launchImage != null && launchImage.getImage() != null) {
                showLaunchImage(launchImage.getImage().getImagePath());
            }

            rlHasInstallToShowFirstly.setVisibility(View.GONE);
            vpShowWhenInstalling.setVisibility(View.VISIBLE);
            vpShowWhenInstalling.setAdapter(new GuideFragmentAdapter(getSupportFragmentManager()));
            // An offscreen limit equal to the page count keeps every guide fragment alive while
            // the user pages.
            vpShowWhenInstalling.setOffscreenPageLimit(guideCount);
        }


        // Stores this launch image with id 0 after removing the old rows. It becomes the
        // "previous" image read by the next launch's comparisons, so it must be written after the
        // branches above have read the old row.
        if (launchImage != null) {
            launchImage.setId(0L);
            App.getDbManager().deleteAll(LaunchImage.class);
            App.getDbManager().save(launchImage);
        }

        LogUtil.d("M2", "setViews ok");
    }

    /**
     * Together with lastClickTime, drives the tap gesture in onTitleClick; a lastClickTime of -1
     * means no tap has happened yet.
     */
    private int clickCount = 1;
    private long lastClickTime = -1;

    /**
     * 显示弹窗
     */
    private void showErrorDialog(final String title, final String content) {

        // Reuses the single popup. title and content are captured so that a retry without network
        // can show the same text again.
        defeatPop.setTitle(title);
        defeatPop.setRemindContent(content);
        defeatPop.setCallback(new LoadDefeatPop.Callback() {
            @Override
            public void onConfirm() {
                // A retry with network resets waitTime, every load flag and loadSuccess, so the
                // handler judges the new attempt from scratch.
                if (NetworkUtils.isNetworkConnected(getApplicationContext())) {
                    waitTime = 0;
                    hasLoadedBanner = false;
                    hasLoadedNoticeAd = false;
                    hasLoadedFlashSale = false;
                    hasLoadedEverydayToSee = false;
                    hasLoadedHotGoods = false;
                    hasLoadedUser = false;
                    hasLoadedAll = false;
                    loadSuccess = true;

                    loadGlobalConfig();  // configQuery
                } else {
                    // Without network the popup is shown again with the same text, and no request
                    // is made.
                    showErrorDialog(title, content);
                }
            }

            @Override
            public void onTitleClick() {
                // clickCount starts at 1, and each tap within 2000 ms of the previous one adds 1;
                // a longer gap resets it to 1. Trace: taps 1 to 4 raise it to 5, tap 5 sees 5,
                // opens the password dialog and resets the count. The first tap never resets,
                // because lastClickTime is still -1.
                if (clickCount < 5) {
                    long now = System.currentTimeMillis();
                    if (now - lastClickTime > 2000 && lastClickTime > 0) {
                        clickCount = 1;
                    } else {
                        clickCount++;
                    }
                    lastClickTime = now;
                } else {
                    showPasswordDialog();
                    clickCount = 1;
                }
            }

            @Override
            public void onOpenH5() {
                // Opens a fixed web address through ACTION_VIEW, leaving the choice of app to the
                // system.
                Uri uri = Uri.parse("https://www.store.example?cm_re=cn_appbutton_redirect");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                // H5功能
            }
        });
        // Skips showing once the fragment manager reports it is destroyed, so a late handler tick
        // does not open the popup on a finished activity.
        if (!getSupportFragmentManager().isDestroyed()) {
            defeatPop.show();
        }
    }


    /**
     * 显示选择环境密码弹出框。
     */
    private void showPasswordDialog() {
        // The entry is compared with the test_password string resource. A match opens the
        // environment picker and closes this dialog; an empty or wrong entry shows a toast and
        // leaves the dialog open.
        passwordDialog = new CircleDialog(this, 1);
        passwordDialog.setTitleText("请输入密码");
        passwordDialog.show();
        passwordDialog.setupWindow();
        passwordDialog.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String testPassword = getResources().getString(R.string.test_password);
                if (!TextUtils.isEmpty(passwordDialog.getPassword())) {
                    if (testPassword.equals(passwordDialog.getPassword())) {
                        showEnvironmentDialog();
                        passwordDialog.dismiss();
                    } else {
                        AppUtils.showToast("输入的密码不正确");
                    }
                } else {
                    AppUtils.showToast("输入的密码不能为空");
                }
            }
        });
        passwordDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                passwordDialog.dismiss();
            }
        });
    }

    /**
     * 显示选择环境的弹出框。
     */
    private void showEnvironmentDialog() {
        // Positions come from getTestApis, which lists saved addresses first and then the resource
        // addresses. restartWithApi rebuilds that list and indexes it with the same position, so
        // both calls must produce the same order.
        environmentDialog = new ApiSelectDialog(this);
        environmentDialog.setTitleText("请选择环境");
        environmentDialog.show();
        environmentDialog.setMode(1);

        environmentDialog.setApis(getTestApis());

        environmentDialog.setOnApiSelectListener(new ApiSelectDialog.OnApiSelectListener() {
            @Override
            public void onSelect(String url, int position) {
                // 使用server
                restartWithApi(position);
                environmentDialog.dismiss();
            }

            @Override
            public void onDelete(String url) {
                // 删除server
                deleteTestApi(url);
                AppUtils.showToast("删除成功");
                environmentDialog.setApis(getTestApis());
            }

            @Override
            public void onAdd(String url) {
                if (!TextUtils.isEmpty(url)) {
                    saveTestApi(url);
                    List<TestApi> testApis = getTestApis();
                    final int size = testApis.size();
                    // 查找新添加的地址所在位置，未找到则使用第一项
                    int position = 0;
                    // If the address appears more than once, the lowest index wins; position stays
                    // 0 when there is no match.
                    for (int i = 0; i < size; i++) {
                        if (url.equals(testApis.get(i).getUrl())) {
                            position = i;
                            break;
                        }
                    }
                    restartWithApi(position);
                    environmentDialog.dismiss();
                } else {
                    AppUtils.showToast("添加环境地址不能为空");
                }
            }
        });
    }

    /**
     * 获取环境地址列表。
     *
     * @return 环境地址列表
     */
    private List<TestApi> getTestApis() {
        // A failed database read is logged, and the list continues with the resource entries only.
        List<TestApi> resultList = new ArrayList<>();
        try {
            resultList.addAll(App.getDbManager().findAll(TestApi.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
        final String[] APIS = getResources().getStringArray(R.array.apis);
        // The names array must be at least as long as the addresses array, since both are indexed
        // by the same i.
        final String[] API_NAMES = getResources().getStringArray(R.array.api_names);
        final TestApi[] testApis = new TestApi[APIS.length];
        for (int i = 0; i < APIS.length; i++) {
            testApis[i] = new TestApi(API_NAMES[i], APIS[i]);
        }
        resultList.addAll(Arrays.asList(testApis));
        return resultList;
    }

    /**
     * 保存测试的server。
     */
    private void saveTestApi(String testApi) {
        // Saved with an empty name, with no check for duplicates.
        App.getDbManager().save(new TestApi("", testApi));
    }

    /**
     * 删除测试的server。
     */
    private void deleteTestApi(String testApi) {
        // Removes every row whose url equals the given address.
        App.getDbManager().delete(TestApi.class, "url=?", new String[]{testApi});
    }

    /***
     * 重新启动App.
     */
    private void restartWithApi(final int position) {
        // finish only schedules the close, so the rest of this method still runs. The session id
        // is cleared in memory and in storage, and the chosen address is stored under
        // "get_base_url", which loadGlobalConfig reads on the fresh start.
        finish();
        PacketUtil.session_id = null;
        AiiUtil.putString(StartPageActivity.this, "sessonId", null);
        // The list is rebuilt here, so position must refer to the ordering the dialog showed.
        final List<TestApi> testApis = getTestApis();
        AppConfig.getBaseUrl = testApis.get(position).getUrl();
        PreferenceHelper.putString(this, "get_base_url", AppConfig.getBaseUrl);
        AppUtils.showToast("程序正在重启,请稍后..");
        // After 1680 ms every activity is finished and a new StartPageActivity is started from the
        // application context.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                App.getInstance().finishAllActivities();
                Intent intent =
                        new Intent(getApplicationContext(), StartPageActivity.class);
                startActivity(intent);
            }
        }, 1680);
    }

    /**
     * 判断启动图地址是不是 GIF图，并展示。
     */
    private void showAdImage(String imageAddress) {
        // Paths ending in ".gif" (a case-sensitive test) load as animated GIFs. Any other path
        // loads as a still image with null placeholder and error drawables.
        if (imageAddress.endsWith(".gif")) {
            Glide.with(getApplicationContext())
                    .load(UrlHelper.resolveGetUrl(imageAddress))
                    .asGif()
                    .into(ivAdvertisementToShow);
        } else {
            Glide.with(getApplicationContext())
                    .load(UrlHelper.resolveGetUrl(imageAddress))
                    .placeholder((Drawable) null)
                    .error((Drawable) null)
                    .into(ivAdvertisementToShow);
        }
    }

    /**
     * 判断 首次启动图 页面。
     */
    private void showLaunchImage(String imageAddress) {
        // Uses the same GIF test as showAdImage, but loads into ivLaunchPicture at HIGH priority
        // with the SOURCE disk cache strategy.
        if (imageAddress.endsWith(".gif")) {
            Glide.with(getApplicationContext())
                    .load(UrlHelper.resolveGetUrl(imageAddress))
                    .asGif()
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(ivLaunchPicture);
        } else {
            Glide.with(getApplicationContext())
                    .load(UrlHelper.resolveGetUrl(imageAddress))
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(ivLaunchPicture);
        }
    }


    /**
     * Milliseconds since the timer started or since the last retry. The timer thread adds 2000
     * before each tick message.
     */
    private int waitTime;
    /**
     * Prevents a second timer thread when loadGlobalConfig runs again on a retry.
     */
    private boolean waitTimerStarted = false;
    /**
     * Set true by a successful config response and false by a failed one. Handler case 0
     * recomputes it from the six flags only while it is false.
     */
    private boolean hasLoadedAll = false;
    /**
     * Set when the screen hands over to the home page, and in onDestroy. It blocks a second
     * TabHostActivity start and ends the timer loop.
     */
    private boolean hasEnteredHome = false;

    private String loadErrorTip = "数据加载异常，请即跳转至移动版游览";
    private String loadErrorTipSorry = "数据加载异常，请即跳转至移动版游览";

    /**
     * 判断数据加载情况，并在满足一定条件时调转到首页。
     */

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only message 0 is ever sent, by the timer thread every 2000 ms. Example for an
            // installed app with no push intent where every load succeeds: at waitTime 2000 the
            // skip button appears, and at 4000 the timeout branch opens TabHostActivity unless the
            // user has skipped first.
            switch (msg.what) {
                case 0:
                    // 汇总各项数据是否加载完毕
                    if (!hasLoadedAll) {
                        hasLoadedAll = hasLoadedBanner && hasLoadedNoticeAd && hasLoadedFlashSale && hasLoadedEverydayToSee && hasLoadedHotGoods && hasLoadedUser;
                    }

                    // 首次安装，且无启动图配置，则认为hasInstalled为true
                    if (!hasInstalled && firstLaunchImages != null && firstLaunchImages.size() == 0) {
                        hasInstalled = true;
                    }

                    if (hasInstalled) {           //非首次安装
                        // 展示跳过按钮
                        if (!AddToCartAnimState.hasClickSkip && hasLoadedAll && loadSuccess && waitTime >= 2000) {
                            if (NetworkUtils.isNetworkConnected(getApplicationContext()) && pushIntent == null) {
                                ivAdvertisementToShow.setEnabled(true);
                                tvToSkip.setVisibility(View.VISIBLE);
                            } else {
                                tvToSkip.setVisibility(View.GONE);
                            }
                        }
                        // Before the timeout, no network shows the retry popup at once, and a
                        // finished but failed load shows it too. A successful load with a push
                        // intent goes straight to TabHostActivity carrying that intent; otherwise
                        // the next tick decides.
                        if (waitTime < loadTimeout) { // 在规定时间内
                            if (!NetworkUtils.isNetworkConnected(getApplicationContext())) {
                                showErrorDialog("提示", loadErrorTip);
                            } else {
                                if (hasLoadedAll && !loadSuccess) { // 加载结束了，但数据加载异常。
                                    LogUtil.d("M2 182", "true");
                                    showErrorDialog("Sorry", loadErrorTipSorry);
                                } else if (hasLoadedAll && loadSuccess && pushIntent != null && !hasEnteredHome) { // 加载成功，且有推送跳转信息

                                    hasEnteredHome = true;
                                    Intent intent = new Intent(StartPageActivity.this, TabHostActivity.class);
                                    intent.putExtra("pushIntent", pushIntent);
                                    startActivity(intent);
                                    finish();
                                }
                            }
                        } else if (waitTime >= loadTimeout) {  // 超时
                            LogUtil.d("M2 194", "GlobalFiled.hasClickSkip->" + AddToCartAnimState.hasClickSkip + " hasLoadedAll->" + hasLoadedAll + " hasLoadedAllDataSuccess->" + loadSuccess);
                            LogUtil.d("M2 195", "waitTimeForLoadedAllData->" + waitTime + " waitTime->" + loadTimeout);
                            if (!AddToCartAnimState.hasClickSkip && hasLoadedAll && loadSuccess) {
                                LogUtil.d("M2 197", "GlobalFiled.hasClickSkip->" + AddToCartAnimState.hasClickSkip + " hasLoadedAll->" + hasLoadedAll + " hasLoadedAllDataSuccess->" + loadSuccess);
                                if (!hasEnteredHome) {
                                    hasEnteredHome = true;
                                    Intent intent = new Intent(StartPageActivity.this, TabHostActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            } else {
                                LogUtil.d("M2 202", "false");
                                showErrorDialog("Sorry", loadErrorTipSorry);
                            }
                        }
                    } else {                    // 首次安装，有启动配置
                        // On first install the handler never starts TabHostActivity itself. A
                        // failure shows the popup once loading has ended or time has run out.
                        // Success copies hasLoadedAll into AddToCartAnimState and sets
                        // hasEnteredHome, which stops the timer while the guide pages stay on
                        // screen.
                        if (!NetworkUtils.isNetworkConnected(getApplicationContext())) {
                            showErrorDialog("提示", loadErrorTip);
                        } else {
                            if (!loadSuccess && (hasLoadedAll || waitTime >= loadTimeout)) { // 加载结束了，但数据加载异常。
                                LogUtil.d("M2 211", "true");
                                showErrorDialog("Sorry", loadErrorTipSorry);
                            } else {
                                if (hasLoadedAll && loadSuccess) {

                                    AddToCartAnimState.hasLoadedAll = hasLoadedAll;
                                    hasEnteredHome = true;
                                }
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 请求总配置信息。
     */
    public void loadGlobalConfig() {
        // deviceType is sent as "2", and v as the first element returned by
        // AppUtils.getAppVersion.
        HashMap<String, String> param = new HashMap<>();
        param.put("deviceType", "2");
        param.put("v", AppUtils.getAppVersion(getApplicationContext())[0]);
        LogUtil.d("M2", "GlobalConfigInfo request");
        // The timer starts before the request, so the 4000 ms timeout includes the config round
        // trip. A retry calls this method again and keeps the running timer, whose waitTime it
        // has reset.
        startWaitTimer();
        // The base address comes from the "get_base_url" preference written by restartWithApi,
        // falling back to AppConfig.getBaseUrl.
        App.getGetClient().setUrl(PreferenceHelper.getString2(this, "get_base_url", AppConfig.getBaseUrl));
        App.getGetClient().get("/GlobalConfigInfo", param, VerifyType.NONE, new AIIResponse(this, false) {
            @Override
            public void onSuccess(Object response, int what) {
                GlobalConfigInfoResponseQuery result = (GlobalConfigInfoResponseQuery) response;
                handleGlobalConfig(result, what);
            }


            public void handleGlobalConfig(GlobalConfigInfoResponseQuery response, int what) {
                // hasLoadedAll is set true here directly, so the handler treats loading as
                // finished as soon as the config succeeds, whatever the section flags say.
                // loadSuccess &= true leaves its value unchanged.
                super.onSuccess(response, what);
                hasLoadedAll = true;
                loadSuccess &= true;
                LogUtil.d("M2:" + response.toString());

                // 网络配置信息
                NetworkConfig networkConfig = response.getNetworkConfig();
                // Each non-empty path is written to preferences and read back into the matching
                // AppConfig field; empty or missing paths keep the current values. The GET address
                // is stored under KEY_FOR_GET_BASE_URL, not under the "get_base_url" key that
                // loadGlobalConfig reads.
                if (networkConfig != null) {
                    if (!TextUtils.isEmpty(networkConfig.getPostApiPath())) {
                        PreferenceHelper.putString(getApplicationContext(), "com.gartenix.key.KEY_FOR_POST_BASE_URL", networkConfig.getPostApiPath());
                        AppConfig.postBaseUrl = PreferenceHelper.getString2(getApplicationContext(), "com.gartenix.key.KEY_FOR_POST_BASE_URL", null);
                    }
                    if (!TextUtils.isEmpty(networkConfig.getGetApiPath())) {
                        PreferenceHelper.putString(getApplicationContext(), "com.gartenix.key.KEY_FOR_GET_BASE_URL", networkConfig.getGetApiPath());
                        AppConfig.getBaseUrl = PreferenceHelper.getString2(getApplicationContext(), "com.gartenix.key.KEY_FOR_GET_BASE_URL", null);
                    }
                    if (!TextUtils.isEmpty(networkConfig.getPicCdnPath())) {
                        PreferenceHelper.putString(getApplicationContext(), "com.gartenix.key.KEY_FOR_PIC_CDN_PATH", networkConfig.getPicCdnPath());
                        AppConfig.picCdnPath = PreferenceHelper.getString2(getApplicationContext(), "com.gartenix.key.KEY_FOR_PIC_CDN_PATH", null);
                    }
                    if (!TextUtils.isEmpty(networkConfig.getExtCdnPath())) {
                        PreferenceHelper.putString(getApplicationContext(), "com.gartenix.key.KEY_FOR_EXT_CDN_PATH", networkConfig.getExtCdnPath());
                        AppConfig.extCdnPath = PreferenceHelper.getString2(getApplicationContext(), "com.gartenix.key.KEY_FOR_EXT_CDN_PATH", null);
                    }
                    if (!TextUtils.isEmpty(networkConfig.getWebPath())) {
                        PreferenceHelper.putString(getApplicationContext(), "com.gartenix.key.KEY_FOR_WEB_PATH", networkConfig.getWebPath());
                        AppConfig.webBaseUrl = PreferenceHelper.getString2(getApplicationContext(), "com.gartenix.key.KEY_FOR_WEB_PATH", null);
                    }
                    if (!TextUtils.isEmpty(networkConfig.getActivityCdnPath())) {
                        PreferenceHelper.putString(getApplicationContext(), "com.gartenix.key.KEY_FOR_ACTIVITY_CDN_PATH", networkConfig.getActivityCdnPath());
                        AppConfig.activityCdnPath = PreferenceHelper.getString2(getApplicationContext(), "com.gartenix.key.KEY_FOR_ACTIVITY_CDN_PATH", null);
                    }
                    if (!TextUtils.isEmpty(networkConfig.getMePath())) {
                        PreferenceHelper.putString(getApplicationContext(), "com.gartenix.key.KEY_FOR_ME_PATH", networkConfig.getMePath());
                        AppConfig.mePath = PreferenceHelper.getString2(getApplicationContext(), "com.gartenix.key.KEY_FOR_ME_PATH", null);
                    }
                    // Both clients are pointed at the AppConfig addresses as they stand after the
                    // updates above; this happens only when a network config was present.
                    App.getGetClient().setUrl(AppConfig.getBaseUrl);
                    App.getPostClient().setUrl(AppConfig.postBaseUrl);
                }

                // 首页 功能图标
                List<HomePageIcon> homePageIcons = response.getHomePageIconConfig();
                // Icons get ids 0 to n-1 by list position before the table is replaced; a null or
                // empty list just clears the table.
                if (homePageIcons != null && homePageIcons.size() > 0) {
                    int size = homePageIcons.size();
                    for (int i = 0; i < size; i++) {
                        homePageIcons.get(i).setId(i); // 设置ID
                    }
                    App.getDbManager().deleteAll(HomePageIcon.class);
                    App.getDbManager().save(homePageIcons);
                } else {
                    App.getDbManager().deleteAll(HomePageIcon.class);
                }

                // 首页 公告图片
                notice = response.getNotice();
                Notice oldNotice = new Notice();
                // If the read fails, the empty Notice stays, and its null image counts as "no old
                // image". findFirst returning null is handled by the check below.
                try {
                    oldNotice = App.getDbManager().findFirst(Notice.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A response without a notice stores an empty one. isShow is 1 for a new image path or
                // when no old image exists. For the same path it is 1 only if isShowEveryLaunch is
                // 1, otherwise 2. With no image at all it is 2.
                if (notice == null) notice = new Notice();
                // A fixed id of 1, together with deleteAll, keeps a single stored notice row.
                notice.setId(1L);
                if (notice.getImage() != null) {
                    if (oldNotice == null || oldNotice.getImage() == null || !oldNotice.getImage().getImagePath().equals(notice.getImage().getImagePath())) {
                        notice.setIsShow(1);
                    } else {
                        if (notice.getIsShowEveryLaunch() == 1) {
                            notice.setIsShow(1);
                        } else {
                            notice.setIsShow(2);
                        }
                    }
                } else {
                    notice.setIsShow(2);
                }
                App.getDbManager().deleteAll(Notice.class);
                App.getDbManager().save(notice);

                // 启动图
                launchImage = response.getLaunchImage();

                // 首页引导图
                firstLaunchImages = response.getFirstLaunchImages();
                // Made non-null here because setViews and the handler call size() on it.
                if (firstLaunchImages == null) {
                    firstLaunchImages = new ArrayList<>();
                }


                // 付款配置
                paymentConfig = response.getPaymentConfig();

                // 升级包
                updateConfig = response.getUpdateConfig();
                // A forced update (option 1 with a page URL) hands off to AppUpdater. In that case
                // no user load, setViews call or section request runs, so the screen keeps its
                // initial views.
                if (updateConfig != null && updateConfig.getUpdatePageUrl() != null && updateConfig.getUpdateOption() == 1) {
                    AppUpdater updater = new AppUpdater(StartPageActivity.this);
                    updater.dispatchUpdate(updateConfig.getUpdatePageUrl(), updateConfig.getUpdateOption(), updateConfig.getPromote());
                } else {
                    // In any other case the stored UpdateConfig is replaced and startup continues.
                    App.getDbManager().deleteAll(UpdateConfig.class);
                    App.getDbManager().save(updateConfig);
                    // Only a returning install asks for user details. On first install the user
                    // flag is set at once, so it cannot hold up the summary.
                    if (hasInstalled) {//非首次安装
                        LogUtil.d("M2 非首次安装 :loadUserDetails");
                        loadUserDetails(); // 加载用户信息
                    } else {
                        LogUtil.d("M2 首次安装 ");
                        hasLoadedUser = true;
                    }
                    LogUtil.d("M2", "GlobalConfigInfo request ok");
                    // setViews must come after the assignments above, since it reads notice,
                    // launchImage and firstLaunchImages. The four section requests are then
                    // started, and each sets its own flag when it finishes.
                    setViews();
                    loadBannerAds();
                    loadNoticeAds();
                    loadFlashSaleGoods();
                    loadEverydayToSee();
                }
            }

            @Override
            public void onFailure(String msg, int what) {
                LogUtil.d("onFailure" + msg);
                // A config failure clears hasLoadedAll and forces loadSuccess to false, so the
                // handler shows the popup at the timeout, or earlier if there is no network.
                hasLoadedAll = false;
                loadSuccess &= false;
            }

            @Override
            public void onServiceError(String msg, int errorCode, int what) {
                LogUtil.d("onServiceError" + msg);
                hasLoadedAll = false;
                loadSuccess &= false;
            }
        });
    }

    /**
     * Sent through the POST client, whose address handleGlobalConfig may have just set. Every
     * outcome ends with hasLoadedUser true: success sets it directly, and the three failure
     * callbacks go through clearLoginInfo.
     */
    private void loadUserDetails() {
        LogUtil.d("M2:userDetail Request:start");
        UserDetailsRequestQuery request = new UserDetailsRequestQuery();
        App.getPostClient().send(request, new AIIResponse(this, false) {
            @Override
            public void onSuccess(Object response, int what) {
                UserDetailsResponseQuery result = (UserDetailsResponseQuery) response;
                handleUserDetails(result, what);
            }

            public void handleUserDetails(UserDetailsResponseQuery response, int what) {
                User user = response.getUser();
                LogUtil.d("M2:userDetail ok:", String.valueOf(user));
                hasLoadedUser = true;
                if (user != null && user.getId() > 0) { // 获取数据错误则直接退出处理。
                    PreferenceHelper.putLong(StartPageActivity.this, "userId", user.getId());

                    // The mobile number is preferred, with email as the fallback. With neither,
                    // the user is not stored and no toast appears, although userId has already
                    // been saved.
                    String phoneNum = user.getMobile();
                    if (phoneNum == null || phoneNum.length() == 0) {
                        phoneNum = user.getEmail();
                    }
                    if (phoneNum != null && phoneNum.length() > 0) {
                        App.getDbManager().deleteAll(User.class);
                        App.getDbManager().save(user);
                        // The User row is saved to the main database, beside the per-user database
                        // for this user id. The cart below is read and created in the main database.
                        App.setUserDbManager(new AIIDBManager(getApplicationContext(), user.getId()));

                        try {    // 初始化 购物车的 商品数量
                            // An existing cart row is kept. Only a missing one is created, with id
                            // -1 and the user's cart goods count as its bonded total; read
                            // failures are logged and skipped.
                            Cart oldCart = App.getDbManager().findFirst(Cart.class);
                            if (oldCart == null) {
                                Cart newCart = new Cart();
                                newCart.setId(-1L);
                                newCart.setBondedTotal(user.getCartGoodsNumber());
                                App.getDbManager().deleteAll(Cart.class);
                                App.getDbManager().save(newCart);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        AppUtils.showToast(phoneNum + "成功登录");
                    }

                }

            }

            // An expired login is handled the same way as a failed request.
            @Override
            public void onLoginOut(int code) { // 用户状态失效，则使用默认ID清空。
                LogUtil.d("M2:userDetail loginout:");
                clearLoginInfo();
            }

            @Override
            public void onFailure(String msg, int what) {
                LogUtil.d("M2:userDetail fail:");
                clearLoginInfo();
            }

            @Override
            public void onServiceError(String msg, int errorCode, int what) {
                LogUtil.d("M2:userDetail service error:");
                clearLoginInfo();
            }
        });
    }

    /**
     * Blanks the stored credentials, sets userId to -1 and removes stored users. Marking
     * hasLoadedUser keeps a failed login from blocking the load summary.
     */
    private void clearLoginInfo() {
        PreferenceHelper.putString(StartPageActivity.this, "mobile", "");
        PreferenceHelper.putString(StartPageActivity.this, "email", "");
        PreferenceHelper.putString(StartPageActivity.this, "password", "");
        PreferenceHelper.putLong(StartPageActivity.this, "userId", -1L);
        App.getDbManager().deleteAll(User.class);
        hasLoadedUser = true;
        LogUtil.d("M2:", "自动登录失败");
    }


    /**
     * 加载ActionId=1的轮播图
     */
    private void loadBannerAds() {
        // Action 1 on /AdList; the returned list replaces the Ad table.
        LogUtil.d("M2 :开始加载轮播图数据 ");
        HashMap<String, String> param = new HashMap<>();
        param.put("action", "1");//对应接口上的ActionId
        App.getGetClient().get("/AdList", param, VerifyType.NONE, new AIIResponse(this, false) {
            @Override
            public void onSuccess(Object response, int what) {
                AdListResponseQuery result = (AdListResponseQuery) response;
                handleBannerAds(result, what);
            }

            public void handleBannerAds(AdListResponseQuery response, int what) {
                super.onSuccess(response, what);
                List<Ad> bannerAds = response.getAds();
                App.getDbManager().deleteAll(Ad.class);
                App.getDbManager().save(bannerAds);
                hasLoadedBanner = true;
                loadSuccess &= true;
                LogUtil.d("M2 :轮播图的数据载入并存储完毕 ");
            }

            @Override
            public void onFailure(String msg, int what) {
                LogUtil.d("M2 :轮播图的数据加载失败 ");
                // A failed request still counts as finished, so the flag turns true while
                // loadSuccess becomes false.
                hasLoadedBanner = true;
                loadSuccess &= false;
            }

            @Override
            public void onServiceError(String msg, int errorCode, int what) {
                LogUtil.d("M2 :轮播图的数据加载服务失败 ");
                hasLoadedBanner = true;
                loadSuccess &= false;
            }
        });
    }

    /**
     * 加载ActionId=3的小公告广告
     */
    private void loadNoticeAds() {
        // Action 3 on /AdList. The whole response object is stored, not just its list, replacing
        // any earlier one.
        LogUtil.d("M2 :载入首页轮播小公告栏数据 ");
        HashMap<String, String> param = new HashMap<>();
        param.put("action", "3");
        App.getGetClient().get("/AdList", param, VerifyType.NONE, new AIIResponse(this, false) {
            @Override
            public void onSuccess(Object response, int what) {
                AdListResponseQuery result = (AdListResponseQuery) response;
                handleNoticeAd(result, what);
            }

            public void handleNoticeAd(AdListResponseQuery response, int what) {
                super.onSuccess(response, what);
                App.getDbManager().deleteAll(AdListResponseQuery.class);
                App.getDbManager().save(response);
                hasLoadedNoticeAd = true;
                loadSuccess &= true;
                LogUtil.d("M2 :载入首页轮播小公告栏数据完成 ");
            }

            @Override
            public void onFailure(String msg, int what) {
                hasLoadedNoticeAd = true;
                loadSuccess &= false;
            }

            @Override
            public void onServiceError(String msg, int errorCode, int what) {
                hasLoadedNoticeAd = true;
                loadSuccess &= false;
            }
        });
    }


    /**
     * 加载首页的 "限时特卖" 部分的数据。
     */
    private void loadFlashSaleGoods() {
        // Action 9 on /GoodsList. As in loadNoticeAds, the whole response object replaces the
        // stored one.
        LogUtil.d("M2", "开始 \"限时特卖\"的数据载入");
        HashMap<String, String> param = new HashMap<>();
        param.put("action", "9");
        App.getGetClient().get("/GoodsList", param, VerifyType.NONE, new AIIResponse(this, false) {
            @Override
            public void onSuccess(Object response, int what) {
                GoodsListResponseQuery result = (GoodsListResponseQuery) response;
                handleFlashSale(result, what);
            }

            public void handleFlashSale(GoodsListResponseQuery response, int what) {
                super.onSuccess(response, what);
                App.getDbManager().deleteAll(GoodsListResponseQuery.class);
                App.getDbManager().save(response);
                hasLoadedFlashSale = true;
                loadSuccess &= true;
                LogUtil.d("M2",
                        "\"限时特卖\"的数据载入并存储完毕");
            }

            @Override
            public void onFailure(String msg, int what) {
                hasLoadedFlashSale = true;
                loadSuccess &= false;
            }

            @Override
            public void onServiceError(String msg, int errorCode, int what) {
                hasLoadedFlashSale = true;
                loadSuccess &= false;
            }
        });
    }

    /**
     * 加载首页的 "每日必看" 部分的数据。
     */
    private void loadEverydayToSee() {
        // Action 2 on /AdList, parsed as AdEverydayToSeeListResponseQuery; the returned list
        // replaces the AdEverydayToSee table.
        HashMap<String, String> param = new HashMap<>();
        param.put("action", "2");
        App.getGetClient().get("/AdList", param, VerifyType.NONE, new AIIResponse(this, false) {
            @Override
            public void onSuccess(Object response, int what) {
                AdEverydayToSeeListResponseQuery result = (AdEverydayToSeeListResponseQuery) response;
                handleEverydayToSee(result, what);
            }

            public void handleEverydayToSee(AdEverydayToSeeListResponseQuery response, int what) {
                super.onSuccess(response, what);
                List<AdEverydayToSee> everydayToSees = response.getAds();
                App.getDbManager().deleteAll(AdEverydayToSee.class);
                App.getDbManager().save(everydayToSees);
                hasLoadedEverydayToSee = true;
                loadSuccess &= true;
                LogUtil.d("M2",
                        "\"每日必看\"的数据载入并存储完毕");
            }

            @Override
            public void onFailure(String msg, int what) {
                hasLoadedEverydayToSee = true;
                loadSuccess &= false;
            }

            @Override
            public void onServiceError(String msg, int errorCode, int what) {
                hasLoadedEverydayToSee = true;
                loadSuccess &= false;
            }
        });
    }


    /**
     * 加载首页 "热卖单品" 的数据。
     */
    private void loadHotGoods() {
        // Asks for the first page of 12 goods for action 0 with orderBy 9, starting from lastId 0.
        HashMap<String, String> param = new HashMap<>();
        param.put("action", "0");
        param.put("ecpage", "1");
        param.put("limit", "12");
        param.put("lastId", "0");
        param.put("orderBy", "9");
        App.getGetClient().get("/GoodsList", param, VerifyType.NONE, new AIIResponse(this, false) {
            @Override
            public void onSuccess(Object response, int what) {
                GoodsListResponseQuery result = (GoodsListResponseQuery) response;
                handleHotGoods(result, what);
            }

            public void handleHotGoods(GoodsListResponseQuery response, int what) {
                super.onSuccess(response, what);
                List<Goods> goodses = response.getGoodses();
                // A missing list becomes empty, so the Goods table is cleared rather than keeping
                // earlier rows.
                if (goodses == null) {
                    goodses = new ArrayList<>();
                }
                App.getDbManager().deleteAll(Goods.class);
                App.getDbManager().save(goodses);
                hasLoadedHotGoods = true;
                loadSuccess &= true;
                LogUtil.d("M2",
                        "\"热卖单品\"的数据载入并存储完毕");
            }

            @Override
            public void onFailure(String msg, int what) {
                hasLoadedHotGoods = true;
                loadSuccess &= false;
            }

            @Override
            public void onServiceError(String msg, int errorCode, int what) {
                hasLoadedHotGoods = true;
                loadSuccess &= false;
            }

        });
    }

    /**
     * The first call starts one background thread; later calls return at once.
     */
    private void startWaitTimer() {
        if (waitTimerStarted) {
            return;
        }
        waitTimerStarted = true;
        new Thread() {
            @Override
            public void run() {
                // hasEnteredHome is tested before each sleep, so one more tick can arrive after it
                // turns true. Ticks go through handler, which runs case 0 on the main thread,
                // where the views are changed.
                while (!hasEnteredHome) {
                    try {
                        Thread.sleep(2000);
                        waitTime += 2000;
                        handler.sendEmptyMessage(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }


    /**
     * Serves the fragments prebuilt in guideFragments, giving each one its guide image and a
     * loading drawable as arguments.
     */
    private class GuideFragmentAdapter extends FragmentPagerAdapter {

        public GuideFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The same fragment instance receives a new arguments bundle each time getItem is
            // called for its position.
            Fragment fragment = guideFragments.get(position);
            Bundle args = new Bundle();
            // 存入 引导图 信息
            args.putParcelable("com.gartenix.key.KEY_FOR_GUIDE_IMAGES", (Parcelable) firstLaunchImages.get(position));
            // 使用加载图片循环显示
            int count = position % guideLoadingImages.length;
            // Example: position 4 gives 4 % 3 = 1, so the second loading drawable.
            args.putInt("com.gartenix.key.KEY_FOR_GUIDE_LOADING_IMAGE", guideLoadingImages[count]);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getCount() {
            return guideCount;
        }
    }


    /**
     * The skip text and the enabled ad image both go to the home screen. hasClickSkip stops the
     * handler from showing the skip button or navigating on its own, and hasEnteredHome blocks a
     * second start.
     */
    @OnClick(value = {R.id.tv_to_skip, R.id.iv_advertisement_to_show})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_to_skip:
            case R.id.iv_advertisement_to_show:
                AddToCartAnimState.hasClickSkip = true;
                if (!hasEnteredHome) {
                    hasEnteredHome = true;
                    startActivity(new Intent(StartPageActivity.this, TabHostActivity.class));
                    finish();
                }
                break;
        }
    }

    /**
     * 回调 权限请求。
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so that PermissionHelper can invoke the callback set in onCreate.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
