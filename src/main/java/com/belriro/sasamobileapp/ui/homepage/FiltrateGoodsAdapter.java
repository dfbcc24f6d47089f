/*
 * Shows one row per filter group, with the group's name and its current content, for a list built
 * on BaseListAdapter. getView reuses recycled row views through a holder kept in the view tag. It
 * colors the content text with the accent color only when the group is selected and selection is
 * not hidden.
 */
package com.belriro.sasamobileapp.ui.homepage;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.adapter.BaseListAdapter;
import com.belriro.sasamobileapp.ui.homepage.entity.FiltrateParent;

import java.util.List;

public class FiltrateGoodsAdapter extends BaseListAdapter {

    /**
     * Read only in getView, so changing it repaints rows only when they are bound again, for
     * example after notifyDataSetChanged.
     */
    private boolean selectionHidden;

    public FiltrateGoodsAdapter(Context context, List data) {
        super(context, data);
    }

    public void setSelectionHidden(boolean hidden) {
        selectionHidden = hidden;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FiltrateGoodsViewHolder holder;
        // A new row is inflated and its holder stored as the tag; a recycled row already carries
        // its holder, so the view lookups run once per row view.
        if (convertView == null) {
            convertView = this.inflateView(R.layout.yjb_item_for_filtrate_goods);
            holder = new FiltrateGoodsViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (FiltrateGoodsViewHolder) convertView.getTag();
        }

         // The data list is expected to hold FiltrateParent objects; any other element type fails
         // on this cast.
         FiltrateParent filtrateByParentType = (FiltrateParent)data.get(position);

        holder.tvFiltrateTypeName.setText(filtrateByParentType.getTypeName());
        holder.tvFiltrateTypeContent.setText(filtrateByParentType.getTypeContent());
        // Both conditions must hold for the accent color; a selected group still shows plain when
        // selectionHidden is true.
        if (filtrateByParentType.getSelected() && !selectionHidden) {
            holder.tvFiltrateTypeContent.setTextColor(Color.parseColor("#ec3e7d"));
        } else {
            holder.tvFiltrateTypeContent.setTextColor(Color.parseColor("#888888"));
        }

        return convertView;
    }

    class FiltrateGoodsViewHolder {
        @BindView(R.id.tv_filtrate_type_name)
        TextView tvFiltrateTypeName;
        @BindView(R.id.tv_filtrate_type_content)
        TextView tvFiltrateTypeContent;

        FiltrateGoodsViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
