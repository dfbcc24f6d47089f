/*
 * Text field that clears itself when the user taps its right-hand compound drawable.
 * dispatchTouchEvent records the down time, and on a release within 500 ms checks whether the
 * touch lies inside that drawable's bounds widened by touchPadding; if so, it clears the text and
 * calls the delete listener. Every event still reaches the normal EditText handling afterwards.
 */
package com.gartenix.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.belriro.sasamobileapp.base.util.ScreenUtil;

/**
 * 带清除功能的EditText
 * 
 */
public class ClearEditText extends android.support.v7.widget.AppCompatEditText {
    private int                touchPadding;
    private long               lastDownTime;
    private OnDeleteListener   deleteListener;
    
    public ClearEditText(Context context)
    {
        super(context);
        initPadding(null);
    }
    
    public ClearEditText(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initPadding(attrs);
    }
    
    public ClearEditText(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initPadding(attrs);
    }
    
    private void initPadding(AttributeSet attrs) {
        // Default margin of 4 dp around the drawable's hit area; setTouchPadding replaces it with
        // a pixel value.
        touchPadding = ScreenUtil.dip2px(getContext(), 4f);
    }
    
    public void setTouchPadding(int padding) {
        this.touchPadding = padding;
    }
    
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastDownTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_UP:
                long upTime = System.currentTimeMillis();
                Drawable[] d = getCompoundDrawables();
                // Index 2 is the right drawable in the left, top, right, bottom array; without one
                // there is nothing to hit.
                if (d.length > 2 && d[2] != null) {
                    Rect bound = d[2].getBounds();
                    // Presses held for 500 ms or longer are ignored, leaving long presses their
                    // usual behaviour.
                    if (upTime - lastDownTime < 500) {
                        // Width 600, drawable padding 10, a 40 by 40 drawable, height 100 and
                        // touchPadding 8 give left 542, right 598, top 22 and bottom 78; the
                        // comparisons are strict, so edge pixels miss.
                        int left = getWidth() - getCompoundDrawablePadding() - bound.width() - touchPadding;
                        int top = (getHeight() - bound.height()) / 2 - touchPadding;
                        int right = getWidth() - getCompoundDrawablePadding() + touchPadding;
                        int bottom = top + bound.height() + touchPadding + touchPadding;
                        if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                            // 点击删除按钮;
                            setText("");
                            if(deleteListener != null) {
                                deleteListener.onDelete();
                            }
                        }
                    }
                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }
    
    public void setOnDeleteListener(OnDeleteListener listener) {
        this.deleteListener = listener;
    }
    
    public interface OnDeleteListener {
        void onDelete();
    }
}
