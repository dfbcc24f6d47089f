/*
 * Binds the two TextViews of a FiltrateGoodsAdapter row holder to views found by id in the row
 * view, and clears those fields again on unbind.
 */
package com.belriro.sasamobileapp.ui.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriro.sasamobileapp.R;

public class FiltrateGoodsAdapter$FiltrateGoodsViewHolder_ViewBinding implements Unbinder {
    private FiltrateGoodsAdapter.FiltrateGoodsViewHolder target;

    @UiThread
    public FiltrateGoodsAdapter$FiltrateGoodsViewHolder_ViewBinding(FiltrateGoodsAdapter.FiltrateGoodsViewHolder target, View source) {
        this.target = target;

        // Each lookup is required and typed, so a missing id or a view that is not a TextView
        // fails here, not later when the row is filled.
        target.tvFiltrateTypeName = Utils.findRequiredViewAsType(source, R.id.tv_filtrate_type_name, "field 'tvFiltrateTypeName'", TextView.class);
        target.tvFiltrateTypeContent = Utils.findRequiredViewAsType(source, R.id.tv_filtrate_type_content, "field 'tvFiltrateTypeContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FiltrateGoodsAdapter.FiltrateGoodsViewHolder target = this.target;
        // Nulling target first makes unbind one-shot: a second call finds null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvFiltrateTypeName = null;
        target.tvFiltrateTypeContent = null;
    }
}
