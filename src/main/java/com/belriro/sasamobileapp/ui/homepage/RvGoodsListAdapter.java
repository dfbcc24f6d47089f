/*
 * Fills one row of a product list from a Goods object and turns taps on the row's cart and
 * arrival-notice views into broadcast intents. The base adapter inflates the row layout,
 * createViewHolder wraps it in a holder whose fields are bound by ButterKnife, and bindItem writes
 * image, title, origin, promotion tag, badges, countdown, prices and sold-out state. The numeric
 * tag chooses the tag label and also decides whether the discount, gift, price-drop and countdown
 * views appear. canAddToCart is shared by all rows: one cart tap clears it, and later taps send
 * nothing until setCanAddToCart(true) is called.
 */
package com.belriro.sasamobileapp.ui.homepage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.gartenix.business.model.Goods;
import com.gartenix.widgets.countdownview.CountdownView;
import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.adapter.BaseRecyclerAdapter;
import com.belriro.sasamobileapp.base.util.UrlHelper;
import com.belriro.sasamobileapp.ui.gooddetails.TagTextBuilder;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Binds Goods items into the goods-list row layout. Every branch in bindItem sets visibility
 * both ways because row views are reused.
 */
public class RvGoodsListAdapter extends BaseRecyclerAdapter {

    /**
     * Pattern "0.#" keeps at most one decimal digit and drops a trailing zero: 12.0 gives "12",
     * 12.5 gives "12.5", 12.56 rounds to "12.6".
     */
    private DecimalFormat priceFormat;


    /**
     * One flag for the whole adapter, not per row; the cart listener reads and clears it, and only
     * setCanAddToCart turns it back on.
     */
    private boolean canAddToCart;

    public boolean getCanAddToCart() {
        return canAddToCart;
    }

    public void setCanAddToCart(boolean canAddToCart) {
        this.canAddToCart = canAddToCart;
    }

    /**
     * isList is passed through to the base adapter; cart adds start out allowed.
     */
    public RvGoodsListAdapter(Context context, List datas, boolean isList) {
        super(context, datas, isList);

        priceFormat = new DecimalFormat("0.#");
        canAddToCart = true;

    }

    @Override
    public int getMinHeight() {
        return 0;
    }

