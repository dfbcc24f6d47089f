/*
 * Connects ApplyForAfterSalesActivity's annotated fields and text callbacks to its views. The
 * constructor looks each required view up by id in the source view, stores it on the activity and
 * attaches one TextWatcher to description_txt. unbind reverses this by nulling every field and
 * removing that watcher, and it may be called only once.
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

public class ApplyForAfterSalesActivity_ViewBinding implements Unbinder {
  private ApplyForAfterSalesActivity target;

  private View descriptionTxtView;

  private TextWatcher descriptionTxtWatcher;

  @UiThread
  public ApplyForAfterSalesActivity_ViewBinding(ApplyForAfterSalesActivity target) {
    // The window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyForAfterSalesActivity_ViewBinding(final ApplyForAfterSalesActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_classify_query = Utils.findRequiredViewAsType(source, R.id.tv_classify_query, "field 'tv_classify_query'", TextView.class);
    target.explain_txt = Utils.findRequiredViewAsType(source, R.id.explain_txt, "field 'explain_txt'", TextView.class);
    target.email_text = Utils.findRequiredViewAsType(source, R.id.email_text, "field 'email_text'", EditText.class);
    // Kept as a plain View so unbind can later remove the watcher from the same instance.
    view = Utils.findRequiredView(source, R.id.description_txt, "field 'description_txt', method 'afterTextChanged', and method 'onTextChanged'");
    target.description_txt = Utils.castView(view, R.id.description_txt, "field 'description_txt'", EditText.class);
    descriptionTxtView = view;
    // Both bound methods are dispatched from onTextChanged
    descriptionTxtWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The CharSequence is cast to Editable, so the activity's afterTextChanged runs on every
        // change, before its onTextChanged.
        target.afterTextChanged(Utils.castParam(s, "onTextChanged", 0, "afterTextChanged", 0, Editable.class));
        target.onTextChanged(s, start, before, count);
      }

      // Left empty; neither activity method is tied to the watcher's before or after callbacks.
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(descriptionTxtWatcher);
    target.lable_txt = Utils.findRequiredViewAsType(source, R.id.lable_txt, "field 'lable_txt'", TextView.class);
    target.btn_after_sales_submit = Utils.findRequiredViewAsType(source, R.id.btn_after_sales_submit, "field 'btn_after_sales_submit'", Button.class);
    target.product_layout = Utils.findRequiredViewAsType(source, R.id.product_layout, "field 'product_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyForAfterSalesActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tv_classify_query = null;
    target.explain_txt = null;
    target.email_text = null;
    target.description_txt = null;
    target.lable_txt = null;
    target.btn_after_sales_submit = null;
    target.product_layout = null;

    ((TextView) descriptionTxtView).removeTextChangedListener(descriptionTxtWatcher);
    // The watcher was removed just above, so the view no longer calls into the activity once these
    // references are dropped.
    descriptionTxtWatcher = null;
    descriptionTxtView = null;
  }
}
