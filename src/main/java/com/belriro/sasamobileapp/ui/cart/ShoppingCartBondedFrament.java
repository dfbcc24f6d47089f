/*
 * Shows a shopping cart with three shipping sections: bonded (isDirect 2), B/C warehouse (isDirect
 * 3) and direct (isDirect 1). It loads the cart from the server, flattens it into one row list for
 * CartAdapter, and sends delete, quantity and selection changes back to the server. initViews
 * registers for EventBus events and a refresh broadcast, checks the network and triggers
 * refreshCart. loadCart's success callback then stores the Cart, rebuilds cartDetails and
 * selectedDetails through buildCartDetails and addGoodsDetails, updates the totals and saves the
 * Cart as the only row in the local database. Each change the server accepts with status 0 is
 * followed by loadCart, so counters and lists are rebuilt from the server copy rather than edited
 * in place. The settlement button reads the flags and selected rows left by the last rebuild,
 * fetches delivery modes and opens the settlement screen.
 */
package com.belriro.sasamobileapp.ui.cart;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gartenix.business.model.Cart;
import com.gartenix.business.model.CartDetail;
import com.gartenix.business.model.Gift;
import com.gartenix.business.model.Goods;
import com.gartenix.business.model.Promotion;
import com.gartenix.business.request.CartDetailsRequestQuery;
import com.gartenix.business.request.CartNumUpdateRequestQuery;
import com.gartenix.business.request.CartProductSelectRequestQuery;
import com.gartenix.business.request.DeleteActionRequestQuery;
import com.gartenix.business.response.CartDetailsResponseQuery;
import com.gartenix.business.response.DeliveryModeResponseQuery;
import com.gartenix.openapi.json.enums.AIIAction;
import com.gartenix.openapi.model.RequestQuery;
import com.gartenix.openapi.model.ResponseQuery;
import com.gartenix.openapi.net.AIIResponse;
import com.gartenix.openapi.utils.LogUtil;
import com.gartenix.widgets.CircleDialog;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.belriro.sasamobileapp.base.AppConfig;
import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.inject.ContentView;
import com.belriro.sasamobileapp.base.App;
import com.belriro.sasamobileapp.base.AnalyticsTracker;
import com.belriro.sasamobileapp.base.BaseFragment;
import com.belriro.sasamobileapp.base.util.AddToCartAnimState;
import com.belriro.sasamobileapp.base.util.AppUtils;
import com.belriro.sasamobileapp.base.util.PreferenceHelper;
import com.belriro.sasamobileapp.event.EventMarker;
import com.belriro.sasamobileapp.event.EventModels;
import com.belriro.sasamobileapp.ui.cart.adapter.CartAdapter;
import com.belriro.sasamobileapp.ui.gooddetails.GoodsDetailsActivity;
import com.belriro.sasamobileapp.ui.homepage.WebActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 购物车 已购保税
 */
@ContentView(R.layout.fragment_shopping_cart_bonded)
public class ShoppingCartBondedFrament extends BaseFragment {

    /**
     * The same list instance is handed to CartAdapter in initRecyclerView, so clearing and
     * refilling it in buildCartDetails changes what the adapter shows once notifyDataSetChanged is
     * called.
     */
    private List<CartDetail> cartDetails = new ArrayList<>();//购物清单集合
    /**
     * Set only from a successful delivery-mode response; a null value there stops the move to
     * settlement.
     */
    private String deliveryModes;//发货方式集合
    public CartAdapter cartAdapter;
    /**
     * Rows whose goods are selected, plus their gift rows; its contents are passed to the
     * settlement screen, so it must reflect the latest rebuild.
     */
    private List<CartDetail> selectedDetails = new ArrayList<>();//选中的购物清单集合

    //总数
    private int bondedGoodsTotal;//保税商品总数
    /**
     * Per-section totals count rows from the server lists; seckill totals leave out ended items
     * (isEnd == 1), so they can be compared with the matching selected counters.
     */
    private int bcGoodsTotal;//B/C仓商品总数
    private int directGoodsTotal;

    private int bcSeckillTotal;
    private int bcIntegralTotal;

    private int bondedSeckillTotal;//秒杀（限时购）总数
    private int directSeckillTotal;

    private int bondedIntegralTotal;//换购（保税区）总数
    private int directIntegralTotal;

    //是否有选中
    private int selectAllBonded;//保税商品全选按钮状态，1:改变为全选状态， 2：改变为非全选状态
    private int selectAllBc;//B/C仓商品全选按钮状态，
    private int selectAllDirect;

    /**
     * Set to 1 by addGoodsDetails when any counted row in the section is selected; the settlement
     * button needs at least one of the three flags at 1.
     */
    private int haveSelectBonded;//保税仓：是否有选中商品，1：就是有选中商品，0：没有
    private int haveSelectBc;
    private int haveSelectDirect;

    private int bcGoodsSelected;//B/C仓普通商品选中数量
    /**
     * Each selected counter goes up for a selected row and down for an unselected one, so it
     * equals its total only when nothing is unselected; for example, 3 goods with 2 selected give
     * 2 - 1 = 1, not 3.
     */
    private int bondedGoodsSelected;//保税商品选中数量
    private int directGoodsSelected;

