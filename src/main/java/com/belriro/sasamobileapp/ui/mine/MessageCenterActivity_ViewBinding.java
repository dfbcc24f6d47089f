/*
 * Binds MessageCenterActivity's pager, toolbar and five bottom-bar layouts to their views and
 * nulls them again on unbind. The single-argument constructor searches the window's decor view;
 * the two-argument one searches a given root. Each lookup is required and type-checked, so a
 * missing id or a view of another type fails when the binding is made rather than leaving a null
 * field.
 */
package com.belriro.sasamobileapp.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriro.sasamobileapp.R;

public class MessageCenterActivity_ViewBinding implements Unbinder {
    private MessageCenterActivity target;

    @UiThread
    public MessageCenterActivity_ViewBinding(MessageCenterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MessageCenterActivity_ViewBinding(MessageCenterActivity target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mainpage = Utils.findRequiredViewAsType(source, R.id.mainpage, "field 'mainpage'", LinearLayout.class);
        target.fenlei = Utils.findRequiredViewAsType(source, R.id.fenlei, "field 'fenlei'", LinearLayout.class);
        target.xianshi = Utils.findRequiredViewAsType(source, R.id.xianshi, "field 'xianshi'", LinearLayout.class);
        target.buycar = Utils.findRequiredViewAsType(source, R.id.buycar, "field 'buycar'", LinearLayout.class);
        target.myinfo = Utils.findRequiredViewAsType(source, R.id.myinfo, "field 'myinfo'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageCenterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a repeated unbind trips the check above instead
        // of running twice.
        this.target = null;

        target.mViewPager = null;
        target.toolbar = null;
        target.mainpage = null;
        target.fenlei = null;
        target.xianshi = null;
        target.buycar = null;
        // After this the activity holds no view references from this binding, and reading these
        // fields gives null.
        target.myinfo = null;
    }
}
