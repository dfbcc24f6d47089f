/*
 * Fills one special-sale goods row: it chooses the image, builds the title, shows the price and
 * discount, and picks the cart or restock-notice control from the stock flag. The base adapter
 * supplies context, inflates the layout from getLayoutId, creates holders through createViewHolder
 * and calls bindItem once per row. Taps never edit the cart directly. They broadcast the row's
 * Goods as an intent extra for another component to handle, and cart taps are dropped while
 * AddToCartAnimState.canAddToCart is false.
 */
package com.belriro.sasamobileapp.ui.homepage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.gartenix.business.model.Goods;
import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.adapter.BaseRecyclerAdapter;
import com.belriro.sasamobileapp.base.util.AddToCartAnimState;
import com.belriro.sasamobileapp.base.util.UrlHelper;
import com.belriro.sasamobileapp.ui.gooddetails.TagTextBuilder;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Binds one special-sale goods row. Every item in data must be a Goods, because bindItem
 * casts without checking. isHomePage picks which broadcast action the cart button sends.
 */
public class RvSpecialSaleAdapter extends BaseRecyclerAdapter {

    private boolean isHomePage;
    /**
     * The pattern "0.#" keeps at most one decimal digit and drops a zero fraction, so 12.0 prints
     * as "12" and 12.5 prints as "12.5".
     */
    private DecimalFormat priceFormat;

    /**
     * isHiddenLastView is handed to the base adapter unchanged. isHomePage is fixed for the
     * adapter's lifetime.
     */
    public RvSpecialSaleAdapter(Context context, List data, boolean isHiddenLastView, boolean isHomePage) {
        super(context, data, isHiddenLastView);
        this.isHomePage = isHomePage;
        priceFormat = new DecimalFormat("0.#");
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
        return R.layout.yjb_item_for_special_sale;
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(View view) {
        return new RvSpecialSaleViewHolder(view);
    }

    /**
     * Every visible field is set on both branches of each condition because holders are reused
     * across rows. Leaving any branch unset would show the previous row's state.
     */
    @Override
    protected void bindItem(RecyclerView.ViewHolder viewHolder, Object object, int position) {
        final RvSpecialSaleViewHolder holder = (RvSpecialSaleViewHolder) viewHolder;
        // The strike-through bit is ORed into the existing paint flags so other flags survive.
        // Repeating this on a reused holder only sets the same bit again.
        holder.tvOriginalPriceForSpecialSale.getPaint().setFlags(holder.tvOriginalPriceForSpecialSale.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.tvSpecialSaleItemDivider.setVisibility(View.VISIBLE);
        final Goods goods = (Goods) object;
        // The newer image path is preferred. If it is null or empty, the older path is used
        // instead, and that path must then be non-null because endsWith is called on it.
        String imagePath = goods.getImagePath_new();
        if (TextUtils.isEmpty(imagePath)) {
            imagePath = goods.getImagePath();
        }

        // Paths ending in "#w" go into the overlay image, with the default picture underneath
        if (imagePath.endsWith("#w")) {
            // Placeholder and error are null, so the overlay stays empty while loading and after a
            // failure, and the default picture beneath it remains visible.
            Glide
                    .with(context)
                    .load(UrlHelper.resolvePostUrl(imagePath))
                    .placeholder((Drawable) null)
                    .error((Drawable) null)
                    .into(holder.ivItemImageForSpecialSale1);
            Glide.with(context)
                    .load(R.drawable.default_waterfall)
                    .into(holder.ivItemImageForSpecialSale);
            holder.ivItemImageForSpecialSale1.setVisibility(View.VISIBLE);
        } else {
            // For ordinary paths the overlay is hidden, and the default picture fills the single
            // image view while loading and if loading fails.
            holder.ivItemImageForSpecialSale1.setVisibility(View.GONE);
            Glide
                    .with(context)
                    .load(UrlHelper.resolvePostUrl(imagePath))
                    .placeholder(R.drawable.default_waterfall)
                    .error(R.drawable.default_waterfall)
                    .into(holder.ivItemImageForSpecialSale);
        }

        // Only the value 1 marks the goods as exclusive. Any other value counts as not exclusive.
        final boolean isExclusice = goods.getIsExclusive() == 1;

        // A null or blank brand name after trimming falls back to the English name, which must be
        // non-null.
        String brandChineseName = goods.getBrand().getName() == null ? null : goods.getBrand().getName().trim();
        if (brandChineseName == null || brandChineseName.length() == 0)
            brandChineseName = goods.getBrand().getEnglishName().trim();
        // Example: brand "Acme ", series " Pro", name "Gel" and size "50ml" give "Acme Pro Gel
        // (50ml)". A size that is blank after trimming adds no parentheses. Series, name and size
        // must be non-null because trim is called on each of them.
        String goodsName = brandChineseName
                + " "
                + goods.getSeriesName().trim()
                + " "
                + goods.getName().trim();
        if (goods.getProductSize().trim().length() > 0)
            goodsName += " ("
                    + goods.getProductSize().trim()
                    + ")";
        String wareTitle = goods.getWareTitle();
        // The bonded flag, the exclusive flag, the composed name and the ware title are combined
        // into one styled string for the title view.
        SpannableString spannableString = TagTextBuilder.buildText(goods.getIsBonded(), isExclusice, goodsName, wareTitle);
        holder.tvInformatinForSpecialSale.setText(spannableString);
        // A discount price of zero or less means there is no discount, so the original price is
        // shown as the current price.
        double price = goods.getDiscountPrice();
        if (price <= 0)
            price = goods.getOriginalPrice();
        holder.tvDiscountPriceForSpecialSale.setText("¥" + priceFormat.format(price));
        // Example: discount 39.9 and original 59 show "¥39.9" with a struck-through "¥59" and the
        // discount label. Discount 0 and original 59 make both prices 59, so the struck price and
        // the label are hidden. INVISIBLE keeps their space in the layout.
        if (goods.getOriginalPrice() == price || goods.getOriginalPrice() <= 0) {
            holder.tvOriginalPriceForSpecialSale.setVisibility(View.INVISIBLE);
            holder.tvDiscountForSpecialSale.setVisibility(View.INVISIBLE);
        } else {
            holder.tvOriginalPriceForSpecialSale.setText("¥" + priceFormat.format(goods.getOriginalPrice()));
            holder.tvDiscountForSpecialSale.setText(goods.getDiscount());
            holder.tvOriginalPriceForSpecialSale.setVisibility(View.VISIBLE);
            holder.tvDiscountForSpecialSale.setVisibility(View.VISIBLE);
        }

        // Only the value 1 means sold out. In that case the cart icon is removed and the
        // restock-notice icon is shown.
        if (goods.getIsSoldOut() == 1) {
            holder.tvHasNoForSpecialSale.setVisibility(View.VISIBLE);
            holder.ivArrivalNoticeForSpecialSale.setVisibility(View.VISIBLE);
            holder.ivShoppingCartForSpecialSale.setVisibility(View.GONE);
        } else {
            holder.tvHasNoForSpecialSale.setVisibility(View.INVISIBLE);
            holder.ivArrivalNoticeForSpecialSale.setVisibility(View.INVISIBLE);
            holder.ivShoppingCartForSpecialSale.setVisibility(View.VISIBLE);
        }

        // The listener is replaced on every bind and captures this row's final goods, so a reused
        // holder always sends the goods it currently shows.
        holder.ivShoppingCartForSpecialSale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While this shared flag is false, cart taps are ignored. No broadcast is sent and
                // nothing is queued.
                if (AddToCartAnimState.canAddToCart) {
                    if (isHomePage) {
                        Intent intentForAddToShoppingCart = new Intent("com.gartenix.action.ACTION_FOR_HOME_PAGE_ADD_TO_SHOPPING_CART");
                        // The goods travel as an intent extra, so Goods must be a type that Intent
                        // extras accept.
                        intentForAddToShoppingCart.putExtra("com.gartenix.key.KEY_FOR_GOODS_ADD_TO_SHOPPING_CART",goods);
                        context.sendBroadcast(intentForAddToShoppingCart);
                    } else {
                        Intent intentForAddToShoppingCart = new Intent("com.gartenix.action.ACTION_FOR_SPECIAL_SALE_ADD_TO_SHOPPING_CART");
                        intentForAddToShoppingCart.putExtra("com.gartenix.key.KEY_FOR_GOODS_ADD_TO_SHOPPING_CART",goods);
                        context.sendBroadcast(intentForAddToShoppingCart);
                    }
                }
            }
        });

