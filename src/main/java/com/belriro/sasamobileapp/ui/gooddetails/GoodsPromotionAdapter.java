/*
 * Shows a goods item's promotions one per row, each with a coloured label, a description and a
 * sold-out state. When an item has no label, getView derives one from keywords in its name. It
 * writes the label and colour back into the item, so later calls and other readers of the same
 * object see them. The label background is tinted with the item's colour. Direct-discount rows
 * prefer the solution text, and sold-out rows are struck through with a notice shown.
 */
package com.belriro.sasamobileapp.ui.gooddetails;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartenix.business.model.GoodsDetails_Order;
import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.adapter.BaseListAdapter;
import com.belriro.sasamobileapp.base.util.DrawableUtil;

import java.util.List;

/**
 * 商品促销
 */
public class GoodsPromotionAdapter extends BaseListAdapter {
    public GoodsPromotionAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GoodsPromotionViewHolder goodsPromotionViewHolder;
        if (convertView == null) {
            convertView = inflateView(R.layout.yjb_item_for_goods_promotion);
            goodsPromotionViewHolder = new GoodsPromotionViewHolder(convertView);
            convertView.setTag(goodsPromotionViewHolder);
        } else {
            goodsPromotionViewHolder = (GoodsPromotionViewHolder) convertView.getTag();
        }
        GoodsDetails_Order item = (GoodsDetails_Order) data.get(position);
        String descTag = item.getDescTag();
        // A blank label counts as missing. Keywords are tested in the order 直降, 赠品, 优惠券, so a name
        // holding both 赠品 and 优惠券 gets 送赠品, and any other non-empty name gets 活动. With a null or
        // empty name, neither label nor colour is set.
        if(descTag == null || descTag.trim().length() == 0) {
            String name = item.getName();
            // descTag为空时按name推断标签，name也为空就都不设置
            if(name != null && name.length() > 0){
                if (name.contains("直降")) {
                    item.setDescTag("直降");
                    item.setDescTagColor("#c49861"); //直降背景色
                } else if (name.contains("赠品")) {
                    item.setDescTag("送赠品");
                    item.setDescTagColor("#81B347");
                } else if (name.contains("优惠券")) {
                    item.setDescTag("送优惠券");
                    item.setDescTagColor("#00BAE3");
                } else {
                    item.setDescTag("活动");
                    item.setDescTagColor("#EC3E7D");
                }
            }
        }
        goodsPromotionViewHolder.tvPromotionTypeNameForGoodsPromotion.setText(item.getDescTag());

        //控制背景色
        Drawable drawable = DrawableUtil.getDrawable(context, R.drawable.yjb_bg_for_goods_promotion_type_title);
        // descTagColor, when set, must be a parseable color string such as "#81B347". PorterDuff ADD adds it
        // to the background's own colors.
        String descTagColor = item.getDescTagColor();
        // Without a colour the background drawable is used untinted.
        if (descTagColor != null && descTagColor.trim().length() > 0) {
            drawable.setColorFilter(Color.parseColor(descTagColor), PorterDuff.Mode.ADD);
        }
        goodsPromotionViewHolder.tvPromotionTypeNameForGoodsPromotion.setBackgroundDrawable(drawable);
        // For the 直降 label the solution text is shown, falling back to the name when it is null or
        // blank. All other labels show the name.
        if ("直降".equals(item.getDescTag())) {
            String solution = item.getSolution();
            if (solution == null || solution.trim().length() == 0) {
                solution = item.getName();
            }
            goodsPromotionViewHolder.tvDescriptionForGoodsPromotion.setText(solution);
        } else {
            goodsPromotionViewHolder.tvDescriptionForGoodsPromotion.setText(item.getName());
        }
        // Both branches set the flags because rows are recycled. Only the strikethrough flag is
        // toggled; other paint flags are kept.
        if (item.getIsSoldOut() == 1) {
            goodsPromotionViewHolder.tvDescriptionForGoodsPromotion.getPaint().setFlags(goodsPromotionViewHolder.tvDescriptionForGoodsPromotion.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // The notice shows only when isSoldOut is exactly 1; every other value hides it.
            goodsPromotionViewHolder.tvHasNoForGoodsPromotion.setVisibility(View.VISIBLE);
        } else {
            goodsPromotionViewHolder.tvDescriptionForGoodsPromotion.getPaint().setFlags(goodsPromotionViewHolder.tvDescriptionForGoodsPromotion.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            goodsPromotionViewHolder.tvHasNoForGoodsPromotion.setVisibility(View.GONE);
        }
        return convertView;
    }

    class GoodsPromotionViewHolder {

        @BindView(R.id.tv_promotion_type_name_for_goods_promotion)
        TextView tvPromotionTypeNameForGoodsPromotion;
        @BindView(R.id.tv_description_for_goods_promotion)
        TextView tvDescriptionForGoodsPromotion;
        @BindView(R.id.tv_has_no_for_goods_promotion)
        TextView tvHasNoForGoodsPromotion;

        GoodsPromotionViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
