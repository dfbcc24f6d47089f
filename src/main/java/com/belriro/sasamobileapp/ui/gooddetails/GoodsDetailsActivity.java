/*
 * Shows one product's detail screen: it reads a Goods from the launching Intent, sends three GET
 * requests (details, comments, recommendations), and fills the views from each response. The
 * details response lands in goodsDetails, and bindGoodsInfo hands it through a chain of bind
 * methods that set prices, tags, pictures, promotions, brand, parameters, buttons and warehouse
 * info. The comment and recommendation lists are shared with their adapters and refilled in place.
 * A selectedAttribute bus event swaps in another productId and reruns all three loads. The bottom
 * bar's collect, cart and arrival-notice actions post requests after login checks, and they keep
 * their state in view tags and button labels.
 */
package com.belriro.sasamobileapp.ui.gooddetails;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.IdRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gartenix.business.model.Ad;
import com.gartenix.business.model.Brand;
import com.gartenix.business.model.Cart;
import com.gartenix.business.model.Filtrate;
import com.gartenix.business.model.Goods;
import com.gartenix.business.model.GoodsComment;
import com.gartenix.business.model.GoodsDetails_Attribute;
import com.gartenix.business.model.GoodsDetails_Effect;
import com.gartenix.business.model.GoodsDetails_Goods;
import com.gartenix.business.model.GoodsDetails_Order;
import com.gartenix.business.model.GoodsDetails_Tag;
import com.gartenix.business.model.Image;
import com.gartenix.business.model.Notice;
import com.gartenix.business.model.Series;
import com.gartenix.business.model.Spec;
import com.gartenix.business.model.Tag;
import com.gartenix.business.model.Warehouse;
import com.gartenix.business.request.CartSubmitRequestQuery;
import com.gartenix.business.request.CollectSubmitRequestQuery;
import com.gartenix.business.request.DeleteActionRequestQuery;
import com.gartenix.business.request.GoodsArrivalNoticeSubmitRequestQuery;
import com.gartenix.business.request.QueryRequestQuery;
import com.gartenix.business.response.GoodsDetailsResponseQuery;
import com.gartenix.business.response.GoodsEvaluationListResponseQuery;
import com.gartenix.business.response.GoodsListResponseQuery;
import com.gartenix.business.response.QueryResponseQuery;
import com.gartenix.openapi.enums.VerifyType;
import com.gartenix.openapi.json.enums.AIIAction;
import com.gartenix.openapi.model.ResponseQuery;
import com.gartenix.openapi.net.AIIResponse;
import com.gartenix.openapi.utils.LogUtil;
import com.gartenix.widgets.ArrivalNoticeDialog;
import com.gartenix.widgets.BaseDialog;
import com.gartenix.widgets.CommonDialog;
import com.gartenix.widgets.FlowLayout;
import com.gartenix.widgets.GridViewInScrollView;
import com.gartenix.widgets.ListViewInScrollView;
import com.gartenix.widgets.NoticeDialog;
import com.gartenix.widgets.ServiceDialog;
import com.gartenix.widgets.SlidingDetailsLayout;
import com.gartenix.widgets.countdownview.CountdownView;
import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.adapter.BaseRecyclerAdapter;
import com.belriro.sasamobileapp.base.AnalyticsTracker;
import com.belriro.sasamobileapp.base.App;
import com.belriro.sasamobileapp.base.BaseActivity;
import com.belriro.sasamobileapp.base.util.AppUtils;
import com.belriro.sasamobileapp.base.util.HtmlUtils;
import com.belriro.sasamobileapp.base.util.PreferenceHelper;
import com.belriro.sasamobileapp.base.util.ScreenUtil;
import com.belriro.sasamobileapp.base.util.UrlHelper;
import com.belriro.sasamobileapp.event.SasaEventInfo;
import com.belriro.sasamobileapp.inject.ContentView;
import com.belriro.sasamobileapp.ui.TabHostActivity;
import com.belriro.sasamobileapp.ui.carousel.CarouselImageBuilder;
import com.belriro.sasamobileapp.ui.carousel.CycleViewPager;
import com.belriro.sasamobileapp.ui.category.entity.BrandInfo;
import com.belriro.sasamobileapp.ui.gooddetails.model.NameValue;
import com.belriro.sasamobileapp.ui.gooddetails.model.RankTag;
import com.belriro.sasamobileapp.ui.homepage.BrandPageActivity;
import com.belriro.sasamobileapp.ui.homepage.HotSaleAdapter;
import com.belriro.sasamobileapp.ui.homepage.LoadDefeatActivity;
import com.belriro.sasamobileapp.ui.homepage.SearchGoodsActivity;
import com.belriro.sasamobileapp.ui.login.LoginActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// 商品详情页
@ContentView(R.layout.yjb_activity_for_goods_details)
public class GoodsDetailsActivity extends BaseActivity {

    /**
     * Request code for the login screen opened from loginDialog; onActivityResult matches it
     * together with RESULT_OK to reopen the arrival-notice form after a successful login.
     */
    private static final int LOGIN_REQUEST_CODE = 6;
    /**
     * Request seed for every load: it is read from the Intent extra, or replaced in
     * selectedAttribute by a Goods that carries only a productId. loadGoodsDetails reads
     * productId, tag, type and seckillId from it, and it is forwarded unchanged to the comment
     * list and load-failure screens.
     */
    private Goods goods;
    /**
     * Server copy of the product, assigned only in the loadGoodsDetails success callback and null
     * until then. The bottom operation bar and the content container become visible only in
     * bindButtonState, so their handlers run after it is set.
     */
    private GoodsDetails_Goods goodsDetails;
    /**
     * First Cart row from the local database, read once in initIntentData; it stays null when
     * there is no row or the read throws, and then the cart badge is hidden.
     */
    private Cart cart;
    /**
     * Backing list handed to commentAdapter; showComments clears and refills this same instance so
     * the adapter keeps a valid reference.
     */
    private List<GoodsComment> comments = new ArrayList<>();
    /**
     * Rows for the parameter list; bindParameters clears it first, so a reload after
     * selectedAttribute does not append a second copy of every row.
     */
    private List<NameValue> parameterRows = new ArrayList<>();
    /**
     * Backing list of recommendAdapter, refilled in place by showRecommendGoods; the grid's click
     * handler indexes into it by position.
     */
    private List<Goods> recommendGoods = new ArrayList<>();

    private RvCommentPcitureAdapter commentAdapter;
    /**
     * Total comment count reported by the server, which can exceed the number of comments
     * returned; it drives the "N人评论" labels and is passed to the comment detail screen.
     */
    private int commentTotal;
    /**
     * Average score, read as a value out of 5; showComments turns it into a 0–100 rating-bar
     * progress.
     */
    private double commentPointTotal;
    private CycleViewPager pictureViewPager;
    private PopupWindow userOperationPopup;
    /**
     * Pixel width of one measured popup row, used both as the popup's width and in the horizontal
     * offset computed by showUserOperationPopup.
     */
    private int popupWidth;
    private SharePopupHelper shareHelper;
    /**
     * Pixel values of 3dp and 6dp, set in initIntentData; the small one is the tag margin and the
     * vertical effect padding, the large one the horizontal effect padding.
     */
    private int smallPadding;
    private int largePadding;
    /**
     * Single margin params instance passed to every addView in both the tag flow and the effect
     * flow, so each child gets the same smallPadding margins.
     */
    private ViewGroup.MarginLayoutParams tagLayoutParams;
    /**
     * Loaded once in initIntentData; bindButtonState replaces its listener on every bind, and
     * addToCart starts it on a successful add.
     */
    private Animation addToCartAnimation;
    // 商品是否已经被收藏
    private boolean isCollected;
    private boolean isLoadingTags;
    private boolean isLoadingRecommend;
    /**
     * Space-separated display name rebuilt in the details callback, passed as "goodsName" to the
     * comment screens.
     */
    private String goodsName = "";
    /**
     * Login prompt shown only when a logged-out user taps the sold-out "到货通知" button.
     */
    private CommonDialog loginDialog;
    private ArrivalNoticeDialog arrivalNoticeDialog;

