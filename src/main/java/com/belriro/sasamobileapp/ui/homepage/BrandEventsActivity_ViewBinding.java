/*
 * Binds the brand-events screen's views to fields of a BrandEventsActivity and sends clicks on two
 * of them to its onClick. The constructor finds each required view by id under a root view, casts
 * it to the field's type and stores it on the activity. The two clicked views are also kept here,
 * so unbind can later take their listeners off. unbind may run only once after construction, and
 * it leaves every bound field on the activity null.
 */
package com.belriro.sasamobileapp.ui.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartenix.MagicIndicator;
import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.ui.refresh.PullToRefreshScrollView;

public class BrandEventsActivity_ViewBinding implements Unbinder {
    /**
     * Set only between construction and unbind; unbind nulls it and uses that null to spot a
     * second call.
     */
    private BrandEventsActivity target;

    /**
     * Kept so unbind can detach the listener on the go-back view, which has no field on the
     * activity.
     */
    private View goBackView;
    private View introductionImageView;

    @UiThread
    public BrandEventsActivity_ViewBinding(BrandEventsActivity target) {
        // Uses the window's decor view as the search root, so an id anywhere in the activity's
        // view tree can be found.
        this(target, target.getWindow().getDecorView());
    }
    @UiThread
    public BrandEventsActivity_ViewBinding(final BrandEventsActivity target, View source) {
        this.target = target;
        // Each findRequiredViewAsType fails with an exception carrying the quoted description if
        // the id is missing or the view is not of the given class, so the layout must hold every
        // id bound here.
        target.miActivityGoodsTitleBarForBrnadEvents1 = Utils.findRequiredViewAsType(source,R.id.mi_activity_goods_title_bar_for_brnad_events_1,"field 'miActivityGoodsTitleBarForBrnadEvents1'",MagicIndicator.class);
        target.rlActivityGoodsTitleBarContainerForBrandEvents1 = Utils.findRequiredViewAsType(source,R.id.rl_activity_goods_title_bar_container_for_brand_events_1,"field 'rlActivityGoodsTitleBarContainerForBrandEvents1'",RelativeLayout.class);
        target.tvTitleNameForBrandEvents = Utils.findRequiredViewAsType(source,R.id.tv_title_name_for_brand_events,"field 'tvTitleNameForBrandEvents'",TextView.class);
        target.rlAllContentContainerForBrandEvents = Utils.findRequiredViewAsType(source,R.id.rl_all_content_container_for_brand_events,"field 'rlAllContentContainerForBrandEvents'",RelativeLayout.class);
        target.rlFirstLoadingShowForBrandEvents = Utils.findRequiredViewAsType(source,R.id.rl_first_loading_show_for_brand_events,"field 'rlFirstLoadingShowForBrandEvents'",RelativeLayout.class);
        // One lookup feeds both the field and the click listener, and the description names both
        // uses so that a failure reports each.
        View view = Utils.findRequiredView(source,R.id.iv_introduction_image_for_brand_events,"field 'ivIntroductionImageForBrandEvents' and method 'onClick'");
        target.ivIntroductionImageForBrandEvents = Utils.castView(view,R.id.iv_introduction_image_for_brand_events,"field 'ivIntroductionImageForBrandEvents'",ImageView.class);
        introductionImageView = view;
        // The anonymous listener holds target, which is why unbind removes it.
        // DebouncingOnClickListener drops clicks that arrive before clicks are enabled again, so a
        // fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mPullScrollView = Utils.findRequiredViewAsType(source,R.id.prsv_content_container_for_brand_events,"field 'mPullScrollView'",PullToRefreshScrollView.class);
        // The go-back view gets a listener but no activity field, so only this binding keeps hold
        // of it.
        view = Utils.findRequiredView(source,R.id.rl_go_back_for_brand_events,"method 'onClick'");
        goBackView = view;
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
        BrandEventsActivity target = this.target;
        // A second unbind stops here with a clear message rather than reaching the nulled views
        // below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.miActivityGoodsTitleBarForBrnadEvents1 = null;
        target.rlActivityGoodsTitleBarContainerForBrandEvents1 = null;
        target.tvTitleNameForBrandEvents = null;
        target.rlAllContentContainerForBrandEvents = null;
        target.rlFirstLoadingShowForBrandEvents = null;
        target.ivIntroductionImageForBrandEvents = null;
        target.mPullScrollView = null;

        // Taking off the listeners removes the views' references to the activity, which the
        // anonymous listeners hold.
        introductionImageView.setOnClickListener(null);
        introductionImageView = null;
        goBackView.setOnClickListener(null);
        goBackView = null;
    }
}
