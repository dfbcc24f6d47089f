/*
 * Wires the views of a BindMobileActivity layout into the activity's public fields, and later
 * clears them. Construction looks up each id under a root view, casts it to the field's type and
 * assigns it. It also attaches one text watcher to the mobile field, which forwards to the
 * activity's afterTextChanged. unbind may run only once after construction: it nulls every field
 * it set, detaches that watcher and drops its own references.
 */
package com.belriro.sasamobileapp.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriro.sasamobileapp.R;

public class BindMobileActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; unbind treats a null value as a second call and
   * throws.
   */
  private BindMobileActivity target;

  /**
   * Kept so unbind can detach the watcher from the same view after the activity's field has been
   * cleared.
   */
  private View etRegisterMobileView;

  private TextWatcher etRegisterMobileWatcher;

  @UiThread
  public BindMobileActivity_ViewBinding(BindMobileActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set,
    // or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindMobileActivity_ViewBinding(final BindMobileActivity target, View source) {
    this.target = target;

    View view;
    target.edit_layout = Utils.findRequiredViewAsType(source, R.id.edit_layout, "field 'edit_layout'", LinearLayout.class);
    target.btn_register = Utils.findRequiredViewAsType(source, R.id.btn_register, "field 'btn_register'", TextView.class);
    // The view is fetched untyped first because it serves both the field and the watcher. The
    // message names both, and it is used in the error raised when the id is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.et_register_mobile, "field 'et_register_mobile' and method 'afterTextChanged'");
    target.et_register_mobile = Utils.castView(view, R.id.et_register_mobile, "field 'et_register_mobile'", EditText.class);
    etRegisterMobileView = view;
    etRegisterMobileWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every text change is forwarded to the activity with the new text cast from CharSequence
        // to Editable. The before and after callbacks do nothing.
        target.afterTextChanged(Utils.<Editable>castParam(s, "onTextChanged", 0, "afterTextChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etRegisterMobileWatcher);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.btn_register_smscode = Utils.findRequiredViewAsType(source, R.id.btn_register_smscode, "field 'btn_register_smscode'", TextView.class);
    target.tiaokuan_txt = Utils.findRequiredViewAsType(source, R.id.tiaokuan_txt, "field 'tiaokuan_txt'", TextView.class);
    target.result_layout = Utils.findRequiredViewAsType(source, R.id.result_layout, "field 'result_layout'", LinearLayout.class);
    target.qian_icon_img = Utils.findRequiredViewAsType(source, R.id.qian_icon_img, "field 'qian_icon_img'", ImageView.class);
    target.new_paw_edit = Utils.findRequiredViewAsType(source, R.id.new_paw_edit, "field 'new_paw_edit'", EditText.class);
    target.new_paw_two_edit = Utils.findRequiredViewAsType(source, R.id.new_paw_two_edit, "field 'new_paw_two_edit'", EditText.class);
    target.btn_save = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btn_save'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_head_right = Utils.findRequiredViewAsType(source, R.id.tv_head_right, "field 'tv_head_right'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindMobileActivity target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_layout = null;
    target.btn_register = null;
    target.et_register_mobile = null;
    target.et_code = null;
    target.btn_register_smscode = null;
    target.tiaokuan_txt = null;
    target.result_layout = null;
    target.qian_icon_img = null;
    target.new_paw_edit = null;
    target.new_paw_two_edit = null;
    target.btn_save = null;
    target.toolbar = null;
    target.tv_head_right = null;

    ((TextView) etRegisterMobileView).removeTextChangedListener(etRegisterMobileWatcher);
    // Runs after the watcher is removed, so edits to the view no longer reach the activity.
    etRegisterMobileWatcher = null;
    etRegisterMobileView = null;
  }
}