    @Override
    public int getHeightRange() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.yjb_item_for_goods_list;
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(View rootView) {
        return new RvGoodsListViewHolder(rootView);
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder viewHolder, Object data, int position) {
        RvGoodsListViewHolder rvGoodsListViewHolder = (RvGoodsListViewHolder) viewHolder;
        // The strike-through bit is OR-ed into the existing flags, so other paint flags survive
        // and repeating it on every bind changes nothing.
        rvGoodsListViewHolder.tvOriginalPriceForGoodsList.setPaintFlags(rvGoodsListViewHolder.tvOriginalPriceForGoodsList.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        final Goods goods = (Goods) data;

        String goodsImagePath = goods.getImagePath();
        // The same drawable is shown while loading and when the load fails; the stored path is
        // turned into a full URL by UrlHelper first.
        Glide.with(context)
                .load(UrlHelper.resolvePostUrl(goodsImagePath))
                .placeholder(R.drawable.default_waterfall)
                .error(R.drawable.default_waterfall)
                .into(rvGoodsListViewHolder.ivGoodsPictureForGoodsList);

        int isExclusive = goods.getIsExclusive();

        boolean flag = false;
        // Only the exact value 1 counts as exclusive; any other value leaves the flag false.
        if (isExclusive == 1) {
            flag = true;
        }

        // getBrand() is dereferenced without a check, so every Goods bound here must carry a
        // brand.
        String brand = goods.getBrand().getName();
        String goodsName = goods.getWareTitle();

        // Bonded state, exclusivity, brand and title are merged into one styled string for the
        // brand line.
        SpannableString mSpannableString = TagTextBuilder.buildText(goods.getIsBonded(), flag, brand, goodsName);

        rvGoodsListViewHolder.tvBrandNameForGoodsList.setText(mSpannableString);

        // Example: series "A", name "B", size "50ml" gives "A B (50ml)"; an empty series gives "
        // B", which the trim below turns into "B".
        String text = goods.getSeriesName() + " " + goods.getName();

        // A size made only of spaces adds nothing; getProductSize must not return null here.
        if (goods.getProductSize().trim().length() > 0) {
            text += " (" + goods.getProductSize() + ")";
        }

        text = text.trim();
        rvGoodsListViewHolder.tvDescriptionGoodForGoodsList.setText(text);


        String placeName = goods.getPlaceName();
        // A null or empty origin hides the view rather than showing blank text.
        if (placeName != null && placeName.length() > 0) {
            rvGoodsListViewHolder.tvComeFromForGoodList.setText(placeName);
            rvGoodsListViewHolder.tvComeFromForGoodList.setVisibility(View.VISIBLE);
        } else {
            rvGoodsListViewHolder.tvComeFromForGoodList.setVisibility(View.GONE);
        }

        // Tags 1, 2, 4 and 5 each get a two-line label and their own background colour; any other
        // value, such as 0 or 3, hides the tag view.
        int tagId = goods.getTag();
        switch (tagId) {
            //限时特卖
            case 1:
                int redTagColor = context.getResources().getColor(R.color.theme_color);
                rvGoodsListViewHolder.tvGoodsTagForGoodsList.setText("限时\n特卖");
                rvGoodsListViewHolder.tvGoodsTagForGoodsList.setBackgroundColor(redTagColor);
                rvGoodsListViewHolder.tvGoodsTagForGoodsList.setVisibility(View.VISIBLE);
                break;
            //直降商品
            case 2:
                int yellowTagColor = context.getResources().getColor(R.color.light_yellow_color);
                rvGoodsListViewHolder.tvGoodsTagForGoodsList.setText("直降\n商品");
                rvGoodsListViewHolder.tvGoodsTagForGoodsList.setBackgroundColor(yellowTagColor);
                rvGoodsListViewHolder.tvGoodsTagForGoodsList.setVisibility(View.VISIBLE);
                break;
            case 4:
                int blueTagColor = context.getResources().getColor(R.color.donation_color);
                rvGoodsListViewHolder.tvGoodsTagForGoodsList.setText("新品\n上市");
                rvGoodsListViewHolder.tvGoodsTagForGoodsList.setBackgroundColor(blueTagColor);
                rvGoodsListViewHolder.tvGoodsTagForGoodsList.setVisibility(View.VISIBLE);
                break;
            case 5:
                int purpleTagColor = context.getResources().getColor(R.color.vip_tag_color);
                rvGoodsListViewHolder.tvGoodsTagForGoodsList.setText("VIP\n专享");
                rvGoodsListViewHolder.tvGoodsTagForGoodsList.setBackgroundColor(purpleTagColor);
                rvGoodsListViewHolder.tvGoodsTagForGoodsList.setVisibility(View.VISIBLE);
                break;
            default:
                rvGoodsListViewHolder.tvGoodsTagForGoodsList.setVisibility(View.GONE);
                break;
        }

        int isDiscount = goods.getIsDiscount();
        // Tag 1 suppresses the discount badge even when the discount flag is 1, so the countdown
        // is shown instead.
        if (isDiscount == 1 && goods.getTag() != 1) {
            rvGoodsListViewHolder.ivDiscountImageForGoodsList.setVisibility(View.VISIBLE);
        } else {
            rvGoodsListViewHolder.ivDiscountImageForGoodsList.setVisibility(View.GONE);
        }

        int isPresent = goods.getIsPresent();
        // Same rule as the discount badge: the gift badge is hidden for tag 1.
        if (isPresent == 1 && goods.getTag() != 1) {
            rvGoodsListViewHolder.ivGiveYouForGoodsList.setVisibility(View.VISIBLE);
        } else {
            rvGoodsListViewHolder.ivGiveYouForGoodsList.setVisibility(View.GONE);
        }

        // The price-drop image follows tag 2 alone, independent of the discount flag.
        if (goods.getTag() == 2) {
            rvGoodsListViewHolder.ivDepreciateForGoodsList.setVisibility(View.VISIBLE);
        } else {
            rvGoodsListViewHolder.ivDepreciateForGoodsList.setVisibility(View.GONE);
        }

        // Only tag 1 gets a countdown; for every other tag both countdown views are hidden so a
        // reused row does not keep a running timer visible.
        if (goods.getTag() == 1) {
            long currentTime = System.currentTimeMillis();
            long endTime = goods.getEndTime();
            // endTime is in seconds, so it is scaled to milliseconds before subtracting the
            // current time.
            long deviationTime = endTime * 1000 - currentTime;

            // Only the first display flag differs: an end 1 hour away gives 3,600,000 ms, at most
            // 86,400,000, so it is false; an end 2 days away gives 172,800,000, so it is true. An
            // already-past end also lands in the false branch.
            if (DateUtils.DAY_IN_MILLIS >= deviationTime) {
                rvGoodsListViewHolder.cvRemainTimeForGoodsList.customTimeShow(false, true, true, true, false);
            } else {
                rvGoodsListViewHolder.cvRemainTimeForGoodsList.customTimeShow(true, true, true, true, false);
            }

            // The countdown is restarted from the fresh difference on every bind, so a recycled
            // row never continues another item's timer.
            rvGoodsListViewHolder.cvRemainTimeForGoodsList.start(deviationTime);
            rvGoodsListViewHolder.tvRemainForGoodsListItem.setVisibility(View.VISIBLE);
            rvGoodsListViewHolder.cvRemainTimeForGoodsList.setVisibility(View.VISIBLE);
        } else {
            rvGoodsListViewHolder.tvRemainForGoodsListItem.setVisibility(View.GONE);
            rvGoodsListViewHolder.cvRemainTimeForGoodsList.setVisibility(View.GONE);
        }

        // A discount price of zero or less falls back to the original price, so the large price is
        // never shown as ¥0 while an original price exists.
        double discountPrice = goods.getDiscountPrice();
        if (discountPrice <= 0) {
            discountPrice = goods.getOriginalPrice();
        }

        String discountPriceText = "¥" + priceFormat.format(discountPrice);
        rvGoodsListViewHolder.tvDiscountPriceForGoodsList.setText(discountPriceText);

        // Example: discount 79.5 and original 99 show "¥79.5", a struck "¥99" and the discount
        // text; discount 0 and original 99 show "¥99" and hide both extra views. INVISIBLE keeps
        // their space so the row's layout does not shift.
        if (discountPrice != goods.getOriginalPrice() && !(goods.getOriginalPrice() <= 0)) {
            String originalPriceText = "¥" + priceFormat.format(goods.getOriginalPrice());
            rvGoodsListViewHolder.tvOriginalPriceForGoodsList.setText(originalPriceText);
            String discountText = goods.getDiscount();
            rvGoodsListViewHolder.tvDiscountForGoodsList.setText(discountText);
            rvGoodsListViewHolder.tvOriginalPriceForGoodsList.setVisibility(View.VISIBLE);
            rvGoodsListViewHolder.tvDiscountForGoodsList.setVisibility(View.VISIBLE);
        } else {
            rvGoodsListViewHolder.tvOriginalPriceForGoodsList.setVisibility(View.INVISIBLE);
            rvGoodsListViewHolder.tvDiscountForGoodsList.setVisibility(View.INVISIBLE);
        }

        // Only the value 1 marks a sold-out item; it swaps the cart button for the sold-out image
        // and the arrival-notice view.
        if (goods.getIsSoldOut() == 1) {
            rvGoodsListViewHolder.ivHasNoForGoodsList.setVisibility(View.VISIBLE);
            rvGoodsListViewHolder.tvArrivalGoodsImageForGoodsList.setVisibility(View.VISIBLE);
            rvGoodsListViewHolder.ivAddIntoCarForGoodsList.setVisibility(View.GONE);
        } else {
            rvGoodsListViewHolder.ivHasNoForGoodsList.setVisibility(View.GONE);
            rvGoodsListViewHolder.tvArrivalGoodsImageForGoodsList.setVisibility(View.GONE);
            rvGoodsListViewHolder.ivAddIntoCarForGoodsList.setVisibility(View.VISIBLE);
        }

        // 到货通知
        rvGoodsListViewHolder.tvArrivalGoodsImageForGoodsList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // goods is the final local of this bind, and the listener is replaced on every
                // bind, so a recycled row always sends the item it currently shows.
                Intent addToArrivalNoticeGoodsListBroadcast = new Intent("com.gartenix.action.ACTION_FOR_GOODS_ADD_TO_ARRIVAL_NOTICE_GOODS_LIST");
                addToArrivalNoticeGoodsListBroadcast.putExtra("com.gartenix.key.KEY_FOR_ADD_TO_ARRIVAL_NOTICE_GOODS", goods);
                context.sendBroadcast(addToArrivalNoticeGoodsListBroadcast);
            }
        });

        // Replaced on each bind for the same reason as the arrival-notice listener.
        rvGoodsListViewHolder.ivAddIntoCarForGoodsList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at tap time, not bind time, so a tap on any row after the first send
                // does nothing until the flag is set again.
                if (canAddToCart) {
                    Intent addToShoppingCartIntent = new Intent("com.gartenix.action.ACTION_FOR_GOODS_LIST_GOODS_INTO_SHOPPING_CART");
                    addToShoppingCartIntent.putExtra("com.gartenix.key.KEY_FOR_GOODS_LIST_GOODS_INTO_SHOPPING_CART", goods);
                    context.sendBroadcast(addToShoppingCartIntent);
                    // Cleared right after sending; nothing in this class sets it back except
                    // setCanAddToCart.
                    canAddToCart = false;
                }
            }
        });
    }

    /**
     * Field names and ids here must match the binding class, which assigns these package-visible
     * fields directly.
     */
    class RvGoodsListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_goods_picture_for_goods_list)
        ImageView ivGoodsPictureForGoodsList;

        @BindView(R.id.tv_come_from_for_goods_list)
        TextView tvComeFromForGoodList;

        @BindView(R.id.tv_brand_name_for_goods_list)
        TextView tvBrandNameForGoodsList;

        @BindView(R.id.tv_description_goods_for_goods_list)
        TextView tvDescriptionGoodForGoodsList;


        @BindView(R.id.iv_discount_image_for_goods_list)
        ImageView ivDiscountImageForGoodsList;

        @BindView(R.id.iv_give_you_for_goods_list)
        ImageView ivGiveYouForGoodsList;

        @BindView(R.id.iv_depreciate_for_goods_list)
        ImageView ivDepreciateForGoodsList;

        @BindView(R.id.tv_discount_price_for_goods_list)
        TextView tvDiscountPriceForGoodsList;

        @BindView(R.id.tv_original_price_for_goods_list)
        TextView tvOriginalPriceForGoodsList;

        @BindView(R.id.tv_discount_for_goods_list)
        TextView tvDiscountForGoodsList;

        @BindView(R.id.iv_add_into_cart_for_goods_list)
        ImageView ivAddIntoCarForGoodsList;

        @BindView(R.id.iv_has_no_for_goods_list)
        ImageView ivHasNoForGoodsList;

        @BindView(R.id.tv_remain_for_goods_list_item)
        TextView tvRemainForGoodsListItem;

        @BindView(R.id.cv_remaind_time_for_goods_list)
        CountdownView cvRemainTimeForGoodsList;

        @BindView(R.id.tv_arrival_goods_image_for_goods_list)
        TextView tvArrivalGoodsImageForGoodsList;

        @BindView(R.id.tv_goods_tag_for_goods_list)
        TextView tvGoodsTagForGoodsList;

        @BindView(R.id.rl_item_container_for_goods_list)
        RelativeLayout rlItemContainerForGoodsList;


        RvGoodsListViewHolder(View view) {
            super(view);
            // Fills every annotated field from the row view, or throws if a required view is
            // missing or of the wrong type.
            ButterKnife.bind(this, view);
        }

    }
}
