/*
 * Drives the label of a resend-code button. startCountdown greys the view and disables it, then
 * makes the first updateCountdown call. Each updateCountdown writes the current count into the
 * view and posts message 1 to the handler 1000 ms later, so further ticks come from whatever
 * handles that message.
 */
package com.belriro.sasamobileapp.ui.login;

import android.os.Handler;
import android.widget.TextView;

import com.belriro.sasamobileapp.R;

/**
 * <倒计时类>
 */
public class ResendCountdown {

    private Handler handler;
    private TextView codeView;
    private int countdownSeconds = 60;

    public ResendCountdown(Handler handler, TextView codeView) {
        super();
        this.handler = handler;
        this.codeView = codeView;
    }

    public void updateCountdown(TextView msgView) {
        if(countdownSeconds > 0) {
            // The post-decrement shows the value before lowering it: a field of 60 shows
            // "重新发送(60)" and leaves 59.
            msgView.setText("重新发送(" + countdownSeconds-- + ")");
        } else {
            // Reached when the field is 0, so the count 1 is followed by 60 and the label never
            // shows 0.
            countdownSeconds = 60;
            msgView.setText("重新发送(" + countdownSeconds-- + ")");
        }
        handler.sendEmptyMessageDelayed(1, 1000);
    }


    public void startCountdown(TextView msgView) {
        msgView.setBackgroundResource(R.drawable.radius_gray_bg_3);
        msgView.setEnabled(false);
        updateCountdown(msgView);
    }

}
