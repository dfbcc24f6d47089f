/*
 * Binds the brand page's views to fields of a BrandPageActivity and sends clicks on its go-back
 * and search views to the activity's onClick. The constructor resolves each required id under a
 * root view, casts the view and assigns it. It also keeps the two clicked views, so unbind can
 * remove their listeners and null every bound field. unbind may be called only once.
 */
package com.belriro.sasamobileapp.ui.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.ui.refresh.PullToRefreshScrollView;

public class BrandPageActivity_ViewBinding implements Unbinder {
    private BrandPageActivity target;

    private View goBackView;
    /**
     * Like goBackView, this has no field on the activity and is held here only so unbind can
     * detach its listener.
     */
    private View toSearchView;

    @UiThread
    public BrandPageActivity_ViewBinding(BrandPageActivity target) {
        // The decor view is the search root, so ids anywhere in the window's hierarchy resolve.
        this(target, target.getWindow().getDecorView());
    }
    @UiThread
    public BrandPageActivity_ViewBinding(final BrandPageActivity target, View source) {
        this.target = target;
        // Any id missing from the layout, or bound to a view of another class, makes this
        // constructor throw with the quoted field description.
        target.tvSearchKeystringForBrand = Utils.findRequiredViewAsType(source,R.id.tv_search_keystring_for_brand,"field 'tvSearchKeystringForBrand'",TextView.class);
        target.ivImageForClassify = Utils.findRequiredViewAsType(source,R.id.iv_image_for_classify,"field 'ivImageForClassify'",ImageView.class);
        target.elvAllClassifyGoodsByKind = Utils.findRequiredViewAsType(source,R.id.elv_all_classify_goods_by_kind,"field 'elvAllClassifyGoodsByKind'",ExpandableListView.class);
        target.dlContainerForContent = Utils.findRequiredViewAsType(source,R.id.dl_container_for_content,"field 'dlContainerForContent'",DrawerLayout.class);
        target.rlFirstLoadingShowForBrandPage = Utils.findRequiredViewAsType(source,R.id.rl_first_loading_show_for_brand_page,"field 'rlFirstLoadingShowForBrandPage'",RelativeLayout.class);
        target.mPullScrollView = Utils.findRequiredViewAsType(source,R.id.prsv_content_container_for_brandpage,"field 'mPullScrollView'",PullToRefreshScrollView.class);
        // Both listeners call the same onClick with the clicked view, so the activity has to tell
        // the two apart by that view.
        View view = Utils.findRequiredView(source,R.id.rl_go_back_for_brand,"method 'onClick'");
        goBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source,R.id.rl_to_search_for_classify,"method 'onClick'");
        toSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BrandPageActivity target = this.target;
        // Guards against a repeat unbind, which would otherwise reach the nulled listener views
        // below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSearchKeystringForBrand = null;
        target.ivImageForClassify = null;
        target.elvAllClassifyGoodsByKind = null;
        target.dlContainerForContent = null;
        target.rlFirstLoadingShowForBrandPage = null;
        target.mPullScrollView = null;

        // Removing the listeners ends the views' hold on the activity through the captured target.
        goBackView.setOnClickListener(null);
        goBackView = null;
        toSearchView.setOnClickListener(null);
        toSearchView = null;
    }
}
