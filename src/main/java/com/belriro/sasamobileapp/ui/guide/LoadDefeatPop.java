/*
 * Builds and shows a centered modal popup that reports a load failure, with a title, a message and
 * two buttons that report back through Callback. Callers set the title, message and button text
 * first, then call setCallback, which builds the popup from those values. Setters called later do
 * not change a popup that has already been built. show dims the activity to 0.6 alpha and centers
 * the popup over the anchor view, and every dismissal restores full alpha. show must come after
 * setCallback, because popupWindow is created only there.
 */
package com.belriro.sasamobileapp.ui.guide;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.base.util.ScreenUtil;

public class LoadDefeatPop {

    private Activity activity;
    private View anchorView;
    private int width;
    private LayoutInflater inflater;

    private String title;
    private String remindContent;
    /**
     * Default text for the confirm button when setSureButtonText is never called.
     */
    private String sureButtonText = "重试";

    private PopupWindow popupWindow;
    private DefeatPopViewHolder viewHolder;


    public LoadDefeatPop(@NonNull Activity activity, @NonNull View anchorView, int width) {
        this.activity = activity;
        this.anchorView = anchorView;
        this.width = width;
        this.inflater = LayoutInflater.from(this.activity);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setRemindContent(String remindContent) {
        this.remindContent = remindContent;
    }

    public void setSureButtonText(String sureButtonText) {
        this.sureButtonText = sureButtonText;
    }

    /**
     * This is the only public path into buildPopup, so setting the callback also builds the popup.
     */
    public void setCallback(Callback callback) {
        buildPopup(callback);
    }

    /**
     * 新建弹窗
     */
    protected void buildPopup(@NonNull final Callback callback) {
        // While the popup is showing, no rebuild happens and the old texts and callback stay in
        // place; otherwise a fresh popup replaces any old one.
        if (null == popupWindow || !popupWindow.isShowing()) {
            popupWindow = null;
            View contentView = this.inflater.inflate(R.layout.yjb_popupwindow_for_load_defeat, null);
            this.viewHolder = new DefeatPopViewHolder(contentView);

            // A null title becomes "" and is stored back, so later builds also see the empty
            // string.
            this.title = this.title == null ? "" : this.title;
            this.viewHolder.tvTitleForLoadDefeat.setText(this.title);

            this.remindContent = this.remindContent == null ? "" : this.remindContent;
            this.viewHolder.tvSureToColseApp.setText(this.sureButtonText);
            this.viewHolder.tvRemindContentForLoadDefeat.setText(this.remindContent);


            this.viewHolder.tvSureToColseApp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });

            // Dismissing first also restores the background alpha through the dismiss listener,
            // before onOpenH5 runs.
            this.viewHolder.toViewH5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    callback.onOpenH5();
                }
            });

            //重试
            this.viewHolder.tvSureToColseApp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    callback.onConfirm();
                }
            });

            // Tapping the title calls back without dismissing, so the popup stays open.
            this.viewHolder.tvTitleForLoadDefeat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onTitleClick();
                }
            });

            // Width is scaled by 300/375 with integer math, multiplying first: a width of 1080
            // gives 324000 / 375 = 864 pixels.
            this.popupWindow = new PopupWindow(contentView, this.width * 300 / 375, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            this.popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Runs on every dismissal, whether from a button or from dismiss(), so the
                    // dimming never outlives the popup.
                    ScreenUtil.setBackgroundAlpha(activity, 1.0f);
                }
            });
            this.popupWindow.setBackgroundDrawable(new ColorDrawable());
            this.popupWindow.setFocusable(false);
            this.popupWindow.setOutsideTouchable(false);
            this.popupWindow.setAnimationStyle(R.style.animation_for_notice_popupwindow);

        }
    }

    /**
     * 显示弹窗
     */
    public void show() {
        // popupWindow is not checked, so calling this before setCallback throws a
        // NullPointerException.
        if (null != this.activity && null != this.anchorView) {
            ScreenUtil.setBackgroundAlpha(this.activity, 0.6f);
            this.popupWindow.showAtLocation(this.anchorView, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * 获取弹窗显示状态
     *
     * @return true：显示，false：隐藏
     */
    public boolean isShowing() {
        // Reports false before the popup has been built.
        return null != this.popupWindow ? this.popupWindow.isShowing() : false;
    }

    /**
     * 关闭弹窗
     */
    public void dismiss() {
        // Does nothing if setCallback has not yet built the popup.
        if (null != this.popupWindow) this.popupWindow.dismiss();
    }

    /**
     * ButterKnife fills these fields from contentView in the constructor; the returned Unbinder is
     * not kept.
     */
    class DefeatPopViewHolder {
        @BindView(R.id.tv_title_for_load_defeat)
        TextView tvTitleForLoadDefeat;
        @BindView(R.id.tv_remind_content_for_load_defeat)
        TextView tvRemindContentForLoadDefeat;
        @BindView(R.id.tv_sure_to_colse_app)
        TextView tvSureToColseApp;
        @BindView(R.id.tv_sure_to_h5_app)
        TextView toViewH5;

        DefeatPopViewHolder(View contentView) {
            ButterKnife.bind(this, contentView);
        }
    }

    /**
     * onConfirm and onOpenH5 are called after the popup is dismissed, and onTitleClick is called
     * while it stays open.
     */
    public interface Callback {
        void onConfirm();

        void onTitleClick();

        void onOpenH5();
    }
}
