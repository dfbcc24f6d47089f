/*
 * List adapter that shows RankTag entries as rows of an icon and a label. Recycled row views are
 * reused through a holder stored in the view tag. Each entry's rank is used as a drawable resource
 * id, and its tag is used as the label text.
 */
package com.belriro.sasamobileapp.ui.gooddetails;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.adapter.BaseListAdapter;
import com.belriro.sasamobileapp.ui.gooddetails.model.RankTag;

import java.util.List;

public class UserOperationAdapter extends BaseListAdapter {

    public UserOperationAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        UserOperationViewHolder viewHolder;
        // A new row is inflated and bound once, then tagged with its holder. A recycled row takes
        // the holder from its tag, which skips the view lookups.
        if(convertView == null) {
            convertView = inflateView(R.layout.yjb_item_for_user_operation_pop);
            viewHolder = new UserOperationViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (UserOperationViewHolder) convertView.getTag();
        }

        // data must hold RankTag objects, or this cast fails. getRank() is passed to
        // setImageResource, so it must be a drawable resource id.
        RankTag rankTag = (RankTag) data.get(position);
        viewHolder.ivUserOperationImage.setImageResource(rankTag.getRank());
        viewHolder.tvUserOperationName.setText(rankTag.getTag());

        return convertView;
    }

    class UserOperationViewHolder {

        @BindView(R.id.iv_user_operation_image)
        ImageView ivUserOperationImage;
        @BindView(R.id.tv_user_operation_name)
        TextView tvUserOperationName;

        /**
         * ButterKnife.bind finds the generated binding class, which assigns both fields from this
         * view.
         */
        UserOperationViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
