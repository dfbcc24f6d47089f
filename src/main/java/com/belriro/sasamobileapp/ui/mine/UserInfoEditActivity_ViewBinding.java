/*
 * Binds the activity's annotated view fields by looking each one up by id under a root view and
 * assigning it, and unbind later sets them all back to null. The one-argument constructor uses the
 * window's decor view as that root. A binder can be unbound once; a second call fails.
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

public class UserInfoEditActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; null after unbind, which is what marks the bindings as cleared.
   */
  private UserInfoEditActivity target;

  @UiThread
  public UserInfoEditActivity_ViewBinding(UserInfoEditActivity target) {
    // The decor view is the window's top view, so every view inflated from the content layout lies
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoEditActivity_ViewBinding(UserInfoEditActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class; the string argument describes the field in that error.
    target.ll_sex = Utils.findRequiredViewAsType(source, R.id.ll_sex, "", LinearLayout.class);
    target.user_nick = Utils.findRequiredViewAsType(source, R.id.user_nick, "field 'user_nick'", EditText.class);
    target.surname_edit = Utils.findRequiredViewAsType(source, R.id.surname_edit, "field 'surname_edit'", EditText.class);
    target.name_edit = Utils.findRequiredViewAsType(source, R.id.name_edit, "field 'name_edit'", EditText.class);
    target.sex_txt = Utils.findRequiredViewAsType(source, R.id.sex_txt, "field 'sex_txt'", TextView.class);
    target.ll_your_birthday = Utils.findRequiredViewAsType(source, R.id.ll_your_birthday, "field 'll_your_birthday'", LinearLayout.class);
    target.year_txt = Utils.findRequiredViewAsType(source, R.id.year_txt, "field 'year_txt'", TextView.class);
    target.month_txt = Utils.findRequiredViewAsType(source, R.id.month_txt, "field 'month_txt'", TextView.class);
    target.day_txt = Utils.findRequiredViewAsType(source, R.id.day_txt, "field 'day_txt'", TextView.class);
    target.ll_your_fuzhi = Utils.findRequiredViewAsType(source, R.id.ll_your_fuzhi, "", LinearLayout.class);
    target.fuzhi_txt = Utils.findRequiredViewAsType(source, R.id.fuzhi_txt, "field 'fuzhi_txt'", TextView.class);
    target.sumbit_btn = Utils.findRequiredViewAsType(source, R.id.sumbit_btn, "field 'sumbit_btn'", Button.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target before the fields makes a repeated unbind throw IllegalStateException
    // instead of running again; nulling each field drops the activity's references to its views.
    UserInfoEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_sex = null;
    target.user_nick = null;
    target.surname_edit = null;
    target.name_edit = null;
    target.sex_txt = null;
    target.ll_your_birthday = null;
    target.year_txt = null;
    target.month_txt = null;
    target.day_txt = null;
    target.ll_your_fuzhi = null;
    target.fuzhi_txt = null;
    target.sumbit_btn = null;
    target.toolbar = null;
  }
}
