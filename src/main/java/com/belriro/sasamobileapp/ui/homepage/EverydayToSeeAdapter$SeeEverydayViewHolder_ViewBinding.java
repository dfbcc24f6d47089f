/*
 * Finds the single image view in an everyday-to-see row and stores it on a SeeEverydayViewHolder.
 * unbind nulls the field and throws if called a second time.
 */
package com.belriro.sasamobileapp.ui.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriro.sasamobileapp.R;

public class EverydayToSeeAdapter$SeeEverydayViewHolder_ViewBinding implements Unbinder {
    private EverydayToSeeAdapter.SeeEverydayViewHolder target;

    @UiThread
    public EverydayToSeeAdapter$SeeEverydayViewHolder_ViewBinding(EverydayToSeeAdapter.SeeEverydayViewHolder target, View source) {
        this.target = target;
        // Throws with the quoted description if the row lacks this id or the view is not an
        // ImageView.
        target.ivForEverydayToSee = Utils.findRequiredViewAsType(source,R.id.iv_for_everyday_to_see,"field 'ivForEverydayToSee'",ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EverydayToSeeAdapter.SeeEverydayViewHolder target = this.target;
        // target is null only after an earlier unbind, so that repeat call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivForEverydayToSee = null;
    }
}
