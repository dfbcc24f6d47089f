/*
 * Supplies list rows for order promotions. getView reuses a recycled row when one is passed in;
 * otherwise it inflates the promotion layout and attaches a holder through the view's tag. It then
 * writes the promotion's name into the description text. The remaining-time block, with its
 * countdown, is hidden on every row, so only the description shows.
 */
package com.belriro.sasamobileapp.ui.gooddetails;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartenix.business.model.GoodsDetails_Order;
import com.gartenix.widgets.countdownview.CountdownView;
import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.adapter.BaseListAdapter;

import java.util.List;

/**
 * Description:订单促销 adapter
 */

public class OrderPromotionAdapter extends BaseListAdapter{
    public OrderPromotionAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderPromotionViewHolder holder;
        // A new row stores its holder as the tag, and a recycled row is read back assuming it
        // carries that holder. The tag must not be replaced elsewhere.
        if(convertView == null){
            convertView = inflateView(R.layout.yjb_item_for_order_promotion);
            holder = new OrderPromotionViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (OrderPromotionViewHolder)convertView.getTag();
        }

        holder.rlShowRemainTimeForOrderPromotion.setVisibility(View.GONE);

        // Each element of data must be a GoodsDetails_Order, or this cast throws.
        GoodsDetails_Order order = (GoodsDetails_Order) data.get(position);



        holder.tvDescriptionForOrderPromotion.setText(order.getName());

        return convertView;
    }

    class OrderPromotionViewHolder{
        @BindView(R.id.rl_show_remain_time_for_order_promotion)
        RelativeLayout rlShowRemainTimeForOrderPromotion;
        @BindView(R.id.tv_description_for_order_promotion)
        TextView tvDescriptionForOrderPromotion;
        @BindView(R.id.tv_remain_for_order_promotion)
        TextView tvRemainForOrderPromotion;
        @BindView(R.id.cv_remain_time_for_order_promotion)
        CountdownView cvRemainTimeForOrderPromotion;

        /**
         * ButterKnife.bind fills the four annotated fields here, before getView first reads them.
         */
        OrderPromotionViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
}
