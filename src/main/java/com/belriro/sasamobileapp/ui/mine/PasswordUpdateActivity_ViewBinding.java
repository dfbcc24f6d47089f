/*
 * Binds the six views of PasswordUpdateActivity and forwards text changes in the old-password
 * field to target.afterTextChanged. Forwarding goes through a TextWatcher whose onTextChanged
 * casts the CharSequence to Editable, while its other two callbacks do nothing. The one-argument
 * constructor uses the window's decor view as the lookup root. unbind nulls every bound field,
 * removes the watcher and throws if called twice.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriro.sasamobileapp.R;

public class PasswordUpdateActivity_ViewBinding implements Unbinder {
  private PasswordUpdateActivity target;

  /**
   * Kept so that unbind can remove the listener from the same view it was added to.
   */
  private View oldPasswordView;

  private TextWatcher oldPasswordWatcher;

  @UiThread
  public PasswordUpdateActivity_ViewBinding(PasswordUpdateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PasswordUpdateActivity_ViewBinding(final PasswordUpdateActivity target, View source) {
    this.target = target;

    View view;
    // Fails with a message naming both the field and the method if the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.old_paw_edit, "field 'old_paw_edit' and method 'afterTextChanged'");
    target.old_paw_edit = Utils.castView(view, R.id.old_paw_edit, "field 'old_paw_edit'", EditText.class);
    oldPasswordView = view;
    oldPasswordWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Despite its name, afterTextChanged is called from onTextChanged, so the button state
        // updates during each edit.
        target.afterTextChanged((Editable) Utils.castParam(s, "onTextChanged", 0, "afterTextChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(oldPasswordWatcher);

    // Each lookup throws if the id is missing or the view has a different type.
    target.new_paw_edit = Utils.findRequiredViewAsType(source, R.id.new_paw_edit, "field 'new_paw_edit'", EditText.class);
    target.qian_icon_img = Utils.findRequiredViewAsType(source, R.id.qian_icon_img, "field 'qian_icon_img'", ImageView.class);
    target.new_paw_two_edit = Utils.findRequiredViewAsType(source, R.id.new_paw_two_edit, "field 'new_paw_two_edit'", EditText.class);
    target.btn_save = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btn_save'", Button.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordUpdateActivity target = this.target;
    // Clearing target first makes a second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.old_paw_edit = null;
    target.new_paw_edit = null;
    target.qian_icon_img = null;
    target.new_paw_two_edit = null;
    target.btn_save = null;
    target.toolbar = null;

    ((TextView) oldPasswordView).removeTextChangedListener(oldPasswordWatcher);
    // References are dropped only after the watcher has been detached from the view.
    oldPasswordWatcher = null;
    oldPasswordView = null;
  }
}
