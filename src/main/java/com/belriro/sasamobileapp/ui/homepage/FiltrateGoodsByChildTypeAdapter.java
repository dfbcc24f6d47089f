/*
 * Renders a list of Filtrate options as one row per item, showing the item's name and marking
 * selected items with a check image and a highlight text color. getView reuses recycled rows
 * through a holder stored in each row's tag. The holder binds its views only once, when its row is
 * first inflated.
 */
package com.belriro.sasamobileapp.ui.homepage;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartenix.business.model.Filtrate;
import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.adapter.BaseListAdapter;

import java.util.List;

public class FiltrateGoodsByChildTypeAdapter extends BaseListAdapter<Filtrate> {

  public FiltrateGoodsByChildTypeAdapter(Context context, List data) {
    super(context, data);
  }

  @Override
  public View getView(int i, View convertView, ViewGroup viewGroup) {
    ByClassifyViewHolder holder;
    // A null convertView means there is no row to recycle, so a fresh row is inflated and its
    // holder is attached as the tag; a recycled row returns that same holder.
    if (convertView == null) {
      convertView = inflateView(R.layout.yjb_item_for_filtrate_by_classify);
      holder = new ByClassifyViewHolder(convertView);
      convertView.setTag(holder);
    } else {
      holder = (ByClassifyViewHolder) convertView.getTag();
    }
    Filtrate filtrate = data.get(i);
    holder.tvFiltrateChildType.setText(filtrate.getName());
    // Both branches set visibility and color because a recycled row keeps whatever the previous
    // item left. For example, a row that showed a selected item and is reused for an unselected
    // one must hide the check image and restore the plain color.
    if (filtrate.isSelected()) {
      holder.ivSecectedImageForFiltrateType.setVisibility(View.VISIBLE);
      holder.tvFiltrateChildType.setTextColor(Color.parseColor("#ec3e7d"));
    } else {
      holder.ivSecectedImageForFiltrateType.setVisibility(View.GONE);
      holder.tvFiltrateChildType.setTextColor(Color.parseColor("#333333"));

    }
    return convertView;
  }

  class ByClassifyViewHolder {
    @BindView(R.id.tv_filtrate_child_type)
    TextView tvFiltrateChildType;
    @BindView(R.id.iv_selected_image_for_filtrate_type)
    ImageView ivSecectedImageForFiltrateType;

    ByClassifyViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }
}
