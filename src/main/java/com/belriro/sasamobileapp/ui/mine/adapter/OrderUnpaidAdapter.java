/*
 * Binds unpaid orders to rows of item_order_unpaid: order number, order time, a line with the item
 * count and amount due, and one fixed-size image per goods item in a horizontal strip. The strip
 * is rebuilt from scratch on every bind, so a row never keeps images from the order it showed
 * before.
 */
package com.belriro.sasamobileapp.ui.mine.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.adapter.HeaderRecyclerAdapter;
import com.belriro.sasamobileapp.adapter.ViewHolder;
import com.belriro.sasamobileapp.base.util.ScreenUtil;
import com.belriro.sasamobileapp.base.util.UrlHelper;
import com.bumptech.glide.Glide;
import com.gartenix.business.model.Goods;
import com.gartenix.business.model.Order;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 未付款订单列表：订单号、下单时间、商品图片、件数与应付金额、去支付
 */
public class OrderUnpaidAdapter extends HeaderRecyclerAdapter<Order> {

    /**
     * Drops trailing zeros and keeps at most two decimals, so 12.50 prints as 12.5 and 3.0 prints
     * as 3.
     */
    private DecimalFormat df = new DecimalFormat("0.##");

    public OrderUnpaidAdapter(Context context, List<Order> orders) {
        super(context, orders);
    }

    @Override
    public void convert(ViewHolder holder, Order order, int position) {
        holder.setText2(R.id.tv_order_sn, order.getOrderSn());
        // A missing order time shows as blank text rather than failing.
        holder.setText2(R.id.tv_order_time, order.getOrderTime() == null ? "" : order.getOrderTime());
        holder.setText2(R.id.tv_order_total, "共" + order.getGoodNum() + "件 应付：¥" + df.format(order.getTotalCash()));
        LinearLayout images = holder.getView(R.id.ll_order_goods);
        // Rows are reused, so the old images must be removed first or they would pile up across
        // binds.
        images.removeAllViews();
        // One size serves as both width and height, which gives square thumbnails.
        int size = ScreenUtil.dip2px(context, 70);
        // A null goods list leaves the strip empty.
        if (order.getGoodses() != null) {
            for (Goods goods : order.getGoodses()) {
                ImageView image = new ImageView(context);
                image.setLayoutParams(new LinearLayout.LayoutParams(size, size));
                images.addView(image);
                Glide.with(context).load(UrlHelper.resolvePostUrl(goods.getImagePath()))
                        .placeholder(R.drawable.default_waterfall).into(image);
            }
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_order_unpaid;
    }
}
