/*
 * Fills each row of a goods list from a Goods item and wires the row's two action buttons to
 * app-wide broadcasts. getView inflates a row once and then reuses its holder from the view tag.
 * On every call it resets image, texts, badges, countdown, prices and stock state, so a recycled
 * row never shows the previous item's state. Tapping add-to-cart or the arrival-notice view sends
 * a broadcast carrying the Goods object. Add-to-cart is then gated by a single adapter-wide flag
 * until setAddToCartEnabled(true) is called.
 */
package com.belriro.sasamobileapp.ui.homepage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.gartenix.business.model.Goods;
import com.gartenix.business.model.User;
import com.gartenix.widgets.countdownview.CountdownView;
import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.adapter.BaseListAdapter;
import com.belriro.sasamobileapp.base.util.UrlHelper;
import com.belriro.sasamobileapp.ui.gooddetails.TagTextBuilder;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Row data comes from the inherited data list and context. Each element is cast to Goods in
 * getView.
 */
public class GoodsListAdapter extends BaseListAdapter {

    /**
     * With the pattern "0.#", prices show at most one decimal and no trailing zero. For example,
     * 59.0 gives "59" and 12.34 gives "12.3".
     */
    private DecimalFormat priceFormat;
    private int type;
    private User user;
    /**
     * Shared by every row, not kept per item. After one add-to-cart tap in any row, all rows
     * ignore further taps until this is set back to true.
     */
    private boolean addToCartEnabled = true;

    public GoodsListAdapter(Context context, List datas, int type, User user) {
        super(context, datas);
        this.type = type;
        this.user = user;
        priceFormat = new DecimalFormat("0.#");
    }

    public boolean getAddToCartEnabled() {
        return addToCartEnabled;
    }

