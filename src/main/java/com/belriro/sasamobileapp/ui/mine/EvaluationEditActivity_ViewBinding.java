/*
 * Connects the activity's annotated fields to views found under a root view. It also attaches two
 * TextWatchers: changes to et_evaluation_title call target.afterTextChanged, and changes to
 * et_evaluation_content call target.onTextChanged. The one-argument constructor uses the window's
 * decor view as the root. unbind nulls the same fields and detaches both watchers, and it works
 * once only: a second call throws IllegalStateException.
 */
package com.belriro.sasamobileapp.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriro.sasamobileapp.R;

public class EvaluationEditActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the bindings as cleared.
   */
  private EvaluationEditActivity target;

  /**
   * The title view and its watcher are kept so unbind can remove exactly this watcher instance,
   * since a new TextWatcher would not match.
   */
  private View view2131755265;
  private TextWatcher view2131755265TextWatcher;
  private View view2131755266;
  private TextWatcher view2131755266TextWatcher;

  @UiThread
  public EvaluationEditActivity_ViewBinding(EvaluationEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluationEditActivity_ViewBinding(final EvaluationEditActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the layout lacks the view or the view has another type. A
    // layout mismatch therefore fails at bind time instead of leaving a null field.
    target.tv_item_evaluation_order_time = Utils.findRequiredViewAsType(source, R.id.tv_item_evaluation_order_time, "field 'tv_item_evaluation_order_time'", TextView.class);
    target.tv_evaluation_order_sn = Utils.findRequiredViewAsType(source, R.id.tv_evaluation_order_sn, "field 'tv_evaluation_order_sn'", TextView.class);
    target.iv_product = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'iv_product'", ImageView.class);
    target.tv_evaluation_title = Utils.findRequiredViewAsType(source, R.id.tv_evaluation_title, "field 'tv_evaluation_title'", TextView.class);
    target.tv_evaluation_product_size = Utils.findRequiredViewAsType(source, R.id.tv_evaluation_product_size, "field 'tv_evaluation_product_size'", TextView.class);
    target.tv_evaluation_price = Utils.findRequiredViewAsType(source, R.id.tv_evaluation_price, "field 'tv_evaluation_price'", TextView.class);
    // The view is found first as a plain View and then cast, because the same view is also kept
    // for attaching and later removing the watcher.
    view = Utils.findRequiredView(source, R.id.et_evaluation_title, "field 'et_evaluation_title' and method 'afterTextChanged'");
    target.et_evaluation_title = Utils.castView(view, R.id.et_evaluation_title, "field 'et_evaluation_title'", EditText.class);
    view2131755265 = view;
    view2131755265TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Fires on every change, for example once per typed character. castParam converts the
        // CharSequence to the Editable that the activity's method takes.
        target.afterTextChanged(Utils.castParam(s, "onTextChanged", 0, "afterTextChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131755265TextWatcher);
    // The content field follows the same pattern as the title field, but its watcher passes all
    // four arguments through unchanged.
    view = Utils.findRequiredView(source, R.id.et_evaluation_content, "field 'et_evaluation_content' and method 'onTextChanged'");
    target.et_evaluation_content = Utils.castView(view, R.id.et_evaluation_content, "field 'et_evaluation_content'", TextView.class);
    view2131755266 = view;
    view2131755266TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131755266TextWatcher);
    target.ratingbar_evaluation = Utils.findRequiredViewAsType(source, R.id.ratingbar_evaluation, "field 'ratingbar_evaluation'", RatingBar.class);
    target.btn_evaluation_submit = Utils.findRequiredViewAsType(source, R.id.btn_evaluation_submit, "field 'btn_evaluation_submit'", Button.class);
    target.remaining_words = Utils.findRequiredViewAsType(source, R.id.remaining_words, "field 'remaining_words'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The array is built in the order img1 to img5, so imageViews[i] is slot i. The activity uses
    // that index as the picker position and as the selectedImages key.
    target.imageViews = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.iv_evaluation_img1, "field 'imageViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_evaluation_img2, "field 'imageViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_evaluation_img3, "field 'imageViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_evaluation_img4, "field 'imageViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_evaluation_img5, "field 'imageViews'", ImageView.class));
  }

  @CallSuper
  @Override
  public void unbind() {
    EvaluationEditActivity target = this.target;
    // A second unbind fails at this check instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views. Any later use of these
    // fields in the activity would then meet null.
    target.tv_item_evaluation_order_time = null;
    target.tv_evaluation_order_sn = null;
    target.iv_product = null;
    target.tv_evaluation_title = null;
    target.tv_evaluation_product_size = null;
    target.tv_evaluation_price = null;
    target.et_evaluation_title = null;
    target.et_evaluation_content = null;
    target.ratingbar_evaluation = null;
    target.btn_evaluation_submit = null;
    target.remaining_words = null;
    target.recyclerView = null;
    target.toolbar = null;
    // After the fields, each saved watcher is removed from its saved view and both references are
    // dropped, so later edits no longer call into the activity.
    target.imageViews = null;

    ((TextView) view2131755265).removeTextChangedListener(view2131755265TextWatcher);
    view2131755265TextWatcher = null;
    view2131755265 = null;
    ((TextView) view2131755266).removeTextChangedListener(view2131755266TextWatcher);
    view2131755266TextWatcher = null;
    view2131755266 = null;
  }
}
