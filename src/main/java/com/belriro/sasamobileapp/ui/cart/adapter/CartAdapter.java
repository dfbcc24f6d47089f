/*
 * Binds a swipeable shopping-cart RecyclerView from a caller-owned list of CartDetail rows,
 * picking one of four holder classes from each row's type string. Each bind rereads six selection
 * flags from PreferenceHelper, then sets group headers, separators, prices, quantity controls and
 * promotion tags, and enables or disables controls per group given by getIsDirect. User actions
 * never add or remove rows here; they post OrderItemInfo events on the default EventBus, apart
 * from the promotion-panel open state written back into the CartDetail. The static focusedPosition
 * and AddToCartAnimState.canClick values are shared across binds.
 */
package com.belriro.sasamobileapp.ui.cart.adapter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gartenix.business.model.CartDetail;
import com.gartenix.business.model.Goods;
import com.gartenix.business.model.Promotion;
import com.gartenix.openapi.utils.LogUtil;
import com.gartenix.widgets.FlowLayout;
import com.gartenix.widgets.ListViewForScrollView;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.base.util.AddToCartAnimState;
import com.belriro.sasamobileapp.base.util.AppUtils;
import com.belriro.sasamobileapp.base.util.DrawableUtil;
import com.belriro.sasamobileapp.base.util.HtmlUtils;
import com.belriro.sasamobileapp.base.util.PreferenceHelper;
import com.belriro.sasamobileapp.base.util.UrlHelper;
import com.belriro.sasamobileapp.event.EventModels.OrderItemInfo;
import com.belriro.sasamobileapp.ui.mine.adapter.OrderCartGiftAdapter;

import org.greenrobot.eventbus.EventBus;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Extends RecyclerSwipeAdapter, whose mItemManger tracks swipe-open state by position; bindItem
 * registers only goods, group and integral rows with it.
 */
public class CartAdapter extends RecyclerSwipeAdapter {

    /**
     * Selection flags for the three groups, refreshed from preferences by loadSelectionFlags at
     * the start of every bindItem. The Bonded, Direct and Bc flags are matched against getIsDirect
     * values 2, 1 and 3. A selectAll value of 1 checks that group's select-all box and 2 enables
     * its controls; a haveSelect value of 1 marks that the group has a selection and 0 that it has
     * none.
     */
    private int selectAllBondedFlag;
    private int selectAllDirectFlag;
    private int selectAllBcFlag;
    private int haveSelectBondedFlag;
    private int haveSelectDirectFlag;
    private int haveSelectBcFlag;
    /**
     * View type codes returned by getItemViewType and switched on in createItemHolder, bindItem
     * and getLayoutResId. As final fields with constant initializers they are constant variables,
     * which is what lets them serve as case labels. groupType has its own code but reuses the
     * goods layout and GoodsHolder.
     */
    private final int normalType = 1;
    private final int groupType = 2;
    private final int integralType = 3;
    private final int giftType = 4;
    private final int salesType = 5;
    private Context context;
    /**
     * The constructor replaces this with the caller's own list reference, so rows the caller adds
     * or removes show up here once the adapter is notified.
     */
    private List<CartDetail> cartDetails = new ArrayList<CartDetail>();
    private LayoutInflater inflater;
    /**
     * Position of the quantity editor last touched, read from the editor's tag by the holders'
     * touch listeners; -1 means no row. Being static, it is shared by every CartAdapter instance.
     * On each bind the row at this position requests focus and every other row clears it, so focus
     * follows the data position when views are recycled.
     */
    private static int focusedPosition = -1;

    /**
     * Every holder that createItemHolder returns extends ItemViewHolder, so the cast holds; all
     * binding work is deferred to bindItem.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        bindItem((ItemViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    /**
     * The inflater comes from the given context, which is also used for Glide loads and preference
     * reads, so it must outlive the bound rows.
     */
    public CartAdapter(Context context, List<CartDetail> cartDetails) {
        this.context = context;
        this.cartDetails = cartDetails;
        inflater = LayoutInflater.from(this.context);
    }


    /**
     * 取出是否全选的标志
     */
    private void loadSelectionFlags() {
        // Each key defaults to 0 when absent, which reads as no selection and no select-all in any
        // group; with all three haveSelect flags at 0 the state helpers end with every control
        // enabled.
        selectAllBondedFlag = PreferenceHelper.getInt2(context, "selectAllBonded", 0);
        selectAllDirectFlag = PreferenceHelper.getInt2(context, "selectAllDirect", 0);
        selectAllBcFlag = PreferenceHelper.getInt2(context, "selectAllBc", 0);
        haveSelectBondedFlag = PreferenceHelper.getInt2(context, "haveSelectBonded", 0);
        haveSelectDirectFlag = PreferenceHelper.getInt2(context, "haveSelectDirect", 0);
        haveSelectBcFlag = PreferenceHelper.getInt2(context, "haveSelectBc", 0);
        LogUtil.e("read  haveSelectBc:" + haveSelectBcFlag);
    }

    /**
     * position must lie in [0, size), where size is the count getItemCount() returns.
     */
    public CartDetail getCartDetail(int position) {
        return cartDetails.get(position);
    }


    @Override
    public int getItemViewType(int position) {
        // Starts from normalType, so a type string that matches no case renders as a normal goods
        // row. Both goods and seckill map to normalType. A switch on a String calls hashCode on
        // it, so getType must not return null here.
        int viewType = normalType;
        CartDetail cartItem = getCartDetail(position);
        String type = cartItem.getType();
        switch (type) {
            case "integral":
                viewType = integralType;
                break;
            case "gift":
                viewType = giftType;
                break;
            case "sales":
                viewType = salesType;
                break;
            case "group":
                viewType = groupType;
                break;
            case "goods":
                viewType = normalType;
                break;
            case "seckill":
                viewType = normalType;
                break;
        }
        return viewType;
    }

    public ItemViewHolder createItemHolder(ViewGroup parent, int viewType) {

        int layoutResId = getLayoutResId(viewType);
        final View contentView = inflater.inflate(layoutResId, parent, false);
        ItemViewHolder holder = null;
        // Every code that getItemViewType can return has a case below, so for those codes the
        // holder is never null; group rows share GoodsHolder with normal rows.
        switch (viewType) {
            case normalType:
                holder = new GoodsHolder(contentView);
                break;
            case integralType:
                holder = new IntegralHolder(contentView);
                break;
            case giftType:
                holder = new GiftHolder(contentView);
                break;
            case salesType:
                holder = new SalesHolder(contentView);
                break;
            case groupType:
                holder = new GoodsHolder(contentView);
                break;
        }
        return holder;
    }

