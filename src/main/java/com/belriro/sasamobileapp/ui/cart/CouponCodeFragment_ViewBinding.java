/*
 * Connects CouponCodeFragment's annotated view fields to the views under a given root and sends
 * text changes in the code field to the fragment's afterTextChanged. The constructor finds each
 * required view by id and casts it to the field's type. It also attaches one TextWatcher to the
 * code field. unbind undoes all of this: it nulls every field, detaches the same watcher and
 * clears its own references, and a second call throws.
 */
package com.belriro.sasamobileapp.ui.cart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriro.sasamobileapp.R;

public class CouponCodeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here means the bindings are already cleared.
   */
  private CouponCodeFragment target;

  /**
   * Kept together with textWatcher so unbind can remove that exact watcher from that exact view.
   */
  private View couponsCodeView;

  private TextWatcher textWatcher;

  @UiThread
  public CouponCodeFragment_ViewBinding(final CouponCodeFragment target, View source) {
    this.target = target;

    View view;
    target.coupons_content_layout = Utils.findRequiredViewAsType(source, R.id.coupons_content_layout, "field 'coupons_content_layout'", LinearLayout.class);
    // Looked up once as a plain View because it serves both the field and the text listener.
    view = Utils.findRequiredView(source, R.id.coupons_code_txt, "field 'coupons_code_txt' and method 'afterTextChanged'");
    target.coupons_code_txt = Utils.castView(view, R.id.coupons_code_txt, "field 'coupons_code_txt'", EditText.class);
    couponsCodeView = view;
    this.textWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The fragment's afterTextChanged is driven by onTextChanged, not by the watcher's own
        // afterTextChanged, which stays empty. The CharSequence is cast to Editable to match the
        // fragment method's parameter.
        target.afterTextChanged((Editable) Utils.castParam(s, "onTextChanged", 0, "afterTextChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(textWatcher);
    target.coupons_sumbit_btn = Utils.findRequiredViewAsType(source, R.id.coupons_sumbit_btn, "field 'coupons_sumbit_btn'", Button.class);
    target.goods_img = Utils.findRequiredViewAsType(source, R.id.goods_img, "field 'goods_img'", ImageView.class);
    target.desc_txt = Utils.findRequiredViewAsType(source, R.id.desc_txt, "field 'desc_txt'", TextView.class);
    target.lable_txt = Utils.findRequiredViewAsType(source, R.id.lable_txt, "field 'lable_txt'", TextView.class);
    target.lable2_txt = Utils.findRequiredViewAsType(source, R.id.lable2_txt, "field 'lable2_txt'", TextView.class);
    target.lable3_txt = Utils.findRequiredViewAsType(source, R.id.lable3_txt, "field 'lable3_txt'", TextView.class);
    target.use_btn = Utils.findRequiredViewAsType(source, R.id.use_btn, "field 'use_btn'", Button.class);
    target.tv_introduction_about_coupons = Utils.findRequiredViewAsType(source, R.id.tv_introduction_about_coupons, "field 'tv_introduction_about_coupons'", TextView.class);
    target.no_txt = Utils.findRequiredViewAsType(source, R.id.no_txt, "field 'no_txt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponCodeFragment target = this.target;
    // Guards against unbinding twice; target is nulled right after, so a repeat call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coupons_content_layout = null;
    target.coupons_code_txt = null;
    target.coupons_sumbit_btn = null;
    target.goods_img = null;
    target.desc_txt = null;
    target.lable_txt = null;
    target.lable2_txt = null;
    target.lable3_txt = null;
    target.use_btn = null;
    target.tv_introduction_about_coupons = null;
    target.no_txt = null;

    ((TextView) couponsCodeView).removeTextChangedListener(textWatcher);
    textWatcher = null;
    couponsCodeView = null;
  }
}
