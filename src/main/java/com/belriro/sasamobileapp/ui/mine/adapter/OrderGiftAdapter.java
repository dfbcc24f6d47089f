/*
 * Lists order gifts in a RecyclerView with only the name, quantity and image. Rows use the same
 * layout as GiftGoodsAdapter, but bind hides the points, price and value views for every row, so
 * no score or price is ever shown. Only the first row shows the section title and divider, and
 * type 1 sets a fixed title text.
 */
package com.belriro.sasamobileapp.ui.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.gartenix.business.model.OrderGift;
import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.base.util.UrlHelper;

import java.text.DecimalFormat;
import java.util.List;

public class OrderGiftAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater inflater;
    private List<OrderGift> orders;
    private DecimalFormat priceFormat;
    /**
     * Read only in bind, where 1 sets the title text; the two-argument constructor leaves it at 0.
     */
    private int type;
    /**
     * Holds only the last inflated row; every onCreateViewHolder replaces it.
     */
    private View currentView;

    public OrderGiftAdapter(Context context, List<OrderGift> orders, int type) {
        this.context = context;
        this.orders = orders;
        this.type = type;
        this.inflater = LayoutInflater.from(context);
        this.priceFormat = new DecimalFormat("0.#");
    }

    public OrderGiftAdapter(Context context, List<OrderGift> orders) {
        this.context = context;
        this.orders = orders;
        this.inflater = LayoutInflater.from(context);
        this.priceFormat = new DecimalFormat("0.#");
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((OrderGiftViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public OrderGiftViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout_* attributes on the root are not applied against
        // the RecyclerView.
        currentView = inflater.inflate(R.layout.afb_item_shopping_card_order_gift, null);
        OrderGiftViewHolder viewHolder = new OrderGiftViewHolder(currentView);
        return viewHolder;
    }

    public void bindViewHolder(OrderGiftViewHolder holder, int position) {
        holder.bind(orders, position);
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    class OrderGiftViewHolder extends RecyclerView.ViewHolder {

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

        @BindView(R.id.tv_integral_txt)
        TextView tv_integral_txt;

        @BindView(R.id.tv_value_txt)
        TextView tv_value_txt;

        @BindView(R.id.lin_view)
        View lin_view;

        public OrderGiftViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(List<OrderGift> list, int position) {
            OrderGift gift = list.get(position);
            // Both branches set visibility because holders are reused; only row 0 shows the title
            // and divider.
            if (position == 0) {
                tv_order_gift_type_title.setVisibility(View.VISIBLE);
                lin_view.setVisibility(View.VISIBLE);
            } else {
                tv_order_gift_type_title.setVisibility(View.GONE);
                lin_view.setVisibility(View.GONE);
            }
            // Only type 1 changes the title text; any other type keeps what the layout defines.
            if (type == 1) {
                tv_order_gift_type_title.setText("订单赠品");
            }

            tv_product_name.setText(gift.getName());

            // All price-related views are hidden unconditionally, so the row shows neither points
            // nor price.
            tv_integral_txt.setVisibility(View.GONE);
            tv_order_gift_price.setVisibility(View.GONE);
            tv_value_txt.setVisibility(View.GONE);

            tv_order_gift_number.setText("x" + gift.getBuyNum());
            // The placeholder stays until Glide loads the image at the resolved path.
            Glide.with(context).load(UrlHelper.resolvePostUrl(gift.getImagePath())).placeholder(R.drawable.default_waterfall).into(iv_Product_img);
        }
    }

}
