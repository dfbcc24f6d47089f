/*
 * Binds the message detail screen's title, time and content text views, its delete icon and its
 * toolbar to views found under a root, and clears them on unbind. Without a root argument the
 * window's decor view is searched, so the layout must already be set. Each lookup is required and
 * type-checked, so a missing id or a wrong view type fails when the binding is made.
 */
package com.belriro.sasamobileapp.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriro.sasamobileapp.R;

public class MessageCenterStationInnerDetailActivity_ViewBinding implements Unbinder {
    private MessageCenterStationInnerDetailActivity target;

    @UiThread
    public MessageCenterStationInnerDetailActivity_ViewBinding(MessageCenterStationInnerDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MessageCenterStationInnerDetailActivity_ViewBinding(MessageCenterStationInnerDetailActivity target,
            View source) {
        this.target = target;

        target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
        target.time_txt = Utils.findRequiredViewAsType(source, R.id.time_txt, "field 'time_txt'", TextView.class);
        target.content_txt = Utils.findRequiredViewAsType(source, R.id.content_txt, "field 'content_txt'", TextView.class);
        target.iv_head_right = Utils.findRequiredViewAsType(source, R.id.iv_head_right, "field 'iv_head_right'", ImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageCenterStationInnerDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled first, so calling unbind a second time fails with the exception above.
        this.target = null;

        target.title_txt = null;
        target.time_txt = null;
        target.content_txt = null;
        target.iv_head_right = null;
        target.toolbar = null;
    }
}
