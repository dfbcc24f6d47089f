/*
 * Connects the retrieve-password screen's views to a RetrievePasswordActivity instance and later
 * disconnects them. The constructor finds each required view under a source root and stores it in
 * the activity's fields. Three of those views also get a TextWatcher that passes the changed text
 * on to one of the activity's afterTextChanged methods. unbind reverses this by clearing every
 * field and removing the three watchers, and it may run only once per binding.
 */
package com.belriro.sasamobileapp.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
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

public class RetrievePasswordActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private RetrievePasswordActivity target;

  /**
   * Each watched view is kept together with its watcher so unbind can remove exactly the listener
   * it added.
   */
  private View phoneEditView;
  private TextWatcher phoneWatcher;
  private View newPhoneCodeEditView;
  private TextWatcher newPhoneCodeWatcher;
  private View newPawEditView;
  private TextWatcher newPawWatcher;

  @UiThread
  public RetrievePasswordActivity_ViewBinding(RetrievePasswordActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist somewhere in
    // the activity's view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RetrievePasswordActivity_ViewBinding(final RetrievePasswordActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredViewAsType throws if the id is absent or the view has a different
    // type, so a layout change that drops or retypes a view fails here at bind time and not later.
    target.edit_layout = Utils.findRequiredViewAsType(source, R.id.edit_layout, "field 'edit_layout'", LinearLayout.class);
    target.result_layout = Utils.findRequiredViewAsType(source, R.id.result_layout, "field 'result_layout'", LinearLayout.class);
    target.iv_showCode = Utils.findRequiredViewAsType(source, R.id.iv_showCode, "field 'iv_showCode'", ImageView.class);
    target.verification_txt = Utils.findRequiredViewAsType(source, R.id.verification_txt, "field 'verification_txt'", TextView.class);
    // The description text names both the field and the callback method, so a missing view is
    // reported along with what depended on it.
    view = Utils.findRequiredView(source, R.id.phone_edit, "field 'phone_edit' and method 'afterTextChanged1'");
    target.phone_edit = Utils.castView(view, R.id.phone_edit, "field 'phone_edit'", EditText.class);
    phoneEditView = view;
    // Only onTextChanged forwards anything; before and after notifications are ignored, so the
    // activity is called on every edit with the current text.
    phoneWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // castParam casts the CharSequence to Editable before afterTextChanged1 is called.
        target.afterTextChanged1(Utils.<Editable>castParam(p0, "onTextChanged", 0, "afterTextChanged1", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(phoneWatcher);
    target.verification_edit = Utils.findRequiredViewAsType(source, R.id.verification_edit, "field 'verification_edit'", EditText.class);
    target.btn_confirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
    target.new_phone_edit = Utils.findRequiredViewAsType(source, R.id.new_phone_edit, "field 'new_phone_edit'", TextView.class);
    target.verification2_txt = Utils.findRequiredViewAsType(source, R.id.verification2_txt, "field 'verification2_txt'", TextView.class);
    // Same pattern as phone_edit: look up the view, cast it for the field, remember it, then
    // attach a forwarding watcher.
    view = Utils.findRequiredView(source, R.id.new_phone_code_edit, "field 'new_phone_code_edit' and method 'afterTextChanged2'");
    target.new_phone_code_edit = Utils.castView(view, R.id.new_phone_code_edit, "field 'new_phone_code_edit'", TextView.class);
    newPhoneCodeEditView = view;
    newPhoneCodeWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.afterTextChanged2(Utils.<Editable>castParam(p0, "onTextChanged", 0, "afterTextChanged2", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(newPhoneCodeWatcher);
    target.btn_save = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btn_save'", Button.class);
    // The third watched view forwards its edits to afterTextChanged3.
    view = Utils.findRequiredView(source, R.id.new_paw_edit, "field 'new_paw_edit' and method 'afterTextChanged3'");
    target.new_paw_edit = Utils.castView(view, R.id.new_paw_edit, "field 'new_paw_edit'", EditText.class);
    newPawEditView = view;
    newPawWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.afterTextChanged3(Utils.<Editable>castParam(p0, "onTextChanged", 0, "afterTextChanged3", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(newPawWatcher);
    target.new_paw_two_edit = Utils.findRequiredViewAsType(source, R.id.new_paw_two_edit, "field 'new_paw_two_edit'", EditText.class);
    target.btn_save2 = Utils.findRequiredViewAsType(source, R.id.btn_save2, "field 'btn_save2'", Button.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RetrievePasswordActivity target = this.target;
    // A second unbind call fails at this point, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means that if a later step throws, this binding still counts as
    // unbound.
    this.target = null;

    // Nulling the activity's view fields drops its references to the view tree.
    target.edit_layout = null;
    target.result_layout = null;
    target.iv_showCode = null;
    target.verification_txt = null;
    target.phone_edit = null;
    target.verification_edit = null;
    target.btn_confirm = null;
    target.new_phone_edit = null;
    target.verification2_txt = null;
    target.new_phone_code_edit = null;
    target.btn_save = null;
    target.new_paw_edit = null;
    target.new_paw_two_edit = null;
    target.btn_save2 = null;
    target.toolbar = null;

    ((TextView) phoneEditView).removeTextChangedListener(phoneWatcher);
    // Once the listener has been removed, the watcher and view references are dropped so this
    // binding no longer holds the view.
    phoneWatcher = null;
    phoneEditView = null;
    ((TextView) newPhoneCodeEditView).removeTextChangedListener(newPhoneCodeWatcher);
    newPhoneCodeWatcher = null;
    newPhoneCodeEditView = null;
    ((TextView) newPawEditView).removeTextChangedListener(newPawWatcher);
    newPawWatcher = null;
    newPawEditView = null;
  }
}
