/*
 * Binds the LoginActivity layout's views to the activity's public fields and routes their events
 * back to it. The user field gets a text watcher that calls afterTextChanged on each change. The
 * three social login views get click listeners that call onClickQQLogin, onClickWeixinLogin and
 * onClickSinaLogin. unbind clears every field, detaches the watcher, removes the three click
 * listeners and nulls the kept views. It throws if it runs more than once.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belriro.sasamobileapp.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind; it is also the marker unbind checks to
   * reject a repeat call.
   */
  private LoginActivity target;

  /**
   * The views below are held only so unbind can detach the listeners attached to them.
   */
  private View etUserView;

  private TextWatcher etUserWatcher;

  private View tvLoginQqView;

  private View tvLoginWeixinView;

  private View tvLoginSinaView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.btn_login = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btn_login'", Button.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_head_right = Utils.findRequiredViewAsType(source, R.id.tv_head_right, "field 'tv_head_right'", TextView.class);
    // One lookup feeds both the et_user field and its watcher. The message string names both for
    // the error thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.et_user, "field 'et_user' and method 'afterTextChanged'");
    target.et_user = Utils.castView(view, R.id.et_user, "field 'et_user'", EditText.class);
    etUserView = view;
    etUserWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Fires on every change, with the CharSequence cast to Editable. Nothing runs before or
        // after the change.
        target.afterTextChanged(Utils.<Editable>castParam(s, "onTextChanged", 0, "afterTextChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etUserWatcher);
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
    target.tv_show_or_hide = Utils.findRequiredViewAsType(source, R.id.tv_show_or_hide, "field 'tv_show_or_hide'", TextView.class);
    // This field stays a plain View, so no cast is applied.
    target.dividing_line = Utils.findRequiredView(source, R.id.dividing_line, "field 'dividing_line'");
    target.rl_graphic = Utils.findRequiredViewAsType(source, R.id.rl_graphic, "field 'rl_graphic'", RelativeLayout.class);
    target.verification_edit = Utils.findRequiredViewAsType(source, R.id.verification_edit, "field 'verification_edit'", EditText.class);
    target.iv_showCode = Utils.findRequiredViewAsType(source, R.id.iv_showCode, "field 'iv_showCode'", ImageView.class);
    target.tv_login_forget_password = Utils.findRequiredViewAsType(source, R.id.tv_login_forget_password, "field 'tv_login_forget_password'", TextView.class);
    target.close_img = Utils.findRequiredViewAsType(source, R.id.close_img, "field 'close_img'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // These three views have no field on the activity; they only get click handlers.
    view = Utils.findRequiredView(source, R.id.tv_login_qq, "method 'onClickQQLogin'");
    tvLoginQqView = view;
    // DebouncingOnClickListener suppresses repeated clicks in quick succession, so a double tap
    // starts the QQ login only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickQQLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_weixin, "method 'onClickWeixinLogin'");
    tvLoginWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickWeixinLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_sina, "method 'onClickSinaLogin'");
    tvLoginSinaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSinaLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Guards against double unbinding before anything is changed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_login = null;
    target.tv_title = null;
    target.tv_head_right = null;
    target.et_user = null;
    target.et_pwd = null;
    target.tv_show_or_hide = null;
    target.dividing_line = null;
    target.rl_graphic = null;
    target.verification_edit = null;
    target.iv_showCode = null;
    target.tv_login_forget_password = null;
    target.close_img = null;
    target.toolbar = null;

    ((TextView) etUserView).removeTextChangedListener(etUserWatcher);
    etUserWatcher = null;
    etUserView = null;
    // Detaching the click listeners stops the views from calling into the activity after unbind.
    // The kept views are nulled right after.
    tvLoginQqView.setOnClickListener(null);
    tvLoginQqView = null;
    tvLoginWeixinView.setOnClickListener(null);
    tvLoginWeixinView = null;
    tvLoginSinaView.setOnClickListener(null);
    tvLoginSinaView = null;
  }
}
