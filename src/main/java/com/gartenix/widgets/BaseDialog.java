/*
 * Base for the app's dialogs: the constructor inflates the layout a subclass names in getLayoutId,
 * sizes the window to getWidthRatio of the screen width, then calls bindViews and wires the
 * optional confirm and cancel views. Because all of this happens inside the constructor, subclass
 * overrides run before the subclass's own field initializers and constructor body. Both buttons
 * close the dialog before calling their listener, and show and dismiss check isShowing so repeated
 * calls do nothing.
 */
package com.gartenix.widgets;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.belriro.sasamobileapp.base.util.ScreenUtil;
import com.belriro.sasamobileapp.R;

public abstract class BaseDialog extends Dialog {
    /**
     * Default theme for the one-argument constructor, shared by every subclass that uses it.
     */
    public static final int LOADING_THEME = R.style.LoadingDialog;

    protected Context context;

    /**
     * 标题控件
     */
    protected TextView titleView;
    /**
     * 内容控件
     */
    protected TextView contentView;
    /**
     * 确定按钮
     */
    protected View confirmView;
    /**
     * 取消按钮
     */
    protected View cancelView;

    /**
     * Null or empty text, or a layout without a confirm view, leaves the label unchanged.
     */
    public void setConfirmText(String text) {
        if (!TextUtils.isEmpty(text) && confirmView != null) {
            if (confirmView instanceof TextView) {
                ((TextView) confirmView).setText(text);
            } else if (confirmView instanceof Button) {
                ((Button) confirmView).setText(text);
            }
        }
    }

    /**
     * Same rules as setConfirmText, applied to the cancel view.
     */
    public void setCancelText(String text) {
        if (!TextUtils.isEmpty(text) && cancelView != null) {
            if (cancelView instanceof TextView) {
                ((TextView) cancelView).setText(text);
            } else if (cancelView instanceof Button) {
                ((Button) cancelView).setText(text);
            }
        }
    }

    private OnDialogClickListener confirmListener;
    private OnDialogClickListener cancelListener;

    protected abstract int getLayoutId();

    protected abstract float getWidthRatio();

    public BaseDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        // getLayoutId and bindViews are called while a subclass is still being built, so they must
        // not depend on values that subclass sets in its constructor or with field initializers.
        int layoutId = getLayoutId();
        initView(layoutId);
    }

    public BaseDialog(Context context) {
        this(context, LOADING_THEME);
    }

    protected void initView(int layoutId) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(layoutId, null);
        setContentView(dialogView);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // window.setGravity below replaces this gravity with BOTTOM, and subclasses can replace it
        // again from bindViews through setGravity2.
        lp.gravity = Gravity.CENTER_VERTICAL;
        lp = adjustWidth(lp);
        window.setAttributes(lp);
        setAnimation(R.style.popupAnim);
        window.setGravity(Gravity.BOTTOM);
        // The click handlers are attached after bindViews because confirmView and cancelView are
        // only looked up there; an override of bindViews that skips super leaves both unwired.
        bindViews();
        if (cancelView != null) {
            cancelView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The listener field is read at click time, so setOnCancelButtonListener and
                    // setOnConfirmListener work even after construction.
                    cancel();
                    if (cancelListener != null) {
                        cancelListener.onClick2(v);
                    }
                }
            });
        }
        if (confirmView != null) {
            confirmView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    cancel();

                    if (confirmListener != null) {
                        confirmListener.onClick2(v);
                    }

                }
            });
        }

    }

    public void setGravity2(int gravity) {
        Window window = getWindow();
        window.setGravity(gravity);
    }

    public void setAnimation(int style) {
        Window window = getWindow();
        window.setWindowAnimations(style);
    }

    protected void bindViews() {
        titleView = (TextView) findViewById(R.id.tv_dialog_title);
        contentView = (TextView) findViewById(R.id.tv_dialog_content);
        confirmView = findViewById(R.id.dialog_confirm);
        cancelView = findViewById(R.id.dialog_cancel);
    }

    @Override
    public void show() {
        if (!isShowing()) {
            super.show();
        }
    }

    public WindowManager.LayoutParams adjustWidth(WindowManager.LayoutParams lp) {
        // For example, a ratio of 0.8 on a 1080 px wide screen gives 864 px; the height keeps the
        // window's own value.
        lp.width = (int) (ScreenUtil.getScreenWidth(context) * getWidthRatio());
        return lp;
    }

    /**
     * 设置标题
     *
     * @param title
     */
    public void setTitleText(String title) {
        // Null or empty titles, or a layout without a title view, are ignored and the view keeps
        // its inflated visibility.
        if (titleView != null && !TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
    }

    /**
     * 设置标题
     *
     * @param title
     */
    @Override
    public void setTitle(CharSequence title) {
        if (titleView != null && !TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setTitle(@StringRes int resId) {
        // 0 means no resource, so it and negative values are skipped.
        if (titleView != null && resId > 0) {
            titleView.setText(resId);
            titleView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置内容
     *
     * @param content
     */
    public void setContentText(CharSequence content) {
        if (contentView != null && !TextUtils.isEmpty(content)) {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(content);
        }
    }

    @Override
    public void dismiss() {
        // Makes dismissing an already closed dialog, such as after a button handler's cancel, a
        // no-op.
        if (isShowing()) {
            super.dismiss();
        }
    }

    /**
     * 确定
     */
    public void setOnConfirmListener(OnDialogClickListener onConfirmListener) {
        this.confirmListener = onConfirmListener;
    }

    /**
     * 取消
     */
    public void setOnCancelButtonListener(OnDialogClickListener onConfirmListener) {
        this.cancelListener = onConfirmListener;
    }

    public interface OnDialogClickListener {
        void onClick2(View view);
    }
}
