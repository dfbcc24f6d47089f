/*
 * Connects EmailVerificationActivity's public view fields to the views in its layout and forwards
 * text changes from two of its EditTexts to the activity's afterTextChanged and afterTextChanged1
 * methods. The constructor looks up each view by id, casts it to the field's type and attaches the
 * watchers. unbind reverses this: it nulls every field and detaches both watchers, and it may be
 * called only once.
 */
package com.belriro.sasamobileapp.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriro.sasamobileapp.R;

public class EmailVerificationActivity_ViewBinding implements Unbinder {
  private EmailVerificationActivity target;

  /**
   * The exact view and watcher pair are kept so that unbind can remove the same listener instance
   * it added.
   */
  private View oldCodeView;

  private TextWatcher oldCodeWatcher;

  private View emailEditView;

  private TextWatcher emailEditWatcher;

  /**
   * Uses the window's decor view as the lookup root, so every id is searched in the whole activity
   * layout.
   */
  @UiThread
  public EmailVerificationActivity_ViewBinding(EmailVerificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmailVerificationActivity_ViewBinding(final EmailVerificationActivity target, View source) {
    this.target = target;

    View view;
    target.old_verification_layout = Utils.findRequiredViewAsType(source, R.id.old_verification_layout, "field 'old_verification_layout'", LinearLayout.class);
    target.old_email = Utils.findRequiredViewAsType(source, R.id.old_email, "field 'old_email'", TextView.class);
    target.pe_verification_txt = Utils.findRequiredViewAsType(source, R.id.pe_verification_txt, "field 'pe_verification_txt'", TextView.class);
    // Looked up as a plain View first because the same reference is both cast into the field and
    // kept for attaching the watcher.
    view = Utils.findRequiredView(source, R.id.et_old_email_code, "field 'et_old_email_code' and method 'afterTextChanged'");
    target.et_old_email_code = Utils.castView(view, R.id.et_old_email_code, "field 'et_old_email_code'", EditText.class);
    oldCodeView = view;
    // Only onTextChanged forwards anything; the EditText's text is passed on as an Editable, so
    // the activity handler runs on every edit.
    oldCodeWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.afterTextChanged(Utils.<Editable>castParam(s, "onTextChanged", 0, "afterTextChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(oldCodeWatcher);
    target.pe_confirm_btn = Utils.findRequiredViewAsType(source, R.id.pe_confirm_btn, "field 'pe_confirm_btn'", Button.class);
    target.edit_layout = Utils.findRequiredViewAsType(source, R.id.edit_layout, "field 'edit_layout'", LinearLayout.class);
    // Same pattern as the old-code field: email_edit changes reach afterTextChanged1, which
    // enables or disables confirm_btn.
    view = Utils.findRequiredView(source, R.id.email_edit, "field 'email_edit' and method 'afterTextChanged1'");
    target.email_edit = Utils.castView(view, R.id.email_edit, "field 'email_edit'", EditText.class);
    emailEditView = view;
    emailEditWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.afterTextChanged1(Utils.<Editable>castParam(s, "onTextChanged", 0, "afterTextChanged1", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(emailEditWatcher);
    target.verification_txt = Utils.findRequiredViewAsType(source, R.id.verification_txt, "field 'verification_txt'", TextView.class);
    target.et_new_email_code = Utils.findRequiredViewAsType(source, R.id.et_new_email_code, "field 'et_new_email_code'", EditText.class);
    target.confirm_btn = Utils.findRequiredViewAsType(source, R.id.confirm_btn, "field 'confirm_btn'", Button.class);
    target.result_layout = Utils.findRequiredViewAsType(source, R.id.result_layout, "field 'result_layout'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  /**
   * Clearing target first turns a second call into an IllegalStateException instead of repeated
   * cleanup.
   */
  @Override
  @CallSuper
  public void unbind() {
    EmailVerificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.old_verification_layout = null;
    target.old_email = null;
    target.pe_verification_txt = null;
    target.et_old_email_code = null;
    target.pe_confirm_btn = null;
    target.edit_layout = null;
    target.email_edit = null;
    target.verification_txt = null;
    target.et_new_email_code = null;
    target.confirm_btn = null;
    target.result_layout = null;
    target.toolbar = null;

    ((TextView) oldCodeView).removeTextChangedListener(oldCodeWatcher);
    oldCodeWatcher = null;
    oldCodeView = null;
    ((TextView) emailEditView).removeTextChangedListener(emailEditWatcher);
    emailEditWatcher = null;
    emailEditView = null;
  }
}
