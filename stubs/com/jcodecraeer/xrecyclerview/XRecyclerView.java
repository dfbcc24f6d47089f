// Stand-in for the jcodecraeer XRecyclerView library: a RecyclerView with a pull-down refresh header (item 0), load-more footer and empty view.
package com.jcodecraeer.xrecyclerview;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.a.a.ab;
import com.jcodecraeer.xrecyclerview.a.a.s;

import java.util.List;

/**
 * As in the library, the adapter set on the RecyclerView wraps the caller's: the refresh header is
 * item 0 (0 high until pulled), so a row's ViewHolder.getAdapterPosition() is its data index + 1;
 * the load-more footer is the last item.
 */
public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private static final int TYPE_REFRESH_HEADER = -10000, TYPE_FOOTER = -10001;
    private static final int IDLE = 0, PULLING = 1, RELEASE_TO_REFRESH = 2, REFRESHING = 3;

    private LoadingListener loadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean loadingMore;
    private boolean noMore;
    private View emptyView;
    private Adapter userAdapter;
    private WrapAdapter wrapAdapter;
    private final AdapterDataObserver dataObserver = new DataObserver();

    private int state = IDLE;
    private int pullDistance;
    private float lastY = -1;
    private ValueAnimator pullAnimator;
    private final int headerHeight;
    private final FrameLayout headerView;
    private final IndicatorView headerIndicator;
    private final TextView headerText;
    private final LinearLayout footerRow;
    private final IndicatorView footerIndicator;
    private final TextView footerText;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = context.getResources().getDisplayMetrics().density;
        headerHeight = (int) (50 * density);
        int indicatorSize = (int) (24 * density);
        // The header item is pullDistance high and shows the bottom of its headerHeight-high row.
        headerView = new FrameLayout(context);
        headerView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        headerIndicator = new IndicatorView(context, new ab());
        headerText = new TextView(context);
        headerView.addView(indicatorRow(context, headerIndicator, headerText, indicatorSize),
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight, Gravity.BOTTOM));
        setState(IDLE);

        footerIndicator = new IndicatorView(context, new ab());
        footerText = new TextView(context);
        footerRow = indicatorRow(context, footerIndicator, footerText, indicatorSize);
        footerRow.setMinimumHeight(headerHeight);
        footerRow.setVisibility(GONE);
    }

    private static LinearLayout indicatorRow(Context context, View indicator, TextView text, int indicatorSize) {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        row.addView(indicator, new LinearLayout.LayoutParams(indicatorSize, indicatorSize));
        text.setPadding(indicatorSize / 3, 0, 0, 0);
        row.addView(text);
        return row;
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        if (!enabled) {
            showFooter(false, null);
        }
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        dataObserver.onChanged();
    }

    public View getEmptyView() {
        return emptyView;
    }

    /** Shows the header in its refreshing state and asks the listener for fresh data. */
    public void refresh() {
        if (pullRefreshEnabled && loadingListener != null) {
            scrollToPosition(0);
            startRefreshing();
        }
    }

    public void refreshComplete() {
        if (state == REFRESHING) {
            headerIndicator.setRunning(false);
        }
        setState(IDLE);
        animatePull(0);
        setNoMore(false);
    }

    public void loadMoreComplete() {
        loadingMore = false;
        if (!noMore) {
            showFooter(false, null);
        }
    }

    public void setNoMore(boolean noMore) {
        loadingMore = false;
        this.noMore = noMore;
        showFooter(noMore, noMore ? "没有了" : null);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (userAdapter != null) {
            userAdapter.unregisterAdapterDataObserver(dataObserver);
        }
        userAdapter = adapter;
        wrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }
        dataObserver.onChanged();
    }

    /** The caller's adapter, not the wrapper that adds the header and footer. */
    @Override
    public Adapter getAdapter() {
        return userAdapter;
    }

    @Override
    public void onScrollStateChanged(int scrollState) {
        super.onScrollStateChanged(scrollState);
        if (scrollState != SCROLL_STATE_IDLE || loadingListener == null || loadingMore || !loadingMoreEnabled
                || noMore || state == REFRESHING || userAdapter == null || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        if (layoutManager.getChildCount() > 0 && layoutManager.getItemCount() > layoutManager.getChildCount()
                && layoutManager.findLastVisibleItemPosition() >= userAdapter.getItemCount()) {
            loadingMore = true;
            showFooter(true, "正在加载...");
            footerIndicator.setRunning(true);
            loadingListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                if (pullRefreshEnabled && state != REFRESHING && (pullDistance > 0 || (deltaY > 0 && isOnTop()))) {
                    setPullDistance(Math.max(0, pullDistance + (int) (deltaY / 2)));
                    setState(pullDistance >= headerHeight ? RELEASE_TO_REFRESH : PULLING);
                    return true;
                }
                break;
            default:
                lastY = -1;
                if (state == RELEASE_TO_REFRESH) {
                    startRefreshing();
                } else if (state == PULLING) {
                    setState(IDLE);
                    animatePull(0);
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /** The (collapsed) header is laid out at the top: the list is scrolled to its start. */
    private boolean isOnTop() {
        return headerView.getParent() == this && headerView.getTop() >= getPaddingTop();
    }

    private void setState(int state) {
        this.state = state;
        headerText.setText(state == REFRESHING ? "正在刷新..." : state == RELEASE_TO_REFRESH ? "释放立即刷新" : "下拉刷新");
    }

    private void startRefreshing() {
        setState(REFRESHING);
        animatePull(headerHeight);
        headerIndicator.setRunning(true);
        if (loadingListener != null) {
            loadingListener.onRefresh();
        }
    }

    private void showFooter(boolean visible, String text) {
        footerRow.setVisibility(visible ? VISIBLE : GONE);
        footerText.setText(text);
        if (!visible || noMore) {
            footerIndicator.setRunning(false);
        }
        footerIndicator.setVisibility(noMore ? GONE : VISIBLE);
    }

    private void animatePull(int target) {
        if (pullAnimator != null) {
            pullAnimator.cancel();
        }
        pullAnimator = ValueAnimator.ofInt(pullDistance, target).setDuration(300);
        pullAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setPullDistance((Integer) animation.getAnimatedValue());
            }
        });
        pullAnimator.start();
    }

    private void setPullDistance(int distance) {
        pullDistance = distance;
        ViewGroup.LayoutParams params = headerView.getLayoutParams();
        params.height = distance;
        headerView.setLayoutParams(params);
    }

    /** A small view that hosts one of the indicator drawers. */
    static class IndicatorView extends View {
        private final s drawer;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private List<Animator> animators;

        IndicatorView(Context context, s drawer) {
            super(context);
            this.drawer = drawer;
            drawer.setTarget(this);
            paint.setColor(Color.GRAY);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            drawer.a(canvas, paint);
        }

        void setRunning(boolean running) {
            if (running && animators == null) {
                animators = drawer.a();
            } else if (!running && animators != null) {
                for (Animator animator : animators) {
                    animator.cancel();
                }
                animators = null;
                setRotation(0);
            }
        }
    }

    /** Forwards the caller's adapter changes to the wrapper and shows the empty view when it has no items. */
    private class DataObserver extends AdapterDataObserver {
        @Override
        public void onChanged() {
            if (wrapAdapter != null) {
                wrapAdapter.notifyDataSetChanged();
            }
            if (userAdapter != null && emptyView != null) {
                boolean empty = userAdapter.getItemCount() == 0;
                emptyView.setVisibility(empty ? VISIBLE : GONE);
                XRecyclerView.this.setVisibility(empty ? GONE : VISIBLE);
            }
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeChanged(positionStart + 1, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            wrapAdapter.notifyItemRangeChanged(positionStart + 1, itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeInserted(positionStart + 1, itemCount);
            onChangedEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeRemoved(positionStart + 1, itemCount);
            onChangedEmpty();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            wrapAdapter.notifyItemMoved(fromPosition + 1, toPosition + 1);
        }

        private void onChangedEmpty() {
            if (emptyView != null) {
                boolean empty = userAdapter.getItemCount() == 0;
                emptyView.setVisibility(empty ? VISIBLE : GONE);
                XRecyclerView.this.setVisibility(empty ? GONE : VISIBLE);
            }
        }
    }

    /** The refresh header, the caller's items (position - 1), then the load-more footer while loading more is enabled. */
    private class WrapAdapter extends Adapter<ViewHolder> {
        private final Adapter<ViewHolder> adapter;

        @SuppressWarnings("unchecked")
        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
            setHasStableIds(adapter.hasStableIds());
        }

        private boolean isFooter(int position) {
            return loadingMoreEnabled && position == adapter.getItemCount() + 1;
        }

        private boolean isReserved(int position) {
            return position == 0 || isFooter(position);
        }

        private boolean isReserved(ViewHolder holder) {
            return holder.getItemViewType() == TYPE_REFRESH_HEADER || holder.getItemViewType() == TYPE_FOOTER;
        }

        @Override
        public int getItemCount() {
            return adapter.getItemCount() + (loadingMoreEnabled ? 2 : 1);
        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? TYPE_REFRESH_HEADER : isFooter(position) ? TYPE_FOOTER : adapter.getItemViewType(position - 1);
        }

        @Override
        public long getItemId(int position) {
            return isReserved(position) ? NO_ID : adapter.getItemId(position - 1);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH_HEADER || viewType == TYPE_FOOTER) {
                View view = viewType == TYPE_REFRESH_HEADER ? headerView : footerRow;
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                if (viewType == TYPE_FOOTER) {
                    FrameLayout holderView = new FrameLayout(parent.getContext());
                    holderView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    holderView.addView(footerRow, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    view = holderView;
                }
                return new ViewHolder(view) {
                };
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (!isReserved(position)) {
                adapter.onBindViewHolder(holder, position - 1);
            }
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            if (!isReserved(position)) {
                adapter.onBindViewHolder(holder, position - 1, payloads);
            }
        }

        @Override
        public void onViewRecycled(ViewHolder holder) {
            if (!isReserved(holder)) {
                adapter.onViewRecycled(holder);
            }
        }

        @Override
        public void onViewAttachedToWindow(ViewHolder holder) {
            if (!isReserved(holder)) {
                adapter.onViewAttachedToWindow(holder);
            }
        }

        @Override
        public void onViewDetachedFromWindow(ViewHolder holder) {
            if (!isReserved(holder)) {
                adapter.onViewDetachedFromWindow(holder);
            }
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            adapter.onAttachedToRecyclerView(recyclerView);
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                final GridLayoutManager grid = (GridLayoutManager) recyclerView.getLayoutManager();
                final GridLayoutManager.SpanSizeLookup inner = grid.getSpanSizeLookup();
                grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return isReserved(position) ? grid.getSpanCount() : inner.getSpanSize(position - 1);
                    }
                });
            }
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            adapter.onDetachedFromRecyclerView(recyclerView);
        }
    }
}
