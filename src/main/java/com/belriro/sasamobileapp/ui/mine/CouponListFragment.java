/*
 * Shows a paged list of coupons and lets the user open a detail dialog for any coupon and exchange
 * it. loadCoupons requests the current page. On success it replaces the list on page 1 or appends
 * to it on later pages, stores the server total and refreshes the adapter; error and finish
 * callbacks report back through the base-class hooks. The coupons list is shared by reference
 * between the fragment and CouponAdapter, so it must exist before setupAdapter runs and must be
 * changed in place, never replaced. Rows and the detail dialog both go through bindHeader and
 * bindValidity, so they show the same logo, title and validity text.
 */
package com.belriro.sasamobileapp.ui.mine;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartenix.business.model.Discount;
import com.gartenix.business.request.CouponListRequestQuery;
import com.gartenix.business.request.IntegralExchangeRequestQuery;
import com.gartenix.business.response.CouponListResponseQuery;
import com.gartenix.openapi.json.enums.AIIAction;
import com.gartenix.openapi.model.ResponseQuery;
import com.gartenix.openapi.model.Table;
import com.gartenix.openapi.net.AIIResponse;
import com.belriro.sasamobileapp.base.util.ScreenUtil;
import com.bumptech.glide.Glide;
import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.adapter.HeaderRecyclerAdapter;
import com.belriro.sasamobileapp.adapter.ViewHolder;
import com.belriro.sasamobileapp.base.App;
import com.belriro.sasamobileapp.base.BaseListFragment;
import com.belriro.sasamobileapp.base.util.AppUtils;
import com.belriro.sasamobileapp.base.util.UrlHelper;
import com.belriro.sasamobileapp.event.SasaEventInfo;
import com.belriro.sasamobileapp.inject.ContentView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

@ContentView(value = R.layout.fragment_coupons)
public class CouponListFragment extends BaseListFragment {
    /**
     * Holds the most recently built detail dialog. The close and exchange listeners dismiss
     * through this field, so each showDetailDialog call overwrites the one they act on.
     */
    private AlertDialog couponDialog;
    /**
     * Created in initViews. The same instance is handed to CouponAdapter and returned by
     * getDataList, so loads must use clear/addAll on it rather than assign a new list.
     */
    private List<Discount> coupons;
    private CouponAdapter couponAdapter;

    /**
     * Builds a list request whose Table carries the base class's current page, so the same method
     * serves both the first load and later pages.
     */
    private void loadCoupons() {
        CouponListRequestQuery couponListRequestQuery = new CouponListRequestQuery();
        Table table = new Table();
        table.setPage(page);
        couponListRequestQuery.setTable(table);
        couponListRequestQuery.setAction(AIIAction.TWO);
        App.getPostClient().send(couponListRequestQuery, new AIIResponse<CouponListResponseQuery>(getActivity(), true) {
            // Merges one page into the shared list: page 1 drops old rows first, so a refresh
            // replaces the list, while page 2 onward appends; for example, two pages of 10 give 20
            // rows.
            @Override
            public void onSuccess(CouponListResponseQuery responseQuery, int what) {
                List<Discount> discountList = responseQuery.getDiscounts();
                if (page == 1) {
                    coupons.clear();
                }
                // A null or empty page leaves the rows untouched, but total is still taken from
                // the response below.
                if (discountList != null && discountList.size() > 0) {
                    coupons.addAll(discountList);
                }
                total = responseQuery.getTotal();
                couponAdapter.notifyDataSetChanged();
                // The empty view depends on the server total, not the list size. A later page that
                // returns nothing while total is 15 keeps the existing rows.
                if (total==0){
                    updateEmptyView();
                }
            }

            // Service errors run the default handling first and then let the base class react
            // through onRequestFailed.
            @Override
            public void onServiceError(String msg, int errorCode, int what) {
                super.onServiceError(msg, errorCode, what);
                onRequestFailed();
            }

            // The finish hook hands control back to the base class through onRequestFinished after
            // the default handling.
            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                onRequestFinished();
            }
        });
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
     * The order matters: the base initViews runs first, the list must exist before setupAdapter
     * captures it, and only then is the first page requested.
     */
    @Override
    protected void initViews(View view) {
        super.initViews(view);
        coupons = new ArrayList<>();
        tv_no_data.setText("亲， 暂时没有优惠券哦");
        setupAdapter();
        loadCoupons();
    }


