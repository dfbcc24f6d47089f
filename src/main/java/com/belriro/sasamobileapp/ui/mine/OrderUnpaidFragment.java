/*
 * Shows a paged list of orders fetched with the status filter 2, and lets the user pay for an
 * order or open its details. initViews registers with EventBus, builds the adapter over the shared
 * orders list and requests the current page. handleResponse fills that list, stores the inherited
 * total and redraws the adapter. A "cancel_refresh" event or a RESULT_OK activity result calls
 * onRefresh. The EventBus registration made in initViews is undone in onDestroyView.
 */
package com.belriro.sasamobileapp.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.gartenix.business.model.Goods;
import com.gartenix.business.model.Order;
import com.gartenix.business.model.Where;
import com.gartenix.business.request.OrderListRequestQuery;
import com.gartenix.business.response.OrderListResponseQuery;
import com.gartenix.openapi.model.Table;
import com.gartenix.openapi.net.AIIResponse;
import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.adapter.HeaderRecyclerAdapter;
import com.belriro.sasamobileapp.inject.ContentView;
import com.belriro.sasamobileapp.base.App;
import com.belriro.sasamobileapp.base.BaseListFragment;
import com.belriro.sasamobileapp.event.EventModels;
import com.belriro.sasamobileapp.ui.cart.PaymentMethodActivity;
import com.belriro.sasamobileapp.ui.mine.adapter.OrderUnpaidAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link OrderUnpaidFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
@ContentView(R.layout.fragment_orders)
public class OrderUnpaidFragment extends BaseListFragment {

    /**
     * Argument key written by newInstance and read back in initViews.
     */
    private static final String ORDER_KEY = "order";

    /**
     * Loading overlay that is hidden when a response arrives or a request ends; the binding's
     * unbind sets it to null, which is why each use checks for null.
     */
    @BindView(R.id.rl_first_loading_show_for_unpaid_order)
    RelativeLayout rlFirstLoadingShowForUnpaidOrder;
    private String orderValue;
    private OrderUnpaidAdapter adapter;
    /**
     * This one list instance is passed to the adapter and returned by getDataList, and
     * handleResponse only changes it in place with clear and addAll.
     */
    List<Order> orders = new ArrayList<Order>();

