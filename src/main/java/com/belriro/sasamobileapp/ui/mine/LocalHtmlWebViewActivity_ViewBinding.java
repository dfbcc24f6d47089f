/*
 * Wires LocalHtmlWebViewActivity's web view, toolbar and first-load overlay fields to views looked
 * up under a root view, and clears those fields again on unbind. One constructor searches the
 * window's decor view and the other searches any given root; both keep a reference to the activity
 * until unbind runs.
 */
package com.belriro.sasamobileapp.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriro.sasamobileapp.R;

public class LocalHtmlWebViewActivity_ViewBinding implements Unbinder {
    private LocalHtmlWebViewActivity target;

    @UiThread
    public LocalHtmlWebViewActivity_ViewBinding(LocalHtmlWebViewActivity target) {
        // Uses the whole window as the search root, so the activity's layout must already be set,
        // or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LocalHtmlWebViewActivity_ViewBinding(LocalHtmlWebViewActivity target, View source) {
        this.target = target;

        target.myWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'myWebView'", WebView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rlFirstLoadingShowForWebview = Utils.findRequiredViewAsType(source, R.id.rl_first_loading_show_for_webview, "field 'rlFirstLoadingShowForWebview'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LocalHtmlWebViewActivity target = this.target;
        // A second unbind fails here, because the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.myWebView = null;
        target.toolbar = null;
        target.rlFirstLoadingShowForWebview = null;
    }
}
