/*
 * Abstract source of the title count, the title views and an optional indicator. It holds a
 * DataSetObservable so that a navigator can rebuild when the data changes.
 */
package com.gartenix.buildins.commonnavigator.abs;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

/**
 * CommonNavigator的适配器：提供标题与指示器
 */
public abstract class CommonNavigatorAdapter {
    private final DataSetObservable mDataSetObservable = new DataSetObservable();

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    /**
     * 可返回null，表示没有指示器
     */
    public abstract IPagerIndicator getIndicator(Context context);

    /**
     * DataSetObservable throws IllegalStateException if the same observer is registered twice, or
     * unregistered when it is not registered.
     */
    public final void registerDataSetObserver(DataSetObserver observer) {
        mDataSetObservable.registerObserver(observer);
    }

    public final void unregisterDataSetObserver(DataSetObserver observer) {
        mDataSetObservable.unregisterObserver(observer);
    }

    /**
     * Each registered observer's onChanged runs synchronously; for CommonNavigator, that rebuilds
     * all of its views.
     */
    public final void notifyDataSetChanged() {
        mDataSetObservable.notifyChanged();
    }
}
