/*
 * Connects the RegisterActivity layout to the activity: it assigns each required view to its
 * public field and attaches a text watcher to the mobile field that calls afterTextChanged. unbind
 * reverses this once, nulling the fields and detaching the watcher. A second call throws.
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
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriro.sasamobileapp.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here makes any later unbind throw.
   */
  private RegisterActivity target;

  /**
   * Kept so the watcher can be removed from the exact view it was added to.
   */
  private View etRegisterMobileView;

  private TextWatcher etRegisterMobileWatcher;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Looks up views under the decor view, which requires the layout to be inflated already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.btn_register = Utils.findRequiredViewAsType(source, R.id.btn_register, "field 'btn_register'", TextView.class);
    // A missing id raises an error using this message, which names both the field and the method
    // bound to it.
    view = Utils.findRequiredView(source, R.id.et_register_mobile, "field 'et_register_mobile' and method 'afterTextChanged'");
    target.et_register_mobile = Utils.castView(view, R.id.et_register_mobile, "field 'et_register_mobile'", EditText.class);
    etRegisterMobileView = view;
    etRegisterMobileWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The activity's afterTextChanged runs on each change through onTextChanged, with the text
        // cast to Editable. It receives the full current text each time.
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
    target.que_icon = Utils.findRequiredViewAsType(source, R.id.que_icon, "field 'que_icon'", ImageView.class);
    target.tiaokuan_txt = Utils.findRequiredViewAsType(source, R.id.tiaokuan_txt, "field 'tiaokuan_txt'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // Rejects a second unbind before any field is reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_register = null;
    target.et_register_mobile = null;
    target.et_code = null;
    target.btn_register_smscode = null;
    target.que_icon = null;
    target.tiaokuan_txt = null;
    target.toolbar = null;

    ((TextView) etRegisterMobileView).removeTextChangedListener(etRegisterMobileWatcher);
    // The watcher was detached just above, so typing after unbind does not call into the cleared
    // activity fields.
    etRegisterMobileWatcher = null;
    etRegisterMobileView = null;
  }
}
