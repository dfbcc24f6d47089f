/*
 * Supplies rows for an expandable list, where group rows show a group name string and child rows
 * show the name of a Filtrate. Both groups and the children looked up per group name come from the
 * lists and map given to the superclass. Each row view stores its view holder as its tag, so
 * recycled views skip the id lookups. The first group uses a right-pointing indicator, and every
 * other group swaps between up and down indicators as it expands and collapses.
 */
package com.belriro.sasamobileapp.ui.homepage;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartenix.business.model.Filtrate;
import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.adapter.BaseExpandableAdapter;

import java.util.List;
import java.util.Map;

/**
 * Type arguments are the group key type and the child type; the map must hold a child list under
 * every string in groups.
 */
public class ClassifyGoodsAdapter  extends BaseExpandableAdapter<String, Filtrate> {
    public ClassifyGoodsAdapter(@NonNull Context context, ExpandableListView expandableListView, @NonNull List<String> groups, @NonNull Map<String, List<Filtrate>> childrenByGroup) {
        super(context, expandableListView, groups, childrenByGroup);
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ParentViewHolder holder = null;
        // A null convertView means no row can be recycled, so one is inflated and its holder is
        // stored as the tag. A non-null one must come from this method, since its tag is cast to
        // ParentViewHolder.
        if (convertView == null) {
            convertView = inflateView(R.layout.yjb_item_for_brand_classify_goods_parent);
            holder = new ParentViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ParentViewHolder) convertView.getTag();
        }
        // Group 0 always shows the right-facing indicator, whatever its expanded state. Every
        // branch sets both views' visibility, so a recycled row never keeps the other group kind's
        // indicator.
        if (groupPosition==0){

            holder.tvClassifyGoodsParentImageToRight.setVisibility(View.VISIBLE);
            holder.tvClassifyGoodsParentImage.setVisibility(View.GONE);
        }else{
            holder.tvClassifyGoodsParentImageToRight.setVisibility(View.GONE);
            holder.tvClassifyGoodsParentImage.setVisibility(View.VISIBLE);
            // For example, expanding group 2 calls this again with isExpanded true and sets the up
            // drawable; collapsing it sets the down drawable.
            if (isExpanded){
                holder.tvClassifyGoodsParentImage.setBackgroundResource(R.drawable.yjb_turn_to_up);
            }else{
                holder.tvClassifyGoodsParentImage.setBackgroundResource(R.drawable.yjb_turn_to_down);
            }
        }
        String group = groups.get(groupPosition);
        holder.tvClassifyGoodsParent.setText(group);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder = null;
        if (convertView == null) {
            convertView = inflateView(R.layout.yjb_item_for_brand_classify_goods_child);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        String parent_str = groups.get(groupPosition);
        // The child is found through the group's name, not its index: group 1 named "A" with
        // childPosition 3 reads childrenByGroup.get("A").get(3).
        Filtrate filtrate = childrenByGroup.get(parent_str).get(childPosition);
        holder.tvClassifyGoodsChild.setText(filtrate.getName());
        return convertView;
    }

    class ParentViewHolder {
        @BindView(R.id.tv_classify_goods_parent)
        TextView tvClassifyGoodsParent;
        @BindView(R.id.tv_classify_goods_parent_image)
        TextView tvClassifyGoodsParentImage;
        @BindView(R.id.tv_classify_goods_parent_image_to_right)
        TextView tvClassifyGoodsParentImageToRight;
        ParentViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    class ChildViewHolder {
        @BindView(R.id.tv_classify_goods_child)
        TextView tvClassifyGoodsChild;

        ChildViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
