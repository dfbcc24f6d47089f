/*
 * Adapts a list of Goods into rows of the special-sale layout. For each position, getView reuses
 * or inflates a row, picks an image path, builds the title text, shows the sale and struck-through
 * original prices, and switches between the cart button and the sold-out label with its
 * arrival-notice button. Both buttons send a broadcast carrying the row's Goods, and the cart
 * action depends on fromHomePage. Every call resets every varying view state, because rows are
 * recycled through the holder kept in the view's tag.
 */
package com.belriro.sasamobileapp.ui.homepage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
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
import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.adapter.BaseListAdapter;
import com.belriro.sasamobileapp.base.util.AddToCartAnimState;
import com.belriro.sasamobileapp.base.util.UrlHelper;
import com.belriro.sasamobileapp.ui.gooddetails.TagTextBuilder;

import java.text.DecimalFormat;
import java.util.List;

public class SpecialSaleAdapter extends BaseListAdapter {

    private int pageType;

    /**
     * Chooses which broadcast action the cart button sends: the home-page action when true,
     * otherwise the special-sale action.
     */
    private boolean fromHomePage;

    private User user;

    /**
     * Pattern "0.#" prints at most one decimal and drops a trailing zero: 12.0 gives "12", 12.5
     * gives "12.5", 12.56 gives "12.6".
     */
    private DecimalFormat priceFormat;

    public SpecialSaleAdapter(Context context, List data, int pageType, boolean fromHomePage, User user) {
        super(context, data);
        this.pageType = pageType;
        this.fromHomePage = fromHomePage;
        this.user = user;
        this.priceFormat = new DecimalFormat("0.#");
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final SpecialSaleViewHolder viewHolder;
        // A null convertView means no recycled row is available, so a new row is inflated and its
        // holder is stored as the tag for later reuse.
        if (convertView == null) {
            convertView = inflateView(R.layout.yjb_item_for_special_sale);
            viewHolder = new SpecialSaleViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SpecialSaleViewHolder) convertView.getTag();
        }