    private int bcSeckillSelected;//秒杀商品选中数量
    private int bondedSeckillSelected;
    private int directSeckillCount;

    private int bcIntegralSelected;//换购商品选中数量
    private int bondedIntegralSelected;
    private int directIntegralSelected;

    private long consumeScoreTotal;//兑换商品总积分

    /**
     * Sum of buyNum over selected, non-ended rows in all sections; shown in number_totle after a
     * load.
     */
    private int selectedBuyNumTotal;//选中的商品数量总和
    private double discountTotal;//订单满减计算
    private static final int CART_REQUEST_CODE = 342;

    /**
     * Counts consecutive offline checks; reset to 0 by the first check that finds the network.
     */
    private int networkRetryCount = 0;//网络请求失败次数
    /**
     * Last Cart received from the server, or an empty Cart before any response; the settlement
     * listener and requestDeliveryMode read it.
     */
    private Cart cart;

    private RefreshReceiver refreshReceiver;


    @BindView(R.id.number_totle)
    public TextView number_totle;//红色数量
    @BindView(R.id.title_num_txt)
    public TextView title_num_txt;

    @BindView(R.id.integer_layout)
    public LinearLayout integer_layout;//保税换购层布局
    @BindView(R.id.integer_totle)
    public TextView integer_totle;

    @BindView(R.id.network_not_connected)
    public View network_not_connected;
    @BindView(R.id.not_layout)
    public LinearLayout not_layout;//空布局
    @BindView(R.id.head_title_txt)
    public TextView head_title_txt;//title


    @BindView(R.id.price_totle)
    public TextView price_totle;//黑色数量
    //下单
    @BindView(R.id.settlement_btn)
    public LinearLayout settlement_btn;//结算按钮

    @BindView(R.id.cart_layout)
    public RelativeLayout cart_layout;
    @BindView(R.id.prsv_all_content_container_for_shopping_cart)
    XRecyclerView recyclerView;

    /**
     * 进行网络请求，将得到的数据封装成cart
     */
    @Override
    protected void initViews(View rootView) {
        // The fragment must be registered before any event can reach the @Subscribe handlers;
        // onDestroyView unregisters it.
        EventBus.getDefault().register(this);
        // Runs before checkNetwork because the load started there ends in
        // cartAdapter.notifyDataSetChanged, which needs the adapter.
        initRecyclerView();
        checkNetwork();
        initSettlementButton();//初始化底部结算按钮跳转到购物车结算页
        registerRefreshReceiver();//注册购物车的广播
        // The stored user id, defaulting to 0 when none is saved, is sent as text with the page
        // name to the analytics tracker.
        String s = String.valueOf(PreferenceHelper.getLong2(getActivity(), "userId", Long.valueOf(0L)).longValue());
        AnalyticsTracker.trackAction(s, "购物车");
        // The flag lets RefreshReceiver reload only after this page has been created at least
        // once.
        if (!App.cartPageCreated) {
            App.cartPageCreated = true;
        }
    }

