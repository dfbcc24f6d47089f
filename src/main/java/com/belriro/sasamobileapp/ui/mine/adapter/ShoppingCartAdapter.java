/*
 * Backs a ListView of cart items, reusing row views through a CartViewHolder stored as each row's
 * tag. getView fills each row with a selection icon driven by the item's isExpanded flag, a
 * name-and-supplier label and a price. When the item's quantity is above 1, it also shows a
 * stepper whose buttons change the number displayed. The layout resource is whatever int the
 * constructor receives as type.
 */
package com.belriro.sasamobileapp.ui.mine.adapter;

import android.annotation.SuppressLint;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.model.CartItem;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartAdapter extends BaseAdapter {
    /**
     * The constructor replaces this with the caller's list, which may be null; getCount treats
     * null as empty.
     */
    private List<CartItem> goods = new ArrayList<>();
    private Application application;
    /**
     * Layout resource id inflated for every row, taken from the constructor's type argument.
     */
    private int layoutId;

    public ShoppingCartAdapter(Application application, List<CartItem> goods, int type) {
        this.application = application;
        this.goods = goods;
        this.layoutId = type;
    }

    @Override
    public int getCount() {
        return goods == null ? 0 : goods.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final CartItem item = goods.get(position);
        CartViewHolder holder;
        // The first use of a row inflates the layout and caches its views in a holder stored as
        // the tag; recycled rows fetch the holder back instead of searching again.
        if (convertView == null) {
            holder = new CartViewHolder();
            convertView = View.inflate(application, layoutId, null);
            holder.selectIcon = (ImageView) convertView.findViewById(R.id.select_icon_img);
            holder.goodsImage = (ImageView) convertView.findViewById(R.id.goods_img);
            holder.priceText = (TextView) convertView.findViewById(R.id.price_txt);
            holder.nameText = (TextView) convertView.findViewById(R.id.goods_name_txt);
            holder.addDelLayout = (LinearLayout) convertView.findViewById(R.id.add_del_layout);
            holder.delButton = (ImageButton) convertView.findViewById(R.id.del_btn);
            holder.addButton = (ImageButton) convertView.findViewById(R.id.and_btn);
            holder.numberEdit = (EditText) convertView.findViewById(R.id.number_txt);
            convertView.setTag(holder);
        } else {
            holder = (CartViewHolder) convertView.getTag();
        }

        if (item.isExpanded()) {
            holder.selectIcon.setImageResource(R.drawable.sasa_check_select_icon);
        } else {
            holder.selectIcon.setImageResource(R.drawable.sasa_check_icon);
        }
        // holder is assigned in two branches, so the anonymous listeners cannot capture it; this
        // final copy can.
        final CartViewHolder holderRef = holder;
        // Listeners are set again on every getView, so a recycled row acts on its current item and
        // not the one it first showed.
        holder.selectIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling writes the flag back to the item, so the selection survives scrolling
                // and row recycling.
                if (item.isExpanded()) {
                    item.setExpanded(false);
                    holderRef.selectIcon.setImageResource(R.drawable.sasa_check_icon);
                } else {
                    item.setExpanded(true);
                    holderRef.selectIcon.setImageResource(R.drawable.sasa_check_select_icon);
                }
            }
        });

        holder.nameText.setText(item.getFlagText() + "(" + item.getSupplierId() + ")");
        holder.priceText.setText("\uffe5" + item.getPriceLabel());
        // Integer.valueOf throws NumberFormatException if getDetailUrl does not return an integer
        // string.
        int number = Integer.valueOf(item.getDetailUrl());
        // The stepper is shown only for a quantity above 1, starting at that value.
        if (number > 1) {
            holder.addDelLayout.setVisibility(View.VISIBLE);
            holder.numberEdit.setText(item.getDetailUrl());
        } else {
            holder.addDelLayout.setVisibility(View.GONE);
        }

        holder.delButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decrements by one but never below 1: 3 becomes 2, while 1 stays 1. The new value
                // is written only to the text field.
                int num = Integer.valueOf(holderRef.numberEdit.getText().toString());
                if (num > 1) {
                    num--;
                }
                holderRef.numberEdit.setText(num + "");
            }
        });

        holder.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The upper bound comes from the item's getDetailUrl value: with 5 there, 4
                // becomes 5 and 5 stays 5.
                int maxNum = Integer.valueOf(item.getDetailUrl());
                int num = Integer.valueOf(holderRef.numberEdit.getText().toString());
                if (num < maxNum) {
                    num = num + 1;
                }
                holderRef.numberEdit.setText(num + "");
            }
        });

        return convertView;
    }

    /**
     * Caches a row's views so getView avoids repeated findViewById calls on recycled rows.
     */
    class CartViewHolder {
        ImageView selectIcon;
        ImageView goodsImage;
        TextView priceText;
        TextView nameText;
        LinearLayout addDelLayout;
        ImageButton delButton;
        ImageButton addButton;
        EditText numberEdit;
    }
}