        // Unlike the cart tap, this broadcast always uses one action whatever isHomePage is, and
        // it is not gated by canAddToCart.
        holder.ivArrivalNoticeForSpecialSale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentForAddToArrivalNotice = new Intent("com.gartenix.action.ACTION_FOR_GOODS_ADD_TO_ARRIVAL_NOTICE_HOME");
                intentForAddToArrivalNotice.putExtra("com.gartenix.key.KEY_FOR_ADD_TO_ARRIVAL_NOTICE_GOODS",goods);
                context.sendBroadcast(intentForAddToArrivalNotice);
            }
        });
    }

    /**
     * The fields are package-private so the view-binding class in this package can assign them and
     * later null them.
     */
    class RvSpecialSaleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_item_image_for_special_sale)
        ImageView ivItemImageForSpecialSale;
        @BindView(R.id.iv_item_image_for_special_sale_1)
        ImageView ivItemImageForSpecialSale1;
        @BindView(R.id.tv_informatin_for_special_sale)
        TextView tvInformatinForSpecialSale;
        @BindView(R.id.tv_discount_for_special_sale)
        TextView tvDiscountForSpecialSale;
        @BindView(R.id.tv_discount_price_for_special_sale)
        TextView tvDiscountPriceForSpecialSale;
        @BindView(R.id.tv_original_price_for_special_sale)
        TextView tvOriginalPriceForSpecialSale;
        @BindView(R.id.tv_has_no_for_special_sale)
        TextView tvHasNoForSpecialSale;
        @BindView(R.id.iv_arrival_notice_for_special_sale)
        ImageView ivArrivalNoticeForSpecialSale;
        @BindView(R.id.iv_shopping_cart_for_special_sale)
        ImageView ivShoppingCartForSpecialSale;
        @BindView(R.id.rl_item_container_for_special_sale)
        RelativeLayout rlItemContainerForSpecialSale;
        @BindView(R.id.tv_special_sale_item_divider)
        TextView tvSpecialSaleItemDivider;

        /**
         * Binding here fills every field below before bindItem can run.
         */
        RvSpecialSaleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
