/*
 * Fills each row of a list of hot-sale goods. getView inflates the row layout only when no
 * recycled view is passed in, and stores a HotSaleViewHolder as the view's tag so later calls
 * reuse the bound views. It then reads the Goods at that position and sets the picture, the tagged
 * title, the prices, the discount label, the place of origin, the activity badge and the sold-out
 * mark. Rows are recycled, so each of these conditional views gets its visibility set in every
 * branch and never keeps the state of an earlier item.
 */
package com.belriro.sasamobileapp.ui.homepage;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.gartenix.business.model.Goods;
import com.gartenix.business.model.User;
import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.adapter.BaseListAdapter;
import com.belriro.sasamobileapp.base.util.UrlHelper;
import com.belriro.sasamobileapp.ui.gooddetails.TagTextBuilder;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 热销商品适配器
 */

public class HotSaleAdapter extends BaseListAdapter {

	/**
	 * Height in pixels applied to each row's picture on every getView call.
	 */
	private int itemHeight;
	/**
	 * The pattern "0.#" keeps at most one decimal and drops a trailing zero: 120.0 prints "120"
	 * and 12.34 prints "12.3".
	 */
	private DecimalFormat priceFormat;
	private User user;
	/**
	 * Decides whether the discount label appears. It matters only when the original price is shown
	 * as well.
	 */
	private boolean showDiscount;