    @BindView(R.id.cv_remain_time_for_goods_details)
    CountdownView cvRemainTimeForGoodsDetails;
    @BindView(R.id.fl_effects_for_goods_details)
    FlowLayout flEffectsForGoodsDetails;
    @BindView(R.id.fl_goods_tags_for_goods_details)
    FlowLayout flGoodsTagsForGoodsDetails;
    @BindView(R.id.gv_may_like_goods_for_parameters)
    GridViewInScrollView gvMayLikeGoodsForParameters;
    @BindView(R.id.iv_add_to_cart_image_for_goods_details)
    ImageView ivAddToCartImageForGoodsDetails;
    @BindView(R.id.iv_brand_logo_image_for_goods_details)
    ImageView ivBrandLogoImageForGoodsDetails;
    @BindView(R.id.iv_no_collected_image_for_goods_details)
    ImageView ivNoCollectedImageForGoodsDetails;
    @BindView(R.id.iv_operation_image_for_goods_details)
    ImageView ivOperationImageForGoodsDetails;
    @BindView(R.id.iv_single_picture_show_for_goods_details)
    ImageView ivSinglePictureShowForGoodsDetails;
    @BindView(R.id.iv_sold_out_for_goods_details)
    ImageView ivSoldOutForGoodsDetails;
    @BindView(R.id.iv_switch_image_for_effects_show_or_not)
    ImageView ivSwitchForEffectsShowOrNot;
    @BindView(R.id.iv_goods_details_tax_title_arrow)
    ImageView iv_goods_details_tax_title_arrow;
    @BindView(R.id.iv_repacked_image_for_goods_details)
    ImageView iv_repacked_image_for_goods_details;
    @BindView(R.id.ll_bottom_operation_menu_for_goods_details)
    LinearLayout llBottomOperationMenuForGoodsDetails;
    @BindView(R.id.ll_parameters_content_container)
    LinearLayout llParametersContentContainer;
    @BindView(R.id.ll_remain_time_for_goods_details)
    LinearLayout llRemainTimeForGoodsDetails;
    @BindView(R.id.ll_goods_details_tax)
    LinearLayout ll_goods_details_tax;
    @BindView(R.id.ll_goods_details_tags)
    LinearLayout ll_goods_details_tags;
    @BindView(R.id.lv_goods_information_for_parameters)
    ListViewInScrollView lvGoodsInformationForParameters;
    @BindView(R.id.lv_goods_promotion_list_for_goods_details)
    ListViewInScrollView lvGoodsPromotionListForGoodsDetails;
    @BindView(R.id.lv_order_promotion_list_for_goods_details)
    ListViewInScrollView lvOrderPromotionListForGoodsDetails;
    @BindView(R.id.lv_sv_value_box_for_goods_details)
    ListViewInScrollView lvSvValueBoxForGoodsDetails;
    @BindView(R.id.rb_details_for_goods_details)
    RadioButton rbDetailsForGoodsDetails;
    @BindView(R.id.rb_goods_promotion_for_goods_details)
    RadioButton rbGoodsPromotionForGoodsDetails;
    @BindView(R.id.rb_order_promotion_1_for_goods_details)
    RadioButton rbOrderPromotion1ForGoodsDetails;
    @BindView(R.id.rb_real_picture_for_goods_details)
    RadioButton rbRealPictureForGoodsDetails;
    @BindView(R.id.rg_promotion_title_bar_for_goods_details)
    RadioGroup rgPromotionTitleBarForGoodsDetails;
    @BindView(R.id.rg_second_page_title_bar_for_goods_details)
    RadioGroup rgSecondPageTitleBarForGoodsDetails;
    @BindView(R.id.rl_activity_remaining_time_for_goods_details)
    RelativeLayout rlActivityRemainingTimeForGoodsDetails;
    @BindView(R.id.rl_comment_for_goods_details)
    RelativeLayout rlCommentForGoodsDetails;
    @BindView(R.id.rl_description_goods_for_goods_details)
    RelativeLayout rlDescriptionGoodsForGoodsDetails;
    @BindView(R.id.rl_first_loading_show_for_goods_details)
    RelativeLayout rlFirstLoadingShowForGoodsDetails;
    @BindView(R.id.rl_goods_details_container)
    RelativeLayout rlGoodsDetailsContainer;
    @BindView(R.id.rl_promotion_content_container_for_goods_details)
    RelativeLayout rlPromotionContentContainerForGoodsDetails;
    @BindView(R.id.rl_promotion_title_bar_container_for_goods_details)
    RelativeLayout rlPromotionTitleBarContainerForGoodsDetails;
    @BindView(R.id.rl_remind_no_many_goods)
    RelativeLayout rlRemindNoManyGoods;
    @BindView(R.id.rl_show_goods_picture_container)
    RelativeLayout rlShowGoodsPictureContainer;
    @BindView(R.id.rl_some_about_brand_for_goods_details)
    RelativeLayout rlSomeAboutBrnadForGoodsDetails;
    @BindView(R.id.rl_some_information_show_container_for_goods_details)
    RelativeLayout rlSomeInformationShowContainerForGoodsDetails;
    @BindView(R.id.rl_switch_container_for_effects_show_or_not)
    RelativeLayout rlSwitchContainerForEffectsShowOrNot;
    @BindView(R.id.rl_to_selected_attribure_for_goods_details)
    RelativeLayout rlToSelectedAttribureForGoodsDetails;
    @BindView(R.id.rl_user_comment_container_for_goods_details)
    RelativeLayout rlUserCommentContainerForGoodsDetails;
    @BindView(R.id.rtb_user_comment_star_1_for_goods_details)
    RatingBar rtbUserCommentStar1ForGoodsDetails;
    @BindView(R.id.rtb_user_comment_star_2_for_goods_details)
    RatingBar rtbUserCommentStar2ForGoodsDetails;
    @BindView(R.id.rv_comment_content)
    RecyclerView rvCommentContent;
    @BindView(R.id.sdl_all_content_container_for_goods_details)
    SlidingDetailsLayout sdlAllContentContainerForGoodsDetails;
    @BindView(R.id.tv_add_number_for_goods_details)
    TextView tvAddNumberForGoodsDetails;
    @BindView(R.id.tv_add_to_shopping_cart_for_goods_details)
    TextView tvAddToShoppingCartForGoodsDetails;
    @BindView(R.id.tv_brand_name_for_goods_details)
    TextView tvBrandNameForGoodsDetails;
    @BindView(R.id.tv_buy_value_box_for_goods_details)
    TextView tvBuyValueBoxForGoodsDetails;
    @BindView(R.id.tv_can_buy_number_for_goods_details)
    TextView tvCanBuyNumberForGoodsDetails;
    @BindView(R.id.tv_comment_number_for_goods_details)
    TextView tvCommentNumberForGoodsDetails;
    @BindView(R.id.tv_comment_text_for_goods_details)
    TextView tvCommentTextForGoodsDetails;
    @BindView(R.id.tv_description_content_for_good)
    TextView tvDescriptionContentForGood;
    @BindView(R.id.tv_discount_for_goods_details)
    TextView tvDiscountForGoodsDetails;
    @BindView(R.id.tv_discount_price_for_goods_details)
    TextView tvDiscountPriceForGoodsDetails;
    @BindView(R.id.tv_goods_introduction_for_parameters)
    TextView tvGoodsIntroductionForParameters;
    @BindView(R.id.tv_goods_name_for_goods_details)
    TextView tvGoodsNameForGoodsDetails;
    @BindView(R.id.tv_goods_tag_for_goods_details)
    TextView tvGoodsTagForGoodsDetails;
    @BindView(R.id.tv_has_collected_text_for_goods_details)
    TextView tvHasCollectedTextForGoodsDetails;
    @BindView(R.id.tv_has_saled_number_for_goods_details)
    TextView tvHasSaledNumberForGoodsDetails;
    @BindView(R.id.tv_integral_image_for_goods_details)
    TextView tvIntegralImageForGoodsDetails;
    @BindView(R.id.tv_no_many_goods)
    TextView tvNoManyGoods;
    @BindView(R.id.tv_number_of_comment_people)
    TextView tvNumberOfCommentPeople;
    @BindView(R.id.tv_order_promotion_2_for_goods_details)
    TextView tvOrderPromotion2ForGoodsDetails;
    @BindView(R.id.tv_original_price_for_goods_details)
    TextView tvOriginalPriceForGoodsDetails;
    @BindView(R.id.tv_picture_index_for_goods_details)
    TextView tvPictureIndexForGoodsDetails;
    @BindView(R.id.tv_repacked_information_for_goods_details)
    TextView tvRepackedInformationForGoodsDetails;
    @BindView(R.id.tv_goods_details_delivery_time)
    TextView tv_goods_details_delivery_time;
    @BindView(R.id.tv_goods_details_free_shipping)
    TextView tv_goods_details_free_shipping;
    @BindView(R.id.tv_goods_details_tax_hint)
    TextView tv_goods_details_tax_hint;
    @BindView(R.id.tv_goods_details_tax_title)
    TextView tv_goods_details_tax_title;
    @BindView(R.id.tv_goods_details_warehouse)
    TextView tv_goods_details_warehouse;
    @BindView(R.id.tv_seckill_activity_end_for_goods_details)
    TextView tvSeckillActivityEndForGoodsDetails;
    @BindView(R.id.tv_selected_attributes_for_goods_details)
    TextView tvSelectedAttributesForGoodsDetails;
    @BindView(R.id.tv_some_information_for_goods_details)
    TextView tvSomeInformationForGoodsDetails;
    @BindView(R.id.tv_spare_money_for_value_box)
    TextView tvSpareMoneyForValueBox;
    @BindView(R.id.tv_total_brand_goods_for_goods_details)
    TextView tvTotalBrandGoodsForGoodsDetails;
    @BindView(R.id.tv_total_money_before_for_value_box)
    TextView tvTotalMoneyBeforeForValueBox;
    @BindView(R.id.tv_total_money_new_for_value_box)
    TextView tvTotalMoneyNewForValueBox;
    @BindView(R.id.tv_total_num_for_value_box)
    TextView tvTotalNumForValueBox;
    @BindView(R.id.tv_transition_when_draging)
    TextView tvTransitionWhenDraging;
    @BindView(R.id.tv_vip_price_for_goods_details)
    TextView tvVipPriceForGoodsDetails;
    @BindView(R.id.tv_vip_tag_for_goods_details)
    TextView tvVipTagForGoodsDetails;
    @BindView(R.id.wv_attribure_details)
    WebView wvAttribureDetails;
    @BindView(R.id.wv_real_picture)
    WebView wvRealPicture;

