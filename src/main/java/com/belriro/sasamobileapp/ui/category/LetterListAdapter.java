/*
 * List adapter that shows one letter string per row, taken from the data list kept by
 * BaseListAdapter.
 */
package com.belriro.sasamobileapp.ui.category;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.adapter.BaseListAdapter;

import java.util.List;

/**
 * 品牌列表右侧的字母索引栏
 */
public class LetterListAdapter extends BaseListAdapter<String> {

    public LetterListAdapter(Context context, List<String> letters) {
        super(context, letters);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled row is given; a reused row just gets its text replaced,
        // so all rows share one layout.
        if (convertView == null) {
            convertView = inflateView(R.layout.yjb_item_for_letter);
        }
        ((TextView) convertView.findViewById(R.id.tv_letter)).setText(data.get(position));
        return convertView;
    }
}