	public HotSaleAdapter(Context context, List data, int itemHeight, boolean showDiscount, User user) {
		super(context, data);
		this.itemHeight = itemHeight;
		this.user = user;
		this.showDiscount = showDiscount;
		priceFormat = new DecimalFormat("0.#");
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HotSaleViewHolder holder = null;
		if (convertView == null) {
			convertView = inflateView(R.layout.yjb_item_for_hot_sale);
			holder = new HotSaleViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (HotSaleViewHolder) convertView.getTag();
		}
		// 设置图片的高
		ViewGroup.LayoutParams lps = holder.ivPictureForHotSaleGoods.getLayoutParams();
		// Re-applied on every call because a recycled row could have been given a height
		// elsewhere.
		lps.height = itemHeight;
		holder.ivPictureForHotSaleGoods.setLayoutParams(lps);
		// 原价加删除线
		holder.tvOriginalPriceForHotSaleGoods.getPaint().setFlags(holder.tvOriginalPriceForHotSaleGoods.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

		Goods hot = (Goods) data.get(position);

		// 商品主图
		String picturePath = hot.getImagePath();
		Glide
				.with(context)
				.load(UrlHelper.resolvePostUrl(picturePath))
				.placeholder(R.drawable.default_waterfall)
				.error(R.drawable.default_waterfall)
				.into(holder.ivPictureForHotSaleGoods);

		// 是否独家商品
		boolean canOutLand = hot.getIsExclusive() == 1 ? true : false;
		// 品牌名称：名称为空时，取英文名称
		String brandName = "";
		if (hot.getBrand() != null) {
			// A null or blank name falls back to the English name. With no brand at all, brandName
			// stays "" and the text starts with a space.
			brandName = hot.getBrand().getName() == null ? null : hot.getBrand().getName().trim();
			if (brandName == null || brandName.length() == 0) {
				brandName = hot.getBrand().getEnglishName();
			}
		}
		// For example brand "A", series "B", name "C" and size "50ml" give "A B C (50ml)". With an
		// empty size the parentheses are left out.
		String productInfo = brandName + " " + hot.getSeriesName().trim() + " " + hot.getName().trim();
		if (hot.getProductSize().trim().length() > 0) {
			productInfo = productInfo + " (" + hot.getProductSize().trim() + ")";
		}
		// 商品标题
		String wareTitle = hot.getWareTitle();
		SpannableString spannableString = TagTextBuilder.buildText(hot.getIsBonded(), canOutLand, productInfo, wareTitle);
		holder.tvInformatinForHotSaleGoods.setText(spannableString);

		// 折扣价格：没有折扣价时取原价
		double discount = hot.getDiscountPrice();
		// A discount price of zero or less means there is no discount. For example, discount 0
		// with original 199 shows "¥199" as the main price.
		if (discount <= 0) {
			discount = hot.getOriginalPrice();
		}
		holder.tvDiscountPriceForHotSaleGoods.setText("\u00A5" + priceFormat.format(discount));

		// 原价：与折扣价不同且大于0时显示
		if (hot.getOriginalPrice() != discount && !(hot.getOriginalPrice() <= 0)) {
			holder.tvOriginalPriceForHotSaleGoods.setText("\u00A5" + priceFormat.format(hot.getOriginalPrice()));
			holder.tvOriginalPriceForHotSaleGoods.setVisibility(View.VISIBLE);
			if (showDiscount) {
				holder.tvDiscountForHotSaleGoods.setText(hot.getDiscount());
				holder.tvDiscountForHotSaleGoods.setVisibility(View.VISIBLE);
			}else {
				holder.tvDiscountForHotSaleGoods.setVisibility(View.GONE);
			}
		} else {
			holder.tvOriginalPriceForHotSaleGoods.setVisibility(View.INVISIBLE);
			holder.tvDiscountForHotSaleGoods.setVisibility(View.INVISIBLE);
		}

		// 产地
		String product = hot.getPlaceName();
		// A null or empty place name hides the origin label.
		if (product != null) {
			if (!product.equals("")) {
				holder.tvFromCountryForHotSaleGoods.setText(product);
				holder.tvFromCountryForHotSaleGoods.setVisibility(View.VISIBLE);
			}else {
				holder.tvFromCountryForHotSaleGoods.setVisibility(View.GONE);
			}
		}else {
			holder.tvFromCountryForHotSaleGoods.setVisibility(View.GONE);
		}
		
		// 适用类型：1 限时特卖；2 直降；4 新品上市(新上架)；5 会员专享

		switch (hot.getTag()) {
		case 1: { // 限时特卖
			int color = context.getResources().getColor(R.color.theme_color);
			holder.tvActivityTitleForHotSaleGoods.setText("限时\n特卖");
			holder.tvActivityTitleForHotSaleGoods.setBackgroundColor(color);
			holder.tvActivityTitleForHotSaleGoods.setVisibility(View.VISIBLE);
			break;
		}
		case 2: { // 直降
			int color = context.getResources().getColor(R.color.light_yellow_color);
			holder.tvActivityTitleForHotSaleGoods.setText("直降\n商品");
			holder.tvActivityTitleForHotSaleGoods.setBackgroundColor(color);
			holder.tvActivityTitleForHotSaleGoods.setVisibility(View.VISIBLE);
			break;
		}
		case 4: { // 新品上市(新上架)
			int color = context.getResources().getColor(R.color.donation_color);
			holder.tvActivityTitleForHotSaleGoods.setText("新品\n上市");
			holder.tvActivityTitleForHotSaleGoods.setBackgroundColor(color);
			holder.tvActivityTitleForHotSaleGoods.setVisibility(View.VISIBLE);
			break;
		}
		case 5: { // 会员专享
			int color = context.getResources().getColor(R.color.vip_tag_color);
			holder.tvActivityTitleForHotSaleGoods.setText("VIP\n专享");
			holder.tvActivityTitleForHotSaleGoods.setBackgroundColor(color);
			holder.tvActivityTitleForHotSaleGoods.setVisibility(View.VISIBLE);
			break;
		}
		default:
			holder.tvActivityTitleForHotSaleGoods.setVisibility(View.GONE);
			break;
		}
		//是否已售罄
		if (hot.getIsSoldOut() == 1) {
			holder.ivHasNoForHotSale.setVisibility(View.VISIBLE);
		}else {
			holder.ivHasNoForHotSale.setVisibility(View.GONE);
		}

		return convertView;
	}

	/**
	 * Its fields are usable only after the constructor has run ButterKnife.bind, which fills them
	 * from the row view passed in.
	 */
	class HotSaleViewHolder {
		@BindView(R.id.iv_picture_for_hot_sale_goods)
		ImageView ivPictureForHotSaleGoods;// 商品图片
		@BindView(R.id.tv_informatin_for_hot_sale_goods)
		TextView tvInformatinForHotSaleGoods;// 商品信息
		@BindView(R.id.tv_discount_price_for_hot_sale_goods)
		TextView tvDiscountPriceForHotSaleGoods;// 折扣价（新价格）
		@BindView(R.id.tv_original_price_for_hot_sale_goods)
		TextView tvOriginalPriceForHotSaleGoods;// 原来价格
		@BindView(R.id.tv_discount_for_hot_sale_goods)
		TextView tvDiscountForHotSaleGoods;// 折扣
		@BindView(R.id.tv_activity_title_for_hot_sale_goods)
		TextView tvActivityTitleForHotSaleGoods;// 活动标题（适用类型：1 限时特卖；2 直降；4 新品上市(新上架)；5 会员专享）
		@BindView(R.id.tv_from_country_for_hot_sale_goods)
		TextView tvFromCountryForHotSaleGoods;// 产地
		@BindView(R.id.iv_has_no_for_hot_sale)
		ImageView ivHasNoForHotSale;// 是否已售罄
		
		HotSaleViewHolder(View view) {
			ButterKnife.bind(this,view);
		}
		
	}
}
