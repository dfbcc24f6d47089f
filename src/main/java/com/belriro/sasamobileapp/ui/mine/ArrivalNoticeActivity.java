/*
 * Shows the user's arrival-notice list: goods fetched from the server in one request, each row
 * with price, badges, stock state and buttons to delete the notice, add the item to the cart or
 * open its details. Control runs from initData through loadData to loadArrivalNotices, whose
 * response replaces goodsList and builds a new adapter over it. Deleting one notice or clearing
 * all sends a request and, on success, reloads the whole list the same way. Row binding reads the
 * shared priceFormat, so initData must create it before the first load. The addCartEnabled flag
 * lets only one add-to-cart request run at a time.
 */
package com.belriro.sasamobileapp.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gartenix.business.model.Goods;
import com.gartenix.business.model.User;
import com.gartenix.business.request.CartSubmitRequestQuery;
import com.gartenix.business.request.DeleteActionRequestQuery;
import com.gartenix.business.request.GoodsListRequestQuery;
import com.gartenix.business.response.GoodsListResponseQuery;
import com.gartenix.openapi.json.enums.AIIAction;
import com.gartenix.openapi.model.ResponseQuery;
import com.gartenix.openapi.model.Table;
import com.gartenix.openapi.net.AIIResponse;
import com.gartenix.openapi.utils.LogUtil;
import com.gartenix.widgets.CircleDialog;
import com.gartenix.widgets.countdownview.CountdownView;
import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.adapter.HeaderRecyclerAdapter;
import com.belriro.sasamobileapp.adapter.ViewHolder;
import com.belriro.sasamobileapp.base.AnalyticsTracker;
import com.belriro.sasamobileapp.base.App;
import com.belriro.sasamobileapp.base.BaseListActivity;
import com.belriro.sasamobileapp.base.util.AppUtils;
import com.belriro.sasamobileapp.base.util.PreferenceHelper;
import com.belriro.sasamobileapp.base.util.UrlHelper;
import com.belriro.sasamobileapp.event.EventModels;
import com.belriro.sasamobileapp.inject.ContentView;
import com.belriro.sasamobileapp.ui.gooddetails.GoodsDetailsActivity;
import com.belriro.sasamobileapp.ui.gooddetails.TagTextBuilder;

