/*
 * Looks up the three text views in a group row of the classify-goods list and assigns them to a
 * ParentViewHolder. unbind clears those fields and marks the binding as used up, so it can run
 * only once.
 */
package com.belriro.sasamobileapp.ui.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriro.sasamobileapp.R;

public class ClassifyGoodsAdapter$ParentViewHolder_ViewBinding implements Unbinder {
    private ClassifyGoodsAdapter.ParentViewHolder target;

    @UiThread
    public ClassifyGoodsAdapter$ParentViewHolder_ViewBinding(ClassifyGoodsAdapter.ParentViewHolder target, View source) {
        this.target = target;
        // Both indicator views are bound as TextView, so the row layout must declare them as
        // TextView or a subclass, or the cast check throws with the quoted description.
        target.tvClassifyGoodsParent = Utils.findRequiredViewAsType(source,R.id.tv_classify_goods_parent,"field 'tvClassifyGoodsParent'",TextView.class);
        target.tvClassifyGoodsParentImage = Utils.findRequiredViewAsType(source,R.id.tv_classify_goods_parent_image,"field 'tvClassifyGoodsParentImage'",TextView.class);
        target.tvClassifyGoodsParentImageToRight = Utils.findRequiredViewAsType(source,R.id.tv_classify_goods_parent_image_to_right,"field 'tvClassifyGoodsParentImageToRight'",TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassifyGoodsAdapter.ParentViewHolder target = this.target;
        // Clearing target first makes any later unbind call throw instead of acting twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvClassifyGoodsParent = null;
        target.tvClassifyGoodsParentImage = null;
        target.tvClassifyGoodsParentImageToRight = null;
    }
}
