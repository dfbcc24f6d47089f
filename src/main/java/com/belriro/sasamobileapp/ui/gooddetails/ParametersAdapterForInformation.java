/*
 * Supplies list rows that each show a name and value pair. getView inflates the parameter layout
 * only when no recycled row is given and keeps the holder in the row's tag. It then copies getName
 * and getValue of the element at position into the two text views.
 */
package com.belriro.sasamobileapp.ui.gooddetails;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.adapter.BaseListAdapter;
import com.belriro.sasamobileapp.ui.gooddetails.model.NameValue;

import java.util.List;

/**
 * Description:商品信息的adapter
 */

public class ParametersAdapterForInformation extends BaseListAdapter{
    public ParametersAdapterForInformation(Context context, List data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GoodsInformationViewHolder holder;
        // Recycled rows keep their holder in the tag. Both text views are overwritten on every
        // call, so a reused row never shows the previous item's text.
        if(convertView == null){
            convertView = inflateView(R.layout.yjb_item_for_goods_details_parameters);
            holder = new GoodsInformationViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (GoodsInformationViewHolder)convertView.getTag();
        }

        // Elements of data must be NameValue instances, or this cast throws.
        NameValue nameValue = (NameValue) data.get(position);
        holder.tvGoodInformationTypeName.setText(nameValue.getName());
        holder.tvGoodInformationTypeContent.setText(nameValue.getValue());
        return convertView;
    }

    class GoodsInformationViewHolder{
        @BindView(R.id.tv_goods_information_type_name)
        TextView tvGoodInformationTypeName;
        @BindView(R.id.tv_goods_information_type_content)
        TextView tvGoodInformationTypeContent;

        GoodsInformationViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
}
