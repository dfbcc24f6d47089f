/*
 * Feeds TestApi entries into a header-capable RecyclerView adapter. Each row's single text view
 * shows the entry's name, or its URL when the name is absent.
 */
package com.belriro.sasamobileapp.ui.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.adapter.HeaderRecyclerAdapter;
import com.belriro.sasamobileapp.adapter.ViewHolder;
import com.belriro.sasamobileapp.model.TestApi;

public class ChangeAddressAdapter extends HeaderRecyclerAdapter<TestApi> {

    public ChangeAddressAdapter(Context context) {
        super(context);
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so an entry with no name shows its URL
     * instead.
     */
    @Override
    public void convert(ViewHolder holder, TestApi item, int position) {
        TextView tv_change_address = (TextView) holder.getView(R.id.tv_change_address);
        if (TextUtils.isEmpty(item.getName())) {
            tv_change_address.setText(item.getUrl());
        } else {
            tv_change_address.setText(item.getName());
        }
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.dialog_change_situation_item;
    }
}