    /**
     * 购物车item的布局
     */
    private void initRecyclerView() {
        // Pull-to-refresh reloads the cart without a progress display; load-more is turned off
        // because the whole cart arrives in one response.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        cartAdapter = new CartAdapter(getActivity(), cartDetails);
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setAdapter(cartAdapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refreshCart(false);
            }

            @Override
            public void onLoadMore() {

            }
        });
    }

    /**
     * 注册购物车广播
     */
    private void registerRefreshReceiver() {
        // The broadcast is delivered only from senders holding AppConfig.BROADCAST_PERMISSION; the
        // receiver calls loadCart when the refresh action arrives.
        refreshReceiver = new RefreshReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.gartenix.action.ACTION_FOR_NEED_TO_REFRESH_SHOPPING_CART");
        getContext().registerReceiver(refreshReceiver, intentFilter, AppConfig.BROADCAST_PERMISSION, null);
    }

    @Override
    public void onDestroyView() {
        // Undoes both registrations made in initViews so the receiver and the event subscriber do
        // not outlive the view.
        getContext().unregisterReceiver(refreshReceiver);
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * isShow is handed to AIIResponse along with the activity, and callers pass true after user
     * actions and false for background refreshes.
     */
    private void loadCart(final boolean isShow) {
        CartDetailsRequestQuery query = new CartDetailsRequestQuery();
        // Asks the server to include the B/C section as well, which buildCartDetails reads from
        // cart.getBc().
        query.setAllowBc(1);
        App.getPostClient().send(query, new AIIResponse(getActivity(), isShow) {
            @Override
            public void onSuccess(Object o, int what) {
                try {
                    CartDetailsResponseQuery cartResponse = (CartDetailsResponseQuery) o;
                    cart = cartResponse.getCart();
                    LogUtil.e("TAG_ALL_NET", "cart:&&&" + cart);
                    // A missing cart becomes an empty Cart with id -1 and bondedTotal 0, so the
                    // empty layout is shown and the database row below is still written.
                    if (cart == null) {//获取购物车信息如果为空
                        cart = new Cart();
                        cart.setId(-1L);//这样可以使获取的购物车信息和本地数据库的购物车信息一致；
                        cart.setBondedTotal(0);//购物车种的商品为0，在Adapter就可以获取数据，显示 购物车无商品
                    }
                    LogUtil.d("购物车" + cart.toString());
                    // The pattern shows at most one decimal and drops a trailing zero, so 59.5
                    // stays "59.5" and 100.0 becomes "100".
                    DecimalFormat df = new DecimalFormat("0.#");
                    // The empty check uses bondedTotal alone, so a cart reporting 0 shows the
                    // empty layout without building any rows.
                    if (cart.getBondedTotal() == 0) {
                        //空购物车
                        title_num_txt.setText("0");
                        title_num_txt.setVisibility(View.GONE);
                        cart_layout.setVisibility(View.GONE);
                        not_layout.setVisibility(View.VISIBLE);
                    } else {//有商品
                        // Must run before the total text is set, because it recomputes
                        // selectedBuyNumTotal that the next lines display.
                        buildCartDetails(cart);
                        not_layout.setVisibility(View.GONE);
                        title_num_txt.setText(String.valueOf(cart.getBondedTotal()));
                        title_num_txt.setVisibility(View.VISIBLE);
                        cart_layout.setVisibility(View.VISIBLE);
                        price_totle.setText("¥" + df.format(Double.valueOf(cart.getCartTotalPrice())));
                        number_totle.setText(String.valueOf(selectedBuyNumTotal));
                        cartAdapter.notifyDataSetChanged();
                    }
                    // Re-enables the add-to-cart clicks that the delete, update and dialog paths
                    // wait for, after a successful load.
                    AddToCartAnimState.canClick = true;
                    // Tells other screens that the cart count changed; they can read it from the
                    // single Cart row saved just after.
                    getContext().sendBroadcast(new Intent("com.gartenix.action.ACTION_FOR_SHOPPING_CART_GOODS_NUMBER_CHANGED"));
                    // Deleting all Cart rows before saving keeps exactly one cached cart in the
                    // local database.
                    App.getDbManager().deleteAll(Cart.class);
                    App.getDbManager().save(cart);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                try {
                    // Ends the pull-to-refresh and load-more indicators whether the request
                    // succeeded or failed.
                    recyclerView.refreshComplete();
                    recyclerView.loadMoreComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 将从Cart从获得的Goodses和赠品信息封装程购物清单
     */
    private void addGoodsDetails(List<Goods> goodsList, int isDirect, String type) {
        // Turns each Goods into one CartDetail row tagged with its section code and type, updates
        // the section counters, and appends a "gift" row for each of its gifts straight after it.
        for (Goods goods : goodsList) {
            CartDetail cartDetail = new CartDetail();
            // Every row carries the cart-wide totals and the three section objects alongside its
            // own fields.
            copyCartFields(cart, cartDetail);
            cartDetail.setIsDirect(isDirect);
            cartDetail.setType(type);
            cartDetail.setIsSelected(goods.getIsSelected());
            if (isDirect == 2) {//已购保税
                switch (type) {
                    case "goods"://商品
                        // Example: a selected item with buyNum 2 and another with buyNum 3 leave
                        // selectedBuyNumTotal at 5 and bondedGoodsSelected at 2.
                        if (goods.getIsSelected() == 1) {
                            bondedGoodsSelected++;
                            selectedBuyNumTotal = selectedBuyNumTotal + goods.getBuyNum();
                            haveSelectBonded = 1;
                        } else {
                            bondedGoodsSelected--;
                        }
                        break;
                    case "seckill"://秒杀限时
                        // Ended seckill items still become rows but touch no counter or buy total,
                        // matching the totals in buildCartDetails that leave them out.
                        if (goods.getIsEnd() != 1) {
                            if (goods.getIsSelected() == 1) {
                                selectedBuyNumTotal = selectedBuyNumTotal + goods.getBuyNum();
                                bondedSeckillSelected++;
                                haveSelectBonded = 1;
                            } else {
                                bondedSeckillSelected--;
                            }
                        }
                        break;
                    case "integral"://换购商品
                        if (goods.getIsSelected() == 1) {
                            selectedBuyNumTotal = selectedBuyNumTotal + goods.getBuyNum();
                            bondedIntegralSelected++;
                            haveSelectBonded = 1;
                        } else {
                            bondedIntegralSelected--;
                        }
                        break;
                }
            }else if(isDirect==1){
                switch (type) {
                    case "goods":
                        if (goods.getIsSelected() == 1) {
                            selectedBuyNumTotal = selectedBuyNumTotal + goods.getBuyNum();
                            directGoodsSelected++;
                            haveSelectDirect = 1;
                        } else {
                            directGoodsSelected--;
                        }
                        break;
                    case "seckill":
                        if (goods.getIsEnd() != 1) {
                            if (goods.getIsSelected() == 1) {
                                selectedBuyNumTotal = selectedBuyNumTotal + goods.getBuyNum();
                                directSeckillCount++;
                                haveSelectDirect = 1;
                            } else {
                                directSeckillCount--;
                            }
                        }
                        break;
                    case "integral":
                        if (goods.getIsSelected() == 1) {
                            selectedBuyNumTotal = selectedBuyNumTotal + goods.getBuyNum();
                            directIntegralSelected++;
                            haveSelectDirect=1;
                        } else {
                            directIntegralSelected--;
                        }
                        break;
                }
            } else if (isDirect == 3) {//非保税 B/C仓
                switch (type) {
                    case "goods":
                        if (goods.getIsSelected() == 1) {
                            selectedBuyNumTotal = selectedBuyNumTotal + goods.getBuyNum();
                            bcGoodsSelected++;
                            haveSelectBc = 1;
                        } else {
                            bcGoodsSelected--;
                        }
                        break;
                    case "seckill":
                        if (goods.getIsEnd() != 1) {
                            if (goods.getIsSelected() == 1) {
                                selectedBuyNumTotal = selectedBuyNumTotal + goods.getBuyNum();
                                bcSeckillSelected++;
                                haveSelectBc = 1;
                            } else {
                                bcSeckillSelected--;
                            }
                        }
                        break;
                    case "integral":
                        if (goods.getIsSelected() == 1) {
                            selectedBuyNumTotal = selectedBuyNumTotal + goods.getBuyNum();
                            bcIntegralSelected++;
                            haveSelectBc = 1;
                        } else {
                            bcIntegralSelected--;
                        }
                        break;
                }
            }
            cartDetail.setObjIdent(goods.getObjIdent());
            cartDetail.setId(goods.getId());
            cartDetail.setProductId(goods.getProductId());
            cartDetail.setGoodsId(goods.getGoodsId());
            cartDetail.setStore(goods.getStore());
            cartDetail.setName(goods.getName());
            cartDetail.setBuyNum(goods.getBuyNum());
            cartDetail.setMaxBuyNum(goods.getMaxBuyNum());
            cartDetail.setOriginalPrice(goods.getOriginalPrice());
            cartDetail.setDiscountPrice(goods.getDiscountPrice());
            cartDetail.setImagePath(goods.getImagePath());
            cartDetail.setInventory(goods.getInventory());
            cartDetail.setIsBonded(goods.getIsBonded());
            cartDetail.setIsEnd(goods.getIsEnd());
            cartDetail.setSubtotal(goods.getSubtotal());
            cartDetail.setActivityType(goods.getActivityType());

            cartDetail.setStraightDown(goods.getStraightDown());//单品活动
            cartDetail.setCoupon(goods.getCoupon());//单品优惠券
            cartDetail.setGive(goods.getGive());//单品买赠

            cartDetail.setPresent(goods.getPresent());
            cartDetail.setDiscounts(goods.getDiscounts());
            cartDetail.setSeckillId(goods.getSeckillId());
            cartDetail.setNumber(goods.getNumber());


            if (type.equals("integral")) {
                //计算换购商品积分
                consumeScoreTotal = goods.getBuyNum() * goods.getConsumeScore();
                cartDetail.setConsumeScore(consumeScoreTotal);
            }
            cartDetail.setProductSize(goods.getProductSize());//商品规格
            cartDetails.add(cartDetail);
            // Selection is taken from the Goods, so an ended seckill item that is still selected
            // is also passed on to settlement.
            if (goods.getIsSelected() == 1) {
                selectedDetails.add(cartDetail);
            }
            if (goods.getGifts() != null) {//赠品信息
                for (Gift gift : goods.getGifts()) {
                    CartDetail cartGiftDetail = new CartDetail();
                    copyCartFields(cart, cartGiftDetail);
                    cartGiftDetail.setIsDirect(isDirect);
                    cartGiftDetail.setType("gift");
                    cartGiftDetail.setName(gift.getName());
                    cartGiftDetail.setProductId(gift.getProductId());
                    cartGiftDetail.setBuyNum(gift.getNum());
                    cartGiftDetail.setOriginalPrice(gift.getPrice());
                    cartGiftDetail.setDiscountPrice(gift.getDiscountPrice());
                    cartGiftDetail.setImagePath(gift.getImagePath());
                    cartGiftDetail.setIsBonded(gift.getIsBonded());
                    cartDetails.add(cartGiftDetail);
                    // Gift rows follow their parent's selection, so a selected item brings all its
                    // gifts into selectedDetails.
                    if (goods.getIsSelected() == 1) {
                        selectedDetails.add(cartGiftDetail);
                    }
                }
            }
        }
    }

    /**
     * 封装所有数据：
     * bonded:已购保税
     * bc:非保税区发货
     * direct：直达商品
     */
    private List<CartDetail> buildCartDetails(Cart cart) {
        // Clears both lists and the counters first; otherwise each load would append to the
        // previous rows and counts.
        resetCounters();//重置参数
        if (cart.getBonded() != null) {//已购保税
            if (cart.getBonded().getGoodses() != null) {
                List<Goods> goodses = cart.getBonded().getGoodses();
                // The bonded section is processed first, then B/C and then direct, and the rows
                // appear in that order in the list.
                bondedGoodsTotal = goodses.size();
                addGoodsDetails(goodses, 2, "goods");
            }
            if (cart.getBonded().getSeckills() != null) {//秒杀
                List<Goods> seckills = cart.getBonded().getSeckills();
                int size = seckills.size();
                // Starts from the list size and subtracts ended items: 4 seckills with 1 ended
                // give a total of 3.
                bondedSeckillTotal = seckills.size();
                for (int i = 0; i < size; i++) {
                    if (seckills.get(i).getIsEnd() == 1) {
                        bondedSeckillTotal--;
                    }
                }
                addGoodsDetails(seckills, 2, "seckill");
            }
            if (cart.getBonded().getIntergrals() != null) {//保税换购
                List<Goods> intergrals = cart.getBonded().getIntergrals();
                bondedIntegralTotal = intergrals.size();
                addGoodsDetails(intergrals, 2, "integral");
            }
        }
        if (cart.getBc() != null) {
            if (cart.getBc().getGoodses() != null) {//非保税区发货
                List<Goods> goodses = cart.getBc().getGoodses();
                bcGoodsTotal = goodses.size();
                addGoodsDetails(goodses, 3, "goods");
            }
            if (cart.getBc().getSeckills() != null) {//非保税的秒杀商品
                List<Goods> seckills = cart.getBc().getSeckills();
                int size = seckills.size();
                bcSeckillTotal = seckills.size();
                for (int i = 0; i < size; i++) {
                    if (seckills.get(i).getIsEnd() == 1) {
                        bcSeckillTotal--;
                    }
                }
                addGoodsDetails(seckills, 3, "seckill");
            }
            if (cart.getBc().getIntergrals() != null) {//非保税区的保税换购商品
                List<Goods> intergrals = cart.getBc().getIntergrals();
                bcIntegralTotal = intergrals.size();
                addGoodsDetails(intergrals, 3, "integral");
            }
        }

        //已购保税是否全选按钮的改变
        if (bondedGoodsTotal == bondedGoodsSelected && bondedSeckillTotal == bondedSeckillSelected && bondedIntegralTotal == bondedIntegralSelected
                && (bondedGoodsTotal + bondedSeckillTotal + bondedIntegralTotal) > 0) {
            // selectAllBonded 1:改变为全选状态;2：改变为非全选状态
            selectAllBonded = 1;
        } else {
            selectAllBonded = 2;
        }
        //B/C仓是否全选按钮的改变
        if (bcGoodsTotal == bcGoodsSelected && bcSeckillTotal == bcSeckillSelected && bcIntegralTotal == bcIntegralSelected
                && (bcGoodsTotal + bcSeckillTotal + bcIntegralTotal) > 0) {
            selectAllBc = 1;
        } else {
            selectAllBc = 2;
        }
        // The direct section is built after the bonded and B/C all-select states are decided, and
        // it gets its own check below.
        if (cart.getDirect() != null) {
            if (cart.getDirect().getGoodses() != null) {
                List<Goods> goodses = cart.getDirect().getGoodses();
                directGoodsTotal = goodses.size();
                addGoodsDetails(goodses, 1, "goods");
            }
            if (cart.getDirect().getSeckills() != null) {//秒杀
                List<Goods> seckills = cart.getDirect().getSeckills();
                int size = seckills.size();
                directSeckillTotal = seckills.size();
                for (int i = 0; i < size; i++) {
                    if (seckills.get(i).getIsEnd() == 1) {
                        directSeckillTotal--;
                    }
                }
                addGoodsDetails(seckills, 1, "seckill");
            }
            if (cart.getDirect().getIntergrals() != null) {//保税换购
                List<Goods> intergrals = cart.getDirect().getIntergrals();
                directIntegralTotal = intergrals.size();
                addGoodsDetails(intergrals, 1, "integral");
            }
        }
        if (directGoodsTotal == directGoodsSelected && directSeckillTotal == directSeckillCount && directIntegralTotal == directIntegralSelected
                && (directGoodsTotal + directSeckillTotal + directIntegralTotal) > 0) {
            LogUtil.d("直达商品全选");
            selectAllDirect = 1;
        } else {
            selectAllDirect = 2;
        }

        //购物车其他优惠信息
        if (cart.getOrderInfo() != null || cart.getOrderGifts() != null && cart.getOrderGifts().size() != 0) {//将订单优惠信息放在集合中item的最后一个显示
            CartDetail cartDetail = new CartDetail();
            cartDetail.setOrderGifts(cart.getOrderGifts());//订单赠品
            cartDetail.setType("sales");
            cartDetail.setOrderInfo(cart.getOrderInfo());//订单满减
            if (cart.getOrderInfo() != null) {
                for (Promotion promotion : cart.getOrderInfo()) {
                    // Each promotion whose name contains this text lowers discountTotal by 120;
                    // two such promotions give -240.
                    if (promotion.getName().contains("满500减120")) {
                        discountTotal = discountTotal - 120;
                    }
                }
            }
            // The "sales" row is added last, so order-level promotions and gifts follow all goods
            // rows.
            cartDetails.add(cartDetail);
        }
        // Stores the section flags after all sections are counted, so the saved values match this
        // rebuild.
        saveSelectState();
        return cartDetails;
    }

    /**
     * 重置
     */
    private void resetCounters() {
        // The selectAll fields other than selectAllBc are not cleared here, because
        // buildCartDetails always reassigns all three.
        cartDetails.clear();//购物清单集合
        selectedDetails.clear();//选中的购物清单集合

        //是否有选中
        haveSelectBonded = 0;//保税仓：是否有选中商品，1：就是有选中商品，0：没有
        haveSelectDirect = 0;
        bondedSeckillTotal = 0;
        bondedGoodsTotal = 0;
        bondedIntegralTotal = 0;
        directGoodsTotal = 0;
        directSeckillTotal = 0;
        directIntegralTotal = 0;

        //选中数量或状态
        bondedSeckillSelected = 0;//秒杀商品选中数量
        directSeckillCount = 0;
        bondedGoodsSelected = 0;//保税商品选中数量
        directGoodsSelected = 0;
        bondedIntegralSelected = 0;//保税换购商品选中数量
        directIntegralSelected = 0;
        selectedBuyNumTotal = 0;//选中的商品数量总和

        discountTotal = 0;//订单满减计算
        consumeScoreTotal = 0;

        //非保税仓
        bcGoodsTotal = 0;
        //非保税仓秒杀
        bcSeckillTotal = 0;
        bcSeckillSelected = 0;
        //  非保税仓----换购
        bcIntegralTotal = 0;
        bcIntegralSelected = 0;

        //  非保税仓：是否有选中商品
        haveSelectBc = 0;
        //  非保税仓：是否全选
        selectAllBc = 0;
        bcGoodsSelected = 0;

    }

    /**
     * 将Cart中的公共信息复制到购物清单项
     */
    private void copyCartFields(Cart cart, CartDetail cartDetail) {
        // Copies the same cart-level values into each row; the two log calls print the whole cart
        // and row for every row built.
        cartDetail.setHkTotal(cart.getHkTotal());
        cartDetail.setBondedTotal(cart.getBondedTotal());
        cartDetail.setGoodFreeShipping(cart.getGoodFreeShipping());
        cartDetail.setGoodFreeShippingDifference(cart.getGoodFreeShippingDifference());
        cartDetail.setGoodsMaxBuy(cart.getGoodsMaxBuy());
        cartDetail.setCartTotalPrice(cart.getCartTotalPrice());
        cartDetail.setSubtotalConsumeScore(cart.getSubtotalConsumeScore());//兑换商品积分总额
        cartDetail.setCheckoutTips(cart.getCheckoutTips());
        cartDetail.setBonded(cart.getBonded());//已购保税
        cartDetail.setBc(cart.getBc());//非保税
        cartDetail.setDirect(cart.getDirect());//直达商品

        LogUtil.e("TAG_ALL_NET", "cart##: " + cart.toString());
        LogUtil.e("TAG_ALL_NET", "cartDetail##: " + cartDetail.toString());

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventModels.OrderItemInfo orderEvent) {
        // Row actions from the list arrive as tagged events, and unknown tags are ignored.
        switch (orderEvent.getTag()) {
            case "delGoods":
                // The event's id string is parsed as a long and sent, together with its type, as
                // the delete target once the user confirms.
                showDeleteDialog("确定删除该商品?", Long.parseLong(orderEvent.getId()), orderEvent.getType());
                break;
            case "updateProductNumber"://更新购物车的数量
                updateGoodsNumber(orderEvent.getGoods());
                break;
            case "selectAllBondedCart":
                // Action 2 sends AIIAction.TWO (select all) and action 1 sends AIIAction.ONE
                // (single item), using the Goods carried by the event.
                selectGoods(2, orderEvent.getGoods());
                break;
            case "selectOneBondedCart":
                selectGoods(1, orderEvent.getGoods());//单选
                break;
            case "openGoodsDetail"://查看商品详情
                Intent intent = new Intent(getActivity(), GoodsDetailsActivity.class);
                Goods goodsIntent = orderEvent.getGoods();
                // Changes the type of the Goods object carried by the event itself, so an
                // "integral" item is opened in the details screen as "gift".
                if (goodsIntent.getType().equals("integral")) {
                    goodsIntent.setType("gift");
                }
                intent.putExtra("com.gartenix.key.KEY_FOR_GOODS_TO_REQUEST", goodsIntent);
                startActivity(intent);
                break;
            case "addCart":
                // Reloads without a progress display after another screen adds to the cart.
                loadCart(false);
                break;
        }
    }

    //注册某个订阅事件处理回调方法 -- 订阅事件消息“loginOut，loginIn”
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginInfo(EventModels.ContactInfo contactInfo) {
        LogUtil.d("购物车" + "event.getTag()" + contactInfo.getTag());
        // Both login and logout refresh the cart; when logged out refreshCart shows the empty
        // layout and caches an empty cart.
        if (contactInfo.getTag().equals("loginOut")
                || contactInfo.getTag().equals("loginIn")) {
            refreshCart(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginOut(EventMarker eventMarker) {
        // Stores -1 as the user id before the refresh so the stored id no longer points to the
        // previous user.
        PreferenceHelper.putLong(getContext(), "userId", Long.valueOf(-1L));
        refreshCart(false);
    }


    /**
     * 弹出确认删除对话框
     */
    private void showDeleteDialog(String dialogTitle, final long id, final String type) {
        // Both buttons set AddToCartAnimState.canClick back to true, so closing the dialog either
        // way re-enables it.
        final CircleDialog dialog = new CircleDialog(getActivity());
        dialog.setTitleText(dialogTitle);
        dialog.show();
        dialog.setupWindow();
        dialog.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The delete request is sent before the dialog closes; its response triggers the
                // reload.
                deleteCartItem(id, type);
                AddToCartAnimState.canClick = true;
                dialog.dismiss();
            }
        });
        dialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddToCartAnimState.canClick = true;
                dialog.dismiss();
            }
        });
    }


    private void checkNetwork() {
        // Offline checks show the error view and wire its buttons; in either case
        // refreshCart(true) runs below.
        if (isNetworkAvailable(getActivity())) {
            network_not_connected.setVisibility(View.GONE);
            networkRetryCount = 0;
        } else {
            network_not_connected.setVisibility(View.VISIBLE);
            networkRetryCount++;
            TextView reloadBtn = (TextView) network_not_connected.findViewById(R.id.reload_btn);
            reloadBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    network_not_connected.setVisibility(View.GONE);
                    // Each reload tap runs the check again, so every failure in a row adds one to
                    // networkRetryCount.
                    checkNetwork();
                }
            });
            final TextView wapBtn = (TextView) network_not_connected.findViewById(R.id.sasa_wap_btn);
            // The web shop button appears from the fourth failed check in a row: counts 1, 2 and 3
            // keep it hidden, and 4 shows it.
            if (networkRetryCount >= 4) {
                wapBtn.setVisibility(View.VISIBLE);
                wapBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), WebActivity.class);
                        intent.putExtra("com.gartenix.key.KEY_FOR_WEBVIEW_URL", "http://www.shop.example");
                        startActivity(intent);
                    }
                });
            }
        }
        // Starts the load before cart is set to a new empty Cart; loadCart's success callback
        // later replaces the field with the server copy.
        refreshCart(true);
        cart = new Cart();
    }


    /**
     * The layouts switch to the cart view as soon as a load starts; loadCart may switch back to
     * the empty layout if the cart has no goods.
     */
    private void refreshCart(boolean isShow) {
        if (isLoggedIn()) {
            loadCart(isShow);
            cart_layout.setVisibility(View.VISIBLE);
            not_layout.setVisibility(View.GONE);
        } else {
            title_num_txt.setVisibility(View.GONE);
            not_layout.setVisibility(View.VISIBLE);
            cart_layout.setVisibility(View.GONE);
            //同步本地数据库的购物车信息
            Cart cart = new Cart();
            // The logged-out cache holds one Cart with id 0 and bondedTotal 0, and a broadcast
            // tells listeners that the count changed.
            cart.setId(0L);
            cart.setBondedTotal(0);
            App.getDbManager().deleteAll(Cart.class);
            App.getDbManager().save(cart);
            getContext().sendBroadcast(new Intent("com.gartenix.action.ACTION_FOR_SHOPPING_CART_GOODS_NUMBER_CHANGED"));
        }
    }

    /**
     * 结算按钮跳转到购物车结算页
     *
     */
    private void initSettlementButton() {
        settlement_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the flags from the last rebuild, so settlement is only possible after a
                // load has found at least one selected counted row.
                if (haveSelectBonded == 1 || haveSelectDirect == 1 || haveSelectBc == 1) {//1：有选中 0：没有选中
                    //订单赠品放在选中清单的最后
                    for (int i = selectedDetails.size() - 1; i >= 0; i--) {
                        if ("ordergift".equals(selectedDetails.get(i).getType())) {
                            selectedDetails.remove(i);
                        }
                    }
                    // The order gifts come from the cart kept by the last load and are added as
                    // one row after all selected goods.
                    if (cart.getOrderGifts() != null && cart.getOrderGifts().size() > 0) {
                        CartDetail cartDetail = new CartDetail();
                        cartDetail.setType("ordergift");
                        cartDetail.setOrderGifts(cart.getOrderGifts());
                        selectedDetails.add(cartDetail);
                    }
                    requestDeliveryMode();
                } else {
                    AppUtils.showToast("请先选择要您要结账的商品");
                }
            }
        });
    }

    /**
     * 请求订单的运送方式
     */
    private void requestDeliveryMode() {
        RequestQuery query = new RequestQuery();
        query.setNamespace("DeliveryMode");
        App.getPostClient().send(query, new AIIResponse(getActivity(), false) {
            @Override
            public void onSuccess(Object o, int what) {
                super.onSuccess(o, what);
                DeliveryModeResponseQuery deliveryModeRes = (DeliveryModeResponseQuery) o;
                // With status 0, null shippings show the server's message and reload the cart; a
                // non-null value opens settlement.
                if (deliveryModeRes.getStatus() == 0) {
                    deliveryModes = deliveryModeRes.getShippings();
                    if (deliveryModes == null) {
                        AppUtils.showToast(deliveryModeRes.getDesc());
                        loadCart(true);
                    } else {
                        Intent intent = new Intent(getActivity(), ShoppingCartSettlementActivity.class);
                        Bundle bundle = new Bundle();
                        // The cast holds because selectedDetails is created as an ArrayList and
                        // never reassigned.
                        bundle.putParcelableArrayList("cartSettlement", (ArrayList) selectedDetails);
                        bundle.putString("promotionInfo", cart.getPromotionInfo());

                        String virual = cart.getVirual();
                        // A missing flag is sent as the text "false" so the settlement screen
                        // always gets a value.
                        if (virual == null) {
                            virual = "false";
                        }
                        bundle.putString("isVirual", virual);//是否虚拟商品
                        LogUtil.d("商品详情的数据cart：" + cart.toString());
                        intent.putExtras(bundle);
                        startActivity(intent);
                        LogUtil.d("商品详情的数据cartSettlement：" + selectedDetails.toString());
                    }
                }
            }

            // These overrides defer to the default handling in super.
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
     * 删除购物车中的商品
     */
    private void deleteCartItem(long id, final String type) {
        DeleteActionRequestQuery deleteRequest = new DeleteActionRequestQuery();
        // The id is a cart-detail id and the type comes from the row event; after a status 0
        // response the cart is reloaded with a progress display.
        deleteRequest.setAction(AIIAction.TEN);
        deleteRequest.setId(id);//cart_detail id
        deleteRequest.setType(type);//datatype--delgoods删除商品
        App.getPostClient().send(deleteRequest, new AIIResponse(getActivity(), false) {
            @Override
            public void onSuccess(Object o, int what) {
                ResponseQuery cartRes = (ResponseQuery) o;
                if (cartRes.getStatus() == 0) {
                    LogUtil.d("删除购物车");
                    AppUtils.showToast("删除成功");
                    loadCart(true);//更新购物车
                }
            }

            @Override
            public void onFailure(String msg, int what) {
                super.onFailure(msg, what);
                // On failure no reload runs, so the add-to-cart flag is re-enabled here instead of
                // in loadCart.
                AddToCartAnimState.canClick = true;
            }

            @Override
            public void onServiceError(String msg, int errorCode, int what) {
                super.onServiceError(msg, errorCode, what);
                AddToCartAnimState.canClick = true;
            }
        });
    }


    /**
     * @param action:  1：单选(AIIAction.ONE)；其他：全选(AIIAction.TWO)
     *                 isSelected:1：选中；2：没有选中
     */
    private void selectGoods(final int action, final Goods goods) {
        CartProductSelectRequestQuery selectReq = new CartProductSelectRequestQuery();
        if (action == 1) {
            selectReq.setAction(AIIAction.ONE);
        } else {
            selectReq.setAction(AIIAction.TWO);
        }
        selectReq.setGoods(goods);
        // The Goods is sent as received, and its isSelected value (1 selected, 2 not) is read only
        // for the log message.
        App.getPostClient().send(selectReq, new AIIResponse(getActivity(), false) {
            @Override
            public void onSuccess(Object o, int what) {
                ResponseQuery cartRes = (ResponseQuery) o;
                if (cartRes.getStatus() == 0) {
                    if (action == 1) {//更改单个
                        if (goods.getIsSelected() == 1) {
                            LogUtil.d("单选选中成功");
                        } else if (goods.getIsSelected() == 2) {
                            LogUtil.d("单选取消成功");
                        }
                    } else {//更改全选
                        if (goods.getIsSelected() == 1) {
                            LogUtil.d("全选选中成功");
                        } else if (goods.getIsSelected() == 2) {
                            LogUtil.d("全选取消成功");
                        }
                    }
                    loadCart(true);//更新
                }
            }

            @Override
            public void onServiceError(String msg, int errorCode, int what) {
                super.onServiceError(msg, errorCode, what);
                // A service error also reloads, so the checkboxes are redrawn from the server's
                // state rather than the tapped one.
                loadCart(true);//更新
            }
        });
    }

    /**
     * 保存各个是否全选
     */
    private void saveSelectState() {
        try {
            //保存保税仓和B/C仓选中还是非选中状态
            PreferenceHelper.putInt(getActivity(), "haveSelectBonded", haveSelectBonded);
            PreferenceHelper.putInt(getActivity(), "haveSelectDirect", haveSelectDirect);
            PreferenceHelper.putInt(getActivity(), "haveSelectBc", haveSelectBc);

            //保存保税和B/C仓是否是全选状态
            PreferenceHelper.putInt(getActivity(), "selectAllBonded", selectAllBonded);
            PreferenceHelper.putInt(getActivity(), "selectAllDirect", selectAllDirect);
            PreferenceHelper.putInt(getActivity(), "selectAllBc", selectAllBc);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新购物车商品
     *
     * @param goods 商品或赠品的详情
     */
    private void updateGoodsNumber(final Goods goods) {
        CartNumUpdateRequestQuery updateRequest = new CartNumUpdateRequestQuery();
        // Sends the Goods with its new quantity; a status 0 response reloads the cart.
        updateRequest.setGoods(goods);
        App.getPostClient().send(updateRequest, new AIIResponse(getActivity(), false) {
            @Override
            public void onSuccess(Object o, int what) {
                ResponseQuery cartRes = (ResponseQuery) o;
                if (cartRes.getStatus() == 0) {
                    LogUtil.d("购物车商品修改");
                    loadCart(true);//更新购物车
                }
            }

            @Override
            public void onFailure(String msg, int what) {
                super.onFailure(msg, what);
                AddToCartAnimState.canClick = true;
                // On failure the rows are redrawn from the unchanged cartDetails list and the
                // add-to-cart flag is re-enabled.
                cartAdapter.notifyDataSetChanged();
            }

            @Override
            public void onServiceError(String msg, int errorCode, int what) {
                super.onServiceError(msg, errorCode, what);
                AddToCartAnimState.canClick = true;
                cartAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 购物车广播接收器
     */
    private class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "com.gartenix.action.ACTION_FOR_NEED_TO_REFRESH_SHOPPING_CART":
                    // Broadcasts received before the page has been created once are ignored; later
                    // ones reload without a progress display.
                    if (App.cartPageCreated) {
                        loadCart(false);
                    }
                    break;
            }
        }
    }

}