    @Override
    protected void initData() {
        // Registration must happen before any selectedAttribute event can arrive, and it is undone
        // in onDestroy. Registering twice throws, so initData must run once per instance.
        EventBus.getDefault().register(this);
        // Runs before initIntentData and the loads because it creates commentAdapter,
        // recommendAdapter, shareHelper and the dialogs that the response callbacks and bind
        // methods use.
        initWidgets();
        // Must precede the three loads: they read goods.getProductId(), and bindButtonState later
        // needs addToCartAnimation and cart, which are set here.
        initIntentData();

        // The three requests are asynchronous; comments and recommendations write to their own
        // lists and adapters, while the details callback drives the main bind chain.
        loadGoodsDetails();
        loadCommentList();
        loadRecommendGoods();

        // 统计商品详细页访问
        long userId = PreferenceHelper.getLong2(GoodsDetailsActivity.this, "userId", 0L);
        String gn = "";
        if(goods != null){
            gn = goods.getName();
        }
        // gn stays empty when goods is null, so the label is then just the fixed prefix.
        AnalyticsTracker.trackAction(String.valueOf(userId), "商品详细页-" + gn);
    }
    @Override
    protected void onDestroy() {
        // Pairs with the register call in initData; it runs before super.onDestroy so no event is
        // delivered to a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * MAIN thread mode lets the handler touch views directly; every SasaEventInfo reaches this
     * method and is filtered by type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectedAttribute(SasaEventInfo sasaEventInfo){
        // Other types are ignored, including "cancelCollection", which this class posts itself
        // from cancelCollectGoods.
        if("selectedAttribute".equals(sasaEventInfo.getType())){
            // The dialog opened here is closed by bindButtonState on success or by the failure
            // callbacks of loadGoodsDetails.
            showLoadingDialog();
            // The event data must be a decimal long: "1024" gives 1024, while a null or
            // non-numeric value makes parseLong throw.
            long productId = Long.parseLong(sasaEventInfo.getData());
            // The new Goods gets only productId, so any tag, type or seckillId carried by the
            // previous goods is not sent with the next details request.
            goods = new Goods();
            goods.setProductId(productId);
            isLoadingTags = false;
            isLoadingRecommend = false;
            loadGoodsDetails();
            loadCommentList();
            loadRecommendGoods();// 必需在loadGoodsDetails之后调用
        }
    }
    // 初始化各窗口部件
    private void initWidgets() {
        // 设置广告轮播区域的高度
        ViewGroup.LayoutParams layoutParams = rlShowGoodsPictureContainer.getLayoutParams();
        int screenWidth = ScreenUtil.getScreenWidth(this);
        // Picture area height is 90% of the screen width, truncated: a 1080 px wide screen gives
        // 972 px.
        layoutParams.height = (int) (screenWidth * 0.9);
        rlShowGoodsPictureContainer.setLayoutParams(layoutParams);

        // 初始化评论栏目
        initCommentList();
        // 初始化"可能喜欢"的商品
        initRecommendGrid();
        // 初始化分享
        shareHelper = new SharePopupHelper(this);

        // One NoticeDialog serves both the free-shipping and tax handlers; each click overwrites
        // its title and content before showing it.
        noticeDialog = new NoticeDialog(GoodsDetailsActivity.this);

        serviceDialog = new ServiceDialog(GoodsDetailsActivity.this);

        arrivalNoticeDialog = new ArrivalNoticeDialog(GoodsDetailsActivity.this);
        arrivalNoticeDialog.setSubmitListener(new ArrivalNoticeDialog.OnArrivalNoticeSubmitListener() {
            @Override
            public void onSubmit(String mobile, String email) {
                // The listener receives (mobile, email) and passes them on in the order
                // submitArrivalNotice declares, email first.
                submitArrivalNotice(email,mobile);
            }
        });

        loginDialog = new CommonDialog(GoodsDetailsActivity.this);
        loginDialog.setTitleText("登录提示");
        loginDialog.setContentText("您未登录账户......快去登录！");
        loginDialog.setCancelText("狠心关闭");
        loginDialog.setConfirmText("确定登录");

        loginDialog.setOnConfirmListener(new BaseDialog.OnDialogClickListener() {
            @Override
            public void onClick2(View v) {
                // The "tag" extra of "backToOriginPage" goes to the login screen along with the
                // request code.
                Bundle bundler = new Bundle();
                bundler.putString("tag","backToOriginPage");
                // Started for a result so onActivityResult can reopen the arrival-notice form once
                // login returns RESULT_OK.
                openActivityForResult(LoginActivity.class, bundler, LOGIN_REQUEST_CODE);
            }

        });
        loginDialog.setOnCancelButtonListener(new BaseDialog.OnDialogClickListener() {
            @Override
            public void onClick2(View v) {
                // Cancelling the login prompt still opens the arrival-notice form, so a logged-out
                // user can submit contact details.
                arrivalNoticeDialog.show();
            }
        });
    }
    // 初始化Intent传递过来的数据
    private void initIntentData() {
        // Returns null when the extra is absent; the loads that follow read productId from this
        // object.
        goods = getIntent().getParcelableExtra("com.gartenix.key.KEY_FOR_GOODS_TO_REQUEST");

        rvCommentContent.setHasFixedSize(true);
        // The comment list is nested inside the scrolling details layout; with nested scrolling
        // off, the outer container does the scrolling.
        rvCommentContent.setNestedScrollingEnabled(false);

        smallPadding = ScreenUtil.dip2px(this, 3.0F);
        largePadding = ScreenUtil.dip2px(this, 6.0F);
        tagLayoutParams = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The same margin on all four sides: 3dp, e.g. 9 px at density 3.
        tagLayoutParams.setMargins(smallPadding, smallPadding, smallPadding, smallPadding);

        // May be null if the fragment is not in the layout; bindTagAndImages checks before using
        // it.
        pictureViewPager = (CycleViewPager) getSupportFragmentManager().findFragmentById(R.id.fgt_goods_picture_for_goods_details);
        addToCartAnimation = AnimationUtils.loadAnimation(GoodsDetailsActivity.this,
                R.anim.add_to_cart_anim_for_goods_details);

        // A failing database read is only logged, leaving cart null and the badge hidden.
        try {
            cart = App.getDbManager().findFirst(Cart.class);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Built up front so the overflow button can show it on any later tap.
        initUserOperationPopup();
    }
    // 绑定商品详细数据
    private void bindGoodsInfo() {
        if(goodsDetails != null) {
            String type = goodsDetails.getType();
            // Points-exchange items get an orange "立即兑换" button; bindButtonState sets that label
            // again unless the item is sold out.
            if (type != null && "gift".equals(type)) {
                tvAddToShoppingCartForGoodsDetails.setText("立即兑换");
                tvAddToShoppingCartForGoodsDetails.setBackgroundColor(Color.parseColor("#FFAB4C"));
            }

            // 统计商品访问
            long userId = PreferenceHelper.getLong2(GoodsDetailsActivity.this, "userId", 0L);
            // The product number is turned into a string by concatenation; the user id falls back
            // to 0 when none is stored.
            AnalyticsTracker.trackProductView(String.valueOf(userId),
                    goodsDetails.getNumber() + "", goodsDetails.getName());

            // 绑定分享数据
            shareHelper.bindGoods(goodsDetails);

            LogUtil.d("goodsdetails商品详情" + goodsDetails.toString());

            // 显示商品标题
            String brandNameTemp = goodsDetails.getBrand().getName() == null ? null : goodsDetails.getBrand().getName().trim();
            String brandName = TextUtils.isEmpty(brandNameTemp) ? goodsDetails.getBrand().getEnglishName().trim() : brandNameTemp;
            Series series = goodsDetails.getSeries();
            String seriesNameTemp = series.getName();
            String seriesName = TextUtils.isEmpty(seriesNameTemp) ? series.getEnglishName().trim() : seriesNameTemp;
            String title = brandName + " " + seriesName + " " + goodsDetails.getName().trim();
            // The size is trimmed before the check, so a size of only spaces adds no parentheses.
            String productSizeTemp = goodsDetails.getProductSize().trim();
            if (productSizeTemp != null && productSizeTemp.length() > 0) {
                title = title + " (" + goodsDetails.getProductSize().trim() + ")";
            }
            tvGoodsNameForGoodsDetails.setText(title.trim());

            // 绑定商品标签图片，描述
            bindDescription();

            // 重新绑定上拉查看图文详情
            tvTransitionWhenDraging.setText("上拉查看图文详情");
            // The listener is replaced on every bind; style 0 shows the pull-up hint and any other
            // value the pull-down hint.
            sdlAllContentContainerForGoodsDetails.setPositionChangListener(
                    new SlidingDetailsLayout.OnPositionChangeListener() {
                        @Override
                        public void onPositionChanged(int style) {
                            if (style == 0) {
                                tvTransitionWhenDraging.setText("上拉查看图文详情");
                            } else {
                                tvTransitionWhenDraging.setText("下拉返回主页");
                            }
                        }

                        @Override
                        public void onReleaseToShowDetails() {
                            tvTransitionWhenDraging.setText("松开查看图文详情");
                        }

                        @Override
                        public void onPullUpToShowDetails() {
                            tvTransitionWhenDraging.setText("上拉查看图文详情");
                        }

                        @Override
                        public void onReleaseToReturn() {
                            tvTransitionWhenDraging.setText("松开返回主页");
                        }

                        @Override
                        public void onPullDownToReturn() {
                            tvTransitionWhenDraging.setText("下拉返回主页");
                        }
                    });

            // 绑定规格参数
            bindParameters();

            // 绑定点击按钮响应数据
            bindButtonState();

            // Runs after the content is already visible, so warehouse texts and tags fill in on a
            // page that is showing.
            bindWarehouse();
        }
    }

    private void bindWarehouse() {

            if(goodsDetails!=null){
                Warehouse warehouse = goodsDetails.getWarehouse();
                // With no warehouse, the shipping, tax and warehouse-tag views keep whatever the
                // layout or an earlier bind left in them.
                if(warehouse!=null){

                    // API 24 and above takes the two-argument fromHtml with compact mode; older
                    // devices use the one-argument form.
                    if (Build.VERSION.SDK_INT >= 24) {
                        tv_goods_details_free_shipping.setText(Html.fromHtml(warehouse.getFreeShippingTitle(),Html.FROM_HTML_MODE_COMPACT));
                        tv_goods_details_delivery_time.setText(Html.fromHtml(warehouse.getDeliveryTime(),Html.FROM_HTML_MODE_COMPACT));
                    } else {
                        tv_goods_details_free_shipping.setText(Html.fromHtml(warehouse.getFreeShippingTitle()));
                        tv_goods_details_delivery_time.setText(Html.fromHtml(warehouse.getDeliveryTime()));
                    }

                    // isBonded 1 and 3 differ only in the warehouse label: both show the tax hint
                    // and the fixed tax-included text in the primary color, with a white
                    // background and no arrow.
                    if(goodsDetails.getIsBonded()==1){
                        tv_goods_details_warehouse.setText("保税仓发货");
                        tv_goods_details_tax_hint.setVisibility(View.VISIBLE);
                        tv_goods_details_tax_title.setText("本商品包税，无需再额外缴纳");
                        tv_goods_details_tax_title.setTextColor(ContextCompat.getColor(this,R.color.colorPrimary));
                        ll_goods_details_tax.setBackgroundResource(R.color.white);
                        iv_goods_details_tax_title_arrow.setVisibility(View.GONE);
                    } else if (goodsDetails.getIsBonded()==3){
                        tv_goods_details_warehouse.setText("BC仓发货");
                        tv_goods_details_tax_hint.setVisibility(View.VISIBLE);
                        tv_goods_details_tax_title.setText("本商品包税，无需再额外缴纳");
                        ll_goods_details_tax.setBackgroundResource(R.color.white);
                        tv_goods_details_tax_title.setTextColor(ContextCompat.getColor(this,R.color.colorPrimary));
                        iv_goods_details_tax_title_arrow.setVisibility(View.GONE);
                    } else {


                        // Every other isBonded value, including 2 (the only value onClickTax
                        // reacts to), shows the server's tax HTML in black5 with an arrow and a
                        // selectable background.
                        tv_goods_details_warehouse.setText("香港发货");
                        tv_goods_details_tax_hint.setVisibility(View.GONE);
                        if (Build.VERSION.SDK_INT >= 24) {
                            tv_goods_details_tax_title.setText(Html.fromHtml(warehouse.getTaxTitle(),Html.FROM_HTML_MODE_COMPACT));
                        } else {
                            tv_goods_details_tax_title.setText(Html.fromHtml(warehouse.getTaxTitle()));
                        }
                        tv_goods_details_tax_title.setTextColor(ContextCompat.getColor(this,R.color.black5));
                        iv_goods_details_tax_title_arrow.setVisibility(View.VISIBLE);
                        ll_goods_details_tax.setBackgroundResource(R.drawable.item_select);
                    }
                    // Old tag views are cleared only when a new list exists; a null list leaves
                    // earlier tags on screen.
                    if(warehouse.getTags()!=null){
                        ll_goods_details_tags.removeAllViews();
                    for (Tag tag :warehouse.getTags()){
                        // Each warehouse tag is a 12sp white TextView on the primary color, with a
                        // 2dp right margin and 2dp horizontal padding.
                        TextView textView = new TextView(this);
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
                        textView.setTextColor(Color.WHITE);
                        textView.setText(tag.getName());
                        textView.setBackgroundResource(R.color.colorPrimary);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.setMargins(0,0,ScreenUtil.dip2px(this,2f),0);
                        textView.setLayoutParams(layoutParams);
                        textView.setPadding(ScreenUtil.dip2px(this,2f),0,ScreenUtil.dip2px(this,2f),0);
                        ll_goods_details_tags.addView(textView);
                    }
                    }
                }
            }
    }

    // 绑定商品标签图片，描述
    private void bindDescription() {
        // 绑定商品图片，促销标签
        bindTagAndImages();
        // 绑定商品描述
        String brief = goodsDetails.getBrief();
        // An empty or null brief hides the whole description row rather than showing a blank one.
        if (brief != null && brief.length() > 0) {
            tvDescriptionContentForGood.setText(goodsDetails.getBrief());
            rlDescriptionGoodsForGoodsDetails.setVisibility(View.VISIBLE);
        } else {
            rlDescriptionGoodsForGoodsDetails.setVisibility(View.GONE);
        }

        // 绑定原价和打折价格
        bindPrice();
        // 绑定某些信息
        bindSomeInformation();
        // 绑定促销相关
        bindPromotion();
        // 绑定品牌相关
        bindBrand();
        // 绑定商品标签
        bindGoodsTags();
        // 绑定商品功效
        bindEffects();
    }
    // 绑定商品图片，促销标签
    private void bindTagAndImages() {
        // A positive server tag is used as-is; otherwise a tag is derived. Seckill type wins (1),
        // then a positive VIP price (5), then a "直降" tag (2); the new-item value (4) or -1
        // survives only if none of these apply. Example: isNew 1, type "goods", vipPrice 12.5
        // gives 5.
        int tagFinal = goodsDetails.getTag();
        if (tagFinal <= 0) {
            if (1 == goodsDetails.getIsNew()) {// 新品
                tagFinal = 4;
            } else {
                tagFinal = -1;
            }
            if ("seckill".equals(goodsDetails.getType())) {// 限时抢购商品
                tagFinal = 1;
            } else if (goodsDetails.getVipPrice() > 0) {// vip价格
                tagFinal = 5;
            } else {
                List<GoodsDetails_Tag> tags = goodsDetails.getTags();
                if (tags != null && tags.size() > 0) {
                    int length = tags.size();
                    // Stops at the first tag named "直降"; tags with other names do not change
                    // tagFinal.
                    for (int i = 0; i < length; i++) {
                        String tag = tags.get(i).getName();
                        if ("直降".equals(tag)) {
                            tagFinal = 2;
                            break;
                        }
                    }
                }
            }
        }
        int color;
        switch (tagFinal) {
            case 1:// 限时特卖(秒杀)
                long currentTime = System.currentTimeMillis();
                // The server end time is in seconds and is scaled to milliseconds before being
                // subtracted from the current time in milliseconds.
                long endTime = goodsDetails.getEndTime() * 1000L;
                long countdown = endTime - currentTime;
                // 86,400,000 ms fits in an int before being widened to long. A sale ending 3,600 s
                // from now gives countdown 3,600,000, below one day, so the view is set up without
                // the day field.
                long oneDayInstance = 24 * 60 * 60 * 1000;

                if (oneDayInstance > countdown) {// 剩余时间小于1天时不显示天数
                    if (countdown > 0L) {
                        cvRemainTimeForGoodsDetails.customTimeShow(
                                false, true, true, true, false);
                    } else {// 显示"秒杀结束"
                        llRemainTimeForGoodsDetails.setVisibility(View.GONE);
                        tvSeckillActivityEndForGoodsDetails.setVisibility(View.VISIBLE);
                    }
                } else {
                    cvRemainTimeForGoodsDetails.customTimeShow(
                            true, true, true, true, false);
                }
                cvRemainTimeForGoodsDetails.start(countdown);
                // When the countdown finishes while the page is open, the same swap to the ended
                // text happens.
                cvRemainTimeForGoodsDetails.setOnCountdownEndListener(
                        new CountdownView.OnCountdownEndListener() {
                            @Override
                            public void onEnd(CountdownView countdown) {
                                llRemainTimeForGoodsDetails.setVisibility(View.GONE);
                                tvSeckillActivityEndForGoodsDetails.setVisibility(View.VISIBLE);
                            }
                        });
                // The seckill row stays visible even after the end, so the ended text can be seen.
                rlActivityRemainingTimeForGoodsDetails.setVisibility(View.VISIBLE);

                // 图片右上角促销标签
                color = getResources().getColor(R.color.theme_color);
                tvGoodsTagForGoodsDetails.setText("限时\n特卖");
                tvGoodsTagForGoodsDetails.setBackgroundColor(color);
                tvGoodsTagForGoodsDetails.setVisibility(View.VISIBLE);
                break;
            case 2:// 直降
                // 图片右上角促销标签
                rlActivityRemainingTimeForGoodsDetails.setVisibility(View.GONE);// 隐藏秒杀布局
                color = getResources().getColor(R.color.light_yellow_color);
                tvGoodsTagForGoodsDetails.setText("直降\n商品");
                tvGoodsTagForGoodsDetails.setBackgroundColor(color);
                tvGoodsTagForGoodsDetails.setVisibility(View.VISIBLE);
                break;
            case 4:// 新品
                rlActivityRemainingTimeForGoodsDetails.setVisibility(View.GONE);// 隐藏秒杀布局
                // 图片右上角促销标签
                color = getResources().getColor(R.color.donation_color);
                tvGoodsTagForGoodsDetails.setText("新品\n上市");
                tvGoodsTagForGoodsDetails.setBackgroundColor(color);
                tvGoodsTagForGoodsDetails.setVisibility(View.VISIBLE);
                break;
            case 5:// VIP专享
                rlActivityRemainingTimeForGoodsDetails.setVisibility(View.GONE);// 隐藏秒杀布局
                // 图片右上角促销标签
                color = getResources().getColor(R.color.vip_tag_color);
                tvGoodsTagForGoodsDetails.setText("VIP\n专享");
                tvGoodsTagForGoodsDetails.setBackgroundColor(color);
                tvGoodsTagForGoodsDetails.setVisibility(View.VISIBLE);
                break;
            default:
                rlActivityRemainingTimeForGoodsDetails.setVisibility(View.GONE);// 隐藏秒杀布局
                // 图片右上角促销标签
                tvGoodsTagForGoodsDetails.setVisibility(View.GONE);
                break;
        }

        // More than one image builds a looping carousel; exactly one is loaded into a static
        // ImageView; none shows the placeholder drawable.
        final List<Image> images = goodsDetails.getImages();
        final List<Ad> adList = new ArrayList<>();
        if (images != null && images.size() > 1) {
            int imageSize = images.size();
            for (int i = 0; i < imageSize; i++) {
                // 只需使用Ad对象的ImagePath变量
                Ad ad = new Ad();
                // Ids are the list indices 0..n-1; only the image path is used by the carousel.
                ad.setId(i);
                ad.setImagePath(((Image) images.get(i)).getImagePath());
                adList.add(ad);
            }
            // Captured as final for the page listener; it equals images.size().
            final int imageCount = adList.size();
            if (pictureViewPager != null) {
                pictureViewPager.setOnItemClickListener(
                        new CycleViewPager.OnItemClickListener() {
                            @Override
                            public void onItemClick(Object obj, int position, View view) {
                                Intent intent = new Intent(GoodsDetailsActivity.this,
                                        PictureDetailsActivity.class);
                                // The cast requires the images list to be an ArrayList at runtime,
                                // since the extra is put as a parcelable ArrayList.
                                intent.putParcelableArrayListExtra("goodsPicture", (ArrayList<? extends Parcelable>) images);
                                intent.putExtra("pictureIndex", position);
                                startActivity(intent);
                            }
                        });
                pictureViewPager.setOnPageSelectedListener(
                        new CycleViewPager.OnPageSelectedListener() {
                            @Override
                            public void onPageSelected(int position) {
                                if (tvPictureIndexForGoodsDetails != null) {
                                    // Label format is "position/count", e.g. page 2 of 5 shows
                                    // "2/5".
                                    tvPictureIndexForGoodsDetails.setText(
                                            position + "/" + imageCount);
                                }
                            }
                        });

                CarouselImageBuilder builder = new CarouselImageBuilder(
                        getApplicationContext(), null, adList, pictureViewPager);
                builder.buildAdImages(true, false);
            }
        } else {
            if (pictureViewPager != null) {
                // With one image or none, looping is turned off so the single page does not cycle.
                pictureViewPager.setLooping(false);
            }
            // The index label is fixed at "1/1" for both the single-image case and the no-image
            // case.
            tvPictureIndexForGoodsDetails.setText("1/1");

            if (images != null && images.size() == 1) {
                Glide.with(this)
                        .load(UrlHelper.resolvePostUrl(((Image) images.get(0)).getImagePath()))
                        .placeholder(R.drawable.default_waterfall)
                        .error(R.drawable.default_waterfall)
                        .into(ivSinglePictureShowForGoodsDetails);
            } else {
                Glide.with(this)
                        .load(Integer.valueOf(R.drawable.default_waterfall))
                        .into(ivSinglePictureShowForGoodsDetails);
            }
            ivSinglePictureShowForGoodsDetails.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(GoodsDetailsActivity.this,
                                    PictureDetailsActivity.class);
                            intent.putParcelableArrayListExtra("goodsPicture", (ArrayList<? extends Parcelable>) images);
                            intent.putExtra("pictureIndex", 1);
                            startActivity(intent);
                        }
                    });
        }
    }
    // 绑定原价和打折价格，折扣率是否隐藏状态的处理逻辑
    private void bindPrice() {
        // Pattern "0.#" keeps at most one decimal and drops a trailing zero: 99.0 shows "99",
        // 12.56 shows "12.6".
        DecimalFormat df = new DecimalFormat("0.#");

        // 设置原价文字删除线样式
        tvOriginalPriceForGoodsDetails.getPaint()
                .setFlags(tvOriginalPriceForGoodsDetails.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // For points items the big price label shows the consume score with no currency sign, and
        // the discount, sold count and purchase limit are hidden.
        if ("gift".equals(goodsDetails.getType())) {// 积分商品
            tvIntegralImageForGoodsDetails.setVisibility(View.VISIBLE);
            tvDiscountPriceForGoodsDetails.setText("" + goodsDetails.getConsumeScore());
            tvDiscountPriceForGoodsDetails.setTextColor(Color.parseColor("#FFAB4C"));

            // 显示市场价
            double originalPrice = goodsDetails.getOriginalPrice();
            // The market price falls back to the discount price when the original is not positive;
            // if both are non-positive the label is hidden.
            if (originalPrice <= 0D) {
                originalPrice = goodsDetails.getDiscountPrice();
            }
            if (originalPrice > 0D) {
                tvOriginalPriceForGoodsDetails.setText("¥" + df.format(originalPrice));
                tvOriginalPriceForGoodsDetails.setVisibility(View.VISIBLE);
            } else {
                tvOriginalPriceForGoodsDetails.setVisibility(View.GONE);
            }
            tvDiscountForGoodsDetails.setVisibility(View.GONE);
            tvHasSaledNumberForGoodsDetails.setVisibility(View.GONE);
            tvCanBuyNumberForGoodsDetails.setVisibility(View.GONE);
        } else {
            double originalPrice = goodsDetails.getOriginalPrice();
            double discountPrice = goodsDetails.getDiscountPrice();
            String discount = goodsDetails.getDiscount();

            // The discounted price is always shown, even when it is zero or negative.
            tvDiscountPriceForGoodsDetails.setText("¥" + df.format(discountPrice));

            // 显示vip价格
            double vipPrice = goodsDetails.getVipPrice();
            // Checks the raw server tag, not the tag derived in bindTagAndImages, so a derived
            // seckill tag does not hide the VIP price here.
            if (vipPrice > 0 && goodsDetails.getTag() != 1) {
                tvVipTagForGoodsDetails.setVisibility(View.VISIBLE);
                tvVipPriceForGoodsDetails.setText("¥" + df.format(vipPrice));
                tvVipPriceForGoodsDetails.setVisibility(View.VISIBLE);
            } else {
                tvVipTagForGoodsDetails.setVisibility(View.GONE);
                tvVipPriceForGoodsDetails.setVisibility(View.GONE);
            }

            // 原价与打折价格相同，或者任一价格不大于0时，隐藏原价和折扣率
            if (originalPrice == discountPrice || originalPrice <= 0 || discountPrice <= 0) {
                tvOriginalPriceForGoodsDetails.setVisibility(View.GONE);
                tvDiscountForGoodsDetails.setVisibility(View.GONE);
            } else {
                tvOriginalPriceForGoodsDetails.setText("¥" + df.format(originalPrice));
                tvDiscountForGoodsDetails.setText("" + discount);
                // 有效显示原价和折扣率
                tvOriginalPriceForGoodsDetails.setVisibility(View.VISIBLE);
                tvDiscountForGoodsDetails.setVisibility(View.VISIBLE);
            }

            int maxPurchase = goodsDetails.getMaxPurchase();
            // The per-person limit text appears only for seckill items with a positive maximum,
            // e.g. 2 gives "每人限购2件".
            if (maxPurchase > 0 && "seckill".equals(goodsDetails.getType())) {
                tvCanBuyNumberForGoodsDetails.setText("每人限购" + maxPurchase + "件");
                tvCanBuyNumberForGoodsDetails.setVisibility(View.VISIBLE);
            } else {
                tvCanBuyNumberForGoodsDetails.setVisibility(View.GONE);
            }

            int buyCount = goodsDetails.getBuyCount();
            // The sold count appears only for seckill items with at least one sale.
            if (buyCount > 0 && "seckill".equals(goodsDetails.getType())) {
                tvHasSaledNumberForGoodsDetails.setText("已售" + buyCount + "件");
                tvHasSaledNumberForGoodsDetails.setVisibility(View.VISIBLE);
            } else {
                tvHasSaledNumberForGoodsDetails.setVisibility(View.GONE);
            }
        }

        // 商品库存量小于或者等于5件时显示库存提示
        int store = goodsDetails.getStore();
        // A store of 0 shows the out-of-stock text, and any other value up to 5 (negative ones
        // too) shows the low-stock text; above 5 the row is hidden.
        if (store <= 5) {
            if (store == 0) {
                tvNoManyGoods.setText("库存不足！");
            } else {
                tvNoManyGoods.setText("库存紧张！");
            }
            rlRemindNoManyGoods.setVisibility(View.VISIBLE);
        } else {
            rlRemindNoManyGoods.setVisibility(View.GONE);
        }
    }
    // 绑定RepackedInfo
    private void bindRepackedInfo() {
        if(goodsDetails.getIsBonded()==1) {

            SpannableString ss = new SpannableString("商品价格已含税\n货品将于下单后3个工作天到手 偏远地区除外");
            // The grey span starts at index 22, the space before the last clause, and runs to the
            // end (length 29), so only " 偏远地区除外" is grey.
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#888888")),22,ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvRepackedInformationForGoodsDetails.setText(ss);
            iv_repacked_image_for_goods_details.setImageResource(R.drawable.repacked_image);
        }else if(goodsDetails.getIsBonded()==3) {

            SpannableString ss = new SpannableString("商品价格已含税\n货品将于下单后3个工作天到手 偏远地区除外");
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#888888")),22,ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvRepackedInformationForGoodsDetails.setText(ss);

            // isBonded 3 uses the same text as 1 but a different icon.
            iv_repacked_image_for_goods_details.setImageResource(R.drawable.icon_bc_delivery);

        } else {
            // Any other isBonded value hides the whole information container.
            rlSomeInformationShowContainerForGoodsDetails.setVisibility(View.GONE);
        }
    }
    // 绑定某些信息
    private void bindSomeInformation() {
        // 设置标题
        boolean isExclusive = 1 == goodsDetails.getIsExclusive();
        // The title is built the same way as in bindGoodsInfo, with the same non-null requirements
        // on brand, series, name and productSize.
        String brandNmaeTemp = goodsDetails.getBrand().getName() == null ? null : goodsDetails.getBrand().getName().trim();
        String brandName = TextUtils.isEmpty(brandNmaeTemp) ? goodsDetails.getBrand().getEnglishName().trim() : brandNmaeTemp;
        Series series = goodsDetails.getSeries();
        String seriesNameTemp = series.getName();
        String seriesName = TextUtils.isEmpty(seriesNameTemp) ? series.getEnglishName().trim() : seriesNameTemp;
        String title = brandName + " " + seriesName + " " + goodsDetails.getName().trim();

        String productSizeTemp = goodsDetails.getProductSize().trim();
        if (productSizeTemp != null && productSizeTemp.length() > 0) {
            title = title + " (" + goodsDetails.getProductSize().trim() + ")";
        }
        String wareTitle = goodsDetails.getWareTitle();
        // TagTextBuilder merges the bonded value, the exclusive flag, the title and the warehouse
        // title into one styled string for this label.
        SpannableString spannableString = TagTextBuilder.buildText(goodsDetails.getIsBonded(), isExclusive, title, wareTitle);

        tvSomeInformationForGoodsDetails.setText(spannableString);
    }
    // 绑定促销相关
    private void bindPromotion() {
        List<GoodsDetails_Order> orderInfo = goodsDetails.getOrderInfo();
        if (orderInfo != null && orderInfo.size() > 0) {
            List<GoodsDetails_Order> goodsPromotion = new ArrayList<>();
            List<GoodsDetails_Order> orderPromotion = new ArrayList<>();
            int orderSize = orderInfo.size();
            // Entries typed "goods" or "gift" become item promotions; every other type, null
            // included, becomes an order promotion.
            for (int i = 0; i < orderSize; i++) {
                GoodsDetails_Order goodsDetails_order = orderInfo.get(i);
                if ("goods".equals(goodsDetails_order.getType())
                        || "gift".equals(goodsDetails_order.getType())) {
                    goodsPromotion.add(goodsDetails_order);
                } else {
                    orderPromotion.add(goodsDetails_order);
                }
            }
            // Seckill items drop all item promotions but keep order promotions.
            if ("seckill".equals(goodsDetails.getType())) {
                goodsPromotion.clear();
            }

            // Four layouts: no promotions hides the section; one kind shows a single fixed title
            // and only that list; both kinds show the radio bar. Example: 2 item promotions and 0
            // order promotions shows "商品促销" and the item list.
            if (goodsPromotion.size() == 0 && orderPromotion.size() == 0) {
                rlPromotionTitleBarContainerForGoodsDetails.setVisibility(View.GONE);
                rlPromotionContentContainerForGoodsDetails.setVisibility(View.GONE);
            } else if (goodsPromotion.size() == 0 && orderPromotion.size() > 0) {// 没有单品促销
                rgPromotionTitleBarForGoodsDetails.setVisibility(View.GONE);
                tvOrderPromotion2ForGoodsDetails.setText("订单促销");
                tvOrderPromotion2ForGoodsDetails.setTextColor(getResources().getColor(R.color.theme_color));
                tvOrderPromotion2ForGoodsDetails.setVisibility(View.VISIBLE);
                lvGoodsPromotionListForGoodsDetails.setVisibility(View.GONE);
                lvOrderPromotionListForGoodsDetails.setVisibility(View.VISIBLE);
            } else if (goodsPromotion.size() > 0 && orderPromotion.size() == 0) {// 没有订单促销
                rgPromotionTitleBarForGoodsDetails.setVisibility(View.GONE);
                tvOrderPromotion2ForGoodsDetails.setText("商品促销");
                tvOrderPromotion2ForGoodsDetails.setTextColor(getResources().getColor(R.color.theme_color));
                tvOrderPromotion2ForGoodsDetails.setVisibility(View.VISIBLE);
                lvGoodsPromotionListForGoodsDetails.setVisibility(View.VISIBLE);
                lvOrderPromotionListForGoodsDetails.setVisibility(View.GONE);
            } else {// 单品促销和订单促销都存在
                rgPromotionTitleBarForGoodsDetails.setVisibility(View.VISIBLE);
                tvOrderPromotion2ForGoodsDetails.setVisibility(View.GONE);
            }

            // 绑定商品促销
            GoodsPromotionAdapter goodsPromotionAdapter = new GoodsPromotionAdapter(this,goodsPromotion);
            lvGoodsPromotionListForGoodsDetails.setAdapter(goodsPromotionAdapter);
            // 绑定订单促销
            OrderPromotionAdapter orderPromotionAdapter = new OrderPromotionAdapter(this,orderPromotion);
            lvOrderPromotionListForGoodsDetails.setAdapter(orderPromotionAdapter);

            // 两种不同类型的促销，需要绑定单选按钮点击监听事件
            rgPromotionTitleBarForGoodsDetails.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                    // Other radio ids change nothing.
                    switch (checkedId) {
                        case R.id.rb_goods_promotion_for_goods_details:
                            lvGoodsPromotionListForGoodsDetails.setVisibility(View.VISIBLE);
                            lvOrderPromotionListForGoodsDetails.setVisibility(View.GONE);
                            break;
                        case R.id.rb_order_promotion_1_for_goods_details:
                            lvGoodsPromotionListForGoodsDetails.setVisibility(View.GONE);
                            lvOrderPromotionListForGoodsDetails.setVisibility(View.VISIBLE);
                            break;
                        default:
                            break;
                    }
                }
            });
        } else {
            // A null or empty order list hides both promotion containers.
            rlPromotionTitleBarContainerForGoodsDetails.setVisibility(View.GONE);
            rlPromotionContentContainerForGoodsDetails.setVisibility(View.GONE);
        }
    }
    // 绑定品牌相关
    private void bindBrand() {
        Brand brand = goodsDetails.getBrand();
        // When a brand exists, both getName() and getEnglishName() must be non-null, since
        // length() is called on them.
        if (brand != null && (brand.getName().length() > 0 || brand.getEnglishName().length() > 0)) {
            String imagePath = brand.getImagePath();
            String brandName = brand.getName();
            String englishName = brand.getEnglishName();
            int displayNums = brand.getDisplayNums();

            // A missing logo path hides the logo view; a failed load shows the placeholder.
            if (imagePath != null && imagePath.length() > 0) {
                Glide.with(this)
                        .load(UrlHelper.resolvePostUrl(imagePath))
                        .error(R.drawable.default_waterfall)
                        .into(ivBrandLogoImageForGoodsDetails);
            } else {
                ivBrandLogoImageForGoodsDetails.setVisibility(View.GONE);
            }

            // The local name is preferred, then the English name, otherwise the label is cleared.
            if (!brandName.equals("")) {
                tvBrandNameForGoodsDetails.setText(brandName);
            } else if (!englishName.equals("")) {
                tvBrandNameForGoodsDetails.setText(englishName);
            } else {
                tvBrandNameForGoodsDetails.setText("");
            }

            // A positive count shows e.g. "共37件商品"; zero or less hides the label.
            if (displayNums <= 0) {
                tvTotalBrandGoodsForGoodsDetails.setVisibility(View.GONE);
            } else {
                tvTotalBrandGoodsForGoodsDetails.setText("共" + displayNums + "件商品");
            }

            rlSomeAboutBrnadForGoodsDetails.setVisibility(View.VISIBLE);
        } else {
            rlSomeAboutBrnadForGoodsDetails.setVisibility(View.GONE);
        }
    }
    // 绑定商品标签
    private void bindGoodsTags() {
        List<GoodsDetails_Tag> tags = goodsDetails.getTags();
        if (tags != null && tags.size() > 0) {
            int tagSize = tags.size();
            // Old views are cleared before adding, so a reload does not duplicate the tags.
            flGoodsTagsForGoodsDetails.removeAllViews();
            for (int i = 0; i < tagSize; i++) {
                addTagView(flGoodsTagsForGoodsDetails, tags.get(i), tagLayoutParams);
            }
        } else {
            // An empty tag list hides the flow layout, which stays hidden on later binds that do
            // have tags.
            flGoodsTagsForGoodsDetails.setVisibility(View.GONE);
        }
    }
    // 绑定商品功效
    private void bindEffects() {
        List<GoodsDetails_Effect> effects = goodsDetails.getEffects();
        if (effects != null && effects.size() > 0) {
            int effectSize = effects.size();
            // Cleared before re-adding, as with the tags; each effect becomes one styled TextView.
            flEffectsForGoodsDetails.removeAllViews();
            for (int i = 0; i < effectSize; i++) {
                addEffectView(flEffectsForGoodsDetails, effects.get(i).getName(), tagLayoutParams);
            }
            ivSwitchForEffectsShowOrNot.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The toggle reads the flow's current visibility, so the arrow icon
                            // always matches the state it just switched to.
                            if (flEffectsForGoodsDetails.getVisibility() == View.VISIBLE) {
                                ivSwitchForEffectsShowOrNot.setImageResource(R.drawable.yjb_turn_to_down);
                                flEffectsForGoodsDetails.setVisibility(View.GONE);
                            } else {
                                ivSwitchForEffectsShowOrNot.setImageResource(R.drawable.yjb_turn_to_up);
                                flEffectsForGoodsDetails.setVisibility(View.VISIBLE);
                            }
                        }
                    });
        } else {
            flEffectsForGoodsDetails.setVisibility(View.GONE);
            // With no effects both the flow and its toggle row are hidden.
            rlSwitchContainerForEffectsShowOrNot.setVisibility(View.GONE);
        }
    }

    // 初始化评论栏目
    private void initCommentList() {
        // Comment picture width is the screen width less 48dp: 1080 px at density 3 gives 1080 −
        // 144 = 936 px.
        int commentPictureSize =
                ScreenUtil.getScreenWidth(GoodsDetailsActivity.this) - ScreenUtil.dip2px(GoodsDetailsActivity.this, 48.0F);
        // Max 100 lets showComments set the score as a percentage; both bars start empty with a
        // zero count.
        rtbUserCommentStar1ForGoodsDetails.setMax(100);
        rtbUserCommentStar2ForGoodsDetails.setMax(100);
        rtbUserCommentStar1ForGoodsDetails.setProgress(0);
        rtbUserCommentStar2ForGoodsDetails.setProgress(0);
        tvNumberOfCommentPeople.setText("0人评论");
        tvCommentNumberForGoodsDetails.setText("0人评论");

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(GoodsDetailsActivity.this);
        rvCommentContent.setLayoutManager(mLayoutManager);
        commentAdapter  = new RvCommentPcitureAdapter(GoodsDetailsActivity.this, comments,false,commentPictureSize);
        rvCommentContent.setAdapter(commentAdapter);

        commentAdapter.setOnItemClickListener(
                new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View itemView, int position) {
                        Intent intent = new Intent(GoodsDetailsActivity.this,
                                CommentDetailsActivity.class);

                        // The item must be a Parcelable GoodsComment; the position is also sent as
                        // the comment's index.
                        intent.putExtra("commentDetails", (Parcelable) comments.get(position));
                        intent.putExtra("commentOrderNumber", position);
                        intent.putExtra("commentTotalNumber", commentTotal);

                        // 商品分享链接
                        intent.putExtra("shareUrl", goodsDetails.getShares());
                        intent.putExtra("goodsName", goodsName);

                        // The first image becomes the share image; without images the extra is
                        // left out.
                        if (goodsDetails.getImages() != null && goodsDetails.getImages().size() > 0) {
                            intent.putExtra("shareImagePath", ((Image) goodsDetails.getImages().get(0)).getImagePath());
                        }

                        startActivity(intent);
                    }
                });
    }
    // 显示评论
    private void showComments(GoodsEvaluationListResponseQuery query) {
        // Total and score are stored before the list check, so commentTotal is set even when no
        // comments are returned.
        commentTotal = query.getTotal();
        commentPointTotal = query.getPointTotal();
        List<GoodsComment> responseComments = query.getComments();

        // Cleared in place, then refilled; a null list from the server leaves it empty.
        comments.clear();
        if (responseComments != null) {
            comments.addAll(responseComments);
        }
        if (comments.size() > 0) {
            // Progress = 100 × score / 5, truncated: a score of 4.37 gives 87.4 and so 87.
            int percent = (int) (100 * commentPointTotal / 5);
            rtbUserCommentStar1ForGoodsDetails.setProgress(percent);
            rtbUserCommentStar2ForGoodsDetails.setProgress(percent);
            tvNumberOfCommentPeople.setText(commentTotal + "人评论");
            tvCommentNumberForGoodsDetails.setText(commentTotal + "人评论");
        } else {
            // With no returned comments both comment sections are hidden.
            rlUserCommentContainerForGoodsDetails.setVisibility(View.GONE);
            rlCommentForGoodsDetails.setVisibility(View.GONE);
        }
        // Called after the list change in every case, so the RecyclerView reflects the refilled
        // list.
        commentAdapter.notifyDataSetChanged();
    }
    // 绑定规格参数
    private void bindParameters() {
        parameterRows.clear();
        // 显示介绍
        String brief = goodsDetails.getBrief();
        if (brief != null && brief.length() > 0) {
            tvGoodsIntroductionForParameters.setText(brief);
            tvGoodsIntroductionForParameters.setVisibility(View.VISIBLE);
        } else {
            tvGoodsIntroductionForParameters.setVisibility(View.GONE);
        }

        // 显示商品编号
        parameterRows.add(new NameValue("商品编号", goodsDetails.getNumber()));
        // 显示商品品牌
        Brand brand = goodsDetails.getBrand();
        // Local and English names are joined with a space, then trimmed: "" and "ABC" give "ABC",
        // and two nulls give an empty string, which skips the row.
        String brandName = (brand.getName() != null ? brand.getName() : "") + " "
                + (brand.getEnglishName() != null ? brand.getEnglishName() : "");
        if (!TextUtils.isEmpty(brandName.trim())) {
            parameterRows.add(new NameValue("商品品牌", brandName.trim()));
        }
        // 显示商品名称
        String goodsName = goodsDetails.getName();
        // getName() must be non-null here, since trim() is called on it.
        if (!TextUtils.isEmpty(goodsName.trim())) {
            parameterRows.add(new NameValue("商品名称", goodsName.trim()));
        }
        // 显示商品系列
        Series series = goodsDetails.getSeries();
        String seriesName = (series.getName() != null ? series.getName() : "") + " "
                + (series.getEnglishName() != null ? series.getEnglishName() : "");
        if (!TextUtils.isEmpty(seriesName.trim())) {
            parameterRows.add(new NameValue("商品系列", seriesName.trim()));
        }

        // 绑定商品功效
        List<GoodsDetails_Effect> effects = goodsDetails.getEffects();
        if (effects != null && effects.size() > 0) {
            int size = effects.size();
            String effect = "";
            for (int i = 0; i < size; i++) {
                // Each name is followed by a comma, and the last comma is cut off: ["A","B"] gives
                // "A,B".
                effect += effects.get(i).getName() + ",";
            }
            parameterRows.add(new NameValue("商品功效", effect.substring(0, effect.length() - 1)));
        }

        // 显示商品规格
        if (!TextUtils.isEmpty(goodsDetails.getProductSize())) {
            parameterRows.add(new NameValue("商品规格", goodsDetails.getProductSize()));
        }
        // 显示保质期限
        String shelfLife = goodsDetails.getShelfLife();
        if (!TextUtils.isEmpty(shelfLife)) {
            parameterRows.add(new NameValue("保质期限", shelfLife));
        }

        // 显示原产地区
        String placeName = goodsDetails.getPlaceName();
        if (!TextUtils.isEmpty(placeName)) {
            // The origin row gets a fixed suffix after the place name.
            parameterRows.add(new NameValue("原产地区", placeName + "(具体产地以收到实物为准)"));
        }
        // 显示温馨提示
        String reminder = goodsDetails.getReminder();
        if (!TextUtils.isEmpty(reminder)) {
            parameterRows.add(new NameValue("温馨提示", reminder));
        }
        // 显示商品属性
        List<Filtrate> props = goodsDetails.getProps();
        if (props != null && props.size() > 0) {
            int size = props.size();
            // Server attributes are appended after the fixed rows, in server order.
            for (int i = 0; i < size; i++) {
                Filtrate filtrate = props.get(i);
                parameterRows.add(new NameValue(filtrate.getName(), filtrate.getValue()));
            }
        }
        // A new adapter is set on each bind, built over the refilled parameterRows.
        ParametersAdapterForInformation parametersAdapter =
                new ParametersAdapterForInformation(GoodsDetailsActivity.this, parameterRows);
        lvGoodsInformationForParameters.setAdapter(parametersAdapter);

        // 显示商品详情
        String intro = goodsDetails.getIntro();
        if (intro != null && intro.length() > 0) {
            // Leading "&nbsp;" entities are stripped repeatedly. Content made only of them counts
            // as empty and hides both the tab and its WebView.
            while (intro.startsWith("&nbsp;")) {
                intro = intro.substring("&nbsp;".length());
            }
            if (intro.length() > 0) {
                HtmlUtils.loadHtml(wvAttribureDetails, intro);
            } else {
                rbDetailsForGoodsDetails.setVisibility(View.GONE);
                wvAttribureDetails.setVisibility(View.GONE);
            }
        } else {
            rbDetailsForGoodsDetails.setVisibility(View.GONE);
            wvAttribureDetails.setVisibility(View.GONE);
        }

        // 商品图文
        String decPics = goodsDetails.getDecPics();
        // decPics gets the same leading-"&nbsp;" stripping as the intro, and hides its own tab and
        // WebView when nothing is left.
        if (decPics != null && decPics.length() > 0) {
            while (decPics.startsWith("&nbsp;")) {
                decPics = decPics.substring("&nbsp;".length());
            }
            if (decPics.length() > 0) {
                HtmlUtils.loadHtml(wvRealPicture, decPics);
            } else {
                rbRealPictureForGoodsDetails.setVisibility(View.GONE);
                wvRealPicture.setVisibility(View.GONE);
            }
        } else {
            rbRealPictureForGoodsDetails.setVisibility(View.GONE);
            wvRealPicture.setVisibility(View.GONE);
        }

        // The second-page radio bar shows one of three panes; the parameter tab's id is used only
        // here and is not a bound field.
        rgSecondPageTitleBarForGoodsDetails.setOnCheckedChangeListener(
                new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                        switch (checkedId) {
                            case R.id.rb_parameter_for_goods_details:
                                llParametersContentContainer.setVisibility(View.VISIBLE);
                                wvAttribureDetails.setVisibility(View.GONE);
                                wvRealPicture.setVisibility(View.GONE);
                                break;
                            case R.id.rb_details_for_goods_details:
                                llParametersContentContainer.setVisibility(View.GONE);
                                wvAttribureDetails.setVisibility(View.VISIBLE);
                                wvRealPicture.setVisibility(View.GONE);
                                break;
                            case R.id.rb_real_picture_for_goods_details:
                                llParametersContentContainer.setVisibility(View.GONE);
                                wvAttribureDetails.setVisibility(View.GONE);
                                wvRealPicture.setVisibility(View.VISIBLE);
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    // 初始化推荐商品列表
    private void initRecommendGrid() {
        // Item width is half of the screen width less 30dp: 1080 px at density 3 gives (1080 − 90)
        // / 2 = 495 px.
        int aroundPadding = ScreenUtil.getScreenWidth(this) - ScreenUtil.dip2px(this, 30.0F);
        recommendAdapter = new HotSaleAdapter(this, recommendGoods,
                aroundPadding / 2, true,getCurrentUser());
        gvMayLikeGoodsForParameters.setAdapter(recommendAdapter);

        gvMayLikeGoodsForParameters.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(GoodsDetailsActivity.this,
                                GoodsDetailsActivity.class);
                        // A tap opens a new instance of this same activity for the chosen product,
                        // stacked on top of this one.
                        intent.putExtra("com.gartenix.key.KEY_FOR_GOODS_TO_REQUEST",
                                recommendGoods.get(position));
                        startActivity(intent);
                    }
                });
    }

    // 绑定点击按钮响应数据
    private void bindButtonState() {
        // 加购物车动画结束监听
        addToCartAnimation.setAnimationListener(
                new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        tvAddToShoppingCartForGoodsDetails.setEnabled(false);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        ivAddToCartImageForGoodsDetails.setVisibility(View.GONE);
                        // The badge count is parsed from its own text and increased locally: empty
                        // text gives "1", "4" gives "5"; non-numeric text would make parseInt
                        // throw.
                        String strCount = tvAddNumberForGoodsDetails.getText().toString();
                        int count = 0;
                        if (strCount != null && !strCount.equals("")) {
                            count = Integer.parseInt(strCount);
                        }
                        tvAddNumberForGoodsDetails.setText("" + (++count));
                        tvAddNumberForGoodsDetails.setVisibility(View.VISIBLE);

                        AppUtils.showToast("成功添加到购物车");

                        // 发送广播刷新购物车数据
                        Intent intent = new Intent("com.gartenix.action.ACTION_FOR_NEED_TO_REFRESH_SHOPPING_CART");
                        sendBroadcast(intent);
                        tvAddToShoppingCartForGoodsDetails.setEnabled(true);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

        // isCollected is set only by queryCollectState's asynchronous callback, which also
        // repaints these views; the "collection"/"uncollection" tag is what the collect click
        // reads.
        if (isCollected) {
            tvHasCollectedTextForGoodsDetails.setTextColor(Color.parseColor("#ec3e7d"));
            ivNoCollectedImageForGoodsDetails.setImageResource(R.drawable.bottom_like_red_icon);
            tvHasCollectedTextForGoodsDetails.setTag("collection");
        } else {
            tvHasCollectedTextForGoodsDetails.setTextColor(Color.parseColor("#ffffff"));
            ivNoCollectedImageForGoodsDetails.setImageResource(R.drawable.bottom_like_icon);
            tvHasCollectedTextForGoodsDetails.setTag("uncollection");
        }

        int isSoldOut = goodsDetails.getIsSoldOut();
        // onClick branches on these button labels, so any change to the text must be matched by
        // the string comparisons there.
        if (isSoldOut == 1) {// 已售罄
            ivSoldOutForGoodsDetails.setVisibility(View.VISIBLE);
            if ("gift".equals(goodsDetails.getType())) {// 已兑换完
                tvAddToShoppingCartForGoodsDetails.setText("已兑换完");
                tvAddToShoppingCartForGoodsDetails.setBackgroundColor(Color.parseColor("#cccccc"));
            } else {// 到货通知
                tvAddToShoppingCartForGoodsDetails.setText("到货通知");
                tvAddToShoppingCartForGoodsDetails.setBackgroundColor(Color.parseColor("#F3979C"));
            }
        } else {
            ivSoldOutForGoodsDetails.setVisibility(View.GONE);
            if ("gift".equals(goodsDetails.getType())) {// 显示“立即兑换”
                tvAddToShoppingCartForGoodsDetails.setText("立即兑换");
                tvAddToShoppingCartForGoodsDetails.setBackgroundColor(Color.parseColor("#FFAB4C"));
            } else {// 显示"加入购物车"
                tvAddToShoppingCartForGoodsDetails.setText("加入购物车");
                tvAddToShoppingCartForGoodsDetails.setBackgroundColor(Color.parseColor("#ec3e7d"));
            }
        }

        if (cart != null) {
            // The badge shows the cart's bonded total when positive and is hidden when the total
            // is zero or there is no cart.
            int bondedCount = cart.getBondedTotal();
            if (bondedCount > 0) {
                tvAddNumberForGoodsDetails.setText("" + bondedCount);
                tvAddNumberForGoodsDetails.setVisibility(View.VISIBLE);
            } else {
                tvAddNumberForGoodsDetails.setVisibility(View.GONE);
            }
        } else {
            tvAddNumberForGoodsDetails.setVisibility(View.GONE);
        }

        // 绑定已选属性
        Spec goodsAtributes = goodsDetails.getSpec();
        if (goodsAtributes != null) {
            List<GoodsDetails_Attribute> sizeAttributeList = goodsAtributes.getSizes();
            List<GoodsDetails_Attribute> colorAttributeList = goodsAtributes.getColors();
            // The row is hidden when both size and color lists are null or empty; otherwise it
            // shows size and color joined by two spaces and trimmed: size "" and color "Red" gives
            // "Red".
            if ((sizeAttributeList == null || sizeAttributeList.size() == 0)
                    && (colorAttributeList == null || colorAttributeList.size() == 0)) {// 没有属性
                rlToSelectedAttribureForGoodsDetails.setVisibility(View.GONE);
            } else {
                String selectedAttribures = "";
                String productSize = goodsDetails.getProductSize();
                if (productSize != null && productSize.trim().length() > 0) {
                    selectedAttribures = selectedAttribures + productSize;
                }
                String productColor = goodsDetails.getProductColor();
                if (productColor != null && productColor.trim().length() > 0) {
                    selectedAttribures = selectedAttribures + "  " + productColor;
                }
                tvSelectedAttributesForGoodsDetails.setText(selectedAttribures.trim());
                rlToSelectedAttribureForGoodsDetails.setVisibility(View.VISIBLE);
            }
        } else {
            rlToSelectedAttribureForGoodsDetails.setVisibility(View.GONE);
        }
        // Reaching this point ends the loading state for both the first load and a
        // selectedAttribute reload.
        dismissLoadingDialog();
        rlFirstLoadingShowForGoodsDetails.setVisibility(View.GONE);

        // 显示顶层数据容器
        sdlAllContentContainerForGoodsDetails.setVisibility(View.VISIBLE);
        // 显示底部操作按钮
        llBottomOperationMenuForGoodsDetails.setVisibility(View.VISIBLE);

        // 修改商品浏览时间，并存入商品浏览记录数据库
        if (isLoggedIn()) {
            // Browse history is written only for a logged-in user; the clone lets share data,
            // intro and picture HTML, effects and order info be cleared from the stored copy while
            // goodsDetails keeps them.
            goodsDetails.setBrowseTime(System.currentTimeMillis());
            GoodsDetails_Goods cGoods = (GoodsDetails_Goods) goodsDetails.clone();
            cGoods.setShares(null);
            cGoods.setIntro(null);
            cGoods.setDecPics(null);
            cGoods.setEffects(null);
            cGoods.setOrderInfo(null);

            // When the user database is not available the record is not saved.
            if (App.getUserDbManager() != null) {
                App.getUserDbManager().save(cGoods);
            }
        }
    }

    // 初始化用户操作弹出窗口
    private void initUserOperationPopup() {
        // The entry order fixes the positions used by the click switch below: share 0, search 1,
        // home 2.
        List<RankTag> rtList = new ArrayList<>();
        rtList.add(new RankTag(R.drawable.user_operation_share_icon, "分享"));
        rtList.add(new RankTag(R.drawable.user_operation_search_icon, "搜索"));
        rtList.add(new RankTag(R.drawable.user_operation_home_icon, "主页"));

        View contentView = getLayoutInflater().inflate(
                R.layout.yjb_popupwindow_for_user_operation, null);
        ListView lvContent = (ListView) contentView.findViewById(
                R.id.lv_content_for_user_operation_pop);

        // A standalone row is inflated only to measure its width for the popup.
        View viewTemp = getLayoutInflater().inflate(
                R.layout.yjb_item_for_user_operation_pop, null);
        View rlItem = viewTemp.findViewById(R.id.rl_item_for_user_operation);
        popupWidth = ScreenUtil.measureView(rlItem)[0];

        UserOperationAdapter userOperationAdapter =
                new UserOperationAdapter(GoodsDetailsActivity.this, rtList);
        lvContent.setAdapter(userOperationAdapter);
        // The popup is focusable, so it takes key and touch focus while showing.
        userOperationPopup = new PopupWindow(contentView, popupWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        lvContent.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        switch (position) {
                            case 0:
                                // Sharing keeps this page open; search and home both finish it
                                // after starting their screens.
                                shareHelper.showPopup(rlGoodsDetailsContainer);
                                break;
                            case 1:
                                // 搜索
                                Intent intent = new Intent(
                                        GoodsDetailsActivity.this, SearchGoodsActivity.class);
                                startActivity(intent);
                                finish();
                                break;
                            case 2:
                                // 回到首页状态
                                intent = new Intent(
                                        GoodsDetailsActivity.this, TabHostActivity.class);
                                // tabHost 0 opens the first tab of the tab host.
                                intent.putExtra("tabHost", 0);
                                startActivity(intent);
                                finish();
                                break;
                            default:
                                break;
                        }
                        // The popup is dismissed after any item tap, including positions the
                        // switch ignores.
                        userOperationPopup.dismiss();
                    }
                });

        // With a background drawable set, outside touches can dismiss the popup.
        userOperationPopup.setBackgroundDrawable(new ColorDrawable());
        userOperationPopup.setOutsideTouchable(true);
        userOperationPopup.setAnimationStyle(R.style.animation_for_user_operation);
    }
    // 显示用户操作弹出窗
    private void showUserOperationPopup() {
        int titleHeight = getResources().getDimensionPixelOffset(R.dimen.title_bar_height);
        // Left shift = popupWidth − title bar height + 6dp. With 360 px, 144 px and 18 px that is
        // 234 px, so the popup is anchored 234 px left of the icon and 12dp higher.
        int x = popupWidth - titleHeight + ScreenUtil.dip2px(this, 6.0F);
        int y = -ScreenUtil.dip2px(this, 12.0F);
        userOperationPopup.showAsDropDown(ivOperationImageForGoodsDetails, -x, y);
    }
    // 添加一个标签
    private void addTagView(FlowLayout tfl,
                            final GoodsDetails_Tag tag, ViewGroup.MarginLayoutParams params) {
        // Inflated with no parent; the shared margin params are applied when the view is added to
        // the flow.
        View view = getLayoutInflater().inflate(R.layout.yjb_item_for_flowlayout_tag, null);
        ImageView ivTagImage = (ImageView) view.findViewById(R.id.iv_tag_image_for_goods_tag);
        Glide.with(this)
                .load(UrlHelper.resolvePostUrl(tag.getImagePath()))
                .placeholder(R.drawable.default_waterfall)
                .error(R.drawable.default_waterfall)
                .into(ivTagImage);

        TextView tvTagName = (TextView) view.findViewById(R.id.tv_tag_name_for_goods_tag);
        tvTagName.setText(tag.getName());
        tfl.addView(view, params);
    }
    // 添加一个功效
    private void addEffectView(FlowLayout flowLayout, String effect, ViewGroup.MarginLayoutParams params) {
        // Effects use a gold text color and a light-yellow rounded outline, padded 6dp
        // horizontally and 3dp vertically.
        TextView tvEffect = WidgetFactory.createTextView(this, effect);
        tvEffect.setTextColor(Color.parseColor("#C39459"));
        tvEffect.setBackgroundResource(R.drawable.yjb_bg_for_light_yellow_stroke_corner);
        tvEffect.setPadding(largePadding, smallPadding, largePadding, smallPadding);
        flowLayout.addView(tvEffect, params);
    }

    @OnClick({R.id.rl_go_back_for_goods_details,// 返回
            R.id.iv_operation_image_for_goods_details,// 更多操作
            R.id.rl_to_collection_for_goods_details,// 收藏
            R.id.rl_shopping_cart_for_goods_details,// 进入购物车
            R.id.tv_add_to_shopping_cart_for_goods_details,// 加入购物车或者提醒
            R.id.rl_description_goods_for_goods_details,// 下拉显示详细参数
            R.id.rl_comment_for_goods_details,// 查看评论
            R.id.tv_to_see_more_comment_for_goods_details,// 查看评论
            R.id.rl_to_selected_attribure_for_goods_details,// 属性规格选择
            R.id.rl_some_about_brand_for_goods_details})// 进入品牌列表页
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_go_back_for_goods_details:// 回到上页
                finish();
                break;
            case R.id.iv_operation_image_for_goods_details:// 用户操作菜单
                showUserOperationPopup();
                break;
            case R.id.rl_to_collection_for_goods_details:// 收藏商品
                // Points items cannot be collected; for other items the view tag picks add or
                // remove.
                if ("gift".equals(goodsDetails.getType())) {
                    AppUtils.showToast("积分商品不能添加收藏");
                } else {
                    if (isLoggedIn()) {
                        if (((String) tvHasCollectedTextForGoodsDetails.getTag())
                                .equals("uncollection")) {
                            collectGoods();// 添加收藏
                        } else {
                            cancelCollectGoods();// 取消收藏
                        }
                    } else {
                        // Login opens as a plain activity here, with no result handling on return.
                        startActivity(new Intent(GoodsDetailsActivity.this, LoginActivity.class));
                    }
                }
                break;
            case R.id.rl_shopping_cart_for_goods_details:// 进入购物车
                Intent intent = new Intent(GoodsDetailsActivity.this, TabHostActivity.class);
                // tabHost 3 opens the cart tab, and this page is closed.
                intent.putExtra("tabHost", 3);
                startActivity(intent);
                finish();
                break;
            case R.id.tv_add_to_shopping_cart_for_goods_details:// 加入购物车或者到货提醒
                // The action is chosen from the button's current label as set by bindButtonState;
                // a label matching none of the three does nothing.
                String status = tvAddToShoppingCartForGoodsDetails.getText().toString().trim();
                if ("加入购物车".equals(status)) {// 加入购物车
                    if (isLoggedIn()) {
                        addToCart(goodsDetails);
                    } else {
                        startActivity(new Intent(GoodsDetailsActivity.this, LoginActivity.class));
                    }
                } else if ("立即兑换".equals(status)) {// 立即兑换
                    if (isLoggedIn()) {
                        // An exchange needs the user's loyalty points to be at least the item's
                        // consume score; otherwise it only shows a toast.
                        if (getCurrentUser().getLoyalty() >= goodsDetails.getConsumeScore()) {
                            addToCart(goodsDetails);
                        } else {
                            AppUtils.showToast("您的积分不足以兑换该商品");
                        }
                    } else {
                        startActivity(new Intent(GoodsDetailsActivity.this, LoginActivity.class));
                    }
                } else if ("到货通知".equals(status)) {//到货通知
                    if (isLoggedIn()) {
                        arrivalNoticeDialog.show();
                    } else {
                        loginDialog.show();
                    }
                }
                break;
            case R.id.rl_description_goods_for_goods_details:
                // Scrolls by the hint's height starting at its top, over 168 ms; invalidate makes
                // the layout run the scroll.
                Scroller scroller = sdlAllContentContainerForGoodsDetails.scroller;
                int y = tvTransitionWhenDraging.getTop();
                int h = tvTransitionWhenDraging.getHeight();
                scroller.startScroll(0, y, 0, h, 168);
                sdlAllContentContainerForGoodsDetails.invalidate();
                break;
            case R.id.rl_comment_for_goods_details:
            case R.id.tv_to_see_more_comment_for_goods_details:// 进入查看评论界面
                Intent i = new Intent(GoodsDetailsActivity.this, UserCommentActivity.class);
                // Sends the original request goods, not the server details, along with the share
                // extras.
                i.putExtra("com.gartenix.key.KEY_FOR_GOODS_TO_REQUEST", goods);

                // 商品分享链接
                i.putExtra("shareUrl", goodsDetails.getShares());
                i.putExtra("goodsName", goodsName);
                if (goodsDetails.getImages() != null && goodsDetails.getImages().size() > 0) {
                    i.putExtra("shareImagePath", ((Image) goodsDetails.getImages().get(0)).getImagePath());
                }
                startActivity(i);
                break;
            case R.id.rl_to_selected_attribure_for_goods_details:// 属性选择
                intent = new Intent(GoodsDetailsActivity.this,
                        SelectedGoodsAttributeActivity.class);
                intent.putExtra("goodsAttribute", goodsDetails.getSpec());
                // The attribute screen gets the spec lists and the current productId.
                intent.putExtra("selectedProductId", goodsDetails.getProductId());
                startActivity(intent);
                break;
            case R.id.rl_some_about_brand_for_goods_details:
                intent = new Intent(GoodsDetailsActivity.this, BrandPageActivity.class);

                BrandInfo brandInfo = new BrandInfo();
                Brand brand = goodsDetails.getBrand();
                // Only the brand's id and name are sent to the brand page.
                brandInfo.setId(brand.getId());
                brandInfo.setName(brand.getName());

                intent.putExtra("com.gartenix.key.KEY_FOR_SEARCH_BRAND", brandInfo);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.rl_freeShipping)
    public void onClickFreeShipping(){

        // Does nothing until details with a warehouse have loaded; the dialog shows the server's
        // HTML rendered for the device's API level.
        if (goodsDetails!=null&&goodsDetails.getWarehouse()!=null){
            noticeDialog.setTitleText("运费详情");
            String freeShippingNotice = goodsDetails.getWarehouse().getFreeShippingNotice();
            if (Build.VERSION.SDK_INT >= 24) {
                noticeDialog.setContentText(Html.fromHtml(freeShippingNotice,Html.FROM_HTML_MODE_COMPACT));
            } else {
                noticeDialog.setContentText(Html.fromHtml(freeShippingNotice));
            }
            noticeDialog.show();
        }
    }

    @OnClick(R.id.rl_tax)
    public void onClickTax(){

        if (goodsDetails!=null&&goodsDetails.getWarehouse()!=null){
            // Only isBonded 2 opens the tax dialog; 1 and 3 show a tax-included text with no
            // arrow.
            if(goodsDetails.getIsBonded()==2) {
                noticeDialog.setTitleText("税费详情");
                String taxNotice = goodsDetails.getWarehouse().getTaxNotice();
                if (Build.VERSION.SDK_INT >= 24) {
                    noticeDialog.setContentText(Html.fromHtml(taxNotice, Html.FROM_HTML_MODE_COMPACT));
                } else {
                    noticeDialog.setContentText(Html.fromHtml(taxNotice));
                }
                noticeDialog.show();
            }
        }
    }

    @OnClick(R.id.rl_service_info)
    public void onClickService(){
        serviceDialog.show();
    }

    /**
     * Created in initWidgets and reused by the free-shipping and tax handlers.
     */
    NoticeDialog noticeDialog;

    ServiceDialog serviceDialog;

    /**
     * Created in initRecommendGrid over recommendGoods and notified by showRecommendGoods.
     */
    HotSaleAdapter recommendAdapter;

    // 服务器请求
    // 加载商品详细数据
    private void loadGoodsDetails() {
        Map<String, String> paramsGoodsDetails = new HashMap<>();
        // productId is always sent; type is added only when the seed has a positive tag or a
        // non-null type. Example: tag 1, seckillId 88 sends type=seckill&seckillId=88; tag 0 with
        // type null sends productId alone.
        paramsGoodsDetails.put("productId", "" + goods.getProductId());
        if(goods.getTag() > 0 || goods.getType() != null) {
            if(goods.getTag() == 1 || "seckill".equals(goods.getType())) {
                paramsGoodsDetails.put("type", "seckill");
                paramsGoodsDetails.put("seckillId", "" + goods.getSeckillId());
            } else {
                // A seed with a positive tag or a type that is neither seckill nor gift is sent as
                // "goods".
                if("gift".equals(goods.getType())){// 积分商品
                    paramsGoodsDetails.put("type", "gift");
                }else{// 普通商品
                    paramsGoodsDetails.put("type", "goods");
                }
            }
        }

        App.getGetClient().get("/GoodsDetails",
                paramsGoodsDetails, VerifyType.NONE, new AIIResponse<GoodsDetailsResponseQuery>(this,false) {
            @Override
            public void onSuccess(GoodsDetailsResponseQuery responseQuery, int what) {
                super.onSuccess(responseQuery, what);
                // Reset before rebuilding, so a reload does not keep the previous product's name.
                // Brand "ABC", series "Line", name "Cream", size "50ml" gives "ABC Line Cream 50ml
                // " with a trailing space.
                goodsName = "";
                goodsDetails = responseQuery.getGoods();
                if (goodsDetails != null) {
                    if(goodsDetails.getBrand() != null){
                        if(!TextUtils.isEmpty(goodsDetails.getBrand().getName())){
                            goodsName += goodsDetails.getBrand().getName() + " ";
                        }else if(!TextUtils.isEmpty(goodsDetails.getBrand().getEnglishName())){
                            goodsName += goodsDetails.getBrand().getEnglishName() + " ";
                        }
                    }
                    if(goodsDetails.getSeries() != null){
                        if(!TextUtils.isEmpty(goodsDetails.getSeries().getName())){
                            goodsName += goodsDetails.getSeries().getName() + " ";
                        }else if(!TextUtils.isEmpty(goodsDetails.getSeries().getEnglishName())){
                            goodsName += goodsDetails.getSeries().getEnglishName() + " ";
                        }
                    }
                    if(!TextUtils.isEmpty(goodsDetails.getName())) {
                        goodsName += goodsDetails.getName() + " ";
                    }
                    if(!TextUtils.isEmpty(goodsDetails.getProductSize())){
                        goodsName += goodsDetails.getProductSize() + " ";
                    }
                    // The collect-state query goes out before binding; its callback repaints the
                    // collect button later.
                    if(isLoggedIn()){
                        queryCollectState();
                    }
                    bindGoodsInfo();
                } else {
                    // A success response with no goods means the product is off sale: a toast is
                    // shown and the page closes.
                    AppUtils.showToast("商品已下架，去看看别的吧");
                    finish();
                }
            }

            @Override
            public void onFailure(String msg, int what) {
                super.onFailure(msg, what);

                // A network failure opens the retry screen with the same seed and this class, then
                // closes this page.
                Intent intent = new Intent(GoodsDetailsActivity.this,
                        LoadDefeatActivity.class);
                intent.putExtra("com.gartenix.key.KEY_FOR_GOODS_TO_REQUEST", goods);
                intent.putExtra("currentClass", GoodsDetailsActivity.class);
                startActivity(intent);

                dismissLoadingDialog();
                finish();
            }
            @Override
            public void onServiceError(String msg, int errorCode, int what) {
                // Error 1045 or the not-exist message shows the off-sale toast; any other error
                // shows the server message. Both close the page.
                if(errorCode ==1045 || "商品不存在".equals(msg)) {
                    AppUtils.showToast("商品已下架，去看看别的吧");
                    finish();
                } else {
                    super.onServiceError(msg, errorCode, what);
                    dismissLoadingDialog();
                    finish();
                }

            }
        });
    }

    // 加载商品评论
    private void loadCommentList() {

        Map<String, String> paramsComments = new HashMap<>();
        // The comments request sends the product id under the key "id"; only success is handled
        // here.
        paramsComments.put("id", "" + goods.getProductId());

        App.getGetClient().get("/GoodsEvaluationList",
                paramsComments, VerifyType.NONE, new AIIResponse<GoodsEvaluationListResponseQuery>(this,false) {
            @Override
            public void onSuccess(GoodsEvaluationListResponseQuery responseQuery, int what) {
                super.onSuccess(responseQuery, what);
                showComments(responseQuery);
            }
        });
    }

    // 加载推荐商品
    private void loadRecommendGoods() {
        Map<String, String> paramsLoadJingxuan = new HashMap<>();
        // The recommendation query is fixed: first page, 20 items, lastId 0; it carries no id of
        // this product, so the same list comes back for any goods.
        paramsLoadJingxuan.put("action", "0");
        paramsLoadJingxuan.put("ecpage", "1");
        paramsLoadJingxuan.put("limit", "20");
        paramsLoadJingxuan.put("lastId", "0");
        paramsLoadJingxuan.put("orderBy", "9");

        App.getGetClient().get("/GoodsList",
                paramsLoadJingxuan, VerifyType.NONE, new AIIResponse<GoodsListResponseQuery>(this,false) {
            @Override
            public void onSuccess(GoodsListResponseQuery responseQuery, int what) {
                super.onSuccess(responseQuery, what);
                showRecommendGoods(responseQuery);
            }
        });
    }
    // 显示推荐的商品
    private void showRecommendGoods(GoodsListResponseQuery responseQuery) {
        // A null list from the server leaves the grid empty.
        List<Goods> responseGoods = responseQuery.getGoodses();

        recommendGoods.clear();
        if (responseGoods != null) {
            recommendGoods.addAll(responseGoods);
        }

        recommendAdapter.notifyDataSetChanged();
    }

    // 网络请求，添加商品收藏
    private void collectGoods() {
        final CollectSubmitRequestQuery collectSubmitRequestQuery = new CollectSubmitRequestQuery();
        // A local Goods shadows the field; only the server's goods id is set on it, not the
        // product id.
        Goods goods = new Goods();
        goods.setId(goodsDetails.getId());
        collectSubmitRequestQuery.setGoods(goods);

        App.getPostClient().send(collectSubmitRequestQuery,
                new AIIResponse<ResponseQuery>(GoodsDetailsActivity.this,false) {
                    @Override
                    public void onSuccess(ResponseQuery responseQuery, int what) {
                        super.onSuccess(responseQuery, what);
                        try{
                            // Status 0 means success; the tag flip makes the next tap take the
                            // cancel path, while isCollected stays unchanged.
                            if (responseQuery.getStatus() == 0) {
                                tvHasCollectedTextForGoodsDetails.setTextColor(Color.parseColor("#ec3e7d"));
                                ivNoCollectedImageForGoodsDetails.setImageResource(R.drawable.bottom_like_red_icon);
                                tvHasCollectedTextForGoodsDetails.setTag("collection");

                                AppUtils.showToast("收藏成功");
                            } else {
                                AppUtils.showToast("收藏失败");
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    // These overrides do not call super and only show the failure toast.
                    @Override
                    public void onFailure(String msg, int what) {
                        AppUtils.showToast("收藏失败");
                    }
                    @Override
                    public void onServiceError(String msg, int errorCode, int what) {
                        AppUtils.showToast("收藏失败");
                    }
                });
    }

    // 网络请求，取消收藏商品
    private void cancelCollectGoods() {
        final DeleteActionRequestQuery deleteActionRequestQuery = new DeleteActionRequestQuery();
        deleteActionRequestQuery.setAction(AIIAction.FIVE);
        // Removes by the server's goods id, the same id the collect request used.
        deleteActionRequestQuery.setId(goodsDetails.getId());

        App.getPostClient().send(deleteActionRequestQuery,
                new AIIResponse<ResponseQuery>(GoodsDetailsActivity.this,false) {
                    @Override
                    public void onSuccess(ResponseQuery responseQuery, int what) {
                        super.onSuccess(responseQuery, what);
                        try{
                            if (responseQuery.getStatus() == 0) {
                                tvHasCollectedTextForGoodsDetails.setTextColor(Color.parseColor("#ffffff"));
                                ivNoCollectedImageForGoodsDetails.setImageResource(R.drawable.bottom_like_icon);
                                tvHasCollectedTextForGoodsDetails.setTag("uncollection");

                                // Posts "cancelCollection" on the bus; this activity's own
                                // subscriber ignores that type.
                                SasaEventInfo sasaEventInfo = new SasaEventInfo();
                                sasaEventInfo.setType("cancelCollection");
                                EventBus.getDefault().post(sasaEventInfo);

                                AppUtils.showToast("取消收藏成功");
                            } else {
                                AppUtils.showToast("取消收藏失败");
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onFailure(String msg, int what) {
                        AppUtils.showToast("取消收藏失败");
                    }
                    @Override
                    public void onServiceError(String msg, int errorCode, int what) {
                        AppUtils.showToast("取消收藏失败");
                    }
                });
    }

    // 查询商品收藏状态
    private void queryCollectState() {
        final QueryRequestQuery queryRequestQuery = new QueryRequestQuery();
        queryRequestQuery.setAction(AIIAction.FOUR);
        queryRequestQuery.setId(goodsDetails.getId());

        App.getPostClient().send(queryRequestQuery,
                new AIIResponse<QueryResponseQuery>(GoodsDetailsActivity.this,false) {
                    @Override
                    public void onSuccess(QueryResponseQuery responseQuery, int what) {
                        super.onSuccess(responseQuery, what);
                        // Only the string "1" counts as collected; any other value, including
                        // null, paints the not-collected state.
                        if ("1".equals(responseQuery.getValue())) {// 已收藏
                            isCollected = true;
                        } else {
                            isCollected = false;
                        }
                        if (isCollected) {
                            tvHasCollectedTextForGoodsDetails.setTextColor(Color.parseColor("#ec3e7d"));
                            ivNoCollectedImageForGoodsDetails.setImageResource(R.drawable.bottom_like_red_icon);
                            tvHasCollectedTextForGoodsDetails.setTag("collection");
                        } else {
                            tvHasCollectedTextForGoodsDetails.setTextColor(Color.parseColor("#ffffff"));
                            ivNoCollectedImageForGoodsDetails.setImageResource(R.drawable.bottom_like_icon);
                            tvHasCollectedTextForGoodsDetails.setTag("uncollection");
                        }
                    }
                });
    }

    // 网络请求，添加购物车
    private void addToCart(final GoodsDetails_Goods details) {
        final CartSubmitRequestQuery cartSubmitRequestQuery = new CartSubmitRequestQuery();
        Goods goods = new Goods();
        goods.setProductId(details.getProductId());
        // Each add sends a quantity of 1 and sets allowBc to 1 on the request.
        goods.setNum(1);
        cartSubmitRequestQuery.setAllowBc(1);
        goods.setType(details.getType());
        // A seckill item without a positive seckillId is sent as a plain "goods" entry; with
        // seckillId 88 it stays seckill and carries 88.
        if("seckill".equals(details.getType())) {
            if(details.getSeckillId() > 0) {
                goods.setSeckillId(details.getSeckillId());
            } else {
                goods.setType("goods");
            }
        }
        goods.setGoodsId(details.getId());
        cartSubmitRequestQuery.setGoods(goods);

        App.getPostClient().send(cartSubmitRequestQuery,
                new AIIResponse<ResponseQuery>(GoodsDetailsActivity.this,false) {
                    @Override
                    public void onSuccess(ResponseQuery responseQuery, int what) {
                        super.onSuccess(responseQuery, what);
                        try{
                            if (responseQuery.getStatus() == 0) {// 成功添加到购物车

                                // 播放商品加入动画
                                ivAddToCartImageForGoodsDetails.setVisibility(View.VISIBLE);
                                ivAddToCartImageForGoodsDetails.startAnimation(addToCartAnimation);
                                // 添加到购物车的统计
                                long userId = PreferenceHelper.getLong2(GoodsDetailsActivity.this, "userId", 0L);
                                AnalyticsTracker.trackAddToCart(String.valueOf(userId),
                                        details.getNumber() + "", details.getName());
                            } else {
                                // Any non-zero status shows the add-failed toast and leaves the
                                // badge unchanged.
                                AppUtils.showToast("添加到购物车失败");
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void submitArrivalNotice(String email,String mobile){
        GoodsArrivalNoticeSubmitRequestQuery requestQuery = new GoodsArrivalNoticeSubmitRequestQuery();
        Notice notice = new Notice();
        // Empty email or mobile values are left unset on the notice.
        if (!TextUtils.isEmpty(email))
            notice.setEmail(email);
        if (!TextUtils.isEmpty(mobile)){
            notice.setMobile(mobile);
        }
        // The notice names both the goods id and the product id of the loaded details.
        notice.setGoodsId(goodsDetails.getId());
        notice.setProductId(goodsDetails.getProductId());
        requestQuery.setNotice(notice);
        App.getPostClient().send(requestQuery,
                new AIIResponse<ResponseQuery>(GoodsDetailsActivity.this,true) {
                    @Override
                    public void onSuccess(ResponseQuery responseQuery, int what) {
                        super.onSuccess(responseQuery, what);
                        // The server's description text is shown as the result message.
                        AppUtils.showToast(responseQuery.getDesc());
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share helper receives every result first; the login check follows.
        shareHelper.onActivityResult(requestCode,resultCode,data);
        // Only a login started from loginDialog with RESULT_OK reopens the arrival-notice form.
        if(requestCode == LOGIN_REQUEST_CODE && resultCode == RESULT_OK){
            arrivalNoticeDialog.show();
        }
    }
}
