/*
 * Shows the gift goods of an order as RecyclerView rows. onCreateViewHolder inflates a fixed row
 * layout into a GiftGoodsViewHolder whose fields are bound by id. onBindViewHolder passes the
 * shared goods list and the position to the holder's bind, which fills in the name, either a point
 * cost or a price, the quantity and the image. Only the first row shows the section title, the
 * title layout and the divider. The adapter keeps the caller's list rather than a copy.
 */
package com.belriro.sasamobileapp.ui.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.gartenix.business.model.Goods;
import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.base.util.UrlHelper;

import java.util.List;

public class GiftGoodsAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater inflater;
    private List<Goods> goods;
    /**
     * Holds only the most recently inflated row; each onCreateViewHolder overwrites it.
     */
    private View currentView;

    public GiftGoodsAdapter(Context context, List<Goods> goods) {
        this.context = context;
        this.goods = goods;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((GiftGoodsViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public GiftGoodsViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout_* attributes on the layout's root are not
        // applied against the RecyclerView.
        currentView = inflater.inflate(R.layout.afb_item_shopping_card_order_gift, null);
        GiftGoodsViewHolder viewHolder = new GiftGoodsViewHolder(currentView);
        return viewHolder;
    }

    public void bindViewHolder(GiftGoodsViewHolder holder, int position) {
        holder.bind(goods, position);
    }

    @Override
    public int getItemCount() {
        // Throws NullPointerException if the adapter was built with a null list.
        return goods.size();
    }

    class GiftGoodsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_order_gift_product_img)
        ImageView iv_Product_img;

        @BindView(R.id.tv_order_gift_product_name)
        TextView tv_product_name;

        @BindView(R.id.tv_order_gift_price)
        TextView tv_order_gift_price;

        @BindView(R.id.tv_order_gift_number_txt)
        TextView tv_order_gift_number;

        @BindView(R.id.tv_order_gift_type_title)
        TextView tv_order_gift_type_title;

        @BindView(R.id.title_layout)
        LinearLayout title_layout;

        @BindView(R.id.tv_integral_txt)
        TextView tv_integral_txt;

        @BindView(R.id.tv_value_txt)
        TextView tv_value_txt;

        @BindView(R.id.lin_view)
        View lin_view;

        public GiftGoodsViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(List<Goods> list, int position) {
            Goods goods = list.get(position);
            // Rows are recycled, so both branches set visibility explicitly; otherwise a header
            // shown for row 0 would stay on whatever row reuses that holder.
            if (position == 0) {
                tv_order_gift_type_title.setVisibility(View.VISIBLE);
                title_layout.setVisibility(View.VISIBLE);
                lin_view.setVisibility(View.VISIBLE);
            } else {
                tv_order_gift_type_title.setVisibility(View.GONE);
                title_layout.setVisibility(View.GONE);
                lin_view.setVisibility(View.GONE);
            }

            String title = goods.getName();
            // A non-empty size is appended in parentheses: name "Tea" with size "200g" gives
            // "Tea(200g)". A null or empty size leaves the name unchanged.
            if (goods.getProductSize() != null && goods.getProductSize().length() > 0) {
                title += "(" + goods.getProductSize() + ")";
            } else {
                title += "";
            }
            tv_product_name.setText(title);

            // A non-zero point cost switches the row to points mode: the score is shown and both
            // price views are hidden.
            if (goods.getConsumeScore() != 0) {
                tv_integral_txt.setVisibility(View.VISIBLE);
                tv_integral_txt.setText(goods.getConsumeScore() + "");
                tv_order_gift_price.setVisibility(View.GONE);
                tv_value_txt.setVisibility(View.GONE);
            } else {
                tv_integral_txt.setVisibility(View.GONE);
                // Falls back to the discount price when the original price is zero or negative.
                // For example, original 0 with discount 5.5 shows "¥5.5"; if both are zero, the
                // price and the value label are hidden.
                double price = goods.getOriginalPrice();
                if (price <= 0)
                    price = goods.getDiscountPrice();

                if (price > 0.0d) {
                    tv_value_txt.setVisibility(View.VISIBLE);
                    // The double is concatenated as plain text, so 9 prints as "¥9.0".
                    tv_order_gift_price.setText("\u00a5" + price);
                    tv_order_gift_price.setVisibility(View.VISIBLE);
                } else {
                    tv_value_txt.setVisibility(View.GONE);
                    tv_order_gift_price.setVisibility(View.GONE);
                }
            }

            tv_order_gift_number.setText("x" + goods.getBuyNum());
            // Glide shows the placeholder drawable until the image at the resolved path loads.
            Glide.with(context).load(UrlHelper.resolvePostUrl(goods.getImagePath())).placeholder(R.drawable.default_waterfall).into(iv_Product_img);
        }
    }

}
