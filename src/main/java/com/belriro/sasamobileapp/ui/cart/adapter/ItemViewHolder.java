/*
 * Plain RecyclerView holder that only wraps an item view.
 */
package com.belriro.sasamobileapp.ui.cart.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class ItemViewHolder extends RecyclerView.ViewHolder {

    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
