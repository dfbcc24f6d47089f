/*
 * Shows collected goods as an expandable list grouped by day, in descending timestamp order,
 * inside a pull-to-refresh scroll view. initData builds the views and the adapter, then
 * fetchCollections asks the server for up to 10000 items. Both the cached and the live reply go
 * through showCollections, which regroups the flat goodsList into the parallel groupTitles and
 * goodsGroups lists that CollectionAdapter reads. Each row can open details, add to cart, request
 * an arrival notice or delete its collection, and the header button clears all. Deletions refetch
 * the list, and the shared actionEnabled flag allows one cart or notice request at a time.
 */
package com.belriro.sasamobileapp.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartenix.business.model.Goods;
import com.gartenix.business.model.Notice;
import com.gartenix.business.model.User;
import com.gartenix.business.request.CartSubmitRequestQuery;
import com.gartenix.business.request.DeleteActionRequestQuery;
import com.gartenix.business.request.GoodsArrivalNoticeSubmitRequestQuery;
import com.gartenix.business.request.GoodsListRequestQuery;
import com.gartenix.business.response.GoodsListResponseQuery;
import com.gartenix.openapi.json.enums.AIIAction;
import com.gartenix.openapi.model.ResponseQuery;
import com.gartenix.openapi.model.Table;
import com.gartenix.openapi.net.AIIResponse;
import com.gartenix.openapi.utils.LogUtil;
import com.gartenix.widgets.CircleDialog;
import com.gartenix.widgets.ExpandableListViewInScrollView;
import com.gartenix.widgets.SwipeMenuLayout;
import com.gartenix.widgets.countdownview.CountdownView;
import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.base.App;
import com.belriro.sasamobileapp.base.AnalyticsTracker;
import com.belriro.sasamobileapp.base.BaseActivity;
import com.belriro.sasamobileapp.base.util.AppUtils;
import com.belriro.sasamobileapp.base.util.PreferenceHelper;
import com.belriro.sasamobileapp.base.util.UrlHelper;
import com.belriro.sasamobileapp.event.EventModels;
import com.belriro.sasamobileapp.event.SasaEventInfo;
import com.belriro.sasamobileapp.inject.ContentView;
import com.belriro.sasamobileapp.ui.gooddetails.GoodsDetailsActivity;
import com.belriro.sasamobileapp.ui.gooddetails.TagTextBuilder;
import com.belriro.sasamobileapp.ui.refresh.PullToRefreshBase;
import com.belriro.sasamobileapp.ui.refresh.PullToRefreshScrollView;
import com.belriro.sasamobileapp.ui.refresh.RefreshHelper;
import com.belriro.sasamobileapp.ui.refresh.RefreshScrollView;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The layout named in ContentView must contain the toolbar, tv_head_right and the pull scroll view
 * that the BindView fields below refer to.
 */
@ContentView(R.layout.activity_my_collections)
/**
 * 我的收藏界面
 */
