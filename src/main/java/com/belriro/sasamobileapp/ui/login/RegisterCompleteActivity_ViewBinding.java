/*
 * Connects RegisterCompleteActivity's view fields to the views in its layout and wires text
 * changes in the second password field to afterTextChanged2. The constructor looks up each view by
 * id as a required view of the expected type. It keeps the second password view and its watcher so
 * unbind can detach them later. unbind clears every bound field and the watcher, and it works only
 * once.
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

public class RegisterCompleteActivity_ViewBinding implements Unbinder {
  private RegisterCompleteActivity target;

  private View view;

  private TextWatcher textWatcher;

  @UiThread
  public RegisterCompleteActivity_ViewBinding(RegisterCompleteActivity target) {
    // Uses the activity window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterCompleteActivity_ViewBinding(final RegisterCompleteActivity target, View source) {
    this.target = target;

    target.result_layout = Utils.findRequiredViewAsType(source, R.id.result_layout, "field 'result_layout'", LinearLayout.class);

    target.new_paw_edit = Utils.findRequiredViewAsType(source, R.id.new_paw_edit, "field 'new_paw_edit'", EditText.class);

    target.qian_icon_img = Utils.findRequiredViewAsType(source, R.id.qian_icon_img, "field 'qian_icon_img'", ImageView.class);

    // Kept in a field rather than only cast into target, because unbind needs this same view to
    // remove the watcher.
    view = Utils.findRequiredView(source, R.id.new_paw_two_edit, "field 'new_paw_two_edit' and method 'afterTextChanged2'");

    target.new_paw_two_edit = Utils.castView(view, R.id.new_paw_two_edit, "field 'new_paw_two_edit'", EditText.class);

    textWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence sequence, int start, int before, int count) {

        // Only onTextChanged forwards, so afterTextChanged2 runs during each change despite its
        // name. castParam turns the CharSequence into the Editable that the target method takes.
        target.afterTextChanged2(Utils.<Editable>castParam(sequence, "onTextChanged", 0, "afterTextChanged2", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(textWatcher);

    target.exclusive_number = Utils.findRequiredViewAsType(source, R.id.exclusive_number, "field 'exclusive_number'", EditText.class);

    target.btn_register_complete = Utils.findRequiredViewAsType(source, R.id.btn_register_complete, "field 'btn_register_complete'", Button.class);

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    RegisterCompleteActivity target = this.target;
    // A second unbind finds target null and throws, so the bindings are released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.result_layout = null;
    target.new_paw_edit = null;
    target.qian_icon_img = null;
    target.new_paw_two_edit = null;
    target.exclusive_number = null;
    target.btn_register_complete = null;
    target.toolbar = null;

    ((TextView) view).removeTextChangedListener(textWatcher);
    // The watcher is detached from the view just above before these references are dropped, so
    // later edits no longer call into the released activity.
    textWatcher = null;
    view = null;

  }
}
