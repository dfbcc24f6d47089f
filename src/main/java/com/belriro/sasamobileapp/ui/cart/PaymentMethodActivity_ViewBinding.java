/*
 * Connects the payment-method activity to the views in its layout, and lets them go again. The
 * constructor looks up each view by resource id under a root view, casts it to the widget type the
 * field expects and stores it in the activity's package-visible field. unbind later nulls those
 * same eight fields, so the activity no longer holds its views. The layout must be inflated before
 * construction, and unbind works only once.
 */
package com.belriro.sasamobileapp.ui.cart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriro.sasamobileapp.R;

public class PaymentMethodActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared first thing in unbind; a null here is how a repeated
     * unbind is detected.
     */
    private PaymentMethodActivity target;

    @UiThread
    public PaymentMethodActivity_ViewBinding(PaymentMethodActivity target) {
        // The window's decor view is the search root, so a view anywhere in the activity's window
        // can be found; setContentView must already have run or every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PaymentMethodActivity_ViewBinding(PaymentMethodActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws IllegalStateException when the id is absent under source
        // or the view is not of the given class; fields assigned before the failing line stay set.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.zhifubao_lay = Utils.findRequiredViewAsType(source, R.id.zhifubao_lay, "field 'zhifubao_lay'", LinearLayout.class);
        target.zhifubao_icon_img = Utils.findRequiredViewAsType(source, R.id.zhifubao_icon_img, "field 'zhifubao_icon_img'", ImageView.class);
        target.weixin_lay = Utils.findRequiredViewAsType(source, R.id.weixin_lay, "field 'weixin_lay'", LinearLayout.class);
        target.weixin_icon_img = Utils.findRequiredViewAsType(source, R.id.weixin_icon_img, "field 'weixin_icon_img'", ImageView.class);
        target.tvLastPayTxtZhifubao = Utils.findRequiredViewAsType(source, R.id.last_play_txt_zhifubao, "field 'tvLastPayTxtZhifubao'", TextView.class);
        target.tvLastPayTxtWeixin = Utils.findRequiredViewAsType(source, R.id.last_play_txt_weixin, "field 'tvLastPayTxtWeixin'", TextView.class);
        target.comfigBtn = Utils.findRequiredViewAsType(source, R.id.comfig_btn, "field 'comfigBtn'", Button.class);
    }

    /**
     * Subclasses that override unbind must call this version so these fields are still cleared.
     */
    @CallSuper
    @Override
    public void unbind() {
        PaymentMethodActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before the fields makes a second call fail at the check above,
        // without touching the activity again.
        this.target = null;

        target.toolbar = null;
        target.zhifubao_lay = null;
        target.zhifubao_icon_img = null;
        target.weixin_lay = null;
        target.weixin_icon_img = null;
        target.tvLastPayTxtZhifubao = null;
        target.tvLastPayTxtWeixin = null;
        target.comfigBtn = null;
    }
}
