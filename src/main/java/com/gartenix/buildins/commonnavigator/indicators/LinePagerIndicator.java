/*
 * View that draws a rounded bar along its bottom edge under the current title, sliding and
 * resizing toward the next title as the pager scrolls. Titles are read from the container handed
 * over by onTitleContainerProvide. Each frame interpolates between the bar bounds of the title at
 * mPosition and those of the title after it, using mOffset, and can blend colours from the colour
 * list the same way. onPageScrolled supplies the position and offset, while onPageSelected moves
 * the bar directly only while the pager is idle.
 */
package com.gartenix.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartenix.buildins.UIUtil;
import com.gartenix.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.Arrays;
import java.util.List;

/**
 * 选中标题下方的横线，随翻页滑动
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;   // 与标题等宽
    public static final int MODE_WRAP_CONTENT = 1; // 与标题文字等宽
    public static final int MODE_EXACTLY = 2;      // 固定宽度lineWidth，居中

    /**
     * Defaults to MODE_MATCH_EDGE.
     */
    private int mMode;
    private float mLineHeight;
    private float mLineWidth;
    /**
     * Zero by default, which draws square corners.
     */
    private float mRoundRadius;
    private List<Integer> mColors;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLineRect = new RectF();
    private final ArgbEvaluator mEvaluator = new ArgbEvaluator();
    private LinearLayout mTitleContainer;
    private int mPosition;
    private float mOffset;
    private int mScrollState = ViewPager.SCROLL_STATE_IDLE;

    public LinePagerIndicator(Context context) {
        super(context);
        mPaint.setStyle(Paint.Style.FILL);
        mLineHeight = UIUtil.dip2px(context, 3);
        mLineWidth = UIUtil.dip2px(context, 10);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = mTitleContainer == null ? 0 : mTitleContainer.getChildCount();
        // Nothing is drawn before a container is set, when there are no titles, or when the index
        // is out of range.
        if (count == 0 || mPosition < 0 || mPosition >= count) {
            return;
        }
        // On the last title, next equals current, so the bar stays put.
        int next = Math.min(mPosition + 1, count - 1);
        float[] current = lineBounds(mTitleContainer.getChildAt(mPosition));
        float[] target = lineBounds(mTitleContainer.getChildAt(next));
        // Example: current bounds 100..200, next bounds 200..320 and offset 0.5 give a bar from
        // 150 to 260.
        float left = current[0] + (target[0] - current[0]) * mOffset;
        float right = current[1] + (target[1] - current[1]) * mOffset;
        // Colours cycle by index modulo the list size. With no colours, the paint keeps its
        // previous colour.
        if (mColors != null && !mColors.isEmpty()) {
            int from = mColors.get(mPosition % mColors.size());
            int to = mColors.get(next % mColors.size());
            mPaint.setColor((Integer) mEvaluator.evaluate(mOffset, from, to));
        }
        // The bar sits at the bottom of this view and is mLineHeight tall.
        mLineRect.set(left, getHeight() - mLineHeight, right, getHeight());
        canvas.drawRoundRect(mLineRect, mRoundRadius, mRoundRadius, mPaint);
    }

    private float[] lineBounds(View title) {
        float center = (title.getLeft() + title.getRight()) / 2f;
        float width;
        // Bar width is the fixed mLineWidth, the measured text width for text titles in wrap mode,
        // or else the title's full width. In every case the bar is centred on the title.
        if (mMode == MODE_EXACTLY) {
            width = mLineWidth;
        } else if (mMode == MODE_WRAP_CONTENT && title instanceof TextView) {
            TextView textView = (TextView) title;
            width = textView.getPaint().measureText(textView.getText().toString());
        } else {
            width = title.getWidth();
        }
        return new float[]{center - width / 2, center + width / 2};
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        if (mScrollState == ViewPager.SCROLL_STATE_IDLE) {// 滚动中由onPageScrolled带动
            mPosition = position;
            mOffset = 0;
            invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        mScrollState = state;
    }

    @Override
    public void onTitleContainerProvide(LinearLayout titleContainer) {
        mTitleContainer = titleContainer;
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
    }

    public void setColors(Integer... colors) {
        mColors = Arrays.asList(colors);
    }
}