    public void bindItem(ItemViewHolder itemHolder, int position) {
        // The view type is derived again from the row at this position, which is the same type
        // RecyclerView used to create this holder, so each cast below fits.
        int viewType = getItemViewType(position);
        // Flags are reloaded before each row is bound so the state helpers see the latest stored
        // values; this costs six preference reads per bound row.
        loadSelectionFlags();
        CartDetail cartDetail = getCartDetail(position);
        switch (viewType) {
            case normalType:
                GoodsHolder goodsHolder = (GoodsHolder) itemHolder;
                bindGoodsItem(goodsHolder, cartDetail, position);
                // Goods, group and integral rows register with mItemManger so their swipe state
                // follows the position; gift and sales rows skip this step.
                mItemManger.bindView(goodsHolder.itemView, position);
                break;
            case groupType:
                GoodsHolder groupHolder = (GoodsHolder) itemHolder;
                bindGoodsItem(groupHolder, cartDetail, position);
                mItemManger.bindView(groupHolder.itemView, position);
                break;
            case integralType:
                IntegralHolder integralHolder = (IntegralHolder) itemHolder;
                bindIntegralItem(integralHolder, cartDetail, position);
                mItemManger.bindView(integralHolder.itemView, position);
                break;
            case giftType:
                GiftHolder giftHolder = (GiftHolder) itemHolder;
                bindGiftItem(giftHolder, cartDetail, position);
                break;
            case salesType:
                SalesHolder salesHolder = (SalesHolder) itemHolder;
                bindSalesItem(salesHolder, cartDetail);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return cartDetails.size();
    }


    @Override
    public int getSwipeLayoutResourceId(int position) {
        // The same swipe id is reported for every position, including gift and sales rows.
        return R.id.swipe;
    }

    public int getLayoutResId(int viewType) {

        // A view code with no matching branch falls back to the goods layout, which normal and
        // group rows also share.
        int layoutResId = R.layout.item_shopping_cart_bonded_goods;

        if (viewType == normalType) {
            layoutResId = R.layout.item_shopping_cart_bonded_goods;
        } else if (viewType == integralType) {
            layoutResId = R.layout.item_shopping_cart_bonded_integral;
        } else if (viewType == giftType) {
            layoutResId = R.layout.item_shopping_cart_bonded_gift;
        } else if (viewType == salesType) {
            layoutResId = R.layout.item_shopping_cart_bonded_sales;
        } else if (viewType == groupType) {
            layoutResId = R.layout.item_shopping_cart_bonded_goods;
        }

        return layoutResId;
    }


    /**
     * Holds the views of a goods or group row, looked up once by id at creation. Besides quantity,
     * price and selection controls it carries the promotion tag containers and arrows, the stock
     * and end labels, the right-swipe layout with its trash action, the group header with its
     * checkout-tips WebView, and the collapsible tax note.
     */
    private static class GoodsHolder extends ItemViewHolder {
        LinearLayout titleLayout;
        TextView typeTitle;
        View divider;
        ImageView productImage;
        TextView productName;
        EditText numberEdit;
        ImageButton delButton, addButton;
        TextView priceText, seckillEndText;
        ImageView delImage;
        View bottomLine;
        LinearLayout contactItemLayout;
        TextView stockWingLabel;
        LinearLayout openSaleLayout;// 展开优惠的布局
        RelativeLayout salesLayoutArrow;// 优惠布局-的点击区域
        TextView couponsText;// 优惠卷标签
        TextView straightDownText;// 直降标签
        TextView giftText;// 赠品标签
        LinearLayout salesUpArrow;// 优惠布局-的点击区域
        LinearLayout couponsLayout;// 优惠卷标签布局
        LinearLayout straightDownLayout;// 直降标签布局
        LinearLayout giftLayout;// 赠品标签布局
        FlowLayout openSaleFlow;// 优惠标签的布局
        LinearLayout selectAllLayoutSales, selectOneLayoutSales;
        SwipeLayout swipeLayout;
        CheckBox selectAllBox, selectOneBox;
        LinearLayout bondedTitleLayout;
        WebView checkoutTipsWeb;
        TextView totalPriceText;
        ImageView playProgress;
        TextView taxText;
        ImageView taxArrow;
        LinearLayout taxLayout;

        public GoodsHolder(View view) {
            super(view);
            titleLayout = (LinearLayout) view.findViewById(R.id.title_layout);
            typeTitle = (TextView) view.findViewById(R.id.type_title);
            divider = (View) view.findViewById(R.id.lin_view);
            productImage = (ImageView) view.findViewById(R.id.prodout_img);
            productName = (TextView) view.findViewById(R.id.product_name);
            numberEdit = (EditText) view.findViewById(R.id.number_txt);
            delButton = (ImageButton) view.findViewById(R.id.del_btn);
            addButton = (ImageButton) view.findViewById(R.id.and_btn);
            priceText = (TextView) view.findViewById(R.id.price_txt);
            seckillEndText = (TextView) view.findViewById(R.id.tv_seckill_goods_end_for_shopping_cart);
            delImage = (ImageView) view.findViewById(R.id.del_img);
            bottomLine = (View) view.findViewById(R.id.bottom_line);
            contactItemLayout = (LinearLayout) view.findViewById(R.id.contactitem_layout);
            stockWingLabel = (TextView) view.findViewById(R.id.stock_wing_lable);
            salesLayoutArrow = (RelativeLayout) view.findViewById(R.id.sales_layout_arrow);
            couponsText = (TextView) view.findViewById(R.id.coupons_txt);
            straightDownText = (TextView) view.findViewById(R.id.straight_down_txt);
            giftText = (TextView) view.findViewById(R.id.gift_txt);
            salesUpArrow = (LinearLayout) view.findViewById(R.id.sales_layout_up_arrow);
            couponsLayout = (LinearLayout) view.findViewById(R.id.coupons_layout);
            straightDownLayout = (LinearLayout) view.findViewById(R.id.straight_down_layout);
            giftLayout = (LinearLayout) view.findViewById(R.id.gift_layout);
            openSaleLayout = (LinearLayout) view.findViewById(R.id.open_sale_layout);
            openSaleFlow = (FlowLayout) view.findViewById(R.id.sales_lable_layout);
            selectAllLayoutSales = (LinearLayout) view.findViewById(R.id.select_all_layout);
            selectOneLayoutSales = (LinearLayout) view.findViewById(R.id.select_one_layout);
            swipeLayout = (SwipeLayout) view.findViewById(R.id.swipe);
            selectAllBox = (CheckBox) view.findViewById(R.id.select_all);
            selectOneBox = (CheckBox) view.findViewById(R.id.select_one);
            bondedTitleLayout = (LinearLayout) view.findViewById(R.id.bonded_title_layout);
            checkoutTipsWeb = (WebView) view.findViewById(R.id.webview_checkout_tips);
            totalPriceText = (TextView) view.findViewById(R.id.bonded_totle_price_txt);
            playProgress = (ImageView) view.findViewById(R.id.playProgress);
            taxText = (TextView) view.findViewById(R.id.tv_item_contain_tax);
            taxLayout = (LinearLayout) view.findViewById(R.id.ll_item_contain_tax);
            taxArrow = (ImageView) view.findViewById(R.id.iv_item_tax_arrow);
            // Pivot at the top edge, so the scaleY animation in the tax toggle keeps the first
            // line fixed and grows or shrinks the text downward.
            taxText.setPivotY(0);
            // Records which row's editor was touched, from the Integer tag that bindGoodsItem sets
            // before a bound view can be touched. Returning false lets the EditText still handle
            // the touch, so focus and the cursor behave normally.
            numberEdit.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    focusedPosition = (Integer) view.getTag();
                    return false;
                }
            });
        }
    }

    /**
     * Holds the views of an integral row, whose price text shows getConsumeScore. It has the same
     * quantity, selection, swipe, header and tax views as the goods row, but no promotion tags,
     * stock label or end label, and adds a delImage delete action.
     */
    private static class IntegralHolder extends ItemViewHolder {
        LinearLayout titleLayout;
        TextView typeTitle;
        View divider;
        ImageView productImage;
        TextView productName;
        EditText numberEdit;
        ImageButton delButton, addButton;
        TextView priceText;
        ImageView delImage;
        View bottomLine;
        SwipeLayout swipeLayout;
        CheckBox selectAllBox, selectOneBox;
        LinearLayout selectAllLayout, selectOneLayout;
        LinearLayout bondedTitleLayout;
        WebView checkoutTipsWeb;
        TextView bondedTotalPriceText;
        ImageView playProgress;
        TextView taxText;
        ImageView taxArrow;
        LinearLayout taxLayout;

        public IntegralHolder(View view) {
            super(view);
            titleLayout = (LinearLayout) view.findViewById(R.id.title_layout);
            typeTitle = (TextView) view.findViewById(R.id.type_title);
            divider = (View) view.findViewById(R.id.lin_view);
            productImage = (ImageView) view.findViewById(R.id.prodout_img);
            productName = (TextView) view.findViewById(R.id.product_name);
            numberEdit = (EditText) view.findViewById(R.id.number_txt);
            delButton = (ImageButton) view.findViewById(R.id.del_btn);
            addButton = (ImageButton) view.findViewById(R.id.and_btn);
            priceText = (TextView) view.findViewById(R.id.price_txt);
            delImage = (ImageView) view.findViewById(R.id.del_img);
            bottomLine = (View) view.findViewById(R.id.bottom_line);
            selectAllLayout = (LinearLayout) view.findViewById(R.id.select_all_layout);
            selectOneLayout = (LinearLayout) view.findViewById(R.id.select_one_layout);
            swipeLayout = (SwipeLayout) view.findViewById(R.id.swipe);
            selectAllBox = (CheckBox) view.findViewById(R.id.select_all);
            selectOneBox = (CheckBox) view.findViewById(R.id.select_one);
            bondedTitleLayout = (LinearLayout) view.findViewById(R.id.bonded_title_layout);
            checkoutTipsWeb = (WebView) view.findViewById(R.id.webview_checkout_tips);
            bondedTotalPriceText = (TextView) view.findViewById(R.id.bonded_totle_price_txt);
            playProgress = (ImageView) view.findViewById(R.id.playProgress);
            taxText = (TextView) view.findViewById(R.id.tv_item_contain_tax);
            taxLayout = (LinearLayout) view.findViewById(R.id.ll_item_contain_tax);
            taxArrow = (ImageView) view.findViewById(R.id.iv_item_tax_arrow);
            taxText.setPivotY(0);
            numberEdit.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // The tag read here is set in bindIntegralItem during the bind, before this
                    // editor can receive a touch.
                    focusedPosition = (Integer) view.getTag();
                    return false;
                }

            });
        }
    }

    /**
     * Holds the views of a gift row, whose quantity is a plain TextView; there are no quantity
     * buttons or swipe layout, so no touch listener is installed and bindItem does not register
     * the row with mItemManger.
     */
    private static class GiftHolder extends ItemViewHolder {
        LinearLayout titleLayout;
        TextView typeTitle;
        View divider;
        ImageView productImage;
        TextView productName;
        TextView numberText;
        TextView priceText;
        WebView extraWebView;
        View bottomLine;
        CheckBox selectAllBox, selectOneBox;
        LinearLayout selectAllLayout, selectOneLayout;
        LinearLayout bondedTitleLayout;
        WebView checkoutTipsWeb;
        TextView bondedTotalPriceText;
        ImageView playProgress;
        TextView taxText;
        ImageView taxArrow;
        LinearLayout taxLayout;

        public GiftHolder(View view) {
            super(view);
            titleLayout = (LinearLayout) view.findViewById(R.id.title_layout);
            typeTitle = (TextView) view.findViewById(R.id.type_title);
            divider = (View) view.findViewById(R.id.lin_view);
            productImage = (ImageView) view.findViewById(R.id.prodout_img);
            productName = (TextView) view.findViewById(R.id.product_name);
            numberText = (TextView) view.findViewById(R.id.number_txt);
            priceText = (TextView) view.findViewById(R.id.price_txt);
            bottomLine = (View) view.findViewById(R.id.bottom_line);
            selectAllLayout = (LinearLayout) view.findViewById(R.id.select_all_layout);
            selectOneLayout = (LinearLayout) view.findViewById(R.id.select_one_layout);
            selectAllBox = (CheckBox) view.findViewById(R.id.select_all);
            selectOneBox = (CheckBox) view.findViewById(R.id.select_one);
            bondedTitleLayout = (LinearLayout) view.findViewById(R.id.bonded_title_layout);
            checkoutTipsWeb = (WebView) view.findViewById(R.id.webview_checkout_tips);
            bondedTotalPriceText = (TextView) view.findViewById(R.id.bonded_totle_price_txt);
            playProgress = (ImageView) view.findViewById(R.id.playProgress);
            taxText = (TextView) view.findViewById(R.id.tv_item_contain_tax);
            taxLayout = (LinearLayout) view.findViewById(R.id.ll_item_contain_tax);
            taxArrow = (ImageView) view.findViewById(R.id.iv_item_tax_arrow);
            taxText.setPivotY(0);
        }
    }

    /**
     * Enables or disables a goods row's quantity and selection controls by comparing its own
     * group's flags with the other two groups. Controls are enabled when the row's group has a
     * selection or its selectAll flag is 2, and disabled with playProgress shown when another
     * group has a selection and this one has none. Example: isDirect 2 with haveSelectDirect 1 and
     * haveSelectBonded 0 takes the disabling branch. With flags of 0 or 1 every case ends enabled
     * or disabled, which overwrites whatever a recycled holder showed.
     */
    private void applyGoodsSelectionState(GoodsHolder goodsHolder, CartDetail cartItem) {
        if (cartItem.getIsDirect() == 2) {
            if (haveSelectBondedFlag == 1 || selectAllBondedFlag == 2) {
                    goodsHolder.playProgress.setVisibility(View.GONE);
                    goodsHolder.delButton.setEnabled(true);
                    goodsHolder.addButton.setEnabled(true);
                    goodsHolder.numberEdit.setEnabled(true);
                    goodsHolder.selectAllBox.setEnabled(true);
                    goodsHolder.selectOneBox.setEnabled(true);
            }

            // The box is checked only when the flag is exactly 1; a value of 2 enables the
            // controls above but leaves the box unchecked.
            if (selectAllBondedFlag == 1) {
                goodsHolder.selectAllBox.setChecked(true);
            } else {
                goodsHolder.selectAllBox.setChecked(false);
            }

            if ((haveSelectDirectFlag == 1 || haveSelectBcFlag == 1) && haveSelectBondedFlag == 0) {
                    goodsHolder.playProgress.setVisibility(View.VISIBLE);
                    goodsHolder.delButton.setEnabled(false);
                    goodsHolder.addButton.setEnabled(false);
                    goodsHolder.numberEdit.setEnabled(false);
                    goodsHolder.selectAllBox.setEnabled(false);
                    goodsHolder.selectOneBox.setEnabled(false);
            }
        } else if (cartItem.getIsDirect() == 1) {
            if (haveSelectDirectFlag == 1 || selectAllDirectFlag == 2) {
                    goodsHolder.playProgress.setVisibility(View.GONE);
                    goodsHolder.delButton.setEnabled(true);
                    goodsHolder.addButton.setEnabled(true);
                    goodsHolder.numberEdit.setEnabled(true);
                    goodsHolder.selectAllBox.setEnabled(true);
                    goodsHolder.selectOneBox.setEnabled(true);
            }

            if (selectAllDirectFlag == 1) {
                goodsHolder.selectAllBox.setChecked(true);
            } else {
                goodsHolder.selectAllBox.setChecked(false);
            }

            if ((haveSelectBondedFlag == 1 || haveSelectBcFlag == 1) && haveSelectDirectFlag == 0) {
                    goodsHolder.playProgress.setVisibility(View.VISIBLE);
                    goodsHolder.delButton.setEnabled(false);
                    goodsHolder.addButton.setEnabled(false);
                    goodsHolder.numberEdit.setEnabled(false);
                    goodsHolder.selectAllBox.setEnabled(false);
                    goodsHolder.selectOneBox.setEnabled(false);
            }

        } else if (cartItem.getIsDirect() == 3) {
            if (haveSelectBcFlag == 1 || selectAllBcFlag == 2) {
                goodsHolder.playProgress.setVisibility(View.GONE);
                goodsHolder.delButton.setEnabled(true);
                goodsHolder.addButton.setEnabled(true);
                goodsHolder.numberEdit.setEnabled(true);
                goodsHolder.selectAllBox.setEnabled(true);
                goodsHolder.selectOneBox.setEnabled(true);
            }

            if (selectAllBcFlag == 1) {
                goodsHolder.selectAllBox.setChecked(true);
            } else {
                goodsHolder.selectAllBox.setChecked(false);
            }
            if ((haveSelectBondedFlag == 1 || haveSelectDirectFlag == 1) && haveSelectBcFlag == 0) {
                goodsHolder.playProgress.setVisibility(View.VISIBLE);
                goodsHolder.delButton.setEnabled(false);
                goodsHolder.addButton.setEnabled(false);
                goodsHolder.numberEdit.setEnabled(false);
                goodsHolder.selectAllBox.setEnabled(false);
                goodsHolder.selectOneBox.setEnabled(false);
            }
        }

        // Runs for every isDirect value, including values outside 1 to 3 that skip all branches
        // above, so with no selection in any group every control ends up enabled.
        if (haveSelectBondedFlag == 0 && haveSelectDirectFlag == 0 && haveSelectBcFlag == 0) {
                goodsHolder.playProgress.setVisibility(View.GONE);
                goodsHolder.delButton.setEnabled(true);
                goodsHolder.addButton.setEnabled(true);
                goodsHolder.numberEdit.setEnabled(true);
                goodsHolder.selectAllBox.setEnabled(true);
                goodsHolder.selectOneBox.setEnabled(true);
            }

    }

    /**
     * Applies the same group-versus-others rules as applyGoodsSelectionState to an integral row;
     * the one difference is that each disabling branch also sets the swipe layout's click listener
     * to null.
     */
    private void applyIntegralSelectionState(IntegralHolder integralHolder, CartDetail cartItem) {
        if (cartItem.getIsDirect() == 2) {
            if (haveSelectBondedFlag == 1 || selectAllBondedFlag == 2) {
                    integralHolder.playProgress.setVisibility(View.GONE);
                    integralHolder.delButton.setEnabled(true);
                    integralHolder.addButton.setEnabled(true);
                    integralHolder.numberEdit.setEnabled(true);
                    integralHolder.selectAllBox.setEnabled(true);
                    integralHolder.selectOneBox.setEnabled(true);
            }

            if (selectAllBondedFlag == 1) {
                integralHolder.selectAllBox.setChecked(true);
            } else {
                integralHolder.selectAllBox.setChecked(false);
            }

            if ((haveSelectDirectFlag == 1 || haveSelectBcFlag == 1) && haveSelectBondedFlag == 0) {
                    integralHolder.playProgress.setVisibility(View.VISIBLE);
                    integralHolder.swipeLayout.setOnClickListener(null);
                    integralHolder.delButton.setEnabled(false);
                    integralHolder.addButton.setEnabled(false);
                    integralHolder.numberEdit.setEnabled(false);
                    integralHolder.selectAllBox.setEnabled(false);
                    integralHolder.selectOneBox.setEnabled(false);
            }
        } else if (cartItem.getIsDirect() == 1) {
            if (haveSelectDirectFlag == 1 || selectAllDirectFlag == 2) {
                    integralHolder.playProgress.setVisibility(View.GONE);
                    integralHolder.delButton.setEnabled(true);
                    integralHolder.addButton.setEnabled(true);
                    integralHolder.numberEdit.setEnabled(true);
                    integralHolder.selectAllBox.setEnabled(true);
                    integralHolder.selectOneBox.setEnabled(true);
            }

            if (selectAllDirectFlag == 1) {
                integralHolder.selectAllBox.setChecked(true);
            } else {
                integralHolder.selectAllBox.setChecked(false);
            }
            if ((haveSelectBondedFlag == 1 || haveSelectBcFlag == 1) && haveSelectDirectFlag == 0) {
                    integralHolder.playProgress.setVisibility(View.VISIBLE);
                    integralHolder.swipeLayout.setOnClickListener(null);
                    integralHolder.delButton.setEnabled(false);
                    integralHolder.addButton.setEnabled(false);
                    integralHolder.numberEdit.setEnabled(false);
                    integralHolder.selectAllBox.setEnabled(false);
                    integralHolder.selectOneBox.setEnabled(false);
            }

        } else if (cartItem.getIsDirect() == 3) {
            if (haveSelectBcFlag == 1 || selectAllBcFlag == 2) {
                integralHolder.playProgress.setVisibility(View.GONE);
                integralHolder.delButton.setEnabled(true);
                integralHolder.addButton.setEnabled(true);
                integralHolder.numberEdit.setEnabled(true);
                integralHolder.selectAllBox.setEnabled(true);
                integralHolder.selectOneBox.setEnabled(true);
            }

            if (selectAllBcFlag == 1) {
                integralHolder.selectAllBox.setChecked(true);
            } else {
                integralHolder.selectAllBox.setChecked(false);
            }
            if ((haveSelectBondedFlag == 1 || haveSelectDirectFlag == 1) && haveSelectBcFlag == 0) {
                integralHolder.playProgress.setVisibility(View.VISIBLE);
                integralHolder.swipeLayout.setOnClickListener(null);
                integralHolder.delButton.setEnabled(false);
                integralHolder.addButton.setEnabled(false);
                integralHolder.numberEdit.setEnabled(false);
                integralHolder.selectAllBox.setEnabled(false);
                integralHolder.selectOneBox.setEnabled(false);
            }
        }

        if (haveSelectBondedFlag == 0 && haveSelectDirectFlag == 0 && haveSelectBcFlag == 0) {
                integralHolder.playProgress.setVisibility(View.GONE);
                integralHolder.delButton.setEnabled(true);
                integralHolder.addButton.setEnabled(true);
                integralHolder.numberEdit.setEnabled(true);
                integralHolder.selectAllBox.setEnabled(true);
                integralHolder.selectOneBox.setEnabled(true);
        }

    }

    /**
     * Copies the fields that identify a row into the Goods payload of an openGoodsDetail event;
     * here type is the row's getType string, while fillSelectionFields uses getObjIdent.
     */
    private void fillGoodsIdentity(Goods goods, CartDetail cartDetail) {
        goods.setId(cartDetail.getId());
        goods.setProductId(cartDetail.getProductId());
        goods.setGoodsId(cartDetail.getGoodsId());
        goods.setSeckillId(cartDetail.getSeckillId());
        goods.setType(cartDetail.getType());
    }

    /**
     * Fills the payload for select events: type carries getObjIdent, isBonded is copied from the
     * row, and selectState is 1 for checked or 2 for unchecked as computed by the box listeners.
     */
    private void fillSelectionFields(int selectState, Goods goods, CartDetail cartDetail) {
        goods.setType(cartDetail.getObjIdent());
        goods.setIsSelected(selectState);
        goods.setIsBonded(cartDetail.getIsBonded());
    }

    /**
     * Binds a gift row: group header, playProgress and select-all check state, image, name,
     * quantity, unit original price and the tax toggle. Only the tax layout gets a listener, so
     * the gift row's boxes reflect state but post no events.
     */
    private void bindGiftItem(final GiftHolder holder, final CartDetail cartDetail, final int position) {

        LogUtil.d("礼品的活动类型" + cartDetail.getActivityType());
        LogUtil.d("礼品" + cartDetail.toString());


        // The 0.# pattern keeps at most one decimal and drops a trailing zero, so 25.0 prints as
        // 25 and 24.5 as 24.5.
        DecimalFormat df = new DecimalFormat("0.#");
        // Position 0 always shows a header; later rows show one only when getIsDirect differs from
        // the previous row, so each run of same-group rows gets a single header. Only the first
        // row can show the bonded title layout with checkout tips, and only for groups 2 and 3.
        if (position == 0) {
            holder.titleLayout.setVisibility(View.VISIBLE);
            if (cartDetail.getIsDirect() == 2 || cartDetail.getIsDirect() == 3) {
                holder.bondedTitleLayout.setVisibility(View.VISIBLE);
                HtmlUtils.loadHtml(holder.checkoutTipsWeb, cartDetail.getCheckoutTips());
            } else {
                holder.bondedTitleLayout.setVisibility(View.GONE);
            }

            // Header text prefers the group object's goods tag and falls back to a fixed title
            // when that object is null; any isDirect other than 2 or 3 uses the direct group's
            // tag.
            if (cartDetail.getIsDirect() == 2) {
                if (cartDetail.getBonded() != null) {
                    holder.typeTitle.setText(cartDetail.getBonded().getGoodsTag());
                } else {
                    holder.typeTitle.setText("国内保税仓");
                }
            } else if (cartDetail.getIsDirect() == 3) {
                if (cartDetail.getBc() != null) {
                    holder.typeTitle.setText(cartDetail.getBc().getGoodsTag());
                } else {
                    holder.typeTitle.setText("香港免抽检直送");
                }
            } else {
                if (cartDetail.getDirect() != null) {
                    holder.typeTitle.setText(cartDetail.getDirect().getGoodsTag());
                } else {
                    holder.typeTitle.setText("香港直送");
                }
            }

            holder.divider.setVisibility(View.VISIBLE);
        } else {
            // Hidden explicitly because a recycled holder may last have been bound at position 0,
            // where this layout can be visible.
            holder.bondedTitleLayout.setVisibility(View.GONE);
            if (cartDetails.get(position - 1).getIsDirect() != cartDetail.getIsDirect()) {
                holder.titleLayout.setVisibility(View.VISIBLE);
                if (cartDetail.getIsDirect() == 2) {
                    if (cartDetail.getBonded() != null) {
                        holder.typeTitle.setText(cartDetail.getBonded().getGoodsTag());
                    } else {
                        holder.typeTitle.setText("国内保税仓");
                    }
                } else if (cartDetail.getIsDirect() == 3) {
                    if (cartDetail.getBc() != null) {
                        holder.typeTitle.setText(cartDetail.getBc().getGoodsTag());
                    } else {
                        holder.typeTitle.setText("香港免抽检直送");
                    }
                } else {
                    if (cartDetail.getDirect() != null) {
                        holder.typeTitle.setText(cartDetail.getDirect().getGoodsTag());
                    } else {
                        holder.typeTitle.setText("香港直送");
                    }
                }
                holder.divider.setVisibility(View.VISIBLE);
            } else {
                holder.titleLayout.setVisibility(View.GONE);
                holder.divider.setVisibility(View.GONE);
            }
        }

        // For gift rows only playProgress visibility and the select-all check are set, by the same
        // group-versus-others rules as the state helpers; no control is enabled or disabled.
        if (cartDetail.getIsDirect() == 2) {
            if (haveSelectBondedFlag == 1 || selectAllBondedFlag == 2) {
                holder.playProgress.setVisibility(View.GONE);
            }

            if (selectAllBondedFlag == 1) {
                holder.selectAllBox.setChecked(true);
            } else {
                holder.selectAllBox.setChecked(false);
            }

            if ((haveSelectDirectFlag == 1 || haveSelectBcFlag == 1) && haveSelectBondedFlag == 0) {
                holder.playProgress.setVisibility(View.VISIBLE);
            }
        } else if (cartDetail.getIsDirect() == 3) {
            if (haveSelectBcFlag == 1 || selectAllBcFlag == 2) {
                holder.playProgress.setVisibility(View.GONE);
            }

            if (selectAllBcFlag == 1) {
                holder.selectAllBox.setChecked(true);
            } else {
                holder.selectAllBox.setChecked(false);
            }
            if ((haveSelectBondedFlag == 1 || haveSelectDirectFlag == 1) && haveSelectBcFlag == 0) {
                holder.playProgress.setVisibility(View.VISIBLE);
            }

        } else if (cartDetail.getIsDirect() == 1) {
            if (haveSelectDirectFlag == 1 || selectAllDirectFlag == 2) {
                holder.playProgress.setVisibility(View.GONE);
            }

            if (selectAllDirectFlag == 1) {
                holder.selectAllBox.setChecked(true);
            } else {
                holder.selectAllBox.setChecked(false);
            }

            if ((haveSelectBondedFlag == 1 || haveSelectBcFlag == 1) && haveSelectDirectFlag == 0) {
                holder.playProgress.setVisibility(View.VISIBLE);
            }
        }

        if (haveSelectBondedFlag == 0 && haveSelectDirectFlag == 0 && haveSelectBcFlag == 0) {
            holder.playProgress.setVisibility(View.GONE);
        }



        // Gift rows always show their bottom line, whereas goods rows hide it at a group boundary
        // and on the last row.
        holder.bottomLine.setVisibility(View.VISIBLE);


        // Glide shows the placeholder drawable until the image from the URL resolved by UrlHelper
        // arrives.
        Glide.with(context).load(UrlHelper.resolvePostUrl(cartDetail.getImagePath())).placeholder(R.drawable.default_waterfall).into(holder.productImage);
        LogUtil.d("item.getImagePath()礼品：" + cartDetail.getImagePath());
        // A non-empty size is appended in parentheses, so a name Tea with size 500g shows
        // Tea(500g); a null or empty size shows the name alone.
        if (!TextUtils.isEmpty(cartDetail.getProductSize())) {
            holder.productName.setText(cartDetail.getName() + "(" + cartDetail.getProductSize() + ")");
        } else {
            holder.productName.setText(cartDetail.getName());
        }

        // The price is the unit original price, not multiplied by the count; for example x2 with
        // an original price of 9.5 shows ¥9.5.
        holder.numberText.setText("x" + cartDetail.getBuyNum());
        holder.priceText.setText("¥" + df.format(cartDetail.getOriginalPrice()));
        // The tax toggle is offered only when getIsBonded is 1 or 3; other values hide the whole
        // tax layout.
        if (cartDetail.getIsBonded() == 1||cartDetail.getIsBonded() == 3) {
            holder.taxLayout.setVisibility(View.VISIBLE);
        } else {
            holder.taxLayout.setVisibility(View.GONE);
        }
        // Toggles the tax text based on its current visibility. Opening makes it visible first,
        // then scales it from 0 to 1 while the arrow turns from 0 to 180 degrees; closing scales
        // it from 1 to 0 and sets it GONE only when that animation ends, so the text stays on
        // screen while it shrinks. Both animations run for 200 ms.
        holder.taxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isOpen = holder.taxText.getVisibility() == View.VISIBLE ? true : false;
                ObjectAnimator arrowAnimator;
                final ObjectAnimator textAnimator;
                if (isOpen) {
                    arrowAnimator = ObjectAnimator.ofFloat(holder.taxArrow, "rotation", 180, 0);
                    textAnimator = ObjectAnimator.ofFloat(holder.taxText, "scaleY", 1, 0);
                } else {
                    arrowAnimator = ObjectAnimator.ofFloat(holder.taxArrow, "rotation", 0, 180);
                    textAnimator = ObjectAnimator.ofFloat(holder.taxText, "scaleY", 0, 1);
                }
                arrowAnimator.setDuration(200);
                textAnimator.setDuration(200);
                if (isOpen) {
                    textAnimator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            holder.taxText.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                } else {
                    holder.taxText.setVisibility(View.VISIBLE);
                }
                arrowAnimator.start();
                textAnimator.start();
            }
        });
    }


    /**
     * Binds the sales summary row with two nested lists: the gift list gets a new
     * OrderCartGiftAdapter and LinearLayoutManager whenever getOrderGifts is non-null, and the
     * promotion list gets a new PromotionAdapter when getOrderInfo has entries.
     */
    private void bindSalesItem(SalesHolder holder, CartDetail cartDetail) {
        if (cartDetail.getOrderGifts() != null) {
            OrderCartGiftAdapter contactAdapter = new OrderCartGiftAdapter(context, cartDetail.getOrderGifts());
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            holder.giftList.setLayoutManager(layoutManager);
            holder.giftList.setAdapter(contactAdapter);
        }

        // Null or empty order info hides the top line, title label and promotion list together,
        // and otherwise all three are shown, so a recycled holder cannot keep a mix of both
        // states.
        if (cartDetail.getOrderInfo() == null || cartDetail.getOrderInfo().size() == 0) {
            holder.topLine.setVisibility(View.GONE);
            holder.titleLabel.setVisibility(View.GONE);
            holder.promotionList.setVisibility(View.GONE);
        } else {
            holder.topLine.setVisibility(View.VISIBLE);
            holder.titleLabel.setVisibility(View.VISIBLE);
            holder.promotionList.setVisibility(View.VISIBLE);
            List<Promotion> orderInfo = cartDetail.getOrderInfo();
            PromotionAdapter infoAdapter = new PromotionAdapter(context, orderInfo);
            holder.promotionList.setAdapter(infoAdapter);
        }

    }

    /**
     * Binds a goods or group row and installs every listener afresh on each bind, each capturing
     * this row's holder, CartDetail and position. Quantity buttons and the editor post
     * updateProductNumber or delGoods, checkboxes post select events, the image posts
     * openGoodsDetail and the trash action posts delGoods. The shown count changes at once, while
     * cartDetail.getBuyNum keeps the bound value until the row is rebound.
     */
    private void bindGoodsItem(final GoodsHolder holder, final CartDetail cartDetail, final int position) {
        // Set first so the touch listener installed by GoodsHolder can read this row's position.
        holder.numberEdit.setTag(position);
        DecimalFormat df = new DecimalFormat("0.#");

        // PullOut mode with a right drag edge reveals bottom_wrapper_2, the view that holds the
        // trash2 action bound further down.
        holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);

        holder.swipeLayout.addDrag(SwipeLayout.DragEdge.Right, holder.swipeLayout.findViewById(R.id.bottom_wrapper_2));

        // Applied before the header logic; position 0 applies it again below with the same flags
        // and row, which yields the same result.
        applyGoodsSelectionState(holder, cartDetail);

        if (position == 0) {// 显示所有标题信息
            holder.titleLayout.setVisibility(View.VISIBLE);
            if (cartDetail.getIsDirect() == 2 || cartDetail.getIsDirect() == 3) {
                holder.bondedTitleLayout.setVisibility(View.VISIBLE);
                HtmlUtils.loadHtml(holder.checkoutTipsWeb, cartDetail.getCheckoutTips());
            } else {
                holder.bondedTitleLayout.setVisibility(View.GONE);
            }


            if (cartDetail.getIsDirect() == 2) {
                if (cartDetail.getBonded() != null) {
                    holder.typeTitle.setText(cartDetail.getBonded().getGoodsTag());
                } else {
                    holder.typeTitle.setText("国内保税仓");
                }
            } else if (cartDetail.getIsDirect() == 3) {
                if (cartDetail.getBc() != null) {
                    holder.typeTitle.setText(cartDetail.getBc().getGoodsTag());
                } else {
                    holder.typeTitle.setText("香港免抽检直送");
                }
            } else {
                if (cartDetail.getDirect() != null) {
                    holder.typeTitle.setText(cartDetail.getDirect().getGoodsTag());
                } else {
                    holder.typeTitle.setText("香港直送");
                }
            }
            holder.divider.setVisibility(View.VISIBLE);



            applyGoodsSelectionState(holder, cartDetail);

            // The select-all listener is attached only on rows that show a header, that is
            // position 0 or the first row of a group. It posts selectAllBondedCart for every
            // group, with state 1 when the box is now checked and 2 otherwise, and the row's
            // objIdent and isBonded in the payload.
            holder.selectAllBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    LogUtil.d("0--普通商品全选");

                    int selectState = 2;
                    // isChecked already holds the new state, because a CheckBox toggles itself
                    // before its click listener runs.
                    boolean isSelect = holder.selectAllBox.isChecked();
                    if (isSelect) {
                        selectState = 1;
                    } else {
                        selectState = 2;
                    }

                    OrderItemInfo orderItemInfo2 = new OrderItemInfo();
                    orderItemInfo2.setName("selectAllBondedCart");
                    Goods goods2 = new Goods();
                    fillSelectionFields(selectState, goods2, cartDetail);

                    orderItemInfo2.setGoods(goods2);

                    EventBus.getDefault().post(orderItemInfo2);
                }
            });


        } else {

            holder.bondedTitleLayout.setVisibility(View.GONE);


            // A row starts a new group when its isDirect differs from the row before; for groups
            // [2, 2, 1] headers show on rows 0 and 2 only.
            if (cartDetails.get(position - 1).getIsDirect() != cartDetail.getIsDirect()) {
                holder.titleLayout.setVisibility(View.VISIBLE);
                if (cartDetail.getIsDirect() == 2) {
                    if (cartDetail.getBonded() != null) {
                        holder.typeTitle.setText(cartDetail.getBonded().getGoodsTag());
                    } else {
                        holder.typeTitle.setText("国内保税仓");
                    }
                } else if (cartDetail.getIsDirect() == 3) {
                    if (cartDetail.getBc() != null) {
                        holder.typeTitle.setText(cartDetail.getBc().getGoodsTag());
                    } else {
                        holder.typeTitle.setText("香港免抽检直送");
                    }
                } else {
                    if (cartDetail.getDirect() != null) {
                        holder.typeTitle.setText(cartDetail.getDirect().getGoodsTag());
                    } else {
                        holder.typeTitle.setText("香港直送");
                    }
                }
                holder.divider.setVisibility(View.VISIBLE);

                holder.selectAllBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        LogUtil.d("普通商品全选");

                        int selectState = 2;
                        boolean isSelect = holder.selectAllBox.isChecked();
                        if (isSelect) {
                            selectState = 1;
                        } else {
                            selectState = 2;
                        }


                        OrderItemInfo orderItemInfo2 = new OrderItemInfo();
                        orderItemInfo2.setName("selectAllBondedCart");
                        Goods goods2 = new Goods();
                        fillSelectionFields(selectState, goods2, cartDetail);

                        orderItemInfo2.setGoods(goods2);

                        EventBus.getDefault().post(orderItemInfo2);
                    }
                });
            } else {
                holder.titleLayout.setVisibility(View.GONE);
                holder.divider.setVisibility(View.GONE);
            }

        }


        // Shown only when a next row exists and is in the same group; with groups [2, 2, 1], row 0
        // shows it, row 1 hides it before the group change and row 2 hides it as the last row. The
        // size test runs first, so get(position + 1) is never reached on the last row.
        if (cartDetails.size() != position + 1
                && cartDetails.get(position + 1).getIsDirect() == cartDetail.getIsDirect()) {// 如果不是最后一个对象，并且下一个对象的types和本对象相同
            holder.bottomLine.setVisibility(View.VISIBLE);
        } else {// 如果是最后一个对象，或者下一个对象的types和本对象不相同，就隐藏下线
            holder.bottomLine.setVisibility(View.GONE);
        }

        // At a count of 1 or less the decrement icon takes its disabled look, though the minus
        // button still acts and deletes the row at 1.
        if (cartDetail.getBuyNum() > 1) {
            holder.delButton.setImageResource(R.drawable.num_picker_decrement);
        } else {
            holder.delButton.setImageResource(R.drawable.num_picker_decrement_dis);
        }

        // 勾选 普通 的选择框
        if (cartDetail.getIsSelected() == 1) {
            // An isSelected value of 1 checks the box; any other value unchecks it, which also
            // clears state left by a recycled holder.
            holder.selectOneBox.setChecked(true);
        } else {
            holder.selectOneBox.setChecked(false);
        }


        Glide.with(context).load(UrlHelper.resolvePostUrl(cartDetail.getImagePath())).placeholder(R.drawable.default_waterfall).into(holder.productImage);
        LogUtil.d("item.getImagePath()普通商品：" + cartDetail.getImagePath());

        // Same name-and-size format as the gift row; here the size is tested against null and the
        // empty string directly, with the same effect as TextUtils.isEmpty.
        if (cartDetail.getProductSize() != null && !cartDetail.getProductSize().equals("")) {
            holder.productName.setText(cartDetail.getName() + "(" + cartDetail.getProductSize() + ")");
        } else {
            holder.productName.setText(cartDetail.getName());
        }

        // The minus, plus and editor handlers below read the count back from this text rather than
        // from cartDetail.
        holder.numberEdit.setText(cartDetail.getBuyNum() + "");
        // The price is the count times the discount price in 0.# format: 3 × 12.5 = 37.5 shows
        // ¥37.5, and 2 × 12.5 = 25.0 shows ¥25.
        holder.priceText.setText("¥" + df.format(cartDetail.getBuyNum() * cartDetail.getDiscountPrice()));
        // 库存为0显示库存不足，小于6显示库存紧张
        if (cartDetail.getInventory() == 0) {
            // Only inventory exactly 0 reaches this branch; the next one catches 1 to 5 and any
            // negative value, and 6 or more hides the label, so 5 warns while 6 does not.
            holder.stockWingLabel.setVisibility(View.VISIBLE);
            holder.stockWingLabel.setText("库存不足！");
        } else if (cartDetail.getInventory() < 6) {
            holder.stockWingLabel.setVisibility(View.VISIBLE);
            holder.stockWingLabel.setText("库存紧张！");
        } else {
            holder.stockWingLabel.setVisibility(View.GONE);
        }

        // An ended row hides the quantity controls, makes the select box INVISIBLE so it keeps its
        // space, and shows the end text; the else branch restores all of them for recycled
        // holders.
        if (cartDetail.getIsEnd() == 1) {// 如果是结束
            holder.delButton.setVisibility(View.GONE);
            holder.addButton.setVisibility(View.GONE);
            holder.numberEdit.setVisibility(View.GONE);
            holder.selectOneBox.setVisibility(View.INVISIBLE);
            holder.seckillEndText.setVisibility(View.VISIBLE);
        } else {// 还未结束
            holder.delButton.setVisibility(View.VISIBLE);
            holder.addButton.setVisibility(View.VISIBLE);
            holder.numberEdit.setVisibility(View.VISIBLE);
            holder.selectOneBox.setVisibility(View.VISIBLE);
            holder.seckillEndText.setVisibility(View.GONE);
        }

        // activityType is a comma-separated list of promotion codes, where empty, 0 or false means
        // none. Each other part that is non-empty and not 0 adds one tag view to openSaleFlow and
        // one info view to openSaleLayout, so 1,3 adds two pairs while 2,0 adds one.
        String activityType = cartDetail.getActivityType();
        if (TextUtils.isEmpty(activityType) || "0".equals(activityType) || "false".equals(activityType)) {// 没有活动
            holder.salesLayoutArrow.setVisibility(View.GONE);
            holder.salesUpArrow.setVisibility(View.GONE);
            // Both containers are cleared in each branch because a recycled holder still holds the
            // tag and info views of the row it last showed.
            holder.openSaleFlow.removeAllViews();
            holder.openSaleLayout.removeAllViews();
        } else {// 有活动
            if (!TextUtils.isEmpty(activityType) && !"0".equals(activityType) && !"false".equals(activityType)) {

                String[] types = activityType.split(",");
                holder.openSaleFlow.removeAllViews();
                holder.openSaleLayout.removeAllViews();
                for (String strType : types) {
                    // openUp 1 shows the up arrow and any other value the down arrow; the arrow
                    // listeners below store this value on the CartDetail, so the choice survives
                    // rebinding. Repeating it for each code gives the same result.
                    if (cartDetail.getOpenUp() == 1) {// 如果是显示展开（向上）
                        holder.salesUpArrow.setVisibility(View.VISIBLE);
                        holder.salesLayoutArrow.setVisibility(View.GONE);
                    } else {
                        holder.salesLayoutArrow.setVisibility(View.VISIBLE);
                        holder.salesUpArrow.setVisibility(View.GONE);
                    }
                    // Empty parts, such as the middle one in 1,,3, and parts equal to 0 are
                    // skipped and add no views.
                    if (!TextUtils.isEmpty(strType) && !"0".equals(strType)) {

                        // Inflated with a null parent, so the views take default layout params
                        // when they are added to the containers below.
                        View viewSaleTag = inflater.inflate(R.layout.layout_shopping_cart_sale_tag, null);// 优惠标签的布局
                        View viewSaleInfo = inflater.inflate(R.layout.layout_shopping_cart_sale_info, null);// 优惠信息的布局
                        TextView saleTag = (TextView) viewSaleTag.findViewById(R.id.sale_txt);
                        TextView saleTagContent = (TextView) viewSaleInfo.findViewById(R.id.sale_lable);
                        TextView salesTagInfo = (TextView) viewSaleInfo.findViewById(R.id.sale_name);
                        // One drawable per tag is tinted by the matching branch and set as the
                        // background of both the tag label and the info label. A code outside 1 to
                        // 5 sets no text and applies no color filter, leaving the inflated
                        // layouts' own text.
                        Drawable drawable = DrawableUtil.getDrawable(context, R.drawable.yjb_bg_for_goods_promotion_type_title);
                        // 优惠卷
                        if (strType.equals("1")) {
                            // Each code reads its own promotion object from the row: 1 getCoupon,
                            // 2 getStraightDown, 3 getGive, 4 getPresent, 5 getDiscounts. A null
                            // object or null name falls back to a fixed label, and a null or blank
                            // color falls back to that code's fixed color, applied with PorterDuff
                            // ADD.
                            saleTag.setText("送优惠券");
                            saleTagContent.setText("送优惠券");
                            if (cartDetail.getCoupon() != null) {
                                String couponName = cartDetail.getCoupon().getName();
                                if (couponName == null) {
                                    couponName = "送优惠券活动";
                                }
                                salesTagInfo.setText(couponName);
                            } else {
                                salesTagInfo.setText("送优惠券活动");
                            }
                            // The color is read behind a null check so a missing coupon object
                            // still reaches the fixed-color fallback; because of trim, a
                            // whitespace-only color also counts as missing.
                            String strCouponColor = cartDetail.getCoupon() != null ? cartDetail.getCoupon().getColor() : null;
                            if (strCouponColor != null && strCouponColor.trim().length() > 0) {
                                drawable.setColorFilter(Color.parseColor(strCouponColor), PorterDuff.Mode.ADD);
                            } else {
                                drawable.setColorFilter(Color.parseColor("#00BAE3"), PorterDuff.Mode.ADD);
                            }

                        }
                        // 直降
                        if (strType.equals("2")) {
                            saleTag.setText("直降");
                            saleTagContent.setText("直降");
                            if (cartDetail.getStraightDown() != null) {
                                String straightDownName = cartDetail.getStraightDown().getName();
                                if (straightDownName == null) {
                                    straightDownName = "直降活动";
                                }
                                salesTagInfo.setText(straightDownName);
                            } else {
                                salesTagInfo.setText("直降活动");
                            }
                            String strStraightDownColor = cartDetail.getStraightDown() != null ? cartDetail.getStraightDown().getColor() : null;
                            if (strStraightDownColor != null && strStraightDownColor.trim().length() > 0) {
                                drawable.setColorFilter(Color.parseColor(strStraightDownColor), PorterDuff.Mode.ADD);
                            } else {
                                drawable.setColorFilter(Color.parseColor("#c49861"), PorterDuff.Mode.ADD);
                            }
                        }
                        // 送赠品
                        if (strType.equals("3")) {
                            saleTag.setText("送赠品");
                            saleTagContent.setText("送赠品");
                            if (cartDetail.getGive() != null) {
                                String giveName = cartDetail.getGive().getName();
                                if (giveName == null) {
                                    giveName = "送赠品活动";
                                }
                                salesTagInfo.setText(giveName);
                            } else {
                                salesTagInfo.setText("送赠品活动");
                            }
                            String strGiveColor = cartDetail.getGive() != null ? cartDetail.getGive().getColor() : null;
                            if (strGiveColor != null && strGiveColor.trim().length() > 0) {
                                drawable.setColorFilter(Color.parseColor(strGiveColor), PorterDuff.Mode.ADD);
                            } else {
                                drawable.setColorFilter(Color.parseColor("#81B347"), PorterDuff.Mode.ADD);
                            }
                        }
                        // 买赠
                        if (strType.equals("4")) {
                            saleTag.setText("买赠");
                            saleTagContent.setText("买赠");
                            if (cartDetail.getPresent() != null) {
                                String buyName = cartDetail.getPresent().getName();
                                if (buyName == null) {
                                    buyName = "买赠活动";
                                }
                                salesTagInfo.setText(buyName);
                            } else {
                                salesTagInfo.setText("买赠活动");
                            }
                            String strBuyColor = cartDetail.getPresent() != null ? cartDetail.getPresent().getColor() : null;
                            if (strBuyColor != null && strBuyColor.trim().length() > 0) {
                                drawable.setColorFilter(Color.parseColor(strBuyColor), PorterDuff.Mode.ADD);
                            } else {
                                drawable.setColorFilter(Color.parseColor("#CD9456"), PorterDuff.Mode.ADD);
                            }
                        }
                        // 打折
                        if (strType.equals("5")) {
                            saleTag.setText("打折");
                            saleTagContent.setText("打折");
                            if (cartDetail.getDiscounts() != null) {
                                String discountsName = cartDetail.getDiscounts().getName();
                                if (discountsName == null) {
                                    discountsName = "打折活动";
                                }
                                salesTagInfo.setText(discountsName);
                            } else {
                                salesTagInfo.setText("打折活动");
                            }
                            String strDiscountsColor = cartDetail.getDiscounts() != null ? cartDetail.getDiscounts().getColor() : null;
                            if (strDiscountsColor != null && strDiscountsColor.trim().length() > 0) {
                                drawable.setColorFilter(Color.parseColor(strDiscountsColor), PorterDuff.Mode.ADD);
                            } else {
                                drawable.setColorFilter(Color.parseColor("#FF7175"), PorterDuff.Mode.ADD);
                            }
                        }
                        // 给活动标签设置颜色
                        saleTag.setBackgroundDrawable(drawable);
                        saleTagContent.setBackgroundDrawable(drawable);
                        // Tag and info views are added in the order their codes appear in
                        // activityType.
                        holder.openSaleFlow.addView(viewSaleTag);
                        holder.openSaleLayout.addView(viewSaleInfo);
                    }
                }
            }
        }
        // The arrows only swap their own visibility and store openUp on the bound CartDetail, 1
        // after opening and 2 after closing; the views in openSaleLayout are not shown or hidden
        // by these listeners.
        holder.salesLayoutArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.salesLayoutArrow.setVisibility(View.GONE);
                holder.salesUpArrow.setVisibility(View.VISIBLE);
                cartDetail.setOpenUp(1);
            }
        });
        holder.salesUpArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.salesLayoutArrow.setVisibility(View.VISIBLE);
                holder.salesUpArrow.setVisibility(View.GONE);
                cartDetail.setOpenUp(2);

            }
        });
        // 减 按钮 监听器
        holder.delButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // AddToCartAnimState.canClick is a static gate, and taps are ignored while it is
                // false. This handler sets it to false and restores it only when nothing is posted.
                // Otherwise in this class only the over-limit paths of the plus button and of the
                // editor set it back to true.
                if (AddToCartAnimState.canClick) {
                    AddToCartAnimState.canClick = false;
                    String string = holder.numberEdit.getText().toString();
                    int num = 0;
                    try {
                        num = Integer.parseInt(string);
                    } catch (NumberFormatException e) {
                        num = 0;
                    }
                    // For example, text 3 becomes 2 and posts updateProductNumber with num 2, text
                    // 1 posts delGoods, and empty or unparsable text counts as 0 and posts
                    // nothing.
                    if (num > 1) {
                        num--;
                        holder.numberEdit.setText(String.valueOf(num));
                        holder.numberEdit.setSelection(holder.numberEdit.getText()
                                .toString().length());
                        // The payload's goodsId is the cart row's getId, not getGoodsId, and type
                        // is getObjIdent; the plus button and the editor send the same fields.
                        OrderItemInfo orderItemInfo = new OrderItemInfo();
                        orderItemInfo.setName("updateProductNumber");
                        Goods goods = new Goods();
                        goods.setProductId(cartDetail.getProductId());
                        goods.setNum(num);
                        goods.setSeckillId(cartDetail.getSeckillId());
                        goods.setGoodsId(cartDetail.getId());
                        goods.setType(cartDetail.getObjIdent());
                        orderItemInfo.setGoods(goods);
                        EventBus.getDefault().post(orderItemInfo);
                        // Once the count reaches 1 the icon takes its disabled look, matching the
                        // bind-time rule for counts of 1 or less.
                        if (num == 1) {
                            holder.delButton
                                    .setImageResource(R.drawable.num_picker_decrement_dis);
                        }
                    } else {
                        if (num == 1) {
                            OrderItemInfo itemInfo = new OrderItemInfo();
                            itemInfo.setName("delGoods");
                            // delGoods carries the row id as a string in the image field and the
                            // objIdent in the model field; the trash action and the integral
                            // delImage send the same shape.
                            itemInfo.setImage(String.valueOf(cartDetail.getId()));
                            itemInfo.setModel(cartDetail.getObjIdent());
                            EventBus.getDefault().post(itemInfo);
                        } else {
                            AddToCartAnimState.canClick = true;
                        }
                    }
                }

            }
        });
        // 加 按钮 监听器
        holder.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AddToCartAnimState.canClick) {
                    AddToCartAnimState.canClick = false;
                    // Text is trimmed before parsing, so surrounding spaces still parse; a failed
                    // parse counts as 0, which makes the next value 1.
                    String numText = holder.numberEdit.getText().toString();
                    numText = numText.trim();
                    int num = 0;
                    try {
                        num = Integer.parseInt(numText);
                    } catch (NumberFormatException e) {
                        num = 0;
                    }
                    num = num + 1;

                    // The limit is getMaxBuyNum, or the inventory when that is null or empty,
                    // parsed as a double and truncated: 5.0 and 5.9 both allow at most 5, so with
                    // text 5 the next value 6 is refused.
                    String maxBuyNum = cartDetail.getMaxBuyNum();
                    if (maxBuyNum == null || maxBuyNum.length() == 0) {
                        maxBuyNum = String.valueOf(cartDetail.getInventory());
                    }
                    int numDec = (int) Double.parseDouble(maxBuyNum);
                    if (num <= numDec) {
                        holder.numberEdit.setText(String.valueOf(num));
                        holder.numberEdit.setSelection(holder.numberEdit.getText().toString()
                                .length());
                        OrderItemInfo itemInfo = new OrderItemInfo();
                        itemInfo.setName("updateProductNumber");
                        Goods goods = new Goods();
                        goods.setProductId(cartDetail.getProductId());
                        goods.setNum(num);
                        goods.setSeckillId(cartDetail.getSeckillId());
                        goods.setGoodsId(cartDetail.getId());
                        goods.setType(cartDetail.getObjIdent());
                        itemInfo.setGoods(goods);
                        EventBus.getDefault().post(itemInfo);
                        // Any count above 1 restores the active decrement icon.
                        if (num > 1) {
                            holder.delButton.setImageResource(R.drawable.num_picker_decrement);
                        }
                    } else {
                        // Only this refusal path reopens the gate in the plus handler. The message
                        // quotes getStore, not the limit just checked, and a store of 0 or less
                        // selects the out-of-stock text instead.
                        AddToCartAnimState.canClick = true;

                        if (cartDetail.getStore() <= 0) {
                            AppUtils.showToast("库存不足");

                        } else {
                            AppUtils.showToast("最多只能购买" + cartDetail.getStore() + "件");
                        }

                    }

                }
            }
        });
        // 选择状态改变的监听器
        holder.selectOneBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Posts selectOneBondedCart with state 1 for checked and 2 for unchecked; the box
                // keeps its toggled state until the next bind sets it from getIsSelected.
                int selectState;
                boolean isSelect = holder.selectOneBox.isChecked();
                if (isSelect) {
                    selectState = 1;
                } else {
                    selectState = 2;
                }

                OrderItemInfo orderItemInfo = new OrderItemInfo();
                orderItemInfo.setName("selectOneBondedCart");
                Goods goods = new Goods();
                fillSelectionFields(selectState, goods, cartDetail);
                orderItemInfo.setGoods(goods);

                EventBus.getDefault().post(orderItemInfo);

            }
        });
        holder.numberEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only Done and Send submit here; any other action returns false and is left to
                // the default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEND) {
                    String con = holder.numberEdit.getText().toString();
                    int number;
                    try {
                        number = Integer.parseInt(con);
                    } catch (NumberFormatException exception) {
                        number = 0;
                    }
                    // A value of 0 or unparsable text restores the bound count and returns false;
                    // an empty string already fails the parse, so the isEmpty test adds nothing to
                    // the outcome.
                    if (number == 0 || TextUtils.isEmpty(con)) {
                        AppUtils.showToast("购买的商品数量不能为0");
                        holder.numberEdit.setText(String.valueOf(cartDetail.getBuyNum()));
                        holder.numberEdit.setSelection(holder.numberEdit.getText().toString()
                                .length());
                        return false;
                    }
                    // The editor limits by getGoodsMaxBuy and uses the inventory, cast to int,
                    // only when that is negative: -1 with inventory 8 allows up to 8, while 0
                    // refuses every positive entry. The plus button limits by getMaxBuyNum
                    // instead, so the two limits can differ.
                    int maxNum = cartDetail.getGoodsMaxBuy();
                    if (maxNum < 0) {
                        maxNum = (int) cartDetail.getInventory();
                    }
                    if (number <= maxNum) {
                        OrderItemInfo itemInfo = new OrderItemInfo();
                        itemInfo.setName("updateProductNumber");
                        Goods goods = new Goods();
                        goods.setProductId(cartDetail.getProductId());
                        goods.setNum(number);
                        goods.setSeckillId(cartDetail.getSeckillId());
                        goods.setGoodsId(cartDetail.getId());
                        goods.setType(cartDetail.getObjIdent());

                        itemInfo.setGoods(goods);

                        EventBus.getDefault().post(itemInfo);

                    } else {

                        AddToCartAnimState.canClick = true;
                        if (cartDetail.getStore() <= 0) {
                            AppUtils.showToast("库存不足");
                        } else {
                            AppUtils.showToast("最多只能购买" + cartDetail.getStore() + "件");
                        }

                        // The text goes back to the bound getBuyNum, not to the last count posted
                        // by the buttons since the bind.
                        holder.numberEdit.setText(String.valueOf(cartDetail.getBuyNum()));
                        holder.numberEdit.setSelection(holder.numberEdit.getText().toString()
                                .length());
                    }
                    // Returning true marks the action as handled whether the count was posted or
                    // refused.
                    return true;
                }
                return false;
            }
        });
        // Removes this row's layout from the manager's shown set and closes all open items before
        // posting delGoods, then closes this row's own swipe layout, so no row stays swiped open
        // once the list changes.
        holder.swipeLayout.findViewById(R.id.trash2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                CartAdapter.this.mItemManger.removeShownLayouts(holder.swipeLayout);

                CartAdapter.this.mItemManger.closeAllItems();

                OrderItemInfo orderItemInfo = new OrderItemInfo();
                orderItemInfo.setName("delGoods");
                orderItemInfo.setImage(String.valueOf(cartDetail.getId()));
                orderItemInfo.setModel(cartDetail.getObjIdent());

                EventBus.getDefault().post(orderItemInfo);


                holder.swipeLayout.close(true);


            }
        });
        holder.productImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Ended rows only show a toast; other rows post openGoodsDetail with the identity
                // fields from fillGoodsIdentity.
                if (cartDetail.getIsEnd() == 1) {
                    AppUtils.showToast("此商品活动已过期");
                } else {
                    OrderItemInfo orderItemInfo = new OrderItemInfo();
                    orderItemInfo.setName("openGoodsDetail");
                    Goods goods = new Goods();
                    fillGoodsIdentity(goods, cartDetail);

                    orderItemInfo.setGoods(goods);

                    EventBus.getDefault().post(orderItemInfo);
                }

            }
        });

        // Restores focus to the editor the user last touched when its row is rebound, with the
        // cursor at the end of the text.
        if (focusedPosition == position) {
            holder.numberEdit.requestFocus();
            holder.numberEdit.setSelection(holder.numberEdit.getText().length());
        } else {
            holder.numberEdit.clearFocus();
        }

        // Same tax toggle as the gift row, with the same visibility rule on getIsBonded.
        if (cartDetail.getIsBonded() == 1||cartDetail.getIsBonded() == 3) {
            holder.taxLayout.setVisibility(View.VISIBLE);
        } else {
            holder.taxLayout.setVisibility(View.GONE);
        }
        holder.taxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isOpen = holder.taxText.getVisibility() == View.VISIBLE ? true : false;
                ObjectAnimator arrowAnimator;
                final ObjectAnimator textAnimator;
                if (isOpen) {
                    arrowAnimator = ObjectAnimator.ofFloat(holder.taxArrow, "rotation", 180, 0);
                    textAnimator = ObjectAnimator.ofFloat(holder.taxText, "scaleY", 1, 0);
                } else {
                    arrowAnimator = ObjectAnimator.ofFloat(holder.taxArrow, "rotation", 0, 180);
                    textAnimator = ObjectAnimator.ofFloat(holder.taxText, "scaleY", 0, 1);
                }
                arrowAnimator.setDuration(200);
                textAnimator.setDuration(200);
                if (isOpen) {
                    textAnimator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            holder.taxText.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                } else {
                    holder.taxText.setVisibility(View.VISIBLE);
                }
                arrowAnimator.start();
                textAnimator.start();
            }
        });
    }

    /**
     * Binds an integral row and installs its listeners: select boxes, trash, delImage, image,
     * minus, plus and editor. Compared with the goods row, the quantity buttons do not use the
     * canClick gate, the select-all listener is attached on every row, the image posts
     * openGoodsDetail without an end check, and the bottom line is always shown.
     */
    private void bindIntegralItem(final IntegralHolder integralHolder, final CartDetail cartDetail,
                                  final int position) {


        integralHolder.swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);

        // Drag From Right
        integralHolder.swipeLayout.addDrag(SwipeLayout.DragEdge.Right, integralHolder.swipeLayout.findViewById(R.id.bottom_wrapper_2));

        applyIntegralSelectionState(integralHolder, cartDetail);

        // Attached on every integral row, header or not, and posts selectAllBondedCart with state
        // 1 when now checked and 2 otherwise.
        integralHolder.selectAllBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int selectState = 2;
                boolean isSelect = integralHolder.selectAllBox.isChecked();
                if (isSelect) {
                    selectState = 1;
                } else {
                    selectState = 2;
                }

                OrderItemInfo orderItemInfo = new OrderItemInfo();
                orderItemInfo.setName("selectAllBondedCart");
                Goods goods = new Goods();
                fillSelectionFields(selectState, goods, cartDetail);

                orderItemInfo.setGoods(goods);

                EventBus.getDefault().post(orderItemInfo);
            }
        });


        integralHolder.selectOneBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int selectState;
                boolean isSelect = integralHolder.selectOneBox.isChecked();
                if (isSelect) {
                    selectState = 1;
                } else {
                    selectState = 2;
                }

                OrderItemInfo orderItemInfo = new OrderItemInfo();
                orderItemInfo.setName("selectOneBondedCart");
                Goods goods = new Goods();
                fillSelectionFields(selectState, goods, cartDetail);

                orderItemInfo.setGoods(goods);

                EventBus.getDefault().post(orderItemInfo);
            }
        });


        // Same sequence as the goods trash action: clear the shown layout, close all items, post
        // delGoods, then close this row.
        integralHolder.swipeLayout.findViewById(R.id.trash2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                CartAdapter.this.mItemManger.removeShownLayouts(integralHolder.swipeLayout);
                CartAdapter.this.mItemManger.closeAllItems();


                OrderItemInfo orderItemInfo = new OrderItemInfo();
                orderItemInfo.setName("delGoods");
                orderItemInfo.setImage(String.valueOf(cartDetail.getId()));
                orderItemInfo.setModel(cartDetail.getObjIdent());

                EventBus.getDefault().post(orderItemInfo);

                integralHolder.swipeLayout.close(true);

            }
        });


        // delImage posts delGoods directly, without touching the swipe manager or closing the row.
        integralHolder.delImage.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {

                OrderItemInfo orderItemInfo = new OrderItemInfo();
                orderItemInfo.setName("delGoods");
                orderItemInfo.setImage(String.valueOf(cartDetail.getId()));
                orderItemInfo.setModel(cartDetail.getObjIdent());

                EventBus.getDefault().post(orderItemInfo);

            }
        });
        integralHolder.productImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                OrderItemInfo orderItemInfo = new OrderItemInfo();
                orderItemInfo.setName("openGoodsDetail");
                Goods goods = new Goods();
                fillGoodsIdentity(goods, cartDetail);

                orderItemInfo.setGoods(goods);

                EventBus.getDefault().post(orderItemInfo);

            }
        });
        // Position 0 uses fixed titles chosen by isDirect rather than the group's goods tag, while
        // later header rows prefer the tag; in either case an isDirect outside 1 to 3 leaves the
        // title text as the recycled holder had it.
        if (position == 0) {// 显示所有标题信息
            integralHolder.titleLayout.setVisibility(View.VISIBLE);
            if (cartDetail.getIsDirect() == 2 || cartDetail.getIsDirect() == 3) {
                integralHolder.bondedTitleLayout.setVisibility(View.VISIBLE);
                HtmlUtils.loadHtml(integralHolder.checkoutTipsWeb, cartDetail.getCheckoutTips());
            } else {
                integralHolder.bondedTitleLayout.setVisibility(View.GONE);
            }

            if (cartDetail.getIsDirect() == 2) {
                integralHolder.typeTitle.setText("国内保税仓");
            } else if (cartDetail.getIsDirect() == 3) {
                integralHolder.typeTitle.setText("香港免抽检直送");
            }

            if (cartDetail.getIsDirect() == 1) {
                integralHolder.typeTitle.setText("香港直送");
            }
            integralHolder.divider.setVisibility(View.VISIBLE);

            applyIntegralSelectionState(integralHolder, cartDetail);
        } else {


            integralHolder.bondedTitleLayout.setVisibility(View.GONE);
            if (cartDetails.get(position - 1).getIsDirect() != cartDetail.getIsDirect()) {
                integralHolder.titleLayout.setVisibility(View.VISIBLE);

                if (cartDetail.getIsDirect() == 2) {

                    if (cartDetail.getBonded() != null) {
                        integralHolder.typeTitle.setText(cartDetail.getBonded().getGoodsTag());
                    } else {
                        integralHolder.typeTitle.setText("国内保税仓");
                    }
                } else if (cartDetail.getIsDirect() == 3) {
                    if (cartDetail.getBc() != null) {
                        integralHolder.typeTitle.setText(cartDetail.getBc().getGoodsTag());
                    } else {
                        integralHolder.typeTitle.setText("香港免抽检直送");
                    }
                } else if (cartDetail.getIsDirect() == 1) {
                    if (cartDetail.getDirect() != null) {
                        integralHolder.typeTitle.setText(cartDetail.getDirect().getGoodsTag());
                    } else {
                        integralHolder.typeTitle.setText("香港直送");
                    }
                }
                integralHolder.divider.setVisibility(View.VISIBLE);
            } else {
                integralHolder.titleLayout.setVisibility(View.GONE);
                integralHolder.divider.setVisibility(View.GONE);
            }
        }

        // Integral rows always show their bottom line, without the group-boundary check used for
        // goods rows.
        integralHolder.bottomLine.setVisibility(View.VISIBLE);

        Glide.with(context).load(UrlHelper.resolvePostUrl(cartDetail.getImagePath())).placeholder(R.drawable.default_waterfall).into(integralHolder.productImage);
        LogUtil.d("item.getImagePath()积分商品：" + cartDetail.getImagePath());

        if (cartDetail.getProductSize() != null && !cartDetail.getProductSize().equals("")) {
            integralHolder.productName.setText(cartDetail.getName() + "(" + cartDetail.getProductSize() + ")");
        } else {
            integralHolder.productName.setText(cartDetail.getName());
        }

        integralHolder.numberEdit.setText(cartDetail.getBuyNum() + "");
        // At a count of 1 or less the decrement icon takes its disabled look, as on the goods row.
        if (cartDetail.getBuyNum() > 1) {
            integralHolder.delButton.setImageResource(R.drawable.num_picker_decrement);
        } else {
            integralHolder.delButton.setImageResource(R.drawable.num_picker_decrement_dis);
        }

        // The price line shows the score as a bare number, with no currency sign or formatting.
        integralHolder.priceText.setText(cartDetail.getConsumeScore() + "");

        integralHolder.delButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps like the goods minus button without the gate: text 3 posts 2, text 1 posts
                // delGoods, and 0 or unparsable text does nothing.
                String string = integralHolder.numberEdit.getText().toString();
                int num = 0;
                try {
                    num = Integer.parseInt(string);
                } catch (NumberFormatException e) {
                    num = 0;
                    e.printStackTrace();
                }
                if (num > 1) {
                    num--;
                    integralHolder.numberEdit.setText(String.valueOf(num));
                    integralHolder.numberEdit.setSelection(integralHolder.numberEdit
                            .getText().toString().length());
                    OrderItemInfo orderItemInfo = new OrderItemInfo();
                    orderItemInfo.setName("updateProductNumber");
                    Goods goods = new Goods();
                    goods.setProductId(cartDetail.getProductId());
                    goods.setNum(num);
                    goods.setSeckillId(cartDetail.getSeckillId());
                    goods.setGoodsId(cartDetail.getId());
                    goods.setType(cartDetail.getObjIdent());
                    orderItemInfo.setGoods(goods);

                    EventBus.getDefault().post(orderItemInfo);

                    if (num == 1) {
                        integralHolder.delButton
                                .setImageResource(R.drawable.num_picker_decrement_dis);
                    }
                } else {
                    if (num == 1) {
                        OrderItemInfo itemInfo = new OrderItemInfo();
                        itemInfo.setName("delGoods");
                        itemInfo.setImage(String.valueOf(cartDetail.getId()));
                        itemInfo.setModel(cartDetail.getObjIdent());
                        EventBus.getDefault().post(itemInfo);
                    }
                }
            }
        });
        integralHolder.addButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String numText = integralHolder.numberEdit.getText().toString();
                int num = 0;
                try {
                    num = Integer.parseInt(numText);
                } catch (NumberFormatException e) {
                    num = 0;
                }
                num = num + 1;
                // Null or empty falls back to inventory, and the limit is parsed as a double and
                // truncated, as on the goods row. Unlike the goods row, the integral buttons do
                // not check the canClick gate.
                String maxBuyNum = cartDetail.getMaxBuyNum();
                if (maxBuyNum == null || maxBuyNum.length() == 0) {
                    maxBuyNum = String.valueOf(cartDetail.getInventory());
                }
                // A limit that fails to parse counts as 0, so every increase is then refused with
                // a toast.
                int numDec = 0;
                try {
                    numDec = (int) Double.parseDouble(maxBuyNum);
                } catch (NumberFormatException e) {
                    numDec = 0;
                }
                if (num <= numDec) {
                    integralHolder.numberEdit.setText(String.valueOf(num));
                    integralHolder.numberEdit.setSelection(integralHolder.numberEdit.getText()
                            .toString().length());
                    OrderItemInfo itemInfo = new OrderItemInfo();
                    itemInfo.setName("updateProductNumber");
                    Goods goods = new Goods();
                    goods.setProductId(cartDetail.getProductId());
                    goods.setNum(num);
                    goods.setSeckillId(cartDetail.getSeckillId());
                    goods.setGoodsId(cartDetail.getId());
                    goods.setType(cartDetail.getObjIdent());
                    itemInfo.setGoods(goods);

                    EventBus.getDefault().post(itemInfo);
                    if (num > 1) {
                        integralHolder.delButton.setImageResource(R.drawable.num_picker_decrement);
                    }
                } else {
                    AddToCartAnimState.canClick = true;
                    if (cartDetail.getStore() <= 0) {
                        AppUtils.showToast("库存不足");
                    } else {
                        AppUtils.showToast("最多只能购买" + cartDetail.getStore() + "件");
                    }

                }
            }
        });

        integralHolder.numberEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean isOk = false;
                // Done, Send and Next all submit here, while the goods editor accepts only Done
                // and Send. isOk becomes true only for a nonzero entry, whether it was posted or
                // refused.
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_NEXT) {
                    String con = integralHolder.numberEdit.getText().toString();
                    int number = 0;
                    try {
                        number = Integer.parseInt(con);
                    } catch (NumberFormatException exception) {
                        number = 0;
                    }
                    if (number == 0 || TextUtils.isEmpty(con)) {
                        AppUtils.showToast("购买的商品数量不能为0");
                        integralHolder.numberEdit.setText(String.valueOf(cartDetail.getBuyNum()));
                        integralHolder.numberEdit.setSelection(integralHolder.numberEdit.getText()
                                .toString().length());
                    } else {

                        // Here empty text also falls back to inventory, and the limit is parsed as
                        // a double and truncated.
                        String maxBuyNum = cartDetail.getMaxBuyNum();
                        if (TextUtils.isEmpty(maxBuyNum)) {
                            maxBuyNum = String.valueOf(cartDetail.getInventory());
                        }
                        int numDec = 0;
                        try {
                            numDec = (int) Double.parseDouble(maxBuyNum);
                        } catch (NumberFormatException e) {
                            numDec = 0;

                        }

                        // For example, with getMaxBuyNum 4.0 an entry of 4 posts
                        // updateProductNumber with 4, while 5 is refused and the text reset.
                        if (number <= numDec) {
                            OrderItemInfo itemInfo = new OrderItemInfo();
                            itemInfo.setName("updateProductNumber");
                            Goods goods = new Goods();
                            goods.setProductId(cartDetail.getProductId());
                            goods.setNum(number);
                            goods.setSeckillId(cartDetail.getSeckillId());
                            goods.setGoodsId(cartDetail.getId());
                            goods.setType(cartDetail.getObjIdent());
                            itemInfo.setGoods(goods);

                            EventBus.getDefault().post(itemInfo);
                        } else {
                            AddToCartAnimState.canClick = true;
                            if (cartDetail.getStore() <= 0) {
                                AppUtils.showToast("库存不足");
                            } else {
                                AppUtils.showToast("最多只能购买" + cartDetail.getStore() + "件");
                            }
                            integralHolder.numberEdit.setText(String.valueOf(cartDetail.getBuyNum()));
                            integralHolder.numberEdit.setSelection(integralHolder.numberEdit.getText().toString().length());
                        }
                        isOk = true;
                    }
                }
                return isOk;
            }
        });

        // Set after the listeners but still within the bind, so the tag is in place before the
        // holder's touch listener can read it.
        integralHolder.numberEdit.setTag(position);


        // An isSelected value of 1 checks the box and any other value unchecks it.
        if (cartDetail.getIsSelected() == 1) {
            integralHolder.selectOneBox.setChecked(true);
        } else {
            integralHolder.selectOneBox.setChecked(false);
        }


        // Same focus rule as the goods row, keyed by the static focusedPosition.
        if (focusedPosition == position) {
            integralHolder.numberEdit.requestFocus();
            integralHolder.numberEdit.setSelection(integralHolder.numberEdit.getText().length());
        } else {
            integralHolder.numberEdit.clearFocus();
        }

        if (cartDetail.getIsBonded() == 1||cartDetail.getIsBonded() == 3) {
            integralHolder.taxLayout.setVisibility(View.VISIBLE);
        } else {
            integralHolder.taxLayout.setVisibility(View.GONE);
        }
        // Same tax toggle as the goods and gift rows, using the integral holder's own arrow and
        // text views.
        integralHolder.taxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isOpen = integralHolder.taxText.getVisibility() == View.VISIBLE ? true : false;
                ObjectAnimator arrowAnimator;
                final ObjectAnimator textAnimator;
                if (isOpen) {
                    arrowAnimator = ObjectAnimator.ofFloat(integralHolder.taxArrow, "rotation", 180, 0);
                    textAnimator = ObjectAnimator.ofFloat(integralHolder.taxText, "scaleY", 1, 0);
                } else {
                    arrowAnimator = ObjectAnimator.ofFloat(integralHolder.taxArrow, "rotation", 0, 180);
                    textAnimator = ObjectAnimator.ofFloat(integralHolder.taxText, "scaleY", 0, 1);
                }
                arrowAnimator.setDuration(200);
                textAnimator.setDuration(200);
                if (isOpen) {
                    textAnimator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            integralHolder.taxText.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                } else {
                    integralHolder.taxText.setVisibility(View.VISIBLE);
                }
                arrowAnimator.start();
                textAnimator.start();
            }
        });
    }

    /**
     * Holds the views of the sales summary row: a nested RecyclerView for order gifts and a
     * ListViewForScrollView for promotions, plus the title label and top line that bindSalesItem
     * hides when there are no promotions.
     */
    private static class SalesHolder extends ItemViewHolder {
        View topLine;
        RecyclerView giftList;
        TextView titleLabel;
        ListViewForScrollView promotionList;

        public SalesHolder(View view) {
            super(view);
            topLine = (View) view.findViewById(R.id.top_line);
            giftList = (RecyclerView) view.findViewById(R.id.order_gift_recycleview);
            titleLabel = (TextView) view.findViewById(R.id.lable_title);
            promotionList = (ListViewForScrollView) view.findViewById(R.id.lv_from_sv);
        }
    }
}