    private void setupAdapter() {
        couponAdapter = new CouponAdapter(getActivity(), coupons);
        assert recyclerView != null;
        recyclerView.setAdapter(couponAdapter);
    }


    /**
     * Binds each coupon row. A single LinearLayout.LayoutParams instance is reused for every
     * lable2 view, both in rows and in the dialog.
     */
    class CouponAdapter extends HeaderRecyclerAdapter<Discount> {
        /**
         * One shared instance: changing its margins affects every view that holds it, which is why
         * each use resets the margins to zero before assigning it.
         */
        LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        public CouponAdapter(Context context, List<Discount> datas) {
            super(context, datas);
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_integral_center_coupon;
        }

        /**
         * Both the upper and lower halves of a row open the same detail dialog for this coupon and
         * position.
         */
        @Override
        public void convert(ViewHolder holder, final Discount discount, final int position) {
            LinearLayout upLayout = (LinearLayout) holder.getView(R.id.ll_coupons_up_layout);
            LinearLayout downLayout = (LinearLayout) holder.getView(R.id.ll_coupons_down_layout);
            TextView tv_point = (TextView) holder.getView(R.id.tv_cpns_point);
            TextView desc_txt = (TextView) holder.getView(R.id.desc_txt);
            ImageView goods_img = (ImageView) holder.getView(R.id.goods_img);
            TextView lable1_txt = (TextView) holder.getView(R.id.lable1_txt);
            TextView lable2_txt = (TextView) holder.getView(R.id.lable2_txt);
            TextView lable3_txt = (TextView) holder.getView(R.id.lable3_txt);
            LinearLayout ll_money_off = (LinearLayout) holder.getView(R.id.ll_money_off);
            LinearLayout ll_discount = (LinearLayout) holder.getView(R.id.ll_discount);
            LinearLayout ll_free_post = (LinearLayout) holder.getView(R.id.ll_free_post);

            bindHeader(discount, position, desc_txt, goods_img, ll_money_off, ll_discount, ll_free_post);

            bindValidity(discount, lable1_txt, lable2_txt, lable3_txt);
            // Runs after bindValidity so lable2 always ends up with wrap-content size and zero
            // margins, whatever a recycled row had before.
            itemLayoutParams.setMargins(0, 0, 0, 0);
            lable2_txt.setLayoutParams(itemLayoutParams);

            tv_point.setText(discount.getCpnsPoint());
            upLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDetailDialog(discount, position);
                }
            });
            downLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDetailDialog(discount, position);
                }
            });
        }

        /**
         * Chooses between two validity displays. If the validity text is empty or "0", lable2
         * shows the first 10 characters of toTime and lable3 is hidden; otherwise lable2 shows the
         * validity text and lable3 is shown with empty text. In the first case getToTime must
         * return at least 10 characters, or substring throws.
         */
        private void bindValidity(final Discount discount, TextView lable1TextView, TextView lable2TextView, TextView lable3TextView) {
            if (TextUtils.isEmpty(discount.getCpnsValidity()) || "0".equals(discount.getCpnsValidity())) {
                lable1TextView.setText("");
                lable2TextView.setText(discount.getToTime().substring(0, 10));
                lable3TextView.setVisibility(View.GONE);
            } else {
                lable1TextView.setText("");
                lable2TextView.setText(discount.getCpnsValidity());
                lable3TextView.setVisibility(View.VISIBLE);
                lable3TextView.setText("");
            }
        }

        /**
         * Inflates a fresh detail view on every call and fills it with the same header and
         * validity binding as the row. It also shows the coupon code and the HTML description,
         * offers only the exchange button, and then sizes the window once it is shown.
         */
        private void showDetailDialog(final Discount discount, final int position) {
            String content = discount.getDescription();

            LayoutInflater inflater = getActivity().getWindow().getLayoutInflater();
            View addressView = inflater.inflate(R.layout.dialog_coupons_detail_yellow, null);
            TextView no_txt = (TextView) addressView.findViewById(R.id.no_txt);
            TextView desc_txt = (TextView) addressView.findViewById(R.id.desc_txt);
            ImageView goods_img = (ImageView) addressView.findViewById(R.id.goods_img);
            TextView lable1_txt = (TextView) addressView.findViewById(R.id.lable1_txt);
            TextView lable2_txt = (TextView) addressView.findViewById(R.id.lable2_txt);
            TextView lable3_txt = (TextView) addressView.findViewById(R.id.lable3_txt);
            LinearLayout ll_money_off = (LinearLayout) addressView.findViewById(R.id.ll_money_off);
            LinearLayout ll_discount = (LinearLayout) addressView.findViewById(R.id.ll_discount);
            LinearLayout ll_free_post = (LinearLayout) addressView.findViewById(R.id.ll_free_post);
            Button use_btn = (Button) addressView.findViewById(R.id.use_btn);
            Button exchange_btn = (Button) addressView.findViewById(R.id.exchange_btn);
            TextView instructions_txt = (TextView) addressView.findViewById(R.id.instructions_txt);
            ImageView iv_close = (ImageView) addressView.findViewById(R.id.iv_close);

            bindHeader(discount, position, desc_txt, goods_img, ll_money_off, ll_discount, ll_free_post);
            bindValidity(discount, lable1_txt, lable2_txt, lable3_txt);
            no_txt.setText(discount.getCode());

            // In this list the dialog always offers exchange and never use.
            exchange_btn.setVisibility(View.VISIBLE);
            use_btn.setVisibility(View.GONE);

            exchange_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before the exchange request is sent, so it closes
                    // whether or not the request succeeds.
                    couponDialog.dismiss();
                    exchangeCoupon(discount.getId());
                }
            });

            itemLayoutParams.setMargins(0, 0, 0, 0);
            lable2_txt.setLayoutParams(itemLayoutParams);

            // The description is rendered as HTML. The scrolling movement method lets long text
            // scroll inside the fixed-height dialog.
            instructions_txt.setText(Html.fromHtml(content));
            instructions_txt.setMovementMethod(ScrollingMovementMethod.getInstance());
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    couponDialog.dismiss();
                }
            });

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.myCorDialog).setView(addressView);
            couponDialog = builder.create();
            // Window attributes are applied after show(). For a 1080 by 1920 screen the window
            // becomes 972 wide (1080 × 0.9) and 1536 high (1920 × 0.8), centred, with the
            // background dimmed at 0.6.
            couponDialog.show();
            WindowManager.LayoutParams params = couponDialog.getWindow().getAttributes();
            params.dimAmount = 0.6f;
            params.width = (int) (ScreenUtil.getScreenWidth(getActivity()) * 0.9);
            params.height = (int) (ScreenUtil.getScreenHeight(getActivity()) * 0.8);
            params.gravity = Gravity.CENTER;
            couponDialog.getWindow().setAttributes(params);
            couponDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            couponDialog.setCanceledOnTouchOutside(true);
        }

        /**
         * Sends the coupon id with action ONE. On success it posts a SasaEventInfo of type
         * "refreshIntegral" on the default EventBus and shows a toast; the coupon list itself is
         * not reloaded here.
         */
        private void exchangeCoupon(long couponId) {
            IntegralExchangeRequestQuery integralExchangeRequestQuery = new IntegralExchangeRequestQuery();
            integralExchangeRequestQuery.setAction(AIIAction.ONE);
            integralExchangeRequestQuery.setId(couponId);
            App.getPostClient().send(integralExchangeRequestQuery, new AIIResponse<ResponseQuery>(getActivity(), false) {
                @Override
                public void onSuccess(ResponseQuery responseQuery, int what) {
                    SasaEventInfo sasaEventInfo = new SasaEventInfo();
                    sasaEventInfo.setType("refreshIntegral");
                    EventBus.getDefault().post(sasaEventInfo);
                    AppUtils.showToast("");
                }
            });

        }

        /**
         * Hides the money-off, discount and free-post blocks and always shows the logo image and
         * the title.
         */
        private void bindHeader(final Discount discount, final int position, TextView desc_txt, ImageView goods_img, LinearLayout ll_money_off, LinearLayout ll_discount, LinearLayout ll_free_post) {
            ll_money_off.setVisibility(View.GONE);
            goods_img.setVisibility(View.VISIBLE);
            // The logo path goes through UrlHelper.resolvePostUrl before Glide loads it, and the
            // default_waterfall drawable shows until the image arrives.
            Glide.with(context).load(UrlHelper.resolvePostUrl(discount.getCounponLogo())).placeholder(R.drawable.default_waterfall).into(goods_img);

            ll_discount.setVisibility(View.GONE);
            ll_free_post.setVisibility(View.GONE);

            String title = discount.getTitle();
            desc_txt.setText(title);
        }
    }


}