    public OrderUnpaidFragment() {

    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param order value stored under the "order" argument
     * @return A new instance of fragment OrderUnpaidFragment.
     */
    public static OrderUnpaidFragment newInstance(String order) {
        // The value travels in the fragment arguments rather than a field, so the framework
        // restores it when it recreates the fragment.
        Bundle args = new Bundle();
        args.putString(ORDER_KEY, order);
        OrderUnpaidFragment fragment = new OrderUnpaidFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // Paired with the unregister in onDestroyView; both follow the view's lifecycle.
        EventBus.getDefault().register(this);
        // getArguments() is null for an instance made with the bare constructor, so the fragment
        // must be created through newInstance.
        orderValue = getArguments().getString(ORDER_KEY);
        setupAdapter();
        // The first request uses whatever value the inherited page field holds at this point.
        loadOrders();
    }

    private void setupAdapter() {
        adapter = new OrderUnpaidAdapter(getActivity(), orders);
        // The id array passed after the listener names the child views that report clicks, and it
        // matches the branches below.
        adapter.setOnChildClickListener(new HeaderRecyclerAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View view, int position) {
                // The click position is one ahead of the list index, so position 1 maps to
                // orders.get(0).
                Order order = orders.get(position - 1);
                if (view.getId() == R.id.tv_paid) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("orderId", order.getId());
                    List<Goods> goodses = order.getGoodses();
                    // Each goods item becomes ";number;buyNum;cash", and items after the first are
                    // prefixed with a comma; a null goods list leaves the string empty.
                    StringBuffer products = new StringBuffer();
                    if (goodses != null) {
                        int i = 0;
                        // "0.#" keeps at most one decimal and drops a trailing ".0". For example,
                        // items (A1, 2, 10.56) and (B2, 1, 3.0) give ";A1;2;10.6,;B2;1;3".
                        DecimalFormat df = new DecimalFormat("0.#");
                        for (Goods good : goodses) {
                            if (i == 0) {
                                products.append(";" + good.getNumber() + ";" + good.getBuyNum() + ";" + df.format(good.getCash()));
                            } else {
                                products.append(",;" + good.getNumber() + ";" + good.getBuyNum() + ";" + df.format(good.getCash()));
                            }
                            i++;
                        }
                    }
                    String productsNum = products.toString();
                    bundle.putString("orderStr", productsNum);
                    // Started with request code 1. onActivityResult refreshes on RESULT_OK without
                    // checking the code.
                    openActivityForResult(PaymentMethodActivity.class, bundle, 1);
                } else if (view.getId() == R.id.ll_main || view.getId() == R.id.horizontalScrollView01) {
                    Intent intent = new Intent(getActivity(), OrderUnpaidDetailedActivity.class);
                    intent.putExtra("orderId", order.getId());
                    startActivity(intent);
                }
            }
        }, new int[]{R.id.tv_paid, R.id.ll_main, R.id.horizontalScrollView01});
        recyclerView.setAdapter(adapter);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventModels.EventTextInfo eventTextInfo) {
        String type = eventTextInfo.getTitle();
        // Only the "cancel_refresh" title reloads the list; other text events are ignored.
        if (type.equals("cancel_refresh")) {
            onRefresh();
        }
    }

    @Override
    protected void loadData() {
        // Paging entry point for the base class; it reuses loadOrders with the page it has set.
        loadOrders();
    }

    @Override
    protected List getDataList() {
        return orders;
    }

    @Override
    public void onRequestFinished() {
        super.onRequestFinished();
        // Runs on the success and the failure path, so the overlay is hidden even when the first
        // load fails.
        if (rlFirstLoadingShowForUnpaidOrder != null)
            rlFirstLoadingShowForUnpaidOrder.setVisibility(View.GONE);
    }

    /**
     * 刷新
     */
    public void refresh() {
        // Skipped while the fragment is detached. Resetting page to 1 makes handleResponse replace
        // the list instead of appending to it.
        if (getActivity() != null) {
            page = 1;
            loadOrders();
        }
    }

    private void loadOrders() {
        // Each request sends a Table that carries the page number and a Where filter with status
        // 2.
        OrderListRequestQuery orderRQ = new OrderListRequestQuery();
        Table table = new Table();
        table.setPage(page);
        Where where = new Where();
        where.setStatus(2);//未支付
        table.setWhere(where);
        orderRQ.setTable(table);
        App.getPostClient().send(orderRQ, new AIIResponse(getActivity(), false) {

            @Override
            public void onSuccess(Object response, int what) {
                handleResponse((OrderListResponseQuery) response, what);
            }

            @Override
            public void onFailure(String msg, int what) {
                super.onFailure(msg, what);
                // Failure handling is handed to the base list logic after the callback's default
                // handling.
                onRequestFailed();
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                onRequestFinished();
            }

            public void handleResponse(OrderListResponseQuery response, int what) {
                // This local list hides the field of the same name, which is why the field is
                // written through OrderUnpaidFragment.this.
                List<Order> orders = response.getOrders();
                // Page 1 replaces the contents and later pages append. For example, pages 1 and 2
                // with 10 orders each leave 20 rows.
                if (page == 1) {
                    OrderUnpaidFragment.this.orders.clear();
                }
                if (orders != null && orders.size() > 0) {
                    OrderUnpaidFragment.this.orders.addAll(orders);
                }
                // The server's total is stored for the base class; the empty view is updated only
                // when it is 0.
                total = response.getTotal();
                adapter.notifyDataSetChanged();
                if (rlFirstLoadingShowForUnpaidOrder != null)
                    rlFirstLoadingShowForUnpaidOrder.setVisibility(View.GONE);
                if(total == 0){
                    updateEmptyView();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == Activity.RESULT_OK) {
            onRefresh();
        }
    }
}
