/*
 * Fills a share-item view holder's logo and name fields from its row view, and clears them again
 * in unbind. A second unbind throws IllegalStateException because the target reference is set to
 * null on the first call.
 */
package com.belriro.sasamobileapp.ui.gooddetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriro.sasamobileapp.R;

public class SharePlatformAdapter$SharePlatformViewHolder_ViewBinding implements Unbinder {
    private SharePlatformAdapter.SharePlatformViewHolder target;

    @UiThread
    public SharePlatformAdapter$SharePlatformViewHolder_ViewBinding(SharePlatformAdapter.SharePlatformViewHolder target, View source) {
        this.target = target;

        // The row layout must contain both ids, because each view is cast to the field's type and
        // assigned.
        target.ivPlatformLogoForSharePop = Utils.findRequiredViewAsType(source, R.id.iv_platform_logo_for_share_pop, "field 'ivPlatformLogoForSharePop'", ImageView.class);
        target.tvPlatformNameForSharePop = Utils.findRequiredViewAsType(source, R.id.tv_platform_name_for_share_pop, "field 'tvPlatformNameForSharePop'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SharePlatformAdapter.SharePlatformViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivPlatformLogoForSharePop = null;
        target.tvPlatformNameForSharePop = null;
    }
}
