/*
 * Spinner dialog with an optional message. showWithMessage sets the layout, message, cancel
 * behaviour and a light 0.2 dim, then shows the dialog and returns it for chaining. The spinner
 * animation is started from onWindowFocusChanged.
 */
package com.gartenix.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.belriro.sasamobileapp.R;

public class ProgressDialog2 extends Dialog {

    public ProgressDialog2(Context context) {
        this(context, R.style.Custom_Progress);
    }

   

	public ProgressDialog2(Context context, int theme) {
		super(context, theme);
	}

    @Override
	public void onWindowFocusChanged(boolean hasFocus) {
        // Relies on the layout set in showWithMessage, since the spinner view only exists after
        // that setContentView.
        ImageView imageView = (ImageView) findViewById(R.id.spinnerImageView);
        AnimationDrawable spinner = (AnimationDrawable) imageView.getBackground();
        spinner.start();
    }

    public void setMessage(CharSequence message) {
        // Null or empty leaves the current text; the message view is only present once
        // showWithMessage has set the layout.
        if (message != null && message.length() > 0) {
            findViewById(R.id.message).setVisibility(View.VISIBLE);
            TextView txt = (TextView) findViewById(R.id.message);
            txt.setText(message);
            txt.invalidate();
        }
    }
    public ProgressDialog2 showWithMessage(CharSequence ms, boolean cancelable,
                                              DialogInterface.OnCancelListener cancelListener){
        setTitle("");
        setContentView(R.layout.afb_custom_dialog);
        // An empty message hides the text so only the spinner shows.
        if (ms == null || ms.length() == 0) {
            findViewById(R.id.message).setVisibility(View.GONE);
        } else {
            TextView txt = (TextView) findViewById(R.id.message);

            txt.setText(ms);
        }
        setCancelable(cancelable);
        // The listener runs when the dialog is cancelled, for example by back while cancelable is
        // true.
        setOnCancelListener(cancelListener);
        getWindow().getAttributes().gravity= Gravity.CENTER;
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.dimAmount=0.2f;
        getWindow().setAttributes(lp);
        show();
        return this;
    }
}
