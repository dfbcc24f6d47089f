/*
 * Shows the locally stored browsing history as an expandable list, grouped by day with the newest
 * first, inside a pull-to-refresh scroll view. From it the user can open a product, add it to the
 * cart, ask for an arrival notice, delete one record or clear them all. loadBrowseRecords reads
 * every GoodsDetails_Goods row from the user database and uses groupByDate to bucket them by
 * calendar day. The result fills groupTitles and groupChildren, the two parallel lists that
 * BrowseRecordAdapter reads by group index. Cart and notice requests share the actionEnabled flag,
 * so a second such click is ignored until the first request answers.
 */
package com.belriro.sasamobileapp.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.Toolbar;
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
import com.gartenix.business.model.GoodsDetails_Goods;
import com.gartenix.business.model.GoodsDetails_Tag;
import com.gartenix.business.model.Image;
import com.gartenix.business.model.Notice;
import com.gartenix.business.model.Series;
import com.gartenix.business.model.User;
import com.gartenix.business.request.CartSubmitRequestQuery;
import com.gartenix.business.request.GoodsArrivalNoticeSubmitRequestQuery;
import com.gartenix.openapi.model.ResponseQuery;
import com.gartenix.openapi.net.AIIResponse;
import com.gartenix.openapi.utils.LogUtil;
import com.gartenix.widgets.CircleDialog;
import com.gartenix.widgets.ExpandableListViewInScrollView;
import com.gartenix.widgets.SwipeMenuLayout;
import com.gartenix.widgets.countdownview.CountdownView;
import com.bumptech.glide.Glide;
import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.inject.ContentView;
import com.belriro.sasamobileapp.base.AnalyticsTracker;
import com.belriro.sasamobileapp.base.App;
import com.belriro.sasamobileapp.base.BaseActivity;
import com.belriro.sasamobileapp.base.util.AppUtils;
import com.belriro.sasamobileapp.base.util.PreferenceHelper;
import com.belriro.sasamobileapp.base.util.UrlHelper;
import com.belriro.sasamobileapp.event.EventModels;
import com.belriro.sasamobileapp.ui.gooddetails.GoodsDetailsActivity;
import com.belriro.sasamobileapp.ui.gooddetails.TagTextBuilder;
import com.belriro.sasamobileapp.ui.refresh.PullToRefreshBase;
import com.belriro.sasamobileapp.ui.refresh.PullToRefreshScrollView;
import com.belriro.sasamobileapp.ui.refresh.RefreshHelper;
import com.belriro.sasamobileapp.ui.refresh.RefreshScrollView;

import org.greenrobot.eventbus.EventBus;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 浏览记录页面
 */
@ContentView(R.layout.activity_browse_record)
public class BrowseRecordActivity extends BaseActivity {

    /**
     * The scroll view inside this wrapper receives contentView, and its pull-down gesture triggers
     * a reload.
     */
    @BindView(R.id.prsl_all_content_for_browse_record)
    PullToRefreshScrollView mPullScrollView;//PullToRefresh
    private RefreshScrollView scrollContentView;
    ExpandableListViewInScrollView expandableListView;
    BrowseRecordAdapter browseAdapter;
    LinearLayout noDataLayout;
    private View contentView;
    private List<GoodsDetails_Goods> browseGoods;
    /**
     * groupTitles and groupChildren are parallel: index i of one is a day label and index i of the
     * other holds that day's goods. loadBrowseRecords clears and refills both together, and the
     * adapter relies on their sizes matching.
     */
    List<String> groupTitles;
    List<List<GoodsDetails_Goods>> groupChildren;
    private User currentUser;
    private DecimalFormat priceFormat;
    // 防止重复提交请求
    private boolean actionEnabled = true;

    //得对这个按钮动态去设置他的可见与不可见，数据要从sqllite里面去获取
    @BindView(R.id.tv_head_right)
    public TextView tv_head_right;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;


