/*
 * Inherits the full-height measuring of ListViewInScrollView unchanged and adds only a
 * constructor.
 */
package com.gartenix.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 与 ListViewInScrollView 相同：在 ScrollView 中展开全部条目的 ListView。
 */
public class ListViewForScrollView extends ListViewInScrollView {

    public ListViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
