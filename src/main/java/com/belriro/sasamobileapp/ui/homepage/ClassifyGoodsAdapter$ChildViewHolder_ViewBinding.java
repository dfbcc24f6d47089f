/*
 * Finds the one text view in a child row of the classify-goods list and stores it on a
 * ChildViewHolder. unbind nulls that field and may run only once.
 */
package com.belriro.sasamobileapp.ui.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriro.sasamobileapp.R;

public class ClassifyGoodsAdapter$ChildViewHolder_ViewBinding implements Unbinder {
    private ClassifyGoodsAdapter.ChildViewHolder target;

    @UiThread
    public ClassifyGoodsAdapter$ChildViewHolder_ViewBinding(ClassifyGoodsAdapter.ChildViewHolder target, View source) {
        this.target = target;
        // Throws with the quoted description if the row layout lacks this id or the view is not a
        // TextView.
        target.tvClassifyGoodsChild = Utils.findRequiredViewAsType(source,R.id.tv_classify_goods_child,"field 'tvClassifyGoodsChild'",TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassifyGoodsAdapter.ChildViewHolder target = this.target;
        // A null target means unbind already ran, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvClassifyGoodsChild = null;
    }
}
