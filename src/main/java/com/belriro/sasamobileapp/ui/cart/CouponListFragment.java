/*
 * Shows a paged list of the user's coupons, fetched with a status filter of 1, and lets the user
 * open a detail dialog and apply a coupon. The fragment and its inner CouponAdapter share one
 * coupons list. Each server response clears that list on page 1, appends the returned items, and
 * then refreshes the adapter. Tapping either half of a row builds a new dialog from the same
 * binding code used for rows, and keeps it in couponDialog so the button listeners can dismiss it.
 * Using a coupon sends its code to the server. A status of 0 posts a "useCoupon" event carrying
 * the Discount on EventBus and closes the host activity.
 */
package com.belriro.sasamobileapp.ui.cart;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gartenix.business.model.Discount;
import com.gartenix.business.model.Where;
import com.gartenix.business.request.CouponListRequestQuery;
import com.gartenix.business.request.IntegralExchangeRequestQuery;
import com.gartenix.business.request.QueryRequestQuery;
import com.gartenix.business.response.CouponListResponseQuery;
import com.gartenix.openapi.json.enums.AIIAction;
import com.gartenix.openapi.model.ResponseQuery;
import com.gartenix.openapi.model.Table;
import com.gartenix.openapi.net.AIIResponse;
import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.adapter.HeaderRecyclerAdapter;
import com.belriro.sasamobileapp.adapter.ViewHolder;
import com.belriro.sasamobileapp.inject.ContentView;
import com.belriro.sasamobileapp.base.AnalyticsTracker;
import com.belriro.sasamobileapp.base.App;
import com.belriro.sasamobileapp.base.BaseListFragment;
import com.belriro.sasamobileapp.base.util.AppUtils;
import com.belriro.sasamobileapp.base.util.PreferenceHelper;
import com.belriro.sasamobileapp.base.util.UrlHelper;
import com.belriro.sasamobileapp.event.SasaEventInfo;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.fragment_coupons)
public class CouponListFragment extends BaseListFragment {

    /**
     * The adapter holds this same instance and getDataList returns it, so it is only changed in
     * place with clear and addAll; swapping in a new list would leave the adapter drawing the old
     * one.
     */
    private List<Discount> coupons = new ArrayList<>();
    private CouponAdapter adapter;
    /**
     * Holds the most recently created detail dialog; the close and use listeners dismiss through
     * this field, so they act on whichever dialog was built last.
     */
    private AlertDialog couponDialog;

    public List dataList;

    @Override
    protected void initViews(View view) {
        // The adapter must exist before any request is sent, because the response handler calls
        // adapter.notifyDataSetChanged.
        super.initViews(view);
        showProgress();
        setupRecyclerView();
        loadData();
        loadCoupons();
        // Records an analytics action with a fixed label, keyed by the stored userId, which falls
        // back to 0 when none is saved.
        AnalyticsTracker.trackAction(String.valueOf(PreferenceHelper.getLong2(getActivity(), "userId", Long.valueOf(0L)).longValue()),
                "\u672a\u4f7f\u7528\u4f18\u60e0\u5238");
    }

    @Override
    protected void loadData() {
        loadCoupons();
    }

    @Override
    protected List getDataList() {
        return coupons;
    }