    /**
     * The way to re-arm add-to-cart after a tap has cleared the flag.
     */
    public void setAddToCartEnabled(boolean addToCartEnabled) {
        this.addToCartEnabled = addToCartEnabled;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final GoodsListViewHolder holder;
        // A null convertView means a fresh row: inflate it and bind a holder once. Otherwise reuse
        // the holder stored in the tag, which avoids repeating the view lookups.
        if (view == null) {
            view = inflateView(R.layout.yjb_item_for_goods_list);
            holder = new GoodsListViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (GoodsListViewHolder) view.getTag();
        }

        // OR-ing the strike-through bit onto the existing flags keeps the other paint flags, and
        // doing it on a reused row is harmless.
        holder.tvOriginalPriceForGoodsList.getPaint().setFlags(holder.tvOriginalPriceForGoodsList.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // The position indexes the inherited data list. An element that is not a Goods fails this
        // cast.
        final Goods goods = (Goods) data.get(position);

        // Glide shows the same default drawable while loading and when loading fails, so the row
        // never shows an empty or stale image. The image path goes through UrlHelper first.
        Glide.with(context).load(UrlHelper.resolvePostUrl(goods.getImagePath())).placeholder(R.drawable.default_waterfall).error(R.drawable
                .default_waterfall).into(holder.ivGoodsPictureForGoodsList);

        // Only the value 1 counts as exclusive; any other value is false.
        boolean isExclusive = goods.getIsExclusive() == 1;

        String brandName = goods.getWareTitle();

        // TagTextBuilder combines the bonded flag, exclusive flag, brand name and ware title into
        // one spanned title.
        SpannableString spannableString = TagTextBuilder.buildText(goods.getIsBonded(), isExclusive, goods.getBrand()
                .getName(), brandName);

        holder.tvBrandNameForGoodsList.setText(spannableString);

        // Example: series "Hydra", name "Cream", size "50ml" gives "Hydra Cream (50ml)". An empty
        // series leaves a leading space, which the trim below removes. A blank size adds no
        // parentheses.
        String description = goods.getSeriesName() + " " + goods.getName();
        if (goods.getProductSize().trim().length() > 0) {
            description = description + " (" + goods.getProductSize() + ")";
        }

        holder.tvDescriptionGoodForGoodsList.setText(description.trim());



        String comeFrom = goods.getPlaceName();
        // A null or empty place name hides the origin label (GONE), so it takes no layout space.
        if (comeFrom != null && comeFrom.length() > 0) {
            holder.tvComeFromForGoodList.setText(comeFrom);
            holder.tvComeFromForGoodList.setVisibility(View.VISIBLE);
        } else {
            holder.tvComeFromForGoodList.setVisibility(View.GONE);
        }

        // Only tag values 1, 2, 4 and 5 show the corner badge, each with its own colour and text.
        // Any other value hides it.
        switch (goods.getTag()) {
            case 1:
                int theme_color = context.getResources().getColor(R.color.theme_color);
                holder.tvGoodsTagForGoodsList.setText("\u9650\u65f6\n\u7279\u5356");
                holder.tvGoodsTagForGoodsList.setBackgroundColor(theme_color);
                holder.tvGoodsTagForGoodsList.setVisibility(View.VISIBLE);
                break;
            case 2:
                int light_yellow_color = context.getResources().getColor(R.color.light_yellow_color);
                holder.tvGoodsTagForGoodsList.setText("\u76f4\u964d\n\u5546\u54c1");
                holder.tvGoodsTagForGoodsList.setBackgroundColor(light_yellow_color);
                holder.tvGoodsTagForGoodsList.setVisibility(View.VISIBLE);
                break;
            case 4:
                int new_tag_color = context.getResources().getColor(R.color.donation_color);
                holder.tvGoodsTagForGoodsList.setText("\u65b0\u54c1\n\u4e0a\u5e02");
                holder.tvGoodsTagForGoodsList.setBackgroundColor(new_tag_color);
                holder.tvGoodsTagForGoodsList.setVisibility(View.VISIBLE);
                break;
            case 5:
                int vip_tag_color = context.getResources().getColor(R.color.vip_tag_color);
                holder.tvGoodsTagForGoodsList.setText("VIP\n\u4e13\u4eab");
                holder.tvGoodsTagForGoodsList.setBackgroundColor(vip_tag_color);
                holder.tvGoodsTagForGoodsList.setVisibility(View.VISIBLE);
                break;
            // Hiding explicitly matters because a recycled row may still show the badge from its
            // previous item.
            default:
                holder.tvGoodsTagForGoodsList.setVisibility(View.GONE);
                break;
        }
        // The discount icon and the gift icon below are both suppressed for tag 1 items, even when
        // their own flag is 1.
        if (goods.getIsDiscount() == 1 && goods.getTag() != 1) {
            holder.ivDiscountImageForGoodsList.setVisibility(View.VISIBLE);
        } else {
            holder.ivDiscountImageForGoodsList.setVisibility(View.GONE);
        }

        if (goods.getIsPresent() == 1 && goods.getTag() != 1 ) {
            holder.ivGiveYouForGoodsList.setVisibility(View.VISIBLE);
        } else {
            holder.ivGiveYouForGoodsList.setVisibility(View.GONE);
        }

        // The depreciate icon follows tag 2 alone, independent of the discount flag.
        if (goods.getTag() == 2) {
            holder.ivDepreciateForGoodsList.setVisibility(View.VISIBLE);
        } else {
            holder.ivDepreciateForGoodsList.setVisibility(View.GONE);
        }

        // Only tag 1 items get the remaining-time label and countdown; all other items hide both.
        if (goods.getTag() == 1) {
            long currentTime = System.currentTimeMillis();
            // getEndTime is in seconds and is scaled to milliseconds before subtracting the
            // current time. For example, an end two hours from now gives 7,200,000 ms, which is
            // within 86,400,000 and so takes the first branch.
            long leftTime = goods.getEndTime() * 1000L - currentTime;
            // no more than one day left: the countdown hides the day field
            if (86400000L >= leftTime) {
                holder.cvRemainTimeForGoodsList.customTimeShow(false, true, true, true, false);
            } else {
                holder.cvRemainTimeForGoodsList.customTimeShow(true, true, true, true, false);
            }
            // The countdown restarts on every bind with a freshly computed duration, so a reused
            // row never keeps the old item's timer.
            holder.cvRemainTimeForGoodsList.start(leftTime);
            holder.tvRemainForGoodsListItem.setVisibility(View.VISIBLE);
            holder.cvRemainTimeForGoodsList.setVisibility(View.VISIBLE);
        } else {
            holder.tvRemainForGoodsListItem.setVisibility(View.GONE);
            holder.cvRemainTimeForGoodsList.setVisibility(View.GONE);
        }

        // A discount price of zero or less means there is none, so the original price is shown as
        // the selling price.
        double realPrice = goods.getDiscountPrice();

        if (realPrice <= 0) {
            realPrice = goods.getOriginalPrice();
        }
        holder.tvDiscountPriceForGoodsList.setText("\u00a5" + priceFormat.format(realPrice));

        // When there is no real reduction, or the original price is not positive, the
        // struck-through price and discount text become INVISIBLE rather than GONE, so the row
        // layout keeps its space. For example, discount 0 and original 59 gives realPrice 59,
        // which equals the original, so both are hidden.
        if (realPrice == goods.getOriginalPrice() || goods.getOriginalPrice() <= 0) {
            holder.tvOriginalPriceForGoodsList.setVisibility(View.INVISIBLE);
            holder.tvDiscountForGoodsList.setVisibility(View.INVISIBLE);
        } else {
            holder.tvOriginalPriceForGoodsList.setText("\u00a5" + priceFormat.format(goods.getOriginalPrice()));
            holder.tvDiscountForGoodsList.setText(goods.getDiscount());

            holder.tvOriginalPriceForGoodsList.setVisibility(View.VISIBLE);
            holder.tvDiscountForGoodsList.setVisibility(View.VISIBLE);
        }

        // Sold out swaps the cart button for the sold-out image and the arrival-notice view;
        // otherwise the reverse. Both branches set all three so recycled rows stay consistent.
        if (goods.getIsSoldOut() == 1){
            holder.ivHasNoForGoodsList.setVisibility(View.VISIBLE);
            holder.tvArrivalGoodsImageForGoodsList.setVisibility(View.VISIBLE);
            holder.ivAddIntoCarForGoodsList.setVisibility(View.GONE);
        } else {
            holder.ivHasNoForGoodsList.setVisibility(View.GONE);
            holder.tvArrivalGoodsImageForGoodsList.setVisibility(View.GONE);
            holder.ivAddIntoCarForGoodsList.setVisibility(View.VISIBLE);
        }

        // A new listener is set on every bind, capturing this position's goods, so a recycled row
        // acts on its current item. The receiver gets the Goods object as an intent extra.
        holder.tvArrivalGoodsImageForGoodsList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent("com.gartenix.action.ACTION_FOR_GOODS_ADD_TO_ARRIVAL_NOTICE_GOODS_LIST");
                intent.putExtra("com.gartenix.key.KEY_FOR_ADD_TO_ARRIVAL_NOTICE_GOODS",goods);
                GoodsListAdapter.this.context.sendBroadcast(intent);
            }
        });

        // The listener reads and clears the adapter's shared flag, so the gate spans all rows, not
        // just this one.
        holder.ivAddIntoCarForGoodsList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // only one add-to-cart broadcast until the flag is set again
                if (addToCartEnabled) {
                    Intent intent = new Intent("com.gartenix.action.ACTION_FOR_GOODS_LIST_GOODS_INTO_SHOPPING_CART");
                    intent.putExtra("com.gartenix.key.KEY_FOR_GOODS_LIST_GOODS_INTO_SHOPPING_CART", goods);
                    GoodsListAdapter.this.context.sendBroadcast(intent);
                    addToCartEnabled = false;
                }
            }
        });


        return view;
    }


    class GoodsListViewHolder {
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

        /**
         * ButterKnife.bind returns an Unbinder, which is dropped here, so these fields stay bound
         * for the life of the row.
         */
        GoodsListViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
