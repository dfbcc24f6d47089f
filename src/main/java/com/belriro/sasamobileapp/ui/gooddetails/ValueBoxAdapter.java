/*
 * List adapter that inflates value-box rows and reuses them through a holder kept in the view tag.
 * getView reads no element of data. Its only work on each bind is striking through the
 * original-price text, so the image and other texts are not set from the list here.
 */
package com.belriro.sasamobileapp.ui.gooddetails;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.adapter.BaseListAdapter;

import java.util.List;

public class ValueBoxAdapter extends BaseListAdapter {

    public ValueBoxAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ValueBoxViewHolder viewHolder;
        if(convertView == null) {
            convertView = inflateView(R.layout.yjb_item_for_value_box);
            viewHolder = new ValueBoxViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ValueBoxViewHolder) convertView.getTag();
        }

        // OR-ing the strikethrough bit into the existing paint flags keeps the other flags, such
        // as antialiasing. Repeating it on a recycled row changes nothing, because the bit is
        // already set.
        viewHolder.tvOriginalPriceForValueBox.getPaint().setFlags(viewHolder.tvOriginalPriceForValueBox.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        return convertView;
    }

    class ValueBoxViewHolder {

        @BindView(R.id.iv_item_image_for_value_box)
        ImageView ivItemImageForValueBox;
        @BindView(R.id.tv_informatin_for_special_sale)
        TextView tvInformatinForSpecialSale;
        @BindView(R.id.tv_discount_price_for_value_box)
        TextView tvDiscountPriceForValueBox;
        @BindView(R.id.tv_original_price_for_value_box)
        TextView tvOriginalPriceForValueBox;
        @BindView(R.id.tv_discount_for_special_sale)
        TextView tvDiscountForSpecialSale;

        /**
         * ButterKnife fills all five fields through the generated binding class.
         */
        ValueBoxViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