    /**
     * Sends an asynchronous ONE-action query for the current page; the anonymous AIIResponse below
     * updates the shared list and the base-class state when the reply arrives.
     */
    private void loadCoupons() {
        CouponListRequestQuery request = new CouponListRequestQuery();
        request.setAction(AIIAction.ONE);
        Table table = new Table();
        table.setPage(page);
        Where where = new Where();
        where.setStatus(1);
        table.setWhere(where);
        request.setTable(table);
        App.getPostClient().send(request, new AIIResponse(getActivity(), false) {

            @Override
            public void onSuccess(Object result, int what) {
                handleResponse((CouponListResponseQuery) result, what);
            }

            public void handleResponse(CouponListResponseQuery response,
                                       int what) {
                // The server's total is stored in the inherited field before the page's items are
                // merged.
                total = response.getTotal();
                List<Discount> couponList = response.getDiscounts();
                // Page 1 replaces the list and later pages append to it; for example, 10 items on
                // page 1 and then 10 on page 2 leave 20 coupons.
                if (page == 1) {
                    coupons.clear();
                }
                // A null or empty page leaves the existing coupons untouched.
                if (couponList != null && couponList.size() > 0) {
                    coupons.addAll(couponList);
                }

                // The empty view is refreshed only when the server reports a total of zero; the
                // adapter is notified in either case.
                if (total == 0)
                    updateEmptyView();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFinish(int what) {
                // Hands off to the base list fragment's completion hook after every request,
                // whatever its outcome.
                super.onFinish(what);
                onRequestFinished();
            }

            @Override
            public void onFailure(String msg, int what) {
                // Lets the base list fragment react to a failed load.
                super.onFailure(msg, what);
                onRequestFailed();
            }

        });
    }

    private void setupRecyclerView() {
        adapter = new CouponAdapter(getActivity(), coupons);
        recyclerView.setAdapter(adapter);

        // Hides the progress shown in initViews as soon as the adapter is attached, before any
        // data has arrived.
        hideProgress();
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Binds each Discount to an item_my_coupons row and owns the detail dialog and the use and
     * exchange requests started from it.
     */
    class CouponAdapter extends HeaderRecyclerAdapter<Discount> {

        public CouponAdapter(Context context, List<Discount> dataList) {
            super(context, dataList);
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_my_coupons;
        }

        @Override
        public void convert(final ViewHolder holder, final Discount discount, final int position) {
            LinearLayout up_layout = (LinearLayout) holder.getView(R.id.ll_coupons_up_layout);
            LinearLayout down_layout = (LinearLayout) holder.getView(R.id.ll_coupons_down_layout);
            TextView desc_txt = (TextView) holder.getView(R.id.desc_txt);
            ImageView goods_img = (ImageView) holder.getView(R.id.goods_img);
            TextView no_txt = (TextView) holder.getView(R.id.no_txt);
            LinearLayout ll_money_off = (LinearLayout) holder.getView(R.id.ll_money_off);
            LinearLayout ll_discount = (LinearLayout) holder.getView(R.id.ll_discount);
            LinearLayout ll_free_post = (LinearLayout) holder.getView(R.id.ll_free_post);
            TextView lable1_txt = (TextView) holder.getView(R.id.lable1_txt);
            TextView lable2_txt = (TextView) holder.getView(R.id.lable2_txt);
            TextView lable3_txt = (TextView) holder.getView(R.id.lable3_txt);

            bindCouponViews(discount, position, desc_txt, goods_img, no_txt, ll_money_off, ll_discount, ll_free_post);

            lable1_txt.setText("");
            lable2_txt.setText(discount.getToTime().substring(0, 10));
            // One shared itemParams object is reset to zero margins and assigned to the label on
            // every bind.
            itemParams.setMargins(0, 0, 0, 0);
            lable2_txt.setLayoutParams(itemParams);
            lable3_txt.setVisibility(View.GONE);
            no_txt.setText(discount.getCpnsPrefix());
            no_txt.setVisibility(View.VISIBLE);

            // Both halves of the row open the same dialog in "useCoupon" mode.
            up_layout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    showDetailDialog(discount, position, "useCoupon");
                }
            });

            down_layout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    showDetailDialog(discount, position, "useCoupon");
                }
            });
        }

        /**
         * Shared by row binding and the dialog. It hides the money-off, discount and free-post
         * blocks and shows the logo image, so both views present a coupon the same way.
         */
        private void bindCouponViews(Discount discount, int position, TextView desc_txt, ImageView goods_img, TextView no_txt, LinearLayout ll_money_off, LinearLayout ll_discount, LinearLayout ll_free_post) {
            ll_money_off.setVisibility(View.GONE);
            goods_img.setVisibility(View.VISIBLE);
            // load the coupon logo, falling back to the default image
            Glide.with(context).load(UrlHelper.resolvePostUrl(discount.getCounponLogo())).placeholder(R.drawable.default_waterfall)
                    .error(R.drawable.default_waterfall).into(goods_img);
            ll_discount.setVisibility(View.GONE);
            ll_free_post.setVisibility(View.GONE);
            desc_txt.setText(discount.getTitle());
            no_txt.setText(discount.getCpnsPrefix());
        }

        /**
         * Inflates a fresh dialog layout on every call and fills it like a row. Mode s picks the
         * button: "exchange" shows the exchange button, and any other value shows the use button;
         * s must not be null.
         */
        private void showDetailDialog(final Discount discount, int position, String s) {
            String discount_desc = discount.getDescription();

            View dialogLayout = CouponListFragment.this.getActivity().getWindow().getLayoutInflater().
                    inflate(R.layout.dialog_coupons_detail, null);
            TextView desc_txt = (TextView) dialogLayout.findViewById(R.id.desc_txt);
            ImageView goods_img = (ImageView) dialogLayout.findViewById(R.id.goods_img);
            TextView no_txt = (TextView) dialogLayout.findViewById(R.id.no_txt);
            LinearLayout ll_money_off = (LinearLayout) dialogLayout.findViewById(R.id.ll_money_off);
            LinearLayout ll_discount = (LinearLayout) dialogLayout.findViewById(R.id.ll_discount);
            LinearLayout ll_free_post = (LinearLayout) dialogLayout.findViewById(R.id.ll_free_post);
            TextView lable1_txt = (TextView) dialogLayout.findViewById(R.id.lable1_txt);
            TextView lable2_txt = (TextView) dialogLayout.findViewById(R.id.lable2_txt);
            TextView lable3_txt = (TextView) dialogLayout.findViewById(R.id.lable3_txt);
            Button use_btn = (Button) dialogLayout.findViewById(R.id.use_btn);
            Button exchange_btn = (Button) dialogLayout.findViewById(R.id.exchange_btn);
            TextView instructions_txt = (TextView) dialogLayout.findViewById(R.id.instructions_txt);
            ImageView close_img = (ImageView) dialogLayout.findViewById(R.id.iv_close);

            bindCouponViews(discount, position, desc_txt, goods_img, no_txt, ll_money_off, ll_discount, ll_free_post);

            lable1_txt.setText("");
            lable2_txt.setText(discount.getToTime().substring(0, 10));

            if (s.equals("exchange")) {
                exchange_btn.setVisibility(View.VISIBLE);
                use_btn.setVisibility(View.GONE);
                exchange_btn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        exchangeCoupon(discount.getId());
                    }
                });
            } else {
                exchange_btn.setVisibility(View.GONE);
                use_btn.setVisibility(View.VISIBLE);
                use_btn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The dialog is dismissed and the fragment's progress shown before the
                        // request is sent; the response handlers hide that progress again.
                        couponDialog.dismiss();
                        CouponListFragment.this.showProgress();
                        useCoupon(discount);
                    }
                });
            }

            itemParams.setMargins(0, 0, 0, 0);
            lable2_txt.setLayoutParams(itemParams);
            lable3_txt.setVisibility(View.GONE);
            // The description is rendered as HTML, and the scrolling movement method lets long
            // text scroll inside the TextView.
            instructions_txt.setText(Html.fromHtml(discount_desc));
            instructions_txt.setMovementMethod(ScrollingMovementMethod.getInstance());

            close_img.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    couponDialog.dismiss();
                }
            });
            // Each call replaces couponDialog, so earlier listeners now refer to this newer
            // dialog.
            couponDialog = new AlertDialog.Builder(CouponListFragment.this.getActivity(), R.style.myCorDialog).setView(dialogLayout).create();
            couponDialog.show();

            // size the dialog relative to the screen and dim what is behind it
            WindowManager.LayoutParams params = couponDialog.getWindow().getAttributes();
            // Takes effect together with FLAG_DIM_BEHIND, which is added below.
            params.dimAmount = 0.6f;
            Display display = CouponListFragment.this.getActivity().getWindowManager().getDefaultDisplay();
            // The cast truncates; on a 1080 by 1920 display the dialog becomes 972 wide and 1536
            // high.
            params.width = (int) (display.getWidth() * 0.9);
            params.height = (int) (display.getHeight() * 0.8);
            params.gravity = Gravity.CENTER;
            couponDialog.getWindow().setAttributes(params);
            couponDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            // Tapping outside the dialog cancels it, in addition to the close icon.
            couponDialog.setCanceledOnTouchOutside(true);
        }

        /**
         * Sends a ONE-action exchange request for the coupon id; success shows a toast, and
         * failures fall to the base AIIResponse handling.
         */
        private void exchangeCoupon(long id) {
            IntegralExchangeRequestQuery request = new IntegralExchangeRequestQuery();
            request.setAction(AIIAction.ONE);
            request.setId(id);
            App.getPostClient().send(request, new AIIResponse(CouponListFragment.this.getActivity(), false) {

                @Override
                public void onSuccess(Object result, int what) {
                    handleExchangeResponse((ResponseQuery) result, what);
                }

                public void handleExchangeResponse(ResponseQuery response,
                                                   int what) {
                    AppUtils.showToast("");
                }
            });
        }

        /**
         * A single LayoutParams instance is shared by every row and dialog that this adapter
         * binds.
         */
        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        /**
         * Applies the coupon by sending its prefix code as a TWO-action query, and handles
         * success, server error and network failure separately.
         */
        private void useCoupon(final Discount discount) {
            QueryRequestQuery request = new QueryRequestQuery();
            request.setAction(AIIAction.TWO);
            request.setCode(discount.getCpnsPrefix());
            App.getPostClient().send(request, new AIIResponse(CouponListFragment.this.getActivity(), false) {

                @Override
                public void onSuccess(Object result, int what) {
                    handleUseResponse((ResponseQuery) result, what);
                }

                public void handleUseResponse(ResponseQuery response,
                                              int what) {
                    // A status of 0 counts as success. Progress is hidden, a "useCoupon" event
                    // carrying the Discount is posted for subscribers elsewhere, and the host
                    // activity is closed.
                    if (response.getStatus() == 0) {
                        CouponListFragment.this.hideProgress();
                        AppUtils.showToast("");
                        SasaEventInfo eventInfo = new SasaEventInfo();
                        eventInfo.setType("useCoupon");
                        eventInfo.setData(discount);
                        EventBus.getDefault().post(eventInfo);
                        CouponListFragment.this.getActivity().finish();
                    } else {
                        AppUtils.showToast("");
                    }
                }

                @Override
                public void onFailure(String msg, int what) {
                    super.onFailure(msg, what);
                    // Clears the progress shown before the request, so a failed network call does
                    // not leave the spinner up.
                    CouponListFragment.this.hideProgress();
                }

                @Override
                public void onServiceError(String msg, int errorCode, int what) {
                    super.onServiceError(msg, errorCode, what);
                    // Also clears the progress when the server reports an error code.
                    CouponListFragment.this.hideProgress();
                }

            });
        }
    }
}
