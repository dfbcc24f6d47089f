/*
 * Connects each view field of EvaluationDetailActivity to the view with the matching id in a
 * source view, and clears those fields again on unbind. Each lookup is required, so a missing view
 * or a view of the wrong type throws as soon as the binding is built. unbind may run only once; a
 * second call throws.
 */
package com.belriro.sasamobileapp.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriro.sasamobileapp.R;

public class EvaluationDetailActivity_ViewBinding implements Unbinder {
    private EvaluationDetailActivity target;

    @UiThread
    public EvaluationDetailActivity_ViewBinding(EvaluationDetailActivity target) {
        // With no source view given, the window's decor view is searched, which covers the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EvaluationDetailActivity_ViewBinding(EvaluationDetailActivity target, View source) {
        this.target = target;

        // If the id is absent or the view has another type, the error names the field, e.g. "field
        // 'order_time_txt'".
        target.order_time_txt = Utils.findRequiredViewAsType(source, R.id.order_time_txt, "field 'order_time_txt'", TextView.class);
        target.order_no_txt = Utils.findRequiredViewAsType(source, R.id.order_no_txt, "field 'order_no_txt'", TextView.class);
        target.product_img = Utils.findRequiredViewAsType(source, R.id.product_img, "field 'product_img'", ImageView.class);
        // content_layout is declared as a plain View, so it is found without a type check.
        target.content_layout = Utils.findRequiredView(source, R.id.content_layout, "field 'content_layout'");
        target.product_name_txt = Utils.findRequiredViewAsType(source, R.id.product_name_txt, "field 'product_name_txt'", TextView.class);
        target.product_price_txt = Utils.findRequiredViewAsType(source, R.id.product_price_txt, "field 'product_price_txt'", TextView.class);
        target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", RatingBar.class);
        target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
        target.content_txt = Utils.findRequiredViewAsType(source, R.id.content_txt, "field 'content_txt'", TextView.class);
        target.zuijia_img = Utils.findRequiredViewAsType(source, R.id.zuijia_img, "field 'zuijia_img'", ImageView.class);
        target.ll_img_evaluation = Utils.findRequiredViewAsType(source, R.id.ll_img_evaluation, "field 'll_img_evaluation'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.iv_head_right = Utils.findRequiredViewAsType(source, R.id.iv_head_right, "field 'iv_head_right'", ImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EvaluationDetailActivity target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The stored target is cleared first, so the binding no longer holds the activity.
        this.target = null;

        // Each field is set to null so the activity keeps no references to its views after
        // unbinding.
        target.order_time_txt = null;
        target.order_no_txt = null;
        target.product_img = null;
        target.content_layout = null;
        target.product_name_txt = null;
        target.product_price_txt = null;
        target.ratingbar = null;
        target.title_txt = null;
        target.content_txt = null;
        target.zuijia_img = null;
        target.ll_img_evaluation = null;
        target.recyclerView = null;
        target.iv_head_right = null;
        target.toolbar = null;
    }
}
