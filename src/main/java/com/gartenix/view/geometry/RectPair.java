package com.gartenix.view.geometry;

/** 含content区域的布局矩形 */
public class RectPair {

    public int left;
    public int top;
    public int right;
    public int bottom;

    public int contentLeft;
    public int contentTop;
    public int contentRight;
    public int contentBottom;

    /** get width of rect */
    public int width() {
        return right - left;
    }

    /** get height of rect */
    public int height() {
        return bottom - top;
    }

    /** get width of content rect */
    public int contentWidth() {
        return contentRight - contentLeft;
    }

    /** get height of content rect */
    public int contentHeight() {
        return contentBottom - contentTop;
    }

    /** get center x of rect */
    public int centerX() {
        return left + width() / 2;
    }

    /** get center y of rect */
    public int centerY() {
        return top + height() / 2;
    }
}
