/*
 * Binds StartPageActivity's view fields and sends taps on the advertisement image and the skip
 * text to its onClick. The one-argument constructor searches the activity's decor view. Each of
 * the seven views must exist with the expected type, or binding fails. The two clickable views are
 * kept in fields so that unbind can remove their listeners, and unbind also nulls every view field
 * and may run only once.
 */
package com.belriro.sasamobileapp.ui.guide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belriro.sasamobileapp.R;

public class StartPageActivity_ViewBinding implements Unbinder {
  private StartPageActivity target;

  private View adView;
  private View skipView;

  @UiThread
  public StartPageActivity_ViewBinding(StartPageActivity target) {
    // The content layout must already be set on the activity, so that the ids can be found under
    // the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartPageActivity_ViewBinding(final StartPageActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field cast and the listener; the description string appears in
    // the error if the view is missing.
    view = Utils.findRequiredView(source, R.id.iv_advertisement_to_show, "field 'ivAdvertisementToShow' and method 'onClick'");
    target.ivAdvertisementToShow = Utils.castView(view, R.id.iv_advertisement_to_show, "field 'ivAdvertisementToShow'", ImageView.class);
    adView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding the clicked view, so
    // onClick can tell the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_skip, "field 'tvToSkip' and method 'onClick'");
    target.tvToSkip = Utils.castView(view, R.id.tv_to_skip, "field 'tvToSkip'", TextView.class);
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The remaining views get no listener, so a typed lookup is enough.
    target.ivNoticePicture = Utils.findRequiredViewAsType(source, R.id.iv_notice_picture, "field 'ivNoticePicture'", ImageView.class);
    target.ivLaunchPicture = Utils.findRequiredViewAsType(source, R.id.iv_launch_picture, "field 'ivLaunchPicture'", ImageView.class);
    target.rlHasInstallToShowFirstly = Utils.findRequiredViewAsType(source, R.id.rl_has_install_to_show_firstly, "field 'rlHasInstallToShowFirstly'", RelativeLayout.class);
    target.vpShowWhenInstalling = Utils.findRequiredViewAsType(source, R.id.vp_show_when_installing, "field 'vpShowWhenInstalling'", ViewPager.class);
    target.rlStartPageContainer = Utils.findRequiredViewAsType(source, R.id.rl_start_page_container, "field 'rlStartPageContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StartPageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAdvertisementToShow = null;
    target.tvToSkip = null;
    target.ivNoticePicture = null;
    target.ivLaunchPicture = null;
    target.rlHasInstallToShowFirstly = null;
    target.vpShowWhenInstalling = null;
    target.rlStartPageContainer = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it alive.
    adView.setOnClickListener(null);
    adView = null;
    skipView.setOnClickListener(null);
    skipView = null;
  }
}
