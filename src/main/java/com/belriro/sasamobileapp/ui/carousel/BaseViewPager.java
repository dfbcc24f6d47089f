/*
 * ViewPager whose swiping can be switched off: while scrollable is false, onInterceptTouchEvent
 * returns false, so the pager never intercepts touch events from its children.
 */
package com.belriro.sasamobileapp.ui.carousel;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager基类
 * 
 */
public class BaseViewPager extends ViewPager {

	private boolean scrollable = true;

	public BaseViewPager(Context context) {
		super(context);
	}
	public BaseViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 传入true/false控制是否滚动
	 * 
	 * @param scrollable
	 */
	public void setScrollable(boolean scrollable) {
		this.scrollable = scrollable;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return this.scrollable ? super.onInterceptTouchEvent(ev) : false;
	}
}
