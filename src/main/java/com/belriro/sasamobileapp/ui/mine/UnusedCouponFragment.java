/*
 * Shows a paged list of coupons fetched with a status filter of 1, and opens a detail dialog when
 * a coupon card is tapped. initViews sets up the empty-state view, attaches the adapter to the
 * shared coupons list and starts the first request. requestCoupons posts a CouponListRequestQuery
 * for the inherited page and either replaces or extends coupons in place before notifying the
 * adapter. The row binder and the dialog both fill their views through bindItemViews, so a card
 * and its dialog show the same title, prefix and logo.
 */
package com.belriro.sasamobileapp.ui.mine;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartenix.business.model.Discount;
import com.gartenix.business.model.Where;
import com.gartenix.business.request.CouponListRequestQuery;
import com.gartenix.business.response.CouponListResponseQuery;
import com.gartenix.openapi.json.enums.AIIAction;
import com.gartenix.openapi.model.Table;
import com.gartenix.openapi.net.AIIResponse;
import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.adapter.HeaderRecyclerAdapter;
import com.belriro.sasamobileapp.adapter.ViewHolder;
import com.belriro.sasamobileapp.inject.ContentView;
import com.belriro.sasamobileapp.base.AnalyticsTracker;
import com.belriro.sasamobileapp.base.App;
import com.belriro.sasamobileapp.base.BaseListFragment;
import com.belriro.sasamobileapp.base.util.PreferenceHelper;
import com.belriro.sasamobileapp.base.util.UrlHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 未使用的优惠券
 */
@ContentView(R.layout.fragment_coupons)
public class UnusedCouponFragment extends BaseListFragment {

