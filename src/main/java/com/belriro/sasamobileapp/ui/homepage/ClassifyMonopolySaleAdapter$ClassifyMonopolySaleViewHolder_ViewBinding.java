package com.belriro.sasamobileapp.ui.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriro.sasamobileapp.R;

/**
 * Fills the grid item's image, title and unread-message views. Each id is required, so an item
 * layout lacking any of them throws when the holder binds. unbind() nulls target first, so a
 * second call throws.
 */
public class ClassifyMonopolySaleAdapter$ClassifyMonopolySaleViewHolder_ViewBinding implements Unbinder {
    private ClassifyMonopolySaleAdapter.ClassifyMonopolySaleViewHolder target;

    @UiThread
    public ClassifyMonopolySaleAdapter$ClassifyMonopolySaleViewHolder_ViewBinding(ClassifyMonopolySaleAdapter.ClassifyMonopolySaleViewHolder target,
                                                                                  View source) {
        this.target = target;
        target.ivGvItemImage = Utils.findRequiredViewAsType(source,R.id.iv_gv_item_image,"field 'ivGvItemImage'",ImageView.class);
        target.tvGvItemTitle = Utils.findRequiredViewAsType(source,R.id.tv_gv_item_title,"field 'tvGvItemTitle'",TextView.class);
        target.tvGvMessageForNotRead = Utils.findRequiredViewAsType(source,R.id.tv_gv_message_for_not_read,"field 'tvGvMessageForNotRead'",TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassifyMonopolySaleAdapter.ClassifyMonopolySaleViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivGvItemImage = null;
        target.tvGvItemTitle = null;
        target.tvGvMessageForNotRead = null;
    }
}
