/*
 * Connects FragmentForMy's view fields to views under a root view supplied by the caller, and
 * wires one click handler. Each field lookup is required and typed, so a missing id or a view of
 * another class makes the constructor fail. The online customer service layout gets a debounced
 * click listener that calls the fragment's onClickOnlineCustomerService. That view is kept in a
 * field of its own so unbind can remove the listener after nulling the fragment's fields. unbind
 * may run once only.
 */
package com.belriro.sasamobileapp.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belriro.sasamobileapp.R;

/**
 * Unbinder for FragmentForMy; the caller passes the root view to search, because a fragment has no
 * window of its own to start from.
 */
public class FragmentForMy_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; set to null by the first unbind, which makes any later unbind throw.
   */
  private FragmentForMy target;

  /**
   * Not a field of the fragment, so it is kept here only to detach the click listener in unbind.
   */
  private View onlineCustomerServiceView;

  /**
   * The only constructor takes an explicit source view, so the fragment's layout must already be
   * inflated when it is called.
   */
  @UiThread
  public FragmentForMy_ViewBinding(final FragmentForMy target, View source) {
    this.target = target;

    // Every lookup names the field in its error text, so a failure points to the field whose view
    // is missing or has the wrong class.
    target.slAllContentContainerForMy = Utils.findRequiredViewAsType(source, R.id.sl_all_content_container_for_my, "field 'slAllContentContainerForMy'", ScrollView.class);
    target.setting_img = Utils.findRequiredViewAsType(source, R.id.setting_img, "field 'setting_img'", ImageView.class);
    target.notice_img = Utils.findRequiredViewAsType(source, R.id.notice_img, "field 'notice_img'", ImageView.class);
    target.notice_new_txt = Utils.findRequiredViewAsType(source, R.id.notice_new_txt, "field 'notice_new_txt'", TextView.class);
    target.login_txt_btn = Utils.findRequiredViewAsType(source, R.id.login_txt_btn, "field 'login_txt_btn'", TextView.class);
    target.register_txt_btn = Utils.findRequiredViewAsType(source, R.id.register_txt_btn, "field 'register_txt_btn'", TextView.class);
    target.collection_layout = Utils.findRequiredViewAsType(source, R.id.collection_layout, "field 'collection_layout'", LinearLayout.class);
    target.collection_txt = Utils.findRequiredViewAsType(source, R.id.collection_txt, "field 'collection_txt'", TextView.class);
    target.record_layout = Utils.findRequiredViewAsType(source, R.id.record_layout, "field 'record_layout'", LinearLayout.class);
    target.record_txt = Utils.findRequiredViewAsType(source, R.id.record_txt, "field 'record_txt'", TextView.class);
    target.integral_layout = Utils.findRequiredViewAsType(source, R.id.integral_layout, "field 'integral_layout'", LinearLayout.class);
    target.integral_txt = Utils.findRequiredViewAsType(source, R.id.integral_txt, "field 'integral_txt'", TextView.class);
    target.unpaid_layout = Utils.findRequiredViewAsType(source, R.id.unpaid_layout, "field 'unpaid_layout'", LinearLayout.class);
    target.order_unpaid_layout = Utils.findRequiredViewAsType(source, R.id.order_unpaid_layout, "field 'order_unpaid_layout'", LinearLayout.class);
    target.paid_layout = Utils.findRequiredViewAsType(source, R.id.paid_layout, "field 'paid_layout'", LinearLayout.class);
    target.order_paid_layout = Utils.findRequiredViewAsType(source, R.id.order_paid_layout, "field 'order_paid_layout'", LinearLayout.class);
    target.evaluated_layout = Utils.findRequiredViewAsType(source, R.id.evaluated_layout, "field 'evaluated_layout'", LinearLayout.class);
    target.order_evaluated_layout = Utils.findRequiredViewAsType(source, R.id.order_evaluated_layout, "field 'order_evaluated_layout'", LinearLayout.class);
    target.arrival_notice_layout = Utils.findRequiredViewAsType(source, R.id.arrival_notice_layout, "field 'arrival_notice_layout'", LinearLayout.class);
    target.order_arrival_notice_layout = Utils.findRequiredViewAsType(source, R.id.order_arrival_notice_layout, "field 'order_arrival_notice_layout'", LinearLayout.class);
    target.sales_question_layout = Utils.findRequiredViewAsType(source, R.id.sales_question_layout, "field 'sales_question_layout'", LinearLayout.class);
    target.order_sales_question_layout = Utils.findRequiredViewAsType(source, R.id.order_sales_question_layout, "field 'order_sales_question_layout'", LinearLayout.class);
    target.my_order_layout = Utils.findRequiredViewAsType(source, R.id.my_order_layout, "field 'my_order_layout'", LinearLayout.class);
    target.my_coupons_layout = Utils.findRequiredViewAsType(source, R.id.my_coupons_layout, "field 'my_coupons_layout'", LinearLayout.class);
    target.my_pingjia_layout = Utils.findRequiredViewAsType(source, R.id.my_pingjia_layout, "field 'my_pingjia_layout'", LinearLayout.class);
    target.common_problem_layout = Utils.findRequiredViewAsType(source, R.id.common_problem_layout, "field 'common_problem_layout'", LinearLayout.class);
    target.exclusive_number_layout = Utils.findRequiredViewAsType(source, R.id.exclusive_number_layout, "field 'exclusive_number_layout'", LinearLayout.class);
    target.no_login_layout = Utils.findRequiredViewAsType(source, R.id.no_login_layout, "field 'no_login_layout'", LinearLayout.class);
    target.login_log_img = Utils.findRequiredViewAsType(source, R.id.login_log_img, "field 'login_log_img'", ImageView.class);
    target.user_img_layout = Utils.findRequiredViewAsType(source, R.id.user_img_layout, "field 'user_img_layout'", LinearLayout.class);
    target.user_img = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'user_img'", ImageView.class);
    target.vip_icon_img = Utils.findRequiredViewAsType(source, R.id.vip_icon_img, "field 'vip_icon_img'", ImageView.class);
    target.user_name_txt = Utils.findRequiredViewAsType(source, R.id.user_name_txt, "field 'user_name_txt'", TextView.class);
    target.log_img = Utils.findRequiredViewAsType(source, R.id.log_img, "field 'log_img'", ImageView.class);
    target.top_layout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'top_layout'", RelativeLayout.class);
    target.contact_us_layout = Utils.findRequiredViewAsType(source, R.id.contact_us_layout, "field 'contact_us_layout'", LinearLayout.class);
    target.token_show_layout = Utils.findRequiredViewAsType(source, R.id.token_show_layout, "field 'token_show_layout'", LinearLayout.class);
    target.privacy_layout = Utils.findRequiredViewAsType(source, R.id.privacy_layout, "field 'privacy_layout'", LinearLayout.class);
    // Looked up untyped because only a click listener is needed; the text names the handler method
    // in the error raised if the id is missing.
    View view = Utils.findRequiredView(source, R.id.online_customer_service_layout, "method 'onClickOnlineCustomerService'");
    // Kept so unbind can reach this view again; nothing in the fragment refers to it.
    onlineCustomerServiceView = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive in quick succession, so a
    // fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls the captured fragment directly; once unbind removes this listener, the handler can
        // no longer be reached through this view.
        target.onClickOnlineCustomerService();
      }
    });
  }

  /**
   * Overrides must call super so the fragment's fields are still cleared and the listener
   * detached.
   */
  @Override
  @CallSuper
  public void unbind() {
    FragmentForMy target = this.target;
    // Guards against a second unbind, which would otherwise fail when it reaches the view
    // reference below that the first call set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Marks the binding as cleared before any field is touched.
    this.target = null;

    // Nulls each field filled in the constructor, one for one, so the fragment no longer holds
    // these views.
    target.slAllContentContainerForMy = null;
    target.setting_img = null;
    target.notice_img = null;
    target.notice_new_txt = null;
    target.login_txt_btn = null;
    target.register_txt_btn = null;
    target.collection_layout = null;
    target.collection_txt = null;
    target.record_layout = null;
    target.record_txt = null;
    target.integral_layout = null;
    target.integral_txt = null;
    target.unpaid_layout = null;
    target.order_unpaid_layout = null;
    target.paid_layout = null;
    target.order_paid_layout = null;
    target.evaluated_layout = null;
    target.order_evaluated_layout = null;
    target.arrival_notice_layout = null;
    target.order_arrival_notice_layout = null;
    target.sales_question_layout = null;
    target.order_sales_question_layout = null;
    target.my_order_layout = null;
    target.my_coupons_layout = null;
    target.my_pingjia_layout = null;
    target.common_problem_layout = null;
    target.exclusive_number_layout = null;
    target.no_login_layout = null;
    target.login_log_img = null;
    target.user_img_layout = null;
    target.user_img = null;
    target.vip_icon_img = null;
    target.user_name_txt = null;
    target.log_img = null;
    target.top_layout = null;
    target.contact_us_layout = null;
    target.token_show_layout = null;
    target.privacy_layout = null;

    // Detaches the listener, so the view no longer holds a listener that refers to the fragment;
    // this must come before the reference is dropped on the next line.
    onlineCustomerServiceView.setOnClickListener(null);
    onlineCustomerServiceView = null;
  }
}
