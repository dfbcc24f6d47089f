/*
 * Shows a paged list of coupons filtered by a status value supplied at construction, and opens a
 * detail dialog when a coupon card is tapped. The status is stored both in a field and in the
 * fragment arguments, and initViews reads it back from the arguments, so an instance rebuilt
 * through the no-argument constructor keeps its filter. initViews caches the screen size, prepares
 * the empty-state view and adapter, then calls requestCoupons. That method either replaces or
 * extends the shared coupons list depending on the inherited page and notifies the adapter. The
 * row binder and the dialog fill their common views through bindItemViews, and the dialog is sized
 * from the cached screen size.
 */
package com.belriro.sasamobileapp.ui.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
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
import com.belriro.sasamobileapp.base.util.ScreenUtil;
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
 * 已使用/已过期优惠券
 */
@ContentView(R.layout.fragment_coupons)
public class UsedCouponFragment extends BaseListFragment {

    /**
     * The adapter holds this same list instance and getDataList() returns it; requestCoupons
     * changes it in place rather than replacing it.
     */
    private List<Discount> coupons;
    private UsedCouponAdapter adapter;
    /**
     * Status filter sent in every request. It is restored from the arguments in initViews, so it
     * is 0 only when no arguments were set.
     */
    private int status;
    /**
     * Holds the most recently built detail dialog; the close icon dismisses whatever this field
     * refers to when tapped.
     */
    private android.support.v7.app.AlertDialog dialog;
    /**
     * The screen width and height are read once in initViews and later used to size the detail
     * dialog window.
     */
    private int screenWidth;
    private int screenHeight;

    /**
     * Fragments recreated by the system are built through the public no-argument constructor;
     * the status then comes back from the arguments.
     */
    public UsedCouponFragment(){

    }

    /**
     * Saves the status in the arguments Bundle as well as the field, so it can be read back after
     * the no-argument constructor runs.
     */
    @SuppressLint("ValidFragment")
    public UsedCouponFragment(int status) {
        this.status = status;
        Bundle args = new Bundle();
        args.putInt("status", status);
        setArguments(args);
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // Without arguments the field keeps its current value; with them the "status" entry wins.
        // For example, an instance built as new UsedCouponFragment(2) filters by 2 even after
        // being rebuilt.
        if (getArguments() != null) status = getArguments().getInt("status");
        coupons = new ArrayList<>();
        // Cached before any dialog can open, because showDetailDialog reads these fields instead
        // of querying the display.
        screenWidth = ScreenUtil.getScreenWidth(getActivity());
        screenHeight = ScreenUtil.getScreenHeight(getActivity());
        Drawable drawable = null;
        // The overload that takes a Theme exists only from API 23 (M); older devices use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            drawable = getResources().getDrawable(R.drawable.my_icon_coupons, getActivity().getTheme());
        } else {
            drawable = getResources().getDrawable(R.drawable.my_icon_coupons);
        }
        if (drawable!=null) {
            // setCompoundDrawables uses the bounds as set, so the icon would be drawn with zero
            // size if they were not given its minimum width and height.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        tv_no_data.setCompoundDrawables(null, drawable, null, null);
        tv_no_data.setText(R.string.no_coupons);
        // The adapter must be attached before requestCoupons so that the response callback has
        // something to notify.
        setupAdapter();
        requestCoupons();
        // With no stored user id the default 0 is tracked as the string "0".
        AnalyticsTracker.trackAction(String.valueOf(PreferenceHelper.getLong2(getActivity(), "userId", Long.valueOf(0L)).longValue()), "已使用/过期优惠券");
    }

    private void setupAdapter() {
        adapter = new UsedCouponAdapter(getActivity(), coupons);
        recyclerView.setAdapter(adapter);
        // Unlike the unused list, this fragment makes the list visible as soon as the adapter is
        // attached, not after the first response.
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void loadData() {
        requestCoupons();
    }

    @Override
    protected List getDataList() {
        // Returns the same list instance the adapter renders.
        return coupons;
    }


    /**
     * Builds the query as action ONE plus a Table that carries the inherited page number and a
     * Where filter using this fragment's status, then sends it through App.getPostClient(). No
     * progress indicator is shown or hidden around this request.
     */
    private void requestCoupons() {
        CouponListRequestQuery query = new CouponListRequestQuery();
        query.setAction(AIIAction.ONE);
        Table table = new Table();
        table.setPage(page);
        Where where = new Where();
        where.setStatus(status);
        table.setWhere(where);
        query.setTable(table);
        App.getPostClient().send(query, new AIIResponse(getActivity(), false) {
            @Override
            public void onSuccess(Object response, int what) {
                CouponListResponseQuery resp = (CouponListResponseQuery) response;
                super.onSuccess(response, what);
                total = resp.getTotal();
                List<Discount> temp=resp.getDiscounts();
                // Page 1 replaces the list; later pages append. For example, page 3 adds its
                // coupons after those from pages 1 and 2.
                if(page==1){
                    coupons.clear();
                }
                // A null page adds nothing; an empty list is appended as a no-op.
                if(temp!=null) {
                    coupons.addAll(temp);
                }
                // The empty view is updated only when the reported total is 0, whatever the size
                // of the current page.
                if (total == 0) {
                    updateEmptyView();
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String msg, int what) {
                super.onFailure(msg, what);
                onRequestFailed();
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                onRequestFinished();
            }
        });
    }

    private class UsedCouponAdapter extends HeaderRecyclerAdapter<Discount> {
        /**
         * One LayoutParams instance is shared by every row's lable2_txt and by the dialog's. Each
         * bind resets its margins to zero, so it always carries wrap_content size with no margins.
         */
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        UsedCouponAdapter(Context context, List<Discount> list) {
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
            // Keeps only the first ten characters of getToTime(); a shorter value makes substring
            // throw.
            lable2_txt.setText(discount.getToTime().substring(0, 10));
            layoutParams.setMargins(0, 0, 0, 0);
            lable2_txt.setLayoutParams(layoutParams);
            lable3_txt.setVisibility(View.GONE);
            //点击打开detail Dialog
            ll_coupons_up_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDetailDialog(discount,position);
                }
            });

            ll_coupons_down_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDetailDialog(discount,position);
                }
            });
        }

        /**
         * Inflates the detail layout and fills it like a row, adding the HTML description. It then
         * shows the dialog and sizes its window from the cached screen dimensions.
         */
        private void showDetailDialog(Discount discount, int position){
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
            // scroll within the TextView.
            instructions_txt.setText(Html.fromHtml(desc));
            instructions_txt.setMovementMethod(ScrollingMovementMethod.getInstance());

            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // The field is assigned before show(), so the close listener set above refers to this
            // dialog by the time it can be tapped.
            dialog = new android.support.v7.app.AlertDialog.Builder(getActivity(), R.style.myCorDialog)
                    .setView(dialogView)
                    .create();
            dialog.show();
            // The window attributes are changed after show(). With a cached 720×1280 screen the
            // dialog becomes 648 wide (720×0.9) and 1024 tall (1280×0.8), centred with a 0.6 dim
            // behind it.
            WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
            p.dimAmount = (float) 0.6;
            p.width = (int) (screenWidth * 0.9);
            p.height = (int) (screenHeight * 0.8);
            p.gravity = Gravity.CENTER;
            dialog.getWindow().setAttributes(p);
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            // Tapping outside the window also dismisses it, in addition to the close icon.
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
            // The logo path is resolved through UrlHelper.resolvePostUrl. The same drawable
            // appears while the image loads and if it fails.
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
            // All view types use the single used-coupon item layout.
            return R.layout.item_used_coupon;
        }
    }
}
