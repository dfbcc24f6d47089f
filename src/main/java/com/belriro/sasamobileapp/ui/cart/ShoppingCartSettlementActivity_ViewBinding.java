/*
 * Connects the checkout activity to the 42 views it uses, and releases them again. Each lookup
 * takes a resource id under the root view, casts the result to the field's widget type and stores
 * it on the activity. The lookups do not depend on one another, but the first failing one stops
 * construction and leaves the earlier fields assigned. unbind nulls the same 42 fields in the same
 * order and refuses a second call. A new bound view therefore needs one line in the constructor
 * and one in unbind.
 */
package com.belriro.sasamobileapp.ui.cart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriro.sasamobileapp.R;

public class ShoppingCartSettlementActivity_ViewBinding implements Unbinder {
    /**
     * Assigned before any lookup runs and cleared at the start of unbind; null marks a binding
     * already released.
     */
    private ShoppingCartSettlementActivity target;

    @UiThread
    public ShoppingCartSettlementActivity_ViewBinding(ShoppingCartSettlementActivity target) {
        // Searches the whole window from its decor view, so setContentView must have run first or
        // the first required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShoppingCartSettlementActivity_ViewBinding(ShoppingCartSettlementActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException naming the field when the id is
        // missing or the view is not of the given class; the class must match the field's declared
        // type in the activity.
        target.address_edit_layout = Utils.findRequiredViewAsType(source, R.id.address_edit_layout, "field 'address_edit_layout'", LinearLayout.class);
        target.address_left_layout = Utils.findRequiredViewAsType(source, R.id.address_left_layout, "field 'address_left_layout'", LinearLayout.class);
        target.address_left_emty_layout = Utils.findRequiredViewAsType(source, R.id.address_left_emty_layout, "field 'address_left_emty_layout'", LinearLayout.class);
        target.address_name_txt = Utils.findRequiredViewAsType(source, R.id.address_name_txt, "field 'address_name_txt'", TextView.class);
        target.address_phone_txt = Utils.findRequiredViewAsType(source, R.id.address_phone_txt, "field 'address_phone_txt'", TextView.class);
        target.address_cait_txt = Utils.findRequiredViewAsType(source, R.id.address_cait_txt, "field 'address_cait_txt'", TextView.class);
        target.address_txt = Utils.findRequiredViewAsType(source, R.id.address_txt, "field 'address_txt'", TextView.class);
        // Bound as a plain View without a cast, so the layout may use any widget type for this id.
        target.vRealNameDivider = Utils.findRequiredView(source, R.id.v_real_name_divider, "field 'vRealNameDivider'");
        target.ll_real_name_container = Utils.findRequiredViewAsType(source, R.id.ll_real_name_container, "field 'll_real_name_container'", LinearLayout.class);
        target.ll_real_name = Utils.findRequiredViewAsType(source, R.id.ll_real_name, "field 'll_real_name'", LinearLayout.class);
        target.real_name_title = Utils.findRequiredViewAsType(source, R.id.real_name_title, "field 'real_name_title'", TextView.class);
        target.real_name_content = Utils.findRequiredViewAsType(source, R.id.real_name_content, "field 'real_name_content'", TextView.class);
        target.real_name_jiantou = Utils.findRequiredViewAsType(source, R.id.real_name_jiantou, "field 'real_name_jiantou'", ImageView.class);
        // Despite its name this field is cast to LinearLayout, so the layout must use a
        // LinearLayout or subclass for this id, not a ListView.
        target.goods_listview = Utils.findRequiredViewAsType(source, R.id.goods_listview, "field 'goods_listview'", LinearLayout.class);
        // The field name differs from the layout id; renaming the id in the layout means editing
        // this lookup, while code in the activity keeps using recyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.settment_recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.coupons_layout = Utils.findRequiredViewAsType(source, R.id.coupons_layout, "field 'coupons_layout'", RelativeLayout.class);
        target.coupons_content = Utils.findRequiredViewAsType(source, R.id.coupons_content, "field 'coupons_content'", TextView.class);
        target.coupons_txt_right = Utils.findRequiredViewAsType(source, R.id.coupons_txt_right, "field 'coupons_txt_right'", TextView.class);
        target.coupons_del_right = Utils.findRequiredViewAsType(source, R.id.coupons_del_right, "field 'coupons_del_right'", TextView.class);
        target.integral_rlayout = Utils.findRequiredViewAsType(source, R.id.integral_rlayout, "field 'integral_rlayout'", RelativeLayout.class);
        target.integral_txt_right = Utils.findRequiredViewAsType(source, R.id.integral_txt_right, "field 'integral_txt_right'", TextView.class);
        target.tv_cancel_use_integral = Utils.findRequiredViewAsType(source, R.id.tv_cancel_use_integral, "field 'tv_cancel_use_integral'", TextView.class);
        target.integral_value_layout = Utils.findRequiredViewAsType(source, R.id.integral_value_layout, "field 'integral_value_layout'", LinearLayout.class);
        target.integral_txt = Utils.findRequiredViewAsType(source, R.id.integral_txt, "field 'integral_txt'", TextView.class);
        target.payment_method_layout = Utils.findRequiredViewAsType(source, R.id.payment_method_layout, "field 'payment_method_layout'", LinearLayout.class);
        target.tv_unselected_default_pay = Utils.findRequiredViewAsType(source, R.id.tv_unselected_default_pay, "field 'tv_unselected_default_pay'", TextView.class);
        target.payment_method_select_layout = Utils.findRequiredViewAsType(source, R.id.payment_method_select_layout, "field 'payment_method_select_layout'", RelativeLayout.class);
        target.tv_payway_selected = Utils.findRequiredViewAsType(source, R.id.tv_payway_selected, "field 'tv_payway_selected'", TextView.class);
        // Another field whose name differs from its id; the activity refers to it as
        // tvPayMethodValue only.
        target.tvPayMethodValue = Utils.findRequiredViewAsType(source, R.id.tv_pay_method_value, "field 'tvPayMethodValue'", TextView.class);
        target.playway_content_description = Utils.findRequiredViewAsType(source, R.id.playway_content_description, "field 'playway_content_description'", TextView.class);
        // The id price_totle also appears in the bonded cart fragment's binding; each binding
        // searches only its own root, so the two do not clash.
        target.priceTotle = Utils.findRequiredViewAsType(source, R.id.price_totle, "field 'priceTotle'", TextView.class);
        target.logisticsTxt = Utils.findRequiredViewAsType(source, R.id.logistics_txt, "field 'logisticsTxt'", TextView.class);
        target.youhuiPrice = Utils.findRequiredViewAsType(source, R.id.youhui_price, "field 'youhuiPrice'", TextView.class);
        target.xiaofeiInteger = Utils.findRequiredViewAsType(source, R.id.xiaofei_integer, "field 'xiaofeiInteger'", TextView.class);
        target.orderTotalAmount = Utils.findRequiredViewAsType(source, R.id.order_total_amount, "field 'orderTotalAmount'", TextView.class);
        target.canIntegratedTxt = Utils.findRequiredViewAsType(source, R.id.can_integrated_txt, "field 'canIntegratedTxt'", TextView.class);
        target.orderBottomTotalAmount = Utils.findRequiredViewAsType(source, R.id.order_bottom_total_amount, "field 'orderBottomTotalAmount'", TextView.class);
        target.tiaokuan_lable = Utils.findRequiredViewAsType(source, R.id.tiaokuan_lable, "field 'tiaokuan_lable'", TextView.class);
        // Bound as a Button with no listener attached here, so any click handling for it must be
        // set up by the activity itself.
        target.submit_order_btn = Utils.findRequiredViewAsType(source, R.id.submit_order_btn, "field 'submit_order_btn'", Button.class);
        target.mainScrollview = Utils.findRequiredViewAsType(source, R.id.main_scrollview, "field 'mainScrollview'", ScrollView.class);
        // The toolbar is looked up like any other view; nothing here sets it up as the action bar.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The last lookup; if it throws, all 41 fields above stay assigned while the constructor
        // fails.
        target.rl_tax = Utils.findRequiredViewAsType(source, R.id.rl_tax, "field 'rl_tax'", RelativeLayout.class);
    }