    /**
     * The setup order matters. initFields creates the lists the adapter reads. initContentView
     * assigns expandableListView before initAdapter uses it. loadBrowseRecords calls
     * browseAdapter, so it must run last. Any exception leaves the page partly set up.
     */
    @Override
    protected void initData() {
        try {
            setSupportActionBar(toolbar);
            setTitle("浏览记录");

            initFields();//初始化数据
            initContentView();//初始化视图
            initAdapter();//初始化适配器
            initListeners();//初始化监听器

            loadBrowseRecords();//加载浏览记录数据

            // Reports the page visit with the stored user id, or 0 when none is saved.
            AnalyticsTracker.trackAction(String.valueOf(PreferenceHelper.getLong2(BrowseRecordActivity.this, "userId", Long.valueOf(0L)).longValue()),"我的-浏览记录");

        } catch (Exception e) {

            e.printStackTrace();
        }
    }


    private void initContentView() {
        // Inflated without a parent and then added as the only content of the refreshable scroll
        // view, so the list and the empty-state layout must be looked up from this view.
        contentView = getLayoutInflater().inflate(R.layout.yjb_content_for_browse_record, null);
        expandableListView = (ExpandableListViewInScrollView) contentView.findViewById(R.id.elv_browse_record);
        noDataLayout = (LinearLayout) contentView.findViewById(R.id.ll_no_data);

        scrollContentView = mPullScrollView.getRefreshableView();
        scrollContentView.setVerticalScrollBarEnabled(false);
        scrollContentView.addView(contentView);


        // A pull down re-reads the database and a pull up does nothing. loadBrowseRecords ends the
        // refresh after its try block, so an error while reading still closes the header.
        mPullScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RefreshScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RefreshScrollView> refreshView) {
                loadBrowseRecords();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RefreshScrollView> refreshView) {
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initFields() {
        groupTitles = new ArrayList<>();
        groupChildren = new ArrayList<>();
        browseGoods = new ArrayList<>();
        // Pattern 0.# prints at most one decimal and drops a zero fraction; for example 12.0
        // prints as 12 and 12.34 as 12.3.
        priceFormat = new DecimalFormat("0.#");
        // Cached once at setup; the arrival-notice click calls getCurrentUser again instead of
        // reading this field.
        currentUser = getCurrentUser();
    }

    /**
     * Maps a day label to that day's goods for the last load. It is cleared at the start of each
     * load and then replaced by the map that groupByDate returns.
     */
    Map<String, List<GoodsDetails_Goods>> goodsByDate = new HashMap<>();

    /**
     * Rebuilds the day groups from the database and refreshes the adapter. Each day from
     * groupByDate is taken in its newest-first order, its goods are sorted newest first, and the
     * day is appended as a group. A day whose label equals AppUtils.currentDate() gets the title
     * 今天. The lists are cleared first so that a reload never stacks groups on top of old ones.
     */
    private void loadBrowseRecords() {
        groupChildren.clear();
        groupTitles.clear();
        goodsByDate.clear();
        try {
            //获取SqlLite当中的浏览记录数据
            if (App.getUserDbManager() != null) {
                // If there is no database, browseGoods keeps whatever the previous load left,
                // which is the empty list from initFields on first use.
                browseGoods = App.getUserDbManager().findAll(GoodsDetails_Goods.class);
            }
            // Turns a null query result into an empty list, so that the size check and groupByDate
            // never receive null.
            if (browseGoods == null) {
                browseGoods = new ArrayList<>();
            }
            LogUtil.d("浏览记录goodsList" + browseGoods);
            if (null == browseGoods || 0 == browseGoods.size()) {
                //没有记录的时候
                tv_head_right.setVisibility(View.GONE);
                // With no rows, the list and the clear-all button are hidden and the empty layout
                // is shown.
                expandableListView.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.VISIBLE);
                RefreshHelper.updateLastRefreshTime(mPullScrollView);
                mPullScrollView.onRefreshComplete();
            } else {
                //有记录的时候
                tv_head_right.setVisibility(View.VISIBLE);
                tv_head_right.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                expandableListView.setVisibility(View.VISIBLE);
                noDataLayout.setVisibility(View.GONE);
                // groupByDate returns a LinkedHashMap, so iterating its keySet below keeps the
                // newest-first day order.
                goodsByDate = groupByDate(browseGoods);
                for (String date : goodsByDate.keySet()) {
                    List<GoodsDetails_Goods> goodsList = goodsByDate.get(date);
                    Collections.sort(goodsList, new Comparator<GoodsDetails_Goods>() {
                        @Override
                        public int compare(GoodsDetails_Goods lhs, GoodsDetails_Goods rhs) {
                            return compareByBrowseTime(lhs, rhs);
                        }

                        public int compareByBrowseTime(GoodsDetails_Goods lhs, GoodsDetails_Goods rhs) {
                            long left = lhs.getBrowseTime();
                            long right = rhs.getBrowseTime();

                            // The comparator returns -1 when left is larger, so later browse times
                            // come first, and it compares the longs rather than subtracting them,
                            // which avoids overflowing an int result. For example, times 2000 and
                            // 1000 give -1, which places 2000 first.
                            return left == right ? 0 : left > right ? -1 : 1;
                        }

                    });
                    if (date.equals(AppUtils.currentDate())) {
                        addDateGroup("今天", goodsList);
                    } else {
                        addDateGroup(date, goodsList);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after the try block even when reading failed, so the list redraws from whatever
        // groups were built before the failure.
        browseAdapter.notifyDataSetChanged();
        RefreshHelper.updateLastRefreshTime(mPullScrollView);
        mPullScrollView.onRefreshComplete();
    }

    /**
     * Appends a title and a copy of the goods at the same index of the two parallel lists. Because
     * it is a copy, removing a row from groupChildren leaves goodsByDate untouched.
     */
    private void addDateGroup(String title, List<GoodsDetails_Goods> goodses) {
        groupTitles.add(title);

        List<GoodsDetails_Goods> children = new ArrayList<>();
        for (GoodsDetails_Goods item : goodses) {
            children.add(item);
        }

        groupChildren.add(children);
    }

    /**
     * Returns day label to goods, with days ordered newest first. The TreeMap holds browse times
     * as decimal strings in reverse order, which matches numeric order only while all times have
     * the same number of digits. Each key is then formatted to its day, and the whole list is
     * rescanned for rows on that day. Several keys falling on one day put the same list again, and
     * LinkedHashMap keeps that day at its first position. Equal times share one key, which loses
     * no rows because each day's list comes from the full scan.
     */
    private LinkedHashMap<String, List<GoodsDetails_Goods>> groupByDate(List<GoodsDetails_Goods> originalList) {
        //按浏览时间倒序排列
        Map<String, Integer> times = new TreeMap<String, Integer>(new Comparator<String>() {
            public int compare(String obj1, String obj2) {
                return reverseCompare(obj1, obj2);
            }

            public int reverseCompare(String obj1, String obj2) {
                return obj2.compareTo(obj1);
            }
        });

        for (int i = 0; i < originalList.size(); i++) {
            times.put("" + originalList.get(i).getBrowseTime(), i);
        }

        LinkedHashMap<String, List<GoodsDetails_Goods>> result = new LinkedHashMap<String, List<GoodsDetails_Goods>>();

        for (String str : times.keySet()) {

            List<GoodsDetails_Goods> list = new ArrayList<GoodsDetails_Goods>();
            // Only the day part is kept, so every time within one calendar day maps to the same
            // label.
            String beginTxt = AppUtils.formatDate(Long.valueOf(Long.parseLong(str)), "yyyy年MM月dd日");
            for (int i = 0; i < originalList.size(); i++) {
                String itemDate = AppUtils.formatDate(Long.valueOf(originalList.get(i).getBrowseTime()), "yyyy年MM月dd日");
                if (beginTxt.equals(itemDate)) {
                    list.add(originalList.get(i));
                }
            }
            result.put(beginTxt, list);
        }

        return result;
    }

    private void initAdapter() {
        browseAdapter = new BrowseRecordAdapter(this);
        expandableListView.setAdapter(browseAdapter);
        expandableListView.expandGroup(0);
        // A null indicator removes the default expand arrow from the group rows.
        expandableListView.setGroupIndicator(null);
    }


    private void initListeners() {

        tv_head_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showClearConfirmDialog("确定清空我的浏览记录？");
            }
        });

    }

    /**
     * Only the confirm button runs clearAllRecords; both buttons dismiss the dialog.
     */
    private void showClearConfirmDialog(String message) {

        final CircleDialog dialog = new CircleDialog(this);
        dialog.setTitleText(message);
        dialog.show();
        dialog.setupWindow();

        dialog.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearAllRecords();
                dialog.dismiss();
            }
        });
        dialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    /**
     * 通过商品ID来进行删除整条记录
     */
    private void deleteRecordByProductId(Long cartId) {
        // Deletes every stored row whose productId equals the given id, so several records of one
        // product are removed at once. The success toast shows even when no database manager
        // exists and nothing was deleted.
        String[] productId = { "" + cartId };
        if (App.getUserDbManager() != null) {
            App.getUserDbManager().delete(GoodsDetails_Goods.class, "productId=?", productId);
        }
        AppUtils.showToast("删除浏览记录成功");

    }

    /**
     * After emptying the table it reloads, which switches the page to its empty state and hides
     * the clear-all button.
     */
    private void clearAllRecords() {
        //执行数据库的清除操作
        if (App.getUserDbManager() != null) {
            App.getUserDbManager().deleteAll(GoodsDetails_Goods.class);
        }
        AppUtils.showToast("已清空");
        loadBrowseRecords();
    }

    /**
     * Builds the request the details page reads from the intent extra: goods and product ids,
     * quantity 1, the seckill id only for type seckill, and the type only when it is present.
     */
    private void openGoodsDetails(GoodsDetails_Goods goods) {
        Goods goodsRequest = new Goods();
        goodsRequest.setId(goods.getId());
        goodsRequest.setProductId(goods.getProductId());
        goodsRequest.setNum(1);
        String type = goods.getType();
        if ("seckill".equals(type)) {
            goodsRequest.setSeckillId(goods.getSeckillId());
        }
        if (type != null) {
            goodsRequest.setType(type);
        }

        Intent intent = new Intent(this, GoodsDetailsActivity.class);
        intent.putExtra("com.gartenix.key.KEY_FOR_GOODS_TO_REQUEST", goodsRequest);
        startActivity(intent);
    }

    /**
     * Posts a one-item cart request for the row. The click handler has already cleared
     * actionEnabled, and each callback below sets it back, so the cart button works again after a
     * success, a failure or a service error.
     */
    private void addToCart(final GoodsDetails_Goods goods) {
        CartSubmitRequestQuery query = new CartSubmitRequestQuery();
        Goods cartGoods = new Goods();
        cartGoods.setProductId(goods.getProductId());
        cartGoods.setNum(1);
        query.setAllowBc(1);

        String type = goods.getType();
        if ("seckill".equals(type)) {
            cartGoods.setSeckillId(goods.getSeckillId());
        }
        if (type != null) {
            cartGoods.setType(type);
        }
        cartGoods.setGoodsId(goods.getId());
        query.setGoods(cartGoods);
        App.getPostClient().send(query, new AIIResponse(this, true) {
            @Override
            public void onSuccess(Object response, int what) {
                this.handleSuccess((ResponseQuery) response, what);
            }

            public void handleSuccess(ResponseQuery response, int what) {
                AppUtils.showToast("成功添加到购物车");
                actionEnabled = true;
                // Analytics receive the stored user id, or 0, together with the goods number and
                // name.
                AnalyticsTracker.trackAddToCart(String.valueOf(PreferenceHelper.getLong2(BrowseRecordActivity.this, "userId", Long.valueOf(0L)).longValue()), goods.getNumber() + "", goods.getName());
                postAddCartEvent();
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

    /**
     * Posts an event named addCart on the default EventBus, so any subscriber to OrderItemInfo can
     * react to the new cart item.
     */
    private void postAddCartEvent() {
        EventModels.OrderItemInfo orderItemInfo = new EventModels.OrderItemInfo();
        orderItemInfo.setName("addCart");
        EventBus.getDefault().post(orderItemInfo);
    }

    /**
     * Sends an arrival-notice request for the product. A null or empty email or mobile is left
     * unset on the Notice rather than sent as a blank.
     */
    private void requestArrivalNotice(GoodsDetails_Goods goods, String email, String mobile) {
        GoodsArrivalNoticeSubmitRequestQuery query = new GoodsArrivalNoticeSubmitRequestQuery();
        Notice notice = new Notice();
        if (email != null && !"".equals(email)) {
            notice.setEmail(email);
        }

        if (mobile != null && !"".equals(mobile)) {
            notice.setMobile(mobile);
        }

        notice.setGoodsId(goods.getId());
        notice.setProductId(goods.getProductId());

        query.setNotice(notice);
        App.getPostClient().send(query, new AIIResponse(this, true) {
            @Override
            public void onSuccess(Object response, int what) {
                this.handleSuccess((ResponseQuery) response, what);
            }

            public void handleSuccess(ResponseQuery response, int what) {
                super.onSuccess(response, what);

                actionEnabled = true;

                // Only status 0 shows the success toast; any other status passes silently after
                // the flag is reset.
                if (response.getStatus() == 0) {
                    AppUtils.showToast("到货通知添加成功");
                }
            }

            @Override
            public void onFailure(String msg, int what) {
                super.onFailure(msg, what);
                actionEnabled = true;
            }

            // This handler does not call super. The flag is reset here, and the toast below is the
            // only feedback for error 1125.
            @Override
            public void onServiceError(String msg, int errorCode, int what) {
                actionEnabled = true;

                // Only error code 1125 shows a toast; every other service error just re-enables
                // the buttons.
                if (errorCode == 1125) {
                    AppUtils.showToast("到货通知已添加");
                }

            }
        });
    }

    /**
     * Holds the views of one row, bound when it is constructed. The adapter stores it as the row's
     * tag so that reused rows skip the lookups.
     */
    public class ViewHolder {
        @BindView(R.id.shenyu_lable)
        TextView shenyu_lable;
        @BindView(R.id.time_lable_txt)
        CountdownView time_lable_txt;
        @BindView(R.id.ll_activity_tag_container)
        LinearLayout llActivityTagContainer;
        @BindView(R.id.shopping_cart_img)
        ImageView shopping_cart_img;
        @BindView(R.id.qian_gicon_img)
        ImageView qian_gicon_img;
        @BindView(R.id.tips_txt)
        TextView tips_txt;
        @BindView(R.id.jian_img)
        ImageView jian_img;
        @BindView(R.id.zhens_img)
        ImageView zhens_img;
        @BindView(R.id.zhe_img)
        ImageView zhe_img;
        @BindView(R.id.new_icon_img)
        ImageView new_icon_img;
        @BindView(R.id.product_img)
        ImageView product_img;
        @BindView(R.id.place_txt)
        TextView place_txt;
        @BindView(R.id.product_name_txt)
        TextView product_name_txt;
        @BindView(R.id.brand_txt)
        TextView brand_txt;
        @BindView(R.id.ll_item)
        LinearLayout ll_item;

        @BindView(R.id.tv_detele_browse_record_by_single)
        TextView tv_delete_browse_record;


        @BindView(R.id.integral_txt)
        TextView integral_txt;
        @BindView(R.id.price_txt)
        TextView price_txt;
        @BindView(R.id.old_price_txt)
        TextView old_price_txt;
        @BindView(R.id.discount_txt)
        TextView discount_txt;


        /**
         * Binding happens here, so the view passed in must be a full
         * item_swipelayout_browse_record row.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Reads the enclosing activity's groupTitles and groupChildren on every call, so those lists
     * must be changed only just before notifyDataSetChanged. Ids are plain positions and
     * hasStableIds is false, so the list rebinds by position after each change.
     */
    public class BrowseRecordAdapter extends BaseExpandableListAdapter {
        private Context context;
        private LayoutInflater inflater;
        private SwipeMenuLayout swipeLayout;

        public BrowseRecordAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return groupChildren.get(groupPosition).get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Returns 0 for a group index beyond groupChildren, so a stale group position after a
            // reload gives an empty group instead of an exception.
            return groupChildren.size() <= groupPosition ? 0 : groupChildren.get(
                    groupPosition).size();
        }

        @Override
        public View getChildView(final int groupPosition, final int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {
            // New rows are inflated and get a holder in their tag, while reused rows take the
            // holder from the tag. Every view state below is set in both cases, because a recycled
            // row still carries the previous goods' visibility.
            if (null == convertView) {
                convertView = inflater.inflate(R.layout.item_swipelayout_browse_record, null);
                ViewHolder holder = new ViewHolder(convertView);
                convertView.setTag(holder);
                swipeLayout = (SwipeMenuLayout) convertView.findViewById(R.id.swipelayout);
            }
            final ViewHolder holder = (ViewHolder) convertView.getTag();
            final GoodsDetails_Goods goods = groupChildren.get(groupPosition)
                    .get(childPosition);
            final boolean isExclusive = goods.getIsExclusive() == 1;

            // 设置品牌
            String brandName = goods.getBrand().getName() == null ? null : goods.getBrand().getName().trim();
            // A brand name that is null or blank after trimming falls back to the English name.
            if (brandName == null || brandName.length() == 0) {
                brandName = goods.getBrand().getEnglishName().trim();
            }
            String wareTitle = goods.getWareTitle();
            // The brand line combines the bonded flag, the exclusive flag, the brand name and the
            // ware title through TagTextBuilder.
            holder.brand_txt.setText(TagTextBuilder.buildText(goods.getIsBonded(), isExclusive, brandName, wareTitle));

            // 设置产品名称_规格
            Series series = goods.getSeries();
            // The name is the series name, or its English name when empty, then the goods name,
            // then the size in parentheses when not blank. For example, series A, name B and size
            // 50ml give A B (50ml).
            String productName = series.getName();
            if (productName == null || productName.length() == 0) {
                productName = series.getEnglishName().trim();
            }
            productName += " " + goods.getName().trim();
            if (goods.getProductSize().trim().length() > 0) {
                productName += " (" + goods.getProductSize().trim() + ")";
            }
            holder.product_name_txt.setText(productName.trim());
            if (!TextUtils.isEmpty(goods.getPlaceName())) {
                holder.place_txt.setText(goods.getPlaceName());
                holder.place_txt.setVisibility(View.VISIBLE);
            } else {
                holder.place_txt.setVisibility(View.GONE);
            }

            // 设置图片
            List<Image> images = goods.getImages();
            // Only the first image is shown, with the default drawable used while loading and on
            // failure. With no images the default is loaded through Glide as well, which replaces
            // any picture left by a recycled row.
            if (images != null && images.size() > 0) {
                Glide.with(context)
                        .load(UrlHelper.resolvePostUrl(
                                goods.getImages().get(0).getImagePath()))
                        .placeholder(R.drawable.default_waterfall)
                        .error(R.drawable.default_waterfall)
                        .into(holder.product_img);
            } else {
                Glide.with(context).load(Integer.valueOf(R.drawable.default_waterfall)).into(holder.product_img);
            }

            // 设置标签
            int tag = goods.getTag();
            // When the tag field is 0 or below, a tag whose name contains 直降 sets tag to 2, the
            // value both badge checks below test.
            if (tag <= 0 && goods.getTags() != null && goods.getTags().size() > 0) {
                for (GoodsDetails_Tag t : goods.getTags()) {
                    String tagName = t.getName();
                    if (tagName.contains("直降")) {
                        tag = 2;
                        break;
                    }
                }
            }

            // Only one corner icon shows, chosen in this order: seckill id, VIP price, tag 2, then
            // the new flag.
            if (goods.getSeckillId() > 0) {// 限时抢购
                Glide.with(context).load(Integer.valueOf(R.drawable.product_list_item_left_xianshi)).into(holder.new_icon_img);
                holder.new_icon_img.setVisibility(View.VISIBLE);
            } else if (goods.getVipPrice() > 0) {// Vip价格
                Glide.with(context).load(Integer.valueOf(R.drawable.pro_vip_icon)).into(holder.new_icon_img);
                holder.new_icon_img.setVisibility(View.VISIBLE);
            } else if (tag == 2) {// 直降
                Glide.with(context).load(Integer.valueOf(R.drawable.product_list_item_left_zhijian)).into(holder.new_icon_img);
                holder.new_icon_img.setVisibility(View.VISIBLE);
            } else if (goods.getIsNew() == 1) {// 最新
                Glide.with(context).load(Integer.valueOf(R.drawable.new_product_top_icon2)).into(holder.new_icon_img);
                holder.new_icon_img.setVisibility(View.VISIBLE);
            } else {
                holder.new_icon_img.setVisibility(View.GONE);
            }

            String type = goods.getType();
            if (type != null && "gift".equals(type)) {
                // INVISIBLE keeps the space of the tag container, so gift rows hide it without the
                // layout shifting.
                holder.llActivityTagContainer.setVisibility(View.INVISIBLE);
            } else {
                if (goods.getSeckillId() > 0) {//限时抢购
                    holder.zhe_img.setVisibility(View.GONE);
                    holder.jian_img.setVisibility(View.GONE);
                    holder.zhens_img.setVisibility(View.GONE);

                    // Remaining milliseconds, with endTime read as seconds. For example, an end
                    // 3600 s from now gives 3600000, which is at most 86400000 (one day), so the
                    // first display flag is off.
                    long ts = goods.getEndTime() * 1000L - System.currentTimeMillis();
                    // 剩余不足一天时不显示天数
                    if (86400000L >= ts) {
                        holder.time_lable_txt.customTimeShow(false, true, true, true, false);
                    } else {
                        holder.time_lable_txt.customTimeShow(true, true, true, true, false);
                    }
                    holder.time_lable_txt.start(ts);

                    holder.shenyu_lable.setVisibility(View.VISIBLE);
                    holder.time_lable_txt.setVisibility(View.VISIBLE);
                } else {
                    if (goods.getIsDiscount() == 1) {//促销
                        holder.zhe_img.setVisibility(View.VISIBLE);
                    } else {
                        holder.zhe_img.setVisibility(View.GONE);
                    }
                    if (tag == 2) {//直降
                        holder.jian_img.setVisibility(View.VISIBLE);
                    } else {
                        holder.jian_img.setVisibility(View.GONE);
                    }
                    if (goods.getIsPresent() == 1) {//送赠品
                        holder.zhens_img.setVisibility(View.VISIBLE);
                    } else {
                        holder.zhens_img.setVisibility(View.GONE);
                    }
                    holder.shenyu_lable.setVisibility(View.GONE);
                    holder.time_lable_txt.setVisibility(View.GONE);
                }
                holder.llActivityTagContainer.setVisibility(View.VISIBLE);
            }

            // 设置价格
            double price = goods.getDiscountPrice();
            // The shown price is the discount price when it is positive, and otherwise the
            // original price.
            if (price <= 0) {
                price = goods.getOriginalPrice();
            }

            // The strike-through flag is OR-ed in on every bind, so setting it again on a recycled
            // row changes nothing.
            holder.old_price_txt.getPaint().setFlags(holder.old_price_txt.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            if (type != null && "gift".equals(type)) {
                // Gift rows show the consume score in place of a price, and a positive price moves
                // to the struck-through old price.
                holder.integral_txt.setText(priceFormat.format(goods.getConsumeScore()) + "");
                holder.price_txt.setVisibility(View.GONE);
                holder.integral_txt.setVisibility(View.VISIBLE);
                if (price > 0) {
                    holder.old_price_txt.setText("¥" + priceFormat.format(price));
                    holder.old_price_txt.setVisibility(View.VISIBLE);
                } else {
                    holder.old_price_txt.setVisibility(View.GONE);
                }
                holder.discount_txt.setVisibility(View.INVISIBLE);
            } else {
                holder.price_txt.setText("¥" + priceFormat.format(price));
                holder.integral_txt.setVisibility(View.GONE);
                holder.price_txt.setVisibility(View.VISIBLE);
                // The old price and discount appear only when a positive discount price differs
                // from a positive original price. For example, a discount price of 80 and an
                // original price of 100 show ¥80, a struck ¥100 and the discount text, unless that
                // text is 0 or 0折.
                if (price != goods.getOriginalPrice() && !(goods.getDiscountPrice() <= 0) && !(goods.getOriginalPrice() <= 0)) {
                    holder.old_price_txt.setText("¥" + priceFormat.format(goods.getOriginalPrice()));
                    holder.old_price_txt.setVisibility(View.VISIBLE);
                    String discount = goods.getDiscount();
                    if (!"0".equals(discount) && !"0折".equals(discount)) {
                        holder.discount_txt.setText(goods.getDiscount());
                        holder.discount_txt.setVisibility(View.VISIBLE);
                    } else {
                        holder.discount_txt.setVisibility(View.GONE);
                    }
                } else {
                    // INVISIBLE rather than GONE keeps the space these views take in the layout.
                    holder.old_price_txt.setVisibility(View.INVISIBLE);
                    holder.discount_txt.setVisibility(View.INVISIBLE);
                }
            }

            // Sold-out rows other than gifts swap the cart button for the notice button. Its tag
            // 到货通知 is what the tips click checks before sending, and gift rows show neither
            // button.
            if (goods.getIsSoldOut() == 1) {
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

            // 设置监听器
            holder.ll_item.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    openGoodsDetails(goods);
                }
            });
            // Listeners are replaced on every bind, so each one captures the goods at the current
            // position rather than the goods a recycled row showed before.
            holder.shopping_cart_img.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The flag is cleared before sending and set back only in the request
                    // callbacks, so repeated taps while a request is pending do nothing.
                    if (actionEnabled) {
                        actionEnabled = false;
                        addToCart(goods);
                    }
                }
            });
            holder.tips_txt.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (actionEnabled) {
                        // The tag check lets the tap act only while the row is in its sold-out
                        // notice state. The user is read fresh here for the email and mobile.
                        if ("到货通知".equals(holder.tips_txt.getTag())) {
                            actionEnabled = false;
                            User user = getCurrentUser();
                            requestArrivalNotice(goods, user.getEmail(), user.getMobile());
                        }
                    }
                }
            });

            // 添加对应的删除的功能
            holder.tv_delete_browse_record.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final CircleDialog dialog = new CircleDialog(BrowseRecordActivity.this);
                    dialog.setTitleText("确定删除记录？");
                    dialog.show();
                    dialog.setupWindow();

                    dialog.setSureListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //执行删除记录
                            groupChildren.get(groupPosition).remove(childPosition);
                            // Closes the swipe row the library keeps as open, if there is one,
                            // before the list redraws.
                            SwipeMenuLayout viewCache = SwipeMenuLayout.getViewCache();
                            if (null != viewCache) {
                                viewCache.smoothClose();
                            }

                            // The row is removed from memory and redrawn without a reload. The
                            // database delete then removes every row with that product id, so the
                            // same product under other days stays on screen until the next load.
                            BrowseRecordAdapter.this.notifyDataSetChanged();
                            //通过商品ID来进行删除整条记录
                            deleteRecordByProductId(goods.getProductId());

                            dialog.dismiss();
                        }
                    });
                    dialog.setCancelListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                }
            });

            return convertView;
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

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded,
                                 View convertView, ViewGroup parent) {
            // A fresh group view is inflated on every call, ignoring convertView. A day whose list
            // has become empty through deletions hides its title.
            convertView = inflater.inflate(R.layout.item_group_browse_record, null);
            TextView txtTitle = (TextView) convertView.findViewById(R.id.tv_group);
            if (groupChildren.get(groupPosition).size() == 0) {
                txtTitle.setVisibility(View.GONE);
            } else {
                txtTitle.setText(groupTitles.get(groupPosition));
            }
            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            // Ids are positions, which shift after a deletion, so they are reported as unstable.
            return false;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }
}