        // The strike-through flag is OR-ed into the paint's existing flags, so applying it again
        // on a recycled row changes nothing.
        viewHolder.tvOriginalPriceForSpecialSale.getPaint().setFlags(viewHolder.tvOriginalPriceForSpecialSale.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        final Goods goods = (Goods) data.get(position);
        // Prefers the newer image path and falls back to the older one when it is null or empty.
        String url = goods.getImagePath_new();
        if(TextUtils.isEmpty(url)){
            url = goods.getImagePath();
        }
        // Images marked with "#w" are drawn over the default placeholder in a separate view
        if (url.endsWith("#w")) {
            Glide.with(context).load(UrlHelper.resolvePostUrl(url))
                    .placeholder((Drawable)null)
                    .error((Drawable)null)
                    .into(viewHolder.ivItemImageForSpecialSale1);
            Glide.with(context).load(R.drawable.default_waterfall).into(viewHolder.ivItemImageForSpecialSale);
            // Visibility is set in both branches because a recycled row may come from an item of
            // the other kind.
            viewHolder.ivItemImageForSpecialSale1.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivItemImageForSpecialSale1.setVisibility(View.GONE);
            Glide.with(context).load(UrlHelper.resolvePostUrl(url))
                    .placeholder(R.drawable.default_waterfall)
                    .error(R.drawable.default_waterfall)
                    .into(viewHolder.ivItemImageForSpecialSale);
        }
        boolean isExclusive = goods.getIsExclusive() == 1;
        // A null brand name becomes "", so a blank name falls through to the trimmed English name.
        String brandName = goods.getBrand().getName() == null ? "" : goods.getBrand().getName().trim();
        if (brandName == null || brandName.length() == 0) {
            brandName = goods.getBrand().getEnglishName().trim();
        }
        // For brand "A", series "B", name "C" and size "50ml" the text is "A B C (50ml)"; the size
        // part is left off when it is blank.
        String str = brandName + " " + goods.getSeriesName().trim() + " " + goods.getName().trim();
        if (goods.getProductSize().trim().length() > 0) {
            str += " (" + goods.getProductSize().trim() + ")";
        }
        String wareTitle = goods.getWareTitle();
        // The bonded and exclusive flags, the built text and the ware title are combined by
        // TagTextBuilder into the styled text shown on the row.
        SpannableString ss = TagTextBuilder.buildText(goods.getIsBonded(), isExclusive, str, wareTitle);
        viewHolder.tvInformatinForSpecialSale.setText(ss);

        double price = goods.getDiscountPrice();
        // A discount price of zero or less counts as no discount, so the original price is shown
        // as the sale price instead.
        if (price <= 0) {
            price = goods.getOriginalPrice();
        }
        viewHolder.tvDiscountPriceForSpecialSale.setText("¥" + priceFormat.format(price));
        // Original price and discount are shown only when the original is positive and differs
        // from the shown price. Discount 79.5 with original 99 shows "¥79.5" and "¥99" struck
        // through. Discount 0 with original 99 shows "¥99" alone. INVISIBLE keeps their space in
        // the layout.
        if (goods.getOriginalPrice() == price || goods.getOriginalPrice() <= 0) {
            viewHolder.tvOriginalPriceForSpecialSale.setVisibility(View.INVISIBLE);
            viewHolder.tvDiscountForSpecialSale.setVisibility(View.INVISIBLE);
        }else{
            viewHolder.tvOriginalPriceForSpecialSale.setText("¥" + priceFormat.format(goods.getOriginalPrice()));
            viewHolder.tvDiscountForSpecialSale.setText(goods.getDiscount());
            viewHolder.tvOriginalPriceForSpecialSale.setVisibility(View.VISIBLE);
            viewHolder.tvDiscountForSpecialSale.setVisibility(View.VISIBLE);
        }

        // Sold-out items hide the cart (GONE) and show the label and notice button. Available
        // items hide those two as INVISIBLE, keeping their space.
        if (goods.getIsSoldOut() == 1) {
            viewHolder.tvHasNoForSpecialSale.setVisibility(View.VISIBLE);
            viewHolder.ivArrivalNoticeForSpecialSale.setVisibility(View.VISIBLE);
            viewHolder.ivShoppingCartForSpecialSale.setVisibility(View.GONE);
        } else {
            viewHolder.tvHasNoForSpecialSale.setVisibility(View.INVISIBLE);
            viewHolder.ivArrivalNoticeForSpecialSale.setVisibility(View.INVISIBLE);
            viewHolder.ivShoppingCartForSpecialSale.setVisibility(View.VISIBLE);
        }

        // Listeners are set again on each bind so that the captured goods matches the current
        // position, not the item the row was first built for.
        viewHolder.ivShoppingCartForSpecialSale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only broadcast when adding to the cart is currently allowed
                if(AddToCartAnimState.canAddToCart){
                    // Both actions put the goods under the same extra key, so a receiver reads it
                    // the same way whichever action it registered for.
                    if (fromHomePage) {
                        Intent intent = new Intent("com.gartenix.action.ACTION_FOR_HOME_PAGE_ADD_TO_SHOPPING_CART");
                        intent.putExtra("com.gartenix.key.KEY_FOR_GOODS_ADD_TO_SHOPPING_CART", goods);
                        context.sendBroadcast(intent);
                    } else {
                        Intent intent = new Intent("com.gartenix.action.ACTION_FOR_SPECIAL_SALE_ADD_TO_SHOPPING_CART");
                        intent.putExtra("com.gartenix.key.KEY_FOR_GOODS_ADD_TO_SHOPPING_CART", goods);
                        context.sendBroadcast(intent);
                    }
                }
            }
        });

        viewHolder.ivArrivalNoticeForSpecialSale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrival-notice action is the same whatever fromHomePage is.
                Intent intent = new Intent("com.gartenix.action.ACTION_FOR_GOODS_ADD_TO_ARRIVAL_NOTICE_HOME");
                intent.putExtra("com.gartenix.key.KEY_FOR_ADD_TO_ARRIVAL_NOTICE_GOODS", goods);
                context.sendBroadcast(intent);
            }
        });

        return convertView;
    }

    /**
     * ButterKnife.bind fills these annotated fields from the row view through the generated
     * view-binding class, looking each field up by its resource id.
     */
    class SpecialSaleViewHolder {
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

        SpecialSaleViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