    /**
     * Subclasses that override unbind must call this so all 42 fields are still cleared.
     */
    @CallSuper
    @Override
    public void unbind() {
        ShoppingCartSettlementActivity target = this.target;
        // A second unbind throws here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference first means the fields below are cleared through the local copy,
        // and the binding stops pointing at the activity.
        this.target = null;

        // Clears each of the 42 fields bound in the constructor, in the same order; a field added
        // only to the constructor would keep its view alive after unbinding.
        target.address_edit_layout = null;
        target.address_left_layout = null;
        target.address_left_emty_layout = null;
        target.address_name_txt = null;
        target.address_phone_txt = null;
        target.address_cait_txt = null;
        target.address_txt = null;
        target.vRealNameDivider = null;
        target.ll_real_name_container = null;
        target.ll_real_name = null;
        target.real_name_title = null;
        target.real_name_content = null;
        target.real_name_jiantou = null;
        target.goods_listview = null;
        target.recyclerView = null;
        target.coupons_layout = null;
        target.coupons_content = null;
        target.coupons_txt_right = null;
        target.coupons_del_right = null;
        target.integral_rlayout = null;
        target.integral_txt_right = null;
        target.tv_cancel_use_integral = null;
        target.integral_value_layout = null;
        target.integral_txt = null;
        target.payment_method_layout = null;
        target.tv_unselected_default_pay = null;
        target.payment_method_select_layout = null;
        target.tv_payway_selected = null;
        target.tvPayMethodValue = null;
        target.playway_content_description = null;
        target.priceTotle = null;
        target.logisticsTxt = null;
        target.youhuiPrice = null;
        target.xiaofeiInteger = null;
        target.orderTotalAmount = null;
        target.canIntegratedTxt = null;
        target.orderBottomTotalAmount = null;
        target.tiaokuan_lable = null;
        target.submit_order_btn = null;
        target.mainScrollview = null;
        target.toolbar = null;
        target.rl_tax = null;
    }
}
