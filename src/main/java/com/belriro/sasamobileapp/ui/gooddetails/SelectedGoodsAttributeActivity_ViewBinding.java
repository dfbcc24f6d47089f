/*
 * Connects the activity's annotated view fields and its onClick method to the views of a layout,
 * and undoes that in unbind. The constructor looks up each view by id, casts it to the field's
 * type and assigns it, and sends clicks on the confirm and cancel views to onClick. unbind nulls
 * those fields and removes both click listeners; it works only once per binding.
 */
package com.belriro.sasamobileapp.ui.gooddetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartenix.widgets.FlowLayout;
import com.belriro.sasamobileapp.R;

public class SelectedGoodsAttributeActivity_ViewBinding implements Unbinder {
    private SelectedGoodsAttributeActivity target;

    /**
     * Keeps the two clickable views so that unbind can remove their listeners.
     */
    private View view2131756478;
    private View view2131756490;

    @UiThread
    public SelectedGoodsAttributeActivity_ViewBinding(SelectedGoodsAttributeActivity target) {
        // Uses the window's decor view as the root to search, so any view in the activity's layout
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectedGoodsAttributeActivity_ViewBinding(SelectedGoodsAttributeActivity target, View source) {
        this.target = target;

        View view;
        target.ivGoodsPictureForAttriburePop = Utils.findRequiredViewAsType(source, R.id.iv_goods_picture_for_attribure_pop, "field 'ivGoodsPictureForAttriburePop'", ImageView.class);
        target.tvPriceForThisGoods = Utils.findRequiredViewAsType(source, R.id.tv_price_for_this_goods, "field 'tvPriceForThisGoods'", TextView.class);
        target.tvToSelectAttributeRemindText = Utils.findRequiredViewAsType(source, R.id.tv_to_select_attribute_remind_text, "field 'tvToSelectAttributeRemindText'", TextView.class);
        target.flSizeAttribureContentContainer = Utils.findRequiredViewAsType(source, R.id.fl_size_attribure_content_container, "field 'flSizeAttribureContentContainer'", FlowLayout.class);
        target.tvAttributeDivider = Utils.findRequiredViewAsType(source, R.id.tv_attribute_divider, "field 'tvAttributeDivider'", TextView.class);
        target.tvGoodsHasNoForAttributeSelected = Utils.findRequiredViewAsType(source, R.id.tv_goods_has_no_for_attribute_selected, "field 'tvGoodsHasNoForAttributeSelected'", TextView.class);
        // The confirm view is looked up once and serves both as a field and as a click source.
        view = Utils.findRequiredView(source, R.id.tv_sure_selected_for_attribure_pop, "field 'tvSureSelectedForAttributePop' and method 'onClick'");
        target.tvSureSelectedForAttributePop = Utils.castView(view, R.id.tv_sure_selected_for_attribure_pop, "field 'tvSureSelectedForAttributePop'", TextView.class);
        view2131756490 = view;
        // ButterKnife's debouncing listener filters rapid repeated clicks before forwarding them
        // to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.flColorAttribureContentContainer = Utils.findRequiredViewAsType(source, R.id.fl_color_attribure_content_container, "field 'flColorAttribureContentContainer'", FlowLayout.class);
        // The cancel view gets only a click listener, because the activity declares no field for
        // it.
        view = Utils.findRequiredView(source, R.id.iv_cancel_for_attribure_pop, "method 'onClick'");
        view2131756478 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectedGoodsAttributeActivity target = this.target;
        // A second unbind throws, because the target reference was already cleared by the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivGoodsPictureForAttriburePop = null;
        target.tvPriceForThisGoods = null;
        target.tvToSelectAttributeRemindText = null;
        target.flSizeAttribureContentContainer = null;
        target.tvAttributeDivider = null;
        target.tvGoodsHasNoForAttributeSelected = null;
        target.tvSureSelectedForAttributePop = null;
        target.flColorAttribureContentContainer = null;

        // Removing the listeners stops the views from holding on to the activity through the
        // anonymous listener classes.
        view2131756490.setOnClickListener(null);
        view2131756490 = null;
        view2131756478.setOnClickListener(null);
        view2131756478 = null;
    }
}
