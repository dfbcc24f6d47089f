/*
 * Turns a list into one child view per item through CustomViewListener and lets ViewFlipper cycle
 * through them, each new item sliding in from below as the old one slides up and out. setData
 * rebuilds every child and starts automatic flipping only when there are two or more items. Click
 * handlers read the current OnItemClickListener at click time, so it can be set before or after
 * setData. CustomViewListener is called without a check and must be set before setData.
 */
package com.gartenix.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * 竖直滚动的公告栏：每条数据由 CustomViewListener 生成一个视图，每 3 秒向上翻到下一条，点击回调当前条目。
 */
public class MarqueeView<T> extends ViewFlipper {
    private CustomViewListener<T> customViewListener;
    private OnItemClickListener<T> onItemClickListener;

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 3000 ms between flips, with each slide from slide() lasting 500 ms.
        setFlipInterval(3000);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    /**
     * Fractions are of the view's own height: 1 to 0 enters from a full height below, and 0 to -1
     * leaves upward.
     */
    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(500);
        return animation;
    }

    public void setCustomViewListener(CustomViewListener<T> listener) {
        this.customViewListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.onItemClickListener = listener;
    }

    public void setData(List<T> data) {
        // Flipping stops and the children are cleared first, so a later call replaces the items
        // instead of appending, and an empty or one-item list stays still.
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            // Captured per item so each click reports its own index and item.
            final int position = i;
            final T item = data.get(i);
            View view = customViewListener.createView(item);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position, item);
                    }
                }
            });
            addView(view);
        }
        if (data.size() > 1) {
            startFlipping();
        }
    }

    public interface CustomViewListener<T> {
        View createView(T data);
    }

    public interface OnItemClickListener<T> {
        void onItemClick(int position, T data);
    }
}