    /**
     * The adapter holds this same list instance and getDataList() returns it, so requestCoupons
     * changes it in place; assigning a new list after setupAdapter() would leave the adapter
     * showing the old one.
     */
    private List<Discount> coupons;
    private UnusedCouponAdapter adapter;
    /**
     * Holds the most recently built detail dialog; the close button in showDetailDialog dismisses
     * whatever this field refers to when it is tapped.
     */
    private android.support.v7.app.AlertDialog dialog;

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // The matching hideProgress() call is in the request's onFinish callback.
        showProgress();
        // The list must exist before setupAdapter() hands it to the adapter and before loadData()
        // can write into it.
        coupons = new ArrayList<>();
        Drawable drawable = null;
        // The overload that takes a Theme exists only from API 23 (M); older devices use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            drawable = getResources().getDrawable(R.drawable.my_icon_coupons, getActivity().getTheme());
        } else {
            drawable = getResources().getDrawable(R.drawable.my_icon_coupons);
        }
        if (drawable != null) {
            // setCompoundDrawables draws with the bounds exactly as set, so without this the icon
            // would have zero size; the bounds use the drawable's minimum width and height.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        // Places the icon in the top slot, above the empty-state text.
        tv_no_data.setCompoundDrawables(null, drawable, null, null);
        tv_no_data.setText(R.string.no_coupons);
        // The adapter is attached before loadData() so that the response callback has an adapter
        // to notify.
        setupAdapter();
        loadData();
        // Reads the stored user id with a default of 0, so with nothing stored the tracked id is
        // the string "0".
        AnalyticsTracker.trackAction(String.valueOf(PreferenceHelper.getLong2(getActivity(), "userId", Long.valueOf(0L)).longValue()), "未使用优惠券"
        );
    }

    @Override
    protected void loadData() {
        requestCoupons();
    }

    @Override
    protected List getDataList() {
        return coupons;
    }

    /**
     * Builds the query as action ONE plus a Table that carries the inherited page number and a
     * Where filter, then sends it through App.getPostClient(). The results arrive in the anonymous
     * AIIResponse callbacks below.
     */
    private void requestCoupons() {
        CouponListRequestQuery query = new CouponListRequestQuery();
        query.setAction(AIIAction.ONE);
        Table table = new Table();
        table.setPage(page);
        Where where = new Where();
        where.setStatus(1);
        table.setWhere(where);
        query.setTable(table);
        App.getPostClient().send(query, new AIIResponse(getActivity(), false) {
            @Override
            public void onSuccess(Object response, int what) {
                final CouponListResponseQuery resp = (CouponListResponseQuery) response;
                try {
                    total = resp.getTotal();
                    List<Discount> temp = resp.getDiscounts();
                    // Page 1 replaces the whole list, which covers the first load and any refresh.
                    // Later pages append: page 2 results are added after the page 1 items already
                    // held.
                    if (page == 1) {
                        coupons.clear();
                    }
                    // A null or empty page adds nothing, but the adapter is still notified below.
                    if (temp != null && temp.size() > 0) {
                        coupons.addAll(temp);
                    }
                    total = resp.getTotal();
                    // The empty view is updated only when the server reports a total of 0. A
                    // non-zero total that comes with an empty page leaves it unchanged.
                    if (total == 0) {
                        updateEmptyView();
                    }
                    recyclerView.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String msg, int what) {
                super.onFailure(msg, what);
                onRequestFailed();
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                // hideProgress() pairs with the showProgress() call in initViews.
                onRequestFinished();
                hideProgress();
            }
        });
    }


    private class UnusedCouponAdapter extends HeaderRecyclerAdapter<Discount> {
        /**
         * One LayoutParams instance is shared by every row's lable2_txt and by the dialog's. Each
         * bind resets its margins to zero, so it always carries wrap_content size with no margins.
         */
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        UnusedCouponAdapter(Context context, List<Discount> list) {
            super(context, list);
        }

        @Override
        public void convert(ViewHolder holder, final Discount discount, final int position) {
            LinearLayout ll_coupons_up_layout = (LinearLayout) holder.getView(R.id.ll_coupons_up_layout);
            LinearLayout ll_coupons_down_layout = (LinearLayout) holder.getView(R.id.ll_coupons_down_layout);
            TextView desc_txt = (TextView) holder.getView(R.id.desc_txt);
            ImageView goods_img = (ImageView) holder.getView(R.id.goods_img);
            TextView no_txt = (TextView) holder.getView(R.id.no_txt);
            TextView lable1_txt = (TextView) holder.getView(R.id.lable1_txt);
            TextView lable2_txt = (TextView) holder.getView(R.id.lable2_txt);
            TextView lable3_txt = (TextView) holder.getView(R.id.lable3_txt);
            LinearLayout ll_money_off = (LinearLayout) holder.getView(R.id.ll_money_off);
            LinearLayout ll_discount = (LinearLayout) holder.getView(R.id.ll_discount);
            LinearLayout ll_free_post = (LinearLayout) holder.getView(R.id.ll_free_post);
            bindItemViews(discount, position,
                    desc_txt, goods_img, no_txt, ll_money_off, ll_discount, ll_free_post);
            lable1_txt.setText("有效期至");
            // Keeps only the first ten characters of getToTime(), so that value must be at least
            // ten characters long or substring throws.
            lable2_txt.setText(discount.getToTime().substring(0, 10));
            layoutParams.setMargins(0, 0, 0, 0);
            lable2_txt.setLayoutParams(layoutParams);
            lable3_txt.setVisibility(View.GONE);
            //点击打开detail Dialog
            ll_coupons_up_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDetailDialog(discount, position);
                }
            });

            ll_coupons_down_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDetailDialog(discount, position);
                }
            });
        }

        /**
         * Inflates the detail layout and fills it like a row, plus the description. It then shows
         * the dialog and resizes its window relative to the display.
         */
        private void showDetailDialog(Discount discount, int position) {
            String desc = discount.getDescription();
            LayoutInflater inflater = getActivity().getWindow().getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.dialog_coupons_detail, null);
            TextView desc_txt = (TextView) dialogView.findViewById(R.id.desc_txt);
            ImageView goods_img = (ImageView) dialogView.findViewById(R.id.goods_img);
            TextView no_txt = (TextView) dialogView.findViewById(R.id.no_txt);
            TextView lable1_txt = (TextView) dialogView.findViewById(R.id.lable1_txt);
            TextView lable2_txt = (TextView) dialogView.findViewById(R.id.lable2_txt);
            TextView lable3_txt = (TextView) dialogView.findViewById(R.id.lable3_txt);
            LinearLayout ll_money_off = (LinearLayout) dialogView.findViewById(R.id.ll_money_off);
            LinearLayout ll_discount = (LinearLayout) dialogView.findViewById(R.id.ll_discount);
            LinearLayout ll_free_post = (LinearLayout) dialogView.findViewById(R.id.ll_free_post);
            TextView instructions_txt = (TextView) dialogView.findViewById(R.id.instructions_txt);
            ImageView iv_close = (ImageView) dialogView.findViewById(R.id.iv_close);
            bindItemViews(discount, position,
                    desc_txt, goods_img, no_txt, ll_money_off, ll_discount, ll_free_post);
            lable1_txt.setText("有效期至");
            lable2_txt.setText(discount.getToTime().substring(0, 10));
            layoutParams.setMargins(0, 0, 0, 0);
            lable2_txt.setLayoutParams(layoutParams);
            lable3_txt.setVisibility(View.GONE);
            // The description is parsed as HTML, and the scrolling movement method lets long text
            // scroll inside the TextView.
            instructions_txt.setText(Html.fromHtml(desc));
            instructions_txt.setMovementMethod(ScrollingMovementMethod.getInstance());

            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // The field is assigned before show(), so it already refers to this dialog by the time
            // the close icon can be tapped.
            dialog = new android.support.v7.app.AlertDialog.Builder(getActivity(), R.style.myCorDialog)
                    .setView(dialogView)
                    .create();
            dialog.show();
            // Size and dim are applied after show(). On a 1080×1920 display the window becomes 972
            // wide (1080×0.9) and 1536 tall (1920×0.8), centred.
            WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
            p.dimAmount = (float) 0.6;
            Display d = UnusedCouponFragment.this.getActivity().getWindowManager().getDefaultDisplay();
            p.width = (int) (d.getWidth() * 0.9);
            p.height = (int) (d.getHeight() * 0.8);
            p.gravity = Gravity.CENTER;
            dialog.getWindow().setAttributes(p);
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialog.setCanceledOnTouchOutside(true);
        }


        /**
         * Shared by convert and showDetailDialog. It hides the money-off, discount and free-post
         * blocks, shows the logo, and sets the title and prefix text.
         */
        private void bindItemViews(Discount discount, int position,
                                   TextView desc_txt, ImageView goods_img, TextView no_txt,
                                   LinearLayout ll_money_off, LinearLayout ll_discount, LinearLayout ll_free_post) {
            ll_money_off.setVisibility(View.GONE);
            goods_img.setVisibility(View.VISIBLE);
            // The logo path goes through UrlHelper.resolvePostUrl. The same drawable appears while
            // loading and when loading fails.
            com.bumptech.glide.Glide
                    .with(context)
                    .load(UrlHelper.resolvePostUrl(discount.getCounponLogo()))
                    .placeholder(R.drawable.default_waterfall)
                    .error(R.drawable.default_waterfall)
                    .into(goods_img);
            ll_discount.setVisibility(View.GONE);
            ll_free_post.setVisibility(View.GONE);
            desc_txt.setText(discount.getTitle());
            no_txt.setText(discount.getCpnsPrefix());
        }

        @Override
        public int getLayoutId(int type) {
            // Every view type uses the same item layout.
            return R.layout.item_unused_coupon;
        }
    }


    private void setupAdapter() {
        // Passes the fragment's coupons list itself, so changes made in requestCoupons become
        // visible after notifyDataSetChanged.
        adapter = new UnusedCouponAdapter(getActivity(), coupons);
        assert recyclerView != null;
        recyclerView.setAdapter(adapter);
    }

}
