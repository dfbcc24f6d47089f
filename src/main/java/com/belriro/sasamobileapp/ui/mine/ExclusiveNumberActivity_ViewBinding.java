/*
 * Connects ExclusiveNumberActivity's public view fields to views in its window by id and clears
 * them again on unbind. All lookups run in the constructor, so the activity's layout must be
 * inflated before a binding is created. Each lookup is required and typed: an id that is missing,
 * or a view of another class, makes the constructor fail. unbind works only once; after the first
 * call the binding counts as cleared.
 */
package com.belriro.sasamobileapp.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriro.sasamobileapp.R;

public class ExclusiveNumberActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private ExclusiveNumberActivity target;

  @UiThread
  public ExclusiveNumberActivity_ViewBinding(ExclusiveNumberActivity target) {
    // Uses the window's decor view as the search root, so any id anywhere in the activity's window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExclusiveNumberActivity_ViewBinding(ExclusiveNumberActivity target, View source) {
    this.target = target;

    // Each call pairs a layout id with the field it fills and the class it must be; the text names
    // the field in the error raised when the lookup fails.
    target.exclusive_number_sumber_layout = Utils.findRequiredViewAsType(source, R.id.exclusive_number_sumber_layout, "field 'exclusive_number_sumber_layout'", LinearLayout.class);
    target.exclusive_number_result_layout = Utils.findRequiredViewAsType(source, R.id.exclusive_number_result_layout, "field 'exclusive_number_result_layout'", LinearLayout.class);
    target.exclusive_number_binding_layout = Utils.findRequiredViewAsType(source, R.id.exclusive_number_binding_layout, "field 'exclusive_number_binding_layout'", LinearLayout.class);
    target.exclusive_number_succ_layout = Utils.findRequiredViewAsType(source, R.id.exclusive_number_succ_layout, "field 'exclusive_number_succ_layout'", LinearLayout.class);
    target.exclusive_number_edit = Utils.findRequiredViewAsType(source, R.id.exclusive_number_edit, "field 'exclusive_number_edit'", EditText.class);
    target.ll_zhuanshuhao = Utils.findRequiredViewAsType(source, R.id.ll_zhuanshuhao, "field 'll_zhuanshuhao'", LinearLayout.class);
    target.submit_button = Utils.findRequiredViewAsType(source, R.id.submit_button, "field 'submit_button'", Button.class);
    target.bandin_button = Utils.findRequiredViewAsType(source, R.id.bandin_button, "field 'bandin_button'", Button.class);
    target.exclusive_number_text = Utils.findRequiredViewAsType(source, R.id.exclusive_number_text, "field 'exclusive_number_text'", TextView.class);
    target.binding_name = Utils.findRequiredViewAsType(source, R.id.binding_name, "field 'binding_name'", TextView.class);
    target.binding_name2 = Utils.findRequiredViewAsType(source, R.id.binding_name2, "field 'binding_name2'", TextView.class);
    target.binding_name3 = Utils.findRequiredViewAsType(source, R.id.binding_name3, "field 'binding_name3'", TextView.class);
    target.exclusive_number_succ_text = Utils.findRequiredViewAsType(source, R.id.exclusive_number_succ_text, "field 'exclusive_number_succ_text'", TextView.class);
    target.exclusive_number_succ_text2 = Utils.findRequiredViewAsType(source, R.id.exclusive_number_succ_text2, "field 'exclusive_number_succ_text2'", TextView.class);
    target.tv_gongxi = Utils.findRequiredViewAsType(source, R.id.tv_gongxi, "field 'tv_gongxi'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  /**
   * Subclasses that override this must call super so the fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    ExclusiveNumberActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding counts as unbound even though its local copy is
    // still used below.
    this.target = null;

    // Nulls every field set in the constructor, one for one, so the activity holds no views after
    // unbinding.
    target.exclusive_number_sumber_layout = null;
    target.exclusive_number_result_layout = null;
    target.exclusive_number_binding_layout = null;
    target.exclusive_number_succ_layout = null;
    target.exclusive_number_edit = null;
    target.ll_zhuanshuhao = null;
    target.submit_button = null;
    target.bandin_button = null;
    target.exclusive_number_text = null;
    target.binding_name = null;
    target.binding_name2 = null;
    target.binding_name3 = null;
    target.exclusive_number_succ_text = null;
    target.exclusive_number_succ_text2 = null;
    target.tv_gongxi = null;
    target.toolbar = null;
  }
}
