/*
 * Shows a full-width popup at the bottom of the screen where the user picks one size or color
 * variant of a goods item and reports the pick to the rest of the app. onCreate reads the Spec and
 * the preselected product id from the intent (initData). refreshViews then has addAttributeView
 * build one text chip per attribute in two flow layouts, marking the chip whose product id
 * matches. A chip click clears the selected flag on every size and color attribute, flags the
 * tapped one, and refreshes picture, price and stock state through updateStockState. The confirm
 * button looks for the flagged attribute, sizes first, and posts its product id on the EventBus
 * unless the button shows the off-shelf text; both buttons close the popup.
 */
package com.belriro.sasamobileapp.ui.gooddetails;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartenix.business.model.GoodsDetails_Attribute;
import com.gartenix.business.model.Spec;
import com.gartenix.openapi.utils.LogUtil;
import com.gartenix.widgets.FlowLayout;
import com.bumptech.glide.Glide;
import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.base.AnalyticsTracker;
import com.belriro.sasamobileapp.base.util.PreferenceHelper;
import com.belriro.sasamobileapp.base.util.ScreenUtil;
import com.belriro.sasamobileapp.base.util.UrlHelper;
import com.belriro.sasamobileapp.event.SasaEventInfo;

import org.greenrobot.eventbus.EventBus;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class SelectedGoodsAttributeActivity extends Activity {
    @BindView(R.id.iv_goods_picture_for_attribure_pop)
    ImageView ivGoodsPictureForAttriburePop;
    @BindView(R.id.tv_price_for_this_goods)
    TextView tvPriceForThisGoods;
    @BindView(R.id.tv_to_select_attribute_remind_text)
    TextView tvToSelectAttributeRemindText;
    @BindView(R.id.fl_size_attribure_content_container)
    FlowLayout flSizeAttribureContentContainer;
    @BindView(R.id.tv_attribute_divider)
    TextView tvAttributeDivider;
    @BindView(R.id.tv_goods_has_no_for_attribute_selected)
    TextView tvGoodsHasNoForAttributeSelected;
    @BindView(R.id.tv_sure_selected_for_attribure_pop)
    TextView tvSureSelectedForAttributePop;
    @BindView(R.id.fl_color_attribure_content_container)
    FlowLayout flColorAttribureContentContainer;

    /**
     * Variant data passed in by the caller; its size and color lists feed the two flow layouts.
     */
    private Spec spec;
    /**
     * Product id to preselect, taken from the intent; -1 when the extra is absent.
     */
    private long selectedProductId;
    /**
     * Replaced in initData by the Spec's list, which may be null, so every later use checks for
     * null.
     */
    private List<GoodsDetails_Attribute> sizeAttributes = new ArrayList<>();
    private List<GoodsDetails_Attribute> colorAttributes = new ArrayList<>();
    private DecimalFormat priceFormat;
    private int itemMargin;
    /**
     * One params object shared by every chip in both flow layouts, giving each chip the same 6dp
     * margin on all sides.
     */
    private ViewGroup.MarginLayoutParams itemLayoutParams;
    /**
     * Set when a size matched selectedProductId, so that refreshViews does not also preselect a
     * color.
     */
    private boolean hasSelectedSize = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.yjb_slide_in_to_bottom, R.anim.yjb_slide_out_to_bottom);
        setContentView(R.layout.yjb_popupwindow_for_goods_attribute);
        ButterKnife.bind(this);
        // Anchors the window to the bottom and stretches it to the screen width, so the activity
        // appears as a bottom sheet.
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = ScreenUtil.getScreenWidth(this);
        getWindow().setAttributes(layoutParams);

        // initData must run first: refreshViews reads the lists, the format and the layout params
        // it fills in.
        initData();
        refreshViews();

        // Records that the popup was opened, tagged with the stored user id, or "0" when none is
        // stored.
        AnalyticsTracker.trackAction(String.valueOf(PreferenceHelper.getLong2(this, "userId", Long.valueOf(0L)).longValue()), "选择商品属性的弹窗");
    }


    @Override
    protected void onPause() {
        // Uses the same slide animation for leaving as onCreate uses for entering.
        overridePendingTransition(R.anim.yjb_slide_in_to_bottom, R.anim.yjb_slide_out_to_bottom);
        super.onPause();
    }

    private void initData() {
        priceFormat = new DecimalFormat("0.#");
        // The caller must put a Spec under this key; it is dereferenced on the next line.
        spec = getIntent().getParcelableExtra("goodsAttribute");
        LogUtil.i("goodsattr", "属性为：" + spec.toString());
        selectedProductId = getIntent().getLongExtra("selectedProductId", -1);
        // Converts 6dp to pixels, because margins are set in pixels.
        itemMargin = ScreenUtil.dip2px((Context) this, 6.0F);
        itemLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        itemLayoutParams.setMargins(itemMargin, itemMargin, itemMargin, itemMargin);

        sizeAttributes = spec.getSizes();
        colorAttributes = spec.getColors();
    }

    private void refreshViews() {
        String imageUrl = "";
        String remindText = "请选择";
        double price = 0;
        // Each list shows its own section only when it has entries; an empty or null list hides
        // its flow layout and the divider.
        if (sizeAttributes != null && sizeAttributes.size() > 0) {
            remindText = remindText + " 规格";
            int len = sizeAttributes.size();
            for(int i = 0; i < len; i++) {
                GoodsDetails_Attribute sizeAttribute = sizeAttributes.get(i);
                // The matching size supplies the starting image and price; with no match anywhere,
                // the image url stays empty and the price shows "¥0".
                if (sizeAttribute.getProductId() == selectedProductId) {
                    hasSelectedSize = true;
                    sizeAttribute.setSelected(true);
                    imageUrl = sizeAttribute.getImages();
                    // Uses the discount price only when it is positive: discount 0 with original
                    // 59.5 shows 59.5.
                    price = sizeAttribute.getDiscountPrice() > 0 ? sizeAttribute.getDiscountPrice() : sizeAttribute.getOriginalPrice();
                }
                // Chips are added in list order, so child i of the flow layout belongs to list
                // entry i; the click handler relies on this to reset chips.
                addAttributeView(flSizeAttribureContentContainer, sizeAttributes.get(i), itemLayoutParams);
            }
        } else {
            flSizeAttribureContentContainer.setVisibility(View.GONE);
            tvAttributeDivider.setVisibility(View.GONE);
        }
        if (colorAttributes != null && colorAttributes.size() > 0) {
            remindText = remindText + " 颜色";
            int len = colorAttributes.size();
            for(int i = 0; i < len; i++) {
                GoodsDetails_Attribute colorAttribute = colorAttributes.get(i);
                // A color is preselected only when no size carried the product id, so a size match
                // takes priority for image and price.
                if (!hasSelectedSize && colorAttribute.getProductId() == selectedProductId) {
                    colorAttribute.setSelected(true);
                    imageUrl = colorAttribute.getImages();
                    price = colorAttribute.getDiscountPrice() > 0 ? colorAttribute.getDiscountPrice() : colorAttribute.getOriginalPrice();
                }
                addAttributeView(flColorAttribureContentContainer, colorAttributes.get(i), itemLayoutParams);
            }
        } else {
            flColorAttribureContentContainer.setVisibility(View.GONE);
            tvAttributeDivider.setVisibility(View.GONE);
        }

        Glide.with(getApplicationContext()).load(UrlHelper.resolvePostUrl(imageUrl)).placeholder(R.drawable.default_waterfall).error(R.drawable.default_waterfall).into(ivGoodsPictureForAttriburePop);
        // "0.#" keeps at most one decimal and drops a trailing zero: 128.0 shows "¥128" and 39.5
        // shows "¥39.5".
        tvPriceForThisGoods.setText("¥" + priceFormat.format(price));
        // With both lists non-empty the prompt reads "请选择 规格 颜色"; with neither it stays "请选择".
        tvToSelectAttributeRemindText.setText(remindText);
    }

    private void addAttributeView(FlowLayout flowLayout, GoodsDetails_Attribute attribute, ViewGroup.MarginLayoutParams layoutParams) {
        String size = attribute.getProductSize();
        // Labels the chip with the product size, falling back to the color name when the size is
        // null or empty.
        TextView tvSize = WidgetFactory.createTextView(this, (size == null || size.length() == 0) ? attribute.getColorName() : size);
        // A preselected chip takes its look from the stock state; every other chip gets the plain
        // grey style.
        if (attribute.isSelected()) {
            updateStockState(attribute, tvSize);
        } else {
            tvSize.setTextColor(Color.parseColor("#333333"));
            tvSize.setBackgroundResource(R.drawable.yjb_bg_for_attribute_unselected);
        }
        flowLayout.addView(tvSize, layoutParams);
        tvSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets every chip and flag in both lists by index, so after the tap the tapped
                // attribute is the only one flagged and the confirm button finds it.
                int len = sizeAttributes == null ? 0 : sizeAttributes.size();
                for(int i = 0; i < len; i++) {
                    TextView txt = (TextView) flSizeAttribureContentContainer.getChildAt(i);
                    txt.setTextColor(Color.parseColor("#333333"));
                    txt.setBackgroundResource(R.drawable.yjb_bg_for_attribute_unselected);
                    sizeAttributes.get(i).setSelected(false);
                }
                len = colorAttributes == null ? 0 : colorAttributes.size();
                for(int i = 0; i < len; i++) {
                    TextView txt = (TextView) flColorAttribureContentContainer.getChildAt(i);
                    txt.setTextColor(Color.parseColor("#333333"));
                    txt.setBackgroundResource(R.drawable.yjb_bg_for_attribute_unselected);
                    colorAttributes.get(i).setSelected(false);
                }

                // Restyles the tapped chip and the confirm button for this variant's stock, then
                // shows its image and price.
                updateStockState(attribute, tvSize);
                Glide.with(getApplicationContext()).load(UrlHelper.resolvePostUrl(attribute.getImages())).placeholder(R.drawable.default_waterfall).error(R.drawable.default_waterfall).into(ivGoodsPictureForAttriburePop);
                double price = attribute.getDiscountPrice();
                price = price > 0 ? price : attribute.getOriginalPrice();
                tvPriceForThisGoods.setText("¥" + priceFormat.format(price));
                // Set after the reset loops, which would otherwise clear it again.
                attribute.setSelected(true);
            }
        });
    }

    /**
     * Styles a selected chip, the stock hint and the confirm button from the attribute's offline
     * flag and its stock count.
     */
    private void updateStockState(GoodsDetails_Attribute attribute, TextView tvSize) {
        int storeAmount = attribute.getStore();
        // Offline variants grey out the chip and put "已下架" on the button; onClick reads that text
        // to skip posting a selection.
        if (attribute.isOffline()) {
            tvGoodsHasNoForAttributeSelected.setVisibility(View.GONE);
            tvSize.setBackgroundResource(R.drawable.yjb_bg_for_attribute_selected_but_sold_out);
            tvSureSelectedForAttributePop.setText("已下架");
            tvSize.setTextColor(Color.parseColor("#999999"));
            tvSureSelectedForAttributePop.setBackgroundColor(Color.parseColor("#cccccc"));
        } else {
            // Stock above 5 hides the hint, 1 to 5 shows "库存紧张!" (for example 3), and 0 or less
            // shows "库存不足!". In all three cases the button stays "确定" and pink.
            if (storeAmount > 5) {
                tvGoodsHasNoForAttributeSelected.setVisibility(View.GONE);
                tvSize.setBackgroundResource(R.drawable.yjb_bg_for_attribute_selected);
                tvSureSelectedForAttributePop.setText("确定");
                tvSureSelectedForAttributePop.setBackgroundColor(Color.parseColor("#ec3e7d"));
            } else if (storeAmount <= 5 && storeAmount > 0) {
                tvGoodsHasNoForAttributeSelected.setText("库存紧张!");
                tvSize.setBackgroundResource(R.drawable.yjb_bg_for_attribute_selected);
                tvGoodsHasNoForAttributeSelected.setVisibility(View.VISIBLE);
                tvSureSelectedForAttributePop.setText("确定");
                tvSureSelectedForAttributePop.setBackgroundColor(Color.parseColor("#ec3e7d"));
            } else {
                tvGoodsHasNoForAttributeSelected.setText("库存不足!");
                tvSize.setBackgroundResource(R.drawable.yjb_bg_for_attribute_selected_but_has_no);
                tvGoodsHasNoForAttributeSelected.setVisibility(View.VISIBLE);
                tvSureSelectedForAttributePop.setText("确定");
                tvSureSelectedForAttributePop.setBackgroundColor(Color.parseColor("#ec3e7d"));
            }
            // Every variant that is not offline gets pink chip text, whatever its stock.
            tvSize.setTextColor(Color.parseColor("#ec3e7d"));
        }
    }

    /**
     * Cancel only closes the popup; confirm may post the selection first and then closes it as
     * well.
     */
    @OnClick({R.id.iv_cancel_for_attribure_pop, R.id.tv_sure_selected_for_attribure_pop})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel_for_attribure_pop:
                finish();
                break;
            case R.id.tv_sure_selected_for_attribure_pop:
                // Uses the button's own text as the off-shelf signal set by updateStockState, so
                // an off-shelf pick closes without posting anything.
                if (!"已下架".equals(tvSureSelectedForAttributePop.getText().toString().trim())) {
                    // Shadows the field: -1 remains when no attribute is flagged, and -1 is then
                    // what gets posted.
                    long selectedProductId = -1;
                    int len = sizeAttributes == null ? 0 : sizeAttributes.size();
                    if (len > 0) {
                        for (int i = 0; i < len; i++) {
                            GoodsDetails_Attribute attribute = sizeAttributes.get(i);
                            if (attribute.isSelected()) {
                                selectedProductId = attribute.getProductId();
                                break;
                            }
                        }
                    }
                    // Colors are searched only when no size is flagged, mirroring the size-first
                    // order of refreshViews.
                    if (selectedProductId < 0) {
                        len = colorAttributes == null ? 0 : colorAttributes.size();
                        if (len > 0) {
                            for (int i = 0; i < len; i++) {
                                GoodsDetails_Attribute attribute = colorAttributes.get(i);
                                if (attribute.isSelected()) {
                                    selectedProductId = attribute.getProductId();
                                    break;
                                }
                            }
                        }
                    }
                    // Listeners filter on the key "selectedAttribute" and receive the product id
                    // as a decimal string, for example "-1" when nothing was picked.
                    SasaEventInfo sasaEventInfo = new SasaEventInfo();
                    sasaEventInfo.setKey("selectedAttribute");
                    sasaEventInfo.setValue(selectedProductId + "");
                    EventBus.getDefault().post(sasaEventInfo);
                }
                finish();
                break;
            default:
                break;
        }
    }
}
