/*
 * Feeds a list widget with one item_shopping_cart_sale row per Promotion, showing the promotion's
 * name. Recycled rows keep a LabelHolder in their tag, so the label lookup happens only when a row
 * is first inflated.
 */
package com.belriro.sasamobileapp.ui.cart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gartenix.business.model.Promotion;
import com.belriro.sasamobileapp.R;

import java.util.List;

public class PromotionAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<Promotion> promotions;

    public PromotionAdapter(Context mContext, List<Promotion> promotions) {
        // The caller's list is stored by reference, so later changes to it show up in getCount and
        // getView.
        this.promotions = promotions;
        this.inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return promotions.size();
    }

    @Override
    public Object getItem(int i) {
        return getPromotion(i);
    }

    public Promotion getPromotion(int position) {
        return promotions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item ID, so IDs shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        LabelHolder holder;
        Promotion holderdata = getPromotion(position);
        // A new row is inflated and tagged only when nothing is recycled; otherwise the holder is
        // read back from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_shopping_cart_sale, null);
            holder = new LabelHolder();
            holder.labelTxt = (TextView) convertView.findViewById(R.id.lable_txt);
            convertView.setTag(holder);
        } else {
            holder = (LabelHolder) convertView.getTag();
        }
        holder.labelTxt.setText(holderdata.getName());
        return convertView;
    }

    private class LabelHolder {
        public TextView labelTxt;
    }
}