public class MyCollectionsActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.tv_head_right)
    public TextView tv_head_right;
    /**
     * Outer pull-to-refresh container. Its inner RefreshScrollView hosts contentView, and its
     * pull-down listener calls fetchCollections(false).
     */
    @BindView(R.id.prsl_all_content_for_my_collection)
    PullToRefreshScrollView mPullScrollView;
    private RefreshScrollView innerScrollView;
    /**
     * Inflated from yjb_content_for_my_collection. It holds both listView and emptyLayout, and
     * showCollections decides which of the two is visible.
     */
    private View contentView;
    LinearLayout emptyLayout;
    ExpandableListViewInScrollView listView;
    CollectionAdapter adapter;
    /**
     * Pattern 0.# keeps at most one decimal and drops a trailing zero: 99.50 prints 99.5 and 100.0
     * prints 100.
     */
    private DecimalFormat priceFormat;

    /**
     * Flat copy of the last reply's goods. showCollections clears and refills it, and groupByDate
     * reads it.
     */
    private List<Goods> goodsList = new ArrayList<Goods>();

    /**
     * groupTitles and goodsGroups are parallel: index i of each describes the same group. They
     * must grow and shrink together, as addGroup and showCollections do.
     */
    List<String> groupTitles;
    List<List<Goods>> goodsGroups;
    /**
     * Day-keyed result of groupByDate. It is replaced on every showCollections call and read only
     * there.
     */
    Map<String, List<Goods>> dateGroups = new HashMap<>();
    private User currentUser;
    /**
     * Cleared when a cart or arrival-notice request starts and set again in that request's
     * success, failure and service-error callbacks, so a second tap during a request does nothing.
     */
    private boolean actionEnabled = true;

    /**
     * Order matters here. initFields creates the lists and setupAdapter creates adapter, and both
     * must run before fetchCollections. showCollections clears those lists and calls
     * adapter.notifyDataSetChanged outside its try block. Any exception during setup is reported
     * to MobclickAgent and swallowed, which leaves the page partly built.
     */
    @Override
    protected void initData() {
        try {
            //注册广播
            EventBus.getDefault().register(this);
            setupToolbar(toolbar);
            setTitle("我的收藏");
            RefreshHelper.setup(mPullScrollView);
            initContentView();
            initFields();
            setupAdapter();
            bindClearAction();
            fetchCollections(true);
            // Tracks the visit under the stored userId, with 0 passed as the default when none is
            // saved.
            AnalyticsTracker.trackAction(String.valueOf(PreferenceHelper.getLong2(this, "userId", Long.valueOf(0)).longValue()), "我的-我的收藏");
        } catch (Exception e) {
            MobclickAgent.reportError(this, e);
            LogUtil.i("lihua", "我的收藏出错了！");
        }
    }

    /**
     * Unregisters what initData registered, so EventBus keeps no reference to this activity after
     * it is destroyed.
     */
    @Override
    protected void onDestroy() {
        //注销广播
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * Replaces the lists instead of clearing them, so it must run once, before setupAdapter and
     * fetchCollections, which both read them. currentUser is read here only once; the
     * arrival-notice click asks getCurrentUser again at tap time.
     */
    private void initFields() {
        groupTitles = new ArrayList<String>();
        goodsGroups = new ArrayList<List<Goods>>();
        goodsList = new ArrayList<Goods>();
        priceFormat = new DecimalFormat("0.#");
        currentUser = getCurrentUser();
    }

    /**
     * 刷新商品收藏
     **/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCollection(SasaEventInfo info) {
        // Only the cancelCollection action puts the pull view into its refreshing state; other
        // SasaEventInfo actions are ignored. The null check skips the call while mPullScrollView
        // is unbound.
        if (info.getAction().equals("cancelCollection")) {
            if (mPullScrollView != null) {
                mPullScrollView.setRefreshing(true, 0);
            }
        }
    }

    /**
     * Inflates with a null parent and adds the result to the inner scroll view, so the list and
     * the empty layout live there rather than in the activity layout. Only pull-down is wired;
     * pull-up does nothing, because one request already asks for up to 10000 items.
     */
    private void initContentView() {
        contentView = getLayoutInflater().inflate(R.layout.yjb_content_for_my_collection, null);
        listView = (ExpandableListViewInScrollView) contentView.findViewById(R.id.elv_collection);
        emptyLayout = (LinearLayout) contentView.findViewById(R.id.ll_no_data);
        innerScrollView = mPullScrollView.getRefreshableView();
        innerScrollView.setVerticalScrollBarEnabled(false);
        innerScrollView.addView(contentView);
        mPullScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RefreshScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RefreshScrollView> refreshView) {
                fetchCollections(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RefreshScrollView> refreshView) {

            }
        });
    }

    /**
     * refresh is true only for the first load from initData. Pull-down, deletion and clearing pass
     * false, which skips the second expansion pass in showCollections.
     */
    private void fetchCollections(final boolean refresh) {
        GoodsListRequestQuery request = new GoodsListRequestQuery();
        request.setAction(AIIAction.ONE);
        Table table = new Table();
        // A single page with a limit of 10000 stands in for paging, so one reply holds the whole
        // list that is shown.
        table.setLimit(10000);
        request.setTable(table);
        App.getPostClient().send(request, new AIIResponse(this, false) {
            // A cached reply is rendered exactly like a live one, so the page can draw twice:
            // first from the cache, then from the server.
            @Override
            public void onCache(Object response, int what) {
                handleCache((GoodsListResponseQuery) response, what);
            }

            @Override
            public void onSuccess(Object response, int what) {
                handleSuccess((GoodsListResponseQuery) response, what);
            }

            public void handleSuccess(GoodsListResponseQuery response, int what) {
                super.onSuccess(response, what);
                showCollections(response, refresh);
            }

            // Ends the pull animation and dismisses the loading dialog. Apart from this,
            // showCollections ends the refresh only through showEmptyView, for an empty reply.
            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                //刷新
                if (null != mPullScrollView) {
                    mPullScrollView.onRefreshComplete();
                }
                dismissLoadingDialog();
            }

            public void handleCache(GoodsListResponseQuery response, int what) {
                super.onCache(response, what);
                showCollections(response, refresh);
            }
        });
    }

    /**
     * Rebuilds the groups from a reply. Each day key from groupByDate becomes one group in the
     * map's order. For example, keys A then B, where B equals AppUtils.currentDate(), give the
     * titles A and 今天. If parsing fails partway, the groups added so far are what the adapter
     * shows.
     */
    private void showCollections(GoodsListResponseQuery response, boolean refresh) {
        goodsGroups.clear();
        groupTitles.clear();
        dateGroups.clear();
        try {
            // A null goodses list leaves goodsList empty, which leads to the empty view below.
            final List<Goods> goodses = response.getGoodses();
            goodsList.clear();
            if (goodses != null && goodses.size() > 0) {
                goodsList.addAll(goodses);
            }
            //分组
            dateGroups = groupByDate(goodsList);
            Set<String> keys = dateGroups.keySet();
            for (String key : keys) {
                List<Goods> value = dateGroups.get(key);
                // The title becomes 今天 only if AppUtils.currentDate() returns exactly the
                // yyyy年MM月dd日 text that groupByDate writes as the key.
                if (key.equals(AppUtils.currentDate())) {
                    addGroup("今天", value);
                } else {
                    addGroup(key, value);
                }
            }

            //是否显示无数据图片
            if (goodsList.size() == 0) {
                showEmptyView();
            } else {
                tv_head_right.setVisibility(View.VISIBLE);
                tv_head_right.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
                listView.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
            }

            //展开所有 group
            int groupCount = listView.getCount();
            for (int i = 0; i < groupCount; i++) {
                listView.expandGroup(i);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        adapter.notifyDataSetChanged();
        // Only the first load, with refresh true, runs this second expansion pass after the
        // adapter has been notified.
        if (refresh) {
            //展开所有 group
            int groupCount = listView.getCount();
            for (int i = 0; i < groupCount; i++) {
                listView.expandGroup(i);
            }
        }
    }

    /**
     * Also ends the pull refresh, since an empty reply can arrive in the middle of a pull. View
     * errors are caught and logged instead of propagating.
     */
    private void showEmptyView() {
        try {
            tv_head_right.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            //取消刷新
            RefreshHelper.reset(mPullScrollView);
            mPullScrollView.onRefreshComplete();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i("lihua", "可能在actvity销毁时执行此方法");
        }
    }

    /**
     * 按日期倒序分组
     */
    private LinkedHashMap<String, List<Goods>> groupByDate(List<Goods> list) {
        // The TreeMap only orders the distinct raw timestamp strings in reverse String order;
        // equal timestamps collapse into one key, and the stored index is not read. For digit
        // strings of equal length this puts later times first, so 1700000500 comes before
        // 1700000100.
        TreeMap<String, Integer> map = new TreeMap<String, Integer>(new Comparator<String>() {
            @Override
            public int compare(String lhs, String rhs) {
                return compareStrings(lhs, rhs);
            }

            public int compareStrings(String str1,
                                      String str2) {
                return str2.compareTo(str1);// 倒序，大的在前，小的在后
            }
        });

        for (int i = 0; i < list.size(); i++) {
            map.put(list.get(i).getTimestamp(), i);
        }
        LinkedHashMap<String, List<Goods>> linkHashMap = new LinkedHashMap<>();
        Set<String> sets = map.keySet();
        // Each distinct timestamp is formatted to its day, and a full scan collects all goods of
        // that day. Two timestamps on one day therefore build the same list twice, but the second
        // put keeps the LinkedHashMap position of the first. Days stay in the order of their
        // largest timestamp. A timestamp that is not a decimal number makes Long.parseLong throw,
        // and the exception reaches the catch in showCollections.
        for (String key : sets) {
            List<Goods> goodsList = new ArrayList<Goods>();
            String keyStr = AppUtils.formatTimestamp(Long.parseLong(key), "yyyy年MM月dd日");
            for (int i = 0; i < list.size(); i++) {
                String keys = AppUtils.formatTimestamp(Long.parseLong(list.get(i).getTimestamp()), "yyyy年MM月dd日");
                if (keyStr.equals(keys)) {
                    goodsList.add(list.get(i));
                }
            }
            linkHashMap.put(keyStr, goodsList);
        }

        return linkHashMap;
    }

    /**
     * Attaches the adapter while the lists are still empty, so goodsList.size() is 0 here and no
     * group is expanded yet; the expansion happens in showCollections. The null group indicator
     * removes the default arrow.
     */
    private void setupAdapter() {
        adapter = new CollectionAdapter(this);
        listView.setAdapter(adapter);
        int groupCount = goodsList.size();
        for (int i = 0; i < groupCount; i++) {
            listView.expandGroup(i);
        }
        listView.setGroupIndicator(null);
        //取消刷新
        RefreshHelper.reset(mPullScrollView);
        mPullScrollView.onRefreshComplete();
    }

    /**
     * The header's right text acts as the clear-all button, and showCollections shows it only
     * while the list is non-empty.
     */
    private void bindClearAction() {

        tv_head_right.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showClearConfirm("确定清空我的收藏？");
            }
        });
    }

    private void showClearConfirm(String title) {
        final CircleDialog mdialog = new CircleDialog(MyCollectionsActivity.this);
        mdialog.setTitleText(title);
        mdialog.show();
        mdialog.setupWindow();
        mdialog.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the clear request and fetches at once. clearAllCollections fetches again
                // when the server reports success, so a second fetch follows the confirmed clear.
                clearAllCollections();
                mdialog.dismiss();
                fetchCollections(false);
            }
        });
        mdialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mdialog.dismiss();
            }
        });
    }

    /**
     * Copies items into a new list, so removing a row from goodsGroups leaves the lists held in
     * dateGroups untouched.
     */
    private void addGroup(String title, List<Goods> items) {
        groupTitles.add(title);
        List<Goods> goodsss = new ArrayList<Goods>();
        for (int i = 0; i < items.size(); i++) {
            goodsss.add(items.get(i));
        }
        goodsGroups.add(goodsss);
    }

    /**
     * Runs after the row has already been removed locally. On success it shows a toast and
     * refetches, so the server's list replaces the local one.
     */
    private void deleteCollection(long goodsId) {
        DeleteActionRequestQuery request = new DeleteActionRequestQuery();
        request.setAction(AIIAction.FIVE);
        request.setId(goodsId);
        App.getPostClient().send(request, new AIIResponse(this, false) {
            @Override
            public void onSuccess(Object response, int what) {
                handleSuccess((ResponseQuery) response, what);
            }

            public void handleSuccess(ResponseQuery response, int what) {
                AppUtils.showToast("删除收藏成功");
                fetchCollections(false);
            }
        });
    }

    /**
     * Sends action SIX with no id. On success it refetches before showing the toast.
     */
    private void clearAllCollections() {
        DeleteActionRequestQuery request = new DeleteActionRequestQuery();
        request.setAction(AIIAction.SIX);
        App.getPostClient().send(request, new AIIResponse(this, false) {
            @Override
            public void onSuccess(Object response, int what) {
                handleSuccess((ResponseQuery) response, what);
            }

            public void handleSuccess(ResponseQuery response, int what) {
                fetchCollections(false);
                AppUtils.showToast("已清空");
            }
        });
    }


    /**
     * Requests one unit of the row's product. A positive seckillId sets type seckill and sends
     * that id; otherwise type is goods and no seckillId is set. The success, failure and
     * service-error callbacks each re-enable actionEnabled, which the cart click cleared.
     */
    private void addToCart(final Goods goods) {
        CartSubmitRequestQuery request = new CartSubmitRequestQuery();
        Goods goodsRequest = new Goods();
        goodsRequest.setProductId(goods.getProductId());
        goodsRequest.setNum(1);
        request.setAllowBc(1);
        goodsRequest.setType(goods.getSeckillId() > 0 ? "seckill" : "goods");
        if (goods.getSeckillId() > 0) {
            goodsRequest.setSeckillId(goods.getSeckillId());
        }
        goodsRequest.setGoodsId(goods.getId());
        request.setGoods(goodsRequest);
        App.getPostClient().send(request, new AIIResponse(this, true) {
            @Override
            public void onSuccess(Object response, int what) {
                handleSuccess((ResponseQuery) response, what);
            }

            public void handleSuccess(ResponseQuery response, int what) {
                AppUtils.showToast("成功添加到购物车");
                actionEnabled = true;
                AnalyticsTracker.trackAddToCart(String.valueOf(PreferenceHelper.getLong2(MyCollectionsActivity.this, "userId", Long.valueOf(0)).longValue()),
                        String.valueOf(goods.getNumber()), goods.getName());
                // Posts an addCart OrderItemInfo so other EventBus subscribers learn that the cart
                // changed.
                notifyCartChanged();
            }

            @Override
            public void onFailure(String msg, int what) {
                super.onFailure(msg, what);
                actionEnabled = true;
            }

            @Override
            public void onServiceError(String msg, int errorCode, int what) {
                super.onServiceError(msg, errorCode, what);
                actionEnabled = true;
            }
        });
    }

    private void notifyCartChanged() {
        EventModels.OrderItemInfo info = new EventModels.OrderItemInfo();
        info.setName("addCart");
        EventBus.getDefault().post(info);
    }


    /**
     * A null or empty email or phone is left unset on the Notice rather than sent as an empty
     * string. Goods and product ids identify the item.
     */
    private void submitArrivalNotice(Goods goods, String email, String phone) {
        GoodsArrivalNoticeSubmitRequestQuery request = new GoodsArrivalNoticeSubmitRequestQuery();
        Notice notice = new Notice();
        if (email != null && !"".equals(email)) {
            notice.setEmail(email);
        }
        if (phone != null && !"".equals(phone)) {
            notice.setMobile(phone);
        }
        notice.setGoodsId(goods.getId());
        notice.setProductId(goods.getProductId());
        request.setNotice(notice);
        App.getPostClient().send(request, new AIIResponse(this, true) {
            @Override
            public void onSuccess(Object response, int what) {
                handleSuccess((ResponseQuery) response, what);
            }

            public void handleSuccess(ResponseQuery response, int what) {
                super.onSuccess(response, what);
                actionEnabled = true;
                // The success toast appears only for status 0, while the flag is reset in every
                // case.
                if (response.getStatus() == 0) {
                    AppUtils.showToast("到货通知添加成功");
                }
            }

            @Override
            public void onFailure(String msg, int what) {
                super.onFailure(msg, what);
                actionEnabled = true;
            }

            @Override
            public void onServiceError(String msg, int errorCode, int what) {
                // Resets the flag without calling super, so error code 1125 is the only case that
                // shows a message here.
                actionEnabled = true;
                // 1125：到货通知已存在
                if (errorCode == 1125) {
                    AppUtils.showToast("到货通知已添加");
                }
            }
        });
    }


    /**
     * Reads the activity's groupTitles and goodsGroups directly, so the group and child counts
     * change as soon as those lists do. notifyDataSetChanged must follow any change to them.
     */
    private class CollectionAdapter extends BaseExpandableListAdapter {

        private LayoutInflater inflater;
        private Context context;

        public CollectionAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        /**
         * Uses List.get, so positions outside the current groups throw IndexOutOfBoundsException,
         * unlike getChildrenCount.
         */
        public Goods getGoods(int groupPosition, int childPosition) {
            return goodsGroups.get(groupPosition).get(childPosition);
        }

        /**
         * Ids are plain positions, which shift after a deletion; hasStableIds returns false to
         * match.
         */
        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return getGoods(groupPosition, childPosition);
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Returns 0 for a groupPosition past the end of goodsGroups instead of indexing into
            // it.
            return groupPosition < goodsGroups.size() ? goodsGroups.get(groupPosition).size() : 0;
        }

        /**
         * Binds one collected item to a recycled or new row. Each visual branch below sets
         * visibility on both sides, and every listener is replaced, because a reused row still
         * carries the previous item's state. The listeners capture this call's goods and
         * positions. Any exception is printed, and the row is returned as far as it was bound.
         */
        @Override
        public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            View view = convertView;
            try {
                if (view != null) {
                    holder = (ViewHolder) view.getTag();
                } else {
                    view = inflater.inflate(R.layout.item_swipelayout_my_collections, null);
                    holder = new ViewHolder(view);
                    view.setTag(holder);
                }
                final Goods goods = goodsGroups.get(groupPosition).get(childPosition);

                //设置商品标签
                boolean isExclusive = goods.getIsExclusive() == 1 ? true : false;
                // The trimmed Chinese brand name wins when it is non-empty. Otherwise the English
                // name is used, and it must then be non-null for trim to succeed.
                String brandName = goods.getBrand().getName() == null ? null : goods.getBrand().getName().trim();//品牌中文名
                if (brandName == null || brandName.length() == 0) {
                    brandName = goods.getBrand().getEnglishName().trim();//品牌英文名
                }
                String wareTitle = goods.getWareTitle();//商品标签
                SpannableString tagStrs = TagTextBuilder.buildText(goods.getIsBonded(), isExclusive, brandName, wareTitle);
                holder.brand_txt.setText(tagStrs);

                //设置商品名称
                String nameStr = goods.getSeriesName() + " " + goods.getName().trim();
                // The series name and the trimmed name are joined by a space, and a non-blank size
                // is appended in parentheses: series A, name 'B ' and size ' 50ml ' give A B
                // (50ml).
                if (goods.getProductSize().trim().length() > 0) {
                    String sizeStr = goods.getProductSize().trim();
                    nameStr = nameStr + " (" + sizeStr + ")";
                }
                holder.product_name_txt.setText(nameStr.trim());

                //商品产地
                if (!TextUtils.isEmpty(goods.getPlaceName())) {
                    holder.place_txt.setVisibility(View.VISIBLE);
                    holder.place_txt.setText(goods.getPlaceName());
                } else {
                    holder.place_txt.setVisibility(View.GONE);
                }

                // UrlHelper resolves the stored image path to a full URL. default_waterfall is
                // shown while the image loads and if it fails.
                String goodsThumbnailUrl = goods.getImagePath();
                //加载商品图片
                com.bumptech.glide.Glide.with(context).load(UrlHelper.resolvePostUrl(goodsThumbnailUrl)).placeholder(R.drawable.default_waterfall).error(R.drawable.default_waterfall).into(holder.product_img);

                //设置新品图标
                if (goods.getSeckillId() <= 0 && goods.getTag() != 1) {
                    // Outside seckill and tag 1, the first match among tag 5, tag 2 and isNew 1
                    // picks the icon, and no match hides it. Seckill rows and tag 1 rows get
                    // product_list_item_left_xianshi in the else branch.
                    if (goods.getTag() == 5) {//VIP
                        com.bumptech.glide.Glide.with(context).load(R.drawable.pro_vip_icon).into(holder.new_icon_img);
                        holder.new_icon_img.setVisibility(View.VISIBLE);
                    } else if (goods.getTag() == 2) {//直降
                        com.bumptech.glide.Glide.with(context).load(R.drawable.product_list_item_left_zhijian).into(holder.new_icon_img);
                        holder.new_icon_img.setVisibility(View.VISIBLE);
                    } else if (goods.getIsNew() == 1) {//新品
                        com.bumptech.glide.Glide.with(context).load(R.drawable.new_product_top_icon2).into(holder.new_icon_img);
                        holder.new_icon_img.setVisibility(View.VISIBLE);
                    } else {
                        holder.new_icon_img.setVisibility(View.GONE);
                    }
                } else {
                    com.bumptech.glide.Glide.with(context).load(R.drawable.product_list_item_left_xianshi).into(holder.new_icon_img);
                    holder.new_icon_img.setVisibility(View.VISIBLE);
                }

                //设置打折，直降，赠品，限时购
                if (goods.getSeckillId() > 0) {
                    // Seckill rows hide the three other badges and show a countdown instead.
                    holder.zhe_img.setVisibility(View.GONE);
                    holder.jian_img.setVisibility(View.GONE);
                    holder.zhens_img.setVisibility(View.GONE);
                    // endTime is scaled by 1000 to milliseconds before the current time is
                    // subtracted. With endTime one hour ahead, lastTime is about 3,600,000, which
                    // is within 86,400,000 and takes the first customTimeShow form.
                    long lastTime = (goods.getEndTime() * 1000L - System.currentTimeMillis());
                    if (86400000L >= lastTime) {// 一天之内
                        holder.time_lable_txt.customTimeShow(false, true, true, true, false);
                    } else {
                        holder.time_lable_txt.customTimeShow(true, true, true, true, false);
                    }
                    holder.time_lable_txt.start(lastTime);
                    holder.shenyu_lable.setVisibility(View.VISIBLE);
                    holder.time_lable_txt.setVisibility(View.VISIBLE);
                } else {
                    //打折
                    if (goods.getIsDiscount() == 1) {
                        holder.zhe_img.setVisibility(View.VISIBLE);
                    } else {
                        holder.zhe_img.setVisibility(View.GONE);
                    }
                    //直降
                    if (goods.getTag() == 2) {
                        holder.jian_img.setVisibility(View.VISIBLE);
                    } else {
                        holder.jian_img.setVisibility(View.GONE);
                    }
                    //赠品
                    if (goods.getIsPresent() == 1) {
                        holder.zhens_img.setVisibility(View.VISIBLE);
                    } else {
                        holder.zhens_img.setVisibility(View.GONE);
                    }
                    // Non-seckill rows hide the countdown and its label, which a recycled seckill
                    // row may have left visible.
                    holder.shenyu_lable.setVisibility(View.GONE);
                    holder.time_lable_txt.setVisibility(View.GONE);
                }

                //设置商品价格（折扣价，原价）
                final double price;
                // Gift items show consumeScore in integral_txt and count as price 0. Other items
                // show discountPrice when it is positive, else originalPrice, in price_txt.
                String type = goods.getType();
                holder.old_price_txt.getPaint().setFlags(holder.old_price_txt.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                if (type != null && "gift".equals(type)) {
                    holder.integral_txt.setText(priceFormat.format(goods.getConsumeScore()) + "");
                    holder.price_txt.setVisibility(View.GONE);
                    holder.integral_txt.setVisibility(View.VISIBLE);
                    price = 0;
                } else {
                    price = goods.getDiscountPrice() > 0 ? goods.getDiscountPrice() : goods.getOriginalPrice();
                    holder.price_txt.setText("¥" + priceFormat.format(price));
                    holder.integral_txt.setVisibility(View.GONE);
                    holder.price_txt.setVisibility(View.VISIBLE);
                }
                holder.price_txt.setText("¥" + priceFormat.format(price));
                holder.old_price_txt.getPaint().setFlags(holder.old_price_txt.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                // The original price is shown struck through only when it is positive and differs
                // from price: discount 79 and original 99 show ¥79 next to ¥99. A gift's price of
                // 0 differs from any positive original, so gifts show it too. INVISIBLE keeps the
                // space of the hidden views.
                if (price != goods.getOriginalPrice() && !(goods.getOriginalPrice() <= 0)) {
                    holder.old_price_txt.setText("¥" + priceFormat.format(goods.getOriginalPrice()));
                    holder.old_price_txt.setVisibility(View.VISIBLE);
                    String discount = goods.getDiscount();
                    // A discount text of 0 or 0折 counts as no discount and is hidden.
                    if ("0".equals(discount) || "0折".equals(discount)) {
                        holder.discount_txt.setVisibility(View.GONE);
                    } else {
                        holder.discount_txt.setText(goods.getDiscount());
                        holder.discount_txt.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.old_price_txt.setVisibility(View.INVISIBLE);
                    holder.discount_txt.setVisibility(View.INVISIBLE);
                }

                //是否售完
                if (goods.getIsSoldOut() == 1) {
                    // Sold-out rows drop the cart button. Non-gift rows show the arrival-notice
                    // button, tagged with the text its click handler compares against, and gifts
                    // show neither.
                    holder.shopping_cart_img.setVisibility(View.GONE);
                    if ("gift".equals(goods.getType())) {
                        holder.qian_gicon_img.setVisibility(View.GONE);
                        holder.tips_txt.setVisibility(View.GONE);
                    } else {
                        holder.qian_gicon_img.setVisibility(View.VISIBLE);
                        holder.tips_txt.setBackgroundResource(R.drawable.home_daohuo_tonzhi_icon);
                        holder.tips_txt.setTag("到货通知");
                        holder.tips_txt.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.qian_gicon_img.setVisibility(View.GONE);
                    holder.tips_txt.setVisibility(View.GONE);
                    holder.shopping_cart_img.setVisibility(View.VISIBLE);
                }

                holder.ll_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MyCollectionsActivity.this, GoodsDetailsActivity.class);
                        // Passes the whole Goods as an Intent extra, which putExtra accepts only
                        // because Goods is Serializable or Parcelable.
                        intent.putExtra("com.gartenix.key.KEY_FOR_GOODS_TO_REQUEST", goods);
                        startActivity(intent);
                    }
                });

                //添加到购物车
                holder.shopping_cart_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Checking and clearing actionEnabled on the main thread blocks repeat
                        // taps until the request's callback resets it.
                        if (actionEnabled) {
                            actionEnabled = false;
                            addToCart(goods);
                        }
                    }
                });

                //到货通知
                holder.tips_txt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (actionEnabled) {
                            // The tag check ties this click to the sold-out branch. With no
                            // current user nothing is sent, and the flag stays enabled.
                            if ("到货通知".equals(holder.tips_txt.getTag())) {
                                User user = getCurrentUser();
                                if (user != null) {
                                    actionEnabled = false;
                                    submitArrivalNotice(goods, user.getEmail(), user.getMobile());
                                }
                            }
                        }
                    }
                });


                //删除
                holder.tv_delete_collection.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final CircleDialog mdialog = new CircleDialog(MyCollectionsActivity.this);
                        mdialog.setTitleText("确定删除收藏？");
                        mdialog.show();
                        mdialog.setupWindow();
                        mdialog.setSureListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    // Removes the item by the positions captured at bind time,
                                    // before the server call, so the row disappears at once; the
                                    // server's answer later triggers a full refetch. If the index
                                    // no longer matches, the removal throws, the exception is
                                    // caught, and the dialog stays open.
                                    goodsGroups.get(groupPosition).remove(childPosition);
                                    //取消打开的item
                                    SwipeMenuLayout viewCache = SwipeMenuLayout.getViewCache();
                                    if (viewCache != null) {
                                        viewCache.smoothClose();
                                    }
                                    CollectionAdapter.this.notifyDataSetChanged();
                                    deleteCollection(goods.getId());
                                    mdialog.dismiss();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        mdialog.setCancelListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mdialog.dismiss();
                            }
                        });
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            return view;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return groupTitles.get(groupPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public int getGroupCount() {
            return groupTitles.size();
        }

        /**
         * Inflates a fresh header on every call and ignores convertView. A group emptied by
         * deletions hides its root and title, so no heading stays above zero rows.
         */
        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            View view = convertView;
            try {
                view = inflater.inflate(R.layout.item_group_my_collections, null);
                LinearLayout ll_root = (LinearLayout) view.findViewById(R.id.ll_root);
                TextView groupTitle = (TextView) view.findViewById(R.id.tv_group);
                if (goodsGroups.get(groupPosition).size() == 0) {
                    ll_root.setVisibility(View.GONE);
                    groupTitle.setVisibility(View.GONE);
                } else {
                    groupTitle.setText(groupTitles.get(groupPosition));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return view;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }

    /**
     * Filled by ButterKnife.bind through MyCollectionsActivity$ViewHolder_ViewBinding;
     * getChildView stores the holder as the row's tag. The Unbinder that bind returns is not kept
     * here.
     */
    class ViewHolder {
        @BindView(R.id.ll_item)
        LinearLayout ll_item;
        @BindView(R.id.brand_txt)
        TextView brand_txt;
        @BindView(R.id.product_name_txt)
        TextView product_name_txt;
        @BindView(R.id.place_txt)
        TextView place_txt;
        @BindView(R.id.product_img)
        ImageView product_img;
        @BindView(R.id.new_icon_img)
        ImageView new_icon_img;
        @BindView(R.id.zhe_img)
        ImageView zhe_img;
        @BindView(R.id.zhens_img)
        ImageView zhens_img;
        @BindView(R.id.jian_img)
        ImageView jian_img;
        @BindView(R.id.shenyu_lable)
        TextView shenyu_lable;
        @BindView(R.id.time_lable_txt)
        CountdownView time_lable_txt;
        @BindView(R.id.price_txt)
        TextView price_txt;
        @BindView(R.id.integral_txt)
        TextView integral_txt;
        @BindView(R.id.old_price_txt)
        TextView old_price_txt;
        @BindView(R.id.discount_txt)
        TextView discount_txt;
        @BindView(R.id.shopping_cart_img)
        ImageView shopping_cart_img;
        @BindView(R.id.tips_txt)
        TextView tips_txt;
        @BindView(R.id.qian_gicon_img)
        ImageView qian_gicon_img;
        @BindView(R.id.tv_detele_collection_by_single)
        TextView tv_delete_collection;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
