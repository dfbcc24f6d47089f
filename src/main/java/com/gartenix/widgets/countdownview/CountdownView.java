/*
 * Draws the remaining time as one line of text and lets a CountDownTimer keep it current: each
 * tick stores the time left in remainTime and redraws it. onMeasure sizes the view to the current
 * text. Leaving the window cancels the timer and remembers whether it was running. Coming back
 * starts a new timer from the saved deadline, so time spent detached still counts.
 */
package com.gartenix.widgets.countdownview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 倒计时控件：按 customTimeShow 选定的字段画出剩余时间（天 时:分:秒.毫秒），每秒刷新一次，结束时回调。
 * 未显示的较大单位折算进第一个显示的单位，例如不显示天时小时数可以超过 24。
 */
public class CountdownView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Default display is days through seconds, without the fraction.
     */
    private boolean showDay = true, showHour = true, showMinute = true, showSecond = true, showMillisecond = false;
    private long remainTime;
    private CountDownTimer timer;
    /**
     * Absolute deadline on the elapsedRealtime clock, kept so a re-attached view can work out what
     * is left.
     */
    private long endTime;
    /**
     * Only onDetachedFromWindow sets this, and stop clears it, so a new start or stop cancels any
     * pending resume.
     */
    private boolean pausedOnDetach;
    private OnCountdownEndListener endListener;

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#E4007F"));
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    /** 设置要显示的时间字段 */
    public void customTimeShow(boolean day, boolean hour, boolean minute, boolean second, boolean millisecond) {
        showDay = day;
        showHour = hour;
        showMinute = minute;
        showSecond = second;
        showMillisecond = millisecond;
        // The text width depends on which fields are shown, so the view is measured again as well
        // as redrawn.
        requestLayout();
        invalidate();
    }

    /** 从 millisecond 毫秒开始倒计时 */
    public void start(long millisecond) {
        stop();
        // Negative input is shown as zero, but endTime uses the raw value.
        remainTime = Math.max(0, millisecond);
        endTime = SystemClock.elapsedRealtime() + millisecond;
        requestLayout();
        invalidate();
        // With zero or less the view shows zero, no timer runs and the end listener is never
        // called.
        if (millisecond <= 0) {
            return;
        }
        // The tick interval is fixed here: 10 ms when the two-digit fraction is shown, else 1000
        // ms. A later customTimeShow call does not change it.
        timer = new CountDownTimer(millisecond, showMillisecond ? 10 : 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                remainTime = millisUntilFinished;
                invalidate();
            }

            @Override
            public void onFinish() {
                remainTime = 0;
                // Clearing the timer makes a later detach see the countdown as finished, so it is
                // not resumed.
                timer = null;
                invalidate();
                if (endListener != null) {
                    endListener.onEnd(CountdownView.this);
                }
            }
        };
        timer.start();
    }

    public void stop() {
        pausedOnDetach = false;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void setOnCountdownEndListener(OnCountdownEndListener listener) {
        this.endListener = listener;
    }

    private String getTimeText() {
        // For 90061500 ms: rest is 90061 s, giving 1天 and leaving 3661, then hour 01 leaves 61,
        // minute 01 leaves 1, second 01, fraction 500/10 = 50, so the text is "1天 01:01:01.50".
        long rest = remainTime / 1000;
        StringBuilder sb = new StringBuilder();
        if (showDay) {
            sb.append(rest / 86400).append("天");
            rest %= 86400;
        }
        if (showHour) {
            appendField(sb, rest / 3600);
            rest %= 3600;
        }
        if (showMinute) {
            appendField(sb, rest / 60);
            rest %= 60;
        }
        if (showSecond) {
            appendField(sb, rest);
        }
        if (showMillisecond) {
            sb.append(".").append(twoDigits(remainTime % 1000 / 10));
        }
        return sb.toString();
    }

    private static void appendField(StringBuilder sb, long value) {
        if (sb.length() > 0) {
            // The first field gets no separator, a field after the day count gets a space, and
            // every other field gets a colon.
            sb.append(sb.charAt(sb.length() - 1) == '天' ? " " : ":");
        }
        sb.append(twoDigits(value));
    }

    private static String twoDigits(long value) {
        // Pads only to two digits, so a folded hour count of 100 or more prints in full.
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        int width = (int) Math.ceil(paint.measureText(getTimeText())) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(fm.descent - fm.ascent) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // ascent is negative, so subtracting descent and ascent from the content height and
        // halving it centres the text box between the paddings.
        float baseline = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - fm.descent - fm.ascent) / 2;
        canvas.drawText(getTimeText(), getPaddingLeft(), baseline, paint);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Read before stop clears pausedOnDetach.
        boolean running = timer != null;
        stop();
        pausedOnDetach = running;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (pausedOnDetach) {
            // If the deadline passed while detached, a 1 ms timer still runs, so onFinish and the
            // listener fire on return.
            start(Math.max(1, endTime - SystemClock.elapsedRealtime()));
        }
    }

    public interface OnCountdownEndListener {
        void onEnd(CountdownView cv);
    }
}
