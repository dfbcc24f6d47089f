/*
 * Butter Knife binding for the retrieve-password screen. The constructor looks up each view in the
 * source view and stores it into the activity's fields. It also attaches text watchers to the
 * three edit fields, and they forward every text change to afterTextChanged1, 2 and 3. unbind must
 * run once afterwards: it clears those fields and detaches the same watcher instances, which is
 * why each watcher and its view are kept in fields here.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriro.sasamobileapp.R;

public class RetrievePasswordMethodActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private RetrievePasswordMethodActivity target;

    /**
     * Each view/watcher pair is kept only so that unbind can remove exactly the listener it added.
     */
    private View verificationEditView;
    private TextWatcher verificationEditWatcher;
    private View newPasswordEditView;
    private TextWatcher newPasswordEditWatcher;
    private View newPasswordAgainEditView;
    private TextWatcher newPasswordAgainEditWatcher;

    @UiThread
    public RetrievePasswordMethodActivity_ViewBinding(RetrievePasswordMethodActivity target) {
        // Binds against the window's decor view, so the activity's content view must already be
        // set when this runs, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RetrievePasswordMethodActivity_ViewBinding(final RetrievePasswordMethodActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException, quoting the description string, if
        // the id is absent or the view has another type.
        target.edit_layout = Utils.findRequiredViewAsType(source, R.id.edit_layout, "field 'edit_layout'", LinearLayout.class);
        target.rl_retrieve_method = Utils.findRequiredViewAsType(source, R.id.rl_retrieve_method, "field 'rl_retrieve_method'", RelativeLayout.class);
        target.lable_txt = Utils.findRequiredViewAsType(source, R.id.lable_txt, "field 'lable_txt'", TextView.class);
        target.tv_retrieve_pwd_method = Utils.findRequiredViewAsType(source, R.id.tv_retrieve_pwd_method, "field 'tv_retrieve_pwd_method'", TextView.class);
        // The raw View is fetched first and cast separately because the uncast view is kept for
        // adding and removing the watcher.
        view = Utils.findRequiredView(source, R.id.verification_edit, "field 'verification_edit' and method 'afterTextChanged1'");
        target.verification_edit = Utils.castView(view, R.id.verification_edit, "field 'verification_edit'", EditText.class);
        verificationEditView = view;
        verificationEditWatcher = new TextWatcher() {
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                // Forwarding is done from onTextChanged, not afterTextChanged, so the activity
                // sees each change before the after-change pass. The CharSequence is cast to
                // Editable, and castParam raises an error naming both methods if that cast fails.
                target.afterTextChanged1((Editable) Utils.castParam(p0, "onTextChanged", 0, "afterTextChanged1", 0, Editable.class));
            }

            // Left empty, as only the onTextChanged callback is bound to the activity.
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(verificationEditWatcher);
        target.verification_txt = Utils.findRequiredViewAsType(source, R.id.verification_txt, "field 'verification_txt'", TextView.class);
        target.btn_confirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
        target.result_layout = Utils.findRequiredViewAsType(source, R.id.result_layout, "field 'result_layout'", LinearLayout.class);
        target.qian_icon_img = Utils.findRequiredViewAsType(source, R.id.qian_icon_img, "field 'qian_icon_img'", ImageView.class);
        // Same pattern as the verification field, routed to afterTextChanged2.
        view = Utils.findRequiredView(source, R.id.new_paw_edit, "field 'new_paw_edit' and method 'afterTextChanged2'");
        target.new_paw_edit = Utils.castView(view, R.id.new_paw_edit, "field 'new_paw_edit'", EditText.class);
        newPasswordEditView = view;
        newPasswordEditWatcher = new TextWatcher() {
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.afterTextChanged2((Editable) Utils.castParam(p0, "onTextChanged", 0, "afterTextChanged2", 0, Editable.class));
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(newPasswordEditWatcher);
        // Same pattern again for the repeat-password field, routed to afterTextChanged3.
        view = Utils.findRequiredView(source, R.id.new_paw_two_edit, "field 'new_paw_two_edit' and method 'afterTextChanged3'");
        target.new_paw_two_edit = Utils.castView(view, R.id.new_paw_two_edit, "field 'new_paw_two_edit'", EditText.class);
        newPasswordAgainEditView = view;
        newPasswordAgainEditWatcher = new TextWatcher() {
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.afterTextChanged3((Editable) Utils.castParam(p0, "onTextChanged", 0, "afterTextChanged3", 0, Editable.class));
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(newPasswordAgainEditWatcher);
        target.btn_save = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btn_save'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RetrievePasswordMethodActivity target = this.target;
        // Guards against a second unbind, since the activity reference has already been dropped.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so any later call fails at the guard above.
        this.target = null;

        target.edit_layout = null;
        target.rl_retrieve_method = null;
        target.lable_txt = null;
        target.tv_retrieve_pwd_method = null;
        target.verification_edit = null;
        target.verification_txt = null;
        target.btn_confirm = null;
        target.result_layout = null;
        target.qian_icon_img = null;
        target.new_paw_edit = null;
        target.new_paw_two_edit = null;
        target.btn_save = null;
        target.toolbar = null;

        ((TextView) verificationEditView).removeTextChangedListener(verificationEditWatcher);
        // Dropping the watcher and view releases references to the activity that are held through
        // the anonymous classes.
        verificationEditWatcher = null;
        verificationEditView = null;
        ((TextView) newPasswordEditView).removeTextChangedListener(newPasswordEditWatcher);
        newPasswordEditWatcher = null;
        newPasswordEditView = null;
        ((TextView) newPasswordAgainEditView).removeTextChangedListener(newPasswordAgainEditWatcher);
        newPasswordAgainEditWatcher = null;
        newPasswordAgainEditView = null;
    }
}