import org.greenrobot.eventbus.EventBus;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_arrival_notice)
public class ArrivalNoticeActivity extends BaseListActivity {
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.tv_head_right)
    public TextView tv_head_right;
    @BindView(R.id.ll_no_data_for_arrival_notice)
    public LinearLayout ll_no_data_for_arrival_notice;
    @BindView(R.id.rl_all_content_container_for_arrival_notice)
    public RelativeLayout rl_all_content_container_for_arrival_notice;

    /**
     * Rebuilt on every successful load; it wraps the same list object that goodsList points to at
     * that moment.
     */
    private ArrivalNoticeAdapter adapter;
    private List<Goods> goodsList = new ArrayList<>();
    /**
     * Used by every row to format prices; stays null until initData runs.
     */
    private DecimalFormat priceFormat;
    private User user;
    /**
     * Cleared when a cart request starts and set again by its success, failure or service-error
     * callback, so taps while a request runs are ignored.
     */
    private boolean addCartEnabled = true;


    @Override
    protected void initData() {
        // Any exception during setup is only logged, and the steps after the failing one are
        // skipped.
        try{
            super.initData();
            // The recycler view must be set up before loadData, because the response handler sets
            // its adapter.
            initRecyclerView();
            setupToolbar(toolbar);
            setTitle("到货通知");
            // The pattern "0.#" keeps at most one decimal and drops a trailing zero: 12.0 shows as
            // "12" and 12.5 as "12.5".
            priceFormat = new DecimalFormat("0.#");
            user = getCurrentUser();
            loadData();
            setClearButtonListener();
            // The user id comes from preferences and defaults to 0 when none is stored.
            AnalyticsTracker.trackAction(String.valueOf((long) PreferenceHelper.getLong2(this, "userId", 0L)), "我的-到货通知");
        }catch (Exception e){
            LogUtil.i("devtag","到货通知出错了！");
        }

    }

    // 加载到货通知信息
    private void loadArrivalNotices(){
        GoodsListRequestQuery query = new GoodsListRequestQuery();
        Table table = new Table();
        // The limit of 10000 rows fetches the whole list in one request, so this screen never
        // loads further pages.
        table.setLimit(10000);
        query.setTable(table);
        query.setAction(AIIAction.THREE);
        App.getPostClient().send(query, new AIIResponse(this, false){

            @Override
            public void onSuccess(Object ob, int what) {
                this.handleGoodsLoaded((GoodsListResponseQuery)ob, what);
            }

            public void handleGoodsLoaded(GoodsListResponseQuery query, int what) {
                // The server list replaces goodsList outright and may be null; the check below
                // treats null and empty the same way.
                goodsList = query.getGoodses();
                if(goodsList != null && goodsList.size() > 0){
                    ll_no_data_for_arrival_notice.setVisibility(View.GONE);
                    // The clear-all button is only shown while there is something to clear.
                    tv_head_right.setTextSize(TypedValue.COMPLEX_UNIT_SP,15f);
                    tv_head_right.setVisibility(View.VISIBLE);
                    bindRecyclerView();
                }else {
                    tv_head_right.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    ll_no_data_for_arrival_notice.setVisibility(View.VISIBLE);
                }
                // The container is shown in both branches, after the data or empty view has been
                // chosen, and then the loading state ends.
                rl_all_content_container_for_arrival_notice.setVisibility(View.VISIBLE);
                finishLoading();
            }
        });
    }

    /**
     * A fresh adapter is created on each load rather than updating the old one.
     */
    private void bindRecyclerView(){
        adapter = new ArrivalNoticeAdapter(this, goodsList);
        recyclerView.setAdapter(adapter);
        // Stores the row count in the dataCount field inherited from the base list activity.
        dataCount = goodsList.size();
    }

    private void setClearButtonListener() {
        tv_head_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showConfirmDialog("确定清空到货通知？");
            }
        });
    }

    /**
     * The confirm button sends the clear request and dismisses the dialog at once. The list refreshes
     * later, when the server answers.
     */
    private void showConfirmDialog(final String title) {
        CircleDialog dialog = new CircleDialog(ArrivalNoticeActivity.this);
        dialog.setTitleText(title);
        dialog.show();
        dialog.setupWindow();
        dialog.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearAllArrivalNotices();
                dialog.dismiss();
            }
        });
        dialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void loadData() {
        loadArrivalNotices();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // The pull-to-refresh and load-more indicators close after a fixed 1000 ms delay, not when
        // a response arrives.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshComplete();
            }
        }, 1000L);
    }

    public void refreshComplete(){
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    @Override
    protected List getDataList() {
        // Gives the base list activity the current list; this is null if the last response had no
        // goods.
        return goodsList;
    }


    // 删除单个到货通知
    private void deleteArrivalNotice(long id){
        DeleteActionRequestQuery query = new DeleteActionRequestQuery();
        query.setAction(AIIAction.SEVEN);
        query.setId(id);
        // On success it shows a toast and reloads the full list, so the removed row disappears
        // only after the second request returns.
        App.getPostClient().send(query, new AIIResponse(this, false) {
            @Override
            public void onSuccess(Object ob, int what) {
                this.handleDeleted((ResponseQuery) ob, what);
            }

            public void handleDeleted(ResponseQuery query, int what) {
                AppUtils.showToast("删除到货通知成功");
                loadArrivalNotices();
            }
        });
    }

    private void clearAllArrivalNotices() {
        DeleteActionRequestQuery query = new DeleteActionRequestQuery();
        // The request carries no id, unlike the single delete, and the list is reloaded only when
        // the server answers.
        query.setAction(AIIAction.EIGHT);
        App.getPostClient().send(query, new AIIResponse(this, false) {
            @Override
            public void onSuccess(Object ob, int what) {
                this.handleCleared((ResponseQuery) ob, what);
            }

            public void handleCleared(ResponseQuery query, int what) {
                loadArrivalNotices();
                AppUtils.showToast("已清空");
            }
        });
    }

    /**
     * Each row is laid out from item_arrival_notice and bound by convert, using the activity's
     * priceFormat and click handlers.
     */
    class ArrivalNoticeAdapter extends HeaderRecyclerAdapter<Goods> {

        public ArrivalNoticeAdapter(final Context context, List<Goods> datas) {
            super(context, datas);
        }

        @Override
        public void convert(ViewHolder holder, final Goods goods, final int position) {
            LinearLayout contentLayout = (LinearLayout) holder.getView(R.id.content_layout);
            TextView brandTxt = (TextView) holder.getView(R.id.brand_txt);
            TextView productNameTxt = (TextView) holder.getView(R.id.product_name_txt);
            TextView placeTxt = (TextView) holder.getView(R.id.place_txt);
            ImageView productImg = (ImageView) holder.getView(R.id.product_img);
            ImageView newIconImg = (ImageView) holder.getView(R.id.new_icon_img);
            ImageView zheImg = (ImageView) holder.getView(R.id.zhe_img);
            ImageView zhensImg = (ImageView) holder.getView(R.id.zhens_img);
            ImageView jianImg = (ImageView) holder.getView(R.id.jian_img);
            LinearLayout remainTimeLayout = (LinearLayout) holder.getView(R.id.ll_remain_time_layout);
            TextView remainLabel = (TextView) holder.getView(R.id.shenyu_lable);
            CountdownView timeLabelTxt = (CountdownView) holder.getView(R.id.time_lable_txt);
            TextView tipsTxt = (TextView) holder.getView(R.id.tips_txt);
            ImageView qianGiconImg = (ImageView) holder.getView(R.id.qian_gicon_img);
            TextView priceTxt = (TextView) holder.getView(R.id.price_txt);
            TextView oldPriceTxt = (TextView) holder.getView(R.id.old_price_txt);
            TextView discountTxt = (TextView) holder.getView(R.id.discount_txt);
            ImageView shoppingCartImg = (ImageView) holder.getView(R.id.shopping_cart_img);
            TextView deleteTxt = (TextView) holder.getView(R.id.tv_detele_arrival_notice_by_single);
            //商品标签数据
            boolean isExclusive = goods.getIsExclusive() == 1;
            // A null Chinese brand name becomes "", and an empty or blank one falls back to the
            // trimmed English name.
            String name = goods.getBrand().getName() == null ? "" : goods.getBrand().getName().trim();
            if (name == null || name.length() == 0) {
                name = goods.getBrand().getEnglishName().trim();
            }


            String wareTitle = goods.getWareTitle();
            // The brand tag text combines the bonded flag, the exclusive flag (isExclusive is 1),
            // the brand name and the ware title.
            CharSequence tags = TagTextBuilder.buildText(goods.getIsBonded(), isExclusive, name, wareTitle);
            brandTxt.setText(tags);
            // 商品名
            String seriesName = "";
            if (goods.getSeriesName() != null) {
                seriesName = goods.getSeriesName();
            }

            // Example: series null, name "Cream", size "50ml" gives " Cream", then " Cream
            // (50ml)", and the final trim shows "Cream (50ml)".
            String productName = seriesName + " " + goods.getName().trim();

            if (goods.getProductSize().trim().length() > 0) {
                productName += " (" + goods.getProductSize().trim() + ")";
            }
            productNameTxt.setText(productName.trim());
            //商品原产地
            if (!TextUtils.isEmpty(goods.getPlaceName())) {
                placeTxt.setVisibility(View.VISIBLE);
                placeTxt.setText(goods.getPlaceName());
            } else {
                placeTxt.setVisibility(View.GONE);
            }
            //图片
            String imagePath = goods.getImagePath();
            String url = UrlHelper.resolvePostUrl(imagePath);
            // The same default image is shown while the picture loads and when it fails.
            com.bumptech.glide.Glide.with(context).load(url)
                    .placeholder(R.drawable.default_waterfall).error(R.drawable.default_waterfall)
                    .into(productImg);
            //商品角标
            if (goods.getSeckillId() > 0 || goods.getTag() == 1) {
                com.bumptech.glide.Glide.with(context).load(R.drawable.product_list_item_left_xianshi).into(newIconImg);
                newIconImg.setVisibility(View.VISIBLE);
            } else {

                if (goods.getTag() == 5) {
                    com.bumptech.glide.Glide.with(context).load(R.drawable.pro_vip_icon).into(newIconImg);
                    newIconImg.setVisibility(View.VISIBLE);
                } else if (goods.getTag() == 2) {
                    com.bumptech.glide.Glide.with(context).load(R.drawable.product_list_item_left_zhijian).into(newIconImg);
                    newIconImg.setVisibility(View.VISIBLE);
                } else if (goods.getIsNew() == 1) {
                    com.bumptech.glide.Glide.with(context).load(R.drawable.new_product_top_icon2).into(newIconImg);
                    newIconImg.setVisibility(View.VISIBLE);
                } else {
                    newIconImg.setVisibility(View.GONE);
                }

            }

            //商品打折，满减，赠送图标
            if (goods.getSeckillId() > 0) {
                zheImg.setVisibility(View.GONE);
                jianImg.setVisibility(View.GONE);
                zhensImg.setVisibility(View.GONE);
                long currentTime = System.currentTimeMillis();
                // endTime is in seconds and is scaled to milliseconds. Example: endTime 1000 and
                // now 900,000 ms gives a remainder of 100,000 ms.
                long remain = goods.getEndTime() * 1000L - currentTime;
                // At most one day (86,400,000 ms) left, including a negative remainder, turns the
                // first customTimeShow flag off; longer periods turn it on.
                if (86400000L >= remain) {
                    timeLabelTxt.customTimeShow(false, true, true, true, false);
                } else {
                    timeLabelTxt.customTimeShow(true, true, true, true, false);
                }
                timeLabelTxt.start(remain);
                remainLabel.setVisibility(View.VISIBLE);
                timeLabelTxt.setVisibility(View.VISIBLE);
                remainTimeLayout.setVisibility(View.VISIBLE);
            } else {
                if (goods.getIsDiscount() == 1) {
                    zheImg.setVisibility(View.VISIBLE);
                } else {
                    zheImg.setVisibility(View.GONE);
                }
                if (goods.getTag() == 2) {
                    jianImg.setVisibility(View.VISIBLE);
                } else {
                    jianImg.setVisibility(View.GONE);
                }
                if (goods.getIsPresent() == 1) {
                    zhensImg.setVisibility(View.VISIBLE);
                } else {
                    zhensImg.setVisibility(View.GONE);
                }
                remainLabel.setVisibility(View.GONE);
                timeLabelTxt.setVisibility(View.GONE);
                // INVISIBLE rather than GONE keeps the countdown row's space, so rows keep the
                // same height.
                remainTimeLayout.setVisibility(View.INVISIBLE);
            }

            // 价格
            double actual = goods.getDiscountPrice();
            if (actual <= 0) {
                actual = goods.getOriginalPrice();
            }
            priceTxt.setText("¥" + priceFormat.format(actual));

            // Rows are reused, so the strike-through flag is added on every bind, whether or not
            // the old price is shown.
            oldPriceTxt.getPaint().setFlags(oldPriceTxt.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // 原价
            if (actual == goods.getOriginalPrice() || goods.getOriginalPrice() <= 0) {
                oldPriceTxt.setVisibility(View.INVISIBLE);
                discountTxt.setVisibility(View.INVISIBLE);
            } else {
                oldPriceTxt.setText("¥" + priceFormat.format(goods.getOriginalPrice()));
                oldPriceTxt.setVisibility(View.VISIBLE);
                String discount = goods.getDiscount();
                // A discount text of "0" or "0折" hides the label even when an old price is shown.
                if ("0".equals(discount) || "0折".equals(discount)) {
                    discountTxt.setVisibility(View.GONE);
                } else {
                    discountTxt.setText(goods.getDiscount());
                    discountTxt.setVisibility(View.VISIBLE);
                }
            }
            qianGiconImg.setVisibility(View.GONE);
            // 商品库存
            if (goods.getIsSoldOut() == 2) {
                tipsTxt.setVisibility(View.GONE);
                shoppingCartImg.setVisibility(View.VISIBLE);
            } else {
                shoppingCartImg.setVisibility(View.GONE);
                tipsTxt.setText("暂时缺货");
                tipsTxt.setVisibility(View.VISIBLE);
            }


            //--------按钮事件--------------//
            // 删除到货通知
            deleteTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CircleDialog dialog = new CircleDialog(ArrivalNoticeActivity.this);
                    dialog.setTitleText("确定删除到货通知？");
                    // Unlike the clear-all dialog, this one closes only through its buttons.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                    dialog.setupWindow();
                    dialog.setSureListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deleteArrivalNotice(goods.getId());
                            dialog.dismiss();
                        }
                    });
                    dialog.setCancelListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }
            });


            // 购物车按钮点击事件
            shoppingCartImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is set before sending, so a second tap before the response arrives
                    // does nothing.
                    if (addCartEnabled) {
                        addCartEnabled = false;
                        addToCart(goods);
                    }
                }
            });
            // 进入商品详情
            contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ArrivalNoticeActivity.this, GoodsDetailsActivity.class);
                    // The whole Goods object is passed under this key for the details screen to
                    // read.
                    intent.putExtra("com.gartenix.key.KEY_FOR_GOODS_TO_REQUEST", goods);
                    startActivity(intent);
                }
            });

        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_arrival_notice;
        }
    }

    // 添加至购物车
    private void addToCart(final Goods goods) {
        // Builds a new Goods with only the fields the cart request needs: product id, quantity 1,
        // type, optional seckill id and goods id.
        CartSubmitRequestQuery query = new CartSubmitRequestQuery();
        Goods good = new Goods();
        good.setProductId(goods.getProductId());
        good.setNum(1);
        query.setAllowBc(1);
        // Items with a positive seckill id are sent as type "seckill" together with that id; all
        // others are sent as "goods".
        good.setType(goods.getSeckillId() > 0 ? "seckill" : "goods");
        if(goods.getSeckillId() > 0){
            good.setSeckillId(goods.getSeckillId());
        }
        good.setGoodsId(goods.getId());
        query.setGoods(good);
        App.getPostClient().send(query, new AIIResponse(this, false){
            @Override
            public void onSuccess(Object ob, int what) {
                this.handleAdded((ResponseQuery)ob, what);
            }

            public void handleAdded(ResponseQuery query, int what) {
                AppUtils.showToast("成功添加到购物车");
                addCartEnabled = true;
                // The analytics call uses the stored user id (default 0), the goods number as text
                // and the goods name.
                AnalyticsTracker.trackAddToCart(String.valueOf((long) PreferenceHelper.getLong2(ArrivalNoticeActivity.this, "userId", 0L)), "" + goods.getNumber(), goods.getName());
                postCartEvent();
            }

            @Override
            public void onFailure(String msg, int what) {
                super.onFailure(msg, what);
                addCartEnabled = true;
            }

            @Override
            public void onServiceError(String msg, int errorCode, int what) {
                super.onServiceError(msg, errorCode, what);
                addCartEnabled = true;
            }
        });
    }

    /**
     * Posts an "addCart" item on the default EventBus so that any subscribers elsewhere in the app
     * can react to the new cart item.
     */
    private void postCartEvent() {
        EventModels.OrderItemInfo orderItem = new EventModels.OrderItemInfo();
        orderItem.setName("addCart");
        EventBus.getDefault().post(orderItem);
    }

}
