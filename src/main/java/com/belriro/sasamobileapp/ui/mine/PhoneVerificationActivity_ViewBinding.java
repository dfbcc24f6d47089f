/*
 * Connects PhoneVerificationActivity's annotated fields and text-change methods to the views of
 * its layout. The constructor looks up each view by id under the given root and stores it in the
 * activity's public field. For et_old_phone_code and et_new_phone it also attaches a TextWatcher
 * that forwards every onTextChanged to afterTextChanged or afterTextChanged1. unbind undoes this
 * once, clearing the fields and detaching both watchers, and a second call throws.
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

public class PhoneVerificationActivity_ViewBinding implements Unbinder {
    private PhoneVerificationActivity target;

    /**
     * Each view is kept with its watcher so unbind can remove exactly the listener that was added.
     */
    private View oldPhoneCodeView;
    private TextWatcher oldPhoneCodeTextWatcher;
    private View newPhoneView;
    private TextWatcher newPhoneTextWatcher;


    @UiThread
    public PhoneVerificationActivity_ViewBinding(PhoneVerificationActivity target) {
        // Uses the window's decor view as the root, so any view in the activity's layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PhoneVerificationActivity_ViewBinding(final PhoneVerificationActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view has another type; the
        // quoted string names the field in that error.
        target.old_verification_layout = Utils.findRequiredViewAsType(source, R.id.old_verification_layout, "field 'old_verification_layout'", LinearLayout.class);
        target.tv_old_phone = Utils.findRequiredViewAsType(source, R.id.tv_old_phone, "field 'tv_old_phone'", TextView.class);
        target.pe_verification_txt = Utils.findRequiredViewAsType(source, R.id.pe_verification_txt, "field 'pe_verification_txt'", TextView.class);
        // The description names both the field and the method because this one view feeds both.
        view = Utils.findRequiredView(source, R.id.et_old_phone_code, "field 'et_old_phone_code' and method 'afterTextChanged'");
        target.et_old_phone_code = Utils.castView(view, R.id.et_old_phone_code, "field 'et_old_phone_code'", EditText.class);
        oldPhoneCodeView = view;
        oldPhoneCodeTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                // The changed text arrives as a CharSequence and is cast to Editable for the
                // target method, which works because an EditText holds an Editable.
                target.afterTextChanged(Utils.<Editable>castParam(p0, "onTextChanged", 0, "afterTextChanged", 0, Editable.class));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(oldPhoneCodeTextWatcher);
        target.pe_confirm_btn = Utils.findRequiredViewAsType(source, R.id.pe_confirm_btn, "field 'pe_confirm_btn'", Button.class);
        target.edit_layout = Utils.findRequiredViewAsType(source, R.id.edit_layout, "field 'edit_layout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.et_new_phone, "field 'et_new_phone' and method 'afterTextChanged1'");
        target.et_new_phone = Utils.castView(view, R.id.et_new_phone, "field 'et_new_phone'", EditText.class);
        newPhoneView = view;
        newPhoneTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.afterTextChanged1(Utils.<Editable>castParam(p0, "onTextChanged", 0, "afterTextChanged1", 0, Editable.class));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(newPhoneTextWatcher);
        target.verification_txt = Utils.findRequiredViewAsType(source, R.id.verification_txt, "field 'verification_txt'", TextView.class);
        target.et_new_phone_code = Utils.findRequiredViewAsType(source, R.id.et_new_phone_code, "field 'et_new_phone_code'", EditText.class);
        target.confirm_btn = Utils.findRequiredViewAsType(source, R.id.confirm_btn, "field 'confirm_btn'", Button.class);
        target.result_layout = Utils.findRequiredViewAsType(source, R.id.result_layout, "field 'result_layout'", LinearLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PhoneVerificationActivity target = this.target;
        // A null target means unbind already ran, so a second call is rejected.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first is what makes any later unbind fail the check above.
        this.target = null;

        target.old_verification_layout = null;
        target.tv_old_phone = null;
        target.pe_verification_txt = null;
        target.et_old_phone_code = null;
        target.pe_confirm_btn = null;
        target.edit_layout = null;
        target.et_new_phone = null;
        target.verification_txt = null;
        target.et_new_phone_code = null;
        target.confirm_btn = null;
        target.result_layout = null;
        target.toolbar = null;

        ((TextView) oldPhoneCodeView).removeTextChangedListener(oldPhoneCodeTextWatcher);
        // Each watcher is removed before its reference is dropped, so the views stop calling into
        // the activity.
        oldPhoneCodeTextWatcher = null;
        oldPhoneCodeView = null;
        ((TextView) newPhoneView).removeTextChangedListener(newPhoneTextWatcher);
        newPhoneTextWatcher = null;
        newPhoneView = null;
    }
}
